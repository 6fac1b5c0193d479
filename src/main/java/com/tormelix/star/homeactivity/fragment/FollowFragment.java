/*
 * Hosts two child fragments, UserFollowStatusFragment and UserFollowPostFragment, in a MyViewPager
 * linked to a SlidingTabLayout, and reports page start and end to MobclickAgent. initUI fills the
 * title array and the fragment list in the same order, so tab i shows fragment i. Tapping the tab
 * that is already selected makes its fragment reload through refreshData, if that fragment is a
 * HomeRefreshFragment.
 */
package com.tormelix.star.homeactivity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.adapter.FragmentAdapter;
import com.tormelix.star.base.fragment.BaseCompatFragment;
import com.tormelix.star.base.fragment.HomeRefreshFragment;
import com.tormelix.star.view.MyViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseCompatFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;

    private String[] titles;
    private FragmentAdapter fragmentAdapter;
    /**
     * Order matters: index 0 and index 1 pair with titles[0] and titles[1].
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        titles = new String[]{"动态", "帖子"};
        fragmentList.add(new UserFollowStatusFragment());
        fragmentList.add(new UserFollowPostFragment());

        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                // The fragment for the current tab is looked up by index; any exception thrown
                // here, including one from refreshData, is caught and ignored, so the tab just
                // stays as it is.
                try {
                    if (fragmentList.get(tabLayout.getCurrentTab()) != null) {
                        if (fragmentList.get(tabLayout.getCurrentTab()) instanceof HomeRefreshFragment) {
                            ((HomeRefreshFragment) fragmentList.get(tabLayout.getCurrentTab())).refreshData();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    public void onPause() {
        // The same TAG is used in onPause and onResume, so each onPageEnd matches the preceding
        // onPageStart.
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
