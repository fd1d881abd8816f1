/*
 * List response that builds NotifyBean objects by turning the JSON array back into text and
 * parsing it with fastjson.
 */
package com.velvoto.bree.beans;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

final class NotifyListResponse extends ListResponseBean<NotifyBean> {
    @Override
    public final List<NotifyBean> parseList(JSONArray array) {
        return JSON.parseArray(array.toString(), NotifyBean.class);
    }
}
