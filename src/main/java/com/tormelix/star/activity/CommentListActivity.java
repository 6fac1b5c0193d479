/*
 * Shows the paged list of top-level comments on one article and lets the user like a comment, open
 * a comment's replies, post a new comment or reply to a tapped one. initData reads the article and
 * user ids from the launch intent, wires the adapter's listeners and loads page 1. Every load,
 * post and like goes through the Retrofit API on RxHelper's schedulers. The input's hint is shared
 * state: tapping a comment sets a reply hint, hiding the keyboard restores the default, and the
 * send button picks reply or new comment from it. Any change is broadcast over RxBus when the
 * screen pauses.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.VideoCommentAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity1;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.VideoCommentBean;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.SoftKeyBoardListener;
import com.tormelix.star.utils.ToastUtils;

/**
 * 一级评论列表
 */
public class CommentListActivity extends ToolBarActivity1 {
    @BindView(R.id.edt_reply)
    EditText editReply;
    @BindView(R.id.tv_send)
    TextView send;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the loaded comments; revertLike searches its data by comment id.
     */
    private VideoCommentAdapter mAdapter;
    /**
     * RxBus key for the refresh event sent from onPause, with the article id as payload.
     */
    public static final int mRefreshArticle = 0x0B;
    /**
     * Set by a like tap and by successful posts and never cleared, so once true every later
     * onPause sends the refresh event again.
     */
    private boolean mIsDataChange = false;
    /**
     * Page requested next, starting at 1; page 1 replaces the list and higher pages append to it.
     */
    private int pageIndex = 1;
    private String articleId, userId;
    /**
     * Comment last tapped in the list; sendReply targets it when the send button runs in reply
     * mode.
     */
    private VideoCommentBean comment;

    /**
     * Starts this screen with the two ids as extras, read back in initData under the same keys.
     */
    public static void openCommentList(Activity context, String articleId, String userId) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("ArticleId", articleId);
        intent.putExtra("UserId", userId);
        IntentActivity.intentBase(context, intent, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_post_comment_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        articleId = getIntent().getStringExtra("ArticleId");
        userId = getIntent().getStringExtra("UserId");
        editReply.setHint("发布优质评论可获得水晶哦~");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VideoCommentAdapter(articleId);
        recyclerView.setAdapter(mAdapter);

        // pageIndex is raised before the request so it fetches the next page; videoCommentList
        // lowers it again if that request fails.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            videoCommentList();
        }, recyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoCommentBean bean = mAdapter.getItem(position);
            if (view.getId() == R.id.like_count) {
                // The item is updated at once and the request is sent afterwards; on a failed
                // request revertLike undoes it, e.g. a count of 5 becomes 6 on tap and returns to
                // 5.
                mIsDataChange = true;
                // 喜欢
                if (bean.isIsDoLike()) {
                    bean.setIsDoLike(false);
                    bean.setLikeCount(bean.getLikeCount() - 1);
                    delLike(bean.getCommentId());
                } else {
                    bean.setIsDoLike(true);
                    bean.setLikeCount(bean.getLikeCount() + 1);
                    addLike(bean.getCommentId());
                }
                mAdapter.notifyItemChanged(position);
            } else if (view.getId() == R.id.total_reply) {
                // 评论查看更多 详情
                VideoCommentDetailActivity.openCommentDetail(this, articleId, bean.getCommentId());
            }
        });

        // 点击评论进行回复
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            comment = mAdapter.getItem(position);
            // When the tapped comment is the current user's own, the hint omits the name; both
            // hints contain the word onViewClicked checks to choose reply mode.
            if (Integer.valueOf(AppUtils.getUserId()) == comment.getUserId()) {
                editReply.setHint("回复");
            } else {
                editReply.setHint("回复 " + comment.getUserName());
            }
            AppUtils.openSoftInput(editReply);
        });
        videoCommentList();
        OnRequestLoading();
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Restoring the default hint switches the next send back to posting a new comment,
                // since onViewClicked decides from the hint.
                editReply.setHint("发布优质评论可获得水晶哦~");
            }
        });
    }

    /**
     * Loads page pageIndex of the comments; a page with fewer than 20 items is taken as the last
     * one.
     */
    private void videoCommentList() {
        RetrofitCreateHelper.createApi().videoArticleCommentList(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<VideoCommentBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<VideoCommentBean> baseEntity, boolean isSus) throws Exception {
                        OnRequestSuccess();
                        if (isSus && baseEntity.getObjData() != null) {
                            if (pageIndex == 1) {
                                mAdapter.setNewData(baseEntity.getObjData());
                            } else {
                                mAdapter.addData(baseEntity.getObjData());
                            }
                            mAdapter.loadMoreComplete();
                            // E.g. a page of 13 items ends load-more; a page of exactly 20 leaves
                            // it on, and an empty next page then ends it.
                            if (baseEntity.getObjData().size() < 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // A failed result or a null data list only shows the server message;
                            // the list and page counter stay as they are.
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // Only a load-more failure steps the page back, so the next scroll retries
                        // the same page; a failed first load leaves pageIndex at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                        OnNoConnect();
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * 点赞
     */
    private void addLike(String commentId) {
        RetrofitCreateHelper.createApi().addCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, commentId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSus) throws Exception {
                        // Marks the data changed whether or not the server accepted the like; a
                        // rejected like keeps its optimistic count and only shows the message.
                        mIsDataChange = true;
                        if (!isSus) {
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // Passing false undoes the +1 made by the tap.
                        revertLike(commentId, false);
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void delLike(String commentId) {
        RetrofitCreateHelper.createApi().delCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, commentId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSus) throws Exception {
                        // Only an accepted unlike sets the flag here, unlike addLike; the tap
                        // itself already set it.
                        if (isSus) {
                            mIsDataChange = true;
                        } else {
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // Passing true restores the liked state and adds back the 1 the tap took
                        // off.
                        revertLike(commentId, true);
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    /**
     * Finds the first loaded comment with the given id, sets its like state and moves its count by
     * one in the matching direction; if no loaded comment has that id, nothing changes.
     */
    private void revertLike(String commentId, boolean isDoLike) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            VideoCommentBean bean = mAdapter.getData().get(i);
            if (TextUtils.equals(bean.getCommentId(), commentId)) {
                bean.setIsDoLike(isDoLike);
                bean.setLikeCount(bean.getLikeCount() + (isDoLike ? 1 : -1));
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        // Blank or whitespace-only input sends nothing and leaves the keyboard open.
        if (TextUtils.isEmpty(editReply.getText().toString().trim())) {
            return;
        }
        // The reply hints set on an item tap contain this word and the default hint does not, so
        // the hint picks the target.
        if (editReply.getHint().toString().contains("回复")) {
            sendReply(comment);
        } else {
            release();
        }
        AppUtils.hideSoftInput(editReply);
        AppUtils.disabledView(view);
    }

    // 发表评论
    private void release() {
        showProgress(true);
        // Posts the trimmed input as a new comment, passing the userId from the launch intent as
        // the last argument.
        RetrofitCreateHelper.createApi().userArticleCommentAdd(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, editReply.getText().toString().trim(), userId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity baseEntity, boolean isSus) throws Exception {
                showProgress(false);
                mIsDataChange = true;
                if (isSus) {
                    // Resets to page 1 so the list is fetched again from the start.
                    pageIndex = 1;
                    videoCommentList();
                    ToastUtils.showToast("回帖成功");
                    editReply.setText("");
                    // A nonzero state is formatted into the comment_diamond string and shown in a
                    // one-button dialog; zero shows nothing more.
                    if (baseEntity.getState() != 0) {
                        DialogUtils.showSingleBtnDialog(CommentListActivity.this, getResources().getString(R.string.comment_diamond, baseEntity.getState() + ""), "知道了");
                    }
                } else {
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
     * 评论回复
     */
    private void sendReply(VideoCommentBean bean) {
        showProgress(true);
        // Sends the reply against the tapped comment's id and author id, so comment must have been
        // set by an item tap before this runs.
        RetrofitCreateHelper.createApi().userArticleReplayAdd(AppUtils.getUserId(), AppUtils.getUserKey(),
                articleId, bean.getCommentId(), bean.getUserId(), editReply.getText().toString().trim())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSus) throws Exception {
                        showProgress(false);
                        if (isSus) {
                            mIsDataChange = true;
                            ToastUtils.showToast("发送成功");
                            pageIndex = 1;
                            videoCommentList();
                            editReply.setText("");
                        } else {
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

    @Override
    protected void onPause() {
        super.onPause();
        // The refresh event goes out only when something changed here; its receiver gets the
        // article id.
        if (mIsDataChange) {
            // 返回刷新数据
            RxBus.get().send(mRefreshArticle, articleId);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "评论";
    }
}
