/*
 * Plain bean for a sticker, holding its uuid and an img string, both null until set.
 */
package com.velvoto.bree.beans;

public class StickerBean {
    private String uuid;
    private String img;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
