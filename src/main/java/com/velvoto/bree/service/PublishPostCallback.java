package com.velvoto.bree.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.PostResponseBean;
import com.velvoto.bree.network.callback.PostResponseCallback;

/**
 * Turns the publish response into the result broadcast: the new post as JSON, or the failure flag.
 */
final class PublishPostCallback extends PostResponseCallback {
    final PublishService service;

    PublishPostCallback(PublishService service) {
        this.service = service;
    }

    @Override
    public final void onDataReceived(PostResponseBean data, boolean clearOrAdd) {
        Intent intent = new Intent(PublishService.BROADCAST_ACTION_POST_RESULT);
        intent.putExtra("PublishService.BROADCAST_INTENT_SUCCESS", true);
        intent.putExtra("PublishService.BROADCAST_INTENT_SUCCESS_POSTBEAN", JSON.toJSONString(data.getPost()));
        LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
    }

    @Override
    public final void onResponseError(ApiResponse<PostResponseBean> response) {
        Intent intent = new Intent(PublishService.BROADCAST_ACTION_POST_RESULT);
        intent.putExtra("PublishService.BROADCAST_INTENT_FAILED", true);
        LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
    }
}
