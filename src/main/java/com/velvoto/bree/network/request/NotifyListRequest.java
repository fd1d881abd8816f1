/*
 * Loads one page of notifications by GET. When the request appends rather than clears, a cursor
 * from LoadMoreImpl is added to the path. Before sending, doRequest passes the clearOrAdd flag to
 * the handler so the response can replace or extend the list.
 */
package com.velvoto.bree.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.beans.NotifyResponseBean;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;
import com.velvoto.bree.tools.LoadMoreImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NotifyListRequest extends AbstractRequest<NotifyResponseBean> {
  /**
   * Gives the cursor id and the more-pages flag, which are read whenever the path is built.
   */
  private LoadMoreImpl loadMore;

  public NotifyListRequest(Context context, AbstractCallbackHandler<NotifyResponseBean> handler, LoadMoreImpl loadMore) {
    super(context, handler);
    this.loadMore = loadMore;
  }

  @Override
  public String getPath() {
    String path = String.format("%s%s", "v1/notification/list", buildCursorQuery());
    return path;
  }

  /**
   * Empty on a refresh, or when the cursor is empty or no more pages exist. Otherwise, for
   * example, cursor "x/1" is encoded as "x%2F1" and the path becomes
   * "v1/notification/list?cursor=x%2F1".
   */
  private String buildCursorQuery() {
    String query = "";

    if (!isClearOrAdd()) {
      String cursorId = loadMore.getCursorId();
      // A failed encoding would leave the raw cursor in place, with only the stack trace printed.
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
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<NotifyResponseBean> handler) {
    // The handler needs this flag before the response arrives so that it can decide whether
    // earlier items are dropped.
    handler.setClearOrAdd(isClearOrAdd());
    ApiClient.getInstance().get(context, url, params, handler);
  }
}
