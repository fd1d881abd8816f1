/*
 * Parses a response into a ProfilePostListBean by decoding the body with the handler's charset,
 * reading it as a fastjson JSON object and filling a ProfilePostListResponse from it.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.ProfilePostListBean;

/**
 * 成员的帖子列表(用户)
 *
 */
public abstract class ProfilePostListCallback extends AbstractCallbackHandler<ProfilePostListBean> {

    @Override
    protected final ApiResponse<ProfilePostListBean> parseResponse(byte[] responseBody) {
        String jsonStr = decodeBody(responseBody, getCharset());
        ApiResponse<ProfilePostListBean> response = new ProfilePostListResponse(this);
        response.fillFromJson(JSON.parseObject(jsonStr));

        return response;
    }
}
