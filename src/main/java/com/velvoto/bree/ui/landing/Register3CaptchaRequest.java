/*
 * Supplies the new-user captcha path to CaptchaRequest, which is built with the given context and
 * callback handler. The captcha-step fragment is stored alongside.
 */
package com.velvoto.bree.ui.landing;

import android.content.Context;

import com.velvoto.bree.network.callback.AbstractCallbackHandler;
import com.velvoto.bree.network.request.CaptchaRequest;

final class Register3CaptchaRequest extends CaptchaRequest {
    final Register3CaptchaFragment fragment;

    Register3CaptchaRequest(Register3CaptchaFragment fragment, Context context, AbstractCallbackHandler callbackHandler) {
        super(context, callbackHandler);
        this.fragment = fragment;
    }

    @Override
    public final String getPath() {
        return "v1/user/new/captcha";
    }
}
