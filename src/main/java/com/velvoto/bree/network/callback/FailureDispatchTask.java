/*
 * Delivers a parsed failure body to the handler's onResponseError. A response with a message
 * passes through as is. One without gets a formatted message built from its business code. A null
 * response is replaced by an error carrying the HTTP status code. Unlike the success path, the
 * code is not checked for 0 or 1.
 */
package com.velvoto.bree.network.callback;

import android.text.TextUtils;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.ApiResponse;

final class FailureDispatchTask implements Runnable {
    final FailureTask task;
    final ApiResponse response;

    FailureDispatchTask(FailureTask task, ApiResponse response) {
        this.task = task;
        this.response = response;
    }
    @Override
    public final void run() {
        if (response != null) {
            if (!TextUtils.isEmpty(response.getMsg())) {
                // 业务逻辑的错误提示服务器
                task.handler.onResponseError(response);
            } else {
                response.setMsg(String.format(App.getContext().getString(2131165209), response.getCode()));
                task.handler.onResponseError(response);
            }

        } else {
            ApiResponse errResponse = ApiResponse.createError(String.format(App.getContext().getString(R.string.failure_fill_bean), task.statusCode));
            task.handler.onResponseError(errResponse);
        }
    }
}
