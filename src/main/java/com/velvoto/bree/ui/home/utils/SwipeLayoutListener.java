/*
 * Keeps the controller's back stack and home views in step with the SwipeLayout: Left maps to
 * Notify, Right to Feed and Bottom to Self. onSwipeOpen and onSwipeClosing adjust views as a
 * bottom drag starts or ends. onSwipeOpened pushes the edge's page when it is not already on top,
 * and onSwipeClosed pops it only when it is. onSwipeProgress moves and scales the avatar and
 * publish button on each drag step. All state lives in the controller; the listener holds only a
 * reference to it.
 */
package com.velvoto.bree.ui.home.utils;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.HideSoftInputEvent;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.tools.ViewUtil;
import com.velvoto.bree.ui.home.FeedFragment;
import com.velvoto.bree.ui.home.SelfFragment;
import com.velvoto.bree.ui.home.utils.HomeBackStack.StackName;
import com.velvoto.bree.view.dialog.GuideSelfDialog;
import com.velvoto.bree.view.widget.swipelayout.SwipeLayout;
import com.velvoto.bree.view.widget.swipelayout.SwipeLayout.DragEdge;
import com.velvoto.bree.view.widget.swipelayout.SwipeLayout.SwipeListener;

/**
 * 侧滑生命周期监听
 */
final class SwipeLayoutListener implements SwipeListener {
    final SwipeLayoutController controller;

    SwipeLayoutListener(SwipeLayoutController swipeLayoutController) {
        this.controller = swipeLayoutController;
    }

    /**
     * 开始打开侧滑时需要做的操作
     *
     * @param dragEdge 方向
     */
    @Override
    public final void onSwipeOpen(SwipeLayout.DragEdge dragEdge) {
        // Only the Bottom edge changes views when an opening starts; Left and Right do nothing
        // here.
        if (dragEdge == DragEdge.Bottom) {// 底部
            // The avatar is disabled while the Self drawer is open and enabled again in
            // onSwipeClosed.
            controller.avatarView.setEnabled(false);

            controller.unreadCountView.setVisibility(View.GONE);

            // The publish button takes the avatar's place over the drawer. A click on it closes
            // the drawer, and onSwipeClosed hides and disables it again.
            controller.publishButton.setVisibility(View.VISIBLE);
            controller.publishButton.setEnabled(true);

            // While a publish page is added, its own button is hidden; otherwise the camera
            // shutter is. onSwipeClosed reverses the same choice.
            if (controller.publishFragment != null && controller.publishFragment.isAdded()) {
                controller.publishFragment.setPublishButtonVisible(false);
            } else {
                controller.cameraFragment.setShutterVisible(false);
            }

            controller.cameraFragment.setHomeButtonsVisible(false);
        }
    }

    @Override
    public final void onSwipeOpened(SwipeLayout.DragEdge dragEdge) {
        // Read before any push, so a repeated opened callback for the page already on top pushes
        // nothing.
        StackName lastLayoutName = controller.backStack.peek();
        StackName activeLayoutName = null;

        switch (dragEdge) {
            case Left:
                activeLayoutName = StackName.Notify;
                // Runs on every Left open, even when Notify is already on top.
                controller.notifyFragment.loadIfEmpty();
                break;

            case Right:
                activeLayoutName = StackName.Feed;
                if (lastLayoutName != activeLayoutName) {
                    final FeedFragment fragment = controller.feedFragment;
                    // The long-press guide is shown only when the feed has items and the
                    // "guide_feed_long_press" preference is not yet true.
                    if (!fragment.getAdapter().isEmpty()) {
                        boolean isShowed = Preferences.getInstance().getBoolean("guide_feed_long_press");
                        fragment.guideView.setVisibility(!isShowed ? View.VISIBLE : View.GONE);
                    }
                }
                break;

            case Bottom:
                activeLayoutName = StackName.Self;
                controller.avatarView.setVisibility(View.GONE);

                SelfFragment selfFragment = controller.selfFragment;
                // Set on every Bottom open and cleared in onSwipeClosing.
                selfFragment.setHeaderLoading(true);
                if (selfFragment.needReload) {
                    // The flag is cleared before loading, so each reload request triggers one
                    // loadPosts.
                    selfFragment.needReload = false;
                    selfFragment.loadPosts(true);
                }

                // 未看过引导时显示引导对话框
                if (lastLayoutName != activeLayoutName) {
                    SelfFragment fragment = controller.selfFragment;
                    boolean isShowed = Preferences.getInstance().getBoolean("guide_self");
                    // The null check keeps a second dialog from being created; the preference is
                    // not written here.
                    if (!isShowed && fragment.guideSelfDialog == null) {
                        fragment.guideSelfDialog = new GuideSelfDialog(fragment.getActivity());
                        fragment.guideSelfDialog.show();
                    }
                }
                break;

            default:
                break;
        }

        // A page is pushed only on a real change of page. Example: stack [Camera] plus Left opened
        // gives [Camera, Notify], and the camera preview is turned off.
        if (activeLayoutName != null && lastLayoutName != activeLayoutName) {
            controller.backStack.push(activeLayoutName);
            controller.cameraFragment.setNeedStartCameraPreview(false);
        }
    }

    @Override
    public final void onSwipeClosing(SwipeLayout.DragEdge dragEdge) {
        // Restores the avatar and clears the header loading state as the Self drawer starts to
        // close, before onSwipeClosed resets positions.
        if (dragEdge == DragEdge.Bottom) {
            if (controller.guideView != null) {
                controller.guideView.setVisibility(View.GONE);
            }
            controller.avatarView.setVisibility(View.VISIBLE);
            controller.selfFragment.setHeaderLoading(false);
        }
    }

    /**
     * 关闭侧滑时后需要做的操作
     * 主要是根据条件,置侧滑动画的属性为默认值
     *
     * @param dragEdge 方向
     */
    @Override
    public final void onSwipeClosed(SwipeLayout.DragEdge dragEdge) {
        StackName activeLayoutName = null;

        switch (dragEdge) {
            case Left:
                activeLayoutName = StackName.Notify;
                break;

            case Right:
                activeLayoutName = StackName.Feed;
                break;

            case Bottom:
                activeLayoutName = StackName.Self;
                controller.avatarView.setEnabled(true);
                controller.avatarView.setVisibility(View.VISIBLE);
                // Returns the avatar and publish button to avatarStartY and
                // publishButtonTranslationY, the start values from which onSwipeProgress measures
                // its per-step moves.
                controller.avatarView.setTranslationY(controller.avatarStartY);

                controller.unreadCountView.setVisibility(View.VISIBLE);

                controller.publishButton.setTranslationY(controller.publishButtonTranslationY);
                controller.publishButton.setVisibility(View.GONE);
                controller.publishButton.setEnabled(false);

                if (controller.publishFragment != null && controller.publishFragment.isAdded()) {
                    controller.publishFragment.setPublishButtonVisible(true);
                } else {
                    controller.cameraFragment.setShutterVisible(true);
                }

                SelfFragment selfFragment = controller.selfFragment;
                ViewUtil.scrollToTop(selfFragment.recyclerView);
                // Scrolls the Self list to the top and zeroes internalScrollY.
                selfFragment.internalScrollY = 0;

                controller.cameraFragment.setHomeButtonsVisible(true);
                break;

            default:
                break;
        }

        // Pops only when the closed page is still on top, because handleSwipeCommand may have
        // popped it already. Example: [Camera, Feed] plus Right closed gives [Camera]; the
        // keyboard is then hidden and camera preview allowed.
        StackName lastLayoutName = controller.backStack.peek();
        if (activeLayoutName != null && lastLayoutName == activeLayoutName) {
            controller.backStack.pop();
            BusProvider.getBus().post(new HideSoftInputEvent());
            controller.cameraFragment.setNeedStartCameraPreview(true);
        }
    }

    @Override
    public final void onSwipeProgress(SwipeLayout swipeLayout, int deltaX, int deltaY, SwipeLayout.DragEdge dragEdge) {
        // The surface height is treated as the full drag distance for the Bottom edge.
        ViewGroup surfaceView = swipeLayout.getSurfaceView();

        if (dragEdge == DragEdge.Left || dragEdge == DragEdge.Right) {
            // 横向平移头像和未读数
            controller.avatarView.setTranslationX(deltaX);
            // The unread badge follows the avatar at a fixed unreadCountTranslationX.
            controller.unreadCountView.setTranslationX(deltaX + controller.unreadCountTranslationX);
        } else if (dragEdge == DragEdge.Bottom) {
            // 底部侧滑时，头像和发布按钮按滑动距离占高度的比例平移并缩放
            float fHeight = surfaceView.getHeight();
            int scrollY = controller.selfFragment.getInternalScrollY();
            // The Self drawer opens by contentHeight less the bottomBarHeight strip, so the list
            // scroll is stretched to the full height: contentHeight 300 and bottomBarHeight 100 give
            // 1.5, so scrollY 40 becomes needScrollY 60.
            float range = controller.contentHeight / (controller.contentHeight - controller.bottomBarHeight);
            float needScrollY = scrollY * range;

            float A_avatarTranslationY = controller.avatarStartY;
            float BG_avatarTranslationY = controller.avatarStartY - controller.avatarEndY;
            // The avatar's full travel over a complete drag. Example: avatarStartY 800, avatarEndY
            // 100, avatarHolderSize 100, avatarSize 40 and avatarOffset 20 give 700 + 100 - 40 +
            // 10 = 770. With needScrollY 60 and height 1000, P is 0.83, and deltaY -500 puts the
            // avatar at 800 - 415 = 385.
            float D_throughOffset = (BG_avatarTranslationY + controller.avatarHolderSize - controller.avatarSize + controller.avatarOffset / 2.0f);

            float H_through_needScrollY = D_throughOffset + needScrollY;
            float P_throughPercent = H_through_needScrollY / fHeight;
            // The avatar moves by deltaY times its travel over the layout height. At deltaY =
            // -height it lands at avatarStartY - D_throughOffset - needScrollY.
            float E_TranslationY = A_avatarTranslationY + P_throughPercent * deltaY;

            // Scale is 1 at deltaY 0 and avatarHolderSize / avatarSize at -height. With avatarSize
            // 40, avatarHolderSize 100, height 1000 and deltaY -500 it is 1.75.
            float scale = (controller.avatarSize + (controller.avatarHolderSize - controller.avatarSize) / fHeight * (-deltaY)) / controller.avatarSize;

            // A zero duration applies each step at once, so the avatar tracks the finger with no
            // animation lag.
            ViewCompat.animate(controller.avatarView).translationY(E_TranslationY).scaleX(scale).scaleY(scale).setDuration(0).start();


            float A_buttonTranslationY = controller.publishButtonTranslationY;
            // Example: publishButtonTranslationY 200, publishButtonSize 60, avatarSize 40 and
            // avatarOffset 20 give 200 + 60 - 40 + 60 = 280. With height 1000 and deltaY -500 the
            // button sits at 200 - 140 = 60.
            float G_throughOffset_Y = (A_buttonTranslationY + controller.publishButtonSize - controller.avatarSize + controller.avatarOffset * 3);// 所需经过的偏移量
            float P2_throughPercent = G_throughOffset_Y / fHeight;
            // At deltaY = -height the button sits at avatarSize - publishButtonSize - 3 *
            // avatarOffset.
            float D2_translationY = A_buttonTranslationY + P2_throughPercent * deltaY;


            float B2_size_total = controller.publishButtonSize;
            // Scale runs from 1 at deltaY 0 to avatarSize / publishButtonSize at -height.
            float P_buttonScale = (B2_size_total + (controller.avatarSize - controller.publishButtonSize) / fHeight * (-deltaY)) / controller.publishButtonSize;

            // As with the avatar, a zero duration makes the button follow each drag step directly.
            ViewCompat.animate(controller.publishButton).translationY(D2_translationY).scaleX(P_buttonScale).scaleY(P_buttonScale).setDuration(0).start();
        }
    }
}
