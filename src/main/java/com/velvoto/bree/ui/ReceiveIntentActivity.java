/*
 * Accepts a picture sent from another app and passes it through cropping to the editor. onCreate
 * takes the image URI from EXTRA_STREAM or, failing that, from the intent data, then starts
 * CropImageActivity with a cache file path. onActivityResult opens EditorActivity on the temp file
 * if the crop succeeded, and the activity closes itself in every case.
 */
package com.velvoto.bree.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.tools.Toaster;
import com.velvoto.bree.ui.crop.CropImageActivity;
import com.velvoto.bree.ui.crop.utils.CropUtil;
import com.velvoto.bree.ui.editor.EditorActivity;

import java.io.File;

public class ReceiveIntentActivity extends AppCompatActivity {
    // 接收到的应用了图片后，临时保存截图的位置
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A sent image arrives as EXTRA_STREAM while an opened one arrives as the data URI, so
        // both are tried.
        if (uri == null) {
            uri = intent.getData();
        }

        if (uri == null) {
            Toaster.showShortRes(R.string.could_not_find_pic);
            finish();
        } else {
            tempFile = CropUtil.getCacheFile("temp_gallery_file");
            Intent newIntent = new Intent(App.getContext(), CropImageActivity.class);

            Bundle newExtras = new Bundle();
            newExtras.putString(CropUtil.BUNDLE_TEMP_FILE_PATH, CropUtil.getCacheFile("temp_gallery_file").getPath());
            newIntent.setData(uri);
            newIntent.putExtras(newExtras);

            startActivityForResult(newIntent, CropUtil.REQUEST_CODE_CROP_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropUtil.REQUEST_CODE_CROP_IMAGE) {
            if (resultCode == RESULT_OK) {
                EditorActivity.start(this, Uri.fromFile(tempFile));
            }
        }
        // finish runs whatever the request code or result, so a cancelled crop closes this screen
        // without opening the editor.
        finish();
    }
}
