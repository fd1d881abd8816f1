/*
 * Reads a string callback's response data. It writes the JSON object to text and asks fastjson to
 * parse that text with String as the target type.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.beans.ApiResponse;

final class StringApiResponse extends ApiResponse {
  final StringCallback callback;

  StringApiResponse(StringCallback callback) {
    this.callback = callback;
  }

  @Override
  public final Object parseData(JSONObject object) {
    String json = object.toString();
    String value = JSON.parseObject(json, String.class);
    return value;
  }
}
