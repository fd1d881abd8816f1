/*
 * Runs when parsing a failure body throws, and reports an error whose message is the
 * failure_fill_bean string formatted with the HTTP status code.
 */
package com.velvoto.bree.network.callback;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.ApiResponse;

final class FailureErrorTask implements Runnable {
    final FailureTask task;

    FailureErrorTask(FailureTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ApiResponse errResponse = ApiResponse.createError(String.format(App.getContext().getString(R.string.failure_fill_bean), task.statusCode));
        task.handler.onResponseError(errResponse);
    }
}
