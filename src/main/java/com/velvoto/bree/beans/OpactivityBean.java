package com.velvoto.bree.beans;

/**
 * 首页资源图片广告或者活动实体
 */
public class OpactivityBean {
    /**
     * Both values are plain strings and are null until set.
     */
    private String image_url;
    private String link;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
