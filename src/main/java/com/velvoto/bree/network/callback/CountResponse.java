/*
 * Response type for CountCallback. Its data part becomes a CountBean by writing the data
 * JSONObject back to text and binding that text with fastjson.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.CountBean;

final class CountResponse extends ApiResponse {
    final CountCallback callback;

    CountResponse(CountCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object parseData(JSONObject jsonData) {
        return JSON.parseObject(jsonData.toString(), CountBean.class);
    }
}
