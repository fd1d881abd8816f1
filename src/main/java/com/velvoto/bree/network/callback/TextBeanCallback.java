package com.velvoto.bree.network.callback;

import com.velvoto.bree.beans.TextBean;

/**
 * 帖子的回调
 *
 */
public abstract class TextBeanCallback extends AbstractCallbackHandler<TextBean> {

}
