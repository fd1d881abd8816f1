/*
 * Plain mutable state for editing one image, keyed by its URI. Each edit setting lives in a
 * private field that is read and written through a getter and setter pair, with no validation or
 * derived values.
 */
package com.velvoto.bree.beans;

import android.net.Uri;

import li.etc.imagefilter.FilterManager.FilterType;

public class EditorBean {
    private Uri imageUri;
    private float scaleFactor;

    private int rgbaColor;
    /**
     * Starts as FilterType.NORMAL, so a new bean reports the unfiltered choice. The numeric fields
     * start at Java defaults, so scaleFactor is 0 until it is set.
     */
    private FilterType filterType = FilterType.NORMAL;

    private boolean mirror;

    private float rotateDegrees;
    private float translationX;
    private float translationY;

    /**
     * Kept as a CharSequence, so styled text is stored as given. It is null until set.
     */
    private CharSequence sourceText;

    /**
     * Only the URI is set here. Every other edit field keeps its default until a setter runs.
     */
    public EditorBean(Uri uri) {
        imageUri = uri;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }


    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public int getRgbaColor() {
        return rgbaColor;
    }

    public void setRgbaColor(int rgbaColor) {
        this.rgbaColor = rgbaColor;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public float getRotateDegrees() {
        return rotateDegrees;
    }

    public void setRotateDegrees(float rotateDegrees) {
        this.rotateDegrees = rotateDegrees;
    }

    public float getTranslationX() {
        return translationX;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    public CharSequence getSourceText() {
        return sourceText;
    }

    public void setSourceText(CharSequence sourceText) {
        this.sourceText = sourceText;
    }
}
