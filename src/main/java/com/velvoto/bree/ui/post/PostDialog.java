/*
 * Full-window dialog that shows one post from a list, with its image, author avatar, name and
 * timestamp, and steps through the list with a circular countdown. showPosts stores the list, the
 * author map and the start index, then reset, bindPost and bindUser fill the views before showing.
 * Each time a countdown ends, onFinish binds the next post or dismisses. In the last four seconds
 * of a countdown, onTick fades in an overlay holding the like and share buttons. The liking and
 * sharing flags make like and share act once per post, and reset clears them.
 */
package com.velvoto.bree.ui.post;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.service.PostActionService;
import com.velvoto.bree.tools.CollectionUtil;
import com.velvoto.bree.tools.ColorUtil;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.tools.SmartBarUtils;
import com.velvoto.bree.view.dialog.FixableDialog;
import com.velvoto.bree.view.widget.countdown.AutoCountDownCircularProgress;
import com.velvoto.bree.view.widget.countdown.AutoCountDownListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PostDialog extends FixableDialog implements View.OnClickListener, AutoCountDownListener {
    /**
     * Scratch buffers reused by every isTouchInside call, so hit-testing a stream of move events
     * creates no new objects.
     */
    private Rect visibleRect = new Rect();
    private int[] location = new int[2];
    private SimpleDraweeView imageView;
    private View overlayView;
    /**
     * Package-private so PostDialogController can hit-test these buttons and
     * ShareDialogDismissListener can clear the countdown's paused flag.
     */
    TextView likeButton;
    TextView shareButton;
    AutoCountDownCircularProgress countDownProgress;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView timeView;
    private PostBean post;
    private UserBean user;
    /**
     * Authors keyed by the uuid returned from PostBean.getAuthor_uuid; showPosts replaces this
     * with whatever the caller passes, so it may be null.
     */
    @Nullable
    private Map<String, UserBean> users = new HashMap<>();
    @Nullable
    private List<PostBean> posts = new ArrayList<>();
    /**
     * Position in posts of the post now on screen; onFinish advances it.
     */
    private int index;
    /**
     * Guards that stop repeated like or share calls, for example from many ACTION_MOVE events over
     * one button; reset clears both for each new post.
     */
    private boolean liking;
    private boolean sharing;
    private PostDialogController.ShareClickListener shareClickListener;

    public PostDialog(Context context) {
        super(context, 2131296435);
        SmartBarUtils.hideNavigationBar(getWindow().getDecorView());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(2130968660);
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar_view);
        nameView = (TextView) findViewById(R.id.name_view);
        timeView = (TextView) findViewById(R.id.time_view);
        countDownProgress = (AutoCountDownCircularProgress) findViewById(R.id.count_down_view);
        // This dialog receives the countdown's onTick and onFinish callbacks.
        countDownProgress.setAutoCountDownListener(this);
        imageView = (SimpleDraweeView) findViewById(R.id.image_view);
        overlayView = findViewById(R.id.overlay_view);
        likeButton = (TextView) findViewById(R.id.like_button);
        shareButton = (TextView) findViewById(R.id.share_button);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    public void setShareClickListener(PostDialogController.ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * Shows nothing and returns when either collection is empty or index is past the end. It also
     * stays hidden if the post's author is missing from users, although the fields are still
     * updated.
     */
    public final void showPosts(List<PostBean> posts, Map<String, UserBean> users, int index) {
        this.posts = posts;
        this.users = users;
        this.index = index;

        if (CollectionUtil.isEmpty(this.posts) || CollectionUtil.isEmpty(this.users) || this.index >= this.posts.size()) {
            return;
        }

        this.post = this.posts.get(index);
        this.user = this.users.get(this.post.getAuthor_uuid());
        if (this.user != null) {
            reset();
            bindPost(this.post);
            bindUser(this.user);
            super.show();
        }
    }

    /**
     * Hides the overlay and sets its alpha to 0 so that onTick's visibility check and the fade-in
     * start over for each post.
     */
    private void reset() {
        liking = false;
        sharing = false;
        imageView.setImageURI(null);
        likeButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        overlayView.setAlpha(0f);
    }

    private void bindUser(UserBean user) {
        Uri avatarUri = CommonUtil.getImageUri(user.getAvatar_uuid(), 200);
        avatarView.setImageURI(avatarUri);
        String name = user.getName();
        nameView.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    private void bindPost(PostBean post) {
        // create_time is read as epoch milliseconds.
        Date time = new Date(post.getCreate_time());
        String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time);

        updateLikeIcon(post.isLiked());
        timeView.setText(timeStr);
        // The half-width URL serves only as a cache key, for example 540 pixels on a
        // 1080-pixel-wide screen.
        String url = CommonUtil.getImageUrl(this.post.getImage_uuid(), App.getScreenWidth() / 2);
        int color = ColorUtil.snapToPresetColor(ColorUtil.addOpaqueAlpha(post.getColor()));

        // Use an already decoded half-size image as placeholder, otherwise fall back to the post color
        boolean bitmapPlaceholder = false;
        if (!TextUtils.isEmpty(url)) {
            ImagePipelineFactory pipelineFactory = ImagePipelineFactory.getInstance();
            // The result is read at once below, so only an image already held in the bitmap memory
            // cache can become the placeholder. A null result falls through to the color
            // placeholder.
            DataSource<CloseableReference<CloseableImage>> dataSource = pipelineFactory.getImagePipeline().fetchImageFromBitmapCache(ImageRequest.fromUri(Uri.parse(url)), imageView.getContext());

            try {
                CloseableReference<CloseableImage> ref = dataSource.getResult();
                if (ref != null) {
                    try {
                        if (ref.get() instanceof CloseableBitmap) {
                            Bitmap bitmap = ((CloseableBitmap) ref.get()).getUnderlyingBitmap();
                            if (bitmap != null) {
                                imageView.getHierarchy().setPlaceholderImage(new BitmapDrawable(bitmap));
                                bitmapPlaceholder = true;
                            }
                        }
                    } finally {
                        // The reference and the data source are each closed in a finally block on
                        // every path, including when no bitmap is found.
                        CloseableReference.closeSafely(ref);
                    }
                }
            } finally {
                dataSource.close();
            }
        }

        if (!bitmapPlaceholder) {
            imageView.getHierarchy().setPlaceholderImage(new ColorDrawable(color));
        }

        // The full screen-width image replaces the placeholder once it loads.
        imageView.setImageURI(CommonUtil.getImageUri(post.getImage_uuid(), App.getScreenWidth()));
        // endTime is set just before starting, so every post gets the full duration measured from
        // now.
        countDownProgress.endTime = System.currentTimeMillis() + countDownProgress.duration;
        countDownProgress.startCountDown();
    }

    /**
     * Wraps the like drawable so it can be tinted through DrawableCompat, picks one of two colors
     * from liked, and sets it as the button's top compound drawable.
     */
    private void updateLikeIcon(boolean liked) {
        Drawable drawable = DrawableCompat.wrap(App.getContext().getResources().getDrawable(2130837651));
        DrawableCompat.setTint(drawable, App.getContext().getResources().getColor(liked ? 2131558520 : 2131558518));
        likeButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Sets a flag on the progress view and nothing else; ShareDialogDismissListener clears it
     * directly.
     */
    public final void pauseCountDown() {
        countDownProgress.paused = true;
    }

    @Override
    public final void onFinish() {
        // With three posts and index 2, next is 3, which is not below the size, so the dialog is
        // dismissed. The views are rebound and the countdown is restarted by bindPost only when
        // the next post's author is in users.
        int next = index + 1;
        if (CollectionUtil.isEmpty(posts) || CollectionUtil.isEmpty(users) || next >= posts.size()) {
            dismiss();
        } else {
            index = next;
            post = posts.get(next);
            user = users.get(post.getAuthor_uuid());
            if (user != null) {
                reset();
                bindPost(post);
                bindUser(user);
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Reveals the buttons and fades in the overlay over 300 ms once per post; the visibility
        // check keeps later ticks from restarting the animation.
        if (millisUntilFinished < 4000 && overlayView.getVisibility() != View.VISIBLE) {
            likeButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.VISIBLE);
            ViewCompat.animate(overlayView).alpha(1f).setDuration(300).start();
        }
    }

    /**
     * Compares a point in screen coordinates with the view's drawing rect shifted to its on-screen
     * position; a GONE view never matches. For example, a 200×100 view at screen (100, 800)
     * becomes the rect (100, 800, 300, 900), so the point (150, 850) is inside.
     */
    final boolean isTouchInside(View view, int x, int y) {
        if (view.getVisibility() == View.GONE) {
            return false;
        } else {
            view.getDrawingRect(visibleRect);
            view.getLocationOnScreen(location);
            visibleRect.offset(location[0], location[1]);
            return visibleRect.contains(x, y);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like_button:
                like();
                break;
            case R.id.share_button:
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Marks the post liked and updates the icon before asking PostActionService to like it; there
     * is no path that unlikes.
     */
    public final void like() {
        if (!liking) {
            liking = true;
            post.setLiked(true);
            updateLikeIcon(true);
            PostActionService.likePost(post.getUuid());
        }
    }

    /**
     * The flag is set even when no listener is registered, so later calls do nothing until reset.
     */
    public final void share() {
        if (!sharing) {
            sharing = true;
            if (shareClickListener != null) {
                shareClickListener.onShareClick(post, user);
            }
        }
    }
}
