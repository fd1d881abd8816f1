package com.velvoto.bree.ui.landing;

import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.database.DaoHelper;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.network.callback.TicketCallback;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

/**
 * Outcome of the registration request. On success it switches the database to the new user and
 * navigates after 500 ms.
 */
final class Register3RegisterCallback extends TicketCallback {
    final Register3SubmitListener submitListener;

    Register3RegisterCallback(Register3SubmitListener submitListener) {
        super();
        this.submitListener = submitListener;
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();
        LoadingDialogFragment.newInstance(2131165304).showIfNotShown(submitListener.fragment.getFragmentManager());
    }

    @Override
    public final void onResponseError(ApiResponse<TicketBean> response) {
        // Dismissed here on error. On success, Register3NavigateRunnable dismisses it.
        LoadingDialogFragment.dismissLoading(submitListener.fragment.getFragmentManager());
        com.a.a.a.c();
        com.a.a.a.a(submitListener.fragment.getActivity(), response.getMsg(), com.a.a.a.a).a();
    }

    @Override
    public final void onDataReceived(Object data, boolean isFromCache) {
        TicketBean ticketBean = (TicketBean) data;

        // Reopens the database under AuthStore's uuid. The listener records any schema version
        // change for Register3NavigateRunnable.
        DaoHelper.getInstance().closeDatabase();
        DaoHelper.getInstance().openDatabase(AuthStore.getInstance().getUuid(), new DatabaseVersionListener(this));
        AuthStore.getInstance().saveSession(ticketBean);
        DaoHelper.getInstance().saveUser(ticketBean.getUser());

        CameraController.getInstance().release();

        // Drops pending cooldown ticks before scheduling navigation on the same handler.
        submitListener.fragment.handler.removeCallbacksAndMessages(null);
        submitListener.fragment.handler.postDelayed(new Register3NavigateRunnable(this), 500);
    }
}
