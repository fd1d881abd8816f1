/*
 * Abstract handler for MessageListBean results that also exposes a Bundle of extras through
 * getExtras.
 */
package com.velvoto.bree.network.callback;

import android.os.Bundle;

import com.velvoto.bree.beans.MessageListBean;

/**
 * 消息
 *
 */
public abstract class MessageListCallback extends AbstractCallbackHandler<MessageListBean> {

    private Bundle extras;

    public Bundle getExtras() {
        return extras;
    }
}
