/*
 * Runs after a successful login, posted by LoginCallback. It dismisses the loading dialog, opens
 * either the database upgrade screen or the home screen, and then finishes the landing activity.
 */
package com.velvoto.bree.ui.landing;

import com.velvoto.bree.ui.DatabaseUpgradeActivity;
import com.velvoto.bree.ui.home.HomeActivity;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class HomeRedirectRunnable implements Runnable {
    final LoginCallback callback;

    HomeRedirectRunnable(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        LoadingDialogFragment.dismissLoading(callback.clickListener.fragment.getFragmentManager());
        // The two versions are written by UpgradeListener. Different values, such as 2 and 3, open
        // the upgrade screen with both; equal values open the home screen.
        if (callback.clickListener.fragment.oldVersion != callback.clickListener.fragment.newVersion)
            DatabaseUpgradeActivity.start(callback.clickListener.fragment.getActivity(), callback.clickListener.fragment.oldVersion, callback.clickListener.fragment.newVersion);
        else
            HomeActivity.startHome(callback.clickListener.fragment.getActivity());
        // Finishing the activity removes the login screen, so back does not return to it after the
        // next screen opens.
        callback.clickListener.fragment.getActivity().finish();
    }
}
