/*
 * Shows one photo in a Fresco drawee and concatenates a caller-editable Matrix onto the canvas
 * before the drawee draws. Callers set imageWidth and imageHeight, change matrix to zoom or pan,
 * and then call updateDisplay. updateDisplay rebuilds the fitted image rectangle, maps it through
 * matrix, and adds a correcting translation to matrix. onSizeChanged runs the same correction
 * after a resize. All touches go to a GestureDetector, whose PhotoTapListener turns a confirmed
 * single tap into onTap.
 */
package com.velvoto.bree.view.widget.photodrawee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee view for a single photo. The hierarchy fits the image into the view; matrix is drawn on
 * top of that fit, and a single tap is reported to the listener.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    /**
     * Size of the loaded image, -1 while unknown.
     */
    public int imageWidth = -1;
    public int imageHeight = -1;
    public final Matrix matrix = new Matrix();

    PhotoDraweeViewListener listener;
    private GestureDetector gestureDetector;
    private final RectF displayRect = new RectF();

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init(context);
    }

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new PhotoTapListener(this));
    }

    public void setPhotoDraweeViewListener(PhotoDraweeViewListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the image, fitted to the view and moved by matrix, centred where it is smaller than
     * the view and without a gap at an edge where it is larger.
     */
    public void updateDisplay() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Until the image size is known and the view has a size, there is nothing to fit, so
        // matrix is left as it is.
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }

        // The scale fits the whole image in the view. For example, a 1000×500 image in a 500×500
        // view gives min(0.5, 1.0) = 0.5, which yields a 500×250 rectangle from top 125 to 375.
        float scale = Math.min((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
        float width = imageWidth * scale;
        float height = imageHeight * scale;
        displayRect.set((viewWidth - width) / 2, (viewHeight - height) / 2, (viewWidth + width) / 2, (viewHeight + height) / 2);
        matrix.mapRect(displayRect);

        float dx = 0;
        float dy = 0;
        // In the example above, after a 2× zoom the mapped rectangle is 1000 wide. If its left
        // edge is at 20, it is wider than the view, so dx = -20 and the gap on the left closes.
        if (displayRect.width() <= viewWidth) {
            dx = (viewWidth - displayRect.width()) / 2 - displayRect.left;
        } else if (displayRect.left > 0) {
            dx = -displayRect.left;
        } else if (displayRect.right < viewWidth) {
            dx = viewWidth - displayRect.right;
        }
        if (displayRect.height() <= viewHeight) {
            dy = (viewHeight - displayRect.height()) / 2 - displayRect.top;
        } else if (displayRect.top > 0) {
            dy = -displayRect.top;
        } else if (displayRect.bottom < viewHeight) {
            dy = viewHeight - displayRect.bottom;
        }
        // postTranslate acts after the existing zoom, so dx and dy are in view pixels.
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDisplay();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring the saved count keeps matrix from affecting anything drawn after this view.
        int saveCount = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Consuming every event, including the down, keeps the later move and up events coming to
        // the detector, which needs them to confirm a tap.
        return true;
    }

    public interface PhotoDraweeViewListener {
        void onTap();
    }
}
