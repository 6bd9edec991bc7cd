/*
 * A WebView subclass that adds nothing of its own; both constructors pass their arguments straight
 * to WebView.
 */
package com.galtavik.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, configured by WebViewHelp.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
