package com.velvoto.bree.view.widget.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Picks the text's size: percent 0..1 gives a scale of 0.5..1.5 of the original font size. It
 * starts in the middle, at scale 1.
 */
public class ScalePicker extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private static final float START_PERCENT = 0.5f;
    private ScalePickerListener listener;

    public ScalePicker(Context context) {
        this(context, null);
    }

    public ScalePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setProgress(Math.round(START_PERCENT * getMax()));
        setOnSeekBarChangeListener(this);
    }

    public void setScalePickerListener(ScalePickerListener listener) {
        this.listener = listener;
    }

    public float getPercent() {
        return getProgress() / (float) getMax();
    }

    /**
     * A negative percent (nothing accepted yet) means the start value. The listener hears the
     * value set.
     */
    public void setPercent(float percent) {
        setProgress(Math.round((percent < 0 ? START_PERCENT : percent) * getMax()));
        notifyScale();
    }

    /**
     * The listener puts the picker at the last size it accepted.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onScalePickerAttached(this);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            notifyScale();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void notifyScale() {
        if (listener != null) {
            float percent = getPercent();
            listener.onScaleChanged(0.5f + percent, percent);
        }
    }

    public interface ScalePickerListener {
        void onScaleChanged(float scale, float percent);

        void onScalePickerAttached(ScalePicker scalePicker);
    }
}
