/*
 * Runs after a successful registration. It dismisses the loading dialog, then opens
 * DatabaseUpgradeActivity with both versions when they differ, or HomeActivity when they are
 * equal. In both cases it finishes the current activity.
 */
package com.velvoto.bree.ui.landing;

import com.velvoto.bree.ui.DatabaseUpgradeActivity;
import com.velvoto.bree.ui.home.HomeActivity;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class Register3NavigateRunnable implements Runnable {
    final Register3RegisterCallback callback;

    Register3NavigateRunnable(Register3RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        LoadingDialogFragment.dismissLoading(callback.submitListener.fragment.getFragmentManager());
        // The versions are the ones DatabaseVersionListener stored during openDatabase, or 0 and 0
        // if it was never called.
        if (callback.submitListener.fragment.oldVersion != callback.submitListener.fragment.newVersion) {
            DatabaseUpgradeActivity.start(callback.submitListener.fragment.getActivity(), callback.submitListener.fragment.oldVersion, callback.submitListener.fragment.newVersion);
        } else {
            HomeActivity.startHome(callback.submitListener.fragment.getActivity());
        }
        callback.submitListener.fragment.getActivity().finish();
    }
}
