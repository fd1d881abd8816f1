/*
 * Bus event carrying a URL string, null until setUrl is called.
 */
package com.velvoto.bree.eventbus.events;

public class ShowWebEvent {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
