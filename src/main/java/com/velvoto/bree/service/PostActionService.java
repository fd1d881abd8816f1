/*
 * Sends like and mark-read requests for a post from the IntentService worker thread. likePost and
 * markPostRead each queue an intent with the post uuid and one boolean flag. onHandleIntent reads
 * the flags and posts the uuid to the matching endpoint with the synchronous client. Intents are
 * handled one at a time in arrival order, so requests go out in the order they were queued.
 */
package com.velvoto.bree.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.App;
import com.velvoto.bree.instances.SyncApiClient;
import com.velvoto.bree.network.ApiUrlHelper;
import com.velvoto.bree.network.callback.NoResponseCallback;

public class PostActionService extends IntentService {

    public PostActionService() {
        super("PostActionService");
    }

    /**
     * Can be called without an activity because it starts the service through the application
     * context.
     */
    public static void likePost(String uuid) {
        Context context = App.getContext();
        Intent intent = new Intent(context, PostActionService.class);
        intent.putExtra("PostActionService.BUNDLE_POST_LIKE", true);
        intent.putExtra("PostActionService.BUNDLE_POST_UUID", uuid);
        context.startService(intent);
    }

    /**
     * The read flag is only acted on when the like flag is absent.
     */
    public static void markPostRead(String uuid) {
        Context context = App.getContext();
        Intent intent = new Intent(context, PostActionService.class);
        intent.putExtra("PostActionService.BUNDLE_POST_READ", true);
        intent.putExtra("PostActionService.BUNDLE_POST_UUID", uuid);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String uuid = intent.getStringExtra("PostActionService.BUNDLE_POST_UUID");
            boolean like = intent.getBooleanExtra("PostActionService.BUNDLE_POST_LIKE", false);
            boolean read = intent.getBooleanExtra("PostActionService.BUNDLE_POST_READ", false);
            // A null or empty uuid drops the intent before any request is built.
            if (!TextUtils.isEmpty(uuid)) {
                // Like is checked first, so an intent with both flags set only likes; each helper
                // above sets just one flag.
                if (like) {
                    RequestParams params = new RequestParams();
                    params.put("post_uuid", uuid);
                    String url = ApiUrlHelper.buildUrl("v1/post/like");
                    SyncApiClient.getInstance().post(url, params, new NoResponseCallback());
                } else if (read) {
                    RequestParams params = new RequestParams();
                    params.put("post_uuid", uuid);
                    String url = ApiUrlHelper.buildUrl("v1/feed/markasread");
                    SyncApiClient.getInstance().post(url, params, new NoResponseCallback());
                }
            }
        }
    }
}
