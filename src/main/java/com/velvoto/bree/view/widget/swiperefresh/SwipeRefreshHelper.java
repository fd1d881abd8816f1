/*
 * Connects a SwipeRefreshLayout to a single listener and stamps the time of each pull. The
 * constructor registers this object as the layout's listener, so a pull runs onRefresh, which
 * records the time and forwards the call. stopRefreshing then uses that stamp to keep the
 * indicator visible for at least one second.
 */
package com.velvoto.bree.view.widget.swiperefresh;

import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.format.DateUtils;

import com.velvoto.bree.App;

public class SwipeRefreshHelper implements SwipeRefreshLayout.OnRefreshListener {

    private OnRefreshListener refreshListener;
    private long lastRefreshTime;
    SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshHelper(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setColorSchemeColors(App.getContext().getResources().getColor(2131558493));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener swipeRefreshListener) {
        refreshListener = swipeRefreshListener;
    }

    public final void setEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public final void stopRefreshing(Handler handler) {
        // keep the refresh indicator visible for at least one second
        long duration = SystemClock.uptimeMillis() - lastRefreshTime;
        // Exactly one second elapsed falls to the else branch and is posted with a zero delay.
        if (duration > DateUtils.SECOND_IN_MILLIS) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            // Example: a pull at uptime 1000 and a stop at 1400 give 400 ms elapsed, so the
            // runnable is posted with a 600 ms delay. With no recorded pull the stamp is 0, so any
            // uptime above one second stops at once.
            duration = DateUtils.SECOND_IN_MILLIS - duration;
            handler.postDelayed(new StopRefreshRunnable(this), duration);
        }
    }

    @Override
    public void onRefresh() {
        // The stamp is taken before forwarding, so the listener may call stopRefreshing straight
        // away and still get the one-second minimum.
        lastRefreshTime = SystemClock.uptimeMillis();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public interface OnRefreshListener {
        /**
         * 下拉刷新的时候，会调用这儿。
         */
        void onRefresh();
    }
}
