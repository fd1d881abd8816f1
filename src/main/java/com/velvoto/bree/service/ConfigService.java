/*
 * Runs two API calls on the IntentService worker thread: fetching Android constants, whose reply
 * goes to ConfigCallback, and logging out. Callers queue work through startAction with one of the
 * two action strings; a null intent or any other action does nothing. The synchronous client fits
 * here because the worker thread may block.
 */
package com.velvoto.bree.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velvoto.bree.App;
import com.velvoto.bree.instances.SyncApiClient;
import com.velvoto.bree.network.ApiUrlHelper;
import com.velvoto.bree.network.callback.NoResponseCallback;
import com.velvoto.bree.tools.StringUtil;

public class ConfigService extends IntentService {

    public ConfigService() {
        super("ConfigService");
    }

    /**
     * Uses the application context, so any caller can start the service without an activity.
     */
    public static void startAction(String action) {
        Context context = App.getContext();
        Intent intent = new Intent(context, ConfigService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (StringUtil.isEqual(action, "ConfigService.ACTION_FETCH_CONSTANT")) {
                String url = ApiUrlHelper.buildUrl("v1/constant/android");
                SyncApiClient.getInstance().get(url, new ConfigCallback(this));
            } else if (StringUtil.isEqual(action, "ConfigService.ACTION_LOG_OUT")) {
                String url = ApiUrlHelper.buildUrl("v1/user/logout");
                SyncApiClient.getInstance().post(url, new NoResponseCallback());
            }
        }
    }
}
