package com.velvoto.bree.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.App;
import com.velvoto.bree.beans.PublishBean;
import com.velvoto.bree.instances.SyncApiClient;
import com.velvoto.bree.network.ApiUrlHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 发布帖子: uploads the photo with the text already drawn on it, then reports the result with the
 * local broadcast BROADCAST_ACTION_POST_RESULT (PublishResultReceiver).
 */
public class PublishService extends IntentService {
    public static final String BROADCAST_ACTION_POST_RESULT = "PublishService.BROADCAST_ACTION_POST_RESULT";

    /**
     * The post being made, from the shot or the gallery (HomeActivity) through the publish page to
     * the upload; kept afterwards for sharing it (PublishShareDialog).
     */
    private static PublishBean tempPublishBean;

    public PublishService() {
        super("PublishService");
    }

    public static void setTempPublishBean(PublishBean publishBean) {
        tempPublishBean = publishBean;
    }

    public static PublishBean getTempPublishBean() {
        return tempPublishBean;
    }

    /**
     * Publishes the temp bean.
     */
    public static void startPublish() {
        Context context = App.getContext();
        context.startService(new Intent(context, PublishService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PublishBean publishBean = tempPublishBean;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        publishBean.getSquareBitmap().compress(Bitmap.CompressFormat.JPEG, 90, stream);

        RequestParams params = new RequestParams();
        params.put("image", new ByteArrayInputStream(stream.toByteArray()), "image.jpg", "image/jpeg");
        if (!TextUtils.isEmpty(publishBean.getText())) {
            params.put("text", publishBean.getText());
        }
        // The text colour, without alpha.
        params.put("color", String.valueOf(publishBean.getColor()));
        if (!TextUtils.isEmpty(publishBean.getTopic())) {
            params.put("topic", publishBean.getTopic());
        }
        SyncApiClient.getInstance().post(ApiUrlHelper.buildUrl("v1/post/new"), params, new PublishPostCallback(this));
    }
}
