/*
 * Drives the captcha request of the mobile step. A loading dialog shows while the request runs and
 * is dismissed once a response arrives. On success the send time is stamped and the screen is
 * replaced by Register3CaptchaFragment, which receives name, avatar path, mobile and password. On
 * error the captcha button shows the server message.
 */
package com.velvoto.bree.ui.landing;

import android.os.Bundle;

import com.velvoto.bree.App;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.network.callback.StringCallback;
import com.velvoto.bree.tools.FragmentUtil;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class Register2CaptchaCallback extends StringCallback {
    final Register2MobileFragment fragment;

    Register2CaptchaCallback(Register2MobileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();
        LoadingDialogFragment.newInstance(2131165301).showIfNotShown(fragment.getFragmentManager());
    }

    @Override
    public final void onResponseReceived() {
        super.onResponseReceived();
        LoadingDialogFragment.dismissLoading(fragment.getFragmentManager());
    }

    @Override
    public final void onDataReceived(String data, boolean clearOrAdd) {
        // The stamp is skipped when listener is null. The countdown in Register3CaptchaFragment
        // reads the send time back from its activity listener.
        if (fragment.listener != null) {
            fragment.listener.setCaptchaSendTime(System.currentTimeMillis());
        }

        Bundle bundle = new Bundle();
        int[] anim = new int[]{2131034141, 2131034140, 2131034139, 2131034142};
        bundle.putIntArray("FRAGMENT_CUSTOM_ANIMATION", anim);
        // Name and avatar path come from the arguments that Register1NextClickListener built.
        // Mobile and password come from fields that Register2SubmitListener set before requesting.
        bundle.putString("bundle_register_name", fragment.getArguments().getString("bundle_register_name"));
        bundle.putString("bundle_register_avatar_path", fragment.getArguments().getString("bundle_register_avatar_path"));
        bundle.putString("bundle_register_mobile", fragment.mobile);
        bundle.putString("bundle_register_password", fragment.password);

        FragmentUtil.replaceFragment(fragment.getFragmentManager(), new Register3CaptchaFragment(), bundle, true, true);
    }

    @Override
    public final void onResponseError(ApiResponse<String> response) {
        // On error the button is recoloured and its text is replaced by the response message.
        fragment.captchaButton.setBackgroundColor(App.getContext().getResources().getColor(2131558520));
        fragment.captchaButton.setText(response.getMsg());
    }
}
