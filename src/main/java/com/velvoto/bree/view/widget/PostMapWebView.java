package com.velvoto.bree.view.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class PostMapWebView extends WebView {
    private GestureDetector gestureDetector;
    private String mapUrl;
    private View.OnClickListener mapClickListener;

    protected PostMapWebView() {
        super(null);
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapClickListener(View.OnClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void loadUrl(String url) {
        mapUrl = url;
        super.loadUrl(url);
    }

}
