/*
 * Robolectric tests for ShareActivity, which receives a saved picture's Uri and offers the system
 * share list, Weibo and WeChat. open() builds the screen and waits until the bitmap is loaded and
 * the adapter of share targets is filled. picture() writes a 40×40 JPEG into the cache directory
 * as that input. The tests install fake packages or activities in the shadow package manager to
 * choose which share path runs, and read the results from the started intents and toasts.
 */
package com.velvoto.bree.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.instances.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void systemShareListHandsThePictureToTheChosenApp() throws Exception {
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.ShareIn");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(notes, filter);

        Uri uri = picture();
        ShareActivity a = open(uri);
        // The guide stub's id is gone once the stub has been inflated, which is how the test shows
        // that the share guide was displayed.
        assertNull("share guide shown", a.findViewById(R.id.share_guide_stub));
        ViewGroup root = (ViewGroup) a.findViewById(R.id.image_view).getParent();
        // The guide overlay is the last child of the image's parent; clicking it dismisses the
        // guide and stores guide_share.
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertTrue(Preferences.getInstance().getBoolean("guide_share"));

        a.findViewById(R.id.system_share_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Idling lets the dialog's list lay out, so that view holders exist for its rows.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup custom = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.custom);
        RecyclerView list = (RecyclerView) custom.getChildAt(0);
        // The row of the made-up app is found by matching activity class names. If no row matches,
        // row stays -1 and findViewHolderForAdapterPosition returns null.
        int row = -1;
        for (int i = 0; i < a.getAdapter().getItemCount(); i++) {
            if (a.getAdapter().getList().get(i).activityInfo.name.equals(notes.getClassName())) {
                row = i;
            }
        }
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent shared = shadowOf(a).getNextStartedActivity();
        assertEquals(notes, shared.getComponent());
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The picture's own Uri is passed on as EXTRA_STREAM.
        assertEquals(uri, shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void weiboGetsTheFooteredPictureByItsSupportLevel() throws Exception {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // At versionCode 10351 Weibo takes the multi-message path, with text, link and image; at
        // 10350, further down, it takes the single-message path, which has no text.
        weibo.versionCode = 10351;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        ShareActivity a = open(picture());

        a.findViewById(R.id.weibo_button).performClick();
        Intent multi = shadowOf(a).getNextStartedActivity();
        assertEquals("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY", multi.getAction());
        assertEquals("com.sina.weibo", multi.getPackage());
        assertEquals(a.getString(R.string.share_title), multi.getStringExtra("_weibo_message_text"));
        assertEquals("http://app.example", multi.getStringExtra("_weibo_message_media"));
        byte[] image = multi.getByteArrayExtra("_weibo_message_image");
        Bitmap footered = BitmapFactory.decodeByteArray(image, 0, image.length);
        // The 40×40 picture comes back 640 wide and 752 tall: 752 − 640 = 112 rows beyond a
        // 640×640 square.
        assertEquals(640, footered.getWidth());
        assertEquals(752, footered.getHeight());

        weibo.versionCode = 10350;
        // Reinstalling the package lowers the version the next click reads.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        a.findViewById(R.id.weibo_button).performClick();
        Intent single = shadowOf(a).getNextStartedActivity();
        assertNull(single.getStringExtra("_weibo_message_text"));
        assertTrue(single.getByteArrayExtra("_weibo_message_image").length > 0);
    }

    @Test
    public void missingAppsOrPictureGiveTheAppsMessages() throws Exception {
        ShareActivity a = open(picture());
        a.findViewById(R.id.weibo_button).performClick();
        // Nothing is installed, so each button toasts its app's message and no activity starts.
        assertEquals(a.getString(R.string.please_setup_weibo), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.weixin_button).performClick();
        assertEquals(a.getString(R.string.error_weixin_not_registed), ShadowToast.getTextOfLatestToast());
        // The toasts are reset so that the mini-program assertion proves a new toast was shown,
        // not the WeChat button's earlier one.
        ShadowToast.reset();
        a.findViewById(R.id.weixin_mini_button).performClick();
        assertEquals(a.getString(R.string.error_weixin_not_registed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Without a data Uri there is no picture to load, so the screen toasts and finishes.
        ShareActivity none = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(a.getString(R.string.could_not_find_pic), ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    private static ShareActivity open(Uri uri) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).setData(uri);
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // awaitIdle keeps running queued work until the bitmap is set and at least one share
        // target is listed.
        TestSupport.awaitIdle(() -> a.bitmap != null && a.getAdapter().getItemCount() != 0);
        return a;
    }

    private static Uri picture() throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffc83c28);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 98, out);
        }
        return Uri.fromFile(f);
    }
}
