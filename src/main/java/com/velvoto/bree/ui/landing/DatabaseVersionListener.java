/*
 * Copies the old and new schema versions reported by openDatabase onto the captcha fragment, where
 * Register3NavigateRunnable compares them to pick the next screen.
 */
package com.velvoto.bree.ui.landing;

import com.velvoto.bree.database.DatabaseUpgradeListener;

final class DatabaseVersionListener implements DatabaseUpgradeListener {
    final Register3RegisterCallback callback;

    DatabaseVersionListener(Register3RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSchemaUpgrade(int oldVersion, int newVersion) {
        callback.submitListener.fragment.oldVersion = oldVersion;
        callback.submitListener.fragment.newVersion = newVersion;
    }
}
