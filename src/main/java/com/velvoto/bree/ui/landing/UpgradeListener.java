/*
 * Receives a schema version change reported while LoginCallback opens the user's database, and
 * stores both versions on the login fragment, where HomeRedirectRunnable compares them.
 */
package com.velvoto.bree.ui.landing;

import com.velvoto.bree.database.DatabaseUpgradeListener;

final class UpgradeListener implements DatabaseUpgradeListener {
    final LoginCallback callback;

    UpgradeListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSchemaUpgrade(int oldVersion, int newVersion) {
        callback.clickListener.fragment.oldVersion = oldVersion;
        callback.clickListener.fragment.newVersion = newVersion;
    }
}
