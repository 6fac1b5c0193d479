/*
 * Shows one article with its author, body and paged comment list, and lets the viewer like,
 * follow, tip, share and comment on it. initData puts a header view above the comments and fires
 * the article request and the first comment page request side by side. setTopData then fills the
 * header and keeps the loaded bean, author id and group id in fields, which the later like,
 * follow, tip and comment calls depend on. The post body is a video, a picture pager or HTML,
 * picked by content type. The lifecycle and key callbacks manage the video player, and
 * onActivityResult copies changes made on the comment detail screen back into the list.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.sharesdk.ShareContent;
import com.tormelix.star.R;
import com.tormelix.star.adapter.LookMoreAdapter_;
import com.tormelix.star.adapter.PostDetailCommentNewAdapter;
import com.tormelix.star.adapter.PostDetailCommentReplyAdapter;
import com.tormelix.star.adapter.PostDetailPicAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.base.statusbar.QMUIDisplayHelper;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.DiamondListBean;
import com.tormelix.star.model.PostDetailCommentBean;
import com.tormelix.star.model.PostDetailNewBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.ShareUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.RTextView;
import com.tormelix.star.view.WrapContentHeightVP;
import com.tormelix.star.view.webview.AdvancedWebView;
import com.tormelix.star.widgets.MyListView;
import com.tormelix.star.widgets.videoplayer.MyVideoPlayer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class PostDetailActivityNew extends ToolBarActivity implements View.OnClickListener {

    /**
     * Intent extra key for the article id. openPostDetail writes it and initData reads it back.
     */
    public static final String ARTICLEID = "ArticleId";

    @BindView(R.id.edt_reply)
    EditText mEdtReply;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TextView mTvTitle, mTvVideoContent, mTvPublishName, mTvPublishTeam;
    private TextView mTvZanNum, mTvCommentCount, mTvShareCount, mTvHotCommentTitle, mTvAllComment, mTvEmpty;
    private TextView mTvUserLevel;
    private ImageView mIvLevelPic, mIvUserPic;
    private LinearLayout mLlTeamUserLevel;
    private PostDetailNewBean mPostDetailNewBean;
    private OrientationUtils mOrientationUtils;
    private MyVideoPlayer mVideoPlayer;
    private AdvancedWebView mWebView;
    private WrapContentHeightVP mVpPic;
    private TextView picture_title;
    private RTextView mTvFollow;
    private boolean isPlay;
    private boolean isPause;
    private PostDetailCommentNewAdapter mAdapter;
    /**
     * Comment page number, starting at 1. getCommentData replaces the list on page 1 and appends
     * on any later page. Load-more raises it before a request, and a failed load-more lowers it
     * again.
     */
    private int mPageIndex = 1;
    private String mArticleId, articleUserId;
    private String shareContent;
    private TextView mTvRewardCount;
    /**
     * Tip amount picked in the reward dialog. showReward resets it to 0, each tier click sets it,
     * and the balance check and giveReward both read it.
     */
    private int mReward;
    /**
     * Group id of the post's author, copied in setTopData. The team link and the tip request both
     * use it.
     */
    private int mGroupId;
    private RecyclerView listView;//更多
    private RelativeLayout rl_vp;
    private TextView allLook;
    private LinearLayout ll_game;
    private RoundedImageView gamePic;
    private TextView gameName;

    //高亮显示的必要引用
    private HighLight mHighLight;
    /**
     * SharedPreferences key that records whether the swipe guide over the picture pager has been
     * shown.
     */
    private static String Guide_Left_Right = "guide_left_right";
    private static String Guide_Scroll = "guide_scroll";

    /**
     * Puts the article id into the intent under ARTICLEID and starts the activity through the
     * shared IntentActivity helper. The "more posts" list uses it to open another article in a new
     * instance of this same screen.
     */
    public static void openPostDetail(Activity context, String articleId){
        Intent intent = new Intent(context, PostDetailActivityNew.class);
        intent.putExtra(ARTICLEID, articleId);
        IntentActivity.intentBase(context, intent, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_post_detail_new;
    }

    @Override
    public String setupToolBarTitle() {
        return "帖子详情";
    }

    @Override
    protected void initData() {
        super.initData();
        mArticleId = getIntent().getStringExtra(ARTICLEID);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PostDetailCommentNewAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The header is inflated by hand instead of through ButterKnife, because its views belong
        // to the adapter's header and not to the activity layout.
        View headView = initHeadView();
        mAdapter.setHeaderView(headView);
        getData();
        getCommentData();
        OnRequestLoading();

        // The adapter position is passed on to the comment detail screen. That screen hands it
        // back in onActivityResult so the same row can be updated there.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostDetailCommentBean bean = mAdapter.getItem(position);
            PostCommentDetailActivity.openPostCommentDetail(this, position, mArticleId, bean.getCommentId());
            // Disables the tapped row view, as the helper's name suggests, so repeated taps are
            // less likely to open the detail screen twice.
            AppUtils.disabledView(view);
        });

        // Moves to the next page before requesting it. If the request fails, getCommentData steps
        // the index back, so the next load-more asks for the same page again.
        mAdapter.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getCommentData();
        }, mRecyclerView);

        // Like on a comment is optimistic. The bean flag and count change at once and the request
        // runs in the background, and a failed request only shows a toast. The row is refreshed at
        // position + 1 because the header view set above takes the adapter's first row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_zan_num){
                PostDetailCommentBean bean = mAdapter.getItem(position);
                if (!bean.isIsDoLike()){
                    addLike(bean.getCommentId());
                    bean.setIsDoLike(true);
                    bean.setLikeCount(bean.getLikeCount() + 1);
                    mAdapter.notifyItemChanged(position + 1, bean);
                }else {
                    delLike(bean.getCommentId());
                    bean.setIsDoLike(false);
                    bean.setLikeCount(bean.getLikeCount() - 1);
                    mAdapter.notifyItemChanged(position + 1, bean);
                }
            }
        });

        // When scrolling stops, the "more posts" list in the header becomes focusable again.
        // onTouchEvent does the same on finger-up. Before setTopData runs the list may still be
        // null, which is why the null check is there.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    if (null == listView){
                        return;
                    }
                    LogUtil.e("滑动停止");
                    listView.setFocusable(true);
                    listView.setFocusableInTouchMode(true);

                }
            }
        });

    }

    // 获取评论列表
    private void getCommentData() {
        // Asks for the page given by mPageIndex. A full page is taken to be 20 items. For example,
        // if page 3 returns 7 comments they are appended and loadMoreEnd(true) stops further
        // paging.
        RetrofitCreateHelper.createApi()
                .userArticleCommentList(AppUtils.getUserId(), AppUtils.getUserKey(), mArticleId, mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PostDetailCommentBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PostDetailCommentBean> t, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            mTvAllComment.setVisibility(View.VISIBLE);
                            mTvEmpty.setVisibility(View.GONE);
                            // Page 1 replaces the data, which is why release() resets mPageIndex
                            // to 1 before reloading after a new comment.
                            if (mPageIndex == 1)
                                mAdapter.setNewData(t.getObjData());
                            else
                                mAdapter.addData(t.getObjData());
                            mAdapter.loadMoreComplete();
                            if (t.getObjData().size() < 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // A non-success response hides the "all comments" label and shows the
                            // base class's no-data state with a message.
                            mTvAllComment.setVisibility(View.GONE);
                            OnNoData("暂无数据");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // A failure on a later page keeps the loaded comments and marks only the
                        // load-more footer as failed. A failure on page 1 switches the whole
                        // screen to the no-connection state.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                            mAdapter.loadMoreFail();
                        } else {
                            OnNoConnect();
                        }
                    }
                });
    }

    // 点赞评论
    private void addLike(String CommentId) {
        // Sends the like for one comment. The caller has already updated the bean and the row, and
        // this call does not change them again. Only the server's message (on a non-success reply)
        // or a network toast is shown.
        RetrofitCreateHelper.createApi()
                .addCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), mArticleId, CommentId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>(){
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (!isSuccess) {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    // 取消点赞评论
    private void delLike(String CommentId) {
        // Counterpart of addLike for removing a like. The list state is likewise updated by the
        // caller before the request is sent.
        RetrofitCreateHelper.createApi()
                .delCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), mArticleId, CommentId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>(){
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (!isSuccess) {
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
    public void onClick(View v) {
        // One listener serves the header views wired in initHeadView and the four tier views of
        // the reward dialog.
        switch (v.getId()){
            case R.id.iv_user_pic:
                UserHomePageActivity.openUserHomePage(this, mPostDetailNewBean.getUserId());
                break;
            case R.id.ll_game://打开游戏详情
                // A game id of 0 means the post has no linked game, matching the check in
                // setTopData that hides the game row.
                if(mPostDetailNewBean.getGameId() != 0)
                GameDetailActivity.openGameDetail(this, mPostDetailNewBean.getGameId()+"");
                break;
            case R.id.rl_check1:
                // Each tier sets the amount first, because getCurrentCrystal's callback reads
                // mReward when it decides which dialog to show.
                mReward = 10;
                getCurrentCrystal();
                break;
            case R.id.rl_check2:
                mReward = 60;
                getCurrentCrystal();
                break;
            case R.id.rl_check3:
                mReward = 100;
                getCurrentCrystal();
                break;
            case R.id.rl_check4:
                mReward = 600;
                getCurrentCrystal();
                break;
            case R.id.tv_follow:
                if (mPostDetailNewBean == null) {
                    return;
                }
                // Whether to follow or unfollow depends on the bean's isFocus flag. follow() and
                // cancelFollow() update that flag on success, so the next tap takes the other
                // branch.
                if (mPostDetailNewBean.getIsFocus() == 1) {
                    cancelFollow();
                } else {
                    follow();
                }
                break;
            case R.id.tv_reward_count:
                showReward();
                break;
            case R.id.tv_share_count:
                // The share text is the post title, which setTopData stores in the shareContent
                // field. The share page address is built from the current user id and the article
                // id.
                ShareContent shareContent = new ShareContent("星球-顶级战队带你玩转手游",
                                            this.shareContent,
                                            "https://share.example/h5/xyshare/detail.html?UserId=" +AppUtils.getUserId()+"&ArticleId=" + mArticleId,
                                            "");
                ShareUtils.newInstance(this).showShare(shareContent, mArticleId);
                break;
            case R.id.tv_zan_num:
                // Flips the post's like flag locally before the request. like() and
                // delUserArticleLike() then change the displayed count and icon.
                if (mPostDetailNewBean.isIsDoLike()){
                    mPostDetailNewBean.setIsDoLike(false);
                    delUserArticleLike();
                } else {
                    mPostDetailNewBean.setIsDoLike(true);
                    like();
                }
                break;
            default:
                break;
        }
    }

    //点击打赏，获取余额，余额不足，则提示余额不足
    private void getCurrentCrystal() {
        // Fetches the wallet and uses the normal crystal value of its first entry as the balance.
        // An empty or non-success reply only shows the server message.
        RetrofitCreateHelper.createApi().CrystalDetailList(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<DiamondListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<DiamondListBean> t, boolean isSuccess) throws Exception {
                        OnRequestSuccess();
                        if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()){//首先获取当前水晶值
                            double currentCrystal = t.getObjData().get(0).getNormalCrystal();
                            // The int tip is compared with the double balance. For example, a tip
                            // of 60 against 45.5 opens the shortfall dialog, whose confirm button
                            // goes to EarnCrystalActivity. A tip of 60 against 100.0 opens the
                            // confirmation, whose confirm button calls giveReward.
                            if (mReward > currentCrystal){ //水晶不足，弹窗
                                DialogUtils.showCustomDialog(PostDetailActivityNew.this, "水晶不足", String.format(Locale.CHINA,"当前拥有%.3f水晶", t.getObjData().get(0).getNormalCrystal()), "暂不打赏", "赚取水晶", new DialogUtils.DialogClickListener() {
                                    @Override
                                    public void submit() {
                                        IntentActivity.intent(PostDetailActivityNew.this, EarnCrystalActivity.class, false);
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                            } else {//显示打赏提示对话框

                                DialogUtils.showCustomDialog(PostDetailActivityNew.this,
                                        String.format(Locale.CHINA,"确定打赏楼主%d水晶", mReward),
                                        String.format(Locale.CHINA,"当前拥有%.3f水晶", t.getObjData().get(0).getNormalCrystal()),"取消", "打赏", new DialogUtils.DialogClickListener() {
                                            @Override
                                            public void submit() {
                                                giveReward(); //发送打赏请求
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                            }
                        } else {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        OnNoConnect();
                    }
                });
    }

    /**
     * Sends the tip for mReward crystals to the author. It uses articleUserId and mGroupId, which
     * setTopData fills from the loaded post.
     */
    private void giveReward(){  //打赏
        RetrofitCreateHelper.createApi()
                .giveReward(AppUtils.getUserId(), AppUtils.getUserKey(), mArticleId, articleUserId, mGroupId, mReward)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            ToastUtils.showToast("打赏成功");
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

    //显示打赏交互layout
    private void showReward() {
        // The amount is reset to 0 each time the dialog opens. Only one of the tier clicks below
        // sets a real amount.
        mReward = 0;
        // The tier views of the inflated dialog use this activity as their click listener, so
        // their clicks arrive in onClick with the rl_check ids.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.trans_dialog);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_crystal_reward, null);
        view.findViewById(R.id.rl_check1).setOnClickListener(this);
        view.findViewById(R.id.rl_check2).setOnClickListener(this);
        view.findViewById(R.id.rl_check3).setOnClickListener(this);
        view.findViewById(R.id.rl_check4).setOnClickListener(this);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // 点赞帖子
    private void like() {
        // The new count is taken from the number on screen, not from the bean. For example, "12"
        // becomes "13". This relies on setTopData having written a plain integer into this view.
        mTvZanNum.setText("" + (Integer.valueOf(mTvZanNum.getText().toString().trim()) + 1));
        mTvZanNum.setTextColor(getResources().getColor(R.color.text_red));
        mTvZanNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);

        RetrofitCreateHelper.createApi()
                .AddUserArticleLike(AppUtils.getUserId(), AppUtils.getUserKey(), mArticleId, articleUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (!isSuccess) {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    // 取消点赞帖子
    private void delUserArticleLike() {
        // Lowers the displayed like count by one in the same way, for example "13" to "12", and
        // switches back to the grey icon and text.
        mTvZanNum.setText("" + (Integer.valueOf(mTvZanNum.getText().toString().trim()) - 1));
        mTvZanNum.setTextColor(getResources().getColor(R.color.text_gray));
        mTvZanNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);

        RetrofitCreateHelper.createApi()
                .DelUserArticleLike(AppUtils.getUserId(), AppUtils.getUserKey(), mArticleId, articleUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (!isSuccess) {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }


    private void getData() {
        RetrofitCreateHelper.createApi()
                .userArticleDetail(AppUtils.getUserId(), AppUtils.getUserKey(), mArticleId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PostDetailNewBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PostDetailNewBean> t, boolean isSuccess) throws Exception {
                        // The article comes back as a list, and only its first element is used. An
                        // empty or failed reply shows the no-data state instead.
                        if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()) {
                            setTopData(t.getObjData().get(0));
                            OnRequestSuccess();
                        } else {
                            OnNoData("暂无数据");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        OnNoConnect();
                    }
                });
    }

    /**
     * Keeps the loaded bean and derives the fields that the action handlers need later: share
     * text, author id as a string, and group id.
     */
    private void setTopData(PostDetailNewBean t) {
        mPostDetailNewBean = t;
        shareContent = t.getTitle();

        articleUserId = t.getUserId() + "";
        mGroupId = t.getGroupId();

        //显示发贴人的信息
        mTvUserLevel.setText(t.getUserLevel() + "");
        // Levels below 6 get the first badge style, so level 5 uses the level1 drawables and level
        // 6 uses level2.
        if (t.getUserLevel() < 6) {
            mLlTeamUserLevel.setBackgroundResource(R.drawable.bg_user_level1);
            mIvLevelPic.setImageResource(R.drawable.user_level1);
        } else {
            mLlTeamUserLevel.setBackgroundResource(R.drawable.bg_user_level2);
            mIvLevelPic.setImageResource(R.drawable.user_level2);
        }
        if (t.getGameId() != 0){
            ll_game.setVisibility(View.VISIBLE);
            DisplayUtils.displayBannerImage(this, t.getGameLogo(), gamePic);
            gameName.setText(t.getGameName());
        } else {
            ll_game.setVisibility(View.GONE);
        }

        // The follow button is hidden when the viewer is the author. INVISIBLE keeps the button's
        // space in the layout.
        if (!TextUtils.equals(articleUserId, AppUtils.getUserId())) {
            mTvFollow.setVisibility(View.VISIBLE);
            if (t.getIsFocus() == 1) {
                mTvFollow.setText("已关注");
                mTvFollow.setBackgroundColorNormal(getResources().getColor(R.color.orange_unable));
                mTvFollow.setCornerRadius(QMUIDisplayHelper.dpToPx(3));
            } else {
                mTvFollow.setText("+关注");
                mTvFollow.setBackgroundColorNormal(getResources().getColor(R.color.orange));
                mTvFollow.setCornerRadius(QMUIDisplayHelper.dpToPx(3));
            }
        } else {
            mTvFollow.setVisibility(View.INVISIBLE);
        }

        DisplayUtils.displayCommonImg(this, t.getUserPic(), mIvUserPic);
        mTvPublishName.setText(t.getUserName());
        mTvPublishTeam.setText(t.getGroupName() + "战队");
        // Tapping the team name opens the team page for mGroupId, except when the author id equals
        // 10000.
        mTvPublishTeam.setOnClickListener(v -> {
            if (t.getUserId() != 10000) {
                TeamDetailActivity.openGroupDetail(this, mGroupId);
            }

        });

        // The related-posts list appears only when the server sent entries and the article type is
        // not 10. Tapping an entry opens that article in a new instance of this activity through
        // openPostDetail.
        if (t.getViewArticleList()!= null && !t.getViewArticleList().isEmpty() && t.getArticleType() != 10){//话题不显示更多帖子
            listView.setVisibility(View.VISIBLE);
            allLook.setVisibility(View.VISIBLE);
            listView.setLayoutManager(new LinearLayoutManager(this));
            LookMoreAdapter_ adapter = new LookMoreAdapter_();
            listView.setAdapter(adapter);
            adapter.setNewData(t.getViewArticleList());
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                PostDetailNewBean.ViewArticleListBean _more = adapter.getItem(position);
                if (_more != null){
                    openPostDetail(this, _more.getArticleId()+"");
                } else {
                    LogUtil.e("more=null");
                }
            });
        } else {
            allLook.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }

        // Article types 3 to 7 and 10 get a tag formatted in front of the title by
        // StringUtils.parseString_. Any other type shows the plain title.
        switch (t.getArticleType()) {
            case 3:
                mTvTitle.setText(StringUtils.parseString_(this, "攻略", t.getTitle()));
                break;
            case 4:
                mTvTitle.setText(StringUtils.parseString_(this, "评测", t.getTitle()));
                break;
            case 5:
                mTvTitle.setText(StringUtils.parseString_(this, "副本", t.getTitle()));
                break;
            case 6:
                mTvTitle.setText(StringUtils.parseString_(this, "趣味", t.getTitle()));
                break;
            case 7:
                mTvTitle.setText(StringUtils.parseString_(this, "战报", t.getTitle()));
                break;
            case 10:
                mTvTitle.setText(StringUtils.parseString_(this, "话题", t.getTitle()));
                break;
            default:
                mTvTitle.setText(t.getTitle());
                break;
        }

        // 底部点赞、评论、转载
        if (t.isIsDoLike()) {
            mTvZanNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
            mTvZanNum.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_red));
        } else {
            mTvZanNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
            mTvZanNum.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_gray));
        }
        mTvZanNum.setText(String.valueOf(t.getLikeCount()));
        // Total comment, tip and share counts from the bean. The comment count here is later
        // raised locally by release().
        mTvCommentCount.setText(String.format("%d", Integer.valueOf(t.getCommentTotalCount())));
        mTvRewardCount.setText(String.format("%d", Integer.valueOf(t.getArticleTipCount())));
        mTvShareCount.setText(String.format("%d", Integer.valueOf(t.getSharedCount())));

        // With zero comments, both the comment label and the empty hint stay visible. Otherwise
        // the label shows the total, for example "评论(8)".
        if (t.getCommentTotalCount() == 0) {
            mTvAllComment.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mTvAllComment.setVisibility(View.VISIBLE);
            mTvAllComment.setText("评论(" + t.getCommentTotalCount() + ")");
        }

        // The content type selects the body. 2 is video with a text caption, 1 is a picture pager,
        // and 3 is HTML in the web view. Type 0 shows HTML only when the article type is 10. Any
        // other combination leaves these views as the layout defines them.
        if (t.getContentType() == 2) {
            rl_vp.setVisibility(View.GONE);
            mVideoPlayer.setVisibility(View.VISIBLE);
            mTvVideoContent.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            mTvVideoContent.setText(t.getContent());
            // If the player is already playing, it is not built again. This return is the last
            // step of the method, so it skips only the player setup.
            if (mVideoPlayer.isInPlayingState()) {
                return;
            }

            ImageView imageView = new ImageView(this);
            DisplayUtils.displayBannerImage(this, t.getVideoCover(), imageView);
            mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            mVideoPlayer.getBackButton().setVisibility(View.GONE);

            // Rotation with the device stays off until the video is prepared. onPrepared turns it
            // on and sets isPlay, and onDestroy and onConfigurationChanged check that flag.
            mOrientationUtils = new OrientationUtils(this, mVideoPlayer);
            mOrientationUtils.setEnable(false);

            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setThumbImageView(imageView).
                    setIsTouchWiget(true).
                    setRotateViewAuto(false).
                    setLockLand(false).
                    setAutoFullWithSize(true).
                    setShowFullAnimation(false).
                    setNeedLockFull(true).
                    setUrl(t.getVideoUrl()).
                    setCacheWithPlay(false).
                    setVideoTitle("").
                    setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            mOrientationUtils.setEnable(true);
                            isPlay = true;
                            mVideoPlayer.setNeedLockFull(false);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (mOrientationUtils != null) {
                                mOrientationUtils.backToProtVideo();
                            }
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // When playback ends in fullscreen, resolveByClick toggles the
                            // orientation once more to leave landscape.
                            if (mVideoPlayer.isIfCurrentIsFullscreen()) {
                                mOrientationUtils.resolveByClick();
                            }
                        }
                    }).
                    setLockClickListener((view, lock) -> {
                        if (mOrientationUtils != null) {
                            mOrientationUtils.setEnable(!lock);
                        }
                    }).build(mVideoPlayer);

            // The fullscreen button rotates to landscape first and then opens the player's
            // full-window mode, hiding both the action bar and the status bar.
            mVideoPlayer.getFullscreenButton().setOnClickListener(v -> {
                //直接横屏
                mOrientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mVideoPlayer.startWindowFullscreen(PostDetailActivityNew.this, true, true);
            });
        } else if (t.getContentType() == 1) {
            rl_vp.setVisibility(View.VISIBLE);
            mVideoPlayer.setVisibility(View.GONE);
            mTvVideoContent.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            PostDetailPicAdapter postDetailPicAdapter = new PostDetailPicAdapter(this, t.getSlideList());
            mVpPic.setAdapter(postDetailPicAdapter);
            // The page counter starts at "1/N" and onPageSelected changes it to index + 1. For
            // example, index 2 of 5 slides shows "3/5".
            picture_title.setText("1" +
                    "/" + t.getSlideList().size());
            mVpPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    picture_title.setText(i + 1 +
                            "/" + t.getSlideList().size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // The swipe guide appears only once per install. The flag is saved before the guide is
            // shown, so it is not shown again even if this one is never dismissed.
            if (!SpUtils.getBoolean(this, Guide_Left_Right, false)) {
                SpUtils.putBoolean(this, Guide_Left_Right, true);
                showKnownTipView();
            }
        } else if (t.getContentType() == 3){
            rl_vp.setVisibility(View.GONE);
            mVideoPlayer.setVisibility(View.GONE);
            mTvVideoContent.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadHtml(t.getContent());
        } else if (t.getContentType() == 0 && t.getArticleType() == 10) {
            rl_vp.setVisibility(View.GONE);
            mVideoPlayer.setVisibility(View.GONE);
            mTvVideoContent.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadHtml(t.getContent());
        }
    }

    /**
     * The author id string from setTopData is parsed back to an int for the request. On success
     * the bean flag and button style are updated so they match the server.
     */
    private void follow() {
        RetrofitCreateHelper.createApi()
                .focusUser(AppUtils.getUserId(), AppUtils.getUserKey(), Integer.valueOf(articleUserId))
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>(){
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            mPostDetailNewBean.setIsFocus(1);
                            mTvFollow.setText("已关注");
                            mTvFollow.setBackgroundColorNormal(getResources().getColor(R.color.orange_unable));
                            mTvFollow.setCornerRadius(QMUIDisplayHelper.dpToPx(3));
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

    /**
     * Mirrors follow(). On success isFocus becomes 0 and the button returns to its orange "+关注"
     * style.
     */
    private void cancelFollow() {
        RetrofitCreateHelper.createApi()
                .cancelFocusUser(AppUtils.getUserId(), AppUtils.getUserKey(), Integer.valueOf(articleUserId))
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            mPostDetailNewBean.setIsFocus(0);
                            mTvFollow.setText("+关注");
                            mTvFollow.setBackgroundColorNormal(getResources().getColor(R.color.orange));
                            mTvFollow.setCornerRadius(QMUIDisplayHelper.dpToPx(3));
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

    /**
     * With autoRemove off, the overlay stays until it is tapped. The highlight around the pager is
     * added in the layout callback, after the views have been measured, and is placed below the
     * pager with a rectangular shape.
     */
    private void showKnownTipView() {
        //构建提示布局
        mHighLight = new HighLight(this)
                .autoRemove(false)
                .setOnLayoutCallback(() -> {
                    mHighLight.addHighLight(rl_vp, R.layout.guide_left_right, new OnBottomPosCallback(), new RectLightShape());
                    mHighLight.show();
                })
                .setClickCallback(() -> {
                    mHighLight.remove();
                });
    }


    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        // An empty comment is rejected before any request. Otherwise the comment is sent and the
        // keyboard is closed in two ways, through the focused window and through the input field
        // itself.
        final String comment = mEdtReply.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast("请输入回复内容");
            return;
        }
        release(comment);
        hideSoft();
        AppUtils.hideSoftInput(mEdtReply);
    }

    /**
     * A progress indicator covers the request and is cleared in both outcomes. On success the
     * header count is raised by one and the comment list is reloaded from page 1, so the new
     * comment appears in the first page.
     */
    private void release(final String comment) {
        showProgress(true);
        RetrofitCreateHelper.createApi()
                .userArticleCommentAdd(AppUtils.getUserId(), AppUtils.getUserKey(), mArticleId, comment, articleUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity t, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            // The count comes from the displayed number and is raised by one
                            // locally. The comment list is then rebuilt from page 1.
                            int count = Integer.valueOf(mTvCommentCount.getText().toString());
                            mTvCommentCount.setText(String.format("%d",count + 1));
                            mPageIndex = 1;
                            getCommentData();
                            ToastUtils.showToast("回帖成功");
                            mEdtReply.setText("");

                            // A non-zero state in the reply is formatted into the comment_diamond
                            // string resource and shown in a single-button dialog.
                            if (t.getState() != 0){
                                DialogUtils.showSingleBtnDialog(PostDetailActivityNew.this, getResources().getString(R.string.comment_diamond, t.getState() + ""), "知道了");
                            }
                        } else {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常，请检查网络");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the comment detail screen: it carries the comment position and an updated
        // bean.
        if (requestCode == PostCommentDetailActivity.REQUESTCODE && resultCode == PostCommentDetailActivity.RESULTCODE && data != null) {
            // The position defaults to 0 if the extra is missing. Row views are looked up at
            // position + 1 because the header takes the first adapter row.
            int position = data.getIntExtra("position", 0);
            PostDetailCommentBean newBean = (PostDetailCommentBean) data.getSerializableExtra("commentBean");
            PostDetailCommentBean postDetailCommentBean = mAdapter.getItem(position);
            TextView tvPraise = (TextView) mAdapter.getViewByPosition(position + 1, R.id.tv_zan_num);
            TextView tvCheckAllReply = (TextView) mAdapter.getViewByPosition(position + 1, R.id.tv_all_reply);
            if (newBean.isIsDoLike()) {
                tvPraise.setTextColor(getResources().getColor(R.color.text_red));
                tvPraise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
            } else {
                tvPraise.setTextColor(getResources().getColor(R.color.text_gray));
                tvPraise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
            }

            // The reply preview is rebuilt only when the reply count changed and the old count was
            // below 2. For example, going from 1 reply to 2 copies the returned replies into new
            // beans and shows the "all replies" link, which appears from 2 replies up.
            if (postDetailCommentBean.getReplayCount() != newBean.getReplayCount()) {
                //回复数变化时，刷新该评论的回复列表
                MyListView listView = (MyListView) mAdapter.getViewByPosition(position + 1, R.id.lv_comment_reply);
                if (postDetailCommentBean.getReplayCount() < 2) {
                    postDetailCommentBean.getReplayList().clear();
                    LogUtil.e("添加列表");
                    List<PostDetailCommentBean.ReplayListBean> listBeans = new ArrayList<>();
                    for (int i = 0; i < newBean.getReplayList().size(); i++) {
                        PostDetailCommentBean.ReplayListBean replayListBean = new PostDetailCommentBean.ReplayListBean();
                        // Each reply keeps only the sender name, target user id, target name and
                        // message, and these are the fields copied across.
                        replayListBean.setFromUserName(newBean.getReplayList().get(i).getFromUserName());
                        replayListBean.setToUserId(newBean.getReplayList().get(i).getToUserId());
                        replayListBean.setToUserName(newBean.getReplayList().get(i).getToUserName());
                        replayListBean.setMsg(newBean.getReplayList().get(i).getMsg());
                        listBeans.add(replayListBean);
                    }
                    postDetailCommentBean.setReplayList(listBeans);

                    LogUtil.e("集合数据", listBeans.size() + "");

                    PostDetailCommentReplyAdapter mReplyAdapter = new PostDetailCommentReplyAdapter(PostDetailActivityNew.this, listBeans);
                    listView.setAdapter(mReplyAdapter);
                    listView.setVisibility(View.VISIBLE);
                    mReplyAdapter.setPublishUserId(postDetailCommentBean.getUserId());
                    if (listBeans.size() >= 2) {
                        tvCheckAllReply.setVisibility(View.VISIBLE);
                    } else {
                        tvCheckAllReply.setVisibility(View.GONE);
                    }
                }
            }
            //更新是否点赞、回复数和点赞数
            postDetailCommentBean.setIsDoLike(newBean.isIsDoLike());
            postDetailCommentBean.setReplayCount(newBean.getReplayCount());
            postDetailCommentBean.setLikeCount(newBean.getLikeCount());
            tvPraise.setText(String.format("%d", newBean.getLikeCount()));
            tvCheckAllReply.setText("全部" + newBean.getReplayCount() + "条回复 >");
        }
    }

    /**
     * Closes the keyboard for whichever view has focus, if the input method is active and a view
     * has focus.
     */
    private void hideSoft() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager.isActive() && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(PostDetailActivityNew.this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first restores portrait orientation. If the player was in window fullscreen,
        // leaving it uses up the key press. Otherwise the activity finishes with a slide-out
        // animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //先返回正常状态
            if (mOrientationUtils != null) {
                mOrientationUtils.backToProtVideo();
            }
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            finish();
            AnimUtil.intentSlidOut(this);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Looks up every header view into fields and routes their clicks to onClick. The comment count
     * view is registered as well, but onClick has no case for its id.
     */
    private View initHeadView(){
        View headView = LayoutInflater.from(this).inflate(R.layout.head_post_detail_new, null);
        mIvUserPic = headView.findViewById(R.id.iv_user_pic);
        mLlTeamUserLevel = headView.findViewById(R.id.ll_user_level);
        mIvLevelPic = headView.findViewById(R.id.iv_level_pic);
        mTvPublishName = headView.findViewById(R.id.tv_publish_name);
        mTvPublishTeam = headView.findViewById(R.id.tv_publish_team);
        mTvTitle = headView.findViewById(R.id.tv_title);
        mTvUserLevel = headView.findViewById(R.id.tv_user_level);
        mTvFollow = headView.findViewById(R.id.tv_follow);
        mTvEmpty = headView.findViewById(R.id.tv_empty);
        mVpPic = headView.findViewById(R.id.vp_pic);
        rl_vp = headView.findViewById(R.id.rl_vp);
        picture_title = headView.findViewById(R.id.picture_title);
        mVideoPlayer = headView.findViewById(R.id.video_player);
        mTvVideoContent = headView.findViewById(R.id.tv_video_content);
        mWebView = headView.findViewById(R.id.webView);
        mTvZanNum = headView.findViewById(R.id.tv_zan_num);
        mTvCommentCount = headView.findViewById(R.id.tv_comment_count);
        mTvRewardCount = headView.findViewById(R.id.tv_reward_count);
        mTvShareCount = headView.findViewById(R.id.tv_share_count);
        mTvHotCommentTitle = headView.findViewById(R.id.tv_hot_comment_title);
        mTvAllComment = headView.findViewById(R.id.tv_all_comment);
        listView = headView.findViewById(R.id.lv_all_see);//更多
        allLook = headView.findViewById(R.id.all_look);
        ll_game = headView.findViewById(R.id.ll_game);
        gamePic = headView.findViewById(R.id.game_pic);
        gameName = headView.findViewById(R.id.game_name);

        ll_game.setOnClickListener(this);
        mTvZanNum.setOnClickListener(this);
        mTvCommentCount.setOnClickListener(this);
        mTvShareCount.setOnClickListener(this);
        mTvRewardCount.setOnClickListener(this);
        mIvUserPic.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);

        return headView;
    }

    @Override
    protected void onPause() {
        // The player is paused on every pause and resumed on resume without seeking. isPause stops
        // onConfigurationChanged from handling rotation while the screen is in the background.
        mVideoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        mVideoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if a video was prepared, because isPlay is set only in
        // onPrepared.
        if (isPlay) {
            mVideoPlayer.getCurrentPlayer().release();
        }
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation reaches the player only after playback has been prepared and while the activity
        // is not paused.
        if (isPlay && !isPause) {
            mVideoPlayer.onConfigurationChanged(this, newConfig, mOrientationUtils, true, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.e(event.toString());
        // On finger-up, the related-posts list is made focusable and clickable again, as the
        // scroll listener in initData does when scrolling stops.
        if (event.getAction() == MotionEvent.ACTION_UP){
            if (null != listView){
                listView.setFocusable(true);
                listView.setClickable(true);
                LogUtil.e("获取焦点");

            }
        }
        return super.onTouchEvent(event);
    }
}
