/*
 * Handles the publish result broadcast for HomeActivity. Each delivery first switches the publish
 * progress off. A success extra then parses the JSON post into a PostBean, shows a success message
 * and opens a PublishShareDialog for it, while a failure extra shows an error message instead.
 */
package com.velvoto.bree.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.devspark.appmsg.AppMsg;
import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.eventbus.events.TogglePublishProgressEvent;

final class PublishResultReceiver extends BroadcastReceiver {
    final HomeActivity homeActivity;

    PublishResultReceiver(HomeActivity ac) {
        this.homeActivity = ac;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Progress is cleared even for a null intent or one with neither flag set.
        homeActivity.togglePublishProgressEvent(new TogglePublishProgressEvent(false, 0));
        if (intent != null) {
            if (intent.getBooleanExtra("PublishService.BROADCAST_INTENT_SUCCESS", false)) {
                PostBean bean = JSON.parseObject(intent.getStringExtra("PublishService.BROADCAST_INTENT_SUCCESS_POSTBEAN"), PostBean.class);

                // Pending AppMsg messages are cancelled first so the result message is not queued
                // behind older ones.
                AppMsg.cancelAll();
                AppMsg.makeText(homeActivity, App.getContext().getString(R.string.home_publish_success), AppMsg.STYLE_INFO, R.layout.toast_home_publish).show();

                // A new dialog is built on each success and replaces the activity's reference, so
                // the field holds the latest one.
                homeActivity.publishShareDialog = new PublishShareDialog(homeActivity);
                homeActivity.publishShareDialog.setSuccessPostBean(bean);
                homeActivity.publishShareDialog.show();
            } else if (intent.getBooleanExtra("PublishService.BROADCAST_INTENT_FAILED", false)) {
                AppMsg.cancelAll();
                AppMsg.makeText(homeActivity, App.getContext().getString(R.string.home_publish_error), AppMsg.STYLE_ALERT, R.layout.toast_home_publish).show();
            }
        }
    }
}
