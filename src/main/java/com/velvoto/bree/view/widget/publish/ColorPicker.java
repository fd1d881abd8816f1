package com.velvoto.bree.view.widget.publish;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Picks the text's colour along the hues from red (0) through yellow, green, cyan and blue to
 * purple (1), the colours ColorUtil.snapToPresetColor sorts posts by.
 */
public class ColorPicker extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    /**
     * Where the picker starts; set before it is attached.
     */
    public float initialPercent;
    private ColorPickerListener listener;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        // The track shows the hues it picks from.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{300f * i / (hues.length - 1), 1f, 1f});
        }
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, hues));
        setOnSeekBarChangeListener(this);
    }

    public void setColorPickerListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    /**
     * A negative percent (nothing reported yet) means initialPercent. The listener hears the value
     * set.
     */
    public void setPercent(float percent) {
        setProgress(Math.round((percent < 0 ? initialPercent : percent) * getMax()));
        notifyColor();
    }

    /**
     * Moves to initialPercent and reports it, so the listener's first value is the picker's.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPercent(initialPercent);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            notifyColor();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void notifyColor() {
        if (listener != null) {
            float percent = getProgress() / (float) getMax();
            listener.onColorChanged(Color.HSVToColor(new float[]{300f * percent, 1f, 1f}), percent);
        }
    }

    public interface ColorPickerListener {
        void onColorChanged(int color, float percent);
    }
}
