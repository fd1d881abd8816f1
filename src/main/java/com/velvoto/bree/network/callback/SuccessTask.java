/*
 * Parses the body of a successful, non-204 request and posts a SuccessDispatchTask with the result
 * through postRunnable. If parsing throws, the trace is printed and a SuccessErrorTask is posted
 * instead.
 */
package com.velvoto.bree.network.callback;

import com.velvoto.bree.beans.ApiResponse;

final class SuccessTask implements Runnable {
    final AbstractCallbackHandler handler;
    final byte[] bytes;

    SuccessTask(AbstractCallbackHandler handler, byte[] responseBody) {
        this.handler = handler;
        this.bytes = responseBody;
    }

    @Override
    public final void run() {
        try {
            final ApiResponse response = handler.parseResponse(bytes);
            handler.postRunnable(new SuccessDispatchTask(this, response));
        } catch (Exception e) {
            e.printStackTrace();
            handler.postRunnable(new SuccessErrorTask(this));
        }
    }

}
