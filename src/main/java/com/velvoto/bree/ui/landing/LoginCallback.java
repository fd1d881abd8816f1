/*
 * Handles the login response. On success it stores the session, reopens the database for the
 * logged-in user, saves the user record, releases the camera and schedules the redirect. On
 * failure it dismisses the loading dialog and shows the server's message. The loading dialog shown
 * in onPrepare is dismissed either on the error path here or by HomeRedirectRunnable.
 */
package com.velvoto.bree.ui.landing;

import com.devspark.appmsg.AppMsg;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.database.DaoHelper;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.network.callback.TicketCallback;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class LoginCallback extends TicketCallback {
    final LoginClickListener clickListener;

    LoginCallback(LoginClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void onDataReceived(TicketBean data, boolean clearOrAdd) {
        // The session is saved first, so the database is reopened for the new user's uuid. The
        // upgrade listener may then set the two values the redirect compares.
        AuthStore.getInstance().saveSession(data);
        DaoHelper.getInstance().closeDatabase();
        DaoHelper.getInstance().openDatabase(AuthStore.getInstance().getUuid(), new UpgradeListener(this));
        // The user is saved only after the database has been reopened, so the record goes into the
        // new user's database.
        DaoHelper.getInstance().saveUser(data.getUser());
        CameraController.getInstance().releaseCamera();
        // The redirect runs 500 ms later on the fragment's handler. The loading dialog stays on
        // screen until then.
        clickListener.fragment.handler.postDelayed(new HomeRedirectRunnable(this), 500L);
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();
        LoadingDialogFragment.newInstance(0x7f070076).showIfNotShown(clickListener.fragment.getFragmentManager());
    }

    /**
     * The error path dismisses the dialog itself, because no redirect is scheduled to do it.
     */
    @Override
    public final void onResponseError(ApiResponse<TicketBean> response) {
        LoadingDialogFragment.dismissLoading(clickListener.fragment.getFragmentManager());
        AppMsg.cancelAll();
        AppMsg.makeText(clickListener.fragment.getActivity(), response.getMsg(), AppMsg.STYLE_ALERT).show();
    }
}
