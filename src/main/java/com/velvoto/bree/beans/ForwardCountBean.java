package com.velvoto.bree.beans;

/**
 * 转发信息实体
*/
public class ForwardCountBean {
    private int repost_count;

    public int getRepost_count() {
        return repost_count;
    }

    /**
     * The setter name, not the parameter name, fixes the property as repost_count.
     */
    public void setRepost_count(int reposts_count) {
        this.repost_count = reposts_count;
    }
}
