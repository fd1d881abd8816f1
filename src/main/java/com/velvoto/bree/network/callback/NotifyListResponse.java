/*
 * Response type for NotifyListCallback; parseData builds a NotifyResponseBean from the data
 * JSONObject through NotifyResponseBean.fromJson.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.NotifyResponseBean;

final class NotifyListResponse extends ApiResponse {
    final NotifyListCallback callback;

    NotifyListResponse(NotifyListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object parseData(JSONObject jsonData) {
        return NotifyResponseBean.fromJson(jsonData);
    }
}
