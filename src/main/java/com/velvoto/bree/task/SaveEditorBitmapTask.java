/*
 * Builds the final edited picture from an EditorBean. It reloads the image from the bean's Uri at
 * the 2160 limit and reapplies its filter, mirror and rotation. It then draws the bean's text over
 * the image and saves it as a JPEG in the external pictures directory, returning the saved file's
 * Uri.
 */
package com.velvoto.bree.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.velvoto.bree.App;
import com.velvoto.bree.beans.EditorBean;
import com.velvoto.bree.tools.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SaveEditorBitmapTask extends AsyncTask<EditorBean,Void,Uri> {
    @Override
    protected Uri doInBackground(EditorBean... params) {
        EditorBean bean = params[0];
        Bitmap bitmap = LoadPictureTask.loadPicture(bean.getImageUri());
        // A picture that can no longer be loaded fails the save, as a failed write does.
        if (bitmap == null) {
            return null;
        }
        bitmap = FilterImageTask.applyFilter(bitmap, bean.getFilterType(), bean.isMirror(), bean.getRotateDegrees());

        CharSequence source = bean.getSourceText();
        int color =  bean.getRgbaColor();
        float textScale =  bean.getScaleFactor();
        float translateX =  bean.getTranslationX();
        float translateY =  bean.getTranslationY();

        // 绘制文字
        int padLeft = (int) (bitmap.getWidth() * 0.0555F);
        // Paddings and text size scale with the output width. At 2160 pixels wide, padLeft is 119,
        // padTop is 108 and the text size is about 240 times the scale factor.
        int padTop = (int) (bitmap.getWidth() * 0.05F);
        float textSize = bitmap.getWidth() * 0.111F * textScale;

        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.LINEAR_TEXT_FLAG);
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);

        Typeface fontTypeface = Typeface.createFromAsset(App.getContext().getAssets(), "FZCCSC.ttf");
        textPaint.setTypeface(fontTypeface);

        // Ratio of bitmap width to screen width, used to convert the stored text offset into
        // bitmap pixels. A 2160-wide bitmap on a 1080-wide screen gives a rate of 2, so an offset
        // of 50 moves the text 100 pixels.
        float rate = (float) bitmap.getWidth() / App.getScreenWidth();

        Canvas canvas = new Canvas(bitmap);

        // Text wraps within the width left between the two side paddings, with lines at 0.9 of
        // normal spacing.
        int textWidth = bitmap.getWidth() - padLeft * 2;
        StaticLayout textLayout = new StaticLayout(source, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 0.9f, 0f, true);
        canvas.translate(padLeft + translateX * rate, padTop + translateY * rate);
        textLayout.draw(canvas);

        canvas.save(Canvas.ALL_SAVE_FLAG);

        // The file name is the local time down to the second, with a .jpg suffix.
        String name = new SimpleDateFormat("yyyy_MM_dd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        File saveFile = new File(FileUtil.getExternalPictureDirectory(), name);

        boolean saveSuccess = SaveBitmapTask.saveBitmap(bitmap, saveFile, 98);

        // Returns null when loading or writing failed.
        return saveSuccess ? Uri.fromFile(saveFile) : null;
    }
}
