/*
 * Drives picking an image from the camera or gallery and launching CropImageActivity on it,
 * keeping the temp and crop file paths across state saves. A caller sets cropFile through
 * startCameraCrop or startGalleryCrop, which also create a temp file and start the picker. The
 * caller's onActivityResult passes the result to handleActivityResult, which builds the crop
 * intent from the returned URI, or from the temp file when none came back, and starts the crop
 * screen. saveState and restoreState keep both paths in the host's Bundle. cropBitmap is a static
 * helper that scales and centre-crops a bitmap.
 */
package com.velvoto.bree.ui.crop.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.tools.FileUtil;
import com.velvoto.bree.ui.crop.CropImageActivity;

import java.io.File;
import java.io.IOException;

public class CropUtil {

    private static final String BUNDLE_CROP_FILE_PATH = "CropUtil.BUNDLE_CROP_FILE_PATH";
    public static final String BUNDLE_TEMP_FILE_PATH = "CropUtil.BUNDLE_TEMP_FILE_PATH";
    /**
     * Request codes for startActivityForResult. handleActivityResult acts only on the two pick
     * codes; the result for REQUEST_CODE_CROP_IMAGE is left to the caller.
     */
    public static final int REQUEST_CODE_PICK_IMAGE_FROM_CAMERA = 50;
    public static final int REQUEST_CODE_PICK_IMAGE_FROM_GALLERY = 51;
    public static final int REQUEST_CODE_CROP_IMAGE = 52;

    @Nullable
    public File tempFile;
    @Nullable
    public File cropFile;

    private CropUtil() {
    }

    public CropUtil(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
    }

    /**
     * A null bundle or an empty path is ignored, which leaves the matching field unchanged.
     */
    public final void restoreState(Bundle bundle) {
        if (bundle != null) {
            String bundleTempFilePath = bundle.getString(BUNDLE_TEMP_FILE_PATH);
            String bundleCropFilePath = bundle.getString(BUNDLE_CROP_FILE_PATH);
            if (!TextUtils.isEmpty(bundleTempFilePath)) {
                tempFile = new File(bundleTempFilePath);
            }
            if (!TextUtils.isEmpty(bundleCropFilePath)) {
                cropFile = new File(bundleCropFilePath);
            }
        }
    }

    /**
     * A null field writes no key.
     */
    public final void saveState(Bundle outState) {
        if (tempFile != null) {
            outState.putString(BUNDLE_TEMP_FILE_PATH, tempFile.getPath());
        }
        if (cropFile != null) {
            outState.putString(BUNDLE_CROP_FILE_PATH, cropFile.getPath());
        }
    }

    public File getCropImageFile() {
        return cropFile;
    }

    /**
     * Scales srcBitmap so it covers the target on the tighter side, then cuts a width x height
     * rectangle from the centre. For 2000x1000 into 1080x1080, the source ratio 2 exceeds 1, so it
     * scales by height 1080/1000 = 1.08 to 2160x1080 and crops from x = 540, y = 0. Scale factors
     * from 0.9 to 1.0 are skipped: 1100x1100 into 1080x1080 gives 0.98, so there is no scaling and
     * the crop starts at 10, 10. The passed matrix is overwritten, and intermediate bitmaps are
     * recycled, so use only the returned one.
     */
    public static android.graphics.Bitmap cropBitmap(Matrix matrix, Bitmap srcBitmap, int width, int height) {
        Matrix scaleMatrix = null;

        float scaleWidth;
        float scaleHeight;
        float srcScaleRatio = (float) srcBitmap.getWidth() / srcBitmap.getHeight();
        float dstScaleRatio = (float) width / height;
        if (srcScaleRatio > dstScaleRatio) {
            // 宽图裁剪（根据高度缩放）
            scaleHeight = (float) height / srcBitmap.getHeight();
            if (scaleHeight < 0.9f || scaleHeight > 1.0f) {
                matrix.setScale(scaleHeight, scaleHeight);
                scaleMatrix = matrix;
            }
        } else {
            // 长图裁剪（根据宽度缩放）
            scaleWidth = (float) width / srcBitmap.getWidth();
            if (scaleWidth < 0.9f || scaleWidth > 1.0f) {
                matrix.setScale(scaleWidth, scaleWidth);
                scaleMatrix = matrix;
            }
        }

        Bitmap resizedBitmap = srcBitmap;
        if (scaleMatrix != null) {
            resizedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), scaleMatrix, true);
        }

        if (resizedBitmap != srcBitmap) {
            srcBitmap.recycle();
        }

        // 宽高不足的，原始
        int dstX = Math.max(0, resizedBitmap.getWidth() - width);
        int dstY = Math.max(0, resizedBitmap.getHeight() - height);

        // 以中心点裁剪
        Bitmap cropBitmap = Bitmap.createBitmap(resizedBitmap, dstX / 2, dstY / 2, width, height);
        // createBitmap can return its input when the rectangle covers all of it, so the input is
        // recycled only when a distinct crop was made.
        if (cropBitmap != resizedBitmap) {
            resizedBitmap.recycle();
        }

        return cropBitmap;
    }

    /**
     * Launch failures are only logged. If createCameraIntent returned null, nothing is launched.
     */
    public final void startCameraCrop(Activity activity, File cropFile) {
        this.cropFile = cropFile;
        this.tempFile = createTempFile();
        Intent intent = createCameraIntent(activity.getContentResolver(), tempFile);

        if (intent != null) {
            try {
                activity.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_FROM_CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static File getCacheFile(String filePath) {
        return new File(FileUtil.getCacheDir(App.getContext()), filePath);
    }

    /**
     * @return Temp file.
     */
    public static File createTempFile() {
        // Named by the current time in milliseconds inside the app cache directory. The file
        // itself is not created here.
        return new File(FileUtil.getCacheDir(App.getContext()), String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Offers any app that can open images through a chooser, with MediaStore.EXTRA_OUTPUT pointing
     * at the temp file. Launch failures are only logged.
     */
    public final void startGalleryCrop(Activity activity, File cropFile) {
        this.cropFile = cropFile;
        tempFile = createTempFile();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        if (tempFile != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        try {
            Intent choose = Intent.createChooser(intent, App.getContext().getString(R.string.crop_select_image_file));
            activity.startActivityForResult(choose, REQUEST_CODE_PICK_IMAGE_FROM_GALLERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the crop screen was started. Other request codes, a result other than
     * RESULT_OK, or a null crop intent all give false.
     */
    public final boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent cropIntent) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE_FROM_CAMERA:
                case REQUEST_CODE_PICK_IMAGE_FROM_GALLERY:
                    // A missing intent or missing data gives a null URI, which createCropIntent
                    // replaces with tempFile.
                    Uri uri = cropIntent != null ? cropIntent.getData() : null;
                    cropIntent = createCropIntent(uri);
                    if (cropIntent == null) {
                        return false;
                    }
                    activity.startActivityForResult(cropIntent, REQUEST_CODE_CROP_IMAGE);
                    return true;
            }
        }
        return false;
    }

    public static Intent createCameraIntent(ContentResolver contentResolver, File tempFilePath) {
        try {
            // Recreates tempFilePath as a fresh empty file, making its parent directories first.
            // An IOException anywhere here makes the method return null.
            tempFilePath.getParentFile().mkdirs();
            if (tempFilePath.exists()) {
                tempFilePath.delete();
            }
            tempFilePath.createNewFile();

            String fileName = tempFilePath.getName();
            String title = "camera-" + System.currentTimeMillis() + ".jpeg";

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, title);
            // fileName holds only the file name, not a directory.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, tempFilePath.getPath());
            try {
                // Registers the file in MediaStore before capture; a failure here is only logged,
                // since the capture writes to the file itself.
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The capture app writes into tempFilePath through EXTRA_OUTPUT.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFilePath));
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final Intent createCropIntent(Uri uri) {
        if (cropFile != null) {
            Intent intent = new Intent(App.getContext(), CropImageActivity.class);

            // && binds before ||, so the temp file is used in two cases: when the URI is null and
            // a temp file exists, or when the URI is non-null but its string is empty.
            if (tempFile != null && uri == null || uri != null && uri.toString().length() == 0) {
                uri = Uri.fromFile(tempFile);
            }

            if (uri != null) {
                Bundle bundle = new Bundle();
                // The key BUNDLE_TEMP_FILE_PATH carries cropFile's path, and CropImageActivity
                // reads it as the file to save the crop into.
                bundle.putString(BUNDLE_TEMP_FILE_PATH, cropFile.getPath());
                intent.setData(uri);
                intent.putExtras(bundle);
                return intent;
            }
        }
        return null;
    }
}
