/*
 * Parses a response into a CpwToken by decoding the body with the handler's charset, reading it as
 * a JSON object and filling a CpwTokenResponse from it.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.CpwToken;

public abstract class CpwTokenCallback extends AbstractCallbackHandler<CpwToken> {
    @Override
    protected final ApiResponse<CpwToken> parseResponse(byte[] responseBody) {
        String jsonStr = decodeBody(responseBody, getCharset());
        ApiResponse<CpwToken> response = new CpwTokenResponse(this);
        response.fillFromJson(JSON.parseObject(jsonStr));

        return response;
    }
}
