package com.velvoto.bree.beans;

/**
 * 消息实体类
 */
public class MessageBean extends IBean {
    /**
     * Names follow the JSON keys with their underscores, so the boolean is_self is exposed as
     * isIs_self.
     */
    private String uuid;
    private long create_time;
    private boolean is_self;
    private String with_user_uuid;
    private String content;
    private String image_path;
    /**
     * type is a plain int with no meaning fixed here, and it is 0 when absent.
     */
    private int type;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public boolean isIs_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWith_user_uuid() {
        return with_user_uuid;
    }

    public void setWith_user_uuid(String with_user_uuid) {
        this.with_user_uuid = with_user_uuid;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
}
