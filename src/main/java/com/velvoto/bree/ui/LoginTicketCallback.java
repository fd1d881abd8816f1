/*
 * Drives the profile save request on ProfileSettingActivity. onPrepare shows a loading dialog,
 * onResponseReceived dismisses it, an error response becomes a short toast with the server
 * message, and received data can end the screen.
 */
package com.velvoto.bree.ui;

import android.app.Activity;

import com.velvoto.bree.R;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.database.DaoHelper;
import com.velvoto.bree.network.callback.TicketCallback;
import com.velvoto.bree.tools.Toaster;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class LoginTicketCallback extends TicketCallback {
    final ProfileSettingActivity activity;
    LoginTicketCallback(ProfileSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDataReceived(TicketBean data, boolean clearOrAdd) {
        // Runs before the null checks, so it happens whenever data arrives, even when no user
        // comes back.
        ProfileSettingActivity.clearModified(activity);
        // Only a response that carries a user sets RESULT_OK, stores that user through DaoHelper
        // and closes the screen; otherwise the activity stays open.
        if(data != null && data.getUser() != null)
        {
            activity.setResult(Activity.RESULT_OK);
            DaoHelper.getInstance().saveUser(data.getUser());
            activity.finish();
        }
    }
    @Override
    public final void onPrepare() {
        super.onPrepare();
        LoadingDialogFragment.newInstance(R.string.send_data).showIfNotShown(activity.getSupportFragmentManager());
    }
    @Override
    public final void onResponseReceived() {
        super.onResponseReceived();
        LoadingDialogFragment.dismissLoading(activity.getSupportFragmentManager());
    }

    @Override
    public final void onResponseError(ApiResponse<TicketBean> response) {
        Toaster.showShort(response.getMsg());
    }
}
