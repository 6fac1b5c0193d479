/*
 * WebView set up to show HTML strings: the constructor turns on script and DOM storage and sets a
 * plain WebViewClient, and loadHtml passes a string in as a text/html page.
 */
package com.tormelix.star.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示帖子 HTML 内容的 WebView：打开 JavaScript 和 DOM 存储，链接在本控件内打开。
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setDefaultTextEncodingName("utf-8");
        setWebViewClient(new WebViewClient());
    }

    public void loadHtml(String html) {
        // UTF-8 is given both here and as the settings' default, so the characters in html are
        // read as UTF-8.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
