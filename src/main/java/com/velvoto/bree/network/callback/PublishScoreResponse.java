/*
 * Response type for PublishScoreBeanCallback; parseData writes the data JSONObject back to text
 * and lets fastjson bind it to a PublishScoreBean.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.PublishScoreBean;

final class PublishScoreResponse extends ApiResponse {
    final PublishScoreBeanCallback callback;

    PublishScoreResponse(PublishScoreBeanCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object parseData(JSONObject jsonData) {
        return JSON.parseObject(jsonData.toString(), PublishScoreBean.class);
    }
}
