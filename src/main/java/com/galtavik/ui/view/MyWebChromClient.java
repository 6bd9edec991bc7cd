package com.galtavik.ui.view;

import android.content.Context;
import android.webkit.WebChromeClient;

/**
 * Chrome client set on MyWebView by WebViewHelp.
 */
public class MyWebChromClient extends WebChromeClient {
    private Context context;

    /**
     * Holds the given context; no WebChromeClient callback is overridden, so the default behaviour
     * applies.
     */
    public MyWebChromClient(Context context) {
        this.context = context;
    }
}
