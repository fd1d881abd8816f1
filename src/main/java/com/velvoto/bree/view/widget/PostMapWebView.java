package com.velvoto.bree.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class PostMapWebView extends WebView {
    private GestureDetector gestureDetector;
    private String mapUrl;
    View.OnClickListener mapClickListener;

    public PostMapWebView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new PostMapGestureListener(this));
    }

    public PostMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new PostMapGestureListener(this));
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
