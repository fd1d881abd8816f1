/*
 * Exercises the crop screen under Robolectric. Shared helpers write a 400x300 JPEG, open
 * CropImageActivity on an intent and wait until its decode and layout settle, and fire toolbar
 * items by id. The gallery test follows CropUtil from the chooser result to the crop screen. It
 * holds the decode back until the window is focused and laid out, then checks the square crop
 * window before and after a turn, and checks the saved size. The last test checks that the screen
 * closes with a toast when the intent has no source or no output.
 */
package com.velvoto.bree.ui.crop;

import static com.velvoto.bree.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.Toolbar;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.ui.crop.utils.CropUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** A 400x300 JPEG, as a camera or gallery would leave it. */
    public static File writeJpeg(File file) throws Exception {
        // try-with-resources closes the stream, so the JPEG is fully on disk before any caller
        // decodes it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the size matters to the tests. The pixels stay as the new bitmap leaves them,
            // and 90 is the JPEG quality.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Runs the activity through its setup lifecycle, then blocks until the load task has finished
     * and the crop view has a layout with none pending. Only then does a crop window read by the
     * caller belong to this picture.
     */
    static CropImageActivity load(Intent cropIntent) throws Exception {
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // The cropper keeps its crop window in static fields, so wait for the layout that sets it
        // for this picture.
        await(() -> activity.loadTask.getStatus() == AsyncTask.Status.FINISHED
                && activity.cropView.isLaidOut() && !activity.cropView.isLayoutRequested());
        // Lets main-looper messages due within the next 50 ms run, so work posted by that layout
        // is done before the activity is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return activity;
    }

    /**
     * Performs the toolbar menu action for the item id as a tap would, with flags 0. The toolbar
     * menu must already be inflated, so call this only on a loaded activity.
     */
    static void menu(CropImageActivity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /** Opens the crop screen on cropIntent, taps save and returns its result code. */
    public static int cropAndSave(Intent cropIntent) throws Exception {
        CropImageActivity activity = load(cropIntent);
        menu(activity, R.id.menu_crop_image_save);
        // The result code is read only after the activity is finishing, so the save has had its
        // turn to set it.
        await(activity::isFinishing);
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void galleryPickIsCroppedRotatedAndSavedSquare() throws Exception {
        File picked = writeJpeg(new File(App.getContext().getCacheDir(), "picked.jpg"));
        File output = CropUtil.getCacheFile("crop_test_output");

        // The gallery pick as CropUtil drives it: chooser (51), then the crop screen (52).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // handleActivityResult is given the host activity directly, so no fragment or listener is
        // passed here.
        CropUtil cropUtil = new CropUtil(null);
        cropUtil.startGalleryCrop(host, output);
        // The chooser must have been started for result with request 51 before its result is fed
        // back.
        assertEquals(51, shadowOf(host).getNextStartedActivityForResult().requestCode);
        // Returns true when it handles request 51 with RESULT_OK and the picked file's Uri. The
        // crop screen it starts is read from the host below.
        assertTrue(cropUtil.handleActivityResult(host, 51, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked))));
        // The window has focus and is laid out before the picture is decoded, and focus does not change after.
        List<Runnable> decodes = new ArrayList<>();
        // AsyncTask work is captured into the list instead of running, so the decode cannot start
        // before focus and layout arrive.
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(activity.hasWindowFocus() && activity.cropView.isLaidOut());
        // Puts the default executor back before the captured decode runs, so later tasks run
        // normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // The first captured task is run by hand, now that the window is focused and laid out.
        decodes.get(0).run();
        await(() -> activity.loadTask.getStatus() == AsyncTask.Status.FINISHED
                && !activity.cropView.isLayoutRequested());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        // Square crop window, centred on the 400x300 picture; after a turn it sits on the 300x400 one.
        RectF crop = activity.cropView.getActualCropRect();
        // Width and height may differ by at most 1 px.
        assertEquals(crop.width(), crop.height(), 1f);
        // On 400x300 the height limits the square, so it touches the top and is inset at the left.
        // If it spans the full height, left is (400-300)/2 = 50.
        assertTrue(crop.left > 0 && crop.top == 0);
        menu(activity, R.id.menu_crop_image_rotate);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        crop = activity.cropView.getActualCropRect();
        // After a quarter turn the picture is 300x400, so the square now touches the left edge and
        // is inset from the top.
        assertTrue(crop.left == 0 && crop.top > 0);
        menu(activity, R.id.menu_crop_image_save);
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is read, which fills outWidth and outHeight without decoding pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(output.getPath(), bounds);
        // The saved crop is a square whose side equals the screen width.
        assertEquals(App.getScreenWidth(), bounds.outWidth);
        assertEquals(App.getScreenWidth(), bounds.outHeight);
    }

    @Test
    public void cropWithoutSourceOrOutputCloses() throws Exception {
        // The intent has no data Uri, so the screen has no source to load.
        Intent noSource = new Intent(App.getContext(), CropImageActivity.class);
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, noSource).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("没有找到图片", ShadowToast.getTextOfLatestToast());

        // This intent carries a source Uri but no output, which is the case checked here.
        Intent noOutput = new Intent(App.getContext(), CropImageActivity.class).setData(Uri.parse("file:///nowhere.jpg"));
        activity = Robolectric.buildActivity(CropImageActivity.class, noOutput).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("无法保存裁剪结果", ShadowToast.getTextOfLatestToast());
    }
}
