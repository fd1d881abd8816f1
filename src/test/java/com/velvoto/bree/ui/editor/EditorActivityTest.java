/*
 * Drives the editor screen end to end under Robolectric. It covers opening on a picture Uri, the
 * server analysis dialog, filters, dragging and styling the text, turns, Back handling, saving,
 * and the hand-off to ShareActivity. The picture helpers write a four-square PNG to the cache.
 * openAnalysed signs in, opens the editor, waits for the analysis and taps the guide mask away.
 * shown, thumb and progressText read the picture on screen, a filter row's thumbnail and the
 * dialog's progress text. Tests wait with TestSupport.awaitIdle and by idling the main looper, not
 * by sleeping. One test forces analysis to fail by pointing the bree.api.host property at a closed
 * local port.
 */
package com.velvoto.bree.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.media.ExifInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.task.FilterImageTask;
import com.velvoto.bree.ui.ShareActivity;
import com.velvoto.bree.view.widget.publish.ColorPicker;
import com.velvoto.bree.view.widget.publish.ScalePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;

import li.etc.imagefilter.FilterManager.FilterType;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void analysedFilteredDraggedPictureIsSavedAndShared() throws Exception {
        // openAnalysed has already tapped the mask, so the dialog is expected closed and the text
        // filled in by the analysis.
        EditorActivity a = openAnalysed();
        assertFalse(a.analyseDialog.isShowing());
        assertFalse(a.dragEditorLayout.getEditText().getText().toString().isEmpty());
        assertEquals(View.VISIBLE, a.dragEditorLayout.getVisibility());
        // A null lookup means the guide's ViewStub was replaced by its inflated layout.
        assertNull("filter guide shown", a.findViewById(R.id.filter_guide_stub));

        Bitmap source = shown(a);
        a.findViewById(R.id.filter_button).performClick();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.filter_list);
        // Row 1 is tapped only after its thumbnail exists and differs from row 0's at (5,5). That
        // shows the filtered thumbnails have been drawn. thumb returns null until the row is laid
        // out.
        TestSupport.awaitIdle(() -> thumb(list, 1) != null && thumb(list, 1).getPixel(5, 5) != thumb(list, 0).getPixel(5, 5));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Applying a filter puts a new Bitmap object on screen, so reference inequality marks the
        // moment it is done.
        TestSupport.awaitIdle(() -> shown(a) != source);
        int filtered = shown(a).getPixel(5, 5);
        assertNotEquals(source.getPixel(5, 5), filtered);
        a.filterGroupLayout.findViewById(R.id.button_commit).performClick();
        // Commit keeps the filter of row 1 as the final one.
        assertEquals(FilterType.FILTER_1, a.filterGroupLayout.getFinalFilterType());

        // Dragging the text moves it; submitting is off while it moves.
        View text = a.dragEditorLayout.getEditText();
        // Touches 5 px inside the text view's top-left corner so the down event lands on the text.
        float x = text.getLeft() + 5;
        float y = text.getTop() + 5;
        // Both times and the meta state are 0. The two moves go (15,10) and then (30,20) from the
        // down point.
        a.dragEditorLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dragEditorLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 15, y + 10, 0));
        a.dragEditorLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 30, y + 20, 0));
        // Submit is checked while the finger is still down.
        assertFalse(a.submitButton.isEnabled());
        a.dragEditorLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 30, y + 20, 0));
        // The translation follows the whole move: 30 px in x from the down point.
        assertEquals(30f, text.getTranslationX(), 0.01f);
        assertTrue(a.submitButton.isEnabled());

        a.submitButton.performClick();
        // A one-element array lets the lambda store the intent it found for the asserts below.
        Intent[] next = new Intent[1];
        TestSupport.awaitIdle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), next[0].getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(next[0].getData().getPath());
        // The saved file keeps the 40 px width of the source.
        assertEquals(40, saved.getWidth());
        // Red channels may differ by less than 8, so the check tells the filtered colour apart
        // from the source colour without needing an exact match.
        assertTrue("saved with the filter", Math.abs(Color.red(saved.getPixel(5, 5)) - Color.red(filtered)) < 8);
    }

    @Test
    public void resetsRestoreAndBackAsksBeforeLeaving() throws Exception {
        EditorActivity a = openAnalysed();
        Bitmap source = shown(a);
        a.findViewById(R.id.filter_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) a.findViewById(R.id.filter_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.awaitIdle(() -> shown(a) != source);
        Bitmap filtered = shown(a);
        // Reset should bring back the source picture. It is compared at (5,5) in the top-left
        // square and at (30,30) in the bottom-right one.
        a.filterGroupLayout.findViewById(R.id.button_reset).performClick();
        TestSupport.awaitIdle(() -> shown(a) != filtered);
        assertEquals(source.getPixel(5, 5), shown(a).getPixel(5, 5));
        assertEquals(source.getPixel(30, 30), shown(a).getPixel(30, 30));
        assertFalse(a.filterGroupLayout.isActivated());

        a.findViewById(R.id.text_style_button).performClick();
        int color = a.dragEditorLayout.getEditText().getRgbColor();
        ((ColorPicker) a.findViewById(R.id.picker_color)).setPercent(color == Color.RED ? 0.5f : 0f);
        assertNotEquals(color, a.dragEditorLayout.getEditText().getRgbColor());
        // Reset in the text style panel puts back the colour the text had before the picker moved.
        a.textStyleLayout.findViewById(R.id.button_reset).performClick();
        assertEquals(color, a.dragEditorLayout.getEditText().getRgbColor());
        ((ScalePicker) a.findViewById(R.id.picker_scale)).setPercent(0.7f);
        a.textStyleLayout.findViewById(R.id.button_commit).performClick();
        // With the scale picker at 0.7, commit gives a scale factor of 1.2.
        assertEquals(1.2f, a.dragEditorLayout.getEditText().getScaleFactor(), 0.001f);

        // Back closes an open panel first; then it asks, and only OK leaves.
        a.findViewById(R.id.filter_button).performClick();
        // The first Back only closes the open filter panel and raises no exit dialog.
        a.onBackPressed();
        assertFalse(a.filterGroupLayout.isActivated());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.exit_edit_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button keeps the user here. The dialog closes and the activity does not
        // finish. Only the negative button below leaves.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing() || a.isFinishing());
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedAnalysisLeavesTheHintAndNothingToSubmit() throws Exception {
        TestSupport.signIn("阿梅");
        // Marks the analysis guide as seen, so the dialog shows no mask.
        Preferences.getInstance().putTrue("guide_analyse_image");
        // The current value is kept so finally can put it back.
        String host = System.getProperty("bree.api.host");
        // Binds a free port and closes it at once, so connecting to it should fail and the
        // analysis request errors out.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("bree.api.host", "127.0.0.1:" + closed.getLocalPort());
        }
        EditorActivity a;
        try {
            a = open(picture());
            // Waits until the progress text becomes the analysis error string.
            TestSupport.awaitIdle(() -> a.getString(R.string.analyse_error_score).equals(progressText(a)));
        } finally {
            System.setProperty("bree.api.host", host);
        }
        // The guide was seen before: no mask, the result comes on its own after 3 s.
        assertNotNull(a.analyseDialog.findViewById(R.id.mask_stub));
        // Advancing the looper 3 s runs the delayed dismissal of the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(a.analyseDialog.isShowing());
        // After the failure the text shows the network error as its hint and keeps no content.
        assertEquals(a.getString(R.string.network_error), a.dragEditorLayout.getEditText().getHint().toString());
        assertEquals("", a.dragEditorLayout.getEditText().getText().toString());
        // With empty text, submit starts no activity.
        a.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutAPictureTheEditorCloses() throws Exception {
        // The intent has no data Uri at all.
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class).setup().get();
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.post_no_picture), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // The Uri names a file that was never written, so loading fails later and the test waits
        // for the finish.
        EditorActivity b = open(Uri.fromFile(new File(a.getCacheDir(), "gone.png")));
        TestSupport.awaitIdle(b::isFinishing);
        assertEquals(a.getString(R.string.post_no_picture), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureThatIsGoneWhenSavedFailsWithAMessage() throws Exception {
        EditorActivity a = openAnalysed();
        // picture() rewrites the same in.png the editor opened, so deleting the returned path
        // removes the editor's source.
        assertTrue(new File(picture().getPath()).delete());
        a.submitButton.performClick();
        // The save reports the failure by toast, and nothing is started.
        TestSupport.awaitIdle(() -> a.getString(R.string.save_picture_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void twoQuickTurnsShowTheHalfTurnedPicture() throws Exception {
        // A 40x20 picture, so each quarter turn is visible as a width change.
        EditorActivity a = openAnalysed(picture(40, 20));
        Bitmap source = shown(a);
        a.findViewById(R.id.filter_button).performClick();
        View rotate = a.filterGroupLayout.findViewById(R.id.button_rotate);
        // The two clicks come back to back, before the first turn is drawn.
        rotate.performClick();
        rotate.performClick();
        // The second turn comes while the first is drawn, and it is shown after it: 40x20 again.
        TestSupport.awaitIdle(() -> shown(a) != source && shown(a).getWidth() == 40);
        a.filterGroupLayout.findViewById(R.id.button_commit).performClick();
        // Two quarter turns: 2 x 90 = 180 degrees.
        assertEquals(180f, a.filterGroupLayout.getFinalRotateDegrees(), 0f);
    }

    @Test
    public void aPictureFromAContentProviderIsTurnedByItsExif() throws Exception {
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        // The JPEG is stored 40x20 but marked in EXIF to be turned 90 degrees.
        exif.saveAttributes();
        Uri uri = Uri.parse("content://com.example.gallery/turned.jpg");
        // The shadow content resolver serves the file for this content Uri, so the editor reads it
        // through a stream and not by path.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(jpeg);
            } catch (FileNotFoundException e) {
                // The supplier cannot throw the checked exception, so it is wrapped.
                throw new IllegalStateException(e);
            }
        });
        EditorActivity a = open(uri);
        TestSupport.awaitIdle(() -> a.bitmapView.getDrawable() != null);
        // Honouring the EXIF turn swaps the sides: 40x20 is shown as 20x40.
        assertEquals(20, shown(a).getWidth());
        assertEquals(40, shown(a).getHeight());
    }

    @Test
    public void everyFilterRecoloursAndNormalKeepsThePixels() throws Exception {
        // Decoded once; each filter below is applied to this same bitmap.
        Bitmap source = BitmapFactory.decodeFile(picture().getPath());
        for (FilterType type : FilterType.values()) {
            // (30,5) lies in the top-right square of the 40x40 picture.
            int before = source.getPixel(30, 5);
            int after = FilterImageTask.applyFilter(source, type, false, 0).getPixel(30, 5);
            if (type == FilterType.NORMAL) {
                assertEquals(before, after);
            } else {
                // The filter name is the failure message, so a failing filter is named.
                assertNotEquals(type.name(), before, after);
            }
            if (type == FilterType.FILTER_12) {
                // FILTER_12 must leave the pixel grey, with its three channels equal.
                assertTrue(Color.red(after) == Color.green(after) && Color.green(after) == Color.blue(after));
            }
        }
    }

    /** A 40x40 picture of four plain colour squares, in the app's cache. */
    private static Uri picture() throws Exception {
        return picture(40, 40);
    }

    /**
     * Splits the picture into four squares at width/2 and height/2. For 40x20 the top-left square
     * is x < 20, y < 10. Each call overwrites the same in.png in the cache.
     */
    private static Uri picture(int width, int height) throws Exception {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                b.setPixel(x, y, x < width / 2 ? (y < height / 2 ? 0xffc83c28 : 0xff28a05a) : (y < height / 2 ? 0xff3c50b4 : 0xffe6dcb4));
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }


    private static EditorActivity open(Uri uri) {
        // The picture is passed only as the intent's data Uri.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).setData(uri);
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    /** Signed in, the picture analysed by the server; the first-run guide mask is tapped away. */
    private static EditorActivity openAnalysed() throws Exception {
        return openAnalysed(picture());
    }

    private static EditorActivity openAnalysed(Uri picture) throws Exception {
        TestSupport.signIn("阿梅");
        EditorActivity a = open(picture);
        // Waits until the mask stub has been inflated, as a null lookup shows.
        TestSupport.awaitIdle(() -> a.analyseDialog.findViewById(R.id.mask_stub) == null);
        // The analysis has returned a result: the progress text is all digits.
        assertTrue(progressText(a).matches("\\d+"));
        // The progress text's grandparent is taken as the dialog's root view.
        ViewGroup root = (ViewGroup) a.analyseDialog.findViewById(R.id.progress_text).getParent().getParent();
        // Taps the root's last child, which is drawn topmost, to clear the guide mask and let the
        // dialog go.
        root.getChildAt(root.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String progressText(EditorActivity a) {
        return ((TextView) a.analyseDialog.findViewById(R.id.progress_text)).getText().toString();
    }

    private static Bitmap shown(EditorActivity a) {
        return ((BitmapDrawable) a.bitmapView.getDrawable()).getBitmap();
    }

    private static Bitmap thumb(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Returns null while the row is not laid out. The wait in the filter test relies on this.
        return row == null ? null
                : ((BitmapDrawable) ((ImageView) row.itemView.findViewById(R.id.filter_thumb_view)).getDrawable()).getBitmap();
    }
}
