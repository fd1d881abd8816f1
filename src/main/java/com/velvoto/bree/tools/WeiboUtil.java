package com.velvoto.bree.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.velvoto.bree.R;

import java.util.UUID;

/**
 * Weibo counterpart of WeixinUtil: creates the share API (registered when Weibo is installed) and
 * sends a web page with text, and optionally the whole picture, to the Weibo app.
 */
public class WeiboUtil {
    public IWeiboShareAPI shareApi;

    public final void init(Context context) {
        if (shareApi == null) {
            shareApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
            if (shareApi.isWeiboAppInstalled()) {
                shareApi.registerApp();
            }
        }
    }

    public final void register(Activity activity) {
        init(activity);
    }

    public final void share(String text, String title, String description, Bitmap bitmap, String url) {
        shareWebpage(text, title, description, bitmap, url, true, null);
    }

    /**
     * The bitmap gives the 100x100 thumbnail, and with withImage it is also sent as the image.
     * An empty transaction is replaced by the current time in milliseconds.
     */
    public final boolean shareWebpage(String text, String title, String description, Bitmap bitmap, String url,
                                      boolean withImage, String transaction) {
        if (shareApi == null || !shareApi.isWeiboAppInstalled()) {
            Toaster.showShortRes(R.string.weibo_not_installed);
            return false;
        }

        TextObject textObject = new TextObject();
        textObject.text = text;
        byte[] thumbImage = bitmapToBytes(Bitmap.createScaledBitmap(bitmap, 100, 100, true));

        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = UUID.randomUUID().toString().replace("-", "");
        webpageObject.title = title;
        webpageObject.description = description;
        webpageObject.actionUrl = url;
        webpageObject.thumbData = thumbImage;
        webpageObject.defaultText = "";

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;
        weiboMessage.mediaObject = webpageObject;
        if (withImage) {
            ImageObject imageObject = new ImageObject();
            imageObject.imageData = bitmapToBytes(bitmap);
            imageObject.thumbData = thumbImage;
            weiboMessage.imageObject = imageObject;
        }

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = TextUtils.isEmpty(transaction) ? String.valueOf(System.currentTimeMillis()) : transaction;
        request.multiMessage = weiboMessage;
        return shareApi.sendRequest(request);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return WeixinUtil.compressToJpeg(bitmap, 85);
    }
}
