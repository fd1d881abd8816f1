package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.share.WeiboShareAPIImpl. The Weibo app
 * (package com.sina.weibo) is another app: whether it is installed comes from the PackageManager,
 * its support level from its versionCode, and a share request is handed to it as an activity
 * Intent (action com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY) carrying the request's fields
 * as extras. Its answer comes back as an Intent whose _weibo_* extras handleWeiboResponse reads.
 */
class WeiboShareAPIImpl implements IWeiboShareAPI {
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    /** ApiUtils.BUILD_INT: the lowest level that takes share requests. */
    static final int BUILD_INT = 10350;

    private final Context context;
    private final String appKey;

    WeiboShareAPIImpl(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    private PackageInfo getWeiboPackage() {
        try {
            return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean isWeiboAppInstalled() {
        return getWeiboPackage() != null;
    }

    @Override
    public boolean isWeiboAppSupportAPI() {
        return getWeiboAppSupportAPI() >= BUILD_INT;
    }

    @Override
    public int getWeiboAppSupportAPI() {
        PackageInfo info = getWeiboPackage();
        return info == null ? -1 : info.versionCode;
    }

    @Override
    public boolean registerApp() {
        if (!isWeiboAppInstalled()) {
            return false;
        }
        Intent intent = new Intent("com.sina.weibo.sdk.Intent.ACTION_WEIBO_REGISTER");
        intent.setPackage(WEIBO_PACKAGE);
        intent.putExtra("_weibo_appPackage", context.getPackageName());
        intent.putExtra("_weibo_appKey", appKey);
        context.sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
        if (intent == null || response == null || TextUtils.isEmpty(intent.getStringExtra("_weibo_transaction"))) {
            return false;
        }
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.transaction = intent.getStringExtra("_weibo_transaction");
        baseResponse.errCode = intent.getIntExtra("_weibo_resp_errcode", 2);
        baseResponse.errMsg = intent.getStringExtra("_weibo_resp_errstr");
        response.onResponse(baseResponse);
        return true;
    }

    @Override
    public boolean sendRequest(BaseRequest request) {
        if (request == null || !isWeiboAppInstalled()) {
            return false;
        }
        Intent intent = new Intent("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY");
        intent.setPackage(WEIBO_PACKAGE);
        intent.putExtra("_weibo_command_type", 1);
        intent.putExtra("_weibo_transaction", request.transaction);
        intent.putExtra("_weibo_appPackage", context.getPackageName());
        intent.putExtra("_weibo_appKey", appKey);
        if (request instanceof SendMultiMessageToWeiboRequest) {
            WeiboMultiMessage message = ((SendMultiMessageToWeiboRequest) request).multiMessage;
            putMessage(intent, message.textObject, message.imageObject, message.mediaObject);
        } else if (request instanceof SendMessageToWeiboRequest) {
            WeiboMessage message = ((SendMessageToWeiboRequest) request).message;
            putMessage(intent, null, null, message.mediaObject);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static void putMessage(Intent intent, TextObject text, ImageObject image, BaseMediaObject media) {
        if (text != null) {
            intent.putExtra("_weibo_message_text", text.text);
        }
        if (image != null) {
            intent.putExtra("_weibo_message_image", image.imageData);
        }
        if (media instanceof ImageObject) {
            intent.putExtra("_weibo_message_image", ((ImageObject) media).imageData);
        } else if (media != null) {
            intent.putExtra("_weibo_message_media", media.actionUrl);
            intent.putExtra("_weibo_message_media_title", media.title);
        }
    }
}
