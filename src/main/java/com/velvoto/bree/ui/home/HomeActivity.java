/*
 * HomeActivity hosts the swipeable home screen. On creation, if there is no current user, it
 * clears the session and opens LandingActivity. Otherwise it sets up the progress bar, avatar and
 * crop helper, and fills a SwipeLayoutController that then holds the fragments, views and back
 * stack the activity drives. Intents from the start helpers, or delivered through onNewIntent,
 * carry a swipe command and an optional topic; the topic is shown on the camera fragment and
 * copied onto each publish. Event-bus events arrive only between onResume and onPause and send
 * camera, gallery, publish, profile and back actions to the controller.
 */
package com.velvoto.bree.ui.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.beans.PublishBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.CleanCameraTopicEvent;
import com.velvoto.bree.eventbus.events.ExitPublishEvent;
import com.velvoto.bree.eventbus.events.HideSoftInputEvent;
import com.velvoto.bree.eventbus.events.HomeBackEvent;
import com.velvoto.bree.eventbus.events.HomePublishResourceEvent;
import com.velvoto.bree.eventbus.events.HomeSwipeEvent;
import com.velvoto.bree.eventbus.events.HomeUnreadCountEvent;
import com.velvoto.bree.eventbus.events.OpenGalleryEvent;
import com.velvoto.bree.eventbus.events.ShowPostEvent;
import com.velvoto.bree.eventbus.events.ShowProfileEvent;
import com.velvoto.bree.eventbus.events.TakePictureEvent;
import com.velvoto.bree.eventbus.events.TogglePublishProgressEvent;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.service.PublishService;
import com.velvoto.bree.service.UploadContactService;
import com.velvoto.bree.tools.CheckUpdateUtil;
import com.velvoto.bree.tools.ColorUtil;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.tools.SmartBarUtils;
import com.velvoto.bree.tools.Toaster;
import com.velvoto.bree.tools.ViewUtil;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.ui.crop.utils.CropUtil;
import com.velvoto.bree.ui.grid.ProfileActivity;
import com.velvoto.bree.ui.home.utils.HomeBackStack;
import com.velvoto.bree.ui.home.utils.SwipeLayoutController;
import com.velvoto.bree.ui.landing.LandingActivity;
import com.velvoto.bree.ui.post.PostDialogController;
import com.velvoto.bree.view.dialog.DialogBuilder;
import com.velvoto.bree.view.widget.HomeUnreadCountView;
import com.velvoto.bree.view.widget.swipelayout.SwipeLayout;
import com.squareup.otto.Subscribe;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;

public class HomeActivity extends BaseActivity implements View.OnClickListener, Camera.AutoFocusCallback, CameraController.PictureCallback {
    /**
     * Extra key read by onNewIntent; its string value is handed unchanged to
     * SwipeLayoutController.handleSwipeCommand.
     */
    public static final String BUNDLE_SWIPE_TO_FRAGMENT = "HomeActivity.BUNDLE_SWIPE_TO_FRAGMENT";

    /**
     * Name passed to CropUtil.getCacheFile to get the file that gallery crops are written to and
     * that onPostResume later decodes.
     */
    protected static final String PUBLISH_GALLERY_PICTURE_NAME = "HomeActivity.PUBLISH_GALLERY_PICTURE_NAME";
    /**
     * Extra key for the topic name; only startHomeWithTopic sets it.
     */
    private static final String BUNDLE_TOPIC_NAME = "HomeActivity.BUNDLE_TOPIC_NAME";

    SmoothProgressBar progressBar;
    SwipeLayoutController swipeLayoutController;
    PublishShareDialog publishShareDialog;
    /**
     * exitPublish sets this before showing the exit dialog, so a repeated ExitPublishEvent while
     * the dialog is up does not open a second one.
     */
    boolean exitDialogShowing;

    /**
     * Registered in onCreate only when a current user exists, and unregistered in onDestroy.
     */
    private BroadcastReceiver publishResultReceiver = new PublishResultReceiver(this);
    private PostDialogController postDialogController;
    /**
     * Set by a successful crop result in onActivityResult and consumed once in onPostResume, which
     * clears it before decoding so a later resume does not publish the same picture again.
     */
    private boolean pictureTaken;
    private File galleryPictureFile;
    private CropUtil cropUtil;
    /**
     * Pixel stroke width of the progress bar, and also the distance the bar slides up when it is
     * hidden.
     */
    private int strokeWidth;
    /**
     * Topic from the latest intent, where null or empty means no topic; CleanCameraTopicEvent
     * clears it and showPublishFragment copies it onto each PublishBean.
     */
    @Nullable
    private String topicName;
    /**
     * Time of the last back press the controller did not handle, compared against a 2000 ms window
     * in onBackPressed.
     */
    private long lastBackPressTime = 0;

    /**
     * Starts home with a fade animation; CLEAR_TOP with SINGLE_TOP clears activities above an
     * existing HomeActivity and delivers the intent to it through onNewIntent instead of creating
     * a new instance.
     */
    public static void startHome(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("BaseActivity.INTENT_ANIMATION_TYPE", BaseActivity.AnimationType.FadeEnter.getValue());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Uses the same flags as startHome but sets no animation extra, and adds a swipe command that
     * onNewIntent passes to the controller.
     */
    public static void startHomeSwipeTo(Activity activity, String swipeTo) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(BUNDLE_SWIPE_TO_FRAGMENT, swipeTo);
        activity.startActivity(intent);
    }

    /**
     * Forces a swipe to "swipe_to_camera" and carries the topic the camera fragment should show.
     */
    public static void startHomeWithTopic(Activity activity, String topicName) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(BUNDLE_SWIPE_TO_FRAGMENT, "swipe_to_camera");
        intent.putExtra(BUNDLE_TOPIC_NAME, topicName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartBarUtils.hideNavigationBar(getWindow().getDecorView());
        setContentView(R.layout.activity_home);

        // With a null current user the else branch is skipped, so no views, controller or receiver
        // are set up before finish.
        UserBean currentUser = AuthStore.getInstance().getCurrentUser();
        if (currentUser == null) {
            AuthStore.getInstance().clearSession();
            LandingActivity.start(this);
            finish();
        } else {
            // Must run before initSwipeLayout, because it creates the SwipeLayoutController that
            // initSwipeLayout fills with views.
            initHomeView();

            // CropUtil receives savedInstanceState at construction, and saveState and restoreState
            // below carry its state across recreation.
            cropUtil = new CropUtil(savedInstanceState);
            galleryPictureFile = CropUtil.getCacheFile(PUBLISH_GALLERY_PICTURE_NAME);

            // 更新自己的头像
            SimpleDraweeView avatarView = (SimpleDraweeView) findViewById(R.id.home_avatar_view);
            // The placeholder color is derived from the user's uuid and shows until the avatar
            // image at size 200 loads.
            avatarView.getHierarchy().setPlaceholderImage(new ColorDrawable(ColorUtil.pickPaletteColorOffset(currentUser.getUuid())));
            avatarView.setImageURI(CommonUtil.getImageUri(currentUser.getAvatar_uuid(), 200));

            initSwipeLayout();

            postDialogController = new PostDialogController(this);

            //检查更新
            CheckUpdateUtil checkUpdateUtil = new CheckUpdateUtil();
            checkUpdateUtil.checkUpdate(this, false);

            // After recreation, the current intent is replayed through onNewIntent so its swipe
            // command and topic are applied again; a first launch does not replay it here.
            if (savedInstanceState != null) {
                onNewIntent(getIntent());
            }

            UploadContactService.startUpload();

            // The receiver listens for publish results broadcast locally under this action string.
            LocalBroadcastManager.getInstance(this).registerReceiver(publishResultReceiver, new IntentFilter("PublishService.BROADCAST_ACTION_POST_RESULT"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SmartBarUtils.hideNavigationBar(getWindow().getDecorView());
        // A missing or empty swipe value leaves the current page unchanged.
        String swipeTo = intent.getStringExtra(HomeActivity.BUNDLE_SWIPE_TO_FRAGMENT);
        if (!TextUtils.isEmpty(swipeTo)) {
            swipeLayoutController.handleSwipeCommand(swipeTo);
        }

        // Overwritten on every new intent, so an intent without a topic clears the previous one.
        topicName = intent.getStringExtra(HomeActivity.BUNDLE_TOPIC_NAME);
        if (!TextUtils.isEmpty(topicName)) {
            SwipeLayoutController controller = swipeLayoutController;
            // The topic view is updated only if the camera fragment exists and is attached;
            // otherwise the topic is kept for the next publish but not displayed.
            if (controller.cameraFragment != null && controller.cameraFragment.isAdded()) {
                CameraFragment cameraFragment = controller.cameraFragment;
                cameraFragment.topicView.setVisibility(View.VISIBLE);
                cameraFragment.topicView.setText(topicName);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved alongside the activity state and read back in onRestoreInstanceState.
        cropUtil.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cropUtil.restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribing only while resumed means events posted while the activity is paused are not
        // received here.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onPause() {
        BusProvider.getBus().unregister(this);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CropUtil sees every result first, including cancelled ones, before the RESULT_OK check
        // below.
        cropUtil.handleActivityResult(this, requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The crop has finished; onPostResume reads the picture from galleryPictureFile.
            case CropUtil.REQUEST_CODE_CROP_IMAGE:
                pictureTaken = true;
                break;
            // Request code 55 reloads the avatar in the swipe layout and rebinds the self
            // fragment's user, uuid and header to the current user.
            case 55: {
                SwipeLayoutController controller = swipeLayoutController;
                UserBean currentUser = AuthStore.getInstance().getCurrentUser();
                controller.avatarView.setImageURI(CommonUtil.getImageUri(currentUser.getAvatar_uuid(), 200));
                SelfFragment selfFragment = controller.selfFragment;
                selfFragment.user = currentUser;
                selfFragment.userUuid = currentUser.getUuid();
                selfFragment.userHeader.bindUser(currentUser);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (pictureTaken) {
            pictureTaken = false;
            Bitmap srcBitmap = BitmapFactory.decodeFile(galleryPictureFile.getPath());
            if (srcBitmap != null) {
                // A mutable ARGB_8888 copy goes to the publish screen and the decoded source is
                // recycled; if decoding returns null, nothing is published.
                Bitmap bitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
                srcBitmap.recycle();
                showPublishFragment(new PublishBean(bitmap));
            }
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(publishResultReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The controller first tries the top of its back stack. Only when it declines does the
        // double-press rule apply: a press more than 2000 ms after the recorded time shows a toast
        // and records the time, and a press within 2000 ms runs the default back behavior. For
        // example, presses at t=0 and t=1500 exit, while presses at t=0 and t=2500 each show the
        // toast.
        if (!swipeLayoutController.handleBackPress(swipeLayoutController.backStack.peek())) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toaster.showShortRes(R.string.home_twice_press_exit_toast);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Subscribe
    public void openGallery(OpenGalleryEvent event) {
        // The cropped gallery image is written to galleryPictureFile, and the crop result comes
        // back through onActivityResult.
        cropUtil.startGalleryCrop(this, galleryPictureFile);
    }

    @Subscribe
    public void takePicture(TakePictureEvent event) {
        // If autoFocus returns false the picture is taken at once; if it returns true, onAutoFocus
        // takes the picture when focusing ends.
        if (!CameraController.getInstance().autoFocus(this)) {
            CameraController.getInstance().setPictureCallback(this);
            CameraController.getInstance().takePicture();
        }
    }

    @Subscribe
    public void showPostEvent(ShowPostEvent event) {
        postDialogController.showPosts(event.getPostList(), event.getUserMap(), event.getPosition());
    }

    @Subscribe
    public void showProfileEvent(ShowProfileEvent event) {
        ProfileActivity.start(this, event.getUserBean());
    }

    @Subscribe
    public void setUnreadCount(HomeUnreadCountEvent event) {
        swipeLayoutController.setUnreadCount(event.getUnreadCount());
    }

    @Subscribe
    public void cleanCameraTopic(CleanCameraTopicEvent event) {
        // Only the field is cleared; the camera fragment's topic view is not touched here.
        topicName = null;
    }

    @Subscribe
    public void swipeFragmentEvent(HomeSwipeEvent event) {
        swipeLayoutController.handleSwipeCommand(event.getSwipeName());
    }

    @Subscribe
    public void homePublishButtonResource(HomePublishResourceEvent event) {
        swipeLayoutController.setHomePublishButtonResource(event.getDrawableId());
    }

    @Subscribe
    public void homeBackEvent(HomeBackEvent event) {
        // Unlike onBackPressed, the result is ignored, so an event the controller does not handle
        // has no effect.
        swipeLayoutController.handleBackPress(event.getStack());
    }

    @Subscribe
    public void hideSoftInput(HideSoftInputEvent event) {
        // Any failure getting or using the input method service is printed and swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void exitPublish(ExitPublishEvent event) {
        // After a publish, the controller returns to the camera from the Publish stack entry and
        // the self fragment is marked for reload. Otherwise a confirm dialog is shown, guarded by
        // exitDialogShowing; the negative button has no listener, and the positive button uses
        // BackToPublishClickListener.
        if (event.isPublished()) {
            swipeLayoutController.backToCamera(HomeBackStack.StackName.Publish);
            swipeLayoutController.selfFragment.setNeedReload(true);
        } else {
            if (!exitDialogShowing) {
                exitDialogShowing = true;
                DialogBuilder builder = new DialogBuilder(this).setTitle(R.string.dialog_exist_edit_title);
                builder.setMessage(App.getContext().getString(R.string.dialog_exist_edit_message));
                HomeDialogDismissListener homeDialogDismissListener = new HomeDialogDismissListener(this);
                builder.dialog.setOnDismissListener(homeDialogDismissListener);
                builder.setNegativeButton(R.string.dialog_exit_publish_no, null)
                        .setPositiveButton(R.string.dialog_exit_publish_yes, new BackToPublishClickListener(this))
                        .dialog.show();
            }
        }
    }

    @Subscribe
    public void togglePublishProgressEvent(TogglePublishProgressEvent event) {
        // Showing slides the bar back to translation 0 over 100 ms. Hiding slides it up by
        // strokeWidth and attaches HomeHideAnimatorListener, and is skipped when the bar is not
        // visible.
        if (event.isShow()) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setSmoothProgressDrawableColor(event.getColor());

            ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, View.TRANSLATION_Y, 0);
            animator.setDuration(100);
            animator.start();
        } else {
            if (progressBar.getVisibility() == View.VISIBLE) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, View.TRANSLATION_Y, -strokeWidth);
                animator.setDuration(100);
                animator.addListener(new HomeHideAnimatorListener(this));
                animator.start();
            }
        }
    }

    /**
     * Empty; the home buttons use the controller's own click listeners set in initSwipeLayout.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Runs when focusing ends, whether or not it succeeded, so a picture is taken either way.
        CameraController.getInstance().setPictureCallback(this);
        CameraController.getInstance().takePicture();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The post dialog controller sees every touch first; when it consumes the event, the
        // activity's views never receive it.
        return postDialogController.handleTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    private void initHomeView() {
        // strokeWidth is also the hide distance in togglePublishProgressEvent, so it must be set
        // before any progress event arrives.
        strokeWidth = ViewUtil.getDimensionPixelSize(App.getContext(), R.dimen.smooth_progress_bar_stroke_width);
        progressBar = (SmoothProgressBar) findViewById(R.id.smooth_progress_bar);
        progressBar.setSmoothProgressDrawableSpeed(1f);
        progressBar.setSmoothProgressDrawableStrokeWidth(strokeWidth);
        progressBar.setSmoothProgressDrawableSeparatorLength(ViewUtil.dpToPx(4f));
        progressBar.setSmoothProgressDrawableInterpolator(new AccelerateInterpolator());
        progressBar.setSmoothProgressDrawableSectionsCount(5);
        progressBar.setSmoothProgressDrawableColor(0xffff0000);

        // The controller is created only once per activity instance.
        if (swipeLayoutController == null) {
            swipeLayoutController = new SwipeLayoutController(getSupportFragmentManager());
        }
    }

    private void initSwipeLayout() {
        SwipeLayoutController controller = swipeLayoutController;
        // Views are looked up by raw resource ids inside the container and handed to the
        // controller, which later moves them and listens to them.
        View container = findViewById(2131624178);
        controller.swipeLayout = (SwipeLayout) container.findViewById(2131624007);
        controller.publishButton = (ImageView) container.findViewById(2131624004);
        controller.avatarView = (SimpleDraweeView) container.findViewById(2131623998);
        controller.unreadCountView = (HomeUnreadCountView) container.findViewById(2131623997);

        // 根据屏幕尺寸计算头像、未读数和发布按钮的位置
        float statusBarHeight = ViewUtil.getStatusBarHeight();
        float screenWidth = ViewUtil.getScreenWidth(container.getContext());
        controller.contentHeight = ViewUtil.getScreenHeight(container.getContext()) - statusBarHeight;
        controller.avatarHolderSize = ViewUtil.getDimensionPixelSize(App.getContext(), 2131230842);
        controller.avatarSize = ViewUtil.getDimensionPixelSize(App.getContext(), 2131230802);
        controller.avatarOffset = ViewUtil.getDimensionPixelSize(App.getContext(), 2131230801);
        controller.unreadCountTranslationX = controller.avatarSize / 2.0F;
        controller.bottomBarHeight = ViewUtil.getDimensionPixelSize(App.getContext(), 2131230804);
        controller.publishButtonSize = ViewUtil.getDimensionPixelSize(App.getContext(), 2131230803);
        float avatarMargin = ViewUtil.getDimensionPixelSize(App.getContext(), 2131230843);
        // The avatar starts near the bottom: with contentHeight 1800, avatarSize 120 and
        // avatarOffset 30, avatarStartY is 1710. With avatarMargin 20, bottomBarHeight 150 and
        // avatarHolderSize 160, avatarEndY is 20+150-80+20 = 110.
        controller.avatarStartY = controller.contentHeight - controller.avatarSize + controller.avatarOffset;
        controller.avatarEndY = avatarMargin + controller.bottomBarHeight - controller.avatarHolderSize / 2.0F
                + (controller.avatarHolderSize - controller.avatarSize) / 2.0F;
        // The button is centred in the space below a square of screen width, then raised by one
        // dp. With contentHeight 1800, screenWidth 1080, bottomBarHeight 150 and publishButtonSize
        // 200, this gives (1800-1080-150-200)/2 + 1080 = 1265, minus one dp in pixels.
        controller.publishButtonTranslationY = (controller.contentHeight - screenWidth - controller.bottomBarHeight
                - controller.publishButtonSize) / 2.0F + screenWidth - ViewUtil.dpToPx(1.0F);
        // With the numbers above, the unread count sits at 1800 - 60 + 15 = 1755 and is shifted
        // right by half the avatar size.
        controller.unreadCountView.setTranslationY(controller.contentHeight - controller.avatarSize / 2.0F + controller.avatarOffset / 2.0F);
        controller.unreadCountView.setTranslationX(controller.unreadCountTranslationX);
        controller.publishButton.setOnClickListener(new SwipeLayoutController.PublishButtonClickListener(controller));
        controller.avatarView.setOnClickListener(new SwipeLayoutController.AvatarClickListener(controller));
        controller.avatarView.setTranslationY(controller.avatarStartY);
        controller.publishButton.setTranslationY(controller.publishButtonTranslationY);

        // 为各滑动方向绑定底部视图
        SwipeLayout swipeLayout = controller.swipeLayout;
        // Each drag edge in dragEdges gets its bottom view id. Top has no id, and because the
        // checks run Left, Right, Top, Bottom, a Top edge clears bottomViewIdsSet unless the
        // Bottom check sets it again.
        if (swipeLayout.dragEdges.contains(SwipeLayout.DragEdge.Left)) {
            swipeLayout.bottomViewIds.put(SwipeLayout.DragEdge.Left, 2131624003);
            swipeLayout.bottomViewIdsSet = true;
        }
        if (swipeLayout.dragEdges.contains(SwipeLayout.DragEdge.Right)) {
            swipeLayout.bottomViewIds.put(SwipeLayout.DragEdge.Right, 2131624006);
            swipeLayout.bottomViewIdsSet = true;
        }
        if (swipeLayout.dragEdges.contains(SwipeLayout.DragEdge.Top)) {
            swipeLayout.bottomViewIdsSet = false;
        }
        if (swipeLayout.dragEdges.contains(SwipeLayout.DragEdge.Bottom)) {
            swipeLayout.bottomViewIds.put(SwipeLayout.DragEdge.Bottom, 2131623999);
            swipeLayout.bottomViewIdsSet = true;
        }
        // The swipe listener is attached last, after every position and bottom view is set.
        controller.swipeLayout.setSwipeListener(controller.getSwipeListener());
    }

    @Override
    public final void showPublishFragment(PublishBean publishBean) {
        // The topic, possibly null, travels with the bean, which is stored through
        // PublishService.setTempPublishBean before the fragment is created.
        publishBean.setTopic(topicName);
        PublishService.setTempPublishBean(publishBean);

        // Detaches this activity as the camera's picture callback while the publish screen is
        // shown.
        CameraController.getInstance().setPictureCallback(null);
        SwipeLayoutController controller = swipeLayoutController;
        // Left and right swipes are disabled so the publish fragment cannot be swiped away;
        // commitAllowingStateLoss lets the replace run even after the state has been saved, at the
        // risk of losing it.
        controller.swipeLayout.close();
        controller.swipeLayout.setLeftSwipeEnabled(false);
        controller.swipeLayout.setRightSwipeEnabled(false);
        controller.publishFragment = PublishFragment.newInstance();
        FragmentTransaction transaction = controller.fragmentManager.beginTransaction();
        transaction.replace(2131624002, controller.publishFragment, HomeBackStack.StackName.Publish.getValue());
        transaction.commitAllowingStateLoss();
        HomeBackStack.StackName stackName = HomeBackStack.StackName.Publish;
        // Publish is pushed only when it is not already on top, so repeated publishes do not stack
        // duplicate entries.
        if (controller.backStack.peek() != stackName) {
            controller.backStack.push(stackName);
        }
    }
}
