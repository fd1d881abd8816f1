/*
 * Flips password visibility by passing the inverse of the toggle view's activated state to
 * setPasswordVisible.
 */
package com.velvoto.bree.ui.landing;

import android.view.View;

final class Register2PasswordToggleListener implements View.OnClickListener {
    final Register2MobileFragment fragment;

    Register2PasswordToggleListener(Register2MobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.setPasswordVisible(!fragment.passwordToggle.isActivated());
    }
}
