/*
 * Parses a response whose data is a String: the body is decoded, read as a fastjson object and
 * used to fill a StringApiResponse.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.ApiResponse;

public abstract class StringCallback extends AbstractCallbackHandler<String> {

    @Override
    protected final ApiResponse<String> parseResponse(byte[] responseBody) {
        String jsonStr = decodeBody(responseBody, getCharset());
        ApiResponse<String> response = new StringApiResponse(this);
        response.fillFromJson(JSON.parseObject(jsonStr));

        return response;
    }
}
