/*
 * Runs a share described by a scheme URL from the intent, whose query gives the link, text, type
 * and next_url. Type weixin or pengyouquan sends a webpage message through the WeChat SDK, to a
 * chat or the timeline, and type weibo shares through WeiboUtil. Any other type finishes at once.
 * The activity stays open when a share goes out, and it registers a local receiver for the
 * share-scheme action that WeiboShareActivity broadcasts with a success flag; onDestroy
 * unregisters it.
 */
package com.velvoto.bree.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.tools.StringUtil;
import com.velvoto.bree.tools.Toaster;
import com.velvoto.bree.tools.WeiboUtil;
import com.velvoto.bree.tools.WeixinUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class ShareSchemeActivity extends BaseActivity {
    public static final String INTENT_EXTRAS_URL = "ShareSchemeActivity.INTENT_EXTRAS_URL";
    /**
     * Holds the value of the next_url query parameter, or null when the URL lacks it.
     */
    String nextUrl;
    protected BroadcastReceiver shareReceiver = new ShareSchemeReceiver(this);

    /**
     * Does nothing unless a non-empty ticket is stored. The intent is built on the application
     * context but launched from the given activity.
     */
    public static void start(Activity activity, String url) {
        String ticket = AuthStore.getInstance().getTicket();
        if (!TextUtils.isEmpty(ticket)) {
            Intent intent = new Intent(App.getContext(), ShareSchemeActivity.class);
            intent.putExtra(ShareSchemeActivity.INTENT_EXTRAS_URL, url);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(INTENT_EXTRAS_URL);
        // An empty or missing URL closes the screen without registering the receiver.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            Uri uri = Uri.parse(url);
            nextUrl = uri.getQueryParameter("next_url");

            String shareLink = uri.getQueryParameter("link");
            String shareText = uri.getQueryParameter("text");
            String shareType = uri.getQueryParameter("type");
            // Both WeChat types share one path; toTimeline picks the timeline scene for
            // pengyouquan and a chat session for weixin.
            if (StringUtil.isEqual(shareType, "weixin") || StringUtil.isEqual(shareType, "pengyouquan")) {
                WeixinUtil weixinUtil = new WeixinUtil();
                weixinUtil.ensureRegistered();
                Bitmap thumb = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.share_default_icon);
                boolean toTimeline = StringUtil.isEqual(shareType, "pengyouquan");
                // The transaction id ends with the marker suffix that WeiboShareActivity looks for
                // to recognise scheme shares.
                String transaction = createTransactionFlag();
                boolean sent = false;
                // If registration failed, a toast is shown; both that case and a null api leave
                // sent false, so the screen closes below.
                if (!weixinUtil.registered) {
                    Toaster.showShortRes(2131165414);
                } else if (weixinUtil.api != null) {
                    WXMediaMessage message = new WXMediaMessage();
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareLink;
                    message.mediaObject = webpage;
                    if (!TextUtils.isEmpty(shareText)) {
                        message.title = shareText;
                    }
                    String description = null;
                    if (!TextUtils.isEmpty(description)) {
                        message.description = description;
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = TextUtils.isEmpty(transaction) ? WeixinUtil.createTransaction("webpage") : transaction;
                    // The default share icon becomes the thumbnail, JPEG-compressed at quality 80;
                    // if decoding failed, no thumbnail is sent.
                    message.thumbData = thumb == null ? null : WeixinUtil.compressToJpeg(thumb, 80);
                    req.message = message;
                    req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    weixinUtil.api.sendReq(req);
                    // Once the request is handed to WeChat, the activity is not finished here.
                    sent = true;
                }
                if (!sent) {
                    finish();
                }
            } else if (StringUtil.isEqual(shareType, "weibo")) {
                WeiboUtil weiboUtil = new WeiboUtil();
                weiboUtil.register(this);
                Bitmap bmpThumb = BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.share_default_icon);
                // shareText is passed in two positions with the app name between them; a false
                // result closes the screen.
                boolean result = weiboUtil.shareWebpage(
                        shareText,
                        App.getContext().getString(R.string.app_name),
                        shareText,
                        bmpThumb,
                        shareLink,
                        false,
                        createTransactionFlag()
                );
                if (!result) {
                    finish();
                }
            } else {
                // A missing or unknown type leaves nothing to share.
                finish();
            }

            // Reached on every non-empty URL, including paths that already called finish. finish
            // does not stop onCreate, so the receiver is registered anyway and onDestroy removes
            // it.
            LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(
                    shareReceiver,
                    new IntentFilter("ShareSchemeActivity.INTENT_ACTION_SHARE_SCHEME")
            );
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(shareReceiver);
        super.onDestroy();
    }

    /**
     * Example: at 12345 ms this yields "12345share_scheme_transaction_flag". The timestamp
     * separates one share from another, and the suffix marks the share as a scheme share.
     */
    private static String createTransactionFlag() {
        return System.currentTimeMillis() + "share_scheme_transaction_flag";
    }
}
