/*
 * Builds the images passed to the Weibo and Weixin share calls and prepares both share APIs. The
 * constructor creates each API on the two helper objects it holds, and registers it when the
 * matching app is installed. Callers then reach those helpers through the public fields. The
 * static methods stack a picture over a footer into one fixed 640x752 bitmap, and addFooter
 * supplies the default footer resource.
 */
package com.velvoto.bree.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class ShareBitmapUtil {
    public WeiboUtil weiboUtil = new WeiboUtil();
    public  WeixinUtil  weixinUtil = new WeixinUtil();

    public ShareBitmapUtil(Context context) {
        WeixinUtil wxUtil = this.weixinUtil;
        // The Weixin API is created from the application context when it is missing or not yet
        // marked installed and registered; the two flags and the registration follow only if the
        // app is installed.
        if (wxUtil.api == null || (!wxUtil.installed || !wxUtil.registered)) {
            wxUtil.api = WXAPIFactory.createWXAPI(App.getContext(), WeixinUtil.APP_ID);
            if (wxUtil.api.isWXAppInstalled()) {
                wxUtil.installed = true;
                wxUtil.registered = true;
                wxUtil.api.registerApp(WeixinUtil.APP_ID);
            }
        }
        WeiboUtil weiboUtil = this.weiboUtil;
        if (weiboUtil.shareApi == null) {
            // The Weibo API uses the passed context and is registered only when the Weibo app is
            // present.
            weiboUtil.shareApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
            if (weiboUtil.shareApi.isWeiboAppInstalled()) {
                weiboUtil.shareApi.registerApp();
            }
        }
    }

    public static Bitmap addFooter(Bitmap bitmap) {
        InputStream footerStream = App.getContext().getResources().openRawResource(R.drawable.share_footer);
        Bitmap footer = BitmapFactory.decodeStream(new BufferedInputStream(footerStream));
        // The stream is closed once decoding finishes, because the decoded footer no longer needs
        // it.
        FileUtil.closeQuietly(footerStream);
        return composeShareBitmap(bitmap, footer);
    }

    // Draws the picture into the top 640x640 area and the footer into the 112px strip below it
    public static Bitmap composeShareBitmap(Bitmap bitmap, Bitmap footer) {
        // Anti-aliasing and bitmap filtering smooth the scaled draws below.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Bitmap shareBitmap = Bitmap.createBitmap(640, 752, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        // Opaque white, which shows through any transparent pixels.
        canvas.drawColor(Color.WHITE);
        // The whole source is stretched to fill the square, so aspect ratio is not kept: a
        // 1080x1920 picture is squeezed to 640x640.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, 640, 640), paint);
        canvas.drawBitmap(footer, new Rect(0, 0, footer.getWidth(), footer.getHeight()), new Rect(0, 640, 640, 752), paint);
        return shareBitmap;
    }
}
