/*
 * Binds a JSON array of sticker items into StickerBean objects for a ListResponseBean.
 * StickerListApiResponse creates it and passes itself in as the owner.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velvoto.bree.beans.ListResponseBean;
import com.velvoto.bree.beans.StickerBean;

import java.util.List;

final class StickerListBeanResponse extends ListResponseBean<StickerBean> {
  final StickerListApiResponse owner;

  StickerListBeanResponse(StickerListApiResponse owner) {
    this.owner = owner;
  }

  @Override
  public final List<StickerBean> parseList(JSONArray jsonArray) {
    // The array is written back to JSON text so that fastjson can bind each element by field name.
    List<StickerBean> beans = JSON.parseArray(jsonArray.toString(), StickerBean.class);
    return beans;
  }

}
