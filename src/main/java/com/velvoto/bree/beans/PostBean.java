package com.velvoto.bree.beans;

import java.io.Serializable;

/**
 * post实体 记录活动的基本信息
 */
public class PostBean extends IBean implements Serializable {
    /**
     * Serializable lets a post travel in an Intent or Bundle; changing fields changes the
     * serialized form.
     */
    private String uuid;
    private String author_uuid;
    private long create_time;
    private String image_uuid;
    /**
     * color stays a raw int and is 0 when absent.
     */
    private int color;
    private boolean is_read;
    private boolean liked;

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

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

    public String getImage_uuid() {
        return image_uuid;
    }

    public void setImage_uuid(String image_uuid) {
        this.image_uuid = image_uuid;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * This is read through is_read(), not isIs_read() as in the other beans.
     */
    public boolean is_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
