/*
 * Circular countdown view: a full ring in the background colour, overlaid by an arc that grows
 * clockwise from twelve o'clock as the deadline in endTime, in System.currentTimeMillis terms,
 * approaches. Attaching to a window sets attached and calls startCountDown, which posts the shared
 * ticker. The ticker reads endTime, duration, paused and attached, writes sweepAngle, calls
 * invalidate and reposts itself. Detaching removes the pending ticker.
 */
package com.velvoto.bree.view.widget.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velvoto.bree.R;

public class AutoCountDownCircularProgress extends View implements IAutoCountDown {
    public boolean paused = false;
    public long endTime;
    public long duration = 10L * 1000L; // 默认10秒
    /**
     * Computed once from the default duration: 10000 / 3600 = 2 ms with long division; later
     * duration changes leave it as is.
     */
    long tickInterval = (duration / 3600);
    float sweepAngle;
    boolean attached;
    AutoCountDownListener listener;

    private RectF bounds = new RectF();
    private Paint progressPaint;
    private float strokeWidth;
    private Paint backgroundPaint;
    CountDownTicker ticker = new CountDownTicker(this);

    public AutoCountDownCircularProgress(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public AutoCountDownCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public AutoCountDownCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        int progressColor;
        int backgroundColor;

        // Attributes are read by index: 0 stroke width (10 px default), 1 background colour, 2
        // progress colour, 3 duration in seconds.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoCountDownCircularProgress);
        try {
            progressColor = a.getColor(2, context.getResources().getColor(2131558521));
            backgroundColor = a.getColor(1, context.getResources().getColor(2131558518));
            strokeWidth = a.getDimensionPixelSize(0, 10);
            int durationSeconds = a.getInteger(3, 0);
            // Zero or an absent attribute means 10 seconds; 5 gives 5000 ms.
            if (durationSeconds == 0) {
                duration = 10 * 1000L;
            } else {
                duration = durationSeconds * 1000L;
            }
        } finally {
            a.recycle();
        }

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * An endTime of 0 means no deadline is set, so the arc is cleared. Otherwise the ticker
     * is posted to this view's message queue.
     */
    public final void startCountDown() {
        if (endTime == 0) {
            sweepAngle = 0;
            invalidate();
        } else {
            post(ticker);
        }
    }

    /**
     * Only changes the full-circle span used by the ticker's next sweep calculation; tickInterval
     * and endTime stay as they are.
     */
    public void setDuration(long timeInMillis) {
        duration = timeInMillis;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before starting, since the ticker stops unless attached is true.
        attached = true;
        startCountDown();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds.set(0, 0, w, h);
        // Insetting by half the stroke keeps the ring inside the view: 100x100 with stroke 10
        // gives an oval from 5 to 95.
        bounds.inset(strokeWidth / 2.0f, strokeWidth / 2.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawOval(bounds, backgroundPaint);
        if (sweepAngle != 0) {
            // Start angle -90 is twelve o'clock; positive sweeps go clockwise.
            canvas.drawArc(bounds, -90.0f, sweepAngle, false, progressPaint);
        }
    }

    public void setAutoCountDownListener(AutoCountDownListener listener) {
        this.listener = listener;
    }
}
