/*
 * Loads one page of a user's posts by GET, with the user uuid coming from a subclass. When the
 * request appends rather than clears, a cursor from LoadMoreImpl is added. doRequest copies the
 * clearOrAdd flag to the handler before sending.
 */
package com.velvoto.bree.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.beans.ProfilePostListBean;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;
import com.velvoto.bree.tools.LoadMoreImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class ProfilePostListRequest extends AbstractRequest<ProfilePostListBean> {
  private LoadMoreImpl loadMore;

  public ProfilePostListRequest(Context context, AbstractCallbackHandler<ProfilePostListBean> handler, LoadMoreImpl loadMore) {
    super(context, handler);
    this.loadMore = loadMore;
  }

  public abstract String getUuid();

  @Override
  public String getPath() {
    // For example, uuid u1 with cursor c9 gives v1/profile/u1?cursor=c9, and on a refresh the path
    // is just v1/profile/u1.
    return "v1/profile/" + getUuid() + buildCursorQuery();
  }

  /**
   * Empty unless the request is appending, has a non-empty cursor and more pages exist; the cursor
   * is URL-encoded as UTF-8.
   */
  private String buildCursorQuery() {
    String query = "";

    if (!isClearOrAdd()) {
      String cursorId = loadMore.getCursorId();
      try {
        cursorId = TextUtils.isEmpty(cursorId) ? "" : (URLEncoder.encode(cursorId, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      if (!TextUtils.isEmpty(cursorId) && loadMore.isHasMore()) {
        query = String.format(TextUtils.isEmpty(query) ? "?%s=%s" : "&%s=%s", "cursor", cursorId);
      }
    }
    return query;
  }

  @Override
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<ProfilePostListBean> handler) {
    // The handler uses the flag, once the response arrives, to decide whether earlier posts are
    // discarded or kept.
    handler.setClearOrAdd(isClearOrAdd());
    ApiClient.getInstance().get(context, url, params, handler);
  }

}
