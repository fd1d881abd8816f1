/*
 * Parses a response into a CountBean: decodeBody turns the bytes into text, fastjson reads it as a
 * JSON object, and a CountResponse fills itself from it.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.CountBean;

/**
 * 统计(红点)
 */
public abstract class CountCallback extends AbstractCallbackHandler<CountBean> {
    @Override
    protected final ApiResponse<CountBean> parseResponse(byte[] responseBody) {
        String jsonStr = decodeBody(responseBody, getCharset());
        ApiResponse<CountBean> response = new CountResponse(this);
        response.fillFromJson(JSON.parseObject(jsonStr));

        return response;
    }
}
