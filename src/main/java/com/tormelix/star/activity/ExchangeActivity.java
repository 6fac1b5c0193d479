/*
 * Puts three exchange lists into a pager under a sliding tab strip. initData uses the
 * ButterKnife-bound tabLayout and viewpager, so they must be bound before it runs. It builds the
 * fragments and their titles in matching order, wraps them in a FragmentAdapter and then links the
 * strip to the pager. The back view closes the screen with a slide-out animation, and resume and
 * pause are reported to MobclickAgent.
 */
package com.tormelix.star.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.FragmentAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.fragment.GetCardFragment;
import com.tormelix.star.fragment.GetGiftFragment;
import com.tormelix.star.fragment.ShopFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品兑换：礼包、卡券和商城三个列表，用水晶兑换
 */
public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int setLayout() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initData() {
        // Titles match fragmentList by index. The fragments ask getGift for IsGiftorCard 1
        // (gifts), 2 (cards) and 3 (shop) in that order.
        String[] titles = {"礼包", "卡券", "商城"};
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new GetGiftFragment());
        fragmentList.add(new GetCardFragment());
        fragmentList.add(new ShopFragment());

        // The activity's fragment manager holds the pages, so they follow this activity's
        // lifecycle.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewpager.setAdapter(adapter);
        // The tab layout builds its tabs from the pager, so the adapter has to be set first.
        tabLayout.setViewPager(viewpager);
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        // Any view other than the back button falls through and does nothing.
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
