/*
 * Bus event exposing three string fields, a placeholder URL, a large image URL and an image path,
 * through getters only.
 */
package com.velvoto.bree.eventbus.events;

public class PhotoViewEvent {

    private String placeholderUrl = null;
    private String imageLargeUrl;
    private String imagePath;

    public String getPlaceholderUrl() {
        return placeholderUrl;
    }

    public String getImageLargeUrl() {
        return imageLargeUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

}
