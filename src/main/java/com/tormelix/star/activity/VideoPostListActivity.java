/*
 * Shows a paged, vertically scrolling feed of video posts, starting from the article id and
 * content type given to openVideoList, and lets the user like, follow, reward, share and open
 * comments for each row. getData loads page mPageIndex into VideoPostAdapter. Pull-to-refresh
 * resets it to page 1 and load-more advances it, while autoPlay starts the first fully visible
 * player whenever scrolling changes state. Row actions call the server through
 * RetrofitCreateHelper and on success patch the adapter's beans and the row's views when attached,
 * falling back to notifyItemChanged otherwise. Rewards follow a fixed order: pick the row, pick an
 * amount, check the crystal balance, confirm, then giveReward.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.sharesdk.ShareContent;
import com.tormelix.star.R;
import com.tormelix.star.adapter.CommentAdapter;
import com.tormelix.star.adapter.VideoPostAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.base.statusbar.QMUIDisplayHelper;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.DiamondListBean;
import com.tormelix.star.model.VideoArticleListBean;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.rxbus.Subscribe;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.ShareUtils;
import com.tormelix.star.utils.SoftKeyBoardListener;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.RTextView;
import com.tormelix.star.widgets.videoplayer.MyVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * 视频帖子列表页
 */
public class VideoPostListActivity extends ToolBarActivity implements View.OnClickListener {

    /**
     * Intent extra keys, written by openVideoList and read back in initData.
     */
    private static String CONTENTTYPE="contentType";
    private static String ARTICLEID="articleId";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private VideoPostAdapter mAdapter;
    /**
     * 1-based page requested by getData; refresh sets it to 1, load-more increments it before the
     * request, and a failed load-more rolls it back.
     */
    private int mPageIndex=1;
    /**
     * Feed kind read from the intent, -1 when the extra is missing; only value 2 sets up and
     * handles the toolbar button.
     */
    private int mContentType;
    /**
     * Article id the feed was opened with; sent unchanged with every page request.
     */
    private String mFirstArticleId;
    /**
     * Player seen by the latest scroll scan; reassigned for each child holding a player, so it can
     * point at a player that was not started.
     */
    private MyVideoPlayer currPlayer;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Article id of the video autoPlay last started, taken from the player's tag; seeded with
     * mFirstArticleId for content type 2 and handed to VideoListActivity by the toolbar button.
     */
    private String mCurrentPlayActicleId;
    private EditText mEditReply;
    /**
     * Comment input dialog; the keyboard-hide listener set in initData dismisses it when it
     * exists.
     */
    private Dialog dialog;
    /**
     * Crystal amount chosen in the reward dialog; reset to 0 whenever the dialog opens and set to
     * 10, 60, 100 or 600 by onClick.
     */
    private int mReward=0;
    /**
     * These three fields hold the target of a pending reward, copied from the row whose reward
     * count was tapped and read later by giveReward.
     */
    private String mArticleId;
    private String mArticleUserId;
    private int mGroupId;

    /**
     *
     * @param contentType 类型
     * @param articleId 第一条帖子的文章id
     * @param isFinish 是否结束当前页面
     */
    public static void openVideoList(Activity context,int contentType,String articleId,boolean isFinish){
        // Both extras are read in initData, where a missing content type becomes -1.
        Intent intent = new Intent(context, VideoPostListActivity.class);
        intent.putExtra(CONTENTTYPE,contentType);
        intent.putExtra(ARTICLEID,articleId);
        IntentActivity.intentBase(context,intent,isFinish);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_video_post_list;
    }

    @Override
    public String setupToolBarTitle() {
        return "帖子详情";
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Only feed type 2 reacts: it opens VideoListActivity with the id of the video
                // currently playing and then saves the lookType flag.
                if(mContentType==2){
                    LogUtil.e(mCurrentPlayActicleId);
                    VideoListActivity.openVideoList(this,mCurrentPlayActicleId,true);
                    SpUtils.putBoolean(this,"lookType",true);
                }
                break;

        }
        //BUTTON快速点击
        AppUtils.disabledView(view);
    }

    @Override
    protected void initData() {
        super.initData();
        // Matched by unRegister in onDestroy; while registered, rxBusEvent receives comment
        // refresh events.
        RxBus.get().register(this);
        mContentType = getIntent().getIntExtra(CONTENTTYPE, -1);
        mFirstArticleId = getIntent().getStringExtra(ARTICLEID);
        if(mContentType==2){
            mTvRight.setText("无扰模式");
            mCurrentPlayActicleId=mFirstArticleId;
        }
        // Shows the loading state until getData's callbacks switch to content, the no-data view or
        // the no-connection view.
        OnRequestLoading();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new VideoPostAdapter(mContentType);
        // The page is advanced before the request so getData asks for the next one; getData's
        // failure path steps it back.
        mAdapter.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getData();
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // Each row button is dispatched by view id; item is the bean at the tapped adapter
        // position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoArticleListBean item = mAdapter.getItem(position);
            switch (view.getId()){
                case R.id.iv_user_pic:
                    UserHomePageActivity.openUserHomePage(this,item.getUserId());
                    break;
                case R.id.tv_publish_team:
                    TeamDetailActivity.openGroupDetail(this,item.getGroupId());
                    break;
                case R.id.tv_share_count:
                    // The share title is fixed; the share link carries the current user id and the
                    // row's article id, and the article id is also passed to showShare.
                    ShareUtils.newInstance(this).showShare(new ShareContent("星球-顶级战队带你玩转手游",
                            item.getTitle(),
                            "https://share.example/h5/xyshare/detail.html?UserId="+AppUtils.getUserId()+"&ArticleId="+item.getArticleId(),""),item.getArticleId());
                    break;
                case R.id.tv_follow:
                    // isFocus 1 means already following, so the tap unfollows; both paths show
                    // progress that the request callbacks hide again.
                    if(item.getIsFocus()==1){
                        showProgress(true);
                        cancelFollow(position,item.getUserId());
                    }else{
                        showProgress(true);
                        follow(position,item.getUserId());
                    }
                    break;
                case R.id.tv_reward_count:
                    // The reward dialog is shown before the target fields are set, but its options
                    // can only be tapped afterwards, so giveReward sees this row's article, author
                    // and group.
                    showReward();
                    mArticleId = item.getArticleId();
                    mArticleUserId = item.getUserId()+"";
                    mGroupId = item.getGroupId();
                    break;
                case R.id.tv_like_count:
                    // isIsDoLike chooses between removing and adding the like; the callback flips
                    // the flag and moves the count by one.
                    showProgress(true);
                    if(item.isIsDoLike()){
                        delUserArticleLike(position,item.getUserId(),item.getArticleId());
                    }else{
                        like(position,item.getUserId(),item.getArticleId());
                    }
                    break;
                // The all-comments link and the comment count both open the same comment list for
                // this post and its author.
                case R.id.tv_all_comment:
                    CommentListActivity.openCommentList(this,item.getArticleId(),item.getUserId()+"");
                    break;
                case R.id.tv_comment_count:
                    CommentListActivity.openCommentList(this,item.getArticleId(),item.getUserId()+"");
                    break;
                case R.id.ll_game:
                    GameDetailActivity.openGameDetail(this,item.getGameId()+"");
                    break;
            }
        });
        // Refresh reloads page 1, which getData treats as replacing the adapter data instead of
        // appending.
        mRefresh.setOnRefreshListener(() -> {
            mPageIndex=1;
            getData();
        });
        getData();
        // Only installs the scroll listener; nothing plays until the first scroll state change.
        autoPlay();
        // Hiding the soft keyboard closes the comment input dialog if one has been created.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                if (dialog!= null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private Dialog showInputComment(VideoArticleListBean item) {
        //评论输入框
        dialog=new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.view_input_comment);
        mEditReply = dialog.findViewById(R.id.et_input);
        TextView mSendTextView = dialog.findViewById(R.id.send);
        dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEditReply.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        mSendTextView.setOnClickListener(v -> {
            //发送
            if (TextUtils.isEmpty(mEditReply.getText().toString().trim())) {
                ToastUtils.showToast("请输入评论");
            } else {
                //发布
                release(item, mEditReply.getText().toString().trim());
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    private void release(VideoArticleListBean item, String comment) {
        showProgress(true);
        RetrofitCreateHelper.createApi()
                .userArticleCommentAdd(AppUtils.getUserId(),AppUtils.getUserKey(),item.getArticleId()+"",comment,item.getUserId()+"")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        showProgress(false);
                        dialog.dismiss();
                        if(isSuccess){
                            ToastUtils.showToast("回帖成功");
                            videoCommentList(item.getArticleId());
                            mEditReply.setText("");
                            if(baseEntity.getState()!=0){
                                DialogUtils.showSingleBtnDialog(VideoPostListActivity.this,getResources().getString(R.string.comment_diamond,""+baseEntity.getState()),"知道了");
                            }
                        }else{
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常，请检查网络");
                    }
                });
    }

    /**
     * Fetches the balance list and compares mReward with the first entry's normalCrystal: a larger
     * reward opens the shortfall dialog with a route to EarnCrystalActivity, otherwise a confirm
     * dialog whose submit calls giveReward. Example: mReward 60 against a balance of 45.5 gives
     * the shortfall dialog showing 45.500, while mReward 10 gives the confirm dialog.
     */
    private void getCurrentCrystal() {
        RetrofitCreateHelper.createApi()
                .CrystalDetailList(AppUtils.getUserId(),AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<DiamondListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<DiamondListBean> baseEntity, boolean isSuccess) throws Exception {
                        OnRequestSuccess();
                        if(isSuccess&&baseEntity.getObjData()!=null){
                            // Strict greater-than, so a reward exactly equal to the balance still
                            // reaches the confirm dialog.
                            if(mReward>baseEntity.getObjData().get(0).getNormalCrystal()){
                                //弹窗 余额不足
                                DialogUtils.showCustomDialog(VideoPostListActivity.this, "水晶不足", String.format(Locale.CHINA,"当前拥有%.3f水晶",baseEntity.getObjData().get(0).getNormalCrystal()), "暂不打赏", "赚取水晶", new DialogUtils.DialogClickListener() {
                                    @Override
                                    public void submit() {
                                        IntentActivity.intent(VideoPostListActivity.this, EarnCrystalActivity.class,false);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }else{
                                DialogUtils.showCustomDialog(VideoPostListActivity.this, String.format(Locale.CHINA,"确定打赏楼主%d水晶",mReward), String.format(Locale.CHINA,"当前拥有%.3f水晶",baseEntity.getObjData().get(0).getNormalCrystal()), "取消", "打赏", new DialogUtils.DialogClickListener() {
                                    @Override
                                    public void submit() {
                                        giveReward();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        }else{
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        OnNoConnect();
                    }
                });
    }

    /**
     * 打赏
     */
    private void giveReward() {
        // Sends the amount set by onClick and the target captured from the tapped row. On success
        // every loaded row with a matching article id gets its tip count raised by one, with the
        // visible label rewritten in place or the row rebound when its view is not attached.
        RetrofitCreateHelper.createApi()
                .giveReward(AppUtils.getUserId(),AppUtils.getUserKey(),mArticleId,mArticleUserId,mGroupId,mReward)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        if(isSuccess){
                            ToastUtils.showToast("打赏成功");
                            for (int i = 0; i <mAdapter.getData().size() ; i++) {
                                if(mArticleId.equals(mAdapter.getData().get(i).getArticleId())){
                                    mAdapter.getData().get(i).setArticleTipCount(mAdapter.getData().get(i).getArticleTipCount()+1);
                                    TextView viewByPosition = (TextView) mAdapter.getViewByPosition(i, R.id.tv_reward_count);
                                    if(viewByPosition!=null){
                                        viewByPosition.setText(""+mAdapter.getData().get(i).getArticleTipCount());
                                    }else{
                                        mAdapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }else{
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 展示打赏显示
     */
    private void showReward() {
        // Resets the amount so a value from an earlier dialog is not carried over; each option's
        // click goes to this activity's onClick, which sets the amount and checks the balance.
        mReward=0;
        AlertDialog dialog = new AlertDialog.Builder(this,R.style.trans_dialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_crystal_reward, null);
        View rlCheck1 = view.findViewById(R.id.rl_check1);
        rlCheck1.setOnClickListener(this);
        View rlCheck2 = view.findViewById(R.id.rl_check2);
        rlCheck2.setOnClickListener(this);
        View rlCheck3 = view.findViewById(R.id.rl_check3);
        rlCheck3.setOnClickListener(this);
        View rlCheck4 = view.findViewById(R.id.rl_check4);
        rlCheck4.setOnClickListener(this);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * 点赞
     */
    private void like(int position ,int userId,String articleId) {
        // Adds the like on the server; on success the bean's flag and count are updated and the
        // attached row's icon, count and colour change in place, or the row is rebound when its
        // view is detached.
        RetrofitCreateHelper.createApi()
                .AddUserArticleLike(AppUtils.getUserId(),AppUtils.getUserKey(),articleId,userId+"")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        if(isSuccess){
                            VideoArticleListBean item = mAdapter.getItem(position);
                            TextView viewByPosition = (TextView) mAdapter.getViewByPosition(position, R.id.tv_like_count);
                            item.setIsDoLike(true);
                            if(viewByPosition!=null){
                                viewByPosition.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
                                // The label is built from the old count plus one because the
                                // bean's count is only incremented below; e.g. 4 shows 5 and the
                                // bean then stores 5.
                                viewByPosition.setText(""+(item.getLikeCount()+1));
                                viewByPosition.setTextColor(getResources().getColor(R.color.text_red));
                            }else{
                                mAdapter.notifyItemChanged(position);
                            }
                            item.setLikeCount(item.getLikeCount()+1);
                            showProgress(false);
                        }else{
                            showProgress(false);
                            ToastUtils.showToast(baseEntity.getMsg());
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
     * 取消点赞
     */
    private void delUserArticleLike(int position,int userId, String articleId) {
        // Mirror of like: the label shows the old count minus one before the bean is decremented,
        // so 5 becomes 4, and the flag is cleared after the view update.
        RetrofitCreateHelper.createApi()
                .DelUserArticleLike(AppUtils.getUserId(),AppUtils.getUserKey(),articleId,userId+"")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        if(isSuccess){
                            VideoArticleListBean item = mAdapter.getItem(position);
                            TextView viewByPosition = (TextView) mAdapter.getViewByPosition(position, R.id.tv_like_count);
                            if(viewByPosition!=null){
                                viewByPosition.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
                                viewByPosition.setText(""+(item.getLikeCount()-1));
                                viewByPosition.setTextColor(getResources().getColor(R.color.text_gray));
                            }else{
                                mAdapter.notifyItemChanged(position);
                            }
                            item.setIsDoLike(false);
                            item.setLikeCount(item.getLikeCount()-1);
                            showProgress(false);
                        }else{
                            showProgress(false);
                            ToastUtils.showToast(baseEntity.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }
    //关注
    private void follow(int position,int userId) {

        // Follows the user, then marks every loaded row by the same author as followed, since one
        // author can have several posts in the feed.
        RetrofitCreateHelper.createApi()
                .focusUser(AppUtils.getUserId(),AppUtils.getUserKey(),userId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        if(isSuccess){
                            for (int i = 0; i <mAdapter.getData().size(); i++) {
                                // The tapped row is matched by both position and user id and only
                                // gets an in-place view update; other rows by that author are
                                // updated in place, or rebound with notifyItemChanged when
                                // detached.
                                if(i==position&&mAdapter.getData().get(i).getUserId()==userId){
                                    mAdapter.getData().get(i).setIsFocus(1);
                                    RTextView viewByPosition = (RTextView) mAdapter.getViewByPosition(i, R.id.tv_follow);
                                    if(viewByPosition!=null){
                                        viewByPosition.setText("已关注");
                                        viewByPosition.setBackgroundColorNormal(getResources().getColor(R.color.orange_unable));
                                        viewByPosition.setCornerRadius(QMUIDisplayHelper.dpToPx(3));
                                    }
                                    continue;
                                }
                                if(mAdapter.getData().get(i).getUserId()==userId){
                                    mAdapter.getData().get(i).setIsFocus(1);
                                    RTextView viewByPosition = (RTextView) mAdapter.getViewByPosition(i, R.id.tv_follow);
                                    if(viewByPosition!=null){
                                        viewByPosition.setText("已关注");
                                        viewByPosition.setBackgroundColorNormal(getResources().getColor(R.color.orange_unable));
                                        viewByPosition.setCornerRadius(QMUIDisplayHelper.dpToPx(3));
                                    }else{
                                        mAdapter.notifyItemChanged(i);
                                    }
                                }
                            }
                            showProgress(false);
                        }else{
                            showProgress(false);
                            ToastUtils.showToast(baseEntity.getMsg());
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    //取消关注
    private void cancelFollow(int position , int userId) {
        // Same walk as follow, with isFocus set back to 0 and the button restored to the
        // unfollowed text and orange background.
        RetrofitCreateHelper.createApi()
                .cancelFocusUser(AppUtils.getUserId(),AppUtils.getUserKey(),userId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                        if(isSuccess){
                            for (int i = 0; i <mAdapter.getData().size(); i++) {
                                if(i==position&&mAdapter.getData().get(i).getUserId()==userId){
                                    mAdapter.getData().get(i).setIsFocus(0);
                                    RTextView viewByPosition = (RTextView) mAdapter.getViewByPosition(i, R.id.tv_follow);
                                    if(viewByPosition!=null){
                                        viewByPosition.setText("+ 关注");
                                        viewByPosition.setBackgroundColorNormal(getResources().getColor(R.color.orange));
                                        viewByPosition.setCornerRadius(QMUIDisplayHelper.dpToPx(3));
                                    }
                                    continue;
                                }
                                if(mAdapter.getData().get(i).getUserId()==userId){
                                    mAdapter.getData().get(i).setIsFocus(0);
                                    RTextView viewByPosition = (RTextView) mAdapter.getViewByPosition(i, R.id.tv_follow);
                                    if(viewByPosition!=null){
                                        viewByPosition.setText("+ 关注");
                                        viewByPosition.setBackgroundColorNormal(getResources().getColor(R.color.orange));
                                        viewByPosition.setCornerRadius(QMUIDisplayHelper.dpToPx(3));
                                    }else{
                                        mAdapter.notifyItemChanged(i);
                                    }
                                }
                            }
                            showProgress(false);
                        }else {
                            showProgress(false);
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络开小差了");
                    }
                });

    }

    /**
     * Requests page mPageIndex for the starting article and content type. A successful non-empty
     * page replaces the list on page 1 or is appended otherwise. An empty or unsuccessful page 1
     * shows the no-data view, while an empty later page ends load-more. On failure a later page
     * steps mPageIndex back, so page 3 failing leaves it at 2 and the next load-more asks for 3
     * again; page 1 failing shows the no-connection view.
     */
    private void getData() {
        RetrofitCreateHelper.createApi()
                .videoArticleList(AppUtils.getUserId(),AppUtils.getUserKey(),mFirstArticleId,mContentType, mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<VideoArticleListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<VideoArticleListBean> baseEntity, boolean isSuccess) throws Exception {
                        OnRequestSuccess();
                        // Stops the refresh spinner on every outcome, whether or not the call came
                        // from pull-to-refresh.
                        mRefresh.setRefreshing(false);
                        // A successful response with an empty list takes the same branch as an
                        // unsuccessful one.
                        if (isSuccess && !baseEntity.getObjData().isEmpty()) {
                            if (mPageIndex == 1) {
                                mAdapter.setNewData(baseEntity.getObjData());
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.addData(baseEntity.getObjData());
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            if (mPageIndex == 1) {
                                   OnNoData("暂无数据");
                            } else {
                                mAdapter.loadMoreComplete();
                                // Ends paging after an empty page so no further load-more is
                                // triggered.
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        mRefresh.setRefreshing(false);
                        if (mPageIndex > 1) {
                            mPageIndex--;
                            mAdapter.loadMoreFail();
                        } else {
                            OnNoConnect();
                        }
                    }
                });
    }

    private void autoPlay() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Runs on every scroll state change and scans attached children in layout order
                // for the first video player that is fully visible.
                super.onScrollStateChanged(recyclerView, newState);
                int childCount = recyclerView.getChildCount();
                //查找第一个完全可见的视频并播放，找不到则暂停
                LogUtil.e("childCount == " + childCount);
                for (int i = 0; i < childCount; i++) {
                    if (recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.video_player) != null) {
                        currPlayer = recyclerView.getChildAt(i).findViewById(R.id.video_player);
                        // 判断  当前的Gsy是否可见
                        Rect rect = new Rect();
                        //可见 然后就是播放了
                        currPlayer.getLocalVisibleRect(rect);
                        int videoheight = currPlayer.getHeight();
                        // Fully visible means the local visible rect runs from 0 to the player's
                        // height; e.g. a 300 px player with rect 0..300 qualifies, one clipped to
                        // 40..300 does not.
                        if (rect.top == 0 && rect.bottom == videoheight) {

                            // Only players that are idle, paused or in state 7 are started; a
                            // player in any other state is left alone, and the return below still
                            // skips the pause.
                            int currentState = currPlayer.getCurrentPlayer().getCurrentState();
                            // 7 出错
                            if (currentState == StandardGSYVideoPlayer.CURRENT_STATE_NORMAL || currentState == 7 || currentState == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
                                // The player's tag string becomes the current article id unless it
                                // is null or empty, in which case the previous id is kept.
                                if(!TextUtils.isEmpty(((String) currPlayer.getTag())))
                                mCurrentPlayActicleId= ((String) currPlayer.getTag());
                                currPlayer.startPlayLogic();
                            }
                            return;
                        }
                    }
                }
                // Reached only when no child holds a fully visible player, so whatever is playing
                // is paused.
                GSYVideoManager.onPause();
            }
        });
    }

    @Override
    protected void onPause() {
        // Pauses playback when leaving the screen, before the base class and analytics pause hooks
        // run.
        GSYVideoManager.onPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the RxBus registration made in initData, then releases every player the video
        // manager holds.
        RxBus.get().unRegister(this);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    //刷新评论列表
    @Subscribe(code = CommentListActivity.mRefreshArticle)
    public void rxBusEvent(String articleId) {
        // Receives the article id posted on the comment-refresh code and reloads that post's
        // comment preview.
        videoCommentList(articleId);
    }

    /**
     * 帖子评论
     */
    private void videoCommentList(String articleId) {
        // Loads page 1 of comments for articleId and applies it to each row with that id: the
        // bean's comment list and count are replaced with the returned list and its size. For
        // attached rows the all-comments link shows only for more than two comments and the inline
        // list gets at most the first two; e.g. 5 comments show the link, count 5 and two entries,
        // while 2 comments hide the link and show both. Detached rows are rebound instead.
        RetrofitCreateHelper.createApi()
                .videoArticleCommentList1(AppUtils.getUserId(),AppUtils.getUserKey(), articleId,1)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<VideoArticleListBean.CommentdataListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<VideoArticleListBean.CommentdataListBean> baseEntity, boolean isSuccess) throws Exception {
                        if (isSuccess && baseEntity.getObjData() != null) {
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if(mAdapter.getData().get(i).getArticleId().equals(articleId)){
                                    mAdapter.getData().get(i).setCommentdataList(baseEntity.getObjData());
                                    mAdapter.getData().get(i).setCommentCount(baseEntity.getObjData().size());
                                    ListView listView = (ListView) mAdapter.getViewByPosition(i, R.id.lv_comment);
                                    TextView allCommentView = (TextView) mAdapter.getViewByPosition(i, R.id.tv_all_comment);
                                    TextView commentCountView = (TextView) mAdapter.getViewByPosition(i, R.id.tv_comment_count);
                                    if(listView==null||allCommentView==null||commentCountView==null){
                                        mAdapter.notifyItemChanged(i);
                                        continue;
                                    }
                                    if(baseEntity.getObjData().size()>2){
                                        allCommentView.setVisibility(View.VISIBLE);
                                    }else{
                                        allCommentView.setVisibility(View.GONE);
                                    }
                                    commentCountView.setText(""+baseEntity.getObjData().size());
                                    CommentAdapter commentAdapter;
                                    if(baseEntity.getObjData().size()>=2){
                                       commentAdapter = new CommentAdapter(VideoPostListActivity.this,baseEntity.getObjData().subList(0,2));
                                    }else {
                                       commentAdapter = new CommentAdapter(VideoPostListActivity.this,baseEntity.getObjData());
                                    }
                                    listView.setAdapter(commentAdapter);
                                }
                            }

                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Handles the reward dialog's four options: each one sets the amount, then
        // getCurrentCrystal checks the balance before any reward is sent.
        switch (v.getId()) {
            case R.id.rl_check1:
               mReward=10;
               getCurrentCrystal();
                break;
            case R.id.rl_check2:

                mReward=60;
                getCurrentCrystal();
                break;
            case R.id.rl_check3:

                mReward=100;
                getCurrentCrystal();
                break;
            case R.id.rl_check4:

                mReward=600;
                getCurrentCrystal();
                break;


        }
        //BUTTON快速点击
        AppUtils.disabledView(v);
    }

}
