/*
 * Shows a fixed layout under a toolbar with a set title, opens EnlargeCapacityActivity when
 * tv_enlarge_capacity is tapped, and reports resume and pause to the analytics agent.
 */
package com.tormelix.star.activity;

import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 产能说明：静态介绍页，底部按钮去扩大产能。
 */
public class ZoneIntroduceActivity extends ToolBarActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_zone_introduce;
    }

    @Override
    public String setupToolBarTitle() {
        return "产能说明";
    }

    @OnClick(R.id.tv_enlarge_capacity)
    public void onViewClicked() {
        // The false flag goes to IntentActivity.intent unchanged, and its effect is defined there.
        IntentActivity.intent(this, EnlargeCapacityActivity.class, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume report here is paired with the pause report in onPause, so both callbacks
        // must stay.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
