/*
 * POSTs to the post report endpoint and expects a String result. The protected constructor passes
 * a null context and handler, so execute skips onPrepare.
 */
package com.velvoto.bree.network.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

public class ReportPostRequest extends AbstractRequest<String> {

  protected ReportPostRequest() {
    super(null, null);
  }

  @Override
  public String getPath() {
    return "v1/report/post";
  }

  @Override
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<String> handler) {
    ApiClient.getInstance().post(context, url, params, handler);
  }

}
