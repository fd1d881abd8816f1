package com.velvoto.bree.ui.landing;

import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.database.DaoHelper;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.network.callback.TicketCallback;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class LoginCallback extends TicketCallback {
    final LoginClickListener outer;

    LoginCallback(LoginClickListener loginclicklistener) {
        super();
        outer = loginclicklistener;
    }

    @Override
    public final void onDataReceived(Object obj, boolean flag) {
        TicketBean ticketbean = (TicketBean)obj;
        // The database is closed before reopening it for the stored uuid. The upgrade listener may
        // then set the two values the redirect compares.
        DaoHelper.getInstance().closeDatabase();
        DaoHelper.getInstance().openDatabase(AuthStore.getInstance().getUuid(), new UpgradeListener(this));
        AuthStore.getInstance().saveSession(ticketbean);
        DaoHelper.getInstance().saveUser(ticketbean.getUser());
        CameraController.getInstance().reset();
        // The loading dialog stays up until the redirect runs, because the response hook doesn't
        // dismiss it here.
        outer.fragment.handler.postDelayed(new HomeRedirectRunnable(this), 500L);
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();
        LoadingDialogFragment.newInstance(0x7f070076).showIfNotShown(outer.fragment.getFragmentManager());
    }

    @Override
    public final void onResponseError(ApiResponse<TicketBean> apiresponse) {
        LoadingDialogFragment.dismissLoading(outer.fragment.getFragmentManager());
        com.a.a.a.c();
        com.a.a.a.a(outer.fragment.getActivity(), apiresponse.getMsg(), com.a.a.a.a).a();
    }
}
