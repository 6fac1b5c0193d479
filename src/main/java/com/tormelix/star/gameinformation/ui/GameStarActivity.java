/*
 * Shows two swipeable pages, a post list and a game list, under a tab strip, with back and search
 * buttons in the header. initData builds the fragments and their matching titles and gives them to
 * the pager. It then links the tab strip to the pager so tabs and pages follow each other. Leaving
 * by the header button or by the back key finishes the activity with a slide-out animation.
 */
package com.tormelix.star.gameinformation.ui;

import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.activity.SearchActivity;
import com.tormelix.star.adapter.FragmentAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.gameinformation.fragment.GameListFragment;
import com.tormelix.star.gameinformation.fragment.PostListFragment;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GameStarActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.img_back)
    ImageButton imgBack;
    @BindView(R.id.right_img)
    ImageButton rightImg;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int setLayout() {
        return R.layout.activity_game_star_;
    }


    private void setNavigationBarStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        List<Fragment> fragments=new ArrayList<>();
        // Titles match fragments by index, so this order must stay the same as the adds below.
        String [] title={"帖子","游戏"};
        fragments.add(new PostListFragment());
        fragments.add(new GameListFragment());
        FragmentAdapter adapter=new FragmentAdapter(getSupportFragmentManager(),fragments,title);
        viewpager.setAdapter(adapter);
        // The tabs are built from the adapter's page titles and stay in step with swipes.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.addOnTabSelectedListener(this);
    }

    @OnClick({R.id.img_back, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The activity finishes first, and then the slide-out transition plays.
                finish();
                AnimUtil.intentSlidOut(this);
                break;
            case R.id.right_img:
                //搜索
                IntentActivity.intent(GameStarActivity.this, SearchActivity.class,false);
                break;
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimUtil.intentSlidOut(GameStarActivity.this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
