/*
 * Response type for ProfilePostListCallback; parseData builds a ProfilePostListBean from the data
 * JSONObject with ProfilePostListBean.fromJson.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.ProfilePostListBean;

final class ProfilePostListResponse extends ApiResponse {
    final ProfilePostListCallback callback;

    ProfilePostListResponse(ProfilePostListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object parseData(JSONObject jsonData) {
        return ProfilePostListBean.fromJson(jsonData);
    }
}
