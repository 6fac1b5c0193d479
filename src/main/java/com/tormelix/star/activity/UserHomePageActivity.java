/*
 * Shows one user's profile header above a pager with a dynamics tab and a posts tab. initData
 * reads the user id from the intent and sets the title and follow button by whether it is the
 * signed-in user's. It then builds the two fragments with that id and requests the header data,
 * which setUserInfo fills in and mUserHomePageBean stores. Clicks on follow, team, follow count
 * and fans count act on that id or the stored bean, and a follow change reloads the header instead
 * of editing it. Activity results are passed on to the fragment on the current page.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.fragment.UserDynamicFragment;
import com.tormelix.star.fragment.UserPostFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.UserHomePageBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页：头部信息（头像、昵称、等级、签名、战队、关注数、粉丝数、关注按钮）加动态、帖子两个标签页
 */
public class UserHomePageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.image_back)
    ImageButton mImageBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv_user_pic)
    CircleImageView mIvUserPic;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ll_user_level)
    LinearLayout mLlUserLevel;
    @BindView(R.id.iv_level_pic)
    ImageView mIvLevelPic;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;
    @BindView(R.id.tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * 查看的用户的id，-1 when the extra is missing.
     */
    private int mOtherUserId;
    /**
     * Kept after initData so activity results can be routed by the pager's current index.
     */
    private List<Fragment> mFragmentList;
    /**
     * Null until the first header load succeeds; the follow and team clicks do nothing before.
     */
    private UserHomePageBean mUserHomePageBean;

    /**
     * Callers pass an Activity or a FragmentActivity and an int or boxed Integer user id.
     */
    public static void openUserHomePage(Activity activity, int otherUserId) {
        Intent intent = new Intent(activity, UserHomePageActivity.class);
        // The extra key matches the one initData reads.
        intent.putExtra("otherUserId", otherUserId);
        IntentActivity.intentBase(activity, intent, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_user_home_page;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The id is read first because the title, the follow button and the fragment arguments all
        // depend on it.
        mOtherUserId = intent.getIntExtra("otherUserId", -1);
        // HomeActivity passes 1 after an article or video was published, so the posts tab opens.
        int releaseStatus = intent.getIntExtra("ReleaseStatus", 0);

        // The toolbar's own title is blanked so only the mTitle text view shows a title.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mTitle.setText(isMine() ? "我的主页" : "个人主页");
        // Nobody follows himself, so the button is only shown on another user's page.
        mTvFollow.setVisibility(isMine() ? View.GONE : View.VISIBLE);

        // Titles match mFragmentList by index: dynamics, posts.
        String[] titles = new String[]{"动态", "帖子"};
        // One Bundle instance is shared by both fragments, so they read the same id.
        Bundle bundle = new Bundle();
        bundle.putInt("otherUserId", mOtherUserId);
        UserDynamicFragment dynamicFragment = new UserDynamicFragment();
        UserPostFragment postFragment = new UserPostFragment();
        dynamicFragment.setArguments(bundle);
        postFragment.setArguments(bundle);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(dynamicFragment);
        mFragmentList.add(postFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList, titles);
        // The adapter is set before setViewPager, because the tab strip builds its tabs from the
        // pager.
        mViewpager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewpager);
        if (releaseStatus == 1) {
            // Index 1 is the posts fragment in mFragmentList.
            mViewpager.setCurrentItem(1);
        }

        // The header request is sent last, after the pager is set up, and fills the views when it
        // answers.
        getData();
    }

    private boolean isMine() {
        // The viewed id is turned into decimal text and compared with the stored user id, which is
        // kept as a string.
        return TextUtils.equals(String.valueOf(mOtherUserId), AppUtils.getUserId());
    }

    private void getData() {
        RetrofitCreateHelper.createApi().userPageInfo(AppUtils.getUserId(), AppUtils.getUserKey(), mOtherUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserHomePageBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserHomePageBean> result, boolean isSuccess) throws Exception {
                        // Only the first record of objData is used.
                        if (isSuccess && result.getObjData() != null && !result.getObjData().isEmpty()) {
                            mUserHomePageBean = result.getObjData().get(0);
                            setUserInfo(mUserHomePageBean);
                        } else {
                            // An unsuccessful answer only shows the server message; the views and
                            // mUserHomePageBean keep their previous values.
                            ToastUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    private void setUserInfo(UserHomePageBean bean) {
        DisplayUtils.displayCommonImg(this, bean.getUserPic(), mIvUserPic);
        mTvUserName.setText(bean.getUserName());
        // Appending an empty string passes text; setText with a bare int would be read as a string
        // resource id.
        mTvLevel.setText(bean.getLevel() + "");
        // Levels below 6 use the first badge style, 6 and above the second, as in the lists.
        if (bean.getLevel() < 6) {
            // Example: level 5 gets bg_user_level1 and user_level1, and level 6 gets the level2
            // pair.
            mLlUserLevel.setBackgroundResource(R.drawable.bg_user_level1);
            mIvLevelPic.setImageResource(R.drawable.user_level1);
        } else {
            mLlUserLevel.setBackgroundResource(R.drawable.bg_user_level2);
            mIvLevelPic.setImageResource(R.drawable.user_level2);
        }
        // An empty or null signature shows a placeholder line.
        if (TextUtils.isEmpty(bean.getSign())) {
            mTvSign.setText("该用户还未设置个性签名");
        } else {
            mTvSign.setText(bean.getSign());
        }
        // A group id of 0 means the user is in no team.
        if (bean.getGroupId() == 0 || TextUtils.isEmpty(bean.getGroupName())) {
            // The team line is hidden when there is no team id or no name, so its click cannot
            // fire.
            mTvTeamName.setVisibility(View.GONE);
        } else {
            mTvTeamName.setVisibility(View.VISIBLE);
            mTvTeamName.setText("战队：" + bean.getGroupName());
        }
        mTvFollowCount.setText("关注 " + bean.getFocusCount());
        mTvFansCount.setText("粉丝 " + bean.getFansCount());
        // isFocus 1 means the signed-in user already follows this user.
        setFollowState(bean.getIsFocus() == 1);
    }

    private void setFollowState(boolean isFocus) {
        if (isFocus) {
            mTvFollow.setText("已关注");
            // The followed state uses the orange_unable color; the view stays clickable, so
            // tapping it again unfollows.
            mTvFollow.setBackgroundResource(R.color.orange_unable);
        } else {
            mTvFollow.setText("+关注");
            mTvFollow.setBackgroundResource(R.color.orange);
        }
    }

    @OnClick({R.id.image_back, R.id.tv_follow, R.id.tv_team_name, R.id.tv_follow_count, R.id.tv_fans_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                AnimUtil.intentSlidOut(this);
                break;
            case R.id.tv_follow:
                // Before the header loads the current follow state is unknown, so the tap is
                // ignored.
                if (mUserHomePageBean == null) {
                    return;
                }
                // Inverts the state the server last reported: isFocus 1 sends an unfollow,
                // anything else a follow.
                follow(mUserHomePageBean.getIsFocus() != 1);
                break;
            case R.id.tv_team_name:
                if (mUserHomePageBean != null) {
                    TeamDetailActivity.openGroupDetail(this, mUserHomePageBean.getGroupId());
                }
                break;
            case R.id.tv_follow_count:
                // Both count views open the lists of the viewed user, not of the signed-in user.
                MyFollowActivity.openFollow(this, mOtherUserId);
                break;
            case R.id.tv_fans_count:
                FansActivity.openFans(this, mOtherUserId);
                break;
        }
    }

    /** Follows or unfollows; the fans count changed on the server, so the header is reloaded. */
    private void follow(boolean follow) {
        String userId = AppUtils.getUserId(), userKey = AppUtils.getUserKey();
        (follow ? RetrofitCreateHelper.createApi().focusUser(userId, userKey, mOtherUserId)
                : RetrofitCreateHelper.createApi().cancelFocusUser(userId, userKey, mOtherUserId))
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            // The header and button change only after this reload, not when the
                            // tap happens, so they match the server.
                            getData();
                        } else {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UserDynamicFragment starts DynamicDetailActivity for a result through this activity,
        // so the result goes on to the fragment of the current page.
        mFragmentList.get(mViewpager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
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
