package com.velvoto.bree.view.widget.swipelayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 侧滑布局: the last child is the surface, the other children are the bottom views, one per drag
 * edge. The surface and the bottom view of the current edge move together (SwipeDragCallback).
 */
public class SwipeLayout extends FrameLayout {
    /**
     * The home screen's three drawers: Notify from the left, Feed from the right, Self from the
     * bottom.
     */
    public List<DragEdge> dragEdges = new ArrayList<>(Arrays.asList(DragEdge.Left, DragEdge.Right, DragEdge.Bottom));
    public Map<DragEdge, Integer> bottomViewIds = new HashMap<>();
    public boolean bottomViewIdsSet;
    /**
     * Index in dragEdges of the edge being dragged or open.
     */
    int position;
    /**
     * Width (Left/Right) or height (Top/Bottom) of the current bottom view.
     */
    int dragRange;
    int dragCount;
    SwipeListener listener;

    ViewDragHelper dragHelper;
    private final SwipeDragCallback dragCallback = new SwipeDragCallback(this);
    private Runnable settleRunnable = new SettleRunnable(this);
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private float startX;
    private float startY;
    private boolean swipeDenied;

    public enum DragEdge {
        Left,
        Right,
        Top,
        Bottom
    }

    public enum Status {
        Middle,
        Open,
        Close
    }

    public interface SwipeListener {
        void onSwipeOpen(DragEdge dragEdge);

        void onSwipeOpened(DragEdge dragEdge);

        void onSwipeClosing(DragEdge dragEdge);

        void onSwipeClosed(DragEdge dragEdge);

        void onSwipeProgress(SwipeLayout swipeLayout, int deltaX, int deltaY, DragEdge dragEdge);
    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    public void setSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public ViewGroup getSurfaceView() {
        return (ViewGroup) getChildAt(getChildCount() - 1);
    }

    /**
     * In dragEdges order: the views named in bottomViewIds when set, else the children before the
     * surface.
     */
    public List<ViewGroup> getBottomViews() {
        List<ViewGroup> views = new ArrayList<>();
        for (int i = 0; i < dragEdges.size(); i++) {
            if (bottomViewIdsSet) {
                views.add((ViewGroup) findViewById(bottomViewIds.get(dragEdges.get(i))));
            } else {
                views.add((ViewGroup) getChildAt(i));
            }
        }
        return views;
    }

    public DragEdge getDragEdge() {
        return dragEdges.get(position);
    }

    public Status getOpenStatus() {
        int left = getSurfaceView().getLeft();
        int top = getSurfaceView().getTop();
        if (left == getPaddingLeft() && top == getPaddingTop()) {
            return Status.Close;
        }
        if (left == getPaddingLeft() - dragRange || left == getPaddingLeft() + dragRange
                || top == getPaddingTop() - dragRange || top == getPaddingTop() + dragRange) {
            return Status.Open;
        }
        return Status.Middle;
    }

    /**
     * Closed, every bottom view is hidden; otherwise the current one is shown.
     */
    public void refreshDragState() {
        List<ViewGroup> bottomViews = getBottomViews();
        if (getOpenStatus() == Status.Close) {
            for (ViewGroup bottomView : bottomViews) {
                bottomView.setVisibility(INVISIBLE);
            }
        } else {
            bottomViews.get(position).setVisibility(VISIBLE);
        }
    }

    /**
     * A drawer of another edge that is still away from rest is first closed at once, with the
     * closed callbacks for its edge that a finished close gives; then the new edge opens.
     */
    public void open(DragEdge dragEdge) {
        if (getOpenStatus() != Status.Close && getDragEdge() != dragEdge) {
            ViewGroup surface = getSurfaceView();
            int dx = getPaddingLeft() - surface.getLeft();
            int dy = getPaddingTop() - surface.getTop();
            surface.offsetLeftAndRight(dx);
            surface.offsetTopAndBottom(dy);
            dragCallback.onViewPositionChanged(surface, getPaddingLeft(), getPaddingTop(), dx, dy);
        }
        setPosition(dragEdges.indexOf(dragEdge));
        int left = getPaddingLeft();
        int top = getPaddingTop();
        switch (dragEdge) {
            case Left:
                left += dragRange;
                break;
            case Right:
                left -= dragRange;
                break;
            case Top:
                top += dragRange;
                break;
            case Bottom:
                top -= dragRange;
                break;
        }
        if (dragHelper.smoothSlideViewTo(getSurfaceView(), left, top)) {
            settle();
        }
    }

    public void close() {
        if (dragHelper.smoothSlideViewTo(getSurfaceView(), getPaddingLeft(), getPaddingTop())) {
            settle();
        }
    }

    /**
     * Once the surface has moved, a fling toward the open side opens, one away from it closes, and
     * a release at rest opens past half the range.
     */
    void processSurfaceRelease(View releasedChild, float xvel, float yvel, int left, int top) {
        DragEdge dragEdge = getDragEdge();
        float velocity;
        int offset;
        if (dragEdge == DragEdge.Left || dragEdge == DragEdge.Right) {
            velocity = dragEdge == DragEdge.Left ? xvel : -xvel;
            offset = Math.abs(left - getPaddingLeft());
        } else {
            velocity = dragEdge == DragEdge.Top ? yvel : -yvel;
            offset = Math.abs(top - getPaddingTop());
        }
        if (offset > 0 && (velocity > 0 || velocity == 0 && offset > dragRange / 2)) {
            open(dragEdge);
        } else {
            close();
        }
    }

    /**
     * The bottom view moves with the surface, so its release is judged the same way.
     */
    void processBottomViewRelease(View releasedChild, float xvel, float yvel, int left, int top) {
        processSurfaceRelease(releasedChild, xvel, yvel, left, top);
    }

    private void setPosition(int newPosition) {
        position = newPosition;
        View bottomView = getBottomViews().get(position);
        DragEdge dragEdge = getDragEdge();
        dragRange = dragEdge == DragEdge.Left || dragEdge == DragEdge.Right ? bottomView.getMeasuredWidth() : bottomView.getMeasuredHeight();
    }

    /**
     * The surface keeps its place, so a child's layout request does not close an open drawer. Each
     * bottom view sits against its edge of the surface.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ViewGroup surface = getSurfaceView();
        int left = surface.getLeft();
        int top = surface.getTop();
        surface.layout(left, top, left + surface.getMeasuredWidth(), top + surface.getMeasuredHeight());

        List<ViewGroup> bottomViews = getBottomViews();
        for (int i = 0; i < bottomViews.size(); i++) {
            View bottomView = bottomViews.get(i);
            int width = bottomView.getMeasuredWidth();
            int height = bottomView.getMeasuredHeight();
            int bottomLeft = left;
            int bottomTop = top;
            switch (dragEdges.get(i)) {
                case Left:
                    bottomLeft = left - width;
                    break;
                case Right:
                    bottomLeft = left + surface.getMeasuredWidth();
                    break;
                case Top:
                    bottomTop = top - height;
                    break;
                case Bottom:
                    bottomTop = top + surface.getMeasuredHeight();
                    break;
            }
            bottomView.layout(bottomLeft, bottomTop, bottomLeft + width, bottomTop + height);
        }
        setPosition(position);
        refreshDragState();
    }

    /**
     * The slide advances on animation frames (SettleRunnable), which run whether or not the view is
     * drawn.
     */
    private void settle() {
        removeCallbacks(settleRunnable);
        ViewCompat.postOnAnimation(this, settleRunnable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!trackGesture(ev)) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (trackGesture(event)) {
            dragHelper.processTouchEvent(event);
        }
        return true;
    }

    /**
     * Picks the drawer from the first movement while closed. Returns false for a gesture that must
     * not swipe: toward a missing or disabled edge, across the drawer's axis before a drag has
     * started (the drawers' lists scroll vertically), or starting inside the open bottom drawer.
     */
    private boolean trackGesture(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                swipeDenied = getOpenStatus() == Status.Open && getDragEdge() == DragEdge.Bottom
                        && !dragHelper.isViewUnder(getSurfaceView(), (int) startX, (int) startY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                boolean horizontal = Math.abs(dx) > Math.abs(dy);
                // While the surface is still at rest the edge may change, even after ViewDragHelper
                // captured it on the down event: moves toward other edges are clamped away.
                if (!swipeDenied && getOpenStatus() == Status.Close) {
                    DragEdge dragEdge;
                    if (horizontal) {
                        dragEdge = dx > 0 ? DragEdge.Left : DragEdge.Right;
                    } else {
                        dragEdge = dy > 0 ? DragEdge.Top : DragEdge.Bottom;
                    }
                    if (!dragEdges.contains(dragEdge) || dragEdge == DragEdge.Left && !leftSwipeEnabled
                            || dragEdge == DragEdge.Right && !rightSwipeEnabled) {
                        return false;
                    }
                    setPosition(dragEdges.indexOf(dragEdge));
                }
                if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE
                        && horizontal != (getDragEdge() == DragEdge.Left || getDragEdge() == DragEdge.Right)) {
                    return false;
                }
                break;
        }
        return !swipeDenied;
    }
}
