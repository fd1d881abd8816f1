/*
 * Defines what the landing activity offers its fragments: the shared captcha send time and the
 * toolbar title.
 */
package com.velvoto.bree.ui.landing;

public interface LandingActivityListener {
    long getCaptchaSendTime();

    void setCaptchaSendTime(long captchaSendTime);

    void setToolbarTitle(String title);
}
