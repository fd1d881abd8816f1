/*
 * Bus event exposing a small and a large image URL through read-only getters.
 */
package com.velvoto.bree.eventbus.events;

public class PostImageShowEvent {

    private String imageSmallUrl;
    private String imageLargeUrl;

    public String getImageLargeUrl() {
        return imageLargeUrl;
    }

    public String getImageSmallUrl() {
        return imageSmallUrl;
    }
}
