/*
 * Downloads an app update APK over HTTP into a file named after the version code under the
 * update_app storage folder. The background type downloads quietly and then posts a notification
 * whose tap opens the installer. The notification type reports progress, success and failure as
 * DownLoadHandler messages on the main looper. An APK already present for that version is reused
 * instead of downloaded again.
 */
package com.velvoto.bree.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.tools.FileUtil;
import com.velvoto.bree.tools.StringUtil;
import com.velvoto.bree.tools.ViewUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadAppService extends IntentService {
    /**
     * These are the what-codes of messages sent to DownLoadHandler; the message object is a
     * progress percent or an error string.
     */
    public static final int stateIdle = 0;
    public static final int stateDownloading = 1;
    public static final int stateSuccess = 2;
    public static final int stateFailed = 3;

    /**
     * This is the server's content length, -1 when the length is unknown, which turns progress
     * messages off.
     */
    private int totalSize = 0;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    private File apkFile;

    private final String updateDirName = "update_app";
    /**
     * The version code fills the placeholder, so version 42 gives hehe_42.apk; each version has
     * its own file, and an existing file is taken as already downloaded.
     */
    private final String apkNameFormat = "hehe_%s.apk";

    private DownLoadHandler handler;

    public DownLoadAppService() {
        super(DownLoadAppService.class.getName());
    }

    /**
     * This is the last percent sent to the handler, used to send updates only in steps of 5 or
     * more.
     */
    int lastProgress = 0;

    /**
     * There is one id per service instance, so later notify calls replace the same notification
     * rather than adding new ones.
     */
    int notificationId = ViewUtil.generateId();

    /**
     * Queues a download; onHandleIntent reads only these extras, and a version code of zero or
     * less makes it do nothing.
     */
    public static void startDownload(String url, String updateType, int versionCode) {
        Context context = App.getContext();

        Intent intent = new Intent(App.getContext(), DownLoadAppService.class);
        intent.putExtra("intent_url", url);
        intent.putExtra("intent_update_type", updateType);
        intent.putExtra("intent_download_versionCode", versionCode);

        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler runs on the main looper, so messages sent from the worker thread are handled
        // on the main thread.
        handler = new DownLoadHandler(this, Looper.getMainLooper());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String updateType = intent.getStringExtra("intent_update_type");
        String url = intent.getStringExtra("intent_url");
        int versionCode = intent.getIntExtra("intent_download_versionCode", 0);

        // The file name comes from the version code, so a missing or non-positive code stops here.
        if (versionCode <= 0) {
            return;
        }

        apkFile = new File(getDownloadDir(), String.format(apkNameFormat, String.valueOf(versionCode)));
        NotificationCompat.Builder notificationBuilder;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The background type downloads without progress, then posts one completed notification
        // whose tap opens the package installer on the file.
        if (StringUtil.isEqual(updateType, "type_background_download")) {
            String title = App.getContext().getString(R.string.little);
            String ticker = App.getContext().getString(R.string.little);
            String content = App.getContext().getString(R.string.update_app_download_completed);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setAction(Intent.ACTION_VIEW);
            installIntent.setDataAndType(Uri.parse("file://" + apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
            // A fresh request code gives each pending intent its own identity, so
            // FLAG_UPDATE_CURRENT does not reuse another one.
            PendingIntent contentIntent = PendingIntent.getActivity(App.getContext(), ViewUtil.generateId(), installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder = new NotificationCompat.Builder(App.getContext())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setAutoCancel(true)
                    .setTicker(ticker)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis());
            int appColor = App.getContext().getResources().getColor(R.color.md_brown_500);
            notificationBuilder.setColor(appColor);

            this.notificationBuilder = notificationBuilder;
            // An existing file skips the download and posts the notification at once; a failed
            // download posts nothing.
            if (apkFile.exists()) {
                Notification notification = this.notificationBuilder.build();
                notificationManager.notify(notificationId, notification);
            } else if (downloadApk(url, true)) {
                Notification notification = this.notificationBuilder.build();
                notificationManager.notify(notificationId, notification);
            }
        } else if (StringUtil.isEqual(updateType, "type_notification_download")) {
            // For the notification type, an existing file opens the installer directly instead of
            // downloading.
            if (apkFile.exists()) {
                openApk();
                return;
            }

            String title = App.getContext().getString(R.string.update_app_downloading);
            String ticker = App.getContext().getString(R.string.update_app_downloading_ticker);
            String content = App.getContext().getString(R.string.update_app_download_progress_desc);
            notificationBuilder = new NotificationCompat.Builder(App.getContext())
                    .setContentTitle(title)
                    .setContentText(content + " 0%")
                    .setProgress(100, 0, false)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setAutoCancel(true)
                    .setTicker(ticker)
                    .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), 0))
                    .setWhen(System.currentTimeMillis());
            int appColor = App.getContext().getResources().getColor(R.color.md_brown_500);
            notificationBuilder.setColor(appColor);

            this.notificationBuilder = notificationBuilder;
            // 提示正在下载
            Message downloadingMsg = handler.obtainMessage(stateDownloading, 0);
            handler.sendMessage(downloadingMsg);
            // The download folder is cleared before the new file is written.
            FileUtil.clearDir(getDownloadDir());
            // Success is sent only when downloadApk returns true; on failure downloadApk itself
            // sends stateFailed.
            if (downloadApk(url, false)) {
                Message successMsg = handler.obtainMessage(stateSuccess, 0);
                handler.sendMessage(successMsg);
            }

        }

    }

    /**
     * Streams the URL into apkFile in 8 KB chunks and returns false on any exception or a null
     * stream. Foreground calls send a progress message each time the percent has grown by 5 or
     * more; background calls send none. After a failure it sends one error message (foreground
     * only) and clears the folder.
     */
    private boolean downloadApk(String urlString, boolean isBackground) {
        boolean success = true;
        HttpURLConnection conn = null;
        URL url;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // makes sure the download directory exists
            getDownloadDir();

            url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // 下载文件
            conn.connect();
            // A non-200 reply becomes an exception, so it takes the same failure path as I/O
            // errors.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new RuntimeException("连接下载出错");
            }
            // 获取文件大小
            totalSize = conn.getContentLength();
            inputStream = conn.getInputStream();
            if (inputStream != null) {
                fos = new FileOutputStream(apkFile);
                bos = new BufferedOutputStream(fos);
                byte[] buffer = new byte[8192];
                int length;
                int seekSize = 0;
                while (-1 != (length = inputStream.read(buffer))) {
                    bos.write(buffer, 0, length);
                    seekSize += length;
                    if (!isBackground) {
                        // 获取进度,每5%更新一次
                        int progress = totalSize > 0 ? (int) ((long) seekSize * 100 / totalSize) : 0;
                        // Example: with 1,000,000 total bytes and 60,000 read, progress is 6; with
                        // lastProgress 0 the gap is 6, so 6 is sent and becomes the new baseline.
                        // The long cast keeps seekSize * 100 from overflowing int for files over
                        // about 21 MB.
                        if (totalSize > 0 && (progress - lastProgress) >= 5) {
                            lastProgress = progress;
                            Message msg = handler.obtainMessage(stateDownloading, progress);
                            handler.sendMessage(msg);
                        }
                    }
                }
                // Flushing and closing inside the try lets a write error count as a failed
                // download.
                bos.flush();
                bos.close();
            } else {
                success = false;
            }
        } catch (Exception e) {
            // Reported once, below, with the other failures.
            e.printStackTrace();
            success = false;
        } finally {
            // Each resource is closed in its own try, so one failing close does not skip the rest;
            // a failing close sends an error message but leaves the return value unchanged.
            if (conn != null) {
                conn.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyError(isBackground);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyError(isBackground);
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyError(isBackground);
                }
            }
        }

        // One error message covers every failure caught above, and clearing the folder removes a
        // partial APK, so the exists checks in onHandleIntent will not treat it as complete.
        if (!success) {
            notifyError(isBackground);
            FileUtil.clearDir(getDownloadDir());
        }

        return success;
    }

    /**
     * Opens the system installer on apkFile through a file URI; NEW_TASK is needed because the
     * application context is not an activity.
     */
    final void openApk() {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.parse("file://" + apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
        App.getContext().startActivity(installIntent);
    }

    /**
     * Background downloads fail without a message; foreground ones send stateFailed with a
     * localized error string as the object.
     */
    private void notifyError(boolean isBackground) {
        if (isBackground) {
            return;
        }
        Message msg = handler.obtainMessage(stateFailed, App.getContext().getString(R.string.update_app_download_error));
        handler.sendMessage(msg);
    }

    /**
     * Returns update_app under the app's storage folder and creates it if absent; downloadApk
     * calls it only to make sure the folder exists.
     */
    private static File getDownloadDir() {
        File parentDir = FileUtil.getStorageDir(App.getContext());
        File downloadDir = new File(parentDir, "update_app");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return downloadDir;
    }
}
