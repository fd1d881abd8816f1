/*
 * Receives callbacks from the WXAPI SDK. onCreate and onNewIntent both pass the launching intent
 * to IWXAPI.handleIntent, which calls back onReq or onResp on this object. An incoming request
 * opens SplashActivity. A response whose transaction carries the share marker is reported as
 * success or failure through a local broadcast. In both cases the activity then finishes, and
 * finish applies the same transition resource used on entry.
 */
package com.velvoto.bree.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velvoto.bree.App;
import com.velvoto.bree.ui.SplashActivity;
import com.velvoto.bree.tools.WeixinUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same resource is used for both the enter and exit animation, and finish repeats it.
        overridePendingTransition(2131034127, 2131034127);
        api = WXAPIFactory.createWXAPI(this, WeixinUtil.APP_ID);
        // 将该app注册到微信
        api.registerApp(WeixinUtil.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is
        // relaunched.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        req.getType();

        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        String transaction = resp.transaction;
        // The marker may appear anywhere in the transaction. A null or empty transaction means the
        // response is not a share, so no broadcast is sent.
        boolean hasShareFlag = !TextUtils.isEmpty(transaction) && transaction.lastIndexOf("share_scheme_transaction_flag") >= 0;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (hasShareFlag) {
                    LocalBroadcastManager.getInstance(App.getContext())
                            .sendBroadcast(new Intent("ShareSchemeActivity.INTENT_ACTION_SHARE_SCHEME")
                                    .putExtra("share_scheme_success", true));
                }
                break;
            // Any error code other than ERR_OK, including a user cancel, reports failure.
            default:
                if (hasShareFlag) {
                    LocalBroadcastManager.getInstance(App.getContext())
                            .sendBroadcast(new Intent("ShareSchemeActivity.INTENT_ACTION_SHARE_SCHEME")
                                    .putExtra("share_scheme_success", false));
                }
                break;
        }

        // Runs for every response, whether or not a broadcast was sent.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2131034127, 2131034127);
    }
}
