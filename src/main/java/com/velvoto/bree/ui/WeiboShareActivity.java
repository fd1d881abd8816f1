/*
 * Receives Weibo share results and forwards them as a local broadcast. Each launch or new intent
 * is handed to the Weibo SDK, which calls onResponse, and the activity then finishes at once with
 * no transition animation. onResponse broadcasts only for transactions that carry the share-scheme
 * suffix: success for error code 0 and failure for any other code, for ShareSchemeActivity's
 * receiver.
 */
package com.velvoto.bree.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.velvoto.bree.App;
import com.velvoto.bree.R;

public class WeiboShareActivity extends FragmentActivity implements IWeiboHandler.Response {
    private IWeiboShareAPI weiboApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        overridePendingTransition(R.anim.anim_null, R.anim.anim_null);

        // A recreated activity skips handling, so a restored intent is not processed twice.
        if (savedInstanceState == null) {
            weiboApi.handleWeiboResponse(getIntent(), this);
        }

        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboApi.handleWeiboResponse(intent, this);
        finish();
    }

    /**
     * Overridden so that every finish also suppresses the exit animation.
     */
    @Override
    public void finish(){
        super.finish();
        overridePendingTransition(R.anim.anim_null, R.anim.anim_null);
    }

    @Override
    public final void onResponse(BaseResponse baseResp) {
        String shareFlag = baseResp.transaction;
        // Recognises transactions built by ShareSchemeActivity, whose ids contain this suffix;
        // other shares produce no broadcast.
        boolean isSchemeShare = !TextUtils.isEmpty(shareFlag)
                && shareFlag.lastIndexOf("share_scheme_transaction_flag") >= 0;

        switch (baseResp.errCode) {
            case 0:
                if (isSchemeShare) {
                    LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(
                            new Intent("ShareSchemeActivity.INTENT_ACTION_SHARE_SCHEME")
                                    .putExtra("share_scheme_success", true)
                    );
                }
                break;
            default:
                if (isSchemeShare) {
                    LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(
                            new Intent("ShareSchemeActivity.INTENT_ACTION_SHARE_SCHEME")
                                    .putExtra("share_scheme_success", false)
                    );
                }
                break;
        }
    }
}
