package com.velvoto.bree.beans;

/**
 * 对于通知信息实体
 */
public class NotifyBean {
    /**
     * Names mirror the JSON keys; is_read defaults to false and create_time to 0.
     */
    private String uuid;
    private String post_uuid;
    private String from_user_uuid;
    private long create_time;
    private boolean is_read;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPost_uuid() {
        return post_uuid;
    }

    public void setPost_uuid(String post_uuid) {
        this.post_uuid = post_uuid;
    }

    public String getFrom_user_uuid() {
        return from_user_uuid;
    }

    public void setFrom_user_uuid(String from_user_uuid) {
        this.from_user_uuid = from_user_uuid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }
}
