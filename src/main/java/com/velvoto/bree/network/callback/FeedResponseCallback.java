/*
 * Parses a response into a FeedResponseBean: the body is decoded with the handler's charset, read
 * by fastjson as a JSON object, and used to fill a FeedResponse.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.FeedResponseBean;

public abstract class FeedResponseCallback extends AbstractCallbackHandler<FeedResponseBean> {

    @Override
    protected final ApiResponse<FeedResponseBean> parseResponse(byte[] responseBody) {
        String jsonStr = decodeBody(responseBody, getCharset());
        ApiResponse<FeedResponseBean> response = new FeedResponse(this);
        response.fillFromJson(JSON.parseObject(jsonStr));

        return response;
    }

}
