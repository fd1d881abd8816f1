package com.velvoto.bree.beans;

/**
 * 消息图片实体类
 */
public class MessageImageBean {
    /**
     * The image is referred to only by uuid.
     */
    private String image_uuid;

    public String getImage_uuid() {
        return image_uuid;
    }

    public void setImage_uuid(String image_uuid) {
        this.image_uuid = image_uuid;
    }
}
