/*
 * Reads the notification count by GET with no parameters and delivers a CountBean to the handler.
 * It is sent through the inherited execute, since no method here adds params.
 */
package com.velvoto.bree.network.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.beans.CountBean;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

public class NotifyCountRequest extends AbstractRequest<CountBean> {

  public NotifyCountRequest(Context context, AbstractCallbackHandler<CountBean> handler) {
    super(context, handler);
  }

  @Override
  public String getPath() {
    return "v1/notification/count";
  }

  @Override
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<CountBean> handler) {
    ApiClient.getInstance().get(context, url, params, handler);
  }
}
