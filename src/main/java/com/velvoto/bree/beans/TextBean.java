/*
 * Bean that wraps a single text string.
 */
package com.velvoto.bree.beans;

public class TextBean {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
