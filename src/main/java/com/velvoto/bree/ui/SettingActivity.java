/*
 * Shows the signed-in user's settings page: a profile summary plus entries for clearing the cache,
 * checking for updates, logging out and the about page. onCreate exits early when no user is
 * signed in, then wires every entry to this activity's onClick, which dispatches by view id. The
 * profile entry opens ProfileSettingActivity. A RESULT_OK result with request code 55 redraws the
 * summary from the auth store and passes RESULT_OK on to this activity's caller.
 */
package com.velvoto.bree.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.network.ApiUrlHelper;
import com.velvoto.bree.network.request.CheckUpdateRequest;
import com.velvoto.bree.service.ConfigService;
import com.velvoto.bree.tools.CommonUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView descriptionView;
    /**
     * Holds the last cache-clearing task, so a second tap while that task runs does not start
     * another.
     */
    private ClearCacheTask clearCacheTask;

    /**
     * Starts the screen for a result under request code 55, which onActivityResult checks.
     * CLEAR_TOP with SINGLE_TOP brings back an existing instance in the task instead of stacking a
     * new one.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 55);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        UserBean user = AuthStore.getInstance().getCurrentUser();
        // With no signed-in user there is nothing to show, so the screen closes before any view is
        // looked up.
        if (user == null) {
            finish();
            return;
        }
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));

        findViewById(R.id.user_info).setOnClickListener(this);
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar_view);
        nameView = (TextView) findViewById(R.id.name_view);
        descriptionView = (TextView) findViewById(R.id.description_view);
        showUser(user);

        findViewById(R.id.setting_clear_cache).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
        View updateView = findViewById(R.id.setting_update);
        // The update entry is made visible in code, whatever visibility the layout gives it.
        updateView.setVisibility(View.VISIBLE);
        updateView.setOnClickListener(this);
        findViewById(R.id.setting_about).setOnClickListener(this);
        ((TextView) findViewById(R.id.setting_version)).setText(getString(R.string.setting_current_version, CommonUtil.getVersionName()));
    }

    private void showUser(UserBean user) {
        // The avatar URI is built from the user's avatar id with a size argument of 200.
        avatarView.setImageURI(CommonUtil.getImageUri(user.getAvatar_uuid(), 200));

        String name = user.getName();
        nameView.setText(TextUtils.isEmpty(name) ? getString(R.string.profile_nickname_default) : name);

        String description = user.getDescription();
        // Example: an empty description renders as the introduction label, a full-width colon, and
        // the "none" string.
        description = getString(R.string.profile_introduction) + "：" + (TextUtils.isEmpty(description) ? getString(R.string.setting_no) : description);
        descriptionView.setText(description);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return under request code 55 refreshes the summary. The user is read
        // again from the auth store instead of reusing the copy from onCreate.
        if (resultCode == RESULT_OK && requestCode == 55) {
            UserBean user = AuthStore.getInstance().getCurrentUser();
            if (user != null) {
                showUser(user);
                // Passes success on, so the activity that started this one also receives
                // RESULT_OK.
                setResult(RESULT_OK);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info:
                ProfileSettingActivity.start(this);
                break;
            case R.id.setting_clear_cache:
                // Starts a new task only if none exists yet or the previous one has finished; taps
                // while a task is pending or running are ignored.
                if (clearCacheTask == null || clearCacheTask.getStatus() == AsyncTask.Status.FINISHED) {
                    clearCacheTask = new ClearCacheTask(this);
                    CommonUtil.executeTask(clearCacheTask);
                }
                break;
            case R.id.setting_update:
                new CheckUpdateRequest(this, new UpdateCheckCallback(this)).execute();
                break;
            case R.id.setting_logout:
                // Logout sends a local broadcast with the logout action and starts the config
                // service's logout action; this method does not finish the activity itself.
                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent("BaseActivity.INTENT_ACTION_LOGOUT"));
                ConfigService.startAction("ConfigService.ACTION_LOG_OUT");
                break;
            case R.id.setting_about:
                WebViewActivity.start(this, ApiUrlHelper.buildUrl("v1/about/android"));
                break;
            default:
                break;
        }
    }
}
