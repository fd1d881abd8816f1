/*
 * Handles the update dialog's download button. It starts a download of CheckUpdateUtil's updateUrl
 * with the latest version code, and then ends the process if the update is marked as forced.
 */
package com.velvoto.bree.tools;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.velvoto.bree.service.DownLoadAppService;

final class DownloadUpdateListener implements DialogInterface.OnClickListener {
    final CheckUpdateUtil updateUtil;
    final boolean forced;

    DownloadUpdateListener(CheckUpdateUtil updateUtil, boolean forced) {
        this.updateUtil = updateUtil;
        this.forced = forced;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(updateUtil.updateUrl)) {
            DownLoadAppService.startDownload(updateUtil.updateUrl, "type_notification_download", updateUtil.latestVersionCode);
        }
        // A forced update still exits when the URL is empty and no download was started.
        if (forced) {
            CheckUpdateUtil.killProcess();
        }
    }
}
