/*
 * Shows one team's detail page. It reads a group id from the launching intent, fetches the team's
 * info over the network and fills the header. From the response it sets the join or sign-in card
 * and a role value, mGroupState, which decides which options menu onPrepareOptionsMenu builds.
 * Three tab fragments in a ViewPager get the same group id. Joining, signing in and quitting each
 * call the server and then reload or leave the page. Pull-to-refresh reloads the header and the
 * visible tab, and the app bar's scroll offset turns refresh on or off and shows or hides the
 * toolbar title.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.FragmentAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.statusbar.QMUIDisplayHelper;
import com.tormelix.star.base.statusbar.QMUIStatusBarHelper;
import com.tormelix.star.base.statusbar.StatusBarCompat;
import com.tormelix.star.fragment.TeamDynamicFragment;
import com.tormelix.star.fragment.TeamGameFragment;
import com.tormelix.star.fragment.TeamPostFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GroupInfoBeanNew;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.QMUIEmptyView;
import com.tormelix.star.view.StarBar;
import com.tormelix.star.view.VpSwipeRefreshLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;


public class TeamDetailActivity extends BaseActivity
        implements MenuItem.OnMenuItemClickListener, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.app_layout)
    AppBarLayout mAppLayout;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.image_back)
    ImageButton mImageBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.group_pic)
    CircleImageView mGroupPic;
    @BindView(R.id.group_name)
    TextView mGroupName;
    @BindView(R.id.star)
    StarBar mRatingBar;
    @BindView(R.id.leader_name)
    TextView mLeaderName;
    @BindView(R.id.join_group_)
    TextView mTvJoinGroup;
    @BindView(R.id.card_view)
    CardView mJoinCardView;
    @BindView(R.id.slogan)
    TextView mSlogan;
    @BindView(R.id.member)
    TextView mMember;
    @BindView(R.id.sign_count)
    TextView mSignCount;
    @BindView(R.id.create_date)
    TextView mCreateDate;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout mRefresh;
    @BindView(R.id.sign_rank)
    TextView singRank;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.sign_line)
    View signLine;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tab_layout_container)
    FrameLayout mTabLayoutContainer;
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;

    /**
     * Group id sent with the info request. It comes from the "GroupId" extra, or 0 if the extra is
     * missing, and joinGroup sets it back to 0 before reloading.
     */
    private int mFromGroupId;
    /**
     * Group id taken from the server's response, not from the request. Join, sign-in, quit and
     * every screen opened from the menu use this id, so it stays 0 until the first load succeeds.
     */
    private int mCurrentGroupId;
    /**
     * Tabs are indexed 0 post, 1 dynamic, 2 game. The refresh listener and setGroupInfo cast by
     * these indexes, so the order must match the order in which the fragments are added.
     */
    private List<Fragment> mFragmentList;
    /**
     * -2 until data loads, -1 when not joined, 0 when haveAdd is 2, and 1 to 4 copied from
     * groupStatus. Only 1 to 4 make onPrepareOptionsMenu inflate a menu.
     */
    private int mGroupState = -2;

    /**
     * The context is cast to Activity, so this must be called from an Activity. The id goes under
     * the "GroupId" key that initData reads.
     */
    public static void openGroupDetail(Context context, int Id) {
        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("GroupId", Id);
        IntentActivity.intentBase((Activity) context, intent, false);
    }

    /**
     * Stops the loading spinner and shows a retry button. Tapping it shows the loading state again
     * and calls getData, so a retry follows the same path as the first load.
     */
    private void retry() {
        if (emptyView.isLoading()) {
            emptyView.setLoadingShowing(false);
        }
        emptyView.setButton("网络异常，请点击重试", view -> {
            emptyView.show(true);
            getData();
        });
    }

    @Override
    protected void initData() {
        AppUtils.setNavigationBarStatusBarTranslucent(this);
        // Light status bar mode, with dark icons, needs API 23. Older versions get a fixed grey
        // bar color instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            QMUIStatusBarHelper.setStatusBarLightMode(TeamDetailActivity.this);
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#BFBFBF"));
        }

        mFromGroupId = getIntent().getIntExtra("GroupId", 0);
        mFragmentList = new ArrayList<>();

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        // The titles follow list order (post, dynamic, game), not the order in which the fragments
        // are built below.
        String[] mTitles = new String[]{"帖子", "动态", "游戏"};

        // All three fragments share one Bundle, so each reads the same groupId, fixed from
        // mFromGroupId when the fragment is created.
        Bundle bundle = new Bundle();
        bundle.putInt("groupId", mFromGroupId);
        TeamDynamicFragment infoFragment = new TeamDynamicFragment();
        TeamPostFragment circleFragment = new TeamPostFragment();
        TeamGameFragment gameFragment = new TeamGameFragment();
        infoFragment.setArguments(bundle);
        circleFragment.setArguments(bundle);
        gameFragment.setArguments(bundle);
        mFragmentList.add(circleFragment);
        mFragmentList.add(infoFragment);
        mFragmentList.add(gameFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        mViewpager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewpager);

        // Shows the loading state before the first fetch. getData hides it on success or replaces
        // it with a message or retry button.
        emptyView.show(true);
        getData();

        // A refresh reloads the header and asks only the visible tab to reload its data.
        mRefresh.setOnRefreshListener(() -> {
            getData();
            int currentItem = mViewpager.getCurrentItem();
            switch (currentItem) {
                case 0:
                    ((TeamPostFragment) mFragmentList.get(0)).requestData();
                    break;
                case 1:
                    ((TeamDynamicFragment) mFragmentList.get(1)).requestData();
                    break;
                case 2:
                    ((TeamGameFragment) mFragmentList.get(2)).requestData();
                    break;
            }
        });
    }

    private void getData() {
        // Sends the user's id and key, mFromGroupId and the constant 1. Both callbacks stop the
        // refresh spinner.
        RetrofitCreateHelper.createApi().MyGroupInfoNew(AppUtils.getUserId(), AppUtils.getUserKey(), mFromGroupId, 1)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GroupInfoBeanNew>() {
                    @Override
                    protected void onSuccess(BaseEntity<GroupInfoBeanNew> result, boolean isSuccess) throws
                            Exception {
                        mRefresh.setRefreshing(false);
                        // Needs a successful result and a non-empty list, and only the first
                        // element is used. Otherwise the empty view stops loading and shows the
                        // server's message.
                        if (isSuccess && result.getObjData() != null && !result.getObjData().isEmpty()) {
                            emptyView.hide();
                            GroupInfoBeanNew groupInfoBean = result.getObjData().get(0);
                            // After joinGroup the request id is 0, so this is where the real group
                            // id is picked up again.
                            mCurrentGroupId = groupInfoBean.getGroupId();
                            setGroupInfo(groupInfoBean);
                        } else {
                            emptyView.setLoadingShowing(false);
                            emptyView.setTitleText(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        retry();
                        mRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Fills the header from one server record, sets the join or sign-in card and mGroupState, then
     * rebuilds the menu. A null bean changes nothing.
     */
    private void setGroupInfo(GroupInfoBeanNew bean) {
        if (bean == null)
            return;
        mTitle.setText(bean.getGroupName());
        DisplayUtils.displayCommonImg(this, bean.getGroupPic(), mGroupPic);
        mGroupName.setText(bean.getGroupName());
        mLeaderName.setText("队长：" + bean.getLeaderName());
        mSlogan.setText(bean.getGroupRemark());
        // The int is concatenated into a string because TextView.setText(int) would treat it as a
        // string resource id.
        mMember.setText(bean.getUserCount() + "");
        mSignCount.setText(bean.getGroupSignInCount() + "");
        mCreateDate.setText(DateUtils.formatDate1(bean.getCreateDate()));

        mRatingBar.isChange(false);
        // The star bar shows one more than groupStar, so a groupStar of 2 shows 3 stars. The star
        // bar is set read-only first.
        mRatingBar.setStarMark(bean.getGroupStar() + 1);

        // groupStar 0 to 4 pick a level label and icon. Any other value leaves whatever the level
        // view showed before.
        switch (bean.getGroupStar()) {
            case 0:
                mTvLevel.setText("白银战队");
                mTvLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_1, 0, 0, 0);
                break;
            case 1:
                mTvLevel.setText("黄金战队");
                mTvLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_2, 0, 0, 0);
                break;
            case 2:
                mTvLevel.setText("钻石战队");
                mTvLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_3, 0, 0, 0);
                break;
            case 3:
                mTvLevel.setText("曜金战队");
                mTvLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_4, 0, 0, 0);
                break;
            case 4:
                mTvLevel.setText("王者战队");
                mTvLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_team_level_5, 0, 0, 0);
                break;
        }

        // The sign-in row starts hidden and is shown only for a member who has already signed in
        // today.
        signLine.setVisibility(View.GONE);
        ll_sign.setVisibility(View.GONE);
        // haveAdd 1 means a member: the role comes from groupStatus, and a groupStatus outside 1
        // to 4 keeps the previous mGroupState. A member who has not signed in sees the card
        // labelled as sign-in, and one who has sees the rank row instead. haveAdd 2 hides the
        // card, and any other value shows the card labelled as join.
        if (bean.getHaveAdd() == 1) {
            mJoinCardView.setVisibility(View.VISIBLE);
            switch (bean.getGroupStatus()) {
                case 1:
                    mGroupState = 1;
                    break;
                case 2:
                    mGroupState = 2;
                    break;
                case 3:
                    mGroupState = 3;
                    break;
                case 4:
                    mGroupState = 4;
                    break;
            }
            if (bean.isIsSignInToday()) {
                mJoinCardView.setVisibility(View.GONE);
                signLine.setVisibility(View.VISIBLE);
                ll_sign.setVisibility(View.VISIBLE);
                // The rank text appears only when the rank is positive; otherwise it is cleared.
                if (bean.getSignInRank() > 0) {
                    singRank.setText("签到排名" + bean.getSignInRank());
                } else {
                    singRank.setText("");
                }
            } else {
                mTvJoinGroup.setText("签到");
            }
        } else if (bean.getHaveAdd() == 2) {
            mGroupState = 0;
            mJoinCardView.setVisibility(View.GONE);
        } else {
            mGroupState = -1;
            mJoinCardView.setVisibility(View.VISIBLE);
            mTvJoinGroup.setText("加入战队");
        }
        ((TeamDynamicFragment) mFragmentList.get(1)).setGroupState(mGroupState);
        invalidateOptionsMenu();
    }

    @OnClick({R.id.image_back, R.id.group_pic, R.id.join_group_, R.id.edit_state})
    public void onViewClicked(View view) {
        // The back button finishes the page, then runs the slide-out animation.
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                AnimUtil.intentSlidOut(TeamDetailActivity.this);
                break;
            case R.id.group_pic:
                DialogUtils.showTeamLevelDialog(TeamDetailActivity.this, "", "");
                break;
            case R.id.join_group_:
                // The card's label text decides the action: the join label calls joinGroup and the
                // sign-in label calls groupUserSignIn. An empty label or any other text does
                // nothing, so the labels set in setGroupInfo must match these literals exactly.
                String joinText = mTvJoinGroup.getText().toString().trim();
                if (joinText.isEmpty()) {
                    return;
                }
                if (TextUtils.equals("加入战队", joinText)) {
                    joinGroup();
                } else if (TextUtils.equals("签到", joinText)) {
                    groupUserSignIn();
                }
                break;
            case R.id.edit_state:
                ReleaseStateActivity.openDynamicDetail(this, mCurrentGroupId);
                break;
        }
    }

    /**
     * Shows a progress dialog and sends mCurrentGroupId as a string. A failed result toasts the
     * server's message, and a network failure toasts a generic error.
     */
    private void joinGroup() {
        showProgress(true);
        RetrofitCreateHelper.createApi().addGroup(AppUtils.getUserId(), AppUtils.getUserKey(), mCurrentGroupId + "")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> result, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            // The role is set to 4 and the card hidden at once. The getData call
                            // below then overwrites mGroupState from the server's new record.
                            mGroupState = 4;
                            ToastUtils.showToast("成功加入战队");
                            mJoinCardView.setVisibility(View.GONE);
                            // From here on the info request is sent with group id 0, and
                            // mCurrentGroupId is taken from whatever record comes back.
                            mFromGroupId = 0;
                            getData();
                            // Posts event code 198 on RxBus, the same code groupUserQuite posts
                            // after quitting.
                            RxBus.get().send(198);
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clears the menu first, because it is rebuilt on every invalidateOptionsMenu call. States
        // -2, -1 and 0 leave it empty.
        menu.clear();
        LogUtil.e("mGroupState", mGroupState + "");
        switch (mGroupState) {
            case -1:
            case 0:
                break;
            case 1:
                // Each menu resource must contain every item looked up in its case, because
                // findItem returns null for a missing id and the next call would then fail.
                getMenuInflater().inflate(R.menu.menu_team_leader, menu);
                menu.findItem(R.id.group_manage).setOnMenuItemClickListener(this);
                menu.findItem(R.id.spokesman_manage).setOnMenuItemClickListener(this);
                menu.findItem(R.id.group_user).setOnMenuItemClickListener(this);
                break;
            case 2:
                getMenuInflater().inflate(R.menu.menu_team_group_leader, menu);
                menu.findItem(R.id.team_group).setOnMenuItemClickListener(this);
                menu.findItem(R.id.group_user).setOnMenuItemClickListener(this);
                break;
            case 3:
                getMenuInflater().inflate(R.menu.menu_team_propaganda, menu);
                menu.findItem(R.id.team_group).setOnMenuItemClickListener(this);
                menu.findItem(R.id.group_user).setOnMenuItemClickListener(this);
                break;
            case 4:
                getMenuInflater().inflate(R.menu.menu_team_member, menu);
                menu.findItem(R.id.team_group).setOnMenuItemClickListener(this);
                menu.findItem(R.id.group_user).setOnMenuItemClickListener(this);
                menu.findItem(R.id.quit).setOnMenuItemClickListener(this);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The member list gets mGroupState as the viewer's role. Every other item passes only
        // mCurrentGroupId.
        switch (item.getItemId()) {
            case R.id.group_manage:
                TeamGroupManagerActivity.groupManage(TeamDetailActivity.this, mCurrentGroupId);
                break;
            case R.id.group_user:
                TeamMemberActivity.groupUser(TeamDetailActivity.this, mCurrentGroupId + "", mGroupState);
                break;
            case R.id.spokesman_manage:
                AddGroupPropagandaActivity.addGroup(TeamDetailActivity.this, mCurrentGroupId);
                break;
            case R.id.quit:
                // Quitting runs only after the user confirms in the dialog; cancel does nothing.
                DialogUtils.showMyDialog(TeamDetailActivity.this, "确定退出战队？", "取消", "确定", new DialogUtils.DialogClickListener() {
                    @Override
                    public void submit() {
                        groupUserQuite();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.team_group:
                TeamGroupActivity.joinGroup(TeamDetailActivity.this, mCurrentGroupId);
                break;
        }
        // Returning false leaves the click unconsumed, so the activity's normal menu handling
        // still runs after the handlers above.
        return false;
    }

    /**
     * On success it toasts, posts event 198 and opens NoTeamActivity with the flags false and
     * true. This page is not finished here.
     */
    private void groupUserQuite() {
        showProgress(true);
        RetrofitCreateHelper.createApi().GroupUserQuite(AppUtils.getUserId(), AppUtils.getUserKey(), mCurrentGroupId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> result, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("你已退出该战队");
                            RxBus.get().send(198);
                            NoTeamActivity.openGroupDetail(TeamDetailActivity.this, false, true);
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }
                    }
                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * No progress dialog is shown. Any unsuccessful result shows the already-signed-in dialog,
     * whatever the server's message says.
     */
    private void groupUserSignIn() {
        RetrofitCreateHelper.createApi().GroupUserSignIn(AppUtils.getUserId(), AppUtils.getUserKey(), mCurrentGroupId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> result, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            // The count is parsed from the text that setGroupInfo wrote as a plain
                            // integer, so "12" becomes "13". The getData call that follows then
                            // replaces it with the server's count.
                            int signNum = Integer.valueOf(mSignCount.getText().toString());
                            mSignCount.setText(String.valueOf(signNum + 1));
                            DialogUtils.showSingleBtnDialog(TeamDetailActivity.this, "签到成功！\n签到奖励：水晶+5", "确定");
                            getData();
                        } else {
                            DialogUtils.showSingleBtnDialog(TeamDetailActivity.this, "今日已签到过了！", "确定");
                        }
                    }
                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the visible tab only; the other two tabs never receive it.
        mFragmentList.get(mViewpager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The listener is added here and removed in onPause, so it is attached once per resume.
        mAppLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mAppLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh works only when the app bar is fully expanded, at offset 0, so it does
        // not fight the collapse gesture.
        mRefresh.setEnabled(verticalOffset == 0);
        // The title shows once the scroll is within 60px of the app bar height minus the toolbar
        // and 70dp. For example, an 800px bar, a 150px toolbar and 70dp of 210px give 440, so the
        // title appears after 380px of scroll. The visibility checks avoid setting a value that is
        // already set.
        int endOffset = appBarLayout.getHeight() - mToolbar.getHeight() - QMUIDisplayHelper.dpToPx(70);
        int abs = Math.abs(verticalOffset);
        LogUtil.e("endOffset:" + endOffset);
        LogUtil.e("offset:" + abs);
        if (abs + 60 >= endOffset) {
            if (mTitle.getVisibility() != View.VISIBLE) {
                mTitle.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTitle.getVisibility() != View.INVISIBLE) {
                mTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_team;
    }
}
