package com.velvoto.bree.network.callback;

import com.velvoto.bree.beans.TopicGroupListBean;

/**
 * 发现的列表
 *
 */
public abstract class DiscoveryListCallback extends AbstractCallbackHandler<TopicGroupListBean> {

}
