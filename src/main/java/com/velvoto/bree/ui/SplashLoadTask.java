package com.velvoto.bree.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.velvoto.bree.database.DaoHelper;
import com.velvoto.bree.instances.AuthStore;

/**
 * Opens the signed-in user's database off the main thread, as LoginCallback does, so a changed
 * schema is known; SplashLaunchRunnable then opens the next screen once the splash has shown for
 * at least a second.
 */
final class SplashLoadTask extends Thread {
    final SplashActivity activity;
    int oldVersion;
    int newVersion;

    SplashLoadTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long startTime = SystemClock.uptimeMillis();
        if (activity.hasLogin) {
            DaoHelper.closeDatabase();
            DaoHelper.openDatabase(AuthStore.getInstance().getUuid(), new SplashUpgradeListener(this));
        }
        long delay = Math.max(0L, 1000L - (SystemClock.uptimeMillis() - startTime));
        new Handler(Looper.getMainLooper()).postDelayed(new SplashLaunchRunnable(this), delay);
    }
}
