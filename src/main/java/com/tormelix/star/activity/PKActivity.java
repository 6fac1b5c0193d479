/*
 * Shows one PK (two-sided vote) article as a header above a paged comment list. The header holds
 * the title, times, HTML body, red and blue reasons, vote buttons and a ratio bar. initData reads
 * the article id, wires the list, then starts getData and getCommentData at the same time. On
 * success, getData attaches the header once, asks for the user's vote state (isVote) and the
 * tallies (getVoteList), and fills the header through setData. Likes change counters before their
 * request is sent; votes and replies reload state from the server after success. The header view
 * fields, isLike, isStale, articleUserId and pageIndex are shared across these callbacks.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.sharesdk.ShareContent;
import com.tormelix.star.R;
import com.tormelix.star.adapter.PostDetailCommentNewAdapter;
import com.tormelix.star.adapter.PostDetailCommentReplyAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.PKBean;
import com.tormelix.star.model.PostDetailCommentBean;
import com.tormelix.star.model.VoteCountBean;
import com.tormelix.star.model.VoteResultBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.ShareUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.webview.AdvancedWebView;
import com.tormelix.star.widgets.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @description PK
 */
public class PKActivity extends ToolBarActivity implements View.OnClickListener {
    private TextView title;
    private TextView startTime;
    private TextView endTime;
    private TextView redCount;
    private TextView blueCount;
    private ProgressBar progressBar;
    private TextView redReason;
    private TextView blueReason;
    private TextView likeCount;
    private TextView commentCount;
    private TextView shareCount;
    private AdvancedWebView webView;
    private TextView supportRed;
    private TextView supportBlue;
    private FrameLayout fl_blue;
    private FrameLayout fl_red;
    /**
     * Whether the user has liked the article. setData loads it from the server, and
     * like/delUserArticleLike flip it at once, so it decides which of the two the next like tap
     * runs.
     */
    private boolean isLike;
    /**
     * Article title, kept by setData and used as the text of the share content.
     */
    private String shareContent;
    /**
     * Read from the "ArticleId" extra that joinPK puts in; every request on this screen sends it.
     */
    private String articleId;
    private TextView mTvAllComment;
    private TextView mTvEmpty;
    private PostDetailCommentNewAdapter mAdapter;
    // 评论列表
    private RecyclerView recyclerView;
    private EditText editReply;
    private TextView send;
    /**
     * The author's user id as text, set by setData and sent with new comments and article likes;
     * it stays null until the details have loaded.
     */
    private String articleUserId;

    // 页数，默认为1
    private int pageIndex = 1;
    /**
     * True once the PK's end time, in seconds, lies before now. When the user has not voted,
     * isVote then greys out and disables both vote buttons.
     */
    private boolean isStale;

    /**
     * Entry point for opening a PK. The article id travels under the "ArticleId" key, which
     * initData reads back.
     */
    public static void joinPK(Activity activity, String articleId) {
        Intent intent = new Intent(activity, PKActivity.class);
        intent.putExtra("ArticleId", articleId);
        IntentActivity.intentBase(activity, intent, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_vote;
    }

    @Override
    protected void initData() {
        super.initData();
        articleId = getIntent().getStringExtra("ArticleId");
        // The comment list and reply box come from the activity layout, while the PK details live
        // in a separate header view.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        editReply = (EditText) findViewById(R.id.edt_reply);
        send = (TextView) findViewById(R.id.tv_send);
        send.setOnClickListener(this);

        mAdapter = new PostDetailCommentNewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        //下一页
        mAdapter.setOnLoadMoreListener(() -> {
            // The page number is advanced before the request. getCommentData's failure path steps
            // it back, so a retry asks for the same page.
            pageIndex++;
            getCommentData();
        }, recyclerView);

        // Opens the comment detail screen with the item's data position, which comes back in
        // onActivityResult so that row can be updated.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostDetailCommentBean commentBean = mAdapter.getItem(position);
            PostCommentDetailActivity.openPostCommentDetail(PKActivity.this, position, articleId, commentBean.getCommentId());
            AppUtils.disabledView(view);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Toggling a comment like is optimistic: the bean's flag and count change locally and
            // the row is redrawn, while addLike/delLike only report the server's answer.
            if (view.getId() == R.id.tv_zan_num) {
                PostDetailCommentBean commentBean = mAdapter.getItem(position);
                if (!commentBean.isIsDoLike()) {
                    //点赞
                    addLike(commentBean.getCommentId());
                    commentBean.setIsDoLike(true);
                    commentBean.setLikeCount(commentBean.getLikeCount() + 1);
                    // The RecyclerView row is position + 1 because the header takes row 0, while
                    // getItem(position) indexes the data list alone.
                    mAdapter.notifyItemChanged(1 + position, commentBean);
                } else {
                    //取消赞
                    delLike(commentBean.getCommentId());
                    commentBean.setIsDoLike(false);
                    commentBean.setLikeCount(commentBean.getLikeCount() - 1);
                    mAdapter.notifyItemChanged(1 + position, commentBean);
                }
            }
        });

        // This inflated header is not attached; it only binds the header fields so that views such
        // as mTvAllComment exist even if the comment response arrives first. getData attaches a
        // fresh header later and rebinds the fields to it.
        initHeaderView();
        OnRequestLoading();
        // The details and the comments load independently, so either response may be handled
        // first.
        getData();
        getCommentData();
    }

    /**
     * Loads the article details. After a success it attaches the header if missing, queries vote
     * state and tallies, and fills the header. Otherwise it switches the base screen to its
     * no-data or no-connection state.
     */
    private void getData() {
        RetrofitCreateHelper.createApi().userArticleDetail2(AppUtils.getUserId(),
                AppUtils.getUserKey(), articleId).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<PKBean>() {
            @Override
            protected void onSuccess(BaseEntity<PKBean> entity, boolean isSuc) throws Exception {
                if (isSuc) {
                    // The header is added only while the adapter has none. Later reloads, after a
                    // reply or a refused vote, therefore fill the existing header instead of
                    // stacking another.
                    if (mAdapter.getHeaderLayoutCount() == 0)
                        mAdapter.addHeaderView(initHeaderView());
                    isVote();
                    getVoteList();
                    OnRequestSuccess();
                    // Only the first element of objData is shown.
                    setData(entity.getObjData().get(0));
                } else {
                    OnNoData(entity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int type) throws Exception {
                OnNoConnect();
            }
        });
    }

    /**
     * 获取评论数据
     */
    private void getCommentData() {
        RetrofitCreateHelper.createApi()
                .userArticleCommentList(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PostDetailCommentBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PostDetailCommentBean> entity, boolean isSuc) throws Exception {
                        // A null or empty page is treated like the end of the list, not like an
                        // error.
                        if (isSuc && entity.getObjData() != null && !entity.getObjData().isEmpty()) {
                            mTvAllComment.setVisibility(View.VISIBLE);
                            mTvEmpty.setVisibility(View.GONE);
                            // Page 1, either the first load or the reload after a reply, replaces
                            // the list; later pages are appended.
                            if (pageIndex == 1) {
                                mAdapter.setNewData(entity.getObjData());
                            } else {
                                mAdapter.addData(entity.getObjData());
                            }
                            mAdapter.loadMoreComplete();
                            // The server page size is taken as 20, so a shorter page marks the
                            // last one and stops load-more. An empty page also stops load-more,
                            // and an unsuccessful response leaves the list and the footer as they are.
                            if (entity.getObjData().size() < 20) {
                                mAdapter.loadMoreEnd(true);
                            }

                        } else if (isSuc) {
                            mAdapter.loadMoreEnd(true);
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, int type) throws Exception {
                        // Only a failed load-more is rolled back: pageIndex returns to the last
                        // loaded page and the footer offers a retry. A failed first page leaves
                        // the list as it is.
                        if (pageIndex > 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Sends a comment like. The caller has already changed the bean and the row; this only toasts
     * the server's message or a network error and does not undo the local change.
     */
    private void addLike(String commentId) {
        RetrofitCreateHelper.createApi().addCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, commentId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity, boolean isSuc) throws Exception {
                        if (!isSuc) {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int type) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    /**
     * Sends the removal of a comment like. Like addLike, it only toasts failures and leaves the
     * local state that the caller already changed.
     */
    private void delLike(String commentId) {
        RetrofitCreateHelper.createApi().delCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, commentId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity, boolean isSuc) throws Exception {
                        if (!isSuc) {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int type) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }


    /**
     * Copies the article details into the header views and keeps isLike, isStale, articleUserId
     * and shareContent for the other handlers. A null bean changes nothing.
     */
    private void setData(PKBean pkBean) {
        if (pkBean == null) {
            return;
        }
        title.setText(StringUtils.parseString_(this, "PK", pkBean.getTitle()));
        startTime.setText(DateUtils.formatDate1(pkBean.getPushTime()));
        endTime.setText("截止时间：" + DateUtils.formatDate1(pkBean.getEndTime()));
        // The end time is in seconds, so the current millis are divided by 1000. For example, end
        // 1700 with now 1,700,999 ms gives 1700 < 1700, which is false, so the PK is still open.
        isStale = pkBean.getEndTime() < System.currentTimeMillis() / 1000;

        webView.loadHtml(pkBean.getContent());

        // Both reasons are taken from the first slide entry only.
        redReason.setText(pkBean.getSlideList().get(0).getRedInfo());
        blueReason.setText(pkBean.getSlideList().get(0).getBlueInfo());
        // The counts are stored as plain number text, because like, delUserArticleLike and release
        // later parse this text back to an integer to adjust it.
        likeCount.setText("" + pkBean.getLikeCount());
        commentCount.setText("" + pkBean.getCommentTotalCount());
        shareCount.setText("" + pkBean.getSharedCount());
        //评论数为0时，显示空提示
        if (pkBean.getCommentTotalCount() == 0) {
            mTvAllComment.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mTvAllComment.setVisibility(View.VISIBLE);
            mTvAllComment.setText(String.format("评论(%s)", pkBean.getCommentTotalCount()));
        }
        isLike = pkBean.isIsDoLike();
        if (isLike) {
            likeCount.setTextColor(getResources().getColor(R.color.text_red));
            likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
        } else {
            likeCount.setTextColor(getResources().getColor(R.color.text_gray));
            likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
        }
        // Stored as text because the comment and like requests send it as a string.
        articleUserId = "" + pkBean.getUserId();
        shareContent = pkBean.getTitle();
    }

    /**
     * Inflates the header layout with no parent and binds every header field to it. It routes the
     * like, comment, share and both vote buttons to onClick. Each call replaces the previous
     * bindings, so later updates go to the views of the newest header.
     */
    private View initHeaderView() {
        View headerView = LayoutInflater.from(PKActivity.this).inflate(R.layout.head_topic_vote, null);
        webView = headerView.findViewById(R.id.web);
        mTvAllComment = headerView.findViewById(R.id.tv_all_comment);
        mTvEmpty = headerView.findViewById(R.id.tv_empty);
        title = headerView.findViewById(R.id.tv_title);
        startTime = headerView.findViewById(R.id.start_time);
        endTime = headerView.findViewById(R.id.end_time);

        redCount = headerView.findViewById(R.id.red_count);
        blueCount = headerView.findViewById(R.id.blue_count);
        progressBar = headerView.findViewById(R.id.progress);

        redReason = headerView.findViewById(R.id.red_reason);
        blueReason = headerView.findViewById(R.id.blue_reason);

        likeCount = headerView.findViewById(R.id.like);
        commentCount = headerView.findViewById(R.id.comment);
        shareCount = headerView.findViewById(R.id.share);

        supportRed = headerView.findViewById(R.id.support_red);
        supportBlue = headerView.findViewById(R.id.support_blue);

        fl_blue = headerView.findViewById(R.id.fl_blue);
        fl_red = headerView.findViewById(R.id.fl_red);

        likeCount.setOnClickListener(this);
        commentCount.setOnClickListener(this);
        shareCount.setOnClickListener(this);
        supportRed.setOnClickListener(this);
        supportBlue.setOnClickListener(this);
        return headerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so that the analytics library records the period this screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    // 隐藏键盘
    private void hideSoft() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs a window token, so the call is skipped when no view has focus.
        if (manager.isActive() && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like:
                // isLike chooses the opposite of the current state, so repeated taps alternate
                // between liking and unliking.
                if (isLike) {
                    delUserArticleLike();
                } else {
                    like();
                }
                break;
            case R.id.share:
                // The share content uses the article title as its text and a link that carries the
                // current user id and article id.
                ShareUtils.newInstance(this).showShare(new ShareContent("星球-顶级战队带你玩转手游", shareContent, "https://api.app.example/h5/xyshare/pk.html?UserId=" + AppUtils.getUserId()+"&ArticleId=" + articleId, ""), articleId);
                break;
            case R.id.support_blue:
                // Blue is vote id 1 and red is 2. These match support's parameter and the voteId
                // checks in isVote and getVoteList.
                support(1);
                break;
            case R.id.support_red:
                support(2);
                break;
            case R.id.tv_send:
                // Input is trimmed, so whitespace-only text counts as empty; it shows a toast and
                // returns before any request.
                String s = editReply.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast("请输入回复内容");
                    return;
                }
                release(s);
                hideSoft();
                AppUtils.hideSoftInput(editReply);
                break;
        }
    }

    /**
     * Posts a reply to the article with a progress indicator. On success it clears the input,
     * bumps the comment counter, and reloads both the details and the first comment page.
     */
    private void release(String msg) {
        showProgress(true);
        RetrofitCreateHelper.createApi()
                .userArticleCommentAdd(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, msg, articleUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity, boolean isSuc) throws Exception {
                        showProgress(false);
                        if (isSuc) {
                            ToastUtils.showToast("回帖成功");
                            editReply.setText("");
                            // The header counter is raised by parsing its current text, so "5"
                            // becomes "6" before the server's value arrives through getData.
                            commentCount.setText("" + (Integer.valueOf(commentCount.getText().toString().trim()) + 1));
                            //更新界面
                            getData();
                            // pageIndex must be reset before getCommentData so the new list
                            // replaces the loaded pages instead of being appended.
                            pageIndex = 1;
                            getCommentData();
                            // A nonzero state value is inserted into the comment_diamond string
                            // and shown in a one-button dialog.
                            if (entity.getState() != 0) {
                                DialogUtils.showSingleBtnDialog(PKActivity.this, getResources().getString(R.string.comment_diamond, "" + entity.getState()), "知道了");
                            }
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int type) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常，请检查网络");
                    }
                });
    }

    /**
     * 点赞
     */
    private void like() {
        // Optimistic: isLike, the icon, the color and the counter change before the request, and a
        // failure only shows a toast. For example, "12" becomes "13" on the tap.
        isLike = true;
        likeCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_post_like_, 0, 0, 0);
        likeCount.setTextColor(getResources().getColor(R.color.tab_color));
        likeCount.setText("" + (Integer.valueOf(likeCount.getText().toString().trim()) + 1));
        RetrofitCreateHelper.createApi().AddUserArticleLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, articleUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity, boolean isSuc) throws Exception {
                        if (!isSuc) {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int type) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void delUserArticleLike() {
        // Mirror of like: the state and counter drop at once, for example "13" becomes "12", and a
        // failure only shows a toast.
        isLike = false;
        likeCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_post_like, 0, 0, 0);
        likeCount.setTextColor(getResources().getColor(R.color.gray));
        likeCount.setText("" + (Integer.valueOf(likeCount.getText().toString().trim()) - 1));
        RetrofitCreateHelper.createApi().DelUserArticleLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, articleUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity, boolean isSuc) throws Exception {
                        if (!isSuc) {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int type) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 投票
     *
     * @param voteId 1：蓝方    2：红方
     */
    private void support(int voteId) {
        showProgress(true);
        // After success the progress stays visible until getVoteList's response hides it. A server
        // refusal hides it, shows the message, and reloads the header through getData.
        RetrofitCreateHelper.createApi().AddUserArticleVote(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, voteId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity, boolean isSuc) throws Exception {
                        if (isSuc) {
                            isVote();
                            getVoteList();
                        } else {
                            showProgress(false);
                            ToastUtils.showToast(entity.getMsg());
                            getData();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int type) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 是否已经参与投票(只能投票一次)
     */
    private void isVote() {
        RetrofitCreateHelper.createApi().IsUserArticleVote(AppUtils.getUserId(), AppUtils.getUserKey(), articleId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<VoteResultBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<VoteResultBean> entity, boolean isSuc) throws Exception {
                        if (isSuc) {
                            // Only the first entry is read. Once the user has voted, both buttons
                            // are disabled, the chosen side gets the "supported" label, icon and
                            // color, and the other side is greyed.
                            if (entity.getObjData().get(0).isIsVote()) {
                                supportRed.setEnabled(false);
                                supportBlue.setEnabled(false);
                                if (entity.getObjData().get(0).getVoteId() == 1) {
                                    supportBlue.setText("已支持蓝方");
                                    supportBlue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.support_blue, 0, 0, 0);
                                    supportBlue.setTextColor(Color.parseColor("#4063df"));
                                    fl_blue.setBackgroundResource(R.drawable.bg_gray);
                                    supportRed.setText("支持红方");
                                    supportRed.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_supported, 0, 0, 0);
                                    supportRed.setTextColor(getResources().getColor(R.color.gray));
                                    fl_red.setBackgroundResource(R.drawable.bg_gray);
                                } else {
                                    supportBlue.setText("支持蓝方");
                                    supportBlue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_supported, 0, 0, 0);
                                    supportBlue.setTextColor(getResources().getColor(R.color.gray));
                                    fl_blue.setBackgroundResource(R.drawable.bg_gray);
                                    supportRed.setText("已支持红方");
                                    supportRed.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.support_red, 0, 0, 0);
                                    supportRed.setTextColor(Color.parseColor("#F44F28"));
                                    fl_red.setBackgroundResource(R.drawable.bg_gray);
                                }
                            } else {
                                // The user has not voted: a finished PK disables and greys both
                                // buttons, and an open one enables them.
                                if (isStale) {
                                    supportRed.setEnabled(false);
                                    supportBlue.setEnabled(false);
                                    supportRed.setText("支持红方");
                                    supportRed.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_supported, 0, 0, 0);
                                    supportRed.setTextColor(getResources().getColor(R.color.gray));
                                    fl_red.setBackgroundResource(R.drawable.bg_gray);
                                    supportBlue.setText("支持蓝方");
                                    supportBlue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_supported, 0, 0, 0);
                                    supportBlue.setTextColor(getResources().getColor(R.color.gray));
                                    fl_blue.setBackgroundResource(R.drawable.bg_gray);
                                } else {
                                    supportRed.setEnabled(true);
                                    supportBlue.setEnabled(true);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int type) throws Exception {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * Fetches the vote tallies. It sums every non-empty count into a total, takes blue from voteId
     * 1 and red from voteId 2, and shows their shares; entries with an empty count are skipped.
     */
    private void getVoteList() {
        RetrofitCreateHelper.createApi().GetUserArticleVoteList(AppUtils.getUserId(), AppUtils.getUserKey(), articleId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<VoteCountBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<VoteCountBean> entity, boolean isSuc) throws Exception {
                        // Also ends the progress that support started, since a successful vote
                        // hands over to this request.
                        showProgress(false);
                        if (isSuc) {
                            int totalCount = 0;
                            int blueCount = 0;
                            int redCount = 0;
                            for (int i = 0; i < entity.getObjData().size(); i++) {
                                if (!TextUtils.isEmpty(entity.getObjData().get(i).getCount())) {
                                    totalCount += Integer.valueOf(entity.getObjData().get(i).getCount());
                                    if (entity.getObjData().get(i).getVoteId() == 1) {
                                        blueCount = Integer.valueOf(entity.getObjData().get(i).getCount());
                                    }
                                    if (entity.getObjData().get(i).getVoteId() == 2) {
                                        redCount = Integer.valueOf(entity.getObjData().get(i).getCount());
                                    }
                                }
                            }
                            // A zero total leaves the bar and labels unchanged, which avoids
                            // dividing by zero. Integer division truncates: red 2 and blue 1 give
                            // a total of 3, labels "66%(2)" and "33%(1)", and a bar at 66, the red
                            // share.
                            if (totalCount != 0) {
                                progressBar.setProgress(redCount * 100 / totalCount);
                                PKActivity.this.redCount.setText(redCount * 100 / totalCount + "%(" + redCount + ")");
                                PKActivity.this.blueCount.setText(blueCount * 100 / totalCount + "%(" + blueCount + ")");
                            }
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int type) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment detail screen's result is handled. Other results are ignored.
        if (requestCode == PostCommentDetailActivity.REQUESTCODE && resultCode == PostCommentDetailActivity.RESULTCODE && data != null) {
            // position is the data index sent by the item click. Row views are looked up at
            // position + 1 because the header takes row 0.
            int position = data.getIntExtra("position", 0);
            PostDetailCommentBean bean = (PostDetailCommentBean) data.getSerializableExtra("commentBean");
            PostDetailCommentBean commentBean = mAdapter.getItem(position);
            TextView likeCount = (TextView) mAdapter.getViewByPosition(position + 1, R.id.tv_zan_num);
            TextView mTvAllReply = (TextView) mAdapter.getViewByPosition(position + 1, R.id.tv_all_reply);
            // Only the like icon and color are redrawn here; the count text is set near the end of
            // this block.
            if (bean.isIsDoLike()) {
                likeCount.setTextColor(getResources().getColor(R.color.style_color));
                likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan_, 0, 0, 0);
            } else {
                likeCount.setTextColor(getResources().getColor(R.color.gray));
                likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
            }
            // The replies are rebuilt only when the reply count changed and the row had fewer than
            // 2 replies. Each returned reply's sender name, target user id, target name and
            // message is copied into a new list for the row.
            if (commentBean.getReplayCount() != bean.getReplayCount()) {
                MyListView mLvCommentReply = (MyListView) mAdapter.getViewByPosition(position + 1, R.id.lv_comment_reply);
                if (commentBean.getReplayCount() < 2) {
                    commentBean.getReplayList().clear();
                    LogUtil.e("添加列表");
                    List<PostDetailCommentBean.ReplayListBean> replyList = new ArrayList<>();
                    for (int i = 0; i < bean.getReplayList().size(); i++) {
                        PostDetailCommentBean.ReplayListBean replayListBean = new PostDetailCommentBean.ReplayListBean();
                        replayListBean.setFromUserName(bean.getReplayList().get(i).getFromUserName());
                        replayListBean.setToUserId(bean.getReplayList().get(i).getToUserId());
                        replayListBean.setToUserName(bean.getReplayList().get(i).getToUserName());
                        replayListBean.setMsg(bean.getReplayList().get(i).getMsg());
                        replyList.add(replayListBean);
                    }
                    commentBean.setReplayList(replyList);
                    LogUtil.e("集合数据", "" + replyList.size());
                    PostDetailCommentReplyAdapter replyAdapter = new PostDetailCommentReplyAdapter(this, replyList);
                    mLvCommentReply.setAdapter(replyAdapter);
                    mLvCommentReply.setVisibility(View.VISIBLE);
                    replyAdapter.setPublishUserId(commentBean.getUserId());
                    // The "all replies" link is shown only when there are 2 or more replies.
                    if (replyList.size() >= 2) {
                        mTvAllReply.setVisibility(View.VISIBLE);
                    } else {
                        mTvAllReply.setVisibility(View.GONE);
                    }
                }
            }
            // The bean is updated last, so the reply-count comparison above still saw the old
            // count.
            commentBean.setIsDoLike(bean.isIsDoLike());
            commentBean.setReplayCount(bean.getReplayCount());
            likeCount.setText(String.format("%d", bean.getLikeCount()));
            mTvAllReply.setText("全部" + bean.getReplayCount() + "条回复 >");
        }
    }

    @Override
    public String setupToolBarTitle() {
        // Fixed toolbar title for this screen.
        return "PK";
    }
}
