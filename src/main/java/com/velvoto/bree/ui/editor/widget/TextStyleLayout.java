/*
 * Hosts scale, color and alpha pickers for text styling, passes their values to a
 * TextStyleListener, and keeps two sets of picker percents: the current ones and a saved baseline.
 * The value -1 marks a percent no picker has reported yet, and the first report from each picker
 * becomes its baseline. Commit copies current into saved; reset copies saved back into current.
 * Both push the result into the pickers and fire onStyleCommitted.
 */
package com.velvoto.bree.ui.editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.velvoto.bree.R;
import com.velvoto.bree.view.widget.publish.AlphaPicker;
import com.velvoto.bree.view.widget.publish.AlphaPicker.AlphaPickerListener;
import com.velvoto.bree.view.widget.publish.ColorPicker;
import com.velvoto.bree.view.widget.publish.ColorPicker.ColorPickerListener;
import com.velvoto.bree.view.widget.publish.ScalePicker;
import com.velvoto.bree.view.widget.publish.ScalePicker.ScalePickerListener;

import java.util.Random;

public class TextStyleLayout extends FrameLayout implements View.OnClickListener, AlphaPicker.AlphaPickerListener, ColorPicker.ColorPickerListener, ScalePicker.ScalePickerListener {
    private TextStyleListener listener;

    private ScalePicker scalePicker;
    private ColorPicker colorPicker;
    private AlphaPicker alphaPicker;

    /**
     * Saved baseline percents, -1 until a picker first reports, then updated only by commit.
     */
    private float savedScalePercent = -1;
    private float savedColorPercent = -1;
    private float savedAlphaPercent = -1;
    /**
     * Current percents. scalePercent changes only when the listener accepts the scale.
     */
    private float scalePercent = -1;
    private float colorPercent = -1;
    private float alphaPercent = -1;

    public TextStyleLayout(Context context) {
        super(context);
        init(context);
    }

    public TextStyleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextStyleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTextStyleListener(TextStyleListener textStyleListener) {
        listener = textStyleListener;
    }

    private void init(Context context) {
        setClickable(true);
        View topView = inflate(context, R.layout.text_style_layout, this);

        scalePicker = (ScalePicker) topView.findViewById(R.id.picker_scale);
        colorPicker = (ColorPicker) topView.findViewById(R.id.picker_color);
        alphaPicker = (AlphaPicker) topView.findViewById(R.id.picker_alpha);

        findViewById(R.id.button_reset).setOnClickListener(this);
        findViewById(R.id.button_commit).setOnClickListener(this);

        scalePicker.setScalePickerListener(this);
        colorPicker.setColorPickerListener(this);
        alphaPicker.setAlphaPickerListener(this);

        // Random starting color position from 0.00 to 1.00 in steps of 0.01; for example nextInt
        // returning 37 gives 0.37.
        colorPicker.initialPercent = new Random().nextInt(101) / 100f;
    }

    @Override
    public final void onAlphaChanged(int alpha, float percent) {
        // Only the first report becomes the baseline; later changes wait for commit.
        if (savedAlphaPercent == -1) {
            savedAlphaPercent = percent;
        }
        alphaPercent = percent;

        if (listener != null) {
            listener.onAlphaChanged(alpha);
        }
    }

    @Override
    public final void onColorChanged(int color, float percent) {
        if (savedColorPercent == -1) {
            savedColorPercent = percent;
        }
        colorPercent = percent;

        if (listener != null) {
            listener.onColorChanged(color);
        }
    }

    @Override
    public final void onScaleChanged(float scale, float percent) {
        // The baseline is taken even when no listener exists or the listener rejects the scale.
        if (savedScalePercent == -1) {
            savedScalePercent = percent;
        }
        if (listener != null) {
            // A rejected scale (false), or a missing listener, leaves scalePercent unchanged, so
            // commit and reset ignore that value.
            if (listener.onScaleChanged(scale)) {
                scalePercent = percent;
            }
        }
    }

    @Override
    public final void onScalePickerAttached(ScalePicker scalePicker) {
        // Restores the last accepted scale when the picker attaches; this is -1 if none was
        // accepted yet.
        scalePicker.setPercent(scalePercent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_reset:
                revert();
                break;

            case R.id.button_commit:
                // Commit: current becomes the saved baseline and the pickers are set to match.
                savedScalePercent = scalePercent;
                savedAlphaPercent = alphaPercent;
                savedColorPercent = colorPercent;
                scalePicker.setPercent(savedScalePercent);
                alphaPicker.setPercent(savedAlphaPercent);
                colorPicker.setPercent(savedColorPercent);
                if (listener != null) {
                    listener.onStyleCommitted();
                }
                break;
        }
    }

    /**
     * Fields are restored before the pickers, so any listener callbacks the pickers trigger see
     * the saved values. A baseline still at -1 is passed on as -1.
     */
    public final void revert() {
        scalePercent = savedScalePercent;
        alphaPercent = savedAlphaPercent;
        colorPercent = savedColorPercent;
        scalePicker.setPercent(savedScalePercent);
        alphaPicker.setPercent(savedAlphaPercent);
        colorPicker.setPercent(savedColorPercent);

        if (listener != null) {
            listener.onStyleCommitted();
        }
    }

    public interface TextStyleListener {
        void onStyleCommitted();

        void onAlphaChanged(int alpha);

        void onColorChanged(int color);

        boolean onScaleChanged(float scale);
    }
}
