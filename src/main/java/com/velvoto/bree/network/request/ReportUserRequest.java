/*
 * Reports a user by POSTing that user's uuid to the user report endpoint; the handler receives a
 * String result.
 */
package com.velvoto.bree.network.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

public class ReportUserRequest extends AbstractRequest<String> {

  public ReportUserRequest(Context context, AbstractCallbackHandler<String> handler) {
    super(context, handler);
  }

  @Override
  public String getPath() {
    return "v1/report/user";
  }

  @Override
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<String> handler) {
    ApiClient.getInstance().post(context, url, params, handler);
  }

  /**
   * The uuid is stored under the key user_uuid before execute builds the url and sends it.
   */
  public final void reportUser(String userUuid) {
    params.put("user_uuid", userUuid);
    super.execute();
  }

}
