package com.velvoto.bree.base;

import android.os.Message;

/**
 * 实现fragement接收信息采用接口的模式
 */
public interface CommonHandlerListener {
    /**
     * 处理接收到的消息
     *
     * @param msg 消息
     */
    public abstract void handleMessage(Message msg);
}
