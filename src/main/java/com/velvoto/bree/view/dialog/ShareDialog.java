/*
 * Offers three ways to share a post: as text, as an image or as a link. The constructor finds the
 * buttons and attaches one listener to each. showPost stores the post and user that the listeners
 * read from the package-private fields and pass to PostShareUtil, and each share click then
 * dismisses the dialog.
 */
package com.velvoto.bree.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.velvoto.bree.R;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.tools.PostShareUtil;

public class ShareDialog extends FixableDialog {

    private TextView textShareButton;
    private TextView imageShareButton;
    private TextView linkShareButton;

    /**
     * Package-private so that the share click listeners can read them; post and user are null
     * until showPost runs.
     */
    PostShareUtil shareUtil;
    PostBean post;
    UserBean user;

    public ShareDialog(Context context) {
        super(context, R.style.containerDialog);
        setContentView(R.layout.dialog_share);

        textShareButton = (TextView) findViewById(R.id.share_text);
        imageShareButton = (TextView) findViewById(R.id.share_image);
        linkShareButton = (TextView) findViewById(R.id.share_link);

        // Created with the same context as the dialog.
        shareUtil = new PostShareUtil(context);

        //关闭当前Dialog
        findViewById(R.id.dialog_button_negative).setOnClickListener(new ShareCloseClickListener(this));

        //分享文字
        textShareButton.setOnClickListener(new ShareTextClickListener(this));

        //分享图片
        imageShareButton.setOnClickListener(new ShareImageClickListener(this));

        //分享链接
        linkShareButton.setOnClickListener(new ShareLinkClickListener(this));
    }

    /**
     * Storing the post and user before showing ensures that the share listeners never read values
     * from an earlier call.
     */
    public final void showPost(PostBean post, UserBean user) {
        this.post = post;
        this.user = user;

        // FixableDialog.show skips showing when the Activity is finishing, but the post and user
        // are stored even then.
        super.show();
    }
}
