/*
 * Response type for CpwTokenCallback; parseData turns the data object into a CpwToken by
 * converting it to JSON text and binding that text with fastjson.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.CpwToken;

final class CpwTokenResponse extends ApiResponse {
    final CpwTokenCallback callback;

    CpwTokenResponse(CpwTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object parseData(JSONObject jsonData) {
        return JSON.parseObject(jsonData.toString(), CpwToken.class);
    }
}
