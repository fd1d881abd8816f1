/*
 * Handles the result of setting a new password at the end of the forgot-password flow. On success
 * it shows an info message and pops the back stack down to its first entry. On error it shows the
 * server message as an alert. While the request runs, a loading dialog is shown, and it is
 * dismissed when a response is received.
 */
package com.velvoto.bree.ui.landing;

import com.devspark.appmsg.AppMsg;
import com.velvoto.bree.App;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.network.callback.TicketCallback;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class ChangePasswordCallback extends TicketCallback {
    final PasswordSubmitListener submitListener;

    ChangePasswordCallback(PasswordSubmitListener submitListener) {
        super();
        this.submitListener = submitListener;
    }

    @Override
    public final void onDataReceived(TicketBean data, boolean clearOrAdd) {
        AppMsg.cancelAll();
        AppMsg.makeText(submitListener.fragment.getActivity(), App.getContext().getString(0x7f07005c), AppMsg.STYLE_INFO).show();
        // popBackStack is asynchronous, so the count read here does not drop during the loop. With
        // 4 entries, it pops for i = 1, 2 and 3 and stops at 4, leaving only the entry that was
        // pushed first. With 0 or 1 entries, nothing is popped.
        int i = 1;
        do {
            if (i >= submitListener.fragment.getFragmentManager().getBackStackEntryCount())
                break;
            submitListener.fragment.getFragmentManager().popBackStack();
            i++;
        } while (true);
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();
        LoadingDialogFragment.newInstance(0x7f070078).showIfNotShown(submitListener.fragment.getFragmentManager());
    }

    @Override
    public final void onResponseReceived() {
        super.onResponseReceived();
        LoadingDialogFragment.dismissLoading(submitListener.fragment.getFragmentManager());
    }

    @Override
    public final void onResponseError(ApiResponse<TicketBean> response) {
        AppMsg.cancelAll();
        AppMsg.makeText(submitListener.fragment.getActivity(), response.getMsg(), AppMsg.STYLE_ALERT).show();
    }
}
