/*
 * Handles the register request sent from the captcha step. onPrepare shows a loading dialog, and
 * an error dismisses it and shows the server message as an alert. Success stores the session,
 * reopens the database for the new user, saves the user, releases the camera and schedules
 * navigation on the fragment's handler 500 ms later.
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
        LoadingDialogFragment.dismissLoading(submitListener.fragment.getFragmentManager());
        AppMsg.cancelAll();
        AppMsg.makeText(submitListener.fragment.getActivity(), response.getMsg(), AppMsg.STYLE_ALERT).show();
    }

    @Override
    public final void onDataReceived(TicketBean data, boolean clearOrAdd) {
        // Saves the session first, then reopens the database under the new uuid. The listener
        // records any schema version change for Register3NavigateRunnable.
        AuthStore.getInstance().saveSession(data);
        DaoHelper.getInstance().closeDatabase();
        DaoHelper.getInstance().openDatabase(AuthStore.getInstance().getUuid(), new DatabaseVersionListener(this));
        DaoHelper.getInstance().saveUser(data.getUser());

        CameraController.getInstance().releaseCamera();

        // Clearing the handler stops the captcha countdown, because 102 messages on this handler
        // keep rescheduling themselves. On success the loading dialog stays until
        // Register3NavigateRunnable dismisses it.
        submitListener.fragment.handler.removeCallbacksAndMessages(null);
        submitListener.fragment.handler.postDelayed(new Register3NavigateRunnable(this), 500);
    }
}
