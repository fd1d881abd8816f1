package com.velvoto.bree.view.widget.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Picks the text's opacity: percent 0..1 gives alpha 0..255. It starts fully opaque.
 */
public class AlphaPicker extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private AlphaPickerListener listener;

    public AlphaPicker(Context context) {
        this(context, null);
    }

    public AlphaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setProgress(100);
        setOnSeekBarChangeListener(this);
    }

    public void setAlphaPickerListener(AlphaPickerListener listener) {
        this.listener = listener;
    }

    /**
     * A negative percent (nothing reported yet) means the start value. The listener hears the
     * value set.
     */
    public void setPercent(float percent) {
        setProgress(Math.round((percent < 0 ? 1f : percent) * getMax()));
        notifyAlpha();
    }

    /**
     * Reports the start value, so the listener's first value is the picker's.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        notifyAlpha();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            notifyAlpha();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void notifyAlpha() {
        if (listener != null) {
            float percent = getProgress() / (float) getMax();
            listener.onAlphaChanged(Math.round(percent * 255), percent);
        }
    }

    public interface AlphaPickerListener {
        void onAlphaChanged(int alpha, float percent);
    }
}
