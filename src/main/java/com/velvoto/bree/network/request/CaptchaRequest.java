/*
 * Sends a mobile number by POST to ask for a captcha; getPath stays abstract, so a subclass must
 * give the path. requestCaptcha puts the mobile into the shared params and then runs execute.
 */
package com.velvoto.bree.network.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

public abstract class CaptchaRequest extends AbstractRequest<String> {

  public CaptchaRequest(Context context, AbstractCallbackHandler<String> handler) {
    super(context, handler);
  }

  @Override
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<String> handler) {
    ApiClient.getInstance().post(context, url, params, handler);
  }

  public final void requestCaptcha(String mobile) {
    params.put("mobile", mobile);
    super.execute();
  }
}
