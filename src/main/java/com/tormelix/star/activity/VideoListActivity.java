/*
 * Shows a vertically paged feed of video posts for one article id, fetched from the server in
 * pages of 20, and plays the video of whichever page becomes selected. Every tap on a post's
 * buttons goes through one child-click handler, which routes it to comment, share, reward, like,
 * follow or navigation. Most of these update local state and views at once and then send a request
 * whose failure only shows a toast. The field post holds the item last tapped and is shared by the
 * comment sheet, the reply input dialog and the reward flow, so those only make sense after a tap
 * has set it. The comment sheet pages its own list with commentPageIndex, and the amount picked in
 * the reward dialog waits in mReward until the balance check and giveReward read it.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tormelix.sharesdk.ShareContent;
import com.tormelix.star.R;
import com.tormelix.star.adapter.VideoCommentAdapter;
import com.tormelix.star.adapter.VideoListAdapter;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.DiamondListBean;
import com.tormelix.star.model.VideoCommentBean;
import com.tormelix.star.model.VideoListBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.ShareUtils;
import com.tormelix.star.utils.SoftKeyBoardListener;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.RTextView;
import com.tormelix.star.widgets.BottomDialog;
import com.tormelix.star.widgets.MyLayoutManager;
import com.tormelix.star.widgets.OnViewPagerListener;
import com.tormelix.star.widgets.videoplayer.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

public class VideoListActivity extends BaseActivity implements OnViewPagerListener, View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.back)
    ImageButton back;

    private VideoListAdapter mAdapter;
    private MyLayoutManager layoutManager;
    /**
     * Intent extra key shared by openVideoList, which writes the article id, and initData, which
     * reads it back.
     */
    private static String ARTICLEID = "articleId";

    private String mFromArticleId;
    /**
     * One-based page of the feed; incremented before each load-more request and stepped back in
     * onFailure, so after a failed later page the next attempt asks for the same page again.
     */
    private int pageIndex = 1;

    /**
     * Placeholders set as the adapter's empty view: loadingView while a request runs, emptyView
     * for an empty or rejected first page, errorView for a failed first page.
     */
    protected View errorView;
    protected View emptyView;
    protected View loadingView;

    /**
     * Player of the page last selected; onPause and onResume act on it, so nothing is paused or
     * resumed while it is null.
     */
    private SampleCoverVideo player;

    /**
     * Starts true and turns false once a feed page comes back with fewer than 20 items; until then
     * the idle-scroll check in initData returns early, so the end-of-list toast only appears after
     * the last page has loaded.
     */
    private boolean isLoadMore = true;

    /**
     * Comment picked by tapping a row in the comment sheet; sendReply replies to it.
     */
    private VideoCommentBean videoComment;

    private EditText mEditReply;
    /**
     * Reply input dialog from showInputComment; the keyboard-hide listener and both send callbacks
     * dismiss it.
     */
    private Dialog dialog;
    private FrameLayout fl_loading;
    private TextView hint;
    private TextView commentCount;
    /**
     * One-based page of the open comment sheet; reset to 1 when a sheet opens, when a page is
     * selected and after a successful post, so the next videoCommentList call replaces the list
     * instead of appending.
     */
    private int commentPageIndex = 1;
    private VideoCommentAdapter commentAdapter;

    /**
     * Crystal amount chosen in the reward dialog: 0 after showReward, then 10, 60, 100 or 600 from
     * onClick, read by getCurrentCrystal and giveReward.
     */
    private int mReward;

    @Override
    protected int setLayout() {
        return R.layout.activity_video_list;
    }

    /**
     * Opens this screen for one article and passes isFinish on to IntentActivity.intentBase.
     */
    public static void openVideoList(Activity activity, String articleId, boolean isFinish) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        intent.putExtra(ARTICLEID, articleId);
        IntentActivity.intentBase(activity, intent, isFinish);
    }

    @Override
    protected void initData() {
        AppUtils.setNavigationBarStatusBarTranslucent(this);

        // The article id is null if the extra is absent; it is sent as given with every feed
        // request.
        mFromArticleId = getIntent().getStringExtra(ARTICLEID);
        LayoutInflater inflater = LayoutInflater.from(this);
        LogUtil.e(mFromArticleId);
        // The placeholder views are inflated once with no parent and reused by every
        // videoArticleList call.
        errorView = inflater.inflate(R.layout.view_network_error, null, false);
        loadingView = inflater.inflate(R.layout.progresswheel, null, false);
        emptyView = inflater.inflate(R.layout.view_empty, null, false);
        // A tap on errorView retries with the current pageIndex, which is still 1 because only a
        // failed first page shows this view.
        errorView.setOnClickListener(v -> videoArticleList());

        layoutManager = new MyLayoutManager(this, OrientationHelper.VERTICAL, false);
        layoutManager.setInitialPrefetchItemCount(2);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new VideoListAdapter();
        recyclerView.setAdapter(mAdapter);
        // Load-more increments pageIndex before the request; onFailure undoes the increment if
        // that page fails.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            videoArticleList();
        }, recyclerView);


        // Registers this activity as the OnViewPagerListener, whose onPageSelected starts playback
        // of the selected page.
        layoutManager.setOnViewPagerListener(this);


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stores the tapped item in the shared post field before branching, so the comment,
            // reward and reply flows that run later act on this item.
            post = mAdapter.getItem(position);
            if (view.getId() == R.id.comment) {
                commentShow(post);
            } else if (view.getId() == R.id.share) {
                ShareUtils
                        .newInstance(this)
                        .showShare(new ShareContent("星球-顶级战队带你玩转手游",
                                post.getTitle(),
                                "https://share.app.example/h5/xyshare/detail.html?UserId=" + AppUtils.getUserId() + "&ArticleId=" + post.getArticleId(),
                                ""), post.getArticleId() + "");
            } else if (view.getId() == R.id.reward) {
                // The reward dialog reads no item itself; giveReward later uses post, set above by
                // this tap.
                showReward();
            } else if (view.getId() == R.id.like) {
                // The row view is looked up by position and may be null when the row isn't bound;
                // then neither the data nor the server is touched.
                TextView like = (TextView) mAdapter.getViewByPosition(position, R.id.like);
                if (like != null) {
                    // Optimistic toggle: the request is sent, then the flag and count change
                    // locally at once; a rejected or failed request only shows a toast and the
                    // local change stays. Example: a liked post with count 5 becomes unliked with
                    // count 4, white icon and text "4".
                    if (post.isDoLike()) {
                        delLike(post);
                        post.setDoLike(false);
                        post.setLikeCount(post.getLikeCount() - 1);
                        if (like != null) {
                            like.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_like, 0, 0);
                            like.setTextColor(getResources().getColor(R.color.white));
                        }

                    } else {
                        like(post);
                        post.setDoLike(true);
                        post.setLikeCount(post.getLikeCount() + 1);
                        if (like != null) {
                            like.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_like_, 0, 0);
                            like.setTextColor(getResources().getColor(R.color.text_red));
                        }

                    }
                    like.setText(post.getLikeCount() + "");
                }
            } else if (view.getId() == R.id.follow) {
                // The same author can appear on several loaded items, so following or unfollowing
                // changes isFocus on every item with the tapped item's userId; rows with no bound
                // view get only the data change.
                List<VideoListBean> datas = mAdapter.getData();
                int len = datas.size();
                int userId = datas.get(position).getUserId();
                // isFocus is read as 0 for not followed and 1 for followed; any other value makes
                // the tap do nothing.
                if (post.getIsFocus() == 0) {
                    follow(post);
                    for (int i = 0; i < len; i++) {
                        if (userId == datas.get(i).getUserId()) {
                            datas.get(i).setIsFocus(1);
                            // 刷新同一用户各item的关注状态
                            RTextView follow = (RTextView) mAdapter.getViewByPosition(i, R.id.follow);
                            if (follow != null) {
                                follow.setText("已关注");
                                follow.setBackgroundColorNormal(getResources().getColor(R.color.orange_unable));
                            }
                        }
                    }
                } else if (post.getIsFocus() == 1) {
                    cancelFollow(post);
                    for (int i = 0; i < len; i++) {
                        if (userId == datas.get(i).getUserId()) {
                            datas.get(i).setIsFocus(0);
                            RTextView follow = (RTextView) mAdapter.getViewByPosition(i, R.id.follow);
                            if (follow != null) {
                                follow.setText("+ 关注");
                                follow.setBackgroundColorNormal(getResources().getColor(R.color.orange));
                            }
                        }
                    }
                }
            } else if (view.getId() == R.id.user_pic) {
                UserHomePageActivity.openUserHomePage(this, post.getUserId());
            } else if (view.getId() == R.id.group) {
                if (post.getUserId() != 10000)
                    TeamDetailActivity.openGroupDetail(this, post.getGroupId());
            } else if (view.getId() == R.id.ll_game) {
                GameDetailActivity.openGameDetail(this, "" + post.getGameId());
            }
        });

        // First feed request, for page 1, sent before the scroll, keyboard and back listeners are
        // attached.
        videoArticleList();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 当不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isLoadMore) {
                            return;
                        }
                        // 判断是否已滚动到底部
                        if (!recyclerView.canScrollVertically(1)) { //canScrollVertically(1)表示是否能向下滚动，false表示已经滚动到底部
                            ToastUtils.showToast("已经是最后一个了");
                        }
                        break;
                    // 手指拖动时
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    // 正在滚动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    default:
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {
                super.onScrolled(recyclerView, i, i1);
            }
        });

        // Hiding the soft keyboard dismisses the reply input dialog, so closing the keyboard by
        // any means also closes the input.
        SoftKeyBoardListener.setListener(VideoListActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Fetches page pageIndex of the feed for mFromArticleId and replaces the data on page 1 or
     * appends it otherwise, with loadingView as the empty view while the request runs. A page with
     * fewer than 20 items ends load-more: a first page of 12 items is shown and load-more stops at
     * once, while a full page of 20 lets the next scroll request page 2. A rejected response
     * toasts the server message and shows emptyView only on page 1.
     */
    private void videoArticleList() {
        mAdapter.setEmptyView(loadingView);
        RetrofitCreateHelper.createApi().videoArticleList_(
                AppUtils.getUserId(), AppUtils.getUserKey(), mFromArticleId, pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<VideoListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<VideoListBean> t, boolean isSuccess) throws Exception {
                        if (isSuccess && t.getObjData() != null) {
                            if (pageIndex == 1) {
                                if (t.getObjData().size() == 0) {
                                    // emptyView is set before setNewData so that an empty first
                                    // page shows it instead of the loading view.
                                    mAdapter.setEmptyView(emptyView);
                                }
                                mAdapter.setNewData(t.getObjData());
                            } else
                                mAdapter.addData(t.getObjData());
                            mAdapter.loadMoreComplete();
                            if (t.getObjData().size() < 20) {
                                // loadMoreEnd is called with true here, while the comment list
                                // calls it with no argument.
                                mAdapter.loadMoreEnd(true);
                                isLoadMore = false;
                            }
                        } else {
                            if (pageIndex == 1)
                                mAdapter.setEmptyView(emptyView);
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // A failed first page shows errorView, and tapping it requests again. A
                        // failed later page steps the page index back, marks load-more as failed
                        // and keeps the items already shown.
                        if (pageIndex == 1) {
                            mAdapter.setEmptyView(errorView);
                        } else {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Item last tapped in the feed; giveReward returns early while it is null, and the
     * comment-like and reply methods read its article id and user id.
     */
    private VideoListBean post;

    /**
     * 显示评论
     */
    private void commentShow(VideoListBean post) {
        View view = LayoutInflater.from(VideoListActivity.this).inflate(R.layout.layout_video_comment, null);
        fl_loading = view.findViewById(R.id.fl_loading);
        hint = view.findViewById(R.id.hint);
        commentCount = view.findViewById(R.id.comment_count);
        commentCount.setText("评论（" + post.getCommentCount() + "）");
        // The reply bar reaches showInputComment through onClick without setting a hint, so the
        // send button's hint check decides between release and sendReply from the layout's own
        // hint.
        view.findViewById(R.id.ll_reply).setOnClickListener(VideoListActivity.this);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(VideoListActivity.this));
        commentAdapter = new VideoCommentAdapter(post.getArticleId() + "");
        recyclerView.setAdapter(commentAdapter);

        commentAdapter.setOnLoadMoreListener(() -> {
            commentPageIndex++;
            videoCommentList(post.getArticleId());
        }, recyclerView);

        // Comment likes are optimistic too: flag and count change first, notifyItemChanged rebinds
        // the row, and addLike or delLike(String) sends the change; a failure only shows a toast.
        // A tap on the reply total opens the comment's detail screen instead.
        commentAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            VideoCommentBean comment = commentAdapter.getItem(position);
            if (view1.getId() == R.id.like_count) {
                if (comment.isIsDoLike()) {
                    comment.setIsDoLike(false);
                    comment.setLikeCount(comment.getLikeCount() - 1);
                    delLike(comment.getCommentId());
                } else {
                    comment.setIsDoLike(true);
                    comment.setLikeCount(comment.getLikeCount() + 1);
                    addLike(comment.getCommentId());
                }
                commentAdapter.notifyItemChanged(position);
            } else if (view1.getId() == R.id.total_reply) {
                VideoCommentDetailActivity.openCommentDetail(VideoListActivity.this, post.getArticleId() + "",
                        comment.getCommentId());
            }
        });

        // showInputComment has to run first because it creates mEditReply, which the hint is then
        // set on; both hints here contain the reply word, so sending from this dialog goes to
        // sendReply with videoComment.
        commentAdapter.setOnItemClickListener((adapter, view12, position) -> {

            showInputComment();
            videoComment = commentAdapter.getItem(position);
            // The user id is compared as text with AppUtils.getUserId(); a reply to one's own
            // comment leaves the name out of the hint.
            if (String.valueOf(videoComment.getUserId()).equals(AppUtils.getUserId())) {
                mEditReply.setHint("回复");
            } else {
                mEditReply.setHint("回复 " + commentAdapter.getItem(position).getUserName());
            }

        });

        // Sheet height is four fifths of the screen height minus the status bar, with integer
        // division; for example a 2340 px screen with an 80 px status bar gives (2340 - 80) * 4 /
        // 5 = 1808 px.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (DisplayUtils.getScreenHeightPixels(VideoListActivity.this) - DisplayUtils.getStatusBarH(VideoListActivity.this)) * 4 / 5
        );

        bottomDialog = new BottomDialog(VideoListActivity.this);
        bottomDialog.setContentView(view, params);
        // Reset before loading so the new sheet's first request replaces the list instead of
        // continuing the page of an earlier sheet.
        commentPageIndex = 1;
        videoCommentList(post.getArticleId());
        bottomDialog.show();
    }

    private BottomDialog bottomDialog;

    /**
     * Creates and shows a new full-screen translucent input dialog on each call, storing it in
     * dialog and its text box in mEditReply, and returns it so callers can adjust the hint
     * afterwards. A tap on the area around the input hides the keyboard and dismisses the dialog.
     */
    private Dialog showInputComment() {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.view_input_comment);

        mEditReply = dialog.findViewById(R.id.et_input);
        TextView textView = dialog.findViewById(R.id.send);

        dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEditReply.getWindowToken(), 0);
                dialog.dismiss();//点击输入框外区域时 隐藏键盘并关闭
            }
        });

        // Blank input only toasts; otherwise a hint containing the reply word sends a reply to
        // videoComment, and any other hint posts a top-level comment on post.
        textView.setOnClickListener(view -> {
            if (TextUtils.isEmpty(mEditReply.getText().toString().trim())) ToastUtils.showToast("请输入评论");
            else if (mEditReply.getHint().toString().contains("回复"))
                sendReply(videoComment);
            else
                release(mEditReply.getText().toString().trim());
        });

        dialog.setCancelable(true);
        dialog.show();

        return dialog;
    }


    /**
     * 评论列表
     */
    private void videoCommentList(int articleId) {
        RetrofitCreateHelper.createApi().videoArticleCommentList(
                AppUtils.getUserId(), AppUtils.getUserKey(), articleId + "", commentPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<VideoCommentBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<VideoCommentBean> t, boolean isSuccess) throws Exception {
                        fl_loading.setVisibility(View.GONE);
                        if (isSuccess && t.getObjData() != null) {
                            if (commentPageIndex == 1) {
                                if (t.getObjData().size() == 0)
                                    hint.setVisibility(View.VISIBLE);
                                else
                                    hint.setVisibility(View.GONE);

                                commentAdapter.setNewData(t.getObjData());
                            } else commentAdapter.addData(t.getObjData());
                            commentAdapter.loadMoreComplete();
                            if (t.getObjData().size() < 20) {
                                commentAdapter.loadMoreEnd();
                            }
                        } else {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        fl_loading.setVisibility(View.GONE);
                        ToastUtils.showToast("网络异常");
                        if (commentPageIndex > 1) {
                            commentPageIndex--;
                            commentAdapter.loadMoreFail();
                        }

                    }
                });
    }

    @Override
    public void onInitComplete() {

    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // Called when a page becomes selected; playback starts there.
        playVideo(position);
    }

    /**
     * Looks up the player in the selected row and starts it. player takes whatever the lookup
     * returns, so an unbound row sets it to null and onPause and onResume then act on nothing.
     */
    private void playVideo(int position) {
        player = (SampleCoverVideo) mAdapter.getViewByPosition(position, R.id.video_player);
        if (player != null) {
            commentPageIndex = 1;
            player.loadCoverImage("");
            player.startPlayLogic();
            // The switch-mode button stores false under lookType and opens VideoPostListActivity
            // at this item, passing isFinish true.
            player.setOnSwitchModelClick(() -> {
                SpUtils.putBoolean(this, "lookType", false);
                VideoPostListActivity.openVideoList(this,
                        mAdapter.getItem(position).getContentType(),
                        mAdapter.getItem(position).getArticleId() + "", true);
            });
        }
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
    }


    @Override
    public void onClick(View v) {
        // Shared handler for the reply bar in the comment sheet and the four amount rows of the
        // reward dialog; each amount row stores its value in mReward and then checks the balance.
        switch (v.getId()) {
            case R.id.ll_reply:
                showInputComment();
                break;
            case R.id.rl_check1:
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
            case R.id.tv_reward_count:
                showReward();
                break;
        }
    }

    /**
     * 查询当前水晶
     */
    private void getCurrentCrystal() {
        RetrofitCreateHelper.createApi().CrystalDetailList(
                AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<DiamondListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<DiamondListBean> t, boolean isSuccess) throws Exception {
                        if (isSuccess && t.getObjData() != null) {
                            double currentCrystal = t.getObjData().get(0).getNormalCrystal();
                            // Equal amounts count as enough, so a reward of 100 against exactly
                            // 100.000 goes to the confirm dialog.
                            if (mReward > currentCrystal) {
                                DialogUtils.showCustomDialog(VideoListActivity.this,
                                        "水晶不足",
                                        String.format(Locale.CHINA, "当前拥有%.3f水晶", t.getObjData().get(0).getNormalCrystal()),
                                        "暂不打赏", "赚取水晶", new DialogUtils.DialogClickListener() {
                                            @Override
                                            public void submit() {
                                                IntentActivity.intent(VideoListActivity.this, EarnCrystalActivity.class, false);
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                            } else {
                                DialogUtils.showCustomDialog(VideoListActivity.this,
                                        String.format(Locale.CHINA, "确定打赏楼主%d水晶", mReward),
                                        String.format(Locale.CHINA, "当前拥有%.3f水晶", t.getObjData().get(0).getNormalCrystal()),
                                        "取消", "打赏", new DialogUtils.DialogClickListener() {
                                            @Override
                                            public void submit() {
                                                giveReward();
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                            }
                        } else ToastUtils.showToast(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 打赏
     */
    private void giveReward() {
        if (post == null) return;
        RetrofitCreateHelper.createApi().giveReward(
                AppUtils.getUserId(), AppUtils.getUserKey(),
                post.getArticleId() + "", post.getUserId() + "",
                post.getGroupId(), mReward
        ).compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (isSuccess)
                            ToastUtils.showToast("打赏成功");
                        else
                            ToastUtils.showToast(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 显示打赏
     */
    private void showReward() {
        // Resets the amount so that no earlier choice is reused before a row is tapped.
        mReward = 0;
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.trans_dialog).create();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_crystal_reward, null);
        // Each amount row uses this activity's onClick, which tells the rows apart by view id.
        view.findViewById(R.id.rl_check1).setOnClickListener(this);
        view.findViewById(R.id.rl_check2).setOnClickListener(this);
        view.findViewById(R.id.rl_check3).setOnClickListener(this);
        view.findViewById(R.id.rl_check4).setOnClickListener(this);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Removes the user's like from an article; the caller changes the view itself, so this only
     * reports a rejection or network failure by toast.
     */
    private void delLike(VideoListBean post) {
        RetrofitCreateHelper.createApi()
                .DelUserArticleLike(AppUtils.getUserId(), AppUtils.getUserKey(), "" + post.getArticleId(), "" + post.getUserId())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (!isSuccess)
                            ToastUtils.showToast(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * Like counterpart of delLike(VideoListBean), with the same toast-only error handling.
     */
    private void like(VideoListBean post) {
        RetrofitCreateHelper.createApi()
                .AddUserArticleLike(AppUtils.getUserId(), AppUtils.getUserKey(), "" + post.getArticleId(), "" + post.getUserId())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (!isSuccess)
                            ToastUtils.showToast(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });

    }

    /**
     * Follows the post's author; the caller marks isFocus on all matching items whatever the
     * outcome.
     */
    private void follow(VideoListBean post) {
        RetrofitCreateHelper.createApi().focusUser(AppUtils.getUserId(), AppUtils.getUserKey(),
                post.getUserId()).compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (!isSuccess)
                            ToastUtils.showToast(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    /**
     * Unfollow counterpart of follow, with the same toast-only error handling.
     */
    private void cancelFollow(VideoListBean post) {
        RetrofitCreateHelper.createApi().cancelFocusUser(AppUtils.getUserId(), AppUtils.getUserKey(),
                post.getUserId()).compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (!isSuccess)
                            ToastUtils.showToast(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    /**
     * Likes a comment under the shared post's article, so post must be set; it is, because the
     * comment sheet only opens from a feed tap that sets it.
     */
    private void addLike(String commentId) {
        RetrofitCreateHelper.createApi().addCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(),
                post.getArticleId() + "", commentId).compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (!isSuccess)
                            ToastUtils.showToast(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    /**
     * Comment-unlike counterpart of addLike; it overloads delLike(VideoListBean) by parameter
     * type.
     */
    private void delLike(String commentId) {
        RetrofitCreateHelper.createApi().delCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(),
                post.getArticleId() + "", commentId).compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if (!isSuccess)
                            ToastUtils.showToast(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    /**
     * 一级回复
     */
    private void release(String content) {
        showProgress(true);
        RetrofitCreateHelper.createApi().userArticleCommentAdd(
                AppUtils.getUserId(), AppUtils.getUserKey(),
                post.getArticleId() + "", content, post.getUserId() + "")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity t, boolean isSuccess) throws Exception {
                        showProgress(false);
                        dialog.dismiss();
                        if (isSuccess) {
                            commentPageIndex = 1;
                            videoCommentList(post.getArticleId());
                            ToastUtils.showToast("回帖成功");
                            mEditReply.setText("");
                            if (t.getState() != 0)
                                DialogUtils.showSingleBtnDialog(VideoListActivity.this,
                                        getResources().getString(R.string.comment_diamond, t.getState() + ""), "知道了");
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

    /**
     * 二级回复
     */
    private void sendReply(VideoCommentBean bean) {
        showProgress(true);
        RetrofitCreateHelper.createApi().userArticleReplayAdd(
                AppUtils.getUserId(), AppUtils.getUserKey(), post.getArticleId() + "",
                bean.getCommentId(), bean.getUserId(), mEditReply.getText().toString().trim())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        showProgress(false);
                        dialog.dismiss();
                        if (isSuccess) {
                            ToastUtils.showToast("发送成功");
                            // 刷新评论
                            commentPageIndex = 1;
                            videoCommentList(post.getArticleId());
                            // 清空输入框
                            mEditReply.setText("");
                        } else {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    @Override
    protected void onPause() {
        // Pauses the last selected player, if any, then reports the pause to MobclickAgent.
        super.onPause();
        // 暂停当前视频
        if (player != null)
            player.onVideoPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // 恢复当前视频
        if (player != null) {
            // The shared manager is started and the player resumed, then its start button is
            // hidden so the resumed page shows no play overlay.
            player.getGSYVideoManager().start();
            player.onVideoResume(false);
            player.getStartButton().setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player held by GSYVideoManager when the screen is destroyed, not only the
        // current one.
        GSYVideoManager.releaseAllVideos();
    }
}
