/*
 * Shows a modal loading message as a DialogFragment under the fixed tag "LoadingDialogFragment".
 * The static factories store the title and cancelable flag as arguments, which onCreateDialog
 * reads to build the dialog through LoadingDialogHolder. showIfNotShown and dismissLoading find
 * the fragment by that tag; when dismissal is asked for while the fragment is not resumed, the
 * needDismiss flag defers it to onResume.
 */
package com.velvoto.bree.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.velvoto.bree.App;
import com.velvoto.bree.R;

public class LoadingDialogFragment extends DialogFragment {

    /**
     * Must be set before the dialog is created; onCreateDialog installs the back-key handler only
     * when this is non-null.
     */
    public LoadingBackListener loadingBackListener;
    private boolean needDismiss;

    /**
     * The default loading dialog shows the "waiting" string and can be cancelled.
     */
    public static LoadingDialogFragment newInstance() {
        return createInstance(App.getContext().getString(R.string.waiting), true);
    }

    /**
     * A dialog with a custom title cannot be cancelled.
     */
    public static LoadingDialogFragment newInstance(int titleRes) {
        return createInstance(App.getContext().getString(titleRes), false);
    }

    /**
     * Storing the values as arguments lets onCreateDialog read them again when the system
     * recreates the fragment.
     */
    private static LoadingDialogFragment createInstance(String title, boolean cancelable) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("LoadingDialogFragment.title", title);
        arguments.putBoolean("LoadingDialogFragment.cancelable", cancelable);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("LoadingDialogFragment.title");
        boolean cancelable = getArguments().getBoolean("LoadingDialogFragment.cancelable");

        LoadingDialogHolder holder = new LoadingDialogHolder(this, getActivity());
        TextView textView = (TextView) holder.dialog.findViewById(R.id.dialog_message_textview);
        textView.setText(title);
        textView.setVisibility(View.VISIBLE);
        // Cancelable is set on both the dialog and the fragment, because DialogFragment applies
        // its own flag to the dialog it manages.
        holder.dialog.setCancelable(cancelable);

        FixableDialog dialog = holder.dialog;
        setCancelable(cancelable);

        //如果需要监听返回
        if(loadingBackListener != null) {
            // LoadingKeyListener dismisses the fragment on the back key and calls onBack.
            dialog.setOnKeyListener(new LoadingKeyListener(this));
        }

        return dialog;
    }

    public LoadingBackListener getLoadingBackListener() {
        return loadingBackListener;
    }

    @Override
    public void onResume() {
        super.onResume();

        //如果需要在onResume中取消Dialog的显示
        if(isNeedDismiss()) {
            // The flag is cleared first so that a later resume does not dismiss the dialog again.
            setNeedDismiss(false);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the dialog only when no fragment with this tag exists yet, so repeated calls put up a
     * single loading dialog.
     */
    public final void showIfNotShown(FragmentManager manager) {
        if (manager != null) {
            Fragment fragment = manager.findFragmentByTag("LoadingDialogFragment");
            if (fragment == null) {
                show(manager, "LoadingDialogFragment");
            }
        }
    }

    public static void dismissLoading(FragmentManager manager) {
        if (manager != null) {
            // A fragment that is not resumed is only flagged, and onResume dismisses it later; a
            // resumed one is dismissed at once. The cast expects the tagged fragment to be a
            // LoadingDialogFragment.
            Fragment fragment = manager.findFragmentByTag("LoadingDialogFragment");

            if (fragment != null) {
                //如果Fragment处于Resume状态
                //直接进行取消显示的动作
                if(fragment.isResumed()) {
                    ((LoadingDialogFragment) fragment).dismissAllowingStateLoss();
                } else {
                    //否则将其标识为需要取消
                    ((LoadingDialogFragment) fragment).setNeedDismiss(true);
                }
            }
        }
    }

    /**
     * Read and cleared by onResume, and set by dismissLoading.
     */
    public boolean isNeedDismiss() {
        return needDismiss;
    }

    public void setNeedDismiss(boolean needDismiss) {
        this.needDismiss = needDismiss;
    }

    public interface LoadingBackListener {
        void onBack();
    }
}
