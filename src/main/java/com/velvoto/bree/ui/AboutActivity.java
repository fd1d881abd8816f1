/*
 * Shows the about screen, with a version label and three action items that all go to one click
 * handler. Tapping the version adds the channel name. The two link items open server pages in
 * WebViewActivity. The update item starts a version check whose result goes to
 * UpdateCheckCallback.
 */
package com.velvoto.bree.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.network.ApiUrlHelper;
import com.velvoto.bree.network.request.CheckUpdateRequest;
import com.velvoto.bree.tools.CommonUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        // With these flags, an AboutActivity already in the task is brought to the front and the
        // activities above it are cleared, instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        versionText = (TextView) findViewById(R.id.version_text);
        versionText.setText("Version " + CommonUtil.getVersionName());
        versionText.setOnClickListener(this);
        findViewById(R.id.username_policy).setOnClickListener(this);
        findViewById(R.id.official_account).setOnClickListener(this);
        findViewById(R.id.check_update).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.version_text:
                // The label is rebuilt in full, so repeated taps keep showing the same version and
                // channel text.
                versionText.setText("Version " + CommonUtil.getVersionName() + " (" + CommonUtil.getChannelName() + ")");
                break;
            case R.id.username_policy:
                WebViewActivity.start(this, ApiUrlHelper.buildUrl("legal/eula"));
                break;
            case R.id.official_account:
                WebViewActivity.start(this, ApiUrlHelper.buildUrl("v1/about/android"));
                break;
            case R.id.check_update:
                // A new request is built on each tap, so several taps start several checks.
                new CheckUpdateRequest(this, new UpdateCheckCallback(this)).execute();
                break;
        }
    }
}
