package com.velvoto.bree.service;

import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.ConstantBean;
import com.velvoto.bree.network.callback.ServiceConstantCallback;
import com.velvoto.bree.tools.Constants;

/**
 * Keeps the constants the server sent (image hosts, versions, update url); on error the stored
 * ones stay.
 */
final class ConfigCallback extends ServiceConstantCallback {
    final ConfigService service;

    ConfigCallback(ConfigService service) {
        this.service = service;
    }

    @Override
    public final void onDataReceived(ConstantBean data, boolean clearOrAdd) {
        Constants.setServiceConstant(data);
    }

    @Override
    public final void onResponseError(ApiResponse<ConstantBean> response) {
    }
}
