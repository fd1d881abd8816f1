package com.velvoto.bree.network.callback;

import com.velvoto.bree.beans.ForwardCountBean;

public abstract class ForwardCallback extends AbstractCallbackHandler<ForwardCountBean> {

    private String postUuid;

    /**
     * Private, so only classes nested inside ForwardCallback can extend it.
     */
    private ForwardCallback() {
    }

    public String getPostUuid() {
        return postUuid;
    }
}
