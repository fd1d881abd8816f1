/*
 * Captcha request for the second forgot-password step. It only overrides the endpoint path;
 * sending the request and dispatching the callback come from CaptchaRequest.
 */
package com.velvoto.bree.ui.landing;

import android.content.Context;

import com.velvoto.bree.network.callback.AbstractCallbackHandler;
import com.velvoto.bree.network.request.CaptchaRequest;

final class Forgot2CaptchaRequest extends CaptchaRequest {
    final Forgot2CaptchaFragment fragment;

    Forgot2CaptchaRequest(Forgot2CaptchaFragment fragment, Context context, AbstractCallbackHandler callbackHandler) {
        super(context, callbackHandler);
        this.fragment = fragment;
    }

    @Override
    public final String getPath() {
        // This is the same path that Forgot1CaptchaRequest returns, so resending from this step
        // calls the same endpoint.
        return "v1/user/cpw/captcha";
    }
}
