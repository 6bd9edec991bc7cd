/*
 * Hosts a MyWebView that is driven entirely through WebViewHelp. The page-finished callback sets
 * the header to the page title, or to the URL when the title is null or empty. The back key goes
 * to WebViewHelp.isGoBack first and leaves the screen only when that returns false. The resume,
 * stop and destroy lifecycle calls are forwarded to the helper.
 */
package com.galtavik.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galtavik.R;
import com.galtavik.ui.view.MyWebView;

/**
 * Shows the page given in the "url" extra; the title follows the loaded page.
 */
public class MyWebActivity extends AppCompatActivity {

    private RelativeLayout back;
    private TextView web_title;
    private MyWebView web_view;
    private WebViewHelp webViewHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        back = findViewById(R.id.back);
        web_title = findViewById(R.id.web_title);
        web_view = findViewById(R.id.web_view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        String url = getIntent().getStringExtra("url");
        webViewHelp = new WebViewHelp(web_view);
        // must be set before the first page finishes loading
        webViewHelp.setOnWebViewHelpCallBack(new WebViewHelp.OnWebViewHelpCallBack() {
            @Override
            public void onPageFinished(String url) {
                String title = web_view.getTitle();
                // Example: a page with an empty title shows its URL in the header instead of a
                // blank bar.
                web_title.setText(title == null || title.equals("") ? url : title);
            }
        });
        // setMyWebView runs after the callback is attached and before setPage, so the view is
        // configured before loading starts.
        webViewHelp.setMyWebView();
        webViewHelp.setPage(url);
    }

    @Override
    public void onBackPressed() {
        // A true result consumes the key and keeps the activity open; false falls through to the
        // normal back behaviour.
        if (!webViewHelp.isGoBack("")) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webViewHelp.setOnResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        webViewHelp.setOnStop();
    }

    @Override
    protected void onDestroy() {
        // The helper is torn down before super.onDestroy, while the activity is still intact.
        webViewHelp.setOnDestroy();
        super.onDestroy();
    }
}
