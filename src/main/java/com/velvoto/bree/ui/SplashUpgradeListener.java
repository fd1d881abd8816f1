package com.velvoto.bree.ui;

import com.velvoto.bree.database.DatabaseUpgradeListener;

/**
 * Copies the schema versions onto the task. If it is never called, both stay 0 and the splash
 * goes home.
 */
final class SplashUpgradeListener implements DatabaseUpgradeListener {
    final SplashLoadTask task;

    SplashUpgradeListener(SplashLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onSchemaUpgrade(int oldVersion, int newVersion) {
        task.oldVersion = oldVersion;
        task.newVersion = newVersion;
    }
}
