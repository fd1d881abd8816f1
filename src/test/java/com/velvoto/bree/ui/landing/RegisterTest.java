/*
 * Drives the three-step registration of the landing screen: a profile with a name and a cropped
 * avatar, then mobile and password, then the captcha. The full test picks an album picture through
 * a popup menu, feeds the chooser's result back, runs the crop activity by hand and returns its
 * result, then registers and checks that HomeActivity starts with the name and an avatar uuid in
 * AuthStore. The other tests open a later step directly with the bundle the step before would pass
 * (profile(), step2()). They check that errors appear as the text of the main or captcha button
 * and that a captcha resend waits for the countdown tied to the activity's send time. picture()
 * writes the JPEG that stands as the album, camera and avatar input.
 */
package com.velvoto.bree.ui.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.tools.FragmentUtil;
import com.velvoto.bree.ui.crop.CropImageActivity;
import com.velvoto.bree.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private Landing landing;

    @Before
    public void setUp() throws Exception {
        landing = new Landing();
        // With no fragment shown yet, this clicks the activity's register button and opens step 1.
        landing.click(R.id.register_button);
    }

    @Test
    public void registerOpensHome() throws Exception {
        // step 1: a name and an avatar from the album, cropped
        landing.click(R.id.avatar_container);
        // Chooses the album entry of the popup menu that the avatar click opened.
        pickMenuItem("从相册选择");
        IntentForResult album = shadowOf(landing.activity).getNextStartedActivityForResult();
        // The album is opened through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());
        File picture = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg"));
        // The picked file comes back as the result's data URI.
        shadowOf(landing.activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop();
        // Once an avatar is set, the hint changes to the change-avatar text.
        assertEquals(landing.activity.getString(R.string.register_change_avatar), landing.text(R.id.avatar_hint));
        landing.type(R.id.nickname_input, "阿梅").click(R.id.main_button);

        // step 2: mobile and password send the captcha
        String mobile = TestSupport.newMobile();
        // A valid mobile and password send the captcha and move the flow to step 3.
        landing.type(R.id.phone_input, mobile).type(R.id.password_input, "secret1").click(R.id.main_button);
        assertTrue(Landing.await(() -> landing.fragment() instanceof Register3CaptchaFragment));

        // step 3: the captcha makes the account
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The "new" kind is the captcha issued for registration; in step 3 the submit is
        // captcha_button, not main_button.
        landing.type(R.id.captcha_input, TestSupport.server().lastCaptcha("new", mobile)).click(R.id.captcha_button);
        Intent[] next = new Intent[1];
        // Polls until an activity starts, keeping its intent in the array for the checks below.
        assertTrue(Landing.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("阿梅", AuthStore.getInstance().getCurrentUser().getName());
        // A stored avatar uuid shows the avatar went along with the account.
        assertNotNull(AuthStore.getInstance().getCurrentUser().getAvatar_uuid());
    }

    @Test
    public void avatarFromTheCamera() throws Exception {
        landing.click(R.id.avatar_container);
        pickMenuItem("拍照");
        // Gives the camera intent half a second of looper time to be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        IntentForResult camera = shadowOf(landing.activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera app writes the photo where it was told and answers without data
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the photo to the path given in EXTRA_OUTPUT, which is where the fragment looks
        // for it.
        picture(new File(output.getPath()));
        // A camera answers with null data, so the fragment has to use the output path it chose.
        shadowOf(landing.activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop();
        assertEquals(landing.activity.getString(R.string.register_change_avatar), landing.text(R.id.avatar_hint));
    }

    @Test
    public void profileNeedsNameAndAvatar() throws Exception {
        // With an empty name the name error comes first, before any avatar check.
        landing.click(R.id.main_button);
        assertEquals(landing.activity.getString(R.string.register_name_invalid), landing.text(R.id.main_button));
        landing.type(R.id.nickname_input, "阿梅");
        // A name restores the next-step label.
        assertEquals(landing.activity.getString(R.string.next_step), landing.text(R.id.main_button));
        landing.click(R.id.main_button);
        // Without an avatar the press still fails, and the flow stays on step 1.
        assertEquals(landing.activity.getString(R.string.register_avatar_invalid), landing.text(R.id.main_button));
        assertTrue(landing.fragment() instanceof Register1ProfileFragment);
    }

    @Test
    public void mobileAndPasswordRules() throws Exception {
        // Opens step 2 directly, with the profile bundle.
        step2();
        // The checks run in order: an empty phone, then an empty password, then five characters as
        // too short.
        landing.type(R.id.password_input, "secret1").click(R.id.main_button);
        assertEquals(landing.activity.getString(R.string.landing_phone_number_invalid), landing.text(R.id.main_button));
        landing.type(R.id.phone_input, TestSupport.newMobile()).type(R.id.password_input, "").click(R.id.main_button);
        assertEquals(landing.activity.getString(R.string.landing_password_invalid), landing.text(R.id.main_button));
        landing.type(R.id.password_input, "12345").click(R.id.main_button);
        assertEquals(landing.activity.getString(R.string.landing_password_too_short), landing.text(R.id.main_button));

        // a mobile the server already knows: its message stands on the button
        String taken = TestSupport.newMobile();
        // Registers another mobile first, so the server already knows it.
        TestSupport.register(taken, "secret1", "阿兰");
        landing.type(R.id.phone_input, taken).type(R.id.password_input, "secret1").click(R.id.main_button);
        // The server's refusal replaces the button text, and the flow stays on step 2.
        assertTrue(Landing.await(() -> "该手机号已注册".equals(landing.text(R.id.main_button))));
        assertTrue(landing.fragment() instanceof Register2MobileFragment);
    }

    @Test
    public void captchaResendAfterCountdownAndWrongCaptcha() throws Exception {
        // step 3 as step 2 leaves it, just after a send (the server has sent nothing to this mobile)
        String mobile = TestSupport.newMobile();
        // A send time of now starts a countdown as soon as step 3 opens.
        landing.activity.setCaptchaSendTime(System.currentTimeMillis());
        // The profile bundle plus the mobile and password, as step 2 passes them on.
        Bundle bundle = profile();
        bundle.putString("bundle_register_mobile", mobile);
        bundle.putString("bundle_register_password", "secret1");
        FragmentUtil.replaceFragment(landing.activity.getSupportFragmentManager(), new Register3CaptchaFragment(), bundle, true, true);
        // Idling runs the transaction, so step 3 is shown before its button is read.
        shadowOf(Looper.getMainLooper()).idle();

        // an empty field resends only once the countdown is over
        String seconds = String.format(landing.activity.getString(R.string.landing_re_get_captcha_after_time), 0).substring(1);
        // Compares only the ending shared by every remaining count, as in the forgot-password
        // test.
        assertTrue(landing.text(R.id.captcha_button).endsWith(seconds));
        // With an empty field and the countdown running, a press sends nothing, as the null
        // captcha a second later confirms.
        landing.click(R.id.captcha_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(TestSupport.server().lastCaptcha("new", mobile));
        // Setting the send time 60000 ms back ends the countdown, so one second of looper time
        // brings the resend label.
        landing.activity.setCaptchaSendTime(System.currentTimeMillis() - 60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(landing.activity.getString(R.string.landing_re_get_captcha), landing.text(R.id.captcha_button));
        landing.click(R.id.captcha_button);
        // The resend restarts the countdown, after which the server holds a captcha for this
        // mobile.
        assertTrue(Landing.await(() -> landing.text(R.id.captcha_button).endsWith(seconds)));
        String captcha = TestSupport.server().lastCaptcha("new", mobile);
        assertNotNull(captcha);

        // a wrong captcha: the server's message, no account
        landing.type(R.id.captcha_input, captcha.substring(1) + (captcha.charAt(0) == '9' ? '0' : '9')).click(R.id.captcha_button);
        // The wrong code comes back as the server's message shown in the view tree.
        assertTrue(Landing.await(() -> Landing.shows(landing.activity, "验证码错误")));
        assertTrue(landing.fragment() instanceof Register3CaptchaFragment);
        // No account is signed in after the failed captcha.
        assertNull(AuthStore.getInstance().getTicket());
    }

    /** Step 2 opened as step 1 opens it. */
    private void step2() throws Exception {
        // Arguments built by profile() stand where step 1 would pass its own.
        FragmentUtil.replaceFragment(landing.activity.getSupportFragmentManager(), new Register2MobileFragment(), profile(), true, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What step 1 hands on: a name and the avatar's path. */
    private static Bundle profile() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_register_name", "阿梅");
        // The avatar path points at a JPEG written into the cache directory.
        bundle.putString("bundle_register_avatar_path", picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg")).getPath());
        return bundle;
    }

    /** Runs the crop screen the fragment opened, saves the square and hands its answer back. */
    private void crop() throws Exception {
        // Idling lets the fragment start the crop activity, which is then read as the next
        // started-for-result intent.
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult crop = shadowOf(landing.activity).getNextStartedActivityForResult();
        // The crop activity is built from the fragment's own intent, so it works on the same
        // source and output.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The loading dialog fragment disappears once the image has loaded, and only then can
        // saving begin.
        assertTrue(Landing.await(() -> cropper.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment") == null));
        // Triggers save by passing the toolbar's save item to the menu handler.
        cropper.onMenuItemClick(((Toolbar) cropper.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_crop_image_save));
        // Saving ends by finishing the crop activity.
        assertTrue(Landing.await(cropper::isFinishing));
        // Forwards the crop activity's result code with null data to the landing activity, as if
        // the activity had returned.
        shadowOf(landing.activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), null);
        // Idling runs the fragment's handling of that result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File picture(File file) throws Exception {
        // A 400 by 300 bitmap filled red and saved as JPEG at quality 90; it is not square, so the
        // crop has to cut it.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Try-with-resources closes the stream before the file is read.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Clicks an item of the popup menu on show. */
    private static void pickMenuItem(String title) throws Exception {
        // Reaches WindowManagerGlobal by reflection to list the root views of every window, then
        // takes the last one as the popup.
        Object windows = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.callInstanceMethod(windows, "getWindowViews");
        ListView list = find(views.get(views.size() - 1));
        // Clicks each item whose text equals the title, passing the child at the same index as the
        // clicked view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(title)) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
            }
        }
        // Idling runs whatever the item click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and returns the first ListView, or null if the tree has none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ListView list = find(((android.view.ViewGroup) v).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
