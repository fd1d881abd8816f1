/*
 * Drives dragging for a SwipeLayout through ViewDragHelper. It decides which children may be
 * grabbed, clamps their positions to the active drag edge and the layout's dragRange, and passes
 * releases back to the layout. The surface and the bottom view at swipeLayout.position move
 * together: when one is dragged, the other is offset by the same delta. After each move it
 * refreshes the layout's drag state. If a listener is set, it reports start, progress and finish,
 * using the layout's shared dragCount so that the start callback fires once until the layout next
 * reaches fully open or fully closed.
 */
package com.velvoto.bree.view.widget.swipelayout;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;
import android.view.ViewGroup;

final class SwipeDragCallback extends ViewDragHelper.Callback {

    /**
     * The owning layout. Its fields dragEdges, position, dragRange, listener and dragCount are
     * read and written directly.
     */
    final SwipeLayout swipeLayout;

    SwipeDragCallback(SwipeLayout swipeLayout) {
        super();
        this.swipeLayout = swipeLayout;
    }

    /**
     * Limits horizontal motion to the active edge. For a Top or Bottom edge, both views stay at
     * the left padding. For a Left edge, the surface stays within paddingLeft to paddingLeft +
     * dragRange; for example, with padding 0 and range 200, a proposed left of 260 becomes 200.
     */
    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        ViewGroup surfaceView = swipeLayout.getSurfaceView();
        if (child == surfaceView) {
            switch (swipeLayout.dragEdges.get(swipeLayout.position)) {
                case Top:
                case Bottom:
                    return swipeLayout.getPaddingLeft();
                case Left:
                    if (left < swipeLayout.getPaddingLeft())
                        return swipeLayout.getPaddingLeft();
                    if (left > swipeLayout.getPaddingLeft() + swipeLayout.dragRange)
                        return swipeLayout.getPaddingLeft() + swipeLayout.dragRange;
                    break;
                case Right:
                    // Right edge: the surface may only slide left, and by at most dragRange past
                    // the padding. For example, with padding 0 and range 200, -260 becomes -200.
                    if (left > swipeLayout.getPaddingLeft())
                        return swipeLayout.getPaddingLeft();
                    if (left < swipeLayout.getPaddingLeft() - swipeLayout.dragRange)
                        return swipeLayout.getPaddingLeft() - swipeLayout.dragRange;
                    break;
            }
        } else if (swipeLayout.getBottomViews().get(swipeLayout.position) == child) {
            // The bottom view for the active edge has its own bounds. With Left, it may not pass
            // right of the padding. With Right, its left stays at or above measuredWidth -
            // dragRange; for example, width 600 and range 200 keep it at 400 or more.
            switch (swipeLayout.dragEdges.get(swipeLayout.position)) {
                case Top:
                case Bottom:
                    return swipeLayout.getPaddingLeft();
                case Left:
                    if (left > swipeLayout.getPaddingLeft())
                        return swipeLayout.getPaddingLeft();
                    break;
                case Right:
                    if (left < swipeLayout.getMeasuredWidth() - swipeLayout.dragRange)
                        return swipeLayout.getMeasuredWidth() - swipeLayout.dragRange;
                    break;
            }
        }
        // Any other child, and any in-range value, passes through unchanged.
        return left;
    }

    /**
     * Mirrors the horizontal clamp on the vertical axis. Left and Right edges pin both views to
     * the top padding.
     */
    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        if (child == swipeLayout.getSurfaceView()) {
            switch (swipeLayout.dragEdges.get(swipeLayout.position)) {
                case Left:
                case Right:
                    return swipeLayout.getPaddingTop();
                case Top:
                    if (top < swipeLayout.getPaddingTop())
                        return swipeLayout.getPaddingTop();
                    if (top > swipeLayout.getPaddingTop() + swipeLayout.dragRange)
                        return swipeLayout.getPaddingTop() + swipeLayout.dragRange;
                    break;
                case Bottom:
                    // Bottom edge: the surface moves up by at most dragRange. For example, with
                    // padding 0 and range 150, -200 becomes -150, and any downward value returns
                    // to the padding.
                    if (top < swipeLayout.getPaddingTop() - swipeLayout.dragRange)
                        return swipeLayout.getPaddingTop() - swipeLayout.dragRange;
                    if (top > swipeLayout.getPaddingTop())
                        return swipeLayout.getPaddingTop();
                    break;
            }
        } else {
            // Unlike the horizontal case, this branch covers every child other than the surface,
            // not only the bottom view at position.
            switch (swipeLayout.dragEdges.get(swipeLayout.position)) {
                case Left:
                case Right:
                    return swipeLayout.getPaddingTop();
                case Top:
                    if (top > swipeLayout.getPaddingTop())
                        return swipeLayout.getPaddingTop();
                    break;
                case Bottom:
                    // For example, height 500 and range 150 keep the bottom view's top at 350 or
                    // more.
                    if (top < swipeLayout.getMeasuredHeight() - swipeLayout.dragRange)
                        return swipeLayout.getMeasuredHeight() - swipeLayout.dragRange;
                    break;
            }
        }
        return top;
    }

    /**
     * Only the surface and the views in the bottom-view list can be grabbed. ViewDragHelper
     * ignores touches on any other child.
     */
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == swipeLayout.getSurfaceView() || swipeLayout.getBottomViews().contains(child);
    }

    /**
     * Both axes report dragRange. ViewDragHelper consults these values for touch slop checks and
     * settle timing.
     */
    @Override public int getViewHorizontalDragRange(View child) {
        return swipeLayout.dragRange;
    }

    @Override public int getViewVerticalDragRange(View child) {
        return swipeLayout.dragRange;
    }

    /**
     * After a drag ends, the release is routed to the layout by which view was let go. Both paths
     * receive the surface's position, because the surface and bottom view move as a pair. The
     * layout is then invalidated so it redraws.
     */
    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        int finalLeft = swipeLayout.getSurfaceView().getLeft();
        int finalTop = swipeLayout.getSurfaceView().getTop();

        if (releasedChild == swipeLayout.getSurfaceView()) {
            swipeLayout.processSurfaceRelease(releasedChild, xvel, yvel, finalLeft, finalTop);
        } else if (swipeLayout.getBottomViews().contains(releasedChild)) {
            swipeLayout.processBottomViewRelease(releasedChild, xvel, yvel, finalLeft, finalTop);
        }

        swipeLayout.invalidate();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Read before any offset below. When a bottom view is dragged, these values are the
        // surface's position from before this step.
        int evLeft = swipeLayout.getSurfaceView().getLeft();
        int evTop = swipeLayout.getSurfaceView().getTop();

        if (changedView == swipeLayout.getSurfaceView()) {
            // Keeps the bottom view in step with the surface, but only along the axis of the
            // active edge.
            if (swipeLayout.dragEdges.get(swipeLayout.position) == SwipeLayout.DragEdge.Left || swipeLayout.dragEdges.get(swipeLayout.position) == SwipeLayout.DragEdge.Right) {
                swipeLayout.getBottomViews().get(swipeLayout.position).offsetLeftAndRight(dx);
            } else {
                swipeLayout.getBottomViews().get(swipeLayout.position).offsetTopAndBottom(dy);
            }
        } else if (swipeLayout.getBottomViews().contains(changedView)) {
            // Dragging a bottom view carries the surface by both deltas.
            swipeLayout.getSurfaceView().offsetLeftAndRight(dx);
            swipeLayout.getSurfaceView().offsetTopAndBottom(dy);
        }

        // A move away from the drag edge counts as closing, anything else as opening
        SwipeLayout.DragEdge edge = swipeLayout.getDragEdge();
        boolean open = true;
        // A zero delta leaves open true, so a move with no motion along the edge axis counts as
        // opening.
        if (edge == SwipeLayout.DragEdge.Left) {
            if (dx < 0) open = false;
        } else if (edge == SwipeLayout.DragEdge.Right) {
            if (dx > 0) open = false;
        } else if (edge == SwipeLayout.DragEdge.Top) {
            if (dy < 0) open = false;
        } else if (edge == SwipeLayout.DragEdge.Bottom) {
            if (dy > 0) open = false;
        }
        swipeLayout.refreshDragState();

        SwipeLayout.Status status = swipeLayout.getOpenStatus();
        if (swipeLayout.listener != null) {
            // dragCount counts moves since the last full open or close. The first move picks
            // onSwipeOpen or onSwipeClosing from the direction computed above.
            swipeLayout.dragCount++;
            SwipeLayout.DragEdge dragEdge = swipeLayout.dragEdges.get(swipeLayout.position);
            if (swipeLayout.dragCount == 1) {
                if (open) {
                    swipeLayout.listener.onSwipeOpen(dragEdge);
                } else {
                    swipeLayout.listener.onSwipeClosing(dragEdge);
                }
            }
            // Progress is reported relative to the padding. For example, with paddingLeft 16 and
            // surface left 136, it reports 120.
            swipeLayout.listener.onSwipeProgress(swipeLayout, evLeft - swipeLayout.getPaddingLeft(), evTop - swipeLayout.getPaddingTop(), dragEdge);
            // Reaching Close or Open resets dragCount, so the next move fires a start callback
            // again.
            if (status == SwipeLayout.Status.Close) {
                swipeLayout.listener.onSwipeClosed(dragEdge);
                swipeLayout.dragCount = 0;
            }

            if (status == SwipeLayout.Status.Open) {
                // When fully open, the bottom view for the active edge is enabled before the
                // listener is told.
                swipeLayout.getBottomViews().get(swipeLayout.position).setEnabled(true);
                swipeLayout.listener.onSwipeOpened(dragEdge);
                swipeLayout.dragCount = 0;
            }
        }
        swipeLayout.invalidate();
    }
}
