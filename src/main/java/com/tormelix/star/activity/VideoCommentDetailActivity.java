/*
 * Shows one comment with its paged replies and lets the user reply to it or like and unlike it.
 * initData reads the article and comment ids from the launch intent, builds the list with a header
 * view, and calls getData. getData fills the header through setTopData and fills the list from the
 * first result item's reply list. mPageIndex is shared state: load-more raises it, a failed later
 * page lowers it, and a successful send resets it to 1 and reloads. The reply box hint also
 * carries state: onItemClick sets it to address a reply's author, and onViewClicked reads it to
 * pick the recipient.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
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

public class VideoCommentDetailActivity extends ToolBarActivity1 implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    public static final int REQUESTCODE = 12;
    public static final int RESULTCODE = 13;
    /**
     * openCommentDetail writes ARTICLEID and COMMENTID as string extras, and initData reads them
     * back under the same keys.
     */
    public static final String COMMENTID = "commentId";
    public static final String ARTICLEID = "articleId";
    public static final String COMMENTBEAN = "commentBean";
    public static final String POSITION = "position";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_reply)
    EditText mEdtReply;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    private CircleImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvNoteContent;
    private TextView mTvLike;
    private TextView mTvReplyCount;
    /**
     * Server page number, starting at 1. A page-1 load replaces the list and refreshes the header,
     * while later pages append to the list.
     */
    private int mPageIndex = 1;
    private CommentReplyAdapter mAdapter;
    /**
     * Holds the header comment from the last page-1 load. It is null until then, so a like click
     * does nothing before data arrives.
     */
    private PostDetailCommentBean mChildPostDetailBean;
    /**
     * Recipient of a reply addressed to someone other than the comment author. onItemClick sets
     * it, and onViewClicked uses it whenever the hint is not the default one.
     */
    private int mToUserId;
    /**
     * Author of the comment, set by setTopData. It receives replies sent with the default hint and
     * is the user opened by the avatar click.
     */
    private int mPublishUserId;
    private String mArticleId;
    private String mCommentId;
    /**
     * These hold the like and reply counts from the first load only; later reloads pass isFirst
     * false and leave them unchanged.
     */
    private int mInitiaLikeCount;
    private int mInitialCommentCount;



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

    public static void openCommentDetail(Activity activity,String articleId, String commentId) {
        Intent intent = new Intent(activity, VideoCommentDetailActivity.class);
        intent.putExtra(ARTICLEID,articleId);
        intent.putExtra(COMMENTID, commentId);
        IntentActivity.intentBase(activity, intent, false);

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_post_comment_detail;
    }

    @Override
    public String setupToolBarTitle() {
        return "回帖";
    }

    @Override
    protected void initData() {
        super.initData();
        OnRequestLoading();
        mArticleId = getIntent().getStringExtra(ARTICLEID);
        mCommentId = getIntent().getStringExtra(COMMENTID);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager1);
        mAdapter = new CommentReplyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The header is built before any load is started, because initHeadView assigns the header
        // views that setTopData later writes to.
        mAdapter.addHeaderView(initHeadView());
        mAdapter.setOnLoadMoreListener(() -> {
            // The next page is requested only when the list holds at least 20 rows, the same page
            // size getData checks. For example, 15 rows means page 1 was short, so load-more ends
            // at once.
            if (!mAdapter.getData().isEmpty() && mAdapter.getData().size() >= 20) {
                mPageIndex++;
                getData(false);
            } else {
                mAdapter.loadMoreEnd(true);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        // This runs on every layout pass and compares the visible frame's bottom with the screen
        // height. A gap of up to a fifth of the screen (at most 400 px on a 2000 px screen) is
        // taken as the keyboard being hidden. An empty reply box then gets its default hint back,
        // which also routes the next send to the comment author.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = ScreenUtils.getScreenHeight(AppUtils.getContext());
            int heightDifference = screenHeight - r.bottom;
            if (Math.abs(heightDifference) <= screenHeight / 5) {
                //此情况为输入状态栏和属性状态栏显示或消失
                if (TextUtils.isEmpty(mEdtReply.getText().toString())) {//未存入数据
                    mEdtReply.setHint("请输入回复内容");
                }
            }
        });
        // isFirst true makes setTopData write the comment text and makes getData record the
        // initial counts.
        getData(true);
    }

    /**
     * Loads page mPageIndex of the comment's replies. The result is a list whose first element
     * holds the comment itself along with its reply list; later elements are ignored.
     */
    private void getData(boolean isFirst) {
        RetrofitCreateHelper.createApi().commentReplyDetail(AppUtils.getUserId(), AppUtils.getUserKey(),mArticleId, mCommentId, mPageIndex)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<PostDetailCommentBean>() {
            @Override
            protected void onSuccess(BaseEntity<PostDetailCommentBean> baseEntity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    OnRequestSuccess();
                    // On page 1 the header is refreshed and the list replaced. An empty or null
                    // result shows the no-data state instead.
                    if (mPageIndex == 1) {
                        if (baseEntity.getObjData() == null || baseEntity.getObjData().isEmpty()) {
                            OnNoData("暂无数据");
                        } else {
                            setTopData(baseEntity.getObjData().get(0), isFirst);
                            if (isFirst) {
                                mInitiaLikeCount = baseEntity.getObjData().get(0).getLikeCount();
                                mInitialCommentCount = baseEntity.getObjData().get(0).getReplayCount();
                            }
                            // The adapter receives the author id as well as the replies.
                            mAdapter.setPublishUserId(baseEntity.getObjData().get(0).getUserId());
                            mAdapter.setNewData(baseEntity.getObjData().get(0).getReplayList());
                        }
                    } else {
                        // A later page appends its replies. If it has no result or fewer than 20
                        // replies, load-more is marked as ended; for example, 7 replies on page 3
                        // are appended and loading stops.
                        if (baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            mAdapter.addData(baseEntity.getObjData().get(0).getReplayList());
                        }
                        if (baseEntity.getObjData() == null || baseEntity.getObjData().isEmpty() || baseEntity.getObjData().get(0).getReplayList().size() < 20) {
                            mAdapter.loadMoreEnd(true);
                        }
                    }
                } else {
                    OnNoData("暂无数据");
                }
                // This runs after every success path, including the unsuccessful-response branch,
                // to clear the adapter's loading state.
                mAdapter.loadMoreComplete();
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                // A failed later page steps the page index back and marks load-more as failed, so
                // a retry asks for the same page. A failed first page shows the no-connection state.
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
        PostDetailCommentBean.ReplayListBean item = (PostDetailCommentBean.ReplayListBean) adapter.getItem(position);
        // The stored user id is a string and is parsed here. Comparing the boxed result with an
        // int unboxes it, so values are compared, not references.
        if (Integer.valueOf(AppUtils.getUserId()) != item.getFromUserId()) {
            mToUserId = item.getFromUserId();
            mEdtReply.setHint("@ " + item.getFromUserName());
        } else {
            mEdtReply.setHint("请输入回复内容");
        }
        AppUtils.openSoftInput(mEdtReply);

    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(mEdtReply.getText().toString().trim())) {
            //不能发送空数据
            return;
        }
        if (mEdtReply.getHint().toString().equals("请输入回复内容")) {
            send(mPublishUserId, mEdtReply.getText().toString());
        } else {
            send(mToUserId, mEdtReply.getText().toString());
        }
        AppUtils.hideSoftInput(mEdtReply);
        hideSoft();
        AppUtils.disabledView(view);
    }

    /**
     * Hides the keyboard through the focused view's window token. It does nothing when no view has
     * focus.
     */
    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Posts the reply while the progress indicator is shown, and hides the indicator on either
     * outcome. On success it clears the box, restores the default hint, and reloads page 1 with
     * isFirst false. That refreshes the header counts and the list but keeps the shown comment
     * text.
     */
    private void send(int toUserId, String msg) {
        showProgress(true);
        RetrofitCreateHelper.createApi().userArticleReplayAdd(AppUtils.getUserId(), AppUtils.getUserKey(),mArticleId, mCommentId,toUserId,msg)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                showProgress(false);
                if (isSuccess) {
                    ToastUtils.showToast("发送成功");
                    mEdtReply.setText("");
                    mEdtReply.setHint("请输入回复内容");
                    mPageIndex = 1;
                    getData(false);
                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                showProgress(false);

                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                UserHomePageActivity.openUserHomePage(this, mPublishUserId);
                break;
            case R.id.tv_like:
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
        }
    }


    /**
     * On success this marks the comment liked, adds one to the local count, and shows it red; for
     * example, 4 becomes 5. The count is changed locally and not reloaded from the server.
     */
    private void addLike() {
        RetrofitCreateHelper.createApi().addCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(),mArticleId, mCommentId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    mChildPostDetailBean.setIsDoLike(true);
                    int likeCount = mChildPostDetailBean.getLikeCount();
                    mChildPostDetailBean.setLikeCount(likeCount + 1);
                    mTvLike.setTextColor(getResources().getColor(R.color.text_red));
                    mTvLike.setText(String.format("%d", mChildPostDetailBean.getLikeCount()));
                    mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    /**
     * Mirror of addLike: on success it clears the liked flag, subtracts one from the local count,
     * and shows it gray.
     */
    private void deleteLike() {
        RetrofitCreateHelper.createApi().delCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(),mArticleId, mCommentId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    mChildPostDetailBean.setIsDoLike(false);
                    int likeCount = mChildPostDetailBean.getLikeCount();
                    mChildPostDetailBean.setLikeCount(likeCount - 1);
                    mTvLike.setTextColor(getResources().getColor(R.color.text_gray));
                    mTvLike.setText(String.format("%d", mChildPostDetailBean.getLikeCount()));
                    mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    /**
     * Copies the comment into the header views and stores it together with its author id. The
     * comment text is written only on the first load. The like style follows the liked flag, and
     * the reply count line is hidden when the count is 0.
     */
    private void setTopData(PostDetailCommentBean mChildPostDetailBean, boolean isFirst) {
        // The parameter shadows the field, so "this." is needed to store it.
        this.mChildPostDetailBean = mChildPostDetailBean;
        mPublishUserId = mChildPostDetailBean.getUserId();
        DisplayUtils.displayCommonImg(this, mChildPostDetailBean.getUserPic(), mIvAvatar);
        mTvName.setText(mChildPostDetailBean.getUserName());
        mTvTime.setText(DateUtils.getStandardDate(mChildPostDetailBean.getDate() + ""));
        if (isFirst) {
            mTvNoteContent.setText(mChildPostDetailBean.getMsg());
        }

        if (mChildPostDetailBean.isIsDoLike()) {
            mTvLike.setTextColor(getResources().getColor(R.color.text_red));
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
        } else {
            mTvLike.setTextColor(getResources().getColor(R.color.text_gray));
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
        }
        mTvLike.setText(String.format("%d", mChildPostDetailBean.getLikeCount()));
        if (mChildPostDetailBean.getReplayCount() > 0) {
            mTvReplyCount.setText(String.format("全部回复（%d）", mChildPostDetailBean.getReplayCount()));
            mTvReplyCount.setVisibility(View.VISIBLE);
        } else {
            mTvReplyCount.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates the header with no parent and keeps its views in fields. Avatar and like clicks are
     * routed to onClick.
     */
    private View initHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_comment_detail, null);
        mTvLike = view.findViewById(R.id.tv_like);
        mTvLike.setOnClickListener(this);
        mTvNoteContent = view.findViewById(R.id.tv_note_content);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvName = view.findViewById(R.id.tv_name);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvReplyCount = view.findViewById(R.id.tv_reply_count);
        mIvAvatar.setOnClickListener(this);
        return view;
    }
}
