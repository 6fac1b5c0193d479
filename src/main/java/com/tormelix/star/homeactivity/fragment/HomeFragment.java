/*
 * Hosts four tabbed pages in a ViewPager, driven by a sliding tab bar under an app bar. initUI
 * fills titles and fragmentList in the same order, so one tab index picks both the label and the
 * page. Reselecting a tab calls refresh, which forwards to the current page's refreshData when
 * that page is a HomeRefreshFragment. Page changes toggle the search card and re-expand the app
 * bar. A matching result from ChoseGameActivity returns the pager to the first page.
 */
package com.tormelix.star.homeactivity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.activity.ChoseGameActivity;
import com.tormelix.star.activity.SearchActivity;
import com.tormelix.star.adapter.FragmentAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.fragment.BaseCompatFragment;
import com.tormelix.star.base.fragment.HomeRefreshFragment;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.view.MyViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseCompatFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.search)
    CardView search;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.status_view)
    View statusView;

    /**
     * Tab labels, in the same order as fragmentList; onPageSelected matches pages by this text.
     */
    private String[] titles;

    private List<Fragment> fragmentList = new ArrayList<>();

    private FragmentAdapter fragmentAdapter;

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        DisplayUtils.setStatusBarH(getContext(), statusView);
        titles = new String[]{"发现", "攻略", "关注", "活动"};

        fragmentList.add(new FindFragment());
        fragmentList.add(new StrategyFragment());
        fragmentList.add(new FollowFragment());
        fragmentList.add(new MatchListFragment());

        // Uses the child fragment manager because the pages belong to this fragment, not to its
        // activity.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtil.e("onTabSelect = " + position);
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the tab that is already selected refreshes that page.
                refresh();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // The search card is hidden on the third and fourth tabs and shown on the rest,
                // matched by title text, so these literals must stay equal to the ones in titles.
                if ("关注".equals(titles[i]) || "活动".equals(titles[i])) {
                    search.setVisibility(View.GONE);
                } else {
                    search.setVisibility(View.VISIBLE);
                }
                // Expands the app bar on every page change, so a new page does not open under a
                // header collapsed by the previous page's scrolling.
                appBarLayout.setExpanded(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }


    public void refresh() {
        try {
            // Only pages extending HomeRefreshFragment are refreshed; among the shown pages
            // MatchListFragment qualifies. Other page types are skipped, and any exception, such
            // as an index outside fragmentList, is printed and swallowed.
            if (fragmentList.get(tabLayout.getCurrentTab()) != null && fragmentList.get(tabLayout.getCurrentTab()) instanceof HomeRefreshFragment) {
                appBarLayout.setExpanded(true);
                ((HomeRefreshFragment) fragmentList.get(tabLayout.getCurrentTab())).refreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page_;
    }

    @OnClick(R.id.search)
    public void onViewClicked(View view) {
        // Only R.id.search is bound through @OnClick, so the open_drawer branch does nothing here.
        switch (view.getId()) {
            case R.id.open_drawer:
                break;
            case R.id.search:
                IntentActivity.intent(getActivity(), SearchActivity.class, false);
                break;
        }
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();

    }


    /**
     * 返回选择页面
     */
    public void choosePage() {
        viewPager.setCurrentItem(0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must equal ChoseGameActivity's constants
        // before the pager returns to the first page.
        if (requestCode == ChoseGameActivity.REQUESTCODE && resultCode == ChoseGameActivity.RESULTCODE) {
            viewPager.setCurrentItem(0);
        }
    }
}
