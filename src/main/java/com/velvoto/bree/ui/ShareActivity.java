/*
 * Shows a loaded picture with buttons that share it to Weibo, to Weixin, to a second Weixin option
 * with its own footer, or to any app through a chooser dialog. onCreate needs an image URI as
 * intent data. It starts a task that loads the picture, builds an ACTION_SEND intent for that URI,
 * and creates the dialog whose grid lists the matching apps. The direct share buttons use the
 * bitmap field and do nothing while it is null. They compose a 640x752 image with a footer and
 * hand it to the SDK helpers held by ShareBitmapUtil.
 */
package com.velvoto.bree.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.loader.ShareActionProvider;
import com.velvoto.bree.recycler.adapter.ShareResolveInfoAdapter;
import com.velvoto.bree.task.LoadPictureTask;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.tools.FileUtil;
import com.velvoto.bree.tools.ShareBitmapUtil;
import com.velvoto.bree.tools.Toaster;
import com.velvoto.bree.tools.ViewUtil;
import com.velvoto.bree.tools.WeiboUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.UUID;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    LoadPictureTask loadPictureTask;
    Intent shareIntent;
    ShareActionProvider shareActionProvider;
    private ShareResolveInfoAdapter shareAdapter;
    private AlertDialog shareDialog;
    private ShareBitmapUtil shareBitmapUtil;
    private Uri imageUri;
    ImageView imageView;
    private View closeButton;
    /**
     * Each direct share button reads this and does nothing while it is null.
     */
    Bitmap bitmap;

    /**
     * Drops the activity's reference to its loading task; it always returns null.
     */
    static LoadPictureTask clearLoadPictureTask(ShareActivity activity) {
        activity.loadPictureTask = null;
        return null;
    }

    // Inflates the share guide unless the "guide_share" flag is set
    static void showShareGuide(ShareActivity activity) {
        if (!Preferences.getInstance().getBoolean("guide_share")) {
            ((ViewStub) activity.findViewById(R.id.share_guide_stub)).inflate().setOnClickListener(new ShareGuideClickListener(activity));
        }
    }

    public static void start(Activity activity, Uri pictureUri) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.setData(pictureUri);
        intent.putExtra("BaseActivity.INTENT_ANIMATION_TYPE", AnimationType.Fade.getValue());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        imageUri = getIntent().getData();
        // Without a picture URI there is nothing to show or share, so the screen closes at once
        // and none of the views below are set up.
        if (imageUri == null) {
            Toaster.showShortRes(R.string.could_not_find_pic);
            finish();
        } else {
            imageView = (ImageView) findViewById(R.id.image_view);

            closeButton = findViewById(R.id.close_button);
            closeButton.setOnClickListener(this);
            findViewById(R.id.weibo_button).setOnClickListener(this);
            findViewById(R.id.weixin_button).setOnClickListener(this);
            findViewById(R.id.weixin_mini_button).setOnClickListener(this);
            findViewById(R.id.system_share_button).setOnClickListener(this);

            // Creating the helper here prepares and registers the Weibo and Weixin APIs before any
            // share button is tapped.
            shareBitmapUtil = new ShareBitmapUtil(this);

            int screenWidth = App.getScreenWidth();
            int screenHeight = App.getScreenHeight();
            int topMargin = ViewUtil.getStatusBarHeight();
            int margins = 2 * ViewUtil.getDimension(this, R.dimen.default_margin);
            int contentHeight = ViewUtil.getDimension(this, R.dimen.share_tips_height);
            // The close button shows only when the height left after the status bar, a screen-wide
            // square picture and two margins still fits the tips area. Example: a 1920 high, 1080
            // wide screen with a 72 status bar and 2x48 margins leaves 672, so tips of 600 or less
            // keep it visible.
            closeButton.setVisibility((screenHeight - topMargin - screenWidth - margins) >= contentHeight ? View.VISIBLE : View.GONE);

            // The picture is requested at the screen width, matching the square that the layout
            // check above assumes.
            loadPictureTask = new LoadShareImageTask(this, imageUri, App.getScreenWidth());
            CommonUtil.executeTask(loadPictureTask);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(ShareActionProvider.DataType.TYPE_IMAGE.getMimeType());
            // The system share intent carries the original URI, so apps in the chooser get the
            // picture without the footer that the direct buttons add.
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // shareIntent must be set before getAdapter runs below, since the adapter is built
            // from it.
            shareIntent = intent;
            shareActionProvider = new ShareActionProvider(this);

            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(getAdapter());
            recyclerView.setPadding(0, ViewUtil.getDimension(App.getContext(), R.dimen.tiny_margin), 0, 0);
            CommonUtil.executeTask(new LoadShareTask(this));

            AlertDialog.Builder shareDialogBuilder = new AlertDialog.Builder(this);
            shareDialogBuilder.setTitle(R.string.share_dialog_title);
            shareDialogBuilder.setView(recyclerView);
            // The dialog is created once here and reused on every tap of the system share button.
            shareDialog = shareDialogBuilder.create();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_button:
                finish();
                break;
            case R.id.system_share_button:
                // Checking isShowing keeps repeated taps from calling show on a dialog already on
                // screen.
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                }
                break;
            case R.id.weibo_button:
                if (bitmap != null) {
                    ShareBitmapUtil bitmapUtil = shareBitmapUtil;
                    Bitmap sourceBitmap = bitmap;
                    String title = App.getContext().getString(R.string.share_title);
                    WeiboUtil weiboUtil = bitmapUtil.weiboUtil;
                    String weiboTitle = App.getContext().getString(R.string.weibo_share_title);
                    // The footer image is composed before the Weibo check, so this work happens
                    // even when only the toast follows.
                    Bitmap shareBitmap = ShareBitmapUtil.addFooter(sourceBitmap);
                    // Weibo sharing needs a created API with Weibo installed and supporting the
                    // API. Otherwise the user only sees a toast.
                    if (weiboUtil.shareApi == null || !weiboUtil.shareApi.isWeiboAppInstalled() || !weiboUtil.shareApi.isWeiboAppSupportAPI()) {
                        Toaster.showShortRes(R.string.please_setup_weibo);
                    } else {
                        // Clients at support level 10351 or above get a multi message with text, image and web page
                        boolean supportsMultiMessage = weiboUtil.shareApi.getWeiboAppSupportAPI() >= 10351;
                        if (supportsMultiMessage) {
                            TextObject textObject = new TextObject();
                            textObject.text = title;
                            // The 100x100 thumbnail is scaled from the 640x752 share image, so its
                            // aspect ratio changes; the same bytes serve both the web page and the
                            // image objects.
                            byte[] thumbImage = WeiboUtil.bitmapToBytes(Bitmap.createScaledBitmap(shareBitmap, 100, 100, true));

                            WebpageObject webpageObject = new WebpageObject();
                            // A random UUID without its dashes gives a 32-character identifier
                            // that is new for each share.
                            webpageObject.identify = UUID.randomUUID().toString().replace("-", "");
                            webpageObject.title = weiboTitle;
                            webpageObject.description = title;
                            webpageObject.actionUrl = "http://app.example";
                            webpageObject.thumbData = thumbImage;
                            webpageObject.defaultText = "";

                            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                            weiboMessage.textObject = textObject;
                            ImageObject imageObject = new ImageObject();
                            // The full share image goes in the image object, while the web page
                            // carries the title, description and thumbnail, all in one multi
                            // message with the text.
                            imageObject.imageData = WeiboUtil.bitmapToBytes(shareBitmap);
                            imageObject.thumbData = thumbImage;
                            weiboMessage.imageObject = imageObject;
                            weiboMessage.mediaObject = webpageObject;

                            SendMultiMessageToWeiboRequest sendMultiMessageToWeiboRequest = new SendMultiMessageToWeiboRequest();
                            sendMultiMessageToWeiboRequest.multiMessage = weiboMessage;
                            // TextUtils.isEmpty(null) is true, so the transaction is always the
                            // current time in milliseconds.
                            sendMultiMessageToWeiboRequest.transaction = TextUtils.isEmpty(null) ? String.valueOf(System.currentTimeMillis()) : null;
                            weiboUtil.shareApi.sendRequest(sendMultiMessageToWeiboRequest);
                        } else {
                            // Older clients get a single message that holds only the image, with
                            // no text or link.
                            ImageObject imageObject = new ImageObject();
                            imageObject.imageData = WeiboUtil.bitmapToBytes(shareBitmap);

                            WeiboMessage weiboMessage = new WeiboMessage();
                            weiboMessage.mediaObject = imageObject;

                            SendMessageToWeiboRequest sendMessageToWeiboRequest = new SendMessageToWeiboRequest();
                            sendMessageToWeiboRequest.transaction = TextUtils.isEmpty(null) ? String.valueOf(System.currentTimeMillis()) : null;
                            sendMessageToWeiboRequest.message = weiboMessage;
                            weiboUtil.shareApi.sendRequest(sendMessageToWeiboRequest);
                        }
                    }
                }
                break;
            case R.id.weixin_button:
                if (bitmap != null) {
                    ShareBitmapUtil bitmapUtil = shareBitmapUtil;
                    Bitmap sourceBitmap = bitmap;
                    String title = App.getContext().getString(R.string.share_title);
                    // The plain Weixin share uses the default footer from addFooter and passes
                    // false as the last argument.
                    bitmapUtil.weixinUtil.shareImage(ShareBitmapUtil.addFooter(sourceBitmap), title, title, false);
                }
                break;
            case R.id.weixin_mini_button:
                if (bitmap != null) {
                    ShareBitmapUtil bitmapUtil = shareBitmapUtil;
                    Bitmap sourceBitmap = bitmap;
                    String title = App.getContext().getString(R.string.share_title);
                    // This button differs only in its footer resource, decoded here the same way
                    // addFooter does it, and in passing true as the last argument.
                    InputStream footerStream = App.getContext().getResources().openRawResource(R.drawable.share_miniapp_footer);
                    Bitmap footer = BitmapFactory.decodeStream(new BufferedInputStream(footerStream));
                    FileUtil.closeQuietly(footerStream);
                    bitmapUtil.weixinUtil.shareImage(ShareBitmapUtil.composeShareBitmap(sourceBitmap, footer), title, title, true);
                }
                break;
        }
    }

    /**
     * Builds the single adapter on the first call and returns the same one afterwards.
     */
    final ShareResolveInfoAdapter getAdapter() {
        if (shareAdapter == null) {
            shareAdapter = new ShareResolveInfoAdapter(this, shareIntent);
        }
        return shareAdapter;
    }
}
