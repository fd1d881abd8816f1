package com.velvoto.bree.beans;

/**
 * 消息文本信息实体类
 */
public class MessageTextBean {
    /**
     * This holds the plain text body and is null until set.
     */
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
