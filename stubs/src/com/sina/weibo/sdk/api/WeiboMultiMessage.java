package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.WeiboMultiMessage (text, image and media).
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
