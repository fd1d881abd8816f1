/*
 * Tests the share buttons for a post that was just published. setUp publishes a picture through
 * PublishService and captures the resulting PostBean from its local broadcast. Each test then
 * opens the publish result dialog or the post share dialog and presses one share button. It checks
 * either the intent handed to the target package or the toast shown when that package is not
 * installed. share() idles the main looper and polls, because the hand-over can arrive after the
 * click returns. assertPostImage checks only the decoded size of the shared JPEG.
 */
package com.velvoto.bree.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.PublishBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.service.PublishService;
import com.velvoto.bree.ui.home.PublishShareDialog;
import com.velvoto.bree.view.dialog.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PostShareUtilTest {
    /**
     * A one-element array so the anonymous receiver can store the post; it stays null if no
     * success broadcast arrives.
     */
    private final PostBean[] post = new PostBean[1];
    private UserBean user;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        user = TestSupport.signIn("阿梅").getUser();
        // a post published by PublishService, as after the publish page
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                post[0] = JSON.parseObject(intent.getStringExtra("PublishService.BROADCAST_INTENT_SUCCESS_POSTBEAN"), PostBean.class);
            }
        }, new IntentFilter(PublishService.BROADCAST_ACTION_POST_RESULT));
        // A 320 by 320 picture filled with one solid colour.
        Bitmap picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFC85028);
        // The service takes its input from this static bean, so it must be set before handleIntent
        // runs.
        PublishService.setTempPublishBean(new PublishBean(picture));
        Robolectric.buildIntentService(PublishService.class).create().handleIntent();
        // LocalBroadcastManager delivers through the main looper, so idling it is what fills
        // post[0].
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void eachShareTargetReceivesThePostImageOrLink() throws Exception {
        OtherApps.installWeixin();
        OtherApps.installWeibo();
        // The chat button must hand over scene 0, and the moments button scene 1.
        assertWeixin(share(publishDialog(), R.id.dialog_share_wechat), 0);
        assertWeixin(share(publishDialog(), R.id.dialog_share_moment), 1);
        assertWeibo(share(publishDialog(), R.id.dialog_share_weibo));

        // Fresco's fetch never ends under Robolectric (its native memory library is missing), so
        // the image host is a closed port: the post dialog then draws the post's colour in place
        // of its image, as it does whenever the image cannot be loaded.
        int closed;
        // Port 0 asks the system for a free port; try-with-resources closes the socket at once, so
        // nothing listens there afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // {uuid} and {width} in the pattern are filled in per image by the URL builder.
        Constants.getServiceConstant().setImage_url_pattern(
                Collections.singletonList("http://127.0.0.1:" + closed + "/{uuid}@{width}w.webp"));
        ShareDialog postDialog = new ShareDialog(activity);
        // showPost is called again before each share because share asserts that the dialog has
        // closed after the press.
        postDialog.showPost(post[0], user);
        assertWeixin(share(postDialog, R.id.share_text), 0);
        postDialog.showPost(post[0], user);
        assertWeixin(share(postDialog, R.id.share_image), 1);
        postDialog.showPost(post[0], user);
        assertWeibo(share(postDialog, R.id.share_link));
    }

    @Test
    public void missingAppsShowTheNotInstalledMessages() throws Exception {
        // No packages are installed in this test, so share returns null once the toast appears.
        assertNull(share(publishDialog(), R.id.dialog_share_wechat));
        assertEquals("没有安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        assertNull(share(publishDialog(), R.id.dialog_share_weibo));
        assertEquals("没有安装微博", ShadowToast.getTextOfLatestToast());
    }

    /** The dialog PublishResultReceiver shows once the post is published. */
    private PublishShareDialog publishDialog() {
        PublishShareDialog dialog = new PublishShareDialog(activity);
        // The post must be set before show so the dialog's buttons have something to share.
        dialog.setSuccessPostBean(post[0]);
        dialog.show();
        return dialog;
    }

    /** Presses a share button; returns the Intent handed to the other app, or null if a message came instead. */
    private static Intent share(Dialog dialog, int button) throws InterruptedException {
        // Clears earlier started activities, so only an activity started by this press is
        // returned.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Remembering the toast count lets a newly shown toast end the wait.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        Intent handed = null;
        // Waits up to 1200 rounds of about 50 ms each, with no sleep in the first round. The loop
        // stops at the first handed intent or at any new toast.
        for (int i = 0; i < 1200 && handed == null && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(i == 0 ? 0 : 50);
            // Runs main-thread work posted after the click, which is where the target activity may
            // be started.
            shadowOf(Looper.getMainLooper()).idle();
            handed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return handed;
    }

    /** WeChat opensdk's hand-over to the WeChat app. */
    private static void assertWeixin(Intent intent, int scene) {
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        // The -1 default makes a missing scene extra fail the check instead of matching 0.
        assertEquals(scene, intent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("来自Bree的照片", intent.getStringExtra("_wxobject_title"));
        assertPostImage(intent.getByteArrayExtra("_wximageobject_imageData"));
    }

    private static void assertWeibo(Intent intent) {
        assertEquals("com.sina.weibo", intent.getPackage());
        assertEquals("http://app.example", intent.getStringExtra("_weibo_message_media"));
        assertEquals("值得分享的照片", intent.getStringExtra("_weibo_message_media_title"));
        assertPostImage(intent.getByteArrayExtra("_weibo_message_image"));
    }

    /** The post's picture with its header (avatar, name, date) and footer: 640 wide, 1.35 times as tall. */
    private static void assertPostImage(byte[] jpeg) {
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the dimensions into size, without allocating a bitmap.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, size);
        assertEquals(640, size.outWidth);
        // 864 is 640 × 1.35.
        assertEquals(864, size.outHeight);
    }
}
