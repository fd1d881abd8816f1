/*
 * Shares a bitmap to a WeChat chat or to the timeline through the open SDK. shareImage only sends
 * once registered is set, so ensureRegistered has to succeed first. It builds a message with a
 * full JPEG, a 300-pixel-wide JPEG thumbnail, the optional title and description, and a time-based
 * transaction id, then passes it to IWXAPI.sendReq.
 */
package com.velvoto.bree.tools;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeixinUtil {
    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    public IWXAPI api;
    public boolean registered = false;
    public boolean installed = false;

    /**
     * Returns true when WeChat is installed or was already found installed. Until one check
     * succeeds, each call creates a new IWXAPI.
     */
    public final boolean ensureRegistered() {
        boolean isWXInstalled = true;
        if (api == null || !registered || !installed) {
            api = WXAPIFactory.createWXAPI(App.getContext(), APP_ID);
            // registered and installed are set together, so after one success later calls skip
            // this block and reuse api.
            if (api.isWXAppInstalled()) {
                registered = true;
                installed = true;
                api.registerApp(APP_ID);
            } else {
                isWXInstalled = false;
            }
        }

        return isWXInstalled;
    }

    public final boolean shareImage(Bitmap bitmap, String title, String description,
                                    boolean toTimeline) {
        boolean shareImageSuccess = false;
        // Without a successful ensureRegistered, an error toast is shown and false is returned.
        if (!registered) {
            Toaster.showShortRes(R.string.error_weixin_not_registed);
        } else if (api != null) {
            WXMediaMessage msg = new WXMediaMessage();

            WXImageObject imgObj = new WXImageObject();

            // The full image uses quality 90 for the timeline and 98 for a chat. The thumbnail
            // below uses 50 and 70.
            int compressQuality = toTimeline ? 90 : 98;
            byte[] imgData = compressToJpeg(bitmap, compressQuality);
            imgObj.imageData = imgData;
            msg.mediaObject = imgObj;

            if (!TextUtils.isEmpty(title)) {
                msg.title = title;
            }

            if (!TextUtils.isEmpty(description)) {
                msg.description = description;
            }

            int shareImageWidth = 300;
            // Keeps the aspect ratio at width 300, using float arithmetic. For example, a
            // 1080x1920 bitmap gives 300*1920/1080 = 533.33, which truncates to 533.
            int shareImageHeight = (int) (shareImageWidth * 1f * bitmap.getHeight()
                    / bitmap.getWidth());
            // filter false scales without bilinear filtering.
            Bitmap shareImage = Bitmap.createScaledBitmap(bitmap, shareImageWidth, shareImageHeight, false);
            compressQuality = toTimeline ? 50 : 70;
            byte[] shareImageData = compressToJpeg(shareImage, compressQuality);
            msg.thumbData = shareImageData;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WeixinUtil.createTransaction("Image");
            req.message = msg;
            req.scene =
                    toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

            api.sendReq(req);
            // true only records that the request was handed to sendReq.
            shareImageSuccess = true;
        }

        return shareImageSuccess;
    }

    public static byte[] compressToJpeg(Bitmap bitmap, int quality) {
        return compress(bitmap, quality, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Writes the bitmap into an in-memory stream and returns its bytes. Any exception from close
     * is only printed.
     */
    private static byte[] compress(Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, quality, stream);
        byte[] bytes = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static String createTransaction(String type) {
        // The id is the type followed by the current millisecond count, so two calls in the same
        // millisecond produce the same id.
        return type + System.currentTimeMillis();
    }
}
