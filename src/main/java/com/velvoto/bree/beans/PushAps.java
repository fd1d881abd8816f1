/*
 * Plain bean holding four string fields of a push payload, atitle, alert, sound and badge, each
 * with a getter and a setter.
 */
package com.velvoto.bree.beans;

public class PushAps {
    private String atitle;
    private String alert;
    private String sound;
    /**
     * Kept as a string, so any numeric use must parse it first, and it stays null when absent.
     */
    private String badge;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getAtitle() {
        return atitle;
    }

    public void setAtitle(String atitle) {
        this.atitle = atitle;
    }
}
