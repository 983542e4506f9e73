/*
 * Loads the page given in the "url" extra into a WebView with JavaScript and DOM storage enabled,
 * scaled to fit the screen width. The header shows the title the page reports, and the WebView is
 * destroyed together with the activity.
 */
package com.torvebex.powersale.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torvebex.powersale.R;
import com.torvebex.powersale.app.BaseActivity;

/**
 * 网页：显示 url 所指的页面，标题取网页标题
 */
public class WebActivity extends BaseActivity {
    private TextView tvTitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for pages that depend on them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together these honour the page's viewport and zoom out until the whole width fits.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Updates the header each time a loaded page reports its title.
                tvTitle.setText(title);
            }
        });

        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView releases its resources while the
        // activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
