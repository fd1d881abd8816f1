/*
 * Shows a full-screen page while the database goes from an old version to a new one. start passes
 * both versions in the intent. onCreate reads them, notes the start time and runs a SplashWaitTask
 * on this activity through CommonUtil.executeTask. Back presses do nothing while the page is
 * shown.
 */
package com.velvoto.bree.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.WindowManager;

import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.tools.SmartBarUtils;

public class DatabaseUpgradeActivity extends BaseActivity {
    public static void start(Activity activity, int oldVersion, int newVersion) {
        Intent intent = new Intent(activity, DatabaseUpgradeActivity.class);
        intent.putExtra("bundle_old_version", oldVersion);
        intent.putExtra("bundle_new_version", newVersion);
        intent.putExtra("BaseActivity.INTENT_ANIMATION_TYPE", AnimationType.FadeEnter.getValue());
        // SINGLE_TOP with CLEAR_TOP reuses an instance already on top and removes any activities
        // stacked above an existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtil.isTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Has an effect only on devices SmartBarUtils detects as having a smart bar.
        SmartBarUtils.hideNavigationBar(getWindow().getDecorView());

        setContentView(R.layout.activity_database_upgrade);

        // A missing extra reads as 0.
        oldVersion = getIntent().getIntExtra("bundle_old_version", 0);
        newVersion = getIntent().getIntExtra("bundle_new_version", 0);

        // uptimeMillis stops during deep sleep, so time measured from startTime leaves sleep out.
        startTime = SystemClock.uptimeMillis();

        CommonUtil.executeTask(new SplashWaitTask(this));
    }

    /**
     * The empty body ignores Back while the upgrade runs.
     */
    @Override
    public void onBackPressed() {
    }

    public int oldVersion;
    public int newVersion;

    long startTime;
    final long splashDuration = 2000;

    Handler handler = new Handler();
}
