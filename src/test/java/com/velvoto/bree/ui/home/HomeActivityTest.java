/*
 * Robolectric tests of the home screen. They cover reaching it from the splash and upgrade
 * screens, swiping and going back between its pages, taking or picking a picture for the publish
 * page, the camera error dialog, and the feed and notification badges. PhoneCamera replaces
 * Camera, so the camera fragment opens, focuses and shoots without hardware; its static broken
 * flag makes open throw. Tests sign in through TestSupport, and most open the screen with openHome
 * so the fetched constants exist first. They then drive it with clicks, drags and back presses,
 * and either advance the main looper with settle or poll with await until asynchronous work lands.
 */
package com.velvoto.bree.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.service.ConfigService;
import com.velvoto.bree.service.PublishService;
import com.velvoto.bree.ui.DatabaseUpgradeActivity;
import com.velvoto.bree.ui.SchemeActivity;
import com.velvoto.bree.ui.SplashActivity;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.ui.camera.widget.SquareCameraView;
import com.velvoto.bree.ui.crop.CropImageActivity;
import com.velvoto.bree.ui.crop.utils.CropUtil;
import com.velvoto.bree.ui.home.utils.HomeBackStack.StackName;
import com.velvoto.bree.ui.home.utils.SwipeLayoutController;
import com.velvoto.bree.view.widget.swipelayout.SwipeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Installs PhoneCamera as Camera's shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeActivityTest.PhoneCamera.class)
public class HomeActivityTest {
    /** The phone's camera: focuses at once and shoots a 40x30 JPEG; fails to open while broken. */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        /**
         * Static because the shadowed open is static; setUp resets it before each test, so only a
         * test that sets it sees a failing camera.
         */
        static boolean broken;

        @Implementation
        protected static Camera open(int cameraId) {
            // Throwing here is what leads the camera fragment to its error dialog in
            // cameraThatCannotOpenShowsTheErrorDialogOnce.
            if (broken) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open(cameraId);
        }

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Reports success synchronously, so anything waiting for focus continues inside the
            // same call.
            callback.onAutoFocus(true, null);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A 40x30 frame is not square, so the square bitmap the shutter test finds must have
            // been cut or scaled from it downstream.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Only the JPEG callback runs, with a null camera; the shutter and raw callbacks are
            // never invoked.
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /**
     * Kept so tearDown can wind the activity down; it stays null in the splash test, which never
     * calls openHome.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        // Resets shared app state, repairs the camera and registers exactly one camera, id 0, with
        // default info, so every test starts from the same device.
        TestSupport.reset();
        PhoneCamera.broken = false;
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    /** Unregisters the screen from the bus and the broadcasts, which outlive a test. */
    @After
    public void tearDown() {
        if (home != null) {
            // The null check skips tests that never opened home.
            home.pause().stop().destroy();
        }
    }

    /** Signed in, with the server's constants stored (as after the splash), so no update dialog. */
    private HomeActivity openHome() throws Exception {
        // Runs ConfigService's fetch inline on the test thread, so the constants are stored before
        // the activity below is created.
        Robolectric.buildIntentService(ConfigService.class, new Intent().setAction("ConfigService.ACTION_FETCH_CONSTANT"))
                .create().handleIntent();
        // setup() takes the activity through create, start, resume and visible in one call.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        return home.get();
    }

    /** A finger moving by (dx, dy) from the middle of the camera within 120 ms. */
    private static void drag(HomeActivity activity, float dx, float dy) {
        // All events share the down time t, so they read as one gesture.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
        // Five MOVE events 20 ms apart split the distance evenly; for dx=150 the x positions are
        // 190, 220, 250, 280 and 310.
        for (int i = 1; i <= 5; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 160 + dx * i / 5, 200 + dy * i / 5, 0));
        }
        // UP lands at the full offset 120 ms after DOWN, which makes the drag a short, fast fling.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 160 + dx, 200 + dy, 0));
        // Lets the swipe animation finish before the caller asserts on the back stack or the
        // surface position.
        settle();
    }

    /**
     * Polls the condition; on each miss it sleeps 25 ms of real time for background threads and
     * advances the main looper 25 ms for posted work.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            // Fails once 2400 rounds have passed, which is about 60 s of both real and looper
            // time.
            assertTrue("timed out", i < 2400);
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private static void settle() {
        // Advances only the main looper's clock by 2 s and runs what falls due; it does not wait
        // for other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The device hands the preview its surface; waits until the camera is set up. */
    private static void startCamera(HomeActivity activity) throws InterruptedException {
        SquareCameraView cameraView = activity.findViewById(R.id.home_camera_view);
        // Calls the texture listener directly with a 320x320 surface, which starts the camera
        // setup.
        cameraView.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 320);
        CameraFragment camera = activity.swipeLayoutController.cameraFragment;
        // The camera is ready once the controller has chosen a picture size; the error flag lets
        // the broken-camera test finish here as well.
        await(() -> CameraController.getInstance().pictureSize != null || camera.errorDialogShown);
        // Drains the view's camera thread first, then the main looper, so work the camera thread
        // posted back to the main thread also runs.
        shadowOf(cameraView.handlerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashWithStoredTicketAndUpgradeScreenOpenHome() throws Exception {
        // A stored ticket means the splash goes straight to home instead of to sign-in.
        TestSupport.signIn("阿梅");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("ConfigService.ACTION_FETCH_CONSTANT", service.getAction());
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // consumes what it returns, so a second call would lose it.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());

        // The database upgrade screen also ends at home.
        Robolectric.buildActivity(DatabaseUpgradeActivity.class).setup();
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void swipesBetweenCameraNotifyFeedAndSelf() throws Exception {
        TestSupport.signIn("阿梅");
        HomeActivity activity = openHome();
        SwipeLayoutController c = activity.swipeLayoutController;
        View surface = c.swipeLayout.getSurfaceView();
        // Home opens on the camera page, with the camera fragment resumed and on top of the back
        // stack.
        assertTrue(c.cameraFragment.isResumed());
        assertEquals(StackName.Camera, c.backStack.peek());
        // the contacts upload starts with home
        assertEquals("com.velvoto.bree.service.UploadContactService",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // A 150-pixel drag to the right opens the notify page and slides the surface fully right,
        // so its left edge equals its width.
        drag(activity, 150, 0);
        assertEquals(StackName.Notify, c.backStack.peek());
        assertEquals(surface.getWidth(), surface.getLeft());
        // Back from notify returns to the camera page.
        activity.onBackPressed();
        settle();
        assertEquals(StackName.Camera, c.backStack.peek());

        // The nearby button opens the feed, sliding the surface a full width to the left.
        activity.findViewById(R.id.home_camera_nearby_button).performClick();
        settle();
        assertEquals(StackName.Feed, c.backStack.peek());
        assertEquals(-surface.getWidth(), surface.getLeft());
        activity.onBackPressed();
        settle();

        // A 150-pixel drag upward opens the own page and lifts the surface above the top edge.
        drag(activity, 0, -150);
        assertEquals(StackName.Self, c.backStack.peek());
        assertTrue(surface.getTop() < 0);
        assertEquals(View.VISIBLE, c.publishButton.getVisibility());
        // From the own page, the publish button returns to the camera and closes the layout; the
        // avatar then reopens the own page.
        c.publishButton.performClick();
        settle();
        assertEquals(StackName.Camera, c.backStack.peek());
        assertEquals(SwipeLayout.Status.Close, c.swipeLayout.getOpenStatus());
        c.avatarView.performClick();
        settle();
        assertEquals(StackName.Self, c.backStack.peek());
    }

    @Test
    public void backClosesTheOpenPageThenExitsOnTwoQuickPresses() throws Exception {
        TestSupport.signIn("阿梅");
        HomeActivity activity = openHome();
        SwipeLayoutController c = activity.swipeLayoutController;
        // The swipe command opens the feed without any touch; the first back only closes it, so no
        // toast has been shown yet.
        c.handleSwipeCommand("swipe_to_nearby");
        settle();
        activity.onBackPressed();
        settle();
        assertEquals(StackName.Camera, c.backStack.peek());
        assertEquals(SwipeLayout.Status.Close, c.swipeLayout.getOpenStatus());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // On the camera page, back shows the exit toast and records the press time instead of
        // finishing.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // more than 2 s later it counts as a first press again
        ReflectionHelpers.setField(activity, "lastBackPressTime", System.currentTimeMillis() - 2100);
        // Because the stored time is 2100 ms old, past the 2 s window, this press counts as a
        // first press and only shows the toast again.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes within 2 s of the previous one, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shutterTakesSquarePictureForThePublishPage() throws Exception {
        TestSupport.signIn("阿梅");
        HomeActivity activity = openHome();
        SwipeLayoutController c = activity.swipeLayoutController;
        // The shutter needs an opened camera, so the surface is handed over first.
        startCamera(activity);
        activity.findViewById(R.id.home_camera_shutter_button).performClick();
        // The publish page appears asynchronously after the shot, so the test polls for it instead
        // of settling once.
        await(() -> c.publishFragment != null && c.publishFragment.isResumed());
        Bitmap bitmap = PublishService.getTempPublishBean().getSquareBitmap();
        // The 40x30 shot arrives as a square exactly as wide as the display.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, bitmap.getWidth());
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
        assertEquals(StackName.Publish, c.backStack.peek());

        // leaving with text asks first; 退出 goes back to the camera
        c.publishFragment.editor.getEditText().setText("今天天气不错");
        // With text in the editor, back shows a confirm dialog and leaves the stack on Publish.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(StackName.Publish, c.backStack.peek());
        // The positive button leaves the page: the camera resumes and the exit-dialog flag is
        // cleared.
        dialog.findViewById(R.id.dialog_button_positive).performClick();
        settle();
        assertEquals(StackName.Camera, c.backStack.peek());
        assertTrue(c.cameraFragment.isResumed());
        assertFalse(activity.exitDialogShowing);
    }

    @Test
    public void albumPictureOpensThePublishPage() throws Exception {
        TestSupport.signIn("阿梅");
        HomeActivity activity = openHome();
        // The album button starts a chooser and expects a result.
        activity.findViewById(R.id.home_camera_album_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // Paused, as it would be behind the chooser, so the results below arrive to a paused
        // activity.
        home.pause();
        // Returning a content URI makes home start the crop screen for a result, passing the temp
        // file path as an extra.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // the crop screen leaves its square where it was told to
        try (FileOutputStream out = new FileOutputStream(crop.intent.getStringExtra(CropUtil.BUNDLE_TEMP_FILE_PATH))) {
            // A 60x60 square, so a final width of 60 shows the publish page took the cropped file.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Only after resuming does the publish page appear, so the test awaits it.
        home.resume();
        SwipeLayoutController c = activity.swipeLayoutController;
        await(() -> c.publishFragment != null && c.publishFragment.isResumed());
        assertEquals(60, PublishService.getTempPublishBean().getSquareBitmap().getWidth());
        assertEquals(StackName.Publish, c.backStack.peek());
    }

    @Test
    public void cameraThatCannotOpenShowsTheErrorDialogOnce() throws Exception {
        TestSupport.signIn("阿梅");
        HomeActivity activity = openHome();
        // Broken only after home is open, so the failure happens when startCamera hands over the
        // surface.
        PhoneCamera.broken = true;
        startCamera(activity);
        Dialog dialog = activity.swipeLayoutController.cameraFragment.errorDialogBuilder.dialog;
        assertTrue(dialog.isShowing());
        assertEquals("无法打开相机，请在设置中允许使用相机",
                ((TextView) dialog.findViewById(R.id.dialog_message_textview)).getText().toString());
        dialog.dismiss();
        // A later server-died error from the controller does not bring the dismissed dialog back.
        CameraController.getInstance().onError(Camera.CAMERA_ERROR_SERVER_DIED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** Signed in, with one post of another user in the feed and one like on the own post. */
    private static void signInWithFeedAndNotification() throws Exception {
        // Registers a second user and signs in the main one, so the main user's feed has another
        // user's post and one like notification.
        TicketBean other = TestSupport.register(TestSupport.newMobile(), "secret1", "小明");
        TicketBean me = TestSupport.signIn("阿梅");
        Posts.publish(other.getTicket(), 0x3366CC);
        String mine = Posts.publish(me.getTicket(), 0xCC6633);
        // The second user likes the main user's post, with the ticket encoded by TestSupport.enc
        // for the query string.
        TestSupport.call("v1/post/like?token=" + TestSupport.enc(other.getTicket()), "post_uuid=" + mine);
    }

    @Test
    public void badgesShowTheServersFeedAndNotificationCounts() throws Exception {
        signInWithFeedAndNotification();
        HomeActivity activity = openHome();
        CameraFragment camera = activity.swipeLayoutController.cameraFragment;
        // Both badges appear only after the server's counts arrive, so the test polls.
        await(() -> camera.feedBadge.getVisibility() == View.VISIBLE && camera.notifyBadge.getVisibility() == View.VISIBLE);
        // One like gives a notification badge of 1, and the other user's single post gives a feed
        // count of 1.
        assertEquals("1", camera.notifyBadge.getText().toString());
        assertEquals(1, camera.feedCount);
    }

    @Test
    public void nearbyLinkFromTheOwnPageThenBackLeavesTheCameraPageWhole() throws Exception {
        signInWithFeedAndNotification();
        HomeActivity activity = openHome();
        SwipeLayoutController c = activity.swipeLayoutController;
        CameraFragment camera = c.cameraFragment;
        c.avatarView.performClick();
        settle();
        assertEquals(StackName.Self, c.backStack.peek());

        // The scheme screen turns the nearby link into an intent for home, which is then delivered
        // to the running activity as a new intent.
        Robolectric.buildActivity(SchemeActivity.class, new Intent().putExtra("SchemeActivity.INTENT_URL", "xiu://nearby")).setup();
        home.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        settle();
        // The link opens the feed even from the own page, and back from there lands on the camera.
        assertEquals(StackName.Feed, c.backStack.peek());
        activity.onBackPressed();
        settle();
        assertEquals(StackName.Camera, c.backStack.peek());
        // After that round trip, every camera-page button and the avatar must be visible again,
        // and both badges must come back.
        for (int button : new int[]{R.id.home_camera_nearby_button, R.id.home_camera_album_button,
                R.id.home_camera_shutter_button, R.id.home_avatar_view}) {
            assertEquals(View.VISIBLE, activity.findViewById(button).getVisibility());
        }
        await(() -> camera.feedBadge.getVisibility() == View.VISIBLE && camera.notifyBadge.getVisibility() == View.VISIBLE);
    }
}
