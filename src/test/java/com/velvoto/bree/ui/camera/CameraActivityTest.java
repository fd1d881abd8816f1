/*
 * Robolectric tests for the camera screen, which hosts CameraFragment and its CameraTextureView.
 * setUp registers a back camera as id 0 and a front camera as id 1. The first test hands the view
 * a surface, switches cameras, takes a shot and follows it to the editor; on the way it waits on
 * the view's handler thread, the main looper and AsyncTask's pool. The second test serves one
 * gallery picture from Gallery and follows the pick, crop and editor results, then opens About.
 */
package com.velvoto.bree.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.ui.AboutActivity;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.ui.camera.widget.CameraTextureView;
import com.velvoto.bree.ui.crop.CropImageActivity;
import com.velvoto.bree.ui.crop.utils.CropUtil;
import com.velvoto.bree.ui.editor.EditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    @Test
    public void previewSwitchAndShotOpenTheEditor() throws Exception {
        CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The update check runs on opening: the built-in constants (no fetch yet) name this version as the latest.
        assertNull(ShadowDialog.getLatestDialog());
        CameraFragment fragment = (CameraFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Opening the screen records guide_camera_front as seen. The guide is the fragment root's
        // last child, and clicking it hides it.
        assertTrue(Preferences.getInstance().getBoolean("guide_camera_front"));
        ViewGroup root = (ViewGroup) fragment.getView();
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertEquals(View.GONE, root.getChildAt(root.getChildCount() - 1).getVisibility());

        // Robolectric draws nothing, so the test hands the view its surface as the display would.
        CameraTextureView preview = (CameraTextureView) a.findViewById(R.id.camera_texture_view);
        // The 320×320 size is the surface size the view receives.
        preview.onSurfaceTextureAvailable(null, 320, 320);
        TestSupport.awaitIdle(() -> CameraController.getInstance().camera != null);
        // The front camera, id 1, opens first.
        assertEquals("front camera first", 1, ShadowCamera.getLastOpenedCameraId());
        a.findViewById(R.id.switch_button).performClick();
        // The test waits for camera 0 to open and for the switching flag to clear, so the shutter
        // is not pressed while the camera is still switching.
        TestSupport.awaitIdle(() -> ShadowCamera.getLastOpenedCameraId() == 0 && !preview.switchingCamera);

        // Robolectric's camera answers the shutter with a stand-in picture; once that shot is
        // written and handed on, the test hands the fragment a real one, as the camera's picture
        // callback does (both are written to the same cache file).
        a.findViewById(R.id.shutter_button).performClick();
        // The two loopers are idled twice, because work run on one can post further work to the
        // other.
        for (int i = 0; i < 2; i++) {
            shadowOf(preview.handlerThread.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waiting for the pool to drain ensures the first shot's file is written before the second
        // shot goes to the same cache file.
        TestSupport.awaitIdle(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the launches leaves only the editor launch made by the second shot.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A 60×40 shot reaches the editor as 40×40, the square of its shorter side.
        fragment.onPictureTaken(jpeg(60, 40), false);
        Intent[] editor = new Intent[1];
        TestSupport.awaitIdle(() -> (editor[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(EditorActivity.class.getName(), editor[0].getComponent().getClassName());
        Bitmap shot = BitmapFactory.decodeFile(editor[0].getData().getPath());
        assertEquals(40, shot.getWidth());
        assertEquals(40, shot.getHeight());
    }

    @Test
    public void galleryPictureIsCroppedIntoTheEditorAndAboutOpens() throws Exception {
        // The phone's gallery: one picture in the media store, whose thumbnail Robolectric gives.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
        CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ImageView thumbnail = (ImageView) a.findViewById(R.id.preview_image_view);
        // Polling continues until the thumbnail has been loaded from the 30×30 bitmap.
        TestSupport.awaitIdle(() -> thumbnail.getDrawable().getIntrinsicWidth() == 30);
        a.findViewById(R.id.preview_image_view).performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The pick intent names an output target through EXTRA_OUTPUT.
        assertTrue(pick.intent.hasExtra(MediaStore.EXTRA_OUTPUT));

        File picked = new File(a.getCacheDir(), "picked.jpg");
        // The picked file is sent to cropping with its Uri as the data and the temp_gallery_file
        // cache path as the target.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        String target = CropUtil.getCacheFile("temp_gallery_file").getPath();
        assertEquals(target, crop.intent.getStringExtra(CropUtil.BUNDLE_TEMP_FILE_PATH));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A successful crop opens the editor on that same temp path, so the crop result needs no
        // data intent.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(target, editor.getData().getPath());

        a.findViewById(R.id.about_button).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The phone's media store, holding one picture. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets one row whose three values fill the requested columns in order.
            // addRow throws if the projection does not have exactly three columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7L, 0, 1L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert, delete and update change nothing; the test only reads from the provider.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Builds solid-colour JPEG bytes of the given size, in the form the camera's picture callback
     * receives.
     */
    private static byte[] jpeg(int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff28a05a);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

}
