package com.velvoto.bree.view.widget;

import android.webkit.WebView;

/**
 * A WebView subtype that adds no behaviour of its own.
 */
public class DiscoveryWebView extends WebView {
    protected DiscoveryWebView(){
        super(null);
    }
}
