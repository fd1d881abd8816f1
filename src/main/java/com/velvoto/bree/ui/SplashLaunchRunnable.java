package com.velvoto.bree.ui;

import com.velvoto.bree.ui.home.HomeActivity;
import com.velvoto.bree.ui.landing.LandingActivity;

final class SplashLaunchRunnable implements Runnable {
    final SplashLoadTask task;

    SplashLaunchRunnable(SplashLoadTask task) {
        this.task = task;
    }

    /**
     * Without a ticket the user goes to LandingActivity. With one, differing schema versions go to
     * DatabaseUpgradeActivity and equal ones home. The splash finishes in every case.
     */
    @Override
    public final void run() {
        if (!task.activity.hasLogin) {
            LandingActivity.start(task.activity);
        } else if (task.oldVersion != task.newVersion) {
            DatabaseUpgradeActivity.start(task.activity, task.oldVersion, task.newVersion);
        } else {
            HomeActivity.startHome(task.activity);
        }
        task.activity.finish();
    }
}
