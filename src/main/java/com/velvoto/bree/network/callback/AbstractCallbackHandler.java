/*
 * Base for API response handlers, built on the async HTTP library's text handler and fixed to
 * UTF-8. The final onSuccess and onFailure wrap the raw body in a SuccessTask or FailureTask. That
 * task runs on a new thread, or inline in synchronous mode. It calls the subclass's parseResponse,
 * then posts a dispatch task that ends in onDataReceived or onResponseError. clearOrAdd is carried
 * through to onDataReceived unchanged. decodeBody can save the raw body to getCacheFile when
 * caching is on.
 */
package com.velvoto.bree.network.callback;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.loopj.android.http.TextHttpResponseHandler;
import com.velvoto.bree.App;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.tools.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 网络请求回调, 解析JSON
 *
 */
public abstract class AbstractCallbackHandler<T> extends TextHttpResponseHandler {
    /**
     * Passed as the second argument of onDataReceived on a successful dispatch; nothing else here
     * reads it.
     */
    private boolean clearOrAdd;
    private boolean needCache;

    public AbstractCallbackHandler() {
        super("UTF-8");
    }

    protected abstract ApiResponse<T> parseResponse(byte[] bytes);

    public abstract void onDataReceived(T data, boolean clearOrAdd);

    public abstract void onResponseError(ApiResponse<T> response);

    /**
     * Null by default, which turns off the cache write in decodeBody even when needCache is set.
     */
    public File getCacheFile() {
        return null;
    }

    public void onPrepare() {
    }

    /**
     * 当接收到响应后发出
     */
    public void onResponseReceived() {
    }

    /**
     * Final so every subclass goes through the parse-and-dispatch path. A 204 status builds no
     * task, so neither onDataReceived nor onResponseError is called for it; only
     * onResponseReceived runs.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        onResponseReceived();
        Runnable successRunnable = null;
        if (statusCode != 204) {
            // 204 为空的
            successRunnable = new SuccessTask(this, bytes);
        }

        if (successRunnable != null) {
            if (!getUseSynchronousMode()) {
                new Thread(successRunnable).start();
            } else {
                successRunnable.run();
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        onResponseReceived();
        Runnable failureRunnable = null;

        // With no body there is nothing to parse, so the error is built from the status code and
        // delivered at once on the calling thread instead of through postRunnable.
        if (bytes != null) {
            // 尝试转成业务数据
            failureRunnable = new FailureTask(this, bytes, statusCode);

        } else {
            ApiResponse<T> errResponse = ApiResponse.createError(String.format(App.getContext().getString(2131165208), statusCode));
            onResponseError(errResponse);
        }

        if (failureRunnable != null) {
            if (!getUseSynchronousMode()) {
                new Thread(failureRunnable).start();
            } else {
                failureRunnable.run();
            }
        }
    }

    @Override
    protected void postRunnable(Runnable runnable) {
        super.postRunnable(runnable);
    }

    @Override
    @Deprecated
    public void onFinish() {
        super.onFinish();
    }

    /**
     * Left empty because the final byte-array overrides above handle both outcomes.
     */
    @Override
    @Deprecated
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
    }

    @Override
    @Deprecated
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
    }

    public static void sendLogoutBroadcast() {
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(
                new Intent("BaseActivity.INTENT_ACTION_LOGOUT"));
    }

    public boolean isClearOrAdd() {
        return clearOrAdd;
    }

    public void setClearOrAdd(boolean clearOrAdd) {
        this.clearOrAdd = clearOrAdd;
    }

    public boolean isNeedCache() {

        return needCache;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    /**
     * When caching is on, writes the raw bytes to the cache file before decoding, replacing its
     * contents, and ignores any write error. Returns null when the body is null or the charset is
     * unsupported, so parseResponse implementations may receive a null string.
     */
    protected final String decodeBody(byte[] responseBody, String charset) {

        if (isNeedCache() && getCacheFile() != null) {
            BufferedOutputStream cacheOutput = null;
            try {
                cacheOutput = new BufferedOutputStream(new FileOutputStream(getCacheFile()), 8192);
                cacheOutput.write(responseBody, 0, responseBody.length);
                cacheOutput.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtil.closeQuietly(cacheOutput);
            }
        }

        String ret = null;
        if (responseBody != null) {
            try {
                ret = new String(responseBody, charset);
            } catch (UnsupportedEncodingException ex) {
            }
        }
        return ret;
    }
}
