// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): only the members this app calls.
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of AgentWeb: http(s) links load in the page; other schemes (app links) are neither loaded
 * nor handed to other apps; a failed main page shows the error view.
 */
public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays {
        DISALLOW
    }

    private final AgentWeb agentWeb;

    DefaultWebClient(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        return !"http".equals(scheme) && !"https".equals(scheme);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.showErrorView();
        }
    }
}
