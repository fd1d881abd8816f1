/*
 * Posted with a delay by SplashWaitTask; when it runs, it opens the home screen and then finishes
 * the waiting activity.
 */
package com.velvoto.bree.ui;

import com.velvoto.bree.ui.home.HomeActivity;

final class DelayedHomeLaunch implements Runnable {
    final SplashWaitTask task;

    DelayedHomeLaunch(SplashWaitTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        HomeActivity.startHome(task.activity);
        task.activity.finish();
    }
}
