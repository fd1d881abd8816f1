/*
 * Click handler that leaves the login screen for the first forgot-password step. It sets the
 * toolbar title from a string resource when the fragment has a listener, then replaces the
 * fragment with Forgot1MobileFragment using the shared animation array.
 */
package com.velvoto.bree.ui.landing;

import android.os.Bundle;
import android.view.View;

import com.velvoto.bree.App;
import com.velvoto.bree.tools.FragmentUtil;

final class ForgotPasswordClickListener implements android.view.View.OnClickListener {
    final LoginFragment fragment;

    ForgotPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // With no listener, the title is left unchanged, but the fragment is still replaced.
        if (fragment.listener != null)
            fragment.listener.setToolbarTitle(App.getContext().getResources().getString(0x7f070048));
        // The new fragment receives only the animation array, because no mobile number exists yet
        // at this step.
        Bundle bundle = new Bundle();
        bundle.putIntArray("FRAGMENT_CUSTOM_ANIMATION", new int[] {
            0x7f05001d, 0x7f05001c, 0x7f05001b, 0x7f05001e
        });
        FragmentUtil.replaceFragment(fragment.getFragmentManager(), new Forgot1MobileFragment(), bundle, true, true);
    }
}
