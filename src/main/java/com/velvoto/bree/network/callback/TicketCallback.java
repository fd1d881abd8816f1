/*
 * Parses a response into a TicketBean by decoding the bytes with the handler's charset, reading
 * the text as a JSON object and filling a TicketApiResponse from it.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.TicketBean;

/**
 * 登录或者注册的回调
 *
 */
public abstract class TicketCallback extends AbstractCallbackHandler<TicketBean> {

    @Override
    protected final ApiResponse<TicketBean> parseResponse(byte[] responseBody) {
        String jsonStr = decodeBody(responseBody, getCharset());
        ApiResponse<TicketBean> response = new TicketApiResponse(this);
        response.fillFromJson(JSON.parseObject(jsonStr));

        return response;
    }
}
