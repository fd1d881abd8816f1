/*
 * Runnable posted to the circular progress view that recomputes its arc from the time left and
 * reposts itself every tickInterval ms until the deadline passes, the view detaches or paused is
 * set.
 */
package com.velvoto.bree.view.widget.countdown;

final class CountDownTicker implements Runnable {
    final AutoCountDownCircularProgress progress;

    CountDownTicker(AutoCountDownCircularProgress progress) {
        this.progress = progress;
    }

    @Override
    public final void run() {
        synchronized (progress) {
            // A detached or paused view stops the loop; only another startCountDown posts it
            // again.
            if (progress.attached && !progress.paused) {

                final long millisLeft = progress.endTime - System.currentTimeMillis();

                if (millisLeft < 0) {
                    progress.sweepAngle = 0;
                    progress.invalidate();
                    // Clears any further queued copies of the ticker before reporting the finish.
                    progress.removeCallbacks(progress.ticker);
                    if (progress.listener != null) {
                        progress.listener.onFinish();
                    }
                } else {
                    // Share of duration still left: 2500 of 10000 ms gives 90, so the sweep is 270
                    // degrees.
                    float progressValue = 360f * millisLeft / progress.duration;
                    if (progressValue > 0) {
                        // Clamped to 0..360; an endTime more than duration away gives 360 and a
                        // zero sweep.
                        progressValue = progressValue > 360 ? 360 : progressValue;
                    } else {
                        progressValue = 0;
                    }
                    progress.sweepAngle = 360 - progressValue;
                    progress.invalidate();
                    // No time left ends it; a zero sweep only means the full time is still left.
                    if (progressValue == 0) {
                        progress.removeCallbacks(progress.ticker);
                        if (progress.listener != null) {
                            progress.listener.onFinish();
                        }
                    } else {
                        if (progress.listener != null) {
                            progress.listener.onTick(millisLeft);
                        }
                        progress.postDelayed(progress.ticker, progress.tickInterval);
                    }
                }
            } else {
                progress.removeCallbacks(progress.ticker);
            }
        }
    }
}
