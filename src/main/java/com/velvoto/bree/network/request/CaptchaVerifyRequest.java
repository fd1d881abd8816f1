/*
 * POSTs a mobile number and the captcha the user typed to the captcha-verify endpoint; the handler
 * receives a CpwToken.
 */
package com.velvoto.bree.network.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.beans.CpwToken;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

public class CaptchaVerifyRequest extends AbstractRequest<CpwToken> {

  public CaptchaVerifyRequest(Context context, AbstractCallbackHandler<CpwToken> handler) {
    super(context, handler);
  }

  @Override
  public String getPath() {
    return "v1/user/cpw/captchaverify";
  }

  @Override
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<CpwToken> handler) {
    ApiClient.getInstance().post(context, url, params, handler);
  }

  /**
   * Both fields go into the shared params first, because execute builds the url from getPath and
   * sends the params as they stand.
   */
  public final void verifyCaptcha(String mobile, String captcha) {
    params.put("mobile", mobile);
    params.put("captcha", captcha);
    super.execute();
  }

}
