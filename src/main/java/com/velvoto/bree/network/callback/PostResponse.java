/*
 * Response type for PostResponseCallback; parseData builds the PostResponseBean result from the
 * data JSONObject with PostResponseBean.fromJson.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.PostResponseBean;

final class PostResponse extends ApiResponse {
    final PostResponseCallback callback;

    PostResponse(PostResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object parseData(JSONObject jsonData) {
        return PostResponseBean.fromJson(jsonData);
    }
}
