/*
 * Displays a web page in a WebView, titled from the "title" extra and loading the URL in the
 * "desc" extra. With no "desc", the view stays blank.
 */
package com.welvitix.zuwo.module.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welvitix.zuwo.R;

/**
 * A web page: extra "title" in the title bar, extra "desc" the URL it loads.
 */
public class BaseWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("desc");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
