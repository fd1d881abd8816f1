/*
 * Plain bean pairing a text with a score, and it keeps the score as a string, so callers must
 * parse it before doing arithmetic.
 */
package com.velvoto.bree.beans;

public class PublishScoreBean {
    private String text;
    private String score;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
