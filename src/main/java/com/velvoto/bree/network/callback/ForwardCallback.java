package com.velvoto.bree.network.callback;

import com.velvoto.bree.beans.ForwardCountBean;

public abstract class ForwardCallback extends AbstractCallbackHandler<ForwardCountBean> {

    private String postUuid;

    /**
     * Protected, so callers extend it as they do the other callbacks.
     */
    protected ForwardCallback() {
    }

    public String getPostUuid() {
        return postUuid;
    }
}
