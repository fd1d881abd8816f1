/*
 * Turns a post into a share picture and sends it through weixinUtil or weiboUtil. The constructor
 * creates and prepares both helpers, so an instance is ready to share once built. Each share
 * method reads share_post_text, asks PostImageHelper for the composed bitmap, and sends it from
 * the listener callback. Posts fetched by image uuid go through loadPostImage. Bitmaps the caller
 * already holds go through createPostImage, credited to the current user.
 */
package com.velvoto.bree.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.instances.AuthStore;

public class PostShareUtil {
    WeiboUtil weiboUtil;
    WeixinUtil weixinUtil;

    public PostShareUtil(Context context) {
        weiboUtil = new WeiboUtil();
        weixinUtil = new WeixinUtil();

        // Registration and init run before any share method can use the fields.
        getWeixinUtil().ensureRegistered();
        getWeiboUtil().init(context);
    }

    public WeiboUtil getWeiboUtil() {
        return weiboUtil;
    }

    public WeixinUtil getWeixinUtil() {
        return weixinUtil;
    }

    /**
     * 分享到微信好友 (text button of ShareDialog)
     */
    public void shareText(PostBean post, UserBean user) {
        final String shareText = App.getContext().getString(R.string.share_post_text);
        // Long footer. The last shareImage argument is false here, the same value shareToWeChat
        // passes when toTimeline is false.
        PostImageHelper.loadPostImage(post, user, false, new PostImageHelper.PostBitmapListener() {
            @Override
            public final void onBitmapReady(@NonNull Bitmap bitmap) {
                weixinUtil.shareImage(bitmap, shareText, shareText, false);
            }
        });
    }

    /**
     * 分享到朋友圈 (image button of ShareDialog)
     */
    public void shareImage(PostBean post, UserBean user) {
        final String shareText = App.getContext().getString(R.string.share_post_text);
        // Short footer, with true as the last shareImage argument, matching shareToWeChat with
        // toTimeline.
        PostImageHelper.loadPostImage(post, user, true, new PostImageHelper.PostBitmapListener() {
            @Override
            public final void onBitmapReady(@NonNull Bitmap bitmap) {
                weixinUtil.shareImage(bitmap, shareText, shareText, true);
            }
        });
    }

    /**
     * 分享到微博 (link button of ShareDialog)
     */
    public void shareLink(PostBean post, UserBean user) {
        final String shareText = App.getContext().getString(R.string.share_post_text);
        PostImageHelper.loadPostImage(post, user, false, new PostImageHelper.PostBitmapListener() {
            @Override
            public final void onBitmapReady(@NonNull Bitmap bitmap) {
                // Besides the composed bitmap, the share carries share_post_text twice,
                // need_share_post and a fixed link.
                weiboUtil.share(shareText, App.getContext().getString(R.string.need_share_post), shareText, bitmap, "http://app.example");
            }
        });
    }

    /**
     * Shares the current user's just published picture to WeChat, or to Moments when toTimeline.
     */
    public void shareToWeChat(Bitmap bitmap, PostBean post, boolean toTimeline) {
        final String shareText = App.getContext().getString(R.string.share_post_text);
        // The picture is credited to the signed-in user from AuthStore, not read from the post.
        UserBean user = AuthStore.getInstance().getCurrentUser();
        // toTimeline sets both the short footer and the last shareImage argument. The two branches
        // differ only in that boolean.
        if (!toTimeline) {
            PostImageHelper.createPostImage(post, bitmap, user, false, new PostImageHelper.PostBitmapListener() {
                @Override
                public final void onBitmapReady(@NonNull Bitmap bitmap) {
                    weixinUtil.shareImage(bitmap, shareText, shareText, false);
                }
            });
        } else {
            PostImageHelper.createPostImage(post, bitmap, user, true, new PostImageHelper.PostBitmapListener() {
                @Override
                public final void onBitmapReady(@NonNull Bitmap bitmap) {
                    weixinUtil.shareImage(bitmap, shareText, shareText, true);
                }
            });
        }
    }

    /**
     * Shares the current user's just published picture to Weibo.
     */
    public void shareToWeibo(Bitmap bitmap, PostBean post) {
        final String shareText = App.getContext().getString(R.string.share_post_text);
        UserBean user = AuthStore.getInstance().getCurrentUser();
        // Long footer, as in shareLink, with the same text, resource string and link.
        PostImageHelper.createPostImage(post, bitmap, user, false, new PostImageHelper.PostBitmapListener() {
            @Override
            public final void onBitmapReady(@NonNull Bitmap bitmap) {
                weiboUtil.share(shareText, App.getContext().getString(R.string.need_share_post), shareText, bitmap, "http://app.example");
            }
        });
    }
}
