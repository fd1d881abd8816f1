package com.velvoto.bree.ui;

import android.os.AsyncTask;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.velvoto.bree.R;
import com.velvoto.bree.tools.FileUtil;
import com.velvoto.bree.tools.Toaster;

/**
 * 清除图片缓存和缓存目录
 */
final class ClearCacheTask extends AsyncTask<Void, Void, Void> {
    final SettingActivity activity;

    ClearCacheTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        ImagePipelineFactory.getInstance().getImagePipeline().clearCaches();
        FileUtil.clearDir(FileUtil.getCacheDir(activity));
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        Toaster.showShortRes(R.string.setting_clean_cache_done);
    }
}
