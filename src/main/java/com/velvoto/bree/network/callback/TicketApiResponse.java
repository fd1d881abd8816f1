/*
 * Maps a response's JSON data object onto a TicketBean. It writes the object back to JSON text,
 * binds it with fastjson and returns the bean as the parsed data.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.TicketBean;

final class TicketApiResponse extends ApiResponse {
  final TicketCallback callback;

  TicketApiResponse(TicketCallback callback) {
    this.callback = callback;
  }

  @Override
  public final Object parseData(JSONObject object) {
    TicketBean bean = JSON.parseObject(object.toString(), TicketBean.class);
    return bean;
  }
}
