package com.velvoto.bree.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.tools.OtherApps;
import com.velvoto.bree.ui.grid.ProfileActivity;
import com.velvoto.bree.ui.home.HomeActivity;
import com.velvoto.bree.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchemeActivityTest {
    private static final String SHARE = "xiu://shareto?link=http%3A%2F%2Fa.example%2Fp&text=%E6%98%A5&next_url=xiu%3A%2F%2Fself&type=";

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.signIn("阿梅");
    }

    @Test
    public void schemeUrlsRouteToTheirScreens() {
        // Each row holds the URL, the expected target class, the extra key read from the started
        // intent, and that extra's expected value. The publish URL with a topic passes the decoded
        // topic name, and the one without a topic swipes the home screen to the camera. The share
        // row expects the whole URL to be handed to ShareSchemeActivity unchanged.
        String[][] routes = {
                {"xiu://publish?topic=%E6%98%A5", HomeActivity.class.getName(), "HomeActivity.BUNDLE_TOPIC_NAME", "春"},
                {"xiu://publish", HomeActivity.class.getName(), "HomeActivity.BUNDLE_SWIPE_TO_FRAGMENT", "swipe_to_camera"},
                {"xiu://self", HomeActivity.class.getName(), "HomeActivity.BUNDLE_SWIPE_TO_FRAGMENT", "swipe_to_self"},
                {"xiu://nearby", HomeActivity.class.getName(), "HomeActivity.BUNDLE_SWIPE_TO_FRAGMENT", "swipe_to_nearby"},
                {"xiu://web?link=http%3A%2F%2Fa.example%2Fb", WebViewActivity.class.getName(), "WebViewActivity.INTENT_WEB_URL", "http://a.example/b"},
                {"xiu://profile?user=%7B%22uuid%22%3A%22u1%22%7D", ProfileActivity.class.getName(), "bundle_user_uuid", "u1"},
                {SHARE + "weibo", ShareSchemeActivity.class.getName(), ShareSchemeActivity.INTENT_EXTRAS_URL, SHARE + "weibo"},
        };
        for (String[] route : routes) {
            Activity scheme = Robolectric.buildActivity(SchemeActivity.class, new Intent()
                    .putExtra("SchemeActivity.INTENT_URL", route[0])).setup().get();
            Intent next = next();
            // The URL is the assertion message, so a failing row names itself.
            assertEquals(route[0], route[1], next.getComponent().getClassName());
            assertEquals(route[0], route[3], next.getStringExtra(route[2]));
            // SchemeActivity finishes itself after routing, whichever screen it opened.
            assertTrue(scheme.isFinishing());
        }
    }

    @Test
    public void shareSchemeHandsTheLinkOverAndFollowsTheAnswer() throws Exception {
        // WeChat is not installed yet, so the screen toasts, finishes and starts nothing.
        Activity share = open("weixin");
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        assertNull(next());

        OtherApps.installWeixin();
        share = open("weixin");
        Intent weixin = next();
        assertEquals("com.tencent.mm", weixin.getComponent().getPackageName());
        assertEquals("http://a.example/p", weixin.getStringExtra("_wxwebpageobject_webpageUrl"));
        // The share screen stays open while it waits for WeChat's reply.
        assertFalse(share.isFinishing());
        // WeChat's answer to WXEntryActivity: shared, so the next_url opens
        Robolectric.buildActivity(WXEntryActivity.class, weixinAnswer(weixin, BaseResp.ErrCode.ERR_OK)).setup();
        // This is the launch made by WXEntryActivity: next_url is reopened through SchemeActivity.
        Intent then = next();
        assertEquals(SchemeActivity.class.getName(), then.getComponent().getClassName());
        assertEquals("xiu://self", then.getStringExtra("SchemeActivity.INTENT_URL"));
        assertTrue(share.isFinishing());

        OtherApps.installWeibo();
        share = open("weibo");
        Intent weibo = next();
        assertEquals("com.sina.weibo", weibo.getPackage());
        assertEquals("http://a.example/p", weibo.getStringExtra("_weibo_message_media"));
        assertEquals("春", weibo.getStringExtra("_weibo_message_text"));
        // Weibo's answer to WeiboShareActivity: not shared, so the screen just closes
        Robolectric.buildActivity(WeiboShareActivity.class, new Intent()
                .putExtra("_weibo_transaction", weibo.getStringExtra("_weibo_transaction"))
                .putExtra("_weibo_resp_errcode", 1)).setup();
        // A failed Weibo share starts nothing, so next_url is not followed on this path.
        assertNull(next());
        assertTrue(share.isFinishing());
    }

    private static Activity open(String type) {
        // Earlier launches are dropped so that the first next() after open() returns this screen's
        // own launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(ShareSchemeActivity.class, new Intent()
                .putExtra(ShareSchemeActivity.INTENT_EXTRAS_URL, SHARE + type)).setup().get();
    }

    /** The Intent WeChat starts WXEntryActivity with to answer a request, as its opensdk reads it. */
    private static Intent weixinAnswer(Intent request, int errCode) throws Exception {
        // The response carries the request's transaction id back, so the reply refers to the share
        // that was sent.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = request.getStringExtra("_wxapi_basereq_transaction");
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WEIXIN_APP_ID";
        // The SDK version is read from the request, or 0 if it is absent. The content, that
        // version and the WeChat package name are passed to a reflective call, and the same three
        // values travel in the extras next to the bytes it returns.
        int sdkVersion = request.getIntExtra("_mmessage_sdkVersion", 0);
        byte[] checksum = (byte[]) Class.forName("com.tencent.mm.opensdk.channel.a.a")
                .getMethod("a", String.class, int.class, String.class).invoke(null, content, sdkVersion, "com.tencent.mm");
        // The response's own bundle from toBundle is merged with the message fields, and the
        // command type is taken from the response.
        return new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_mmessage_checksum", checksum)
                .putExtra("_wxapi_command_type", resp.getType());
    }

    private static Intent next() {
        // Idling first runs any startActivity calls that were posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
