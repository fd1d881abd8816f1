/*
 * Decides from server-provided version codes whether the app must or may update, then either shows
 * an update dialog or starts a background download. The constructor copies the latest and least
 * version codes, the update URL and the update text from Constants.getServiceConstant().
 * checkUpdate compares these with the installed version code and picks a path. showUpdateDialog
 * builds a dialog whose buttons receive this object through the listener classes. The time of the
 * last background download is kept in Preferences under ignore_update_timestamp, and it gates
 * later automatic checks.
 */
package com.velvoto.bree.tools;

import android.content.Context;
import android.text.TextUtils;

import com.velvoto.bree.R;
import com.velvoto.bree.beans.ConstantBean;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.service.DownLoadAppService;
import com.velvoto.bree.view.dialog.DialogBuilder;

public class CheckUpdateUtil {
    /**
     * 最新版本号
     */
    int latestVersionCode;
    /**
     * 忽略更新时间间隔
     */
    private long updateCheckInterval = (long) 24 * 60 * 60 * 1000;
    /**
     * 本地版本号
     */
    private int currentVersionCode = CommonUtil.getVersionCode();
    /**
     * 最小版本号
     */
    private int leastVersionCode;
    /**
     * 更新地址
     */
    String updateUrl;
    /**
     * 更新内容
     */
    private String updateContent;

    static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * If the service constant is null, the fields stay 0 and null, so checkUpdate reports no
     * update.
     */
    public CheckUpdateUtil() {
        ConstantBean serviceConstant = Constants.getServiceConstant();
        if (serviceConstant != null) {
            latestVersionCode = serviceConstant.getLatest_version_code();
            leastVersionCode = serviceConstant.getLeast_version_code();
            updateUrl = serviceConstant.getUpdate_url();
            updateContent = serviceConstant.getUpdate_content();
        }
    }

    /**
     * @param context Activity context
     * @param noMatter true: check the version, no matter the version is updated.
     *                 false: check the version in 24 hours.
     * @return true: has update
     *         false: no update
     */
    public final boolean checkUpdate(Context context, boolean noMatter) {
        boolean hasUpdate;
        // A zero on either side means the version is unknown, so nothing is offered. A forced
        // update wins over an optional one: with installed 98, least 99 and latest 100, the dialog
        // is forced.
        boolean forceUpdate = currentVersionCode != 0 && leastVersionCode != 0 && leastVersionCode > currentVersionCode;
        boolean optionUpdate = currentVersionCode != 0 && latestVersionCode != 0 && latestVersionCode > currentVersionCode;

        if (forceUpdate) {
            hasUpdate = this.showUpdateDialog(context, true);
        } else if (optionUpdate) {
            if (noMatter) {
                hasUpdate = this.showUpdateDialog(context, false);
            } else {
                Preferences pref = Preferences.getInstance();
                // The default is 0 when nothing was stored, so the first automatic check always
                // passes the interval test.
                long ignore_timestamp = pref.prefs.getLong("ignore_update_timestamp", 0);
                // Both conditions must hold: more than a day since the last background download,
                // and a non-empty URL to download from.
                if (System.currentTimeMillis() - ignore_timestamp > updateCheckInterval && !TextUtils.isEmpty(updateUrl)) {
                    if (NetworkUtil.isWifi()) {
                        // The timestamp is written before the download starts, so another
                        // automatic check within the next 24 hours returns false.
                        pref.putLong("ignore_update_timestamp", System.currentTimeMillis());
                        DownLoadAppService.startDownload(updateUrl, "type_background_download", latestVersionCode);
                        hasUpdate = true;
                    } else {
                        // When not on wifi, the user is asked through the optional dialog instead
                        // of the download starting on its own.
                        hasUpdate = this.showUpdateDialog(context, false);
                    }
                } else {
                    hasUpdate = false;
                }
            }
        } else {
            hasUpdate = false;
        }
        return hasUpdate;
    }

    /**
     * Returns true whenever it runs, so a shown dialog counts as an update found. When noCancel is
     * set (forced update), the negative button uses DismissUpdateListener instead of
     * IgnoreUpdateListener, and the dialog is made not cancelable and not closable by touches
     * outside it.
     */
    private boolean showUpdateDialog(Context context, boolean noCancel) {
        DialogBuilder dialogBuilder = new DialogBuilder(context).setTitle(R.string.optional_update_dialog_title);
        if (!TextUtils.isEmpty(updateContent)) {
            dialogBuilder.setMessage(updateContent);
        }
        dialogBuilder.setPositiveButton(R.string.optional_update_dialog_download, new DownloadUpdateListener(this, noCancel));
        if (noCancel) {
            dialogBuilder.setNegativeButton(R.string.dialog_cancel, new DismissUpdateListener(this));
        } else {
            dialogBuilder.setNegativeButton(R.string.optional_update_dialog_ignore, new IgnoreUpdateListener(this));
        }
        if (noCancel) {
            dialogBuilder.setNotCancelable();
            dialogBuilder.dialog.setCanceledOnTouchOutside(false);
        }
        dialogBuilder.dialog.show();
        return true;
    }

}
