/*
 * Parses the body of a failed request and hands the result to a FailureDispatchTask through
 * postRunnable. Any exception thrown while parsing, including inside fillFromJson, posts a
 * FailureErrorTask instead, without printing a trace.
 */
package com.velvoto.bree.network.callback;

import com.velvoto.bree.beans.ApiResponse;

final class FailureTask implements Runnable {
    final AbstractCallbackHandler handler;
    final byte[] bytes;
    final int statusCode;

    FailureTask(AbstractCallbackHandler handler, byte[] responseBody, int statusCode) {
        this.handler = handler;
        this.bytes = responseBody;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        try {
            final ApiResponse response = handler.parseResponse(bytes);
            handler.postRunnable(new FailureDispatchTask(this, response));
        } catch (Exception ex) {
            handler.postRunnable(new FailureErrorTask(this));
        }
    }
}
