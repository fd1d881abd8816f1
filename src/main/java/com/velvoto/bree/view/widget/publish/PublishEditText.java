package com.velvoto.bree.view.widget.publish;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

/**
 * The text of a post, drawn over the photo: its colour is kept as an opaque RGB colour and an
 * alpha apart, and its size as a scale of the original font size.
 */
public class PublishEditText extends EditText {
    private int rgbColor = Color.WHITE;
    private int alphaColor = 255;
    private float scaleFactor = 1f;
    private float originFontSize;

    public PublishEditText(Context context, float originFontSize) {
        super(context);
        this.originFontSize = originFontSize;
        // No underline or padding: the text sits where SaveEditorBitmapTask draws it, with the same
        // 0.9 line spacing.
        setBackground(null);
        setPadding(0, 0, 0, 0);
        setGravity(Gravity.TOP | Gravity.START);
        setLineSpacing(0f, 0.9f);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, originFontSize);
        applyColor();
    }

    public int getRgbColor() {
        return rgbColor;
    }

    public void setRgbColor(int rgbColor) {
        this.rgbColor = rgbColor;
        applyColor();
    }

    public int getAlphaColor() {
        return alphaColor;
    }

    public void setAlphaColorValue(int alphaColor) {
        this.alphaColor = alphaColor;
        applyColor();
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setFontScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, originFontSize * scaleFactor);
    }

    public float getOriginFontSize() {
        return originFontSize;
    }

    private void applyColor() {
        setTextColor(Color.argb(alphaColor, Color.red(rgbColor), Color.green(rgbColor), Color.blue(rgbColor)));
    }
}
