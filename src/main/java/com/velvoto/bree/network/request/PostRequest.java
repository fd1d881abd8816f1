/*
 * Fetches a single post by GET from a path that ends with its uuid; the handler receives a
 * PostResponseBean.
 */
package com.velvoto.bree.network.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.beans.PostResponseBean;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

public class PostRequest extends AbstractRequest<PostResponseBean> {
  private String postUuid;

  protected PostRequest() {
    super(null, null);
  }

  /**
   * Must be called before execute, because an unset uuid is turned into the text "null" by string
   * concatenation, giving v1/post/null.
   */
  public void setPostUuid(String postUuid) {
    this.postUuid = postUuid;
  }

  @Override
  public String getPath() {
    return "v1/post/" + postUuid;
  }

  @Override
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<PostResponseBean> handler) {
    ApiClient.getInstance().get(context, url, params, handler);
  }

}
