package com.velvoto.bree.ui;

import android.app.Activity;

import com.velvoto.bree.R;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.ConstantBean;
import com.velvoto.bree.network.callback.ServiceConstantCallback;
import com.velvoto.bree.tools.CheckUpdateUtil;
import com.velvoto.bree.tools.Constants;
import com.velvoto.bree.tools.Toaster;

/**
 * 手动检查更新的回调（设置和关于页面）
 */
final class UpdateCheckCallback extends ServiceConstantCallback {
    final Activity activity;

    UpdateCheckCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataReceived(ConstantBean data, boolean clearOrAdd) {
        Constants.setServiceConstant(data);
        if (!new CheckUpdateUtil().checkUpdate(activity, true)) {
            Toaster.showShortRes(R.string.is_latest_version);
        }
    }

    @Override
    public final void onResponseError(ApiResponse<ConstantBean> response) {
        Toaster.showShort(response.getMsg());
    }
}
