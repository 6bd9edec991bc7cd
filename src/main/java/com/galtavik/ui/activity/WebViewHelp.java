/*
 * Wraps a MyWebView by applying its settings and installing a WebViewClient. The client moves
 * every link onto https, shows error pages bundled in the app, and reports each finished page URL
 * to a callback. Callers construct it with the view, register the callback, and call setMyWebView
 * before setPage or any other method, because webSettings is only filled in there. After
 * setOnDestroy the view and settings are null, so the helper must not be used again.
 */
package com.galtavik.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtavik.App;
import com.galtavik.ui.view.MyWebChromClient;
import com.galtavik.ui.view.MyWebView;

public class WebViewHelp {
    private MyWebView myWebView;
    private WebSettings webSettings;
    private String TAG = MyWebActivity.class.getName();
    private OnWebViewHelpCallBack onWebViewHelpCallBack;
    private String header = "https://";
    /**
     * Set this before the first page finishes loading, because onPageFinished calls the callback
     * without checking it for null.
     */
    public void setOnWebViewHelpCallBack(OnWebViewHelpCallBack onWebViewHelpCallBack) {
        this.onWebViewHelpCallBack = onWebViewHelpCallBack;
    }

    public WebViewHelp(MyWebView myWebView) {
        this.myWebView = myWebView;
    }

    /**
     * Settings have to be applied before the client is attached, because the client's link handler
     * writes to webSettings.
     */
    public void setMyWebView() {
        setWebView();
        myWebView.setWebViewClient(webViewClient);
        myWebView.setWebChromeClient(new MyWebChromClient(App.context));
    }
    public void setPage(String url) {
        myWebView.loadUrl(url);
    }
    /**
     * A single client instance is kept in a field. It handles certificate errors, navigation,
     * error pages and page-finished reporting for the wrapped view.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling stops the load on any certificate error, so the page over that connection
            // is never shown.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            int index = url.indexOf("https:");
            String tempHeader;
            if (index == -1) {
                int index1 = url.indexOf("http:");
                if (index1 == -1) {
                    return true;
                }
                tempHeader = url.replace("http:", "https:");
            } else {
                tempHeader = url;
            }
            // isGoBack may have left the cache mode at LOAD_CACHE_ELSE_NETWORK, so a new link load
            // goes back to normal caching.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            view.loadUrl(tempHeader);
            // Returning true on every path means the WebView never follows a link itself. Only the
            // loadUrl above navigates.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // ERROR_HOST_LOOKUP (-2) shows err_-2.html, and 404 shows err_404.html. Every other
            // code shows err_com.html.
            if (errorCode != WebViewClient.ERROR_HOST_LOOKUP) {
                if (errorCode != 404) {
                    view.loadUrl("file:///android_asset/err_com.html");
                } else {
                    view.loadUrl("file:///android_asset/err_404.html");
                }
            } else {
                view.loadUrl("file:///android_asset/err_-2.html");
            }
        }

        // The error callback above gets only negative codes, so a page that is not found comes
        // here and goes on to it as 404.
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // A 404 on a sub-resource, such as an image inside the page, is ignored. Only a
            // missing main page is turned into an error page.
            if (request.isForMainFrame() && errorResponse.getStatusCode() == 404)
                onReceivedError(view, 404, errorResponse.getReasonPhrase(), request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // The bundled error pages have file: URLs. These are reported as "about:blank", so
            // after a host lookup failure the callback gets "about:blank" rather than the asset
            // path.
            if (s.indexOf("file:") == -1) {
                onWebViewHelpCallBack.onPageFinished(s);
            } else {
                onWebViewHelpCallBack.onPageFinished("about:blank");
            }

        }
    };
    /**
     * Fills webSettings from the view. Where a setting is written twice, the later call is the one
     * in effect: compatibility mixed-content mode and LOAD_DEFAULT caching.
     */
    private void setWebView() {
        webSettings = myWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);//启用H5JavaScript
        webSettings.setUseWideViewPort(true);//根据HTML里的meta自适应页面
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
        webSettings.setSupportZoom(true);//启用网页放大缩小的功能
        webSettings.setBuiltInZoomControls(true);//支持缩放
        webSettings.setDisplayZoomControls(false); //不显示缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false); // 禁止访问文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // 不允许JS自动打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Turns JavaScript off while the screen is stopped, and setOnResume turns it back on. Both
     * need setMyWebView to have run first.
     */
    public void setOnStop() {
        webSettings.setJavaScriptEnabled(false);
    }

    public void setOnResume() {
        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * Returns true when it handled back by stepping through the page history, and false when there
     * is no history so the caller can act. It prefers the cached copy of the earlier page, and the
     * next link load resets the cache mode.
     */
    public boolean isGoBack(String type) {
        if (myWebView.canGoBack()) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            myWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Receives the finished page URL, or "about:blank" for the bundled file pages.
     */
    public interface OnWebViewHelpCallBack {
        public void onPageFinished(String url);
    }

    /**
     * Blanks the content and clears history before detaching and destroying the view. The view
     * must still have a ViewGroup parent when this runs. Nulling the view makes a second call do
     * nothing.
     */
    public void setOnDestroy() {
        if (myWebView != null) {
            myWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            myWebView.clearHistory();
            ((ViewGroup)myWebView.getParent()).removeView(myWebView);
            myWebView.destroy();
            myWebView = null;
            webSettings = null;
            header = null;
        }
    }
}
