package com.velvoto.bree.ui.landing;

import android.content.Context;

import com.velvoto.bree.network.callback.AbstractCallbackHandler;
import com.velvoto.bree.network.request.CaptchaRequest;

/**
 * Same path as the step-one request, so both steps hit one endpoint.
 */
final class Forgot2CaptchaRequest extends CaptchaRequest {
    final Forgot2CaptchaFragment fragment;

    Forgot2CaptchaRequest(Forgot2CaptchaFragment forgot2captchafragment, Context context1, AbstractCallbackHandler abstractcallbackhandler) {
        super(context1, abstractcallbackhandler);
        fragment = forgot2captchafragment;
    }

    @Override
    public final String getPath() {
        return "v1/user/cpw/captcha";
    }
}
