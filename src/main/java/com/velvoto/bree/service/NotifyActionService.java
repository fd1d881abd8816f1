/*
 * Marks a notification as read on the server from the IntentService worker thread. A request is
 * sent only for the mark-read action with a non-empty notification uuid extra; any other action, a
 * missing action or an empty uuid does nothing. The call uses the synchronous client with a
 * NoResponseCallback.
 */
package com.velvoto.bree.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.instances.SyncApiClient;
import com.velvoto.bree.network.ApiUrlHelper;
import com.velvoto.bree.network.callback.NoResponseCallback;

public class NotifyActionService extends IntentService {

    public NotifyActionService() {
        super("NotifyActionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The action is checked for null because a switch on a null String throws
        // NullPointerException.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "NotifyActionService.ACTION_NOTIFY_MARK_READ": {
                    String notify_uuid = intent.getStringExtra("NotifyActionService.BUNDLE_NOTIFY_UUID");
                    if (!TextUtils.isEmpty(notify_uuid)) {
                        RequestParams params = new RequestParams();
                        params.put("notification_uuid", notify_uuid);
                        String url = ApiUrlHelper.buildUrl("v1/notification/markasread");
                        SyncApiClient.getInstance().post(url, params, new NoResponseCallback());
                    }
                    break;
                }
            }
        }
    }
}
