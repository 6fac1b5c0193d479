/*
 * Static text page that supplies its layout and a fixed toolbar title, and reports resume and
 * pause to MobclickAgent so visits are counted in usage statistics.
 */
package com.tormelix.star.activity;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 《隐私政策》：正文是 R.string.agreement_content。
 */
public class AgreementActivity extends ToolBarActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    public String setupToolBarTitle() {
        return "隐私政策";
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
