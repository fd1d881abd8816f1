/*
 * Bus event carrying a drawable resource id; the @DrawableRes annotation on the constructor lets
 * Android lint flag callers passing a non-drawable id.
 */
package com.velvoto.bree.eventbus.events;

import android.support.annotation.DrawableRes;

public class HomePublishResourceEvent {
    private int drawableId;

    public HomePublishResourceEvent(@DrawableRes int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
