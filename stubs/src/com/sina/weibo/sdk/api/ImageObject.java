package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.ImageObject.
 */
public class ImageObject extends BaseMediaObject {
    public byte[] imageData;
}
