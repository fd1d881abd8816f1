/*
 * POSTs a new password, together with the mobile number and a change-password token, to the
 * change-password endpoint; the handler receives a TicketBean.
 */
package com.velvoto.bree.network.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

public class ChangePasswordRequest extends AbstractRequest<TicketBean> {

  public ChangePasswordRequest(Context context, AbstractCallbackHandler<TicketBean> handler) {
    super(context, handler);
  }

  @Override
  public String getPath() {
    return "v1/user/cpw";
  }

  @Override
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<TicketBean> handler) {
    ApiClient.getInstance().post(context, url, params, handler);
  }

  /**
   * All three fields go into the shared params before execute sends them; the token is passed as
   * given under the key cpw_token.
   */
  public final void changePassword(String mobile, String cpwToken, String password) {
    params.put("mobile", mobile);
    params.put("cpw_token", cpwToken);
    params.put("password", password);
    super.execute();
  }

}
