package com.velvoto.bree.ui.landing;

import com.velvoto.bree.database.DatabaseUpgradeListener;

final class UpgradeListener implements DatabaseUpgradeListener {
    final LoginCallback outer;

    UpgradeListener(LoginCallback logincallback) {
        outer = logincallback;
    }

    @Override
    public final void onSchemaUpgrade(int oldVersion, int newVersion) {
        outer.outer.fragment.oldVersion = oldVersion;
        outer.outer.fragment.newVersion = newVersion;
    }
}
