/*
 * Parses a sticker list response by handing the JSON object to a StickerListBeanResponse, which
 * fills itself and binds its items as StickerBean objects.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.ListResponseBean;
import com.velvoto.bree.beans.StickerBean;

final class StickerListApiResponse extends ApiResponse {

  @Override
  public final Object parseData(JSONObject object) {
    ListResponseBean<StickerBean> beans = new StickerListBeanResponse(this);
    beans.parseFrom(object);
    return beans;
  }

}
