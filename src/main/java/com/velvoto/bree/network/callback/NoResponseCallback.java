/*
 * Handler for calls whose result is ignored. parseResponse returns null, so a success dispatch
 * reports an error, and onResponseError is empty, so nothing reaches the caller.
 */
package com.velvoto.bree.network.callback;

import com.velvoto.bree.beans.ApiResponse;

/**
 * 不需要处理成功的响应数据
 *
 */
public class NoResponseCallback extends AbstractCallbackHandler {

    @Override
    public final void onDataReceived(Object data, boolean clearOrAdd) {
    }

    @Override
    public final void onResponseError(ApiResponse response) {
    }

    @Override
    protected final ApiResponse<String> parseResponse(byte[] responseBody) {
        return null;
    }

}
