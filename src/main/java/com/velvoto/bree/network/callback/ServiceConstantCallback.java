/*
 * Parses a response into a ConstantBean by decoding the bytes with the handler's charset, reading
 * the text as a fastjson JSON object and filling a ConstantApiResponse from it.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.ConstantBean;

/**
 * 基本配置回调
 *
 */
public abstract class ServiceConstantCallback extends AbstractCallbackHandler<ConstantBean> {
    @Override
    protected final ApiResponse<ConstantBean> parseResponse(byte[] responseBody) {
        String jsonStr = decodeBody(responseBody, getCharset());
        ApiResponse<ConstantBean> response = new ConstantApiResponse(this);
        response.fillFromJson(JSON.parseObject(jsonStr));

        return response;
    }

}
