/*
 * Registers a new user by POSTing name, mobile, password, captcha and an avatar file as one
 * multipart form; the handler receives a TicketBean.
 */
package com.velvoto.bree.network.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

import java.io.File;
import java.io.FileNotFoundException;

public class RegisterRequest extends AbstractRequest<TicketBean> {

  public RegisterRequest(Context context, AbstractCallbackHandler<TicketBean> handler) {
    super(context, handler);
  }

  @Override
  public String getPath() {
    return "v1/user/new";
  }

  @Override
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<TicketBean> handler) {
    ApiClient.getInstance().post(context, url, params, handler);
  }

  public final void register(String name, String avatarPath, String mobile, String password, String captcha) {
    // If RequestParams rejects the avatar file with FileNotFoundException, only the trace is
    // printed, and the registration is still sent without the avatar field.
    try {
      params.put("avatar", new File(avatarPath));
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    params.put("name", name);
    params.put("mobile", mobile);
    params.put("password", password);
    params.put("captcha", captcha);
    // Runs only after every field is set, because execute sends the params as they stand at that
    // moment.
    super.execute();
  }

}
