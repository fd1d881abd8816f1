package com.velvoto.bree.ui.home.utils;

import android.view.View;

/**
 * 点击后关闭侧滑窗口
 */
public final class SwipeLayoutController$1 implements View.OnClickListener {
    final SwipeLayoutController controller;

    public SwipeLayoutController$1(SwipeLayoutController swipeLayoutController) {
        this.controller = swipeLayoutController;
    }

    @Override
    public final void onClick(View view) {
        // Closes whichever drawer is open; the swipe callbacks then restore the camera page.
        controller.swipeLayout.close();
    }
}
