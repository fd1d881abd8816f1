/*
 * Turns a response's JSON data object into a ConstantBean. It writes the object back to JSON text
 * and lets fastjson bind that text by field name.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.ConstantBean;

final class ConstantApiResponse extends ApiResponse {
  final ServiceConstantCallback callback;

  ConstantApiResponse(ServiceConstantCallback callback) {
    this.callback = callback;
  }

  @Override
  public final Object parseData(JSONObject object) {
    ConstantBean bean = JSON.parseObject(object.toString(), ConstantBean.class);
    return bean;
  }
}
