/*
 * Shows one comment on a post with its paged replies, lets the user like or unlike that comment
 * and post a reply, and hands changed counts back to the screen that opened it. initData builds
 * the list and a header view, then getData fetches page 1. setTopData fills the header and stores
 * the comment bean that the like handlers and onKeyDown read later. Replies load 20 per page
 * through the adapter's load-more callback, with mPageIndex shared between each request and its
 * failure rollback. The reply box hint doubles as state: onViewClicked compares it with the
 * default hint to choose who the reply goes to.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;
import com.tormelix.star.adapter.CommentReplyAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity1;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.PostDetailCommentBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ScreenUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Acts as its own item-click listener for the reply list and as the click listener for the
 * header's like button and avatar.
 */
public class PostCommentDetailActivity extends ToolBarActivity1 implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_reply)
    EditText mEdtReply;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    /**
     * 1-based page number sent with each reply request; it is raised before a load-more request
     * and stepped back when that request fails.
     */
    private int mPageIndex = 1;
    private CommentReplyAdapter mAdapter;
    public static final String ARTICLEID = "articleId";
    public static final String COMMENTID = "commentId";
    public static final String COMMENTBEAN = "commentBean";
    public static final String POSITION = "position";
    private String mArticleId;
    private String mCommentId;
    private CircleImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvNoteContent;
    private TextView mTvLike;
    /**
     * Null until the first successful page-1 load, and while null the like button and back key do
     * nothing special; each later page-1 load replaces it.
     */
    private PostDetailCommentBean mChildPostDetailBean;
    // Reply count at first load, compared on back press
    private int mInitialCommentCount;
    // Like count at first load, compared on back press
    private int mInitiaLikeCount;
    private TextView mTvReplyCount;
    /**
     * Author of the comment, set by setTopData; it is the reply recipient while the default hint
     * shows, and the avatar opens this user's page.
     */
    private int mPublishUserId;
    /**
     * Sender of the reply last tapped in the list; it stays set after the hint resets, and is only
     * used while the hint differs from the default.
     */
    private int mToUserId;
    /**
     * Caller's list index, echoed back in the result so the caller can tell which comment changed;
     * it is 0 when the activity is opened without one.
     */
    private int mPosition = 0;
    /**
     * The result code pair is used only when the like or reply count changed before the back key.
     */
    public static final int REQUESTCODE = 12;
    public static final int RESULTCODE = 13;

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

    /**
     * Opens the screen for a result: on back, the caller receives RESULTCODE with POSITION and
     * COMMENTBEAN if the counts changed.
     */
    public static void openPostCommentDetail(Activity activity, int position, String articleId, String commentId) {
        Intent intent = new Intent(activity, PostCommentDetailActivity.class);
        intent.putExtra(POSITION, position);
        intent.putExtra(ARTICLEID, articleId);
        intent.putExtra(COMMENTID, commentId);
        IntentActivity.startActivityForResult(activity, intent, REQUESTCODE, false);
    }


    /**
     * Opens the screen without asking for a result, so no POSITION is passed and changes are not
     * reported back.
     */
    public static void openPostCommentDetail(Activity activity, String articleId, String commentId) {
        Intent intent = new Intent(activity, PostCommentDetailActivity.class);
        intent.putExtra(ARTICLEID, articleId);
        intent.putExtra(COMMENTID, commentId);
        IntentActivity.intentBase(activity, intent, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_post_comment_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        OnRequestLoading();
        mPosition = getIntent().getIntExtra(POSITION, 0);
        mArticleId = getIntent().getStringExtra(ARTICLEID);
        mCommentId = getIntent().getStringExtra(COMMENTID);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CommentReplyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The header must be added before getData runs, since setTopData writes into the header
        // views created in initHeadView.
        mAdapter.addHeaderView(initHeadView());
        mAdapter.setOnLoadMoreListener(() -> {
            // Asks for another page only when at least 20 replies are loaded: 20 on page 1 leads
            // to a request for page 2, while 12 ends loading at once. Once a page returns fewer
            // than 20, getData ends loading itself.
            if (!mAdapter.getData().isEmpty() && mAdapter.getData().size() >= 20) {
                mPageIndex++;
                getData(false);
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        // Runs on every layout pass of the window, which lets it notice when the soft keyboard
        // closes.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            Rect r = new Rect();
            PostCommentDetailActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = ScreenUtils.getScreenHeight(AppUtils.getContext());
            // Once the soft keyboard is hidden, restore the default hint for an empty input
            int keyboardHeight = screenHeight - r.bottom;
            // The gap counts as a keyboard only when it is above a fifth of the screen. With a
            // 1920 px screen, a frame bottom of 1200 gives 720 (over 384, keyboard open), and a
            // bottom of 1920 gives 0 (closed).
            if (Math.abs(keyboardHeight) <= screenHeight / 5) {
                if (TextUtils.isEmpty(mEdtReply.getText().toString())) {
                    mEdtReply.setHint("\u8bf7\u8f93\u5165\u56de\u590d\u5185\u5bb9");
                }
            }
        });
        // The first load passes true, so the note text is set and the initial counts are recorded.
        getData(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mChildPostDetailBean == null) {
                return super.onKeyDown(keyCode, event);
            }
            // A result is set only when the like or reply count differs from the first load.
            // Liking and then unliking returns the count to its start and sends nothing back.
            if (mInitiaLikeCount != mChildPostDetailBean.getLikeCount()
                    || mInitialCommentCount != mChildPostDetailBean.getReplayCount()) {
                // This intent only carries the result extras to setResult; its target class is not
                // started.
                Intent intent = new Intent(this, PostDetailActivityNew.class);
                intent.putExtra(POSITION, mPosition);
                intent.putExtra(COMMENTBEAN, mChildPostDetailBean);
                setResult(RESULTCODE, intent);
                finish();
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * isFirst is true only for the load started from initData. The reload after a send passes
     * false, so the note text and the recorded initial counts stay as they were.
     */
    private void getData(boolean isFirst) {
        RetrofitCreateHelper.createApi().commentReplyDetail(AppUtils.getUserId(), AppUtils.getUserKey(), mArticleId, mCommentId, mPageIndex)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<PostDetailCommentBean>() {
            @Override
            protected void onSuccess(BaseEntity<PostDetailCommentBean> entity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    OnRequestSuccess();
                    // Page 1 replaces the list and refreshes the header from the first bean; later
                    // pages only append that bean's reply list.
                    if (mPageIndex == 1) {
                        if (entity.getObjData() == null || entity.getObjData().isEmpty()) {
                            OnNoData("\u6682\u65e0\u6570\u636e");
                        } else {
                            setTopData(entity.getObjData().get(0), isFirst);
                            // Remember the counts of the first load only
                            if (isFirst) {
                                mInitiaLikeCount = entity.getObjData().get(0).getLikeCount();
                                mInitialCommentCount = entity.getObjData().get(0).getReplayCount();
                            }
                            // Hands the comment author's id to the adapter before it receives the
                            // replies it renders.
                            mAdapter.setPublishUserId(entity.getObjData().get(0).getUserId());
                            mAdapter.setNewData(entity.getObjData().get(0).getReplayList());
                        }
                    } else {
                        if (entity.getObjData() == null || entity.getObjData().isEmpty()) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.addData(entity.getObjData().get(0).getReplayList());
                            // A short page means the server has nothing more: 20 replies and then
                            // 7 stops loading after page 2.
                            if (entity.getObjData().get(0).getReplayList().size() < 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }
                } else {
                    OnNoData("\u6682\u65e0\u6570\u636e");
                }
                mAdapter.loadMoreComplete();
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                // A failed load-more steps the page back so the next attempt asks for the same
                // page. A failure on page 3 leaves the index at 2, and the retry raises it to 3
                // again. A failed page 1 goes to the base class's no-connection handler instead.
                if (mPageIndex > 1) {
                    mPageIndex--;
                    mAdapter.loadMoreFail();
                } else {
                    OnNoConnect();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PostDetailCommentBean.ReplayListBean replayListBean = (PostDetailCommentBean.ReplayListBean) adapter.getItem(position);
        // The current user id is parsed from a String, so a non-numeric id throws
        // NumberFormatException. Tapping another user's reply targets that user and puts their
        // name in the hint. Tapping your own reply resets the hint, so the reply goes to the
        // comment author.
        if (Integer.valueOf(AppUtils.getUserId()) != replayListBean.getFromUserId()) {
            mToUserId = replayListBean.getFromUserId();
            mEdtReply.setHint("@ " + replayListBean.getFromUserName());
        } else {
            mEdtReply.setHint("\u8bf7\u8f93\u5165\u56de\u590d\u5185\u5bb9");
        }

        AppUtils.openSoftInput(mEdtReply);
    }


    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        // Blank or whitespace-only input is ignored, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(mEdtReply.getText().toString().trim())) {
            return;
        }
        // The hint decides the recipient: the default hint means the comment author, and any other
        // hint means the user from the last tapped reply.
        if (mEdtReply.getHint().toString().equals("\u8bf7\u8f93\u5165\u56de\u590d\u5185\u5bb9")) {
            // Default hint: reply to the comment's author
            send(mPublishUserId, mEdtReply.getText().toString());
        } else {
            // Reply to the user picked from the list
            send(mToUserId, mEdtReply.getText().toString());
        }
        // The keyboard is hidden twice, once through AppUtils on the reply box and once through
        // whichever view holds focus.
        AppUtils.hideSoftInput(mEdtReply);
        hideSoft();
        AppUtils.disabledView(view);
    }


    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the input method is not active or no view has focus.
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Shows progress for the call. On success it clears the box, restores the default hint and
     * reloads page 1 with isFirst false, which refreshes the header counts and replaces the reply
     * list. A rejected or failed send keeps the typed text.
     */
    private void send(int toUserId, String replyContent) {
        showProgress(true);
        RetrofitCreateHelper.createApi().userArticleReplayAdd(AppUtils.getUserId(), AppUtils.getUserKey()
                , mArticleId, mCommentId, toUserId, replyContent)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> entity, boolean isSuccess) throws Exception {
                showProgress(false);
                if (isSuccess) {
                    ToastUtils.showToast("\u53d1\u9001\u6210\u529f");
                    mEdtReply.setText("");
                    mEdtReply.setHint("\u8bf7\u8f93\u5165\u56de\u590d\u5185\u5bb9");
                    mPageIndex = 1;
                    getData(false);
                } else {
                    ToastUtils.showToast(entity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                showProgress(false);
                ToastUtils.showToast("\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86");
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_like:
                // Adding or removing the like follows the bean's own flag, which the like handlers
                // change only after the server accepts.
                if (mChildPostDetailBean != null) {
                    if (mChildPostDetailBean.isIsDoLike()) {
                        deleteLike();
                    } else {
                        addLike();
                        if (mChildPostDetailBean.isIsDoLike()) {
                            mChildPostDetailBean.setIsDoLike(false);
                        }
                    }
                }
                break;
            case R.id.iv_avatar:
                UserHomePageActivity.openUserHomePage(this, mPublishUserId);
                break;
        }
    }

    /**
     * Changes the bean and header only when the server accepts: the flag turns on and the count
     * rises by one, so 4 becomes 5, and onKeyDown then reports that change.
     */
    private void addLike() {
        RetrofitCreateHelper.createApi().addCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), mArticleId, mCommentId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> entity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    mChildPostDetailBean.setIsDoLike(true);
                    int likeCount = mChildPostDetailBean.getLikeCount();
                    mChildPostDetailBean.setLikeCount(++likeCount);
                    mTvLike.setTextColor(getResources().getColor(R.color.text_red));
                    mTvLike.setText(String.format("%d", mChildPostDetailBean.getLikeCount()));
                    mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
                } else {
                    ToastUtils.showToast(entity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                ToastUtils.showToast("\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86");
            }
        });

    }

    /**
     * Mirror of addLike: on success the flag turns off and the count drops by one, so 5 becomes 4.
     */
    private void deleteLike() {
        RetrofitCreateHelper.createApi().delCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), mArticleId, mCommentId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> entity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    mChildPostDetailBean.setIsDoLike(false);
                    int likeCount = mChildPostDetailBean.getLikeCount();
                    mChildPostDetailBean.setLikeCount(--likeCount);
                    mTvLike.setText(String.format("%d", mChildPostDetailBean.getLikeCount()));
                    mTvLike.setTextColor(getResources().getColor(R.color.gray));
                    mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
                } else {
                    ToastUtils.showToast(entity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                ToastUtils.showToast("\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86");
            }
        });

    }

    @Override
    public String setupToolBarTitle() {
        return "\u56de\u5e16";
    }

    /**
     * Stores the bean and author id, then repaints the header. The note text is written only on
     * the first load. The like colour, icon and count follow the bean, and the reply-count line is
     * hidden when the count is 0.
     */
    private void setTopData(PostDetailCommentBean postDetailCommentBean, boolean isFirst) {
        mChildPostDetailBean = postDetailCommentBean;
        mPublishUserId = postDetailCommentBean.getUserId();
        DisplayUtils.displayCommonImg(this, postDetailCommentBean.getUserPic(), mIvAvatar);
        mTvName.setText(postDetailCommentBean.getUserName());
        // getDate is turned into a String by concatenation before it is formatted.
        mTvTime.setText(DateUtils.getStandardDate(postDetailCommentBean.getDate() + ""));
        if (isFirst) {
            mTvNoteContent.setText(postDetailCommentBean.getMsg());
        }
        if (postDetailCommentBean.isIsDoLike()) {
            mTvLike.setTextColor(getResources().getColor(R.color.text_red));
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
        } else {
            mTvLike.setTextColor(getResources().getColor(R.color.text_gray));
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
        }
        mTvLike.setText(String.format("%d", postDetailCommentBean.getLikeCount()));
        if (postDetailCommentBean.getReplayCount() > 0) {
            mTvReplyCount.setText(String.format("\u5168\u90e8\u56de\u590d\uff08%d\uff09", postDetailCommentBean.getReplayCount()));
            mTvReplyCount.setVisibility(View.VISIBLE);
        } else {
            mTvReplyCount.setVisibility(View.GONE);
        }

    }


    /**
     * Inflates the header with no parent and keeps its views in fields, since they sit outside the
     * activity layout that ButterKnife binds. The like button and avatar send their clicks to
     * onClick.
     */
    private View initHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.header_comment_detail, null);
        mTvLike = headView.findViewById(R.id.tv_like);
        mTvLike.setOnClickListener(this);
        mTvNoteContent = headView.findViewById(R.id.tv_note_content);
        mTvTime = headView.findViewById(R.id.tv_time);
        mTvName = headView.findViewById(R.id.tv_name);
        mIvAvatar = headView.findViewById(R.id.iv_avatar);
        mTvReplyCount = headView.findViewById(R.id.tv_reply_count);
        mIvAvatar.setOnClickListener(this);
        return headView;
    }
}
