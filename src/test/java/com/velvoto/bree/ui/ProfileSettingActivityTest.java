/*
 * Tests the profile editing screen. The static helpers open it from settings, pick an image source
 * in its chooser dialog, and run the crop screen it starts. They also seed Fresco's memory cache
 * so saving counts the image as new, and press the toolbar's save item. The request codes tie the
 * steps together: 55 opens the profile from settings, 50 and 51 are the camera and gallery picks,
 * and 52 is the crop. The tests cover a full edit whose RESULT_OK flows back to settings, length
 * limits and refusals that keep the screen open, and a gallery pick that outlives recreation of
 * the screen.
 */
package com.velvoto.bree.ui;

import static com.velvoto.bree.ui.SettingActivityTest.openSettings;
import static com.velvoto.bree.TestSupport.await;
import static com.velvoto.bree.ui.crop.CropImageActivityTest.cropAndSave;
import static com.velvoto.bree.ui.crop.CropImageActivityTest.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.ui.crop.utils.CropUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    static ProfileSettingActivity openProfile(SettingActivity settings) {
        // Tapping the user row starts the profile screen for a result, and request code 55 marks
        // that result.
        settings.findViewById(R.id.user_info).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(55, opened.requestCode);
        return Robolectric.buildActivity(ProfileSettingActivity.class, opened.intent).setup().get();
    }

    /** Taps view and picks item which (0 camera, 1 gallery) of the image source dialog. */
    static ShadowActivity.IntentForResult pick(ProfileSettingActivity profile, int view, int which) {
        profile.findViewById(view).performClick();
        // The latest dialog is the image-source chooser, whose first two items must be camera and
        // gallery in that order.
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        assertEquals("拍照", list.getAdapter().getItem(0));
        assertEquals("从相册选择", list.getAdapter().getItem(1));
        // Clicks the item at position which, using which as its id too; getChildAt needs the list
        // to have laid out that row.
        list.performItemClick(list.getChildAt(which), which, which);
        // Returns the camera or gallery intent the choice started, with its request code.
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    /** Runs the crop screen the profile screen started (52) and hands its result back. */
    static void crop(ProfileSettingActivity profile) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(52, started.requestCode);
        // cropAndSave runs the crop screen on the intent and returns its result code, which goes
        // back with no data intent.
        shadowOf(profile).receiveResult(started.intent, cropAndSave(started.intent), null);
    }

    /**
     * saveProfile counts an image as new when Fresco holds it decoded. Fresco's decode needs native
     * code Robolectric lacks, so the test puts the shown bitmap in the cache as the drawee would.
     */
    static void shown(File file) {
        // The 8 by 8 bitmap's content does not matter, and the release callback does nothing.
        CloseableImage image = new CloseableStaticBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                bitmap -> { }, ImmutableQualityInfo.FULL_QUALITY, 0);
        // The key is built from the file URI the same way an image request for that file is keyed,
        // so a lookup for the file finds this entry.
        ImagePipelineFactory.getInstance().getBitmapMemoryCache().cache(
                DefaultCacheKeyFactory.getInstance().getBitmapCacheKey(ImageRequest.fromUri(Uri.fromFile(file))),
                CloseableReference.of(image));
    }

    static void save(ProfileSettingActivity profile) {
        ((Toolbar) profile.findViewById(R.id.profile_setting_toolbar)).getMenu().performIdentifierAction(R.id.finish, 0);
    }

    static EditText input(ProfileSettingActivity profile, int id) {
        return (EditText) profile.findViewById(id);
    }

    @Test
    public void profileEditedFromSettingsIsSavedAndShown() throws Exception {
        TestSupport.signIn("阿梅");
        SettingActivity settings = openSettings();
        ProfileSettingActivity profile = openProfile(settings);

        ShadowActivity.IntentForResult gallery = pick(profile, R.id.profile_setting_avatar, 1);
        assertEquals(51, gallery.requestCode);
        File picked = writeJpeg(new File(App.getContext().getCacheDir(), "picked.jpg"));
        // The gallery result carries the picked file's URI as its data.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(profile);
        // The crop wrote the avatar into avatarFile, so that file is marked as shown.
        shown(profile.avatarFile);

        ShadowActivity.IntentForResult camera = pick(profile, R.id.profile_setting_background, 0);
        assertEquals(50, camera.requestCode);
        // EXTRA_OUTPUT names the file the camera would write, and the test writes a JPEG there
        // instead.
        writeJpeg(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // A camera result has no data, since the picture is already in the output file.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(profile);
        shown(profile.backgroundFile);

        input(profile, R.id.profile_setting_name_input).setText("阿梅二号");
        input(profile, R.id.profile_setting_description_input).setText("爱拍照");
        save(profile);
        // Saving completes later, so the test polls until the screen finishes.
        await(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        UserBean user = AuthStore.getInstance().getCurrentUser();
        assertEquals("阿梅二号", user.getName());
        // Both uuids are filled in only after the uploaded images are accepted.
        assertNotNull(user.getAvatar_uuid());
        assertNotNull(user.getBackground_uuid());

        // Returns the profile result to settings, which then shows the current user's name and
        // description.
        shadowOf(settings).receiveResult(profile.getIntent(), Activity.RESULT_OK, null);
        assertEquals("阿梅二号", ((TextView) settings.findViewById(R.id.name_view)).getText().toString());
        assertEquals("简介：爱拍照", ((TextView) settings.findViewById(R.id.description_view)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void limitsUnchangedProfileAndServerRefusal() throws Exception {
        TestSupport.signIn("阿梅");
        ProfileSettingActivity profile = openProfile(openSettings());

        input(profile, R.id.profile_setting_name_input).setText("一二三四五六七八九十多");
        // Eleven characters are typed and the first ten are kept, with a toast.
        assertEquals("一二三四五六七八九十", input(profile, R.id.profile_setting_name_input).getText().toString());
        assertEquals("昵称最多10个字", ShadowToast.getTextOfLatestToast());
        // Builds a string of 71 copies of one character, one over the limit.
        String seventyOne = new String(new char[71]).replace('\0', '字');
        input(profile, R.id.profile_setting_description_input).setText(seventyOne);
        assertEquals(70, input(profile, R.id.profile_setting_description_input).length());
        assertEquals("简介最多70个字", ShadowToast.getTextOfLatestToast());

        // A name with spaces around the signed-in name and an empty description count as
        // unchanged, so the screen stays open.
        input(profile, R.id.profile_setting_name_input).setText(" 阿梅 ");
        input(profile, R.id.profile_setting_description_input).setText("");
        save(profile);
        assertEquals("资料没有修改", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());

        // An avatar the server cannot read: its message is shown and the screen stays.
        Files.write(profile.avatarFile.toPath(), "not an image".getBytes());
        shown(profile.avatarFile);
        save(profile);
        await(() -> "图片无法识别".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(profile.isFinishing());
        // No fragment remains attached after the refusal.
        assertTrue(profile.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void pendingPickSurvivesRecreation() throws Exception {
        TestSupport.signIn("阿梅");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileSettingActivity.start(host);
        // The controller is kept so the same screen can be recreated below.
        ActivityController<ProfileSettingActivity> controller = Robolectric.buildActivity(
                ProfileSettingActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup();
        // The gallery is picked for the background, and its result is not delivered before
        // recreation.
        pick(controller.get(), R.id.profile_setting_background, 1);

        // The system may recreate the screen while the gallery is in front.
        ProfileSettingActivity profile = controller.recreate().get();
        File picked = writeJpeg(new File(App.getContext().getCacheDir(), "picked.jpg"));
        // Delivers the gallery result directly, with request code 51, to the recreated screen.
        profile.onActivityResult(51, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The crop targets backgroundFile, which shows the pending background target survived
        // recreation.
        assertEquals(profile.backgroundFile.getPath(), crop.getStringExtra(CropUtil.BUNDLE_TEMP_FILE_PATH));
    }
}
