/*
 * Shows the user's gifts and cards as two tabs. openHasGift starts the screen with both counts as
 * intent extras, and initData reads them back to build tab titles such as "礼包(3)". It then hands a
 * gift fragment and a card fragment to a pager linked to the tab strip. The back button closes the
 * screen with a slide-out animation, and resume and pause are reported to the analytics agent.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.FragmentAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.fragment.MyCardFragment;
import com.tormelix.star.fragment.MyGiftFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的礼包
 */

public class HasGiftActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * These keys are shared by openHasGift and initData, so changing one value changes both sides
     * together.
     */
    private static String GIFT = "gift";
    private static String CARD = "card";

    @Override
    protected int setLayout() {
        return R.layout.activity_has_gift_card;
    }

    public static void openHasGift(Activity context, int gift, int card) {
        Intent intent = new Intent(context, HasGiftActivity.class);
        intent.putExtra(GIFT, gift);
        intent.putExtra(CARD, card);
        IntentActivity.intentBase(context, intent, false);
    }

    @Override
    protected void initData() {
        // Counts default to 0, so a start without extras still shows "(0)" in both titles.
        int myGift = getIntent().getIntExtra(GIFT, 0);
        int myCard = getIntent().getIntExtra(CARD, 0);

        List<Fragment> fragmentList = new ArrayList<>();
        // The fixed locale keeps the %d digits the same whatever the device's language. Titles are
        // matched to fragments by position, so index 0 must stay the gift tab and index 1 the card
        // tab.
        String[] mTitles = {
                String.format(Locale.CANADA, "礼包(%d)", myGift),
                String.format(Locale.CANADA, "卡券(%d)", myCard)};

        MyGiftFragment fragmentGift = new MyGiftFragment();
        MyCardFragment fragmentCard = new MyCardFragment();

        fragmentList.add(fragmentGift);
        fragmentList.add(fragmentCard);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager);
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
            AnimUtil.intentSlidOut(this);
        }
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
