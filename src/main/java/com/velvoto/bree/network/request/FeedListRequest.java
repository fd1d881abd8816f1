/*
 * Loads one page of the feed by GET. When appending, the path carries a cursor taken from the
 * LoadMoreImpl. doRequest copies the clearOrAdd flag onto the handler so the response can replace
 * or extend the list.
 */
package com.velvoto.bree.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.beans.FeedResponseBean;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;
import com.velvoto.bree.tools.LoadMoreImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FeedListRequest extends AbstractRequest<FeedResponseBean> {
    /**
     * Supplies the cursor id and whether more pages exist; both are read each time getPath runs.
     */
    private LoadMoreImpl loadMore;

    public FeedListRequest(Context context, AbstractCallbackHandler<FeedResponseBean> handler, LoadMoreImpl loadMore) {
        super(context, handler);
        this.loadMore = loadMore;
    }

    @Override
    public String getPath() {
        String path = String.format("%s%s", "v1/feed/list", buildCursorQuery());
        return path;
    }

    /**
     * Returns an empty string on a refresh, or when the cursor is empty or no more pages exist.
     * Otherwise it returns a query; for example, cursor id "a b" is encoded as "a+b" and gives
     * "?cursor=a+b", so the path is "v1/feed/list?cursor=a+b".
     */
    private String buildCursorQuery() {
        String query = "";

        if (!isClearOrAdd()) {
            String cursorId = loadMore.getCursorId();
            // If encoding threw, the assignment would not happen and the cursor would stay
            // unencoded.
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
    protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<FeedResponseBean> handler) {
        // Set before sending so that the handler knows, when the response arrives, whether to
        // clear the list or append to it.
        handler.setClearOrAdd(isClearOrAdd());
        ApiClient.getInstance().get(context, url, params, handler);
    }
}
