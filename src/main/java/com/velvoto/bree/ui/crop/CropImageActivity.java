/*
 * Shows a picked image in a crop view and writes the user's crop to a file. onCreate reads the
 * source URI from the intent data and the output file path from the extras, and finishes early if
 * either is absent. It then starts a LoadBitmapTask, which calls decodeBitmap off the UI thread
 * and places the result into cropView. The toolbar save item hands the cropped bitmap and the
 * output file to a SaveCropTask, which sets RESULT_OK and finishes the activity on success. The
 * rotate item turns the image by 90 degrees.
 */
package com.velvoto.bree.ui.crop;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.Toolbar.OnMenuItemClickListener;
import android.text.TextUtils;
import android.view.MenuItem;

import com.edmodo.cropper.CropImageView;
import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.tools.FileUtil;
import com.velvoto.bree.tools.Toaster;
import com.velvoto.bree.ui.crop.utils.CropUtil;

import java.io.File;
import java.io.InputStream;

public class CropImageActivity extends BaseActivity implements OnMenuItemClickListener {

    /**
     * Read by LoadBitmapTask, which places the decoded and orientation-corrected image here.
     */
    CropImageView cropView;
    Uri sourceUri;
    /**
     * Destination for the saved JPEG. Its path comes from the BUNDLE_TEMP_FILE_PATH extra, which
     * CropUtil.createCropIntent fills with its crop file path.
     */
    private File tempFile;

    /**
     * LoadingBackCancelListener cancels this task and clears the field when the user backs out of
     * the loading dialog.
     */
    LoadBitmapTask loadTask;
    private SaveCropTask saveTask;
    private ContentResolver contentResolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));
        toolbar.inflateMenu(R.menu.menu_crop_image);
        toolbar.setOnMenuItemClickListener(this);

        cropView = (CropImageView) findViewById(R.id.crop_view);
        contentResolver = getContentResolver();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        sourceUri = intent.getData();
        if (sourceUri == null) {
            Toaster.showShortRes(R.string.crop_error_empty_source_uri);
            finish();
            return;
        }

        if (bundle != null) {
            String tempFilePath = bundle.getString(CropUtil.BUNDLE_TEMP_FILE_PATH);
            if (!TextUtils.isEmpty(tempFilePath)) {
                tempFile = new File(tempFilePath);
            }
        }

        if (tempFile == null) {
            Toaster.showShortRes(R.string.crop_error_empty_temp_file);
            finish();
            return;
        }

        if (loadTask == null || loadTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            loadTask = new LoadBitmapTask(this);
            CommonUtil.executeTask(loadTask);
        }
    }

    /**
     * toolbar 菜单点击
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_crop_image_save:
                // 保存裁剪
                if (saveTask == null || saveTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
                    Bitmap bitmap = cropView.getCroppedImage();
                    saveTask = new SaveCropTask(this, bitmap, tempFile);
                    CommonUtil.executeTask(saveTask);
                }
                break;
            case R.id.menu_crop_image_rotate:
                // 旋转bitmap
                cropView.rotateImage(90);
                break;
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Applied on every focus gain, which keeps the crop frame square. SaveCropTask also writes
        // a square whose side is the screen width.
        if (hasFocus) {
            cropView.setAspectRatio(1, 1);
        }
    }

    /**
     * Returns null if opening or decoding fails; LoadBitmapTask treats null as an unreadable
     * image.
     */
    final Bitmap decodeBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = contentResolver.openInputStream(uri);

            int screenWidth = App.getScreenWidth();
            int screenHeight = App.getScreenHeight();
            int sourceWidth;
            int sourceHeight;
            float scale = 0;

            // read sourceWidth, sourceHeight
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and consumes the stream, so the stream is
            // closed and reopened before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            sourceWidth = options.outWidth;
            sourceHeight = options.outHeight;

            // inSampleSize
            if (sourceHeight > screenHeight || sourceWidth > screenWidth) {
                options.inSampleSize = Math.max(sourceWidth / screenWidth, sourceHeight / screenHeight);
            } else {
                options.inSampleSize = 1;
                scale = Math.max(screenWidth * 1.0f / sourceWidth, screenHeight * 1.0f / sourceHeight);
            }
            options.inJustDecodeBounds = false;

            FileUtil.closeQuietly(in);
            in = contentResolver.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, options);

            // scale stays 0 for subsampled images, so only the small-image branch is upscaled. If
            // the upscale fails, the unscaled bitmap is kept.
            if (scale > 0) {
                try {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (sourceWidth * scale), (int) (sourceHeight * scale), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtil.closeQuietly(in);
        }
        return bitmap;
    }
}
