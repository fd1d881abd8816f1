package com.velvoto.bree.service;

import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.network.callback.StringCallback;

/**
 * Once the server has the contacts, they are not sent again; after a failure the next start
 * retries them.
 */
final class UploadContactCallback extends StringCallback {
    final UploadContactService service;

    UploadContactCallback(UploadContactService service) {
        this.service = service;
    }

    @Override
    public final void onDataReceived(String data, boolean clearOrAdd) {
        Preferences.getInstance().putLong("last_raw_contact_Id", service.lastRawContactId);
    }

    @Override
    public final void onResponseError(ApiResponse<String> response) {
    }
}
