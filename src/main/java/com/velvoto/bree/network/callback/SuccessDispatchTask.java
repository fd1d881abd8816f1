/*
 * Turns a parsed success body into one outcome. A null response yields the failure_base error.
 * Business code 1 sends the logout broadcast and calls neither handler method. Code 0 passes
 * getData and the handler's clearOrAdd flag to onDataReceived. Any other code goes to
 * onResponseError, keeping the server message when there is one. Otherwise a message is built from
 * the code; for example, code 3 with an empty message gives a string formatted with 3.
 */
package com.velvoto.bree.network.callback;

import android.text.TextUtils;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.ApiResponse;

final class SuccessDispatchTask implements Runnable {
    final SuccessTask task;
    final ApiResponse response;

    SuccessDispatchTask(SuccessTask task, ApiResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        if (response != null) {
            // 业务码: 1 需要重新登录, 0 成功
            if (response.getCode() == 1) {
                AbstractCallbackHandler.sendLogoutBroadcast();

            } else if (response.getCode() == 0) {
                task.handler.onDataReceived(response.getData(), task.handler.isClearOrAdd());

            } else {
                if (!TextUtils.isEmpty(response.getMsg())) {
                    // 业务逻辑的错误提示服务器
                    task.handler.onResponseError(response);
                } else {
                    ApiResponse errResponse = ApiResponse.createError(String.format(App.getContext().getString(2131165213), response.getCode()));
                    task.handler.onResponseError(errResponse);
                }
            }

        } else {
            ApiResponse errResponse = ApiResponse.createError(App.getContext().getString(R.string.failure_base));
            task.handler.onResponseError(errResponse);
        }
    }

}
