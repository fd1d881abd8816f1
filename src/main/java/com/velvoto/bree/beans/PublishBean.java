/*
 * Holds the inputs for one publish action: text, a topic, an int color and a square Bitmap. The
 * fields are public and also have getters and setters, so direct writes and setter calls change
 * the same state.
 */
package com.velvoto.bree.beans;

import android.graphics.Bitmap;

public class PublishBean {
    public String text;
    public String topic;
    public int color;
    public Bitmap squareBitmap;

    public PublishBean() {
    }

    /**
     * Sets only the bitmap, so text and topic stay null and color stays 0 until they are set.
     */
    public PublishBean(Bitmap squareBitmap) {
        this.squareBitmap = squareBitmap;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getSquareBitmap() {
        return squareBitmap;
    }

    public void setSquareBitmap(Bitmap squareBitmap) {
        this.squareBitmap = squareBitmap;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
