/*
 * Runs when parsing a success body throws, and reports a single error carrying the failure_parse
 * string to the handler's onResponseError.
 */
package com.velvoto.bree.network.callback;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.ApiResponse;

final class SuccessErrorTask implements Runnable {
    final SuccessTask task;

    SuccessErrorTask(SuccessTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ApiResponse errResponse = ApiResponse.createError(App.getContext().getString(R.string.failure_parse));
        task.handler.onResponseError(errResponse);
    }
}
