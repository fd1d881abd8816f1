/*
 * Drawable that shows a bitmap inside a speech-bubble outline: a rounded rectangle with a curved
 * arrow on the right or left side. onBoundsChange must run before drawing, since it sets the
 * bitmap shader's matrix and rebuilds the path. draw then paints that path three times: with the
 * image, with the fill colour and, if the stroke width is positive, with the outline. Fill and
 * outline colours follow the drawable's state through the two colour lists.
 */
package com.velvoto.bree.view.widget.messageImage;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class MessageDrawable extends Drawable {
    /**
     * Area the bitmap is scaled to cover; taken from explicitBounds when either of its sizes is
     * non-negative, otherwise from defaultBounds.
     */
    private RectF scaledBounds;
    private RectF explicitBounds;
    private RectF defaultBounds;
    private Matrix shaderMatrix;
    private BitmapShader shader;
    private Paint imagePaint;
    private Paint fillPaint;
    private Paint strokePaint;

    private float radius;
    private float strokeWidth;
    private int width;
    private int height;
    /**
     * arrowWidth is the strip beside the body kept for the arrow, arrowHeight the height of its
     * base, and arrowDepth the half-height and inset of its rounded tip.
     */
    private int arrowWidth;
    private int arrowDepth;
    private int arrowHeight;
    private ColorStateList strokeColors;
    private ColorStateList fillColors;
    private Path path;
    private int direction;

    /**
     * Both colour lists and the bitmap must be non-null; the lists' default colours become the
     * initial fill and stroke.
     */
    public MessageDrawable(Bitmap bitmap, float radius, float strokeWidth, int arrowWidth, int arrowDepth, int arrowHeight,
            ColorStateList strokeColors, ColorStateList fillColors, int direction) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        defaultBounds = new RectF(0, 0, width, height);
        // Negative sizes: no explicit bounds, so the bitmap's own bounds are used.
        explicitBounds = new RectF(0, 0, -1, -1);
        scaledBounds = new RectF();
        shaderMatrix = new Matrix();
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setShader(shader);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColors.getDefaultColor());
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColors.getDefaultColor());
        path = new Path();
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.arrowWidth = arrowWidth;
        this.arrowDepth = arrowDepth;
        this.arrowHeight = arrowHeight;
        this.strokeColors = strokeColors;
        this.fillColors = fillColors;
        this.direction = direction;
    }

    @Override
    public boolean isStateful() {
        return strokeColors.isStateful() || fillColors.isStateful();
    }


    @Override
    protected boolean onStateChange(int[] state) {
        boolean invalidates = false;

        // Colours the lists don't map for this state fall back to 0, fully transparent.
        int newStrokeColor = strokeColors.getColorForState(state, 0);
        int newFillColor = fillColors.getColorForState(state, 0);

        if (strokePaint.getColor() != newStrokeColor) {
            strokePaint.setColor(newStrokeColor);
            invalidates = true;
        }

        if (fillPaint.getColor() != newFillColor) {
            fillPaint.setColor(newFillColor);
            invalidates = true;
        }

        // True, meaning a redraw is needed, when either colour changed.
        return invalidates ? true : super.onStateChange(state);
    }


    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // With the initial -1 sizes both checks fail, so the bitmap's own rectangle is used,
        // giving scale 1 and no offset.
        if (explicitBounds.height() >= 0 || explicitBounds.width() >= 0) {
            scaledBounds.set(explicitBounds);
        } else {
            scaledBounds.set(defaultBounds);
        }


        shaderMatrix.set(null);

        float dx = 0;
        float dy = 0;
        float scale;

        float sw = defaultBounds.width();
        float dw = scaledBounds.width();
        float sh = defaultBounds.height();
        float dh = scaledBounds.height();

        // Centre-crop by comparing aspect ratios through cross-multiplying: a 200x100 source in a
        // 100x100 target gives 20000 > 10000, so scale = 100 / 100 = 1 and dx = (100 - 200) / 2 =
        // -50, cutting equal strips from both sides.
        if (sw * dh > dw * sh) {
            scale = dh / sh;
            dx = (dw - sw * scale) * .5f;
        } else {
            scale = dw / sw;
            dy = (dh - sh * scale) * .5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets get .5 added and are cast to int, rounding positive ones to the nearest pixel.
        shaderMatrix.postTranslate((int) (dx + .5f), (int) (dy + .5f));

        shader.setLocalMatrix(shaderMatrix);

        // direction 0: arrow on the right side, otherwise on the left side
        if (direction == 0) {
            path.rewind();

            float strokeOffset = strokeWidth / 2.0f;

            float diameter = radius * 2;

            float left = bounds.left + strokeOffset;
            float top = bounds.top + strokeOffset;
            float right = bounds.right - strokeOffset;
            float bottom = bounds.bottom - strokeOffset;

            // Traced clockwise from the end of the top-left corner; the body's right edge sits
            // arrowWidth in from the right so the arrow fits in that strip.
            path.moveTo(left + radius, top);

            path.lineTo(right - arrowWidth - radius, top);
            RectF topRight = new RectF(right - arrowWidth - diameter, top, right - arrowWidth, top + diameter);
            path.arcTo(topRight, -90, 90);

            // The arrow is centred on y = bottom / 2; with bottom 200 and arrowHeight 40 its base
            // runs from y 80 to 120.
            path.lineTo(right - arrowWidth, (bottom - arrowHeight) / 2);
            path.lineTo(right - arrowDepth, (bottom / 2) - arrowDepth);
            // The control point at the tip rounds it between points arrowDepth above and below the
            // centre, inset arrowDepth from the edge.
            path.quadTo(right, bottom / 2, right - arrowDepth, (bottom / 2) + arrowDepth);
            path.lineTo(right - arrowWidth, (bottom + arrowHeight) / 2);
            path.lineTo(right - arrowWidth, bottom - radius);


            RectF bottomRight = new RectF(right - arrowWidth - diameter, bottom - diameter, right - arrowWidth, bottom);
            path.arcTo(bottomRight, 0, 90);

            path.lineTo(left + radius, bottom);
            RectF bottomLeft = new RectF(left, bottom - diameter, left + diameter, bottom);
            path.arcTo(bottomLeft, 90, 90);

            path.lineTo(left, top + radius);
            RectF topLeft = new RectF(left, top, left + diameter, top + diameter);
            path.arcTo(topLeft, 180, 90);

            path.close();
        } else {
            path.rewind();

            float strokeOffset = strokeWidth / 2.0f;

            float diameter = radius * 2;

            float left = bounds.left + strokeOffset;
            float top = bounds.top + strokeOffset;
            float right = bounds.right - strokeOffset;
            float bottom = bounds.bottom - strokeOffset;

            // Mirror of the branch above: the body's left edge sits arrowWidth in from the left,
            // and the arrow is traced upward on the way back to the start.
            path.moveTo(left + arrowWidth + radius, top);

            path.lineTo(right - arrowWidth - radius, top);
            RectF topRight = new RectF(right - diameter, top, right, top + diameter);
            path.arcTo(topRight, -90, 90);

            path.lineTo(right, bottom - radius);
            RectF bottomRight = new RectF(right - diameter, bottom - diameter, right, bottom);
            path.arcTo(bottomRight, 0, 90);

            path.lineTo(left + arrowWidth + radius, bottom);
            RectF bottomLeft = new RectF(left + arrowWidth, bottom - diameter, left + arrowWidth + diameter, bottom);
            path.arcTo(bottomLeft, 90, 90);

            path.lineTo(left + arrowWidth, (bottom + arrowHeight) / 2);
            path.lineTo(left + arrowDepth, (bottom / 2) + arrowDepth);
            path.quadTo(left, bottom / 2, left + arrowDepth, (bottom / 2) - arrowDepth);
            path.lineTo(left + arrowWidth, (bottom - arrowHeight) / 2);
            path.lineTo(left + arrowWidth, top + radius);
            RectF topLeft = new RectF(left + arrowWidth, top, left + arrowWidth + diameter, top + diameter);
            path.arcTo(topLeft, 180, 90);

            path.close();
        }
    }


    @Override
    public void draw(Canvas canvas) {
        // Fill is painted over the image, so a non-transparent fill colour tints or covers it.
        canvas.drawPath(path, imagePaint);
        canvas.drawPath(path, fillPaint);

        if (strokeWidth > 0) {
            canvas.drawPath(path, strokePaint);
        }
    }


    @Override
    public int getOpacity() {
        // Translucent because pixels outside the bubble path stay unpainted.
        return PixelFormat.TRANSLUCENT;
    }


    @Override
    public void setAlpha(int alpha) {
        // Alpha, colour filter, dither and bitmap filtering apply only to the image paint, not to
        // fill or outline.
        imagePaint.setAlpha(alpha);
        invalidateSelf();
    }


    @Override
    public void setColorFilter(ColorFilter cf) {
        imagePaint.setColorFilter(cf);
        invalidateSelf();
    }


    @Override
    public void setDither(boolean dither) {
        imagePaint.setDither(dither);
        invalidateSelf();
    }


    @Override
    public void setFilterBitmap(boolean filterBitmap) {
        imagePaint.setFilterBitmap(filterBitmap);
        invalidateSelf();
    }


    @Override
    public int getIntrinsicWidth() {
        // Intrinsic size is the bitmap's size read at construction.
        return width;
    }


    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
