/*
 * Tests the activity that receives pictures from other apps. A sent or viewed image is passed to
 * CropImageActivity for a result, and a successful crop opens EditorActivity on the cropped cache
 * file before the receiver finishes. A send with no stream shows a toast and opens nothing, and a
 * cancelled crop also ends with nothing opened. The crop runs in a real CropImageActivity, so the
 * editor's file is its actual square output.
 */
package com.velvoto.bree.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ReceiveIntentActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void sentPictureIsCroppedIntoTheEditor() throws Exception {
        // EXTRA_STREAM points at a 60 by 40 PNG, so the square check at the end shows that
        // cropping took place.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, picture(60, 40));
        ReceiveIntentActivity receive = Robolectric.buildActivity(ReceiveIntentActivity.class, send).setup().get();
        IntentForResult crop = shadowOf(receive).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Clears the recorded starts so the next started activity read below is the editor.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The crop view's first child is the ImageView that shows the picture.
        ImageView shown = (ImageView) ((ViewGroup) cropper.findViewById(R.id.crop_view)).getChildAt(0);
        // The picture loads later, so the test idles and polls until a drawable is set.
        TestSupport.awaitIdle(() -> shown.getDrawable() != null);
        ((Toolbar) cropper.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_crop_image_save, 0);
        TestSupport.awaitIdle(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop screen's own result intent is handed back to the receiving activity.
        shadowOf(receive).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the cached temp_gallery_file, not the original sent file.
        assertEquals(CropUtil.getCacheFile("temp_gallery_file").getPath(), editor.getData().getPath());
        Bitmap square = BitmapFactory.decodeFile(editor.getData().getPath());
        // The 60 by 40 input comes out square.
        assertEquals(square.getWidth(), square.getHeight());
        assertTrue(receive.isFinishing());
    }

    @Test
    public void noPictureOrCancelledCropOpensNothing() throws Exception {
        ReceiveIntentActivity empty = Robolectric.buildActivity(ReceiveIntentActivity.class,
                new Intent(Intent.ACTION_SEND).setType("image/png")).setup().get();
        // No EXTRA_STREAM means no picture, so the could_not_find_pic message is shown.
        assertEquals(empty.getString(R.string.could_not_find_pic), ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Uri uri = picture(40, 40);
        ReceiveIntentActivity view = Robolectric.buildActivity(ReceiveIntentActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/png")).setup().get();
        IntentForResult crop = shadowOf(view).getNextStartedActivityForResult();
        // The crop receives the same URI unchanged.
        assertEquals(uri, crop.intent.getData());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A cancelled crop finishes the activity without starting the editor.
        shadowOf(view).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertTrue(view.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Writes a solid-colour PNG of the given size to sent.png in the cache directory; each call
     * overwrites the same file.
     */
    private static Uri picture(int width, int height) throws Exception {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3c50b4);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sent.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }
}
