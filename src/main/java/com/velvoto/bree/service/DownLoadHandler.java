package com.velvoto.bree.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvoto.bree.App;
import com.velvoto.bree.R;

/**
 * Shows the download state on the service's notification: what is one of stateIdle,
 * stateDownloading (obj = percent), stateSuccess or stateFailed (obj = message).
 */
final class DownLoadHandler extends Handler {
    final DownLoadAppService service;

    DownLoadHandler(DownLoadAppService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case DownLoadAppService.stateDownloading: {
                int progress = (Integer) msg.obj;
                String content = App.getContext().getString(R.string.update_app_download_progress_desc);
                service.notificationBuilder.setContentText(content + " " + progress + "%").setProgress(100, progress, false);
                service.notificationManager.notify(service.notificationId, service.notificationBuilder.build());
                break;
            }
            case DownLoadAppService.stateSuccess:
                service.notificationManager.cancel(service.notificationId);
                service.openApk();
                break;
            case DownLoadAppService.stateFailed:
                service.notificationBuilder.setContentText((String) msg.obj).setProgress(0, 0, false);
                service.notificationManager.notify(service.notificationId, service.notificationBuilder.build());
                break;
            default:
                break;
        }
    }
}
