/*
 * Shows the "my" profile tab: avatar, name, fan, homepage and follow counts, crystal balance,
 * level badge and current game, with entry points to other screens. initData fills the avatar and
 * name from the locally stored user. Every onResume then fetches the profile, and setPersonInfo
 * overwrites the views and keeps the bean for later clicks. The level seen on the last load is
 * stored under "Level" in shared preferences, and a change from 4 to 5 shows an upgrade dialog.
 * onViewClicked maps each bound view id to a screen; the team entry checks the server first.
 */
package com.tormelix.star.homeactivity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.activity.ChoseGameActivity;
import com.tormelix.star.activity.EarnCrystalActivity;
import com.tormelix.star.activity.ExchangeActivity;
import com.tormelix.star.activity.FansActivity;
import com.tormelix.star.activity.GameListActivity;
import com.tormelix.star.activity.HasGiftActivity;
import com.tormelix.star.activity.InputInviteCodeActivity;
import com.tormelix.star.activity.InviteFriendActivity;
import com.tormelix.star.activity.MyAssetActivity;
import com.tormelix.star.activity.MyEvaluateActivity;
import com.tormelix.star.activity.MyFollowActivity;
import com.tormelix.star.activity.NoTeamActivity;
import com.tormelix.star.activity.PrivilegeCenterActivity;
import com.tormelix.star.activity.ReleaseActivity;
import com.tormelix.star.activity.ReplyPostActivity1;
import com.tormelix.star.activity.SettingActivity;
import com.tormelix.star.activity.SignActivity;
import com.tormelix.star.activity.TeamDetailActivity;
import com.tormelix.star.activity.UserHomePageActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.fragment.BaseCompatFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.BaseObserverDouble;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.BaseEntityDouble;
import com.tormelix.star.model.MyFragmentInfoBean;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.CustomIdUtil;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.device.EmulatorUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment extends BaseCompatFragment {
    @BindView(R.id.head_image_)
    ImageView headImage;
    @BindView(R.id.large_head)
    CircleImageView largeHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.fans_count)
    TextView fansCount;
    @BindView(R.id.user_home)
    TextView userHome;
    @BindView(R.id.follow_count)
    TextView followCount;
    @BindView(R.id.diamond_count)
    TextView diamondCount;
    @BindView(R.id.gift_count)
    TextView giftCount;
    @BindView(R.id.tv_change_game)
    TextView tvChangeGame;
    @BindView(R.id.iv_level_pic)
    ImageView mIvLevelPic;
    @BindView(R.id.tv_user_level)
    TextView mTvUserLevel;
    @BindView(R.id.ll_user_level)
    LinearLayout mLlUserLevel;
    /**
     * Holds the last profile passed to setPersonInfo. It is null until the first successful load,
     * and the my_gift click reads its counts.
     */
    private MyFragmentInfoBean mMyFragmentInfoBean;

    @Override
    public void initData() {
        super.initData();
        // If no user is stored, the views keep their layout defaults. The server profile loaded in
        // onResume later overwrites both the avatar and the name either way.
        UserLoginBean user = SpUtils.getUser();
        if (null != user) {
            DisplayUtils.displayCommonImg(getContext(), user.getPicPath(), largeHead);
            userName.setText(user.getUserName());
        }
    }

    private void checkGroup() {
        // The progress dialog is hidden on both success and failure, so every path closes it.
        showProgressDialog(getString(R.string.loading));
        RetrofitCreateHelper.createApi().hasGroup(AppUtils.getUserId(), AppUtils.getUserKey()).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserverDouble() {
            @Override
            protected void onSuccess(BaseEntityDouble tBaseEntity, boolean isSuccess) throws Exception {
                hideProgressDialog();
                // On success, state 1 opens NoTeamActivity with true. Any other state opens
                // TeamDetailActivity with objData cast to int as the team id. A response with the
                // success flag unset opens NoTeamActivity with false.
                if (tBaseEntity.isIsSuccess()) {
                    if (tBaseEntity.getState() == 1) {
                        NoTeamActivity.openGroupDetail(getActivity(), true, false);
                    } else {
                        TeamDetailActivity.openGroupDetail(getActivity(), (int) tBaseEntity.getObjData());
                    }
                } else {
                    NoTeamActivity.openGroupDetail(getActivity(), false, false);
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                hideProgressDialog();
                // A network failure only shows a toast and opens no screen.
                ToastUtils.showToast("网络异常");
            }
        });
    }

    /**
     * @desc: 一键点赞 我的点赞消息
     */
    private void ClickMyLike() {
        // Sends the request without waiting for it; the result and any error are ignored.
        RetrofitCreateHelper.createApi().ClickMyLike(AppUtils.getUserId(), AppUtils.getUserKey()).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onFailure(Throwable e, int code) throws Exception {

            }

            @Override
            protected void onSuccess(BaseEntity<Object> tBaseEntity, boolean isSuccess) throws Exception {

            }
        });
    }

    /**
     * @desc: 一键已读 我的评论消息
     */
    private void ClickMyComment() {
        // Sends the request without waiting for it; the result and any error are ignored.
        RetrofitCreateHelper.createApi().ClickMyComment(AppUtils.getUserId(), AppUtils.getUserKey()).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onFailure(Throwable e, int code) throws Exception {

            }

            @Override
            protected void onSuccess(BaseEntity<Object> tBaseEntity, boolean isSuccess) throws Exception {

            }
        });
    }

    private void getPersonCenter() {
        // A failed request is ignored, so the views keep what initData or the previous load set.
        RetrofitCreateHelper.createApi().newPersonCenterInfo(AppUtils.getUserId(), AppUtils.getUserKey()).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<MyFragmentInfoBean>() {
            @Override
            protected void onSuccess(BaseEntity<MyFragmentInfoBean> tBaseEntity, boolean isSuccess) throws Exception {
                // Only the first entry of the returned list is shown; a null or empty list leaves
                // the screen unchanged.
                if (isSuccess) {
                    if (tBaseEntity.getObjData() != null && !tBaseEntity.getObjData().isEmpty()) {
                        setPersonInfo(tBaseEntity.getObjData().get(0));
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {

            }
        });

    }

    private void setPersonInfo(MyFragmentInfoBean myFragmentInfoBean) {
        // Kept so that the gift click can pass the current gift and card counts.
        this.mMyFragmentInfoBean = myFragmentInfoBean;
        DisplayUtils.displayCommonImg(getContext(), myFragmentInfoBean.getUserPic(), largeHead);
        DisplayUtils.displayCommonImg(getContext(), myFragmentInfoBean.getUserPic(), headImage);
        userName.setText(myFragmentInfoBean.getUserName());
        // Each count is followed by a fixed suffix; for example, 12 fans shows as "12粉丝".
        fansCount.setText(myFragmentInfoBean.getFansCount() + "粉丝");
        userHome.setText(myFragmentInfoBean.getHomePageNum() + "主页");
        followCount.setText(myFragmentInfoBean.getFocusCount() + "关注");
        // The int cast truncates toward zero, so a crystal value of 12.8 would show as 12.
        diamondCount.setText((int) myFragmentInfoBean.getCrystal() + "");
        // Levels below 6 get the first badge and background; level 5 uses level1 art and level 6
        // uses level2.
        if (myFragmentInfoBean.getLevel() < 6) {
            mIvLevelPic.setImageResource(R.drawable.user_level1);
            mLlUserLevel.setBackgroundResource(R.drawable.bg_user_level1);
        } else {
            mIvLevelPic.setImageResource(R.drawable.user_level2);
            mLlUserLevel.setBackgroundResource(R.drawable.bg_user_level2);
        }
        mTvUserLevel.setText(myFragmentInfoBean.getLevel() + "");
        // The parentheses make the two counts add before string concatenation. 3 cards and 2 gifts
        // show "5"; without them the text would be "32".
        giftCount.setText("" + (myFragmentInfoBean.getCardCount() + myFragmentInfoBean.getGiftCount()));
        // The dialog appears only when the stored level is 4 and the new level is 5. A fresh
        // install already at level 5 reads the default 0 and gets no dialog.
        if (SpUtils.getInt(getActivity(), "Level", 0) == 4 && myFragmentInfoBean.getLevel() == 5) {
            DialogUtils.showMyDialog(getContext(), "恭喜你已经升级为二等兵（5级），可以发布帖子啦，快去试试！", "稍后再发", "现在发布", new DialogUtils.DialogClickListener() {
                @Override
                public void submit() {
                    Intent intent = new Intent(getContext(), ReleaseActivity.class);
                    startActivity(intent);
                    // Plays the a5 animation for the incoming screen and none for the outgoing
                    // one.
                    getActivity().overridePendingTransition(R.anim.a5, 0);
                }

                @Override
                public void cancel() {

                }
            });
        }
        // Stored after the comparison above, so the next resume compares against 5 and the dialog
        // does not repeat.
        SpUtils.putInt(getActivity(), "Level", myFragmentInfoBean.getLevel());
        // Only the first game in the list is shown. A null or empty list, or a game id of 0, shows
        // the prompt to choose a game.
        if (myFragmentInfoBean.getMyGameList() != null && !myFragmentInfoBean.getMyGameList().isEmpty()) {
            MyFragmentInfoBean.MyGameListBean myGame = myFragmentInfoBean.getMyGameList().get(0);
            if (myGame.getGameId() != 0) {
                tvChangeGame.setText("当前在玩：" + myGame.getGameName());
            } else {
                tvChangeGame.setText("选择游戏");
            }
        } else {
            tvChangeGame.setText("选择游戏");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initUI(View root, Bundle savedInstanceState) {

    }

    /**
     * Every id listed here must exist in fragment_my for the binding to find it. user_name and
     * large_head share one case.
     */
    @OnClick({R.id.large_head, R.id.user_name, R.id.my_gift, R.id.get_card, R.id.my_diamond, R.id.get_gift,
            R.id.mall, R.id.tv_earn_crystal, R.id.tv_input_invite_code, R.id.tv_invite_friend, R.id.my_sign,
            R.id.game_list, R.id.my_comment, R.id.group, R.id.setting, R.id.fans_count, R.id.user_home,
            R.id.follow_count, R.id.tv_change_game, R.id.ll_user_level})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_level:
                IntentActivity.intent(getActivity(), PrivilegeCenterActivity.class, false);
                break;
            case R.id.my_diamond: //我的水晶
                IntentActivity.intent(getActivity(), MyAssetActivity.class, false);
                break;
            case R.id.user_name:
            case R.id.large_head:
                IntentActivity.intent(getActivity(), ReplyPostActivity1.class, false);
                break;
            case R.id.fans_count:   //我的粉丝
                // Integer.valueOf requires the stored user id to be a decimal string; otherwise it
                // throws NumberFormatException. The same applies to the parseInt and valueOf calls
                // below.
                FansActivity.openFans(getActivity(), Integer.valueOf(AppUtils.getUserId()));
                break;
            case R.id.group:    //我的战队
                checkGroup();
                break;
            case R.id.user_home:    //个人主页
                UserHomePageActivity.openUserHomePage(getActivity(), Integer.parseInt(AppUtils.getUserId()));
                break;
            case R.id.follow_count: //我的关注
                MyFollowActivity.openFollow(getActivity(), Integer.valueOf(AppUtils.getUserId()));
                break;
            case R.id.my_sign:  //我的签到
                IntentActivity.intent(getActivity(), SignActivity.class, false);
                break;
            case R.id.my_gift:   //我的礼物
                // Uses the counts from the last profile load; before the first load it opens with 0.
                if (mMyFragmentInfoBean != null) {
                    HasGiftActivity.openHasGift(getActivity(), mMyFragmentInfoBean.getGiftCount(), mMyFragmentInfoBean.getCardCount());
                } else {
                    HasGiftActivity.openHasGift(getActivity(), 0, 0);
                }
                break;
            case R.id.get_gift:  //礼品兑换
                IntentActivity.intent(getActivity(), ExchangeActivity.class, false);
                break;
            case R.id.my_comment:    //我的评价
                IntentActivity.intent(getActivity(), MyEvaluateActivity.class, false);
                break;
            case R.id.game_list: //游戏库
                IntentActivity.intent(getActivity(), GameListActivity.class, false);
                break;
            case R.id.setting:   //设置中心
                IntentActivity.intent(getActivity(), SettingActivity.class, false);
                break;
            case R.id.tv_change_game://切换游戏
                Intent intent = new Intent(getContext(), ChoseGameActivity.class);
                // Sets the ISFROMHOME extra to true and starts the chooser for a result with
                // REQUESTCODE through the host activity.
                intent.putExtra(ChoseGameActivity.ISFROMHOME, true);
                IntentActivity.startActivityForResult(getActivity(), intent, ChoseGameActivity.REQUESTCODE, false);
                break;
            case R.id.tv_earn_crystal:  //赚取水晶
                IntentActivity.intent(getActivity(), EarnCrystalActivity.class, false);
                break;
            case R.id.tv_invite_friend: //邀请好友
                IntentActivity.intent(getActivity(), InviteFriendActivity.class, false);
                break;
            case R.id.tv_input_invite_code: //输入邀请码
                IntentActivity.intent(getActivity(), InputInviteCodeActivity.class, false);
                break;
            default:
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
        // The profile is refetched on every resume, so counts changed in a screen opened from here
        // show on return.
        getPersonCenter();
        getDeviceData();
    }


    private void getDeviceData() {
        // Gathers the root check, the canVibrator result (logged as IsEmulator) and the device id.
        // The values are passed only to LogUtil.e, and no view or field changes.
        String isRoot = String.valueOf(EmulatorUtil.checkForRoot());
        String isEmulator = String.valueOf(EmulatorUtil.canVibrator(getContext()));
        String DeviceId = AppUtils.getDeviceId(getContext());
        LogUtil.e("IsRoot:" + isRoot + "---" + "IsEmulator:" + isEmulator + "---" + "DeviceId:" + DeviceId);
        LogUtil.e(CustomIdUtil.readId(getContext()));
    }
}
