package com.tormelix.star.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.activity.AgentWebActivity;
import com.tormelix.star.activity.ChoseGameActivity;
import com.tormelix.star.activity.DynamicDetailActivity;
import com.tormelix.star.activity.InputInviteCodeActivity;
import com.tormelix.star.activity.InviteFriendActivity;
import com.tormelix.star.activity.LoginActivity;
import com.tormelix.star.activity.MessageActivity;
import com.tormelix.star.activity.PKActivity;
import com.tormelix.star.activity.PostCommentDetailActivity;
import com.tormelix.star.activity.PostDetailActivityNew;
import com.tormelix.star.activity.ReleaseActivity;
import com.tormelix.star.activity.SignActivity;
import com.tormelix.star.activity.TaskDetailActivity;
import com.tormelix.star.activity.TopicActivity;
import com.tormelix.star.activity.UserHomePageActivity;
import com.tormelix.star.activity.VoteActivity;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.statusbar.QMUIStatusBarHelper;
import com.tormelix.star.base.statusbar.StatusBarCompat;
import com.tormelix.star.gameinformation.ui.CommentDetailActivity;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.homeactivity.fragment.HomeFragment;
import com.tormelix.star.homeactivity.fragment.MessageFragment;
import com.tormelix.star.homeactivity.fragment.MyFragment;
import com.tormelix.star.homeactivity.fragment.TeamFragment;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.FirstPopBean;
import com.tormelix.star.model.MessageBean;
import com.tormelix.star.model.MyFragmentInfoBean;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.GlideCache.GlideImageLoader;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.widgets.bottombar.BottomBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the bottom-bar tabs. Positions 0, 1, 3 and 4 each map to a fragment. Position 2 is not a
 * tab: it opens the release screen.
 */
public class HomeActivity extends BaseActivity {
    private Intent intent;
    private HomeFragment homeFragment;
    private TeamFragment teamFragment;
    private MessageFragment messageFragment;
    private MyFragment myFragment;
    @BindView(R.id.bbl)
    BottomBarLayout bbl;
    private Banner mBanner;
    private UserLoginBean bean;

    // 退出提示Toast
    private Toast toast;

    @Override
    protected void initData() {
        AppUtils.setNavigationBarStatusBarTranslucent(HomeActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏字体颜色为黑色
            QMUIStatusBarHelper.setStatusBarLightMode(HomeActivity.this);
        } else {
            //其他Android版本处理代码
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#BFBFBF"));
        }
        // Swipe-back is turned off here, and page duration tracking is switched off on the next
        // line; onResume and onPause report the session manually.
        setSwipeBackEnable(false);
        //关闭页面自动计时统计
        MobclickAgent.openActivityDurationTrack(false);
        // Position 2 puts the bar back on the previous tab, because no fragment exists for it.
        // Every other position switches fragments. The reselect check below runs after the switch.
        bbl.setOnItemSelectedListener((bottomBarItem, previousPosition, currentPosition) -> {
            if (currentPosition == 2) {
                bbl.updateTab(previousPosition);
                release();
            } else {
                setTabSelection(currentPosition);
            }
            // Tapping the tab that is already selected refreshes its content. Tab 4 has no
            // refresh.
            if (previousPosition == currentPosition) {
                if (previousPosition == 0) {
                    if (homeFragment != null) {
                        homeFragment.refresh();
                    }
                } else if (previousPosition == 1) {
                    if (teamFragment != null) {
                        teamFragment.refreshData();
                    }
                } else if (previousPosition == 3) {
                    if (messageFragment != null) {
                        messageFragment.refreshData();
                    }
                }
            }
        });
        // Kept so the launch extras can be routed later. That happens only from getPopData's
        // success callback, not here.
        intent = getIntent();
        getPopData();
        // The popup request has already been sent when this check fails and login opens.
        bean = SpUtils.getUser();
        if (bean == null) {
            ToastUtils.showToast("登陆已过期，请重新登陆");
            IntentActivity.intent(this, LoginActivity.class, true);
        }
    }

    /**
     * 跳转指定节点页面
     */
    public static void appointFragment(Activity activity, int pageType) {
        Intent intent = new Intent(activity,HomeActivity.class);
        intent.putExtra("PageType",pageType);
        IntentActivity.intentBase(activity,intent, false);
    }

    private void release() {
        startActivity(new Intent(this, ReleaseActivity.class));
        // Release slides in with a5. This activity gets no exit animation.
        overridePendingTransition(R.anim.a5, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent on a running instance is routed straight away, without waiting for the
        // popup request.
        super.onNewIntent(intent);
        getIntentData(intent);
    }

    /**
     * ReleaseStatus is handled on its own. After it, only one of PageType, ShareType or PushType
     * is routed, in that order of precedence.
     */
    private void getIntentData(Intent intent) {
        int ReleaseStatus = intent.getIntExtra("ReleaseStatus",0);
        if (ReleaseStatus!=0){
            Intent intent1 = new Intent(this, UserHomePageActivity.class);
            intent1.putExtra("ReleaseStatus",ReleaseStatus);
            // The user id must parse as an integer.
            intent1.putExtra("otherUserId", Integer.valueOf(AppUtils.getUserId()));
            IntentActivity.intentBase(this,intent1, false);
        }
        String shareType = intent.getStringExtra("ShareType");
        String pushType = intent.getStringExtra("PushType");
        String pageId;
        // -1 means the extra is absent.
        int pageType = intent.getIntExtra("PageType",-1);
        if (pageType!=-1){
            if (pageType==1){
                // Clicking the bar item goes through the selection listener, so the bar and the
                // shown fragment stay in step.
                bbl.getBottomItem(0).callOnClick();
                if (homeFragment!=null){
                    homeFragment.choosePage();
                }
            }else if (pageType==2){
                bbl.getBottomItem(1).callOnClick();
            }
        } else if (!TextUtils.isEmpty(shareType)) {
            // ShareType "1" needs both PostType and PostId. PostType 1 opens a post, 2 a PK, 3 a
            // vote. Other values do nothing.
            if (shareType.equals(String.valueOf(1))) {
                String postType = intent.getStringExtra("PostType");
                String postId = intent.getStringExtra("PostId");
                if (!TextUtils.isEmpty(postType) && !TextUtils.isEmpty(postId)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (postType.equals("1")) {
                        PostDetailActivityNew.openPostDetail(this, postId);
                    } else if (postType.equals("2")) {
                        PKActivity.joinPK(this, postId);
                    } else if (postType.equals("3")) {
                        VoteActivity.joinVote(this, postId);
                    }
                }


            } else if (shareType.equals(String.valueOf(2))) {
                // ShareType "2" needs all three extras. The URL is passed through formatUrl_
                // first.
                String matchType = intent.getStringExtra("MatchType");
                pageId = intent.getStringExtra("MatchId");
                String url = intent.getStringExtra("MatchUrl");
                if (!TextUtils.isEmpty(matchType) && !TextUtils.isEmpty(pageId) && !TextUtils.isEmpty(url)) {
                    AgentWebActivity.openAgentWeb(this, StringUtils.formatUrl_(url), true, matchType, pageId);
                }
            }
        } else if (!TextUtils.isEmpty(pushType)) {
            // PushType 1 and 2 lead to the same targets, but Type "2" and "3" are swapped between
            // them. In 1, "2" is a post comment and "3" a game comment. In 2, it is the reverse.
            if (pushType.equals("1")) {
                String type = intent.getStringExtra("Type");
                // A Type extra is required. Unknown Type values do nothing.
                switch (type) {
                    case "1":
                        openPost(intent.getStringExtra("ArticleType"), intent.getStringExtra("PageId"));
                        break;
                    case "2":
                        PostCommentDetailActivity.openPostCommentDetail(this, intent.getStringExtra("PageId"), intent.getStringExtra("ChildPageId"));
                        break;
                    case "3":
                        CommentDetailActivity.openCommentDetail(this, intent.getStringExtra("PageId"));
                        break;
                    case "4":
                        DynamicDetailActivity.openDynamicDetail(this, 1, 1, intent.getStringExtra("PageId"), false);
                        break;
                }
            } else if (pushType.equals("2")) {
                String type = intent.getStringExtra("Type");
                switch (type) {
                    case "1":
                        openPost(intent.getStringExtra("ArticleType"), intent.getStringExtra("PageId"));
                        break;
                    case "2":
                        CommentDetailActivity.openCommentDetail(this, intent.getStringExtra("PageId"));
                        break;
                    case "3":
                        PostCommentDetailActivity.openPostCommentDetail(this, intent.getStringExtra("PageId"), intent.getStringExtra("ChildPageId"));
                        break;
                    case "4":
                        DynamicDetailActivity.openDynamicDetail(this, 1, 1, intent.getStringExtra("PageId"), false);
                        break;
                }
            } else if (pushType.equals("3")) {
                // PushType 3 and 4 use Target as the id. PushType 5 uses Target directly as the
                // URL, without formatUrl_.
                GameDetailActivity.openGameDetail(this, intent.getStringExtra("Target"));
            } else if (pushType.equals("4")) {
                openPost(intent.getStringExtra("ArticleType"), intent.getStringExtra("Target"));
            } else if (pushType.equals("5")) {
                AgentWebActivity.openAgentWeb(this, intent.getStringExtra("Target"), true, intent.getStringExtra("MatchType"), intent.getStringExtra("MatchId"));
            } else if (pushType.equals("6")) {
                // Type "3" selects the messages tab at index 3. Types "1" and "2" open the chat
                // for GroupTeamId.
                String type = intent.getStringExtra("Type");
                if (type.equals("3")) {
                    bbl.getBottomItem(3).callOnClick();
                } else if (type.equals("1")) {
                    MessageActivity.openMessage(this, type, intent.getStringExtra("GroupTeamId"), "");
                } else if (type.equals("2")) {
                    MessageActivity.openMessage(this, type, intent.getStringExtra("GroupTeamId"), "");
                }
            }
        }

    }

    /**
     * Same mapping as the popup's MatchType: 1 is PK, 2 is vote, 3 to 7 are post detail. Any other
     * value opens nothing. articleType must parse as an integer.
     */
    private void openPost(String articleType, String pageId) {
        int type = Integer.valueOf(articleType);
        switch (type) {
            case 1:
                PKActivity.joinPK(this, pageId);
                break;
            case 2:
                VoteActivity.joinVote(this, pageId);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                PostDetailActivityNew.openPostDetail(this, pageId);
                break;
        }
    }

    /**
     * On success, the popup is shown if non-empty, then the launch intent is routed, the
     * person-centre info is fetched and the update check runs. On failure, only the update check
     * runs.
     */
    private void getPopData() {
        RetrofitCreateHelper.createApi().firstPop(AppUtils.getUserId(), AppUtils.getUserKey(), 2)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<FirstPopBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<FirstPopBean> baseEntity, boolean isTrue) throws Exception {
                        if (isTrue && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            showAdDialog(baseEntity.getObjData());
                        }
                        getIntentData(intent);
                        getPersonCenter();
                        AppUtils.update(HomeActivity.this, false);
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        AppUtils.update(HomeActivity.this, false);
                    }
                });
    }

    private void getPersonCenter() {
        RetrofitCreateHelper.createApi().newPersonCenterInfo(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<MyFragmentInfoBean>() {
            @Override
            protected void onSuccess(BaseEntity<MyFragmentInfoBean> baseEntity, boolean isTrue) throws Exception {
                // Only the first entry's level is stored.
                if (isTrue && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                    SpUtils.putInt(HomeActivity.this, "Level", baseEntity.getObjData().get(0).getLevel());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
            }
        });
    }

    /**
     * 封禁框弹框
     */
    private void showDialog() {
        DialogUtils.showLogoutDialog(HomeActivity.this, "你的账号在其他设备进行了登录，如非本人操作，建议联系微信客服“example_service”咨询详细或冻结账号。", "联系客服", "重新登录", new DialogUtils.DialogClickListener() {
            @Override
            public void cancel() {
                StringUtils.copy(HomeActivity.this, "example_service");
                ToastUtils.showToast("已复制example_service");
                AppUtils.openApp(HomeActivity.this, "com.tencent.mm");
            }

            @Override
            public void submit() {
                SpUtils.remove(HomeActivity.this, "IsPush");
                MobclickAgent.onProfileSignOff();
                IntentActivity.intent(HomeActivity.this, LoginActivity.class, true);
            }
        });
    }

    /**
     * One banner page is made per entry, in list order, so the click position indexes adPic
     * directly.
     */
    private void showAdDialog(List<FirstPopBean> adPic) {
        AlertDialog dialog = new AlertDialog.Builder(HomeActivity.this, R.style.trans_dialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_main_ad, null);
        mBanner = view.findViewById(R.id.ad_banner);
        //关闭对话框
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //关闭AlertDialog
                dialog.dismiss();
            }
        });

        dialog.setView(view);
        // A touch outside does not dismiss the popup. The close button or the back key still do.
        dialog.setCanceledOnTouchOutside(false);
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载
        mBanner.setImageLoader(new GlideImageLoader());
        // 设置banner动画
        mBanner.setBannerAnimation(Transformer.Stack);
        // 设置轮播
        mBanner.isAutoPlay(true);
        // 设置轮播间隔
        mBanner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.setOnBannerListener(position -> {
            if (adPic != null && adPic.size() > position) {
                // PopType 2 picks an in-app target by PopPara "1" to "6". PopType 1 treats PopPara
                // as a web URL. Other types do nothing.
                if (adPic.get(position).getPopType() == 2) {
                    if (adPic.get(position).getPopPara().equals("1")) {
                        IntentActivity.intent(this, SignActivity.class, false);
                    } else if (adPic.get(position).getPopPara().equals("2")) {
                        // Same mapping as openPost, plus 10 for a topic.
                        switch (adPic.get(position).getMatchType()) {
                            case 1:
                                PKActivity.joinPK(this, adPic.get(position).getActivityId() + "");
                                break;
                            case 2:
                                VoteActivity.joinVote(this, adPic.get(position).getActivityId() + "");
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                PostDetailActivityNew.openPostDetail(this, adPic.get(position).getActivityId() + "");
                                break;
                            case 10:
                                TopicActivity.openTopic(this, adPic.get(position).getActivityId() + "");
                                break;
                        }
                    } else if (adPic.get(position).getPopPara().equals("3")) {
                        IntentActivity.intent(this, InviteFriendActivity.class, false);
                    } else if (adPic.get(position).getPopPara().equals("4")) {
                        IntentActivity.intent(this, InputInviteCodeActivity.class, false);
                    } else if (adPic.get(position).getPopPara().equals("5")) {
                        TaskDetailActivity.enterTaskDetail(this, adPic.get(position).getActivityId() + "");
                    } else if (adPic.get(position).getPopPara().equals("6")) {
                        GameDetailActivity.openGameDetail(this, adPic.get(position).getActivityId() + "");
                    }
                } else if (adPic.get(position).getPopType() == 1) {
                    AgentWebActivity.openAgentWeb(this, adPic.get(position).getPopPara(), true, adPic.get(position).getMatchType() + "", adPic.get(position).getActivityId() + "");
                }
            }
        });
        List<String> picUrl = new ArrayList<>();
        for (int i = 0; i < adPic.size(); i++) {
            picUrl.add(adPic.get(i).getPopPic());
        }
        mBanner.setImages(picUrl);
        mBanner.start();
        dialog.show();
    }

    /**
     * All fragments are hidden first, then the chosen one is added the first time or shown again
     * later. Fragments stay alive, so each tab keeps its state. For index 2 or any unknown index,
     * everything stays hidden.
     */
    private void setTabSelection(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (teamFragment == null) {
                    teamFragment = new TeamFragment();
                    transaction.add(R.id.fl_content, teamFragment);
                } else {
                    transaction.show(teamFragment);
                }
                break;
            case 3:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.fl_content, messageFragment);
                } else {
                    transaction.show(messageFragment);
                }
                break;
            case 4:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.fl_content, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        // Allowing state loss lets this run from onResume or callbacks after state is saved
        // without throwing.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (teamFragment != null) {
            transaction.hide(teamFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    //连按两次返回键退出此应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back on any other tab returns to tab 0. On tab 0, the first press shows the toast. A
        // second press while that toast is still attached ends the process.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (bbl.getCurrentItem() != 0) {
                    bbl.getBottomItem(0).callOnClick();
                } else {
                    if (toast == null) {
                        toast = Toast.makeText(getApplicationContext(), "确定退出？", Toast.LENGTH_SHORT);
                        toast.show();
                    } else if (toast.getView().getParent() == null) {
                        toast.show();
                    } else {
                        // 通知友盟统计后结束进程
                        MobclickAgent.onKillProcess(this);
                        // The analytics are flushed first, then the whole process exits, not just
                        // this activity.
                        System.exit(0);
                    }
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);

        }
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.layout_main_;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RxBus receives 177 and tab 0 is selected before the result is forwarded to homeFragment.
        if (requestCode == ChoseGameActivity.REQUESTCODE && resultCode == ChoseGameActivity.RESULTCODE) {
            RxBus.get().send(177);
            bbl.getBottomItem(0).callOnClick();
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Type 0 entries are the official message. Its flag follows the last Type 0 entry: 1 when its
     * id differs from the saved MessageId. Other entries add up their counts. Counts of 2 and 3
     * give a badge of 5. Zero counts with a new official message give only a dot.
     */
    private void getGroupMessage() {
        RetrofitCreateHelper.createApi().GroupMessageCount(AppUtils.getUserId(), AppUtils.getUserKey()).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<MessageBean>() {
            @Override
            protected void onSuccess(BaseEntity<MessageBean> baseEntity, boolean isTrue) throws Exception {
                if (isTrue) {
                    List<MessageBean> list = baseEntity.getObjData();
                    int unreadCount = 0;
                    int hasNewOfficialMessage = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getType() == 0) {
                            if (SpUtils.getString(HomeActivity.this, "MessageId", "").equals(list.get(i).getMessageId())) {
                                hasNewOfficialMessage = 0;
                            } else {
                                hasNewOfficialMessage = 1;

                            }
                        } else {
                            unreadCount += list.get(i).getCount();
                        }
                    }
                    LogUtil.e("officialCount = " + hasNewOfficialMessage);
                    if (unreadCount == 0 && hasNewOfficialMessage == 1) {
                        bbl.showNotify(3);
                    } else {
                        bbl.setUnread(3, unreadCount);
                    }
                } else if (baseEntity.getState() == 1) {
                    showDialog();
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData selects no tab, so the first resume is what creates the initial fragment. Later
        // resumes show the same tab again.
        if (bbl != null) {
            setTabSelection(bbl.getCurrentItem());
        }
        MobclickAgent.onResume(this);
        // The message badge is refreshed on every resume.
        getGroupMessage();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
