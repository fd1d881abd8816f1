/*
 * List response that builds PostBean objects for profile posts by turning the JSON array back into
 * text and parsing it with fastjson.
 */
package com.velvoto.bree.beans;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

final class ProfilePostsResponse extends ListResponseBean<PostBean> {
    @Override
    public final List<PostBean> parseList(JSONArray array) {
        return JSON.parseArray(array.toString(), PostBean.class);
    }
}
