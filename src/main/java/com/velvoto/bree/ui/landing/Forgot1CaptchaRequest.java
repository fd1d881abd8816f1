/*
 * Captcha request for the first forgot-password step. It only overrides the endpoint path; sending
 * the request and dispatching the callback come from CaptchaRequest.
 */
package com.velvoto.bree.ui.landing;

import android.content.Context;

import com.velvoto.bree.network.callback.AbstractCallbackHandler;
import com.velvoto.bree.network.request.CaptchaRequest;

final class Forgot1CaptchaRequest extends CaptchaRequest {
    final Forgot1MobileFragment fragment;

    Forgot1CaptchaRequest(Forgot1MobileFragment fragment, Context context, AbstractCallbackHandler callbackHandler) {
        super(context, callbackHandler);
        this.fragment = fragment;
    }

    @Override
    public final String getPath() {
        // This is the same path that Forgot2CaptchaRequest returns, so both steps call one
        // endpoint.
        return "v1/user/cpw/captcha";
    }
}
