package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.share.BaseResponse: what the Weibo app
 * answers to a share request (errCode 0 = ERR_OK, 1 = ERR_CANCEL, 2 = ERR_FAIL).
 */
public class BaseResponse {
    public String transaction;
    public int errCode;
    public String errMsg;
}
