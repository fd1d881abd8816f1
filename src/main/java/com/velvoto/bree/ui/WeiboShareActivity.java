package com.velvoto.bree.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velvoto.bree.App;
import com.velvoto.bree.R;

public class WeiboShareActivity extends FragmentActivity implements com.sina.weibo.sdk.api.a.h {
    private com.sina.weibo.sdk.api.a.i weiboApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        weiboApi = com.sina.weibo.sdk.api.a.r.a(this, "YOUR_WEIBO_APP_KEY");
        overridePendingTransition(R.anim.anim_null, R.anim.anim_null);

        if (savedInstanceState == null) {
            weiboApi.a(getIntent(), this);
        }

        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboApi.a(intent, this);
        finish();
    }

    @Override
    public void finish(){
        super.finish();
        overridePendingTransition(R.anim.anim_null, R.anim.anim_null);
    }

    @Override
    public final void a(com.sina.weibo.sdk.api.a.e baseResp) {
        String shareFlag = baseResp.a_3;
        boolean isSchemeShare = !TextUtils.isEmpty(shareFlag)
                && shareFlag.lastIndexOf("share_scheme_transaction_flag") >= 0;

        switch (baseResp.b) {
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
