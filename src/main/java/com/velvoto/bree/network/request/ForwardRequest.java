/*
 * Builds a repost path from the post uuid that a subclass supplies; for example "p1" gives
 * v1/post/p1/repost.
 */
package com.velvoto.bree.network.request;

import com.velvoto.bree.beans.ForwardCountBean;

public abstract class ForwardRequest extends AbstractRequest<ForwardCountBean> {

  protected ForwardRequest() {
    super(null, null);
  }

  public abstract String getPostUuid();

  @Override
  public String getPath() {
    return String.format("v1/post/%s/repost", getPostUuid());
  }
}
