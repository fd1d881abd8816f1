/*
 * Handler whose result methods are both empty, so callers get nothing back. isNeedCache is forced
 * to true, and getCacheFile points at sticker_list.cache in the app's files directory. As a
 * result, decodeBody writes every parsed body there, replacing the previous one. The body is
 * parsed into a StickerListApiResponse, which is built without the callback.
 */
package com.velvoto.bree.network.callback;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.App;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.ListResponseBean;
import com.velvoto.bree.beans.StickerBean;

import java.io.File;

/**
 * 表情拉取
 *
 */
public class StickerListCallback extends AbstractCallbackHandler {

    @Override
    public final void onDataReceived(Object data, boolean clearOrAdd) {
    }

    @Override
    public final void onResponseError(ApiResponse response) {
    }

    @Override
    public File getCacheFile() {
        return new File(App.getContext().getFilesDir(), "sticker_list.cache");
    }

    @Override
    public boolean isNeedCache() {
        return true;
    }

    @Override
    protected final ApiResponse<ListResponseBean<StickerBean>> parseResponse(byte[] responseBody) {
        String jsonStr = decodeBody(responseBody, getCharset());
        ApiResponse<ListResponseBean<StickerBean>> response = new StickerListApiResponse();
        response.fillFromJson(JSON.parseObject(jsonStr));

        return response;
    }
}
