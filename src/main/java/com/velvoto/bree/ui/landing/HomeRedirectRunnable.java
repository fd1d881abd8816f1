package com.velvoto.bree.ui.landing;

import com.velvoto.bree.ui.DatabaseUpgradeActivity;
import com.velvoto.bree.ui.home.HomeActivity;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class HomeRedirectRunnable implements Runnable {
    final LoginCallback outer;

    HomeRedirectRunnable(LoginCallback logincallback) {
        outer = logincallback;
    }

    @Override
    public final void run() {
        LoadingDialogFragment.dismissLoading(outer.outer.fragment.getFragmentManager());
        // Differing values send the user to the upgrade screen. Equal values go straight home. In
        // both cases the landing activity finishes.
        if (outer.outer.fragment.oldVersion != outer.outer.fragment.newVersion)
            DatabaseUpgradeActivity.start(outer.outer.fragment.getActivity(), outer.outer.fragment.oldVersion, outer.outer.fragment.newVersion);
        else
            HomeActivity.startHome(outer.outer.fragment.getActivity());
        outer.outer.fragment.getActivity().finish();
    }
}
