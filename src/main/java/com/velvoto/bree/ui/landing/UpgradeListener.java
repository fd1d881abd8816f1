package com.velvoto.bree.ui.landing;

import com.velvoto.bree.database.DatabaseUpgradeListener;

final class UpgradeListener implements DatabaseUpgradeListener {
    final LoginCallback outer;

    UpgradeListener(LoginCallback logincallback) {
        outer = logincallback;
    }

    @Override
    public final void onSchemaUpgrade(int i, int j) {
        outer.outer.fragment.selectedMode = i;
        outer.outer.fragment.selectedType = j;
    }
}
