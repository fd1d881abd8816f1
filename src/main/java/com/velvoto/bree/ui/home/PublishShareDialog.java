/*
 * Full-screen dialog that shares a published post to WeChat, WeChat Moments or Weibo. Each share
 * button passes the square bitmap of PublishService's temp publish bean and the post given through
 * setSuccessPostBean to PostShareUtil, then dismisses; cancel only dismisses. setSuccessPostBean
 * has to be called before a share tap, or the post handed over is null.
 */
package com.velvoto.bree.ui.home;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.velvoto.bree.R;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.service.PublishService;
import com.velvoto.bree.tools.PostShareUtil;
import com.velvoto.bree.tools.SmartBarUtils;
import com.velvoto.bree.view.dialog.FixableDialog;

public class PublishShareDialog extends FixableDialog implements View.OnClickListener {
    private boolean shown;
    private PostBean successPostBean;
    private PostShareUtil shareUtil;

    public PublishShareDialog(Context context) {
        super(context, R.style.NavigationBarStyle);
        // The navigation bar is hidden and the window matches its parent both ways, so the share
        // layout covers the whole screen.
        SmartBarUtils.hideNavigationBar(getWindow().getDecorView());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_share);

        setCancelable(true);
        // The back key cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.dialog_share_wechat).setOnClickListener(this);
        findViewById(R.id.dialog_share_moment).setOnClickListener(this);
        findViewById(R.id.dialog_share_weibo).setOnClickListener(this);
        findViewById(R.id.dialog_share_cancel).setOnClickListener(this);

        shareUtil = new PostShareUtil(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_share_wechat:
                // The false flag is used for the WeChat button, and true for the moment button
                // below.
                shareUtil.shareToWeChat(PublishService.getTempPublishBean().getSquareBitmap(), successPostBean, false);
                dismiss();
                break;
            case R.id.dialog_share_moment:
                shareUtil.shareToWeChat(PublishService.getTempPublishBean().getSquareBitmap(), successPostBean, true);
                dismiss();
                break;
            case R.id.dialog_share_weibo:
                shareUtil.shareToWeibo(PublishService.getTempPublishBean().getSquareBitmap(), successPostBean);
                dismiss();
                break;
            case R.id.dialog_share_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // The flag is set once and never cleared, so a dismissed instance cannot be shown again; a
        // new dialog is needed for another share.
        if (!shown) {
            shown = true;
            super.show();
        }
    }

    public void setSuccessPostBean(PostBean successPostBean) {
        this.successPostBean = successPostBean;
    }
}
