package com.velvoto.bree.beans;

import java.util.List;

/**
 * 常量值的内容结构
 */
public class ConstantBean {
    /**
     * These names keep the JSON keys' underscores; renaming them breaks binding.
     */
    private String update_url;
    private String update_content;
    private List<String> image_url_pattern;
    /**
     * Both version codes read 0 when they are never set.
     */
    private int latest_version_code;
    private int least_version_code;

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public List<String> getImage_url_pattern() {
        return image_url_pattern;
    }

    public void setImage_url_pattern(List<String> image_url_pattern) {
        this.image_url_pattern = image_url_pattern;
    }

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(int latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public int getLeast_version_code() {
        return least_version_code;
    }

    public void setLeast_version_code(int least_version_code) {
        this.least_version_code = least_version_code;
    }
}
