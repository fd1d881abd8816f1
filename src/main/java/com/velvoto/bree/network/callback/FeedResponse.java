/*
 * Response type for FeedResponseCallback; parseData hands the data JSONObject to
 * FeedResponseBean.fromJson to build the result.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.FeedResponseBean;

final class FeedResponse extends ApiResponse {
    final FeedResponseCallback callback;

    FeedResponse(FeedResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object parseData(JSONObject jsonData) {
        return FeedResponseBean.fromJson(jsonData);
    }
}
