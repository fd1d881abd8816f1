/*
 * Parses a response into a PostResponseBean: decodeBody produces the text, fastjson reads it as a
 * JSON object, and a PostResponse fills itself from that object.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.PostResponseBean;

/**
 * 帖子发布
 */
public abstract class PostResponseCallback extends AbstractCallbackHandler<PostResponseBean> {
    @Override
    protected final ApiResponse<PostResponseBean> parseResponse(byte[] responseBody) {
        String jsonStr = decodeBody(responseBody, getCharset());
        ApiResponse<PostResponseBean> response = new PostResponse(this);
        response.fillFromJson(JSON.parseObject(jsonStr));

        return response;
    }
}
