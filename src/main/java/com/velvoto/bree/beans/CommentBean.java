package com.velvoto.bree.beans;

/**
 * 评论信息
 */
public class CommentBean extends IBean {
    /**
     * Field names mirror the JSON keys with underscores, because fastjson binds by property name.
     */
    private long create_time;
    private String post_uuid;
    private String text;
    private String author_uuid;
    private String uuid;
    /**
     * editable is false whenever the key is absent.
     */
    private boolean editable;

    public String getAuthor_uuid() {
        return author_uuid;
    }

    public void setAuthor_uuid(String author_uuid) {
        this.author_uuid = author_uuid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getPost_uuid() {
        return post_uuid;
    }

    public void setPost_uuid(String post_uuid) {
        this.post_uuid = post_uuid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
