/*
 * Parses a response into a PublishScoreBean by decoding the bytes with the handler's charset,
 * reading the text as a JSON object and filling a PublishScoreResponse from it.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.PublishScoreBean;

/**
 * 上传帖子回调
 */
public abstract class PublishScoreBeanCallback extends AbstractCallbackHandler<PublishScoreBean> {
    @Override
    protected final ApiResponse<PublishScoreBean> parseResponse(byte[] responseBody) {
        String jsonStr = decodeBody(responseBody, getCharset());
        ApiResponse<PublishScoreBean> response = new PublishScoreResponse(this);
        response.fillFromJson(JSON.parseObject(jsonStr));

        return response;
    }
}
