/*
 * Receives remaining milliseconds on each tick, then one call when the countdown ends.
 */
package com.velvoto.bree.view.widget.countdown;

public interface AutoCountDownListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
