/*
 * Keeps the publish controls in step with the editor text: after each change, empty text disables
 * the publish button and posts the plain publish icon, and any other text enables it and posts the
 * accept icon.
 */
package com.velvoto.bree.ui.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvoto.bree.R;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.HomePublishResourceEvent;

final class PublishTextWatcher implements TextWatcher {
    final PublishFragment publishFragment;

    PublishTextWatcher(PublishFragment f) {
        publishFragment = f;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // TextUtils.isEmpty only checks for null or zero length, so text made of spaces still
        // enables publishing.
        if (TextUtils.isEmpty(s)) {
            publishFragment.publishButton.setEnabled(false);
            BusProvider.getBus().post(new HomePublishResourceEvent(R.drawable.ic_home_publish));
        } else {
            publishFragment.publishButton.setEnabled(true);
            BusProvider.getBus().post(new HomePublishResourceEvent(R.drawable.ic_home_publish_accept));
        }
    }
}
