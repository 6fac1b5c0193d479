/*
 * Shows one game comment with its paged replies and lets the user reply, like or dislike it.
 * initData builds the list, adds a header inflated by initHeadView and calls getData; setTopData
 * then fills that header and stores the comment in commentBean for the click handlers. mPageIndex
 * is shared between load-more, getData and send: it goes up per extra page and back to 1 after a
 * successful reply, which makes getData replace the list. The reply box hint records the reply
 * target: the default hint means the comment's author (mPublishUserId), any other hint means
 * mToUserId, set by tapping a reply.
 */
package com.tormelix.star.gameinformation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;
import com.tormelix.star.activity.UserHomePageActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity1;
import com.tormelix.star.gameinformation.adapter.CommentDetailAdapter;
import com.tormelix.star.gameinformation.model.CommentDetailBean;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ScreenUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.StarBar;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the reply list, reply box and send button by annotation; the header views are looked up by
 * hand in initHeadView because the header is inflated separately and added to the adapter.
 */
public class CommentDetailActivity extends ToolBarActivity1 implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Intent extra key under which openCommentDetail stores the comment id that initData reads
     * into mPageId.
     */
    private static final String COMMENTID = "CommentId";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_reply)
    EditText mEdtReply;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    /**
     * One-based page number sent to the server; 1 means "replace the list", anything higher means
     * "append".
     */
    private int mPageIndex = 1;
    private CommentDetailAdapter mAdapter;
    private CircleImageView mIvAvatar;
    private TextView mTvName, mTvReplyCount;
    private StarBar starBar;
    private TextView mTvNoteContent, mTvTime, mTvLike, mTvDislike;
    private String mPageId;
    /**
     * Header comment from the first page, kept so the like, dislike and avatar clicks can read and
     * change its flags and counts; stays null until the first page loads.
     */
    private CommentDetailBean commentBean;
    private int mPublishUserId;
    /**
     * Author of the reply last tapped in the list; only used when the hint is not the default one.
     */
    private int mToUserId;

    public static void openCommentDetail(Context context, String pageId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra(COMMENTID, pageId);
        // The context is cast to Activity, so callers must pass an Activity.
        IntentActivity.intentBase((Activity) context, intent, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public String setupToolBarTitle() {
        return "回复";
    }

    @Override
    protected void initData() {
        super.initData();
        mPageId = getIntent().getStringExtra(COMMENTID);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CommentDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Asks for the next page only when at least 20 items are loaded; with 12 items after page
        // 1, load-more is ended instead of requesting page 2.
        mAdapter.setOnLoadMoreListener(() -> {
            if (!mAdapter.getData().isEmpty() && mAdapter.getData().size() >= 20) {
                mPageIndex++;
                getData();
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        // The header must be added before getData runs, since setTopData writes into its views.
        mAdapter.addHeaderView(initHeadView());
        OnRequestLoading();
        getData();
        // Runs on every layout pass, so it also fires when the keyboard closes.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    Rect r = new Rect();
                    //获取当前界面可视部分
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    //获取屏幕的高度
                    int screenHeight = ScreenUtils.getScreenHeight(AppUtils.getContext());
                    //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                    int heightDifference = Math.abs(screenHeight - r.bottom);
                    // With a 2000 px screen and the keyboard down, r.bottom is about 2000 and the
                    // difference 0 is within 400, so an empty box falls back to the default hint
                    // and the next send targets the author; with the keyboard up at r.bottom 1200
                    // the difference 800 keeps the "@ name" hint.
                    if (heightDifference <= screenHeight / 5 && TextUtils.isEmpty(mEdtReply.getText().toString()))
                        mEdtReply.setHint("请输入回复内容");
                }
        );
    }

    /**
     * Loads page mPageIndex; the response list is expected to hold one comment whose reply list is
     * the page's content.
     */
    private void getData() {
        RetrofitCreateHelper.createApi().GetUserGameCommentInfo(AppUtils.getUserId(), AppUtils.getUserKey(), mPageId, mPageIndex)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<CommentDetailBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<CommentDetailBean> t, boolean isSuccess) throws Exception {
                        OnRequestSuccess();
                        if (isSuccess) {
                            // Page 1 fills the header and replaces the list; later pages only
                            // append replies.
                            if (mPageIndex == 1) {
                                if (t.getObjData() != null && !t.getObjData().isEmpty()) {
                                    setTopData(t.getObjData().get(0));
                                    // The adapter gets the author's id so it can treat replies by
                                    // the author differently.
                                    mAdapter.setPublishUserId(t.getObjData().get(0).getUserId());
                                    mAdapter.setNewData(t.getObjData().get(0).getCommentList());
                                } else {
                                    OnNoData("暂无数据");
                                }
                            } else {
                                // An empty or missing reply list on a later page marks the end so
                                // load-more stops firing.
                                if (t.getObjData() == null || t.getObjData().isEmpty()
                                        || t.getObjData().get(0).getCommentList() == null
                                        || t.getObjData().get(0).getCommentList().isEmpty()) {
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    mAdapter.addData(t.getObjData().get(0).getCommentList());
                                }
                            }
                        } else {
                            OnNoData("暂无数据");
                        }
                        // Ends the adapter's load-more spinner on every success path, including
                        // after loadMoreEnd.
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        OnNoConnect();
                    }
                });
    }

    /**
     * Blank or whitespace-only text is ignored; the hint decides the recipient, so the hint string
     * here must match the one set elsewhere exactly.
     */
    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        if (TextUtils.isEmpty(mEdtReply.getText().toString().trim())) return;
        if (mEdtReply.getHint().toString().equals("请输入回复内容"))
            send(mPublishUserId, mEdtReply.getText().toString());
        else send(mToUserId, mEdtReply.getText().toString());
        // The keyboard is hidden right after the request starts, not after it succeeds.
        AppUtils.hideSoftInput(mEdtReply);
    }

    /**
     * The recipient id is sent as a string, built by concatenation.
     */
    private void send(int TouserId, String content) {
        RetrofitCreateHelper.createApi().addUserGameComment(AppUtils.getUserId(), AppUtils.getUserKey(), mPageId, content, TouserId + "")
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity t, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            ToastUtils.showToast("发送成功");
                            // Clearing the text and restoring the default hint resets the target
                            // to the author for the next reply.
                            mEdtReply.setText("");
                            mEdtReply.setHint("请输入回复内容");
                            // Going back to page 1 makes getData replace the list, so the new
                            // reply appears without duplicating earlier pages.
                            mPageIndex = 1;
                            getData();
                        } else {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    /**
     * Null input leaves the header and commentBean unchanged.
     */
    private void setTopData(CommentDetailBean homePageTopicBean) {
        if (homePageTopicBean == null) return;
        commentBean = homePageTopicBean;
        mPublishUserId = homePageTopicBean.getUserId();
        DisplayUtils.displayCommonImg(this, homePageTopicBean.getPic(), mIvAvatar);
        mTvName.setText(homePageTopicBean.getName());
        // The star widget gets half of the server's game star value.
        starBar.setStarMark(homePageTopicBean.getGameStar() / 2);
        mTvNoteContent.setText(homePageTopicBean.getContent());
        // The like and dislike icons and colours follow the stored flags so they match the state
        // the click handler toggles.
        if (commentBean.isIsDoLike()) {
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
            mTvLike.setTextColor(getResources().getColor(R.color.text_red));
        } else {
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
            mTvLike.setTextColor(getResources().getColor(R.color.text_gray));
        }
        if (commentBean.isIsDoDisLike()) {
            mTvDislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_, 0, 0, 0);
            mTvDislike.setTextColor(getResources().getColor(R.color.style_color));
        } else {
            mTvDislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            mTvDislike.setTextColor(getResources().getColor(R.color.grey));
        }
        mTvLike.setText(String.format("%d", commentBean.getLikeCount()));
        mTvDislike.setText(String.format("%d", commentBean.getDisLikeCount()));
        // With a count of 3 the header shows the all-replies label with 3; with 0 the label is
        // hidden.
        if (homePageTopicBean.getCommentCount() > 0) {
            mTvReplyCount.setText(String.format("全部回复（%d)", homePageTopicBean.getCommentCount()));
            mTvReplyCount.setVisibility(View.VISIBLE);
        } else {
            mTvReplyCount.setVisibility(View.GONE);
        }

    }


    private View initHeadView() {
        // Inflated with no parent, because the adapter attaches it as a header.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_game_comment_detail, null);
        mTvDislike = headView.findViewById(R.id.tv_dislike);
        mTvLike = headView.findViewById(R.id.tv_like);
        // Like, dislike and avatar clicks all go to onClick on this activity.
        mTvDislike.setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mTvNoteContent = headView.findViewById(R.id.tv_note_content);
        mTvTime = headView.findViewById(R.id.tv_time);
        mTvName = headView.findViewById(R.id.tv_name);
        mIvAvatar = headView.findViewById(R.id.iv_avatar);
        mTvReplyCount = headView.findViewById(R.id.tv_reply_count);
        starBar = headView.findViewById(R.id.star);
        mIvAvatar.setOnClickListener(this);
        return headView;
    }

    /**
     * Handles header clicks; every branch does nothing until setTopData has stored commentBean.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                if (commentBean != null)
                    UserHomePageActivity.openUserHomePage(this, commentBean.getUserId());
                break;
            // Toggles the dislike: the local count and icon change first, then the request is sent
            // without waiting for the server.
            case R.id.tv_dislike:
                if (commentBean == null) break;
                if (commentBean.isIsDoDisLike()) {
                    commentBean.setIsDoDisLike(false);
                    int dislikeCount = commentBean.getDisLikeCount();
                    commentBean.setDisLikeCount(--dislikeCount);
                    mTvDislike.setText(String.format("%d", commentBean.getDisLikeCount()));
                    mTvDislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                    mTvDislike.setTextColor(getResources().getColor(R.color.grey));
                    //取消...
                    deleteDisLike();
                } else {
                    //添加
                    commentBean.setIsDoDisLike(true);
                    int dislikeCount = commentBean.getDisLikeCount();
                    commentBean.setDisLikeCount(++dislikeCount);
                    mTvDislike.setText(String.format("%d", commentBean.getDisLikeCount()));
                    mTvDislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_, 0, 0, 0);
                    mTvDislike.setTextColor(getResources().getColor(R.color.style_color));
                    addDisLike();
                    // Like and dislike exclude each other locally: adding a dislike when liked
                    // also drops the like and lowers its count, e.g. 5 likes and 2 dislikes become
                    // 4 and 3.
                    if (commentBean.isIsDoLike()) {//取消like
                        commentBean.setIsDoLike(false);
                        int likeCount = commentBean.getLikeCount();
                        commentBean.setLikeCount(--likeCount);
                        mTvLike.setText(String.format("%d", commentBean.getLikeCount()));
                        mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
                        mTvLike.setTextColor(getResources().getColor(R.color.text_gray));
                    }
                }
                break;
            // Same toggle for like; adding a like clears an active dislike in the same way.
            case R.id.tv_like:
                if (commentBean != null)
                    if (commentBean.isIsDoLike()) {
                        //取消
                        commentBean.setIsDoLike(false);
                        int likeCount = commentBean.getLikeCount();
                        commentBean.setLikeCount(--likeCount);
                        mTvLike.setText(String.format("%d", commentBean.getLikeCount()));
                        mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
                        mTvLike.setTextColor(getResources().getColor(R.color.text_gray));
                        deleteLike();
                    } else {
                        //添加
                        commentBean.setIsDoLike(true);
                        int likeCount = commentBean.getLikeCount();
                        commentBean.setLikeCount(++likeCount);
                        mTvLike.setText(String.format("%d", commentBean.getLikeCount()));
                        mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
                        mTvLike.setTextColor(getResources().getColor(R.color.text_red));
                        addLike();
                        if (commentBean.isIsDoDisLike()) {//取消dislike
                            commentBean.setIsDoDisLike(false);
                            int dislikeCount = commentBean.getDisLikeCount();
                            commentBean.setDisLikeCount(--dislikeCount);
                            mTvDislike.setText(String.format("%d", commentBean.getDisLikeCount()));
                            mTvDislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                            mTvDislike.setTextColor(getResources().getColor(R.color.grey));
                        }
                    }
                break;
        }
    }

    /**
     * The four requests below share one observer and send only the comment id; the server call is
     * chosen by which toggle happened.
     */
    private void addLike() {
        RetrofitCreateHelper.createApi().addUserGameCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), mPageId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(observer);

    }

    private void deleteLike() {
        RetrofitCreateHelper.createApi().delUserGameCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), mPageId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    private void addDisLike() {
        RetrofitCreateHelper.createApi().addUserGameCommentDisLike(AppUtils.getUserId(), AppUtils.getUserKey(), mPageId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    private void deleteDisLike() {
        RetrofitCreateHelper.createApi().delUserGameCommentDIsLike(AppUtils.getUserId(), AppUtils.getUserKey(), mPageId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(observer);
    }

    /**
     * Shared by the like and dislike requests; it only shows a toast on a failed response or a
     * network error and leaves the changed counts and icons as they are.
     */
    private BaseObserver observer = new BaseObserver() {
        @Override
        protected void onSuccess(BaseEntity t, boolean isSuccess) throws Exception {
            if (!isSuccess) ToastUtils.showToast(t.getMsg());
        }

        @Override
        protected void onFailure(Throwable e, int code) throws Exception {
            ToastUtils.showToast("网络开小差了");
        }
    };

    /**
     * Tapping someone else's reply makes them the target and shows "@ name" as the hint; tapping
     * your own reply goes back to the default hint.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentDetailBean.CommentListBean commentListBean = mAdapter.getItem(position);
        // The stored user id is a string, so it is parsed before comparing with the reply's int
        // id; a non-numeric id would throw here.
        if (Integer.valueOf(AppUtils.getUserId()) != commentListBean.getUserId()) {
            mToUserId = commentListBean.getUserId();
            mEdtReply.setHint("@ " + commentListBean.getFromUserName());
        } else {
            mEdtReply.setHint("请输入回复内容");
        }
        AppUtils.openSoftInput(mEdtReply);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
