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
        if (outer.outer.fragment.selectedMode != outer.outer.fragment.selectedType)
            DatabaseUpgradeActivity.start(outer.outer.fragment.getActivity(), outer.outer.fragment.selectedMode, outer.outer.fragment.selectedType);
        else
            HomeActivity.startHome(outer.outer.fragment.getActivity());
        outer.outer.fragment.getActivity().finish();
    }
}
