/*
 * Logs a user in by POSTing mobile and password to the login endpoint; the handler receives a
 * TicketBean.
 */
package com.velvoto.bree.network.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

public class LoginRequest extends AbstractRequest<TicketBean> {

  public LoginRequest(Context context, AbstractCallbackHandler<TicketBean> handler) {
    super(context, handler);
  }

  @Override
  public String getPath() {
    return "v1/user/login";
  }

  @Override
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<TicketBean> handler) {
    ApiClient.getInstance().post(context, url, params, handler);
  }

  /**
   * Both values go into the shared params, then execute builds the url, sends them and calls the
   * handler's onPrepare.
   */
  public final void login(String mobile, String password) {
    params.put("mobile", mobile);
    params.put("password", password);
    super.execute();
  }
}
