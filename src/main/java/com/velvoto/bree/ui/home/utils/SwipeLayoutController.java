/*
 * Coordinates the home screen's swipe drawers with its camera and publish pages. The constructor
 * adds the camera, self, notify and feed fragments, tagged by StackName values, and seeds the back
 * stack with Camera. handleSwipeCommand, handleBackPress and the click listeners open or close the
 * SwipeLayout. The SwipeLayoutListener built by getSwipeListener then pushes or pops pages on the
 * shared backStack as drawers finish opening or closing. The view fields and animation sizes are
 * not assigned in this class, yet its methods and the listener dereference them.
 */
package com.velvoto.bree.ui.home.utils;

import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvoto.bree.R;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.ExitPublishEvent;
import com.velvoto.bree.ui.home.CameraFragment;
import com.velvoto.bree.ui.home.FeedFragment;
import com.velvoto.bree.ui.home.NotifyFragment;
import com.velvoto.bree.ui.home.PublishFragment;
import com.velvoto.bree.ui.home.SelfFragment;
import com.velvoto.bree.ui.home.utils.HomeBackStack.StackName;
import com.velvoto.bree.view.widget.HomeUnreadCountView;
import com.velvoto.bree.view.widget.swipelayout.SwipeLayout;
import com.velvoto.bree.view.widget.swipelayout.SwipeLayout.SwipeListener;

public class SwipeLayoutController {
    public CameraFragment cameraFragment;
    public FragmentManager fragmentManager;
    /**
     * Shared with SwipeLayoutListener. The top entry is the page now showing, and Camera is the
     * base entry pushed by the constructor.
     */
    public HomeBackStack backStack = new HomeBackStack();
    public HomeUnreadCountView unreadCountView;
    public SwipeLayout swipeLayout;
    public SimpleDraweeView avatarView;
    public PublishFragment publishFragment;
    public ImageView publishButton;
    public SelfFragment selfFragment;
    NotifyFragment notifyFragment;
    FeedFragment feedFragment;
    /**
     * Read by SwipeLayoutListener, which checks it for null before hiding it.
     */
    View guideView;

    // SwipeAnimation 所需的变量
    public float avatarSize;
    public float avatarStartY;
    public float unreadCountTranslationX;
    public float avatarEndY;
    public float avatarHolderSize;
    public float avatarOffset;
    /**
     * onSwipeProgress divides by contentHeight minus bottomBarHeight, so the two must differ.
     */
    public float contentHeight;
    public float bottomBarHeight;
    public float publishButtonSize;
    public float publishButtonTranslationY;


    public SwipeLayoutController(FragmentManager manager) {
        fragmentManager = manager;

        cameraFragment = CameraFragment.newInstance();
        selfFragment = SelfFragment.newInstance();
        notifyFragment = NotifyFragment.newInstance();
        feedFragment = FeedFragment.newInstance();

        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // is saved, at the cost of losing it if that state is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.publish_container, cameraFragment, StackName.Camera.getValue());
        ft.add(R.id.swipe_layout_self_content, selfFragment, StackName.Self.getValue());
        ft.add(R.id.swipe_layout_nearby_content, notifyFragment, StackName.Notify.getValue());
        ft.add(R.id.swipe_layout_feed_content, feedFragment, StackName.Feed.getValue());
        ft.commitAllowingStateLoss();

        // With this base entry, peek has something to return before any drawer opens; drawer pages
        // are pushed above it.
        backStack.push(StackName.Camera);
    }

    public void setHomePublishButtonResource(@DrawableRes int resourceId) {
        publishButton.setImageResource(resourceId);
    }

    /**
     * The count is always stored. Visibility changes only while Camera or Publish is on top,
     * because an open Self drawer keeps the badge hidden. Zero or a negative count hides it.
     */
    public void setUnreadCount(final int unreadCount) {
        unreadCountView.setCount(unreadCount);

        final StackName layoutName = backStack.peek();
        if (layoutName == StackName.Camera || layoutName == StackName.Publish) {
            unreadCountView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replacing the publish container's content swaps the camera fragment back in for whatever is
     * there. The stack is popped only when layoutName is on top, so a name that is not on top
     * leaves the stack unchanged.
     */
    public final void backToCamera(final StackName layoutName) {
        swipeLayout.setLeftSwipeEnabled(true);
        swipeLayout.setRightSwipeEnabled(true);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.publish_container, cameraFragment, StackName.Camera.getValue());
        transaction.commitAllowingStateLoss();
        // The listeners test publishFragment for null and isAdded to choose between the publish
        // button and the camera shutter.
        publishFragment = null;

        StackName current = backStack.peek();
        if (current == layoutName) {
            backStack.pop();
        }

        setHomePublishButtonResource(R.drawable.ic_toolbar_camera);
    }

    /**
     * Maps a command string to a drawer edge: nearby is Right (Feed), message is Left (Notify) and
     * self is Bottom (Self). Example: with Notify on top, "swipe_to_self" closes the drawer and
     * pops Notify, then opens Bottom, and onSwipeOpened pushes Self. An unknown command or
     * "swipe_to_camera" leaves dragEdge null, so it only closes an open drawer.
     */
    public final void handleSwipeCommand(final String command) {
        StackName current = backStack.peek();
        boolean ignore = false;
        SwipeLayout.DragEdge dragEdge = null;

        switch (command) {
            // 相机
            case "swipe_to_camera":
                if (current == StackName.Camera) {
                    ignore = true;
                }
                break;

            // 附近
            case "swipe_to_nearby":
                if (current == StackName.Feed) {
                    ignore = true;
                } else {
                    dragEdge = SwipeLayout.DragEdge.Right;
                }
                break;

            // 消息
            case "swipe_to_message":
                if (current == StackName.Notify) {
                    ignore = true;
                } else {
                    dragEdge = SwipeLayout.DragEdge.Left;
                }
                break;

            // 我
            case "swipe_to_self":
                if (current == StackName.Self) {
                    ignore = true;
                } else {
                    dragEdge = SwipeLayout.DragEdge.Bottom;
                }
                break;

            default:
                break;
        }

        if (ignore) {
            return;
        }

        // Leaves the current drawer and drops its entry first. onSwipeClosed pops only when its
        // page is still on top, so this entry is not popped twice. The Publish page is no drawer:
        // it stays under the new one.
        if (current != StackName.Camera && current != StackName.Publish) {
            // Preview is first allowed, then disallowed at the end when a new drawer opens. This
            // order means switching between drawers leaves it false.
            cameraFragment.setNeedStartCameraPreview(true);
            swipeLayout.close();
            backStack.pop();
        }

        // Null for "swipe_to_camera" and unknown commands, and from Publish these do nothing at
        // all.
        if (dragEdge != null) {
            swipeLayout.open(dragEdge);
            cameraFragment.setNeedStartCameraPreview(false);
        }
    }

    public SwipeListener getSwipeListener() {
        return new SwipeLayoutListener(this);
    }

    /**
     * Returns true when the press is consumed here; for Camera it returns false so the caller
     * handles it. The page comes from the caller, not from a peek.
     */
    public final boolean handleBackPress(final StackName current) {
        boolean needBack = false;
        switch (current) {
            case Publish:// 发布页面，需要处理是否保存发布内容
                PublishFragment fragment = publishFragment;
                // Empty text leaves the page at once. Activated controls are hidden first.
                // Otherwise an ExitPublishEvent is posted and the page is kept, so every branch
                // consumes the press.
                if (TextUtils.isEmpty(fragment.editor.getEditText().getText())) {
                    needBack = true;
                } else if (fragment.toggleButton.isActivated()) {
                    fragment.setControlsVisible(false);
                } else {
                    BusProvider.getBus().post(new ExitPublishEvent(false));
                }
                if (needBack) {
                    backToCamera(current);
                }
                // needBack is reused: first it decides whether to leave Publish, then it is forced
                // true so the press counts as handled.
                needBack = true;
                break;

            case Notify:
            case Self:
            case Feed:
                // Closing fires onSwipeClosed, which pops this page from the back stack.
                swipeLayout.close();
                needBack = true;
                break;

            default:
                break;
        }

        return needBack;
    }

    /**
     * 点击后关闭侧滑窗口
     */
    public static final class PublishButtonClickListener implements View.OnClickListener {
        final SwipeLayoutController controller;

        public PublishButtonClickListener(SwipeLayoutController swipeLayoutController) {
            this.controller = swipeLayoutController;
        }

        @Override
        public final void onClick(View view) {
            // The resulting onSwipeClosed pops whichever drawer page is on top.
            controller.swipeLayout.close();
        }
    }

    /**
     * 点击后唤起Bottom侧滑窗口
     */
    public static final class AvatarClickListener implements View.OnClickListener {
        final SwipeLayoutController controller;

        public AvatarClickListener(SwipeLayoutController swipeLayoutController) {
            this.controller = swipeLayoutController;
        }

        @Override
        public final void onClick(View view) {
            // When the drawer finishes opening, onSwipeOpened pushes Self unless it is already on
            // top.
            controller.swipeLayout.open(SwipeLayout.DragEdge.Bottom);
        }
    }
}
