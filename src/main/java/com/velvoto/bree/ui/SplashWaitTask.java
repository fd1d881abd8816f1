/*
 * Keeps the splash visible for at least the activity's splashDuration. The background step does
 * nothing, and onPostExecute either opens home at once or posts a DelayedHomeLaunch for the
 * remaining time.
 */
package com.velvoto.bree.ui;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.velvoto.bree.ui.home.HomeActivity;

final class SplashWaitTask extends AsyncTask<Object, Object, Object> {
    final DatabaseUpgradeActivity activity;

    SplashWaitTask(DatabaseUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        long uptimeMillis = SystemClock.uptimeMillis();
        if (uptimeMillis - activity.startTime > activity.splashDuration) {
            HomeActivity.startHome(activity);
            activity.finish();
        } else {
            // Example: with splashDuration 2000 and 500 ms elapsed, the launch is posted with a
            // delay of 1500 ms. Elapsed time exactly equal to the duration also lands here, with a
            // delay of 0.
            activity.handler.postDelayed(new DelayedHomeLaunch(this), activity.splashDuration - (uptimeMillis - activity.startTime));
        }
    }
}
