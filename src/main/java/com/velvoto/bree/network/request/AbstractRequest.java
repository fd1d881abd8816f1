/*
 * Base for API calls, where each subclass supplies the path and the HTTP verb and execute joins
 * them. execute passes getPath() to ApiUrlHelper.buildUrl, hands the resulting url with the shared
 * params and handler to doRequest, then calls the handler's onPrepare. Subclass methods fill
 * params before calling execute.
 */
package com.velvoto.bree.network.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.network.ApiUrlHelper;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

public abstract class AbstractRequest<T> {
    private static String TAG = "AbstractRequest";

    protected Context context;
    /**
     * Owned by the request object and filled by subclass methods; it lives as long as the instance
     * does.
     */
    final RequestParams params = new RequestParams();
    protected final AbstractCallbackHandler<T> handler;

    /**
     * Constructor
     *
     * @param context context
     * @param handler CallbackHandler
     */
    public AbstractRequest(Context context, AbstractCallbackHandler<T> handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * List subclasses send no cursor when this is true, so they fetch from the start; when false
     * they add a cursor to load the next page.
     */
    private boolean clearOrAdd;//获取数据一次，是清除原有数据还是追加数据
    public boolean isClearOrAdd() {
        return clearOrAdd;
    }

    public void setClearOrAdd(boolean clearOrAdd) {
        this.clearOrAdd = clearOrAdd;
    }

    //用户，根据实际需求，返回请求地址
    public abstract String getPath();

    //子类实现具体的发送方式（get或post）
    protected abstract void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<T> handler);

    //供子类调用，只带入RequestParams
    public final void execute() {
        //这里只有要发送的内容是可以定制的，内部处理发送的过程包括了调用onPrepare()
        String url = ApiUrlHelper.buildUrl(getPath());
        doRequest(context, url, params, handler);
        // Some subclasses pass a null handler, and then onPrepare is skipped; when it does run, it
        // comes after doRequest has handed off the request.
        if (handler != null) {
            handler.onPrepare();
        }
    }
}
