package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.WebpageObject.
 */
public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
