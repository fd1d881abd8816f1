package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.WeiboMessage (one media object).
 */
public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
