package com.velvoto.bree.tools;

import android.content.Context;

public class PostShareUtil {
    WeiboUtil weiboUtil;
    WeixinUtil weixinUtil;

    public PostShareUtil(Context context) {
        weiboUtil = new WeiboUtil();
        weixinUtil = new WeixinUtil();

        getWeixinUtil().ensureRegistered();
        getWeiboUtil().init(context);
    }

    public WeiboUtil getWeiboUtil() {
        return weiboUtil;
    }

    public WeixinUtil getWeixinUtil() {
        return weixinUtil;
    }
}
