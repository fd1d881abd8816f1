/*
 * Holds one PublishEditText in a square frame. Its padding and base font size are fixed fractions
 * of the screen width. onInterceptTouchEvent watches each gesture and claims it once a move that
 * began on the text passes the touch slop. After that, onTouchEvent moves the text by translation
 * only, measured from where it was at the down, and ends the drag on up or cancel. DragListener
 * hears the start and end of each drag.
 */
package com.velvoto.bree.view.widget.publish;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.velvoto.bree.App;

/**
 * A square over the photo holding the post text, which the user drags to place it. The padding
 * and font size are the fractions of the width SaveEditorBitmapTask draws with.
 */
public class PublishDragEditorLayout extends FrameLayout {
    public PublishEditText editText;
    /**
     * Scratch paint for measuring the text at a trial size.
     */
    public TextPaint measurePaint = new TextPaint();

    private DragListener dragListener;
    private int touchSlop;
    private boolean dragging;
    private float downX;
    private float downY;
    private float downTranslationX;
    private float downTranslationY;

    public PublishDragEditorLayout(Context context) {
        this(context, null);
    }

    public PublishDragEditorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // On a 1080 px screen, for example, the padding is 59 px left and right and 54 px top and
        // bottom, and the font size is 119.88 px.
        int width = App.getScreenWidth();
        int padLeft = (int) (width * 0.0555F);
        int padTop = (int) (width * 0.05F);
        setPadding(padLeft, padTop, padLeft, padTop);

        editText = new PublishEditText(context, width * 0.111F);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PublishEditText getEditText() {
        return editText;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the height follows the width, like the photo under it.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * A move past the touch slop that started on the text becomes a drag; a tap still reaches
     * the text for typing.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The translation at the down is the base to which each move adds the finger's
                // offset, so successive drags add up.
                downTranslationX = editText.getTranslationX();
                downTranslationY = editText.getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a down inside the text's moved bounds can start a drag. A gesture starting
                // elsewhere is never intercepted.
                if (!dragging && isOnText(downX, downY)
                        && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (dragListener != null) {
                        dragListener.onDragStart();
                    }
                }
                break;
        }
        // Once this returns true, the EditText gets ACTION_CANCEL and the rest of the gesture
        // comes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    editText.setTranslationX(downTranslationX + event.getX() - downX);
                    editText.setTranslationY(downTranslationY + event.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Up and cancel both end the drag and report it. The next gesture must pass the slop
            // again before it is intercepted.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (dragListener != null) {
                        dragListener.onDragEnd();
                    }
                }
                break;
        }
        // When no drag is under way, a down that reaches here is not consumed, so the layout gets
        // no more of that gesture.
        return dragging;
    }

    private boolean isOnText(float x, float y) {
        // The text's bounds are its layout box shifted by its current translation, because
        // dragging never changes its layout position.
        float left = editText.getLeft() + editText.getTranslationX();
        float top = editText.getTop() + editText.getTranslationY();
        return x >= left && x < left + editText.getWidth() && y >= top && y < top + editText.getHeight();
    }

    public interface DragListener {
        void onDragStart();

        void onDragEnd();
    }
}
