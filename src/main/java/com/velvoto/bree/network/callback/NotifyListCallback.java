/*
 * Parses a response into a NotifyResponseBean by decoding the bytes with the handler's charset,
 * reading the text as a fastjson JSON object and filling a NotifyListResponse from it.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.NotifyResponseBean;

/**
 * 提醒列表
 */
public abstract class NotifyListCallback extends AbstractCallbackHandler<NotifyResponseBean> {
    @Override
    protected final ApiResponse<NotifyResponseBean> parseResponse(byte[] responseBody) {
        String jsonStr = decodeBody(responseBody, getCharset());
        ApiResponse<NotifyResponseBean> response = new NotifyListResponse(this);
        response.fillFromJson(JSON.parseObject(jsonStr));

        return response;
    }
}
