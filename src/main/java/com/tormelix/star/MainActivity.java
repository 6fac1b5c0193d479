/*
 * Home screen that gives BaseActivity the activity_home_page layout and does no extra data setup.
 */
package com.tormelix.star;

import com.tormelix.star.base.baseactivity.BaseActivity;

public class MainActivity extends BaseActivity {


    @Override
    protected int setLayout() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initData() {

    }
}
