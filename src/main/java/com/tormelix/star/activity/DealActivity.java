/*
 * Static text page like the privacy page: it supplies its layout and a fixed title, and reports
 * resume and pause to MobclickAgent for usage statistics.
 */
package com.tormelix.star.activity;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 《用户协议》：正文是 R.string.deal_content。
 */
public class DealActivity extends ToolBarActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_deal;
    }

    @Override
    public String setupToolBarTitle() {
        return "用户协议";
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
