/*
 * Flips password visibility by passing the opposite of the toggle view's activated flag to the
 * fragment's setPasswordVisible.
 */
package com.velvoto.bree.ui.landing;

import android.view.View;

final class ToggleClickListener implements android.view.View.OnClickListener {
    final LoginFragment fragment;

    ToggleClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.setPasswordVisible(!fragment.passwordToggle.isActivated());
    }
}
