/*
 * Turns a URL into navigation and then finishes. http and https links open a WebViewActivity, and
 * "xiu" links are routed by host to home tabs, a profile, a web page or the share screen. start
 * only launches it when a login ticket exists, and the "xiu" branch checks the ticket again. Only
 * the publish host sets RESULT_OK for the caller that used request code 58.
 */
package com.velvoto.bree.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.App;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.ui.grid.ProfileActivity;
import com.velvoto.bree.ui.home.HomeActivity;

public class SchemeActivity extends BaseActivity {
    public static void start(Activity activity, String url) {
        String ticket = AuthStore.getInstance().getTicket();
        // Without a ticket, start does nothing.
        if (!TextUtils.isEmpty(ticket)) {
            Intent intent = new Intent(App.getContext(), SchemeActivity.class);
            intent.putExtra("SchemeActivity.INTENT_URL", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, 58);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or empty URL closes the screen at once.
        String url = getIntent().getStringExtra("SchemeActivity.INTENT_URL");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        Uri uri = Uri.parse(url);

        // A url without a scheme ("null" here) matches no case.
        switch (String.valueOf(uri.getScheme())) {
            case "http":
            case "https":
                WebViewActivity.start(this, url);
                break;
            case "xiu":
                String ticket = AuthStore.getInstance().getTicket();
                // Without a ticket, a "xiu" link opens nothing and the screen simply finishes.
                if (!TextUtils.isEmpty(ticket)) {
                    uri = Uri.parse(url);
                    String uriHost = uri.getHost();

                    try {
                        String topic;
                        // A switch on a null host throws NullPointerException, which the catch
                        // below absorbs, so a "xiu" link with no host just finishes.
                        switch (uriHost) {
                            case "publish":
                                topic = uri.getQueryParameter("topic");
                                if (!TextUtils.isEmpty(topic)) {
                                    HomeActivity.startHomeWithTopic(this, topic);
                                } else {
                                    HomeActivity.startHomeSwipeTo(this, "swipe_to_camera");
                                }
                                // Only publish reports RESULT_OK; every other route leaves the
                                // default result.
                                setResult(RESULT_OK);
                                break;
                            case "web":
                                WebViewActivity.start(this,
                                        uri.getQueryParameter("link")
                                );
                                break;
                            case "profile":
                                // The user parameter carries JSON for a UserBean; a parse error is
                                // caught below.
                                UserBean user = JSON.parseObject(uri.getQueryParameter("user"), UserBean.class);
                                ProfileActivity.start(this, user);
                                break;
                            case "shareto":
                                // shareto passes the whole URL on, not just its parameters.
                                ShareSchemeActivity.start(this, url);
                                break;
                            case "self":
                                HomeActivity.startHomeSwipeTo(this, "swipe_to_self");
                                break;
                            // post, inbox and notification are matched but start nothing.
                            case "post":
                                break;
                            case "nearby":
                                HomeActivity.startHomeSwipeTo(this, "swipe_to_nearby");
                                break;
                            case "discovery":
                                // discovery is mapped to the "swipe_to_message" target.
                                HomeActivity.startHomeSwipeTo(this, "swipe_to_message");
                                break;
                            case "inbox":
                                break;
                            case "notification":
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        // Every branch reaches this call, including unknown schemes and hosts.
        finish();
    }
}
