/*
 * Shows two leaderboards, crystal and capacity, as pages of a ViewPager under a collapsing app
 * bar. Two tab strips are tied to the same pager. As the bar collapses, onOffsetChanged fades the
 * title and switches which strip is visible. The offset listener is added in onResume and removed
 * in onPause, so it runs only while the screen is in the foreground. On API 21 and above, initData
 * first lays the window out full screen with a transparent status bar.
 */
package com.tormelix.star.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.FragmentAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.fragment.CapacityLeaderBoardFragment;
import com.tormelix.star.fragment.CrystalLeaderBoardFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class LeaderBoardActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.img_back)
    ImageButton imgBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_layout_)
    TabLayout tabLayout_;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_layout)
    AppBarLayout appLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * 通过设置全屏，设置状态栏透明
     */
    private void setNavigationBarStatusBarTranslucent() {
        // 设置PhoneWindow的DecorView的SystemUiVisibility属性为"全屏"模式，且背景为状态栏颜色或透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // These flags let content draw behind the status bar without hiding it, and the
            // transparent colour lets the app bar show through; setStatusBarColor exists only from
            // API 21, hence the version check.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
    @Override
    protected void initData() {
        setNavigationBarStatusBarTranslucent();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are matched by index: 0 is 水晶 with the crystal board, 1 is 产能 with
        // the capacity board.
        String[] tabTitle = new String[]{"水晶", "产能"};
        fragments.add(new CrystalLeaderBoardFragment());
        fragments.add(new CapacityLeaderBoardFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, tabTitle);
        viewpager.setAdapter(adapter);
        // Both strips follow the same pager, so they always show the same page; onOffsetChanged
        // keeps only one of them visible.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout_.setupWithViewPager(viewpager);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_leader_board;
    }

    @OnClick(R.id.img_back)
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
        // The listener is added here and removed in onPause, so offset changes are handled only
        // while the screen is resumed.
        appLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        appLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int limit = 255;
        // verticalOffset is 0 when the bar is expanded and negative as it collapses. With a range
        // of 300 and an offset of -150, alpha is 0.5 and i is 127, so the title is
        // half-transparent white; at full collapse i is 0.
        float alpha = 1f - Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
        int i = (int) (limit * alpha);
        title.setTextColor(Color.argb(i, 255, 255, 255));
        // The collapsed strip shows only when the offset reaches the full scroll range; at any
        // smaller offset the expanded strip is shown instead.
        if (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
            tabLayout_.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout_.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }
}
