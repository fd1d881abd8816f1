/*
 * Fetches the Android constants by GET with no parameters and delivers a ConstantBean to the
 * handler. Callers start it through the inherited execute, since this class has no entry method of
 * its own.
 */
package com.velvoto.bree.network.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.beans.ConstantBean;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

public class CheckUpdateRequest extends AbstractRequest<ConstantBean> {

    public CheckUpdateRequest(Context context, AbstractCallbackHandler<ConstantBean> handler) {
        super(context, handler);
    }

    @Override
    public String getPath() {
        return "v1/constant/android";
    }

    @Override
    protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<ConstantBean> handler) {
        ApiClient.getInstance().get(context, url, params, handler);
    }

}
