/*
 * Displays an HTML string from the starting intent in a web view, with the toolbar title taken
 * from another extra. initData finds the view and loads the HTML into it, and resume and pause are
 * passed both to the view and to MobclickAgent page statistics.
 */
package com.tormelix.star.activity;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.view.webview.AdvancedWebView;
import com.umeng.analytics.MobclickAgent;

/**
 * 简单的 HTML 查看页：标题取 "Title"，显示 "Body" 里的 HTML。
 */
public class AdvanceWebActivity extends ToolBarActivity {

    private AdvancedWebView mWebView;

    @Override
    protected int setLayout() {
        return R.layout.activity_advance_web;
    }

    @Override
    protected void initData() {
        super.initData();
        mWebView = findViewById(R.id.web);
        mWebView.loadHtml(getIntent().getStringExtra("Body"));
    }

    @Override
    public String setupToolBarTitle() {
        return getIntent().getStringExtra("Title");
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before the base class's onDestroy runs, so it is released while
        // the activity is still alive.
        mWebView.destroy();
        super.onDestroy();
    }
}
