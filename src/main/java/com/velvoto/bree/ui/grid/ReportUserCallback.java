/*
 * Callback for the report-user request sent from ProfileActivity's menu: success shows the
 * report_user_success toast, and an error shows the response message.
 */
package com.velvoto.bree.ui.grid;

import com.velvoto.bree.R;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.network.callback.StringCallback;
import com.velvoto.bree.tools.Toaster;

final class ReportUserCallback extends StringCallback {
    final ProfileActivity activity;

    ReportUserCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataReceived(String data, boolean clearOrAdd) {
        Toaster.showShortRes(R.string.report_user_success);
    }

    @Override
    public final void onResponseError(ApiResponse<String> response) {
        Toaster.showShort(response.getMsg());
    }
}
