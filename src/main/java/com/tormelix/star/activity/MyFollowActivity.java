/*
 * Shows three tabs of followed users, posts and games, each a fragment in a ViewPager bound to a
 * SlidingTabLayout. openFollow starts the activity with a user id extra, and initData reads it
 * back and hands it to all three fragments through one Bundle under OTHERUSERID. The back image
 * finishes the activity with a slide-out animation.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.tormelix.star.fragment.MyFollowGameFragment;
import com.tormelix.star.fragment.MyFollowPostFragment;
import com.tormelix.star.fragment.MyFollowUserFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注（用户、帖子、游戏）
 */
public class MyFollowActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Key for the fragments' arguments. Its value equals the literal intent extra key used in
     * openFollow and initData, so they must change together.
     */
    public static String OTHERUSERID = "otherUserId";


    @Override
    protected int setLayout() {
        return R.layout.activity_my_follow;
    }

    /**
     * The id is sent under the literal key that initData reads back.
     */
    public static void openFollow(Activity activity,int otherUserId){
        Intent intent = new Intent(activity, MyFollowActivity.class);
        intent.putExtra("otherUserId", otherUserId);
        IntentActivity.intentBase(activity, intent,false);
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without the extra, -1 is passed on to every fragment.
        int otherUserId = intent.getIntExtra("otherUserId", -1);
        List<Fragment> fragmentList = new ArrayList<>();
        String[] tabTitle = new String[]{"用户", "帖子", "游戏"};
        Bundle extras = new Bundle();
        // The same Bundle instance is given to all three fragments.
        extras.putInt(OTHERUSERID,otherUserId);
        MyFollowUserFragment myFollowUserFragment = new MyFollowUserFragment();
        MyFollowPostFragment myFollowPostFragment = new MyFollowPostFragment();
        MyFollowGameFragment myFollowGameFragment = new MyFollowGameFragment();
        myFollowUserFragment.setArguments(extras);
        myFollowPostFragment.setArguments(extras);
        myFollowGameFragment.setArguments(extras);

        fragmentList.add(myFollowUserFragment);
        fragmentList.add(myFollowPostFragment);
        fragmentList.add(myFollowGameFragment);
        // Titles and fragments are matched by index, so the title array and fragmentList must keep
        // the same order.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, tabTitle);
        viewpager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewpager);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                AnimUtil.intentSlidOut(this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume and pause to the Umeng analytics agent, and the two calls must stay
        // paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
