package com.velvoto.bree.ui.home.utils;

import android.view.View;

import com.velvoto.bree.view.widget.swipelayout.SwipeLayout;

/**
 * 点击后唤起Bottom侧滑窗口
 */
public final class SwipeLayoutController$2 implements View.OnClickListener {
    final SwipeLayoutController controller;

    public SwipeLayoutController$2(SwipeLayoutController swipeLayoutController) {
        this.controller = swipeLayoutController;
    }

    @Override
    public final void onClick(View view) {
        // Opens the Self drawer without first closing another open drawer, unlike the
        // swipe_to_self command.
        controller.swipeLayout.open(SwipeLayout.DragEdge.Bottom);
    }
}
