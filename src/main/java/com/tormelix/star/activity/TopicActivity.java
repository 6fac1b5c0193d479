/*
 * Shows one topic: a header with title, dates, HTML content and like, comment and share counters,
 * above a paged list of comments, plus a reply box. initData wires the comment adapter and its
 * listeners, then sends the detail request (getData) and the first comment page (getCommentData).
 * Both responses write into header views held in fields, which initHeaderView rebinds each time it
 * inflates a header. Like taps on the topic or on a comment change the UI first and then send the
 * request, showing only a toast when it is rejected or fails. Posting a reply reloads the detail
 * and restarts the comments from page 1, and results from the comment detail screen are copied
 * into the matching row.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

public class TopicActivity extends ToolBarActivity implements View.OnClickListener {
    /**
     * Read from the "ArenaId"-style intent extra set in openTopic and sent with every request on
     * this screen.
     */
    private String articleId;
    private RecyclerView recyclerView;
    private AdvancedWebView webView;
    private TextView likeCount, shareCount, commentCount, mTvAllComment, mTvEmpty, title, startTime, endTime, send;
    /**
     * One-based page of the comment list. Load-more raises it before the request, a failed load
     * lowers it again, and posting a reply resets it to 1.
     */
    private int pageIndex = 1;
    private EditText editReply;
    private PostDetailCommentNewAdapter mAdapter;
    /**
     * Becomes true in setData once the topic's end time, in seconds, is earlier than the current
     * time.
     */
    private boolean isStale;
    /**
     * Whether the current user likes the topic. It picks the branch in onClick, and each of like
     * and delUserArticleLike flips it, so repeated taps alternate.
     */
    private boolean isLike;
    /**
     * Topic author id as a string, sent with replies and topic likes. It stays null until setData
     * runs.
     */
    private String articleUserId;
    /**
     * Topic title, used as the share text.
     */
    private String shareContent;

    /**
     * Starts this screen for one article id, stored under the key that initData reads back.
     */
    public static void openTopic(Activity activity, String articleId) {
        Intent intent = new Intent(activity, TopicActivity.class);
        intent.putExtra("ArticleId", articleId);
        IntentActivity.intentBase(activity, intent, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_vote;
    }

    @Override
    public String setupToolBarTitle() {
        return "话题";
    }

    @Override
    protected void initData() {
        super.initData();
        articleId = getIntent().getStringExtra("ArticleId");
        recyclerView = findViewById(R.id.recyclerView);
        editReply = findViewById(R.id.edt_reply);
        send = findViewById(R.id.tv_send);
        send.setOnClickListener(this);
        mAdapter = new PostDetailCommentNewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The page number is raised before fetching, so getCommentData appends rather than
        // replaces.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getCommentData();
        }, recyclerView);
        // Passes the data index, not the row index, so the result handled in onActivityResult can
        // find the same item.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostDetailCommentBean bean = mAdapter.getItem(position);
            PostCommentDetailActivity.openPostCommentDetail(this, position, articleId, bean.getCommentId());
            AppUtils.disabledView(view);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the like counter inside a row is handled, and all other child clicks are
            // ignored.
            if (view.getId() == R.id.tv_zan_num) {
                PostDetailCommentBean commentBean = mAdapter.getItem(position);
                // The toggle is applied locally before the request completes. For example, an
                // unliked comment with 5 likes shows 6 and is marked liked, and then addLike is
                // sent.
                if (!commentBean.isIsDoLike()) {
                    addLike(commentBean.getCommentId());
                    commentBean.setIsDoLike(true);
                    commentBean.setLikeCount(commentBean.getLikeCount() + 1);
                    // The +1 skips the header row added in getData, which sits at adapter position
                    // 0, so data item n is row n+1.
                    mAdapter.notifyItemChanged(position + 1, commentBean);
                } else {
                    delLike(commentBean.getCommentId());
                    commentBean.setIsDoLike(false);
                    commentBean.setLikeCount(commentBean.getLikeCount() - 1);
                    mAdapter.notifyItemChanged(position + 1, commentBean);
                }
            }
        });
        // Binds the header fields before any response arrives, so the callbacks find them
        // non-null. getData inflates another header when it attaches one and rebinds the fields to
        // it.
        initHeaderView();
        OnRequestLoading();
        getData();
        getCommentData();
    }

    /**
     * 获取话题详情信息
     */
    private void getData() {
        RetrofitCreateHelper.createApi().userArticleDetail2(AppUtils.getUserId(), AppUtils.getUserKey(), articleId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<PKBean>() {
            @Override
            protected void onSuccess(BaseEntity<PKBean> baseEntity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    // The header is attached only once. Later getData calls, such as after a
                    // reply, reuse it and only refresh its contents.
                    if (mAdapter.getHeaderLayoutCount() == 0) {
                        mAdapter.addHeaderView(initHeaderView());
                    }
                    OnRequestSuccess();
                    // Only the first element of the returned list is shown, and setData ignores a
                    // null element.
                    setData(baseEntity.getObjData().get(0));
                } else {
                    OnNoData(baseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                OnNoConnect();
            }
        });
    }

    private void getCommentData() {
        RetrofitCreateHelper.createApi().userArticleCommentList(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, pageIndex)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<PostDetailCommentBean>() {
            @Override
            protected void onSuccess(BaseEntity<PostDetailCommentBean> baseEntity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    // A null or empty page means there are no more comments, so load-more is
                    // closed.
                    if (baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                        mTvAllComment.setVisibility(View.VISIBLE);
                        mTvEmpty.setVisibility(View.GONE);
                        // Page 1 replaces the list, on first load or after posting a reply. Later
                        // pages append.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(baseEntity.getObjData());
                        } else {
                            mAdapter.addData(baseEntity.getObjData());
                        }
                        mAdapter.loadMoreComplete();
                        // A page with fewer than 20 items counts as the last one. For example, if
                        // page 3 returns 12 comments, loading ends after them.
                        if (baseEntity.getObjData().size() < 20) {
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                } else {
                    // Undoes the increment made by load-more so that a retry asks for the same
                    // page. Page 1 is never lowered below 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Sends a comment like. The caller has already updated the row, so this only reports a
     * rejection or a network error.
     */
    private void addLike(String commentId) {
        RetrofitCreateHelper.createApi().addCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, commentId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                if (!isSuccess) {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    /**
     * Counterpart of addLike that removes a comment like and reports only rejections or network
     * errors.
     */
    private void delLike(String commentId) {
        RetrofitCreateHelper.createApi().delCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, commentId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                if (!isSuccess) {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    /**
     * Fills the header views from the topic detail and records the like state, author id and share
     * text used by later taps.
     */
    private void setData(PKBean bean) {
        if (null == bean) {
            return;
        }
        title.setText(StringUtils.parseString_(this, "话题", bean.getTitle()));
        startTime.setText(DateUtils.formatDate1(bean.getPushTime()));
        endTime.setText("截止时间：" + DateUtils.formatDate1(bean.getEndTime()));
        // The end time is compared in seconds. For example, an end time of 1700 against a clock of
        // 1,800,000 ms gives 1800 > 1700, so the topic is stale.
        isStale = (bean.getEndTime() < System.currentTimeMillis() / 1000);
        webView.loadHtml(bean.getContent());
        likeCount.setText("" + bean.getLikeCount());
        commentCount.setText("" + bean.getCommentTotalCount());
        shareCount.setText("" + bean.getSharedCount());
        // With no comments, both the heading and the empty hint show. Otherwise the hint is hidden
        // and the heading shows the total, for example 7.
        if (bean.getCommentTotalCount() == 0) {
            mTvAllComment.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mTvAllComment.setVisibility(View.VISIBLE);
            mTvAllComment.setText(String.format("评论(%s)", bean.getCommentTotalCount()));
        }
        // Sets the icon and colour from the server flag, using the same pairs that like and
        // delUserArticleLike switch between.
        isLike = bean.isIsDoLike();
        if (isLike) {
            likeCount.setTextColor(getResources().getColor(R.color.text_red));
            likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
        } else {
            likeCount.setTextColor(getResources().getColor(R.color.text_gray));
            likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
        }
        // Concatenation turns the numeric id into the string that the like and reply requests
        // expect.
        articleUserId = bean.getUserId() + "";
        shareContent = bean.getTitle();
    }

    private View initHeaderView() {
        // Inflated with no parent, because the adapter attaches it as a header.
        View head = LayoutInflater.from(this).inflate(R.layout.head_topic, null);
        webView = head.findViewById(R.id.web);
        mTvAllComment = head.findViewById(R.id.tv_all_comment);
        mTvEmpty = head.findViewById(R.id.tv_empty);
        title = head.findViewById(R.id.tv_title);
        startTime = head.findViewById(R.id.start_time);
        endTime = head.findViewById(R.id.end_time);
        likeCount = head.findViewById(R.id.like);
        commentCount = head.findViewById(R.id.comment);
        shareCount = head.findViewById(R.id.share);
        likeCount.setOnClickListener(this);
        commentCount.setOnClickListener(this);
        shareCount.setOnClickListener(this);
        return head;
    }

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

    private void hideSoft() {
        InputMethodManager inputMethod = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (inputMethod.isActive() && getCurrentFocus() != null) {
            inputMethod.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Trimmed first, so input made only of spaces is rejected like empty input.
                String replyContent = editReply.getText().toString().trim();
                if (TextUtils.isEmpty(replyContent)) {
                    ToastUtils.showToast("请输入回复内容");
                    return;
                }
                // The request runs asynchronously, and the keyboard is hidden right away instead
                // of waiting for the reply.
                release(replyContent);
                hideSoft();
                AppUtils.hideSoftInput(editReply);
                break;
            case R.id.like:
                if (isLike) {
                    delUserArticleLike();
                } else {
                    like();
                }
                break;
            case R.id.share:
                // The share text is the topic title, and the share link is built from the current
                // user id and the article id. shareContent stays null until the detail loads.
                ShareUtils.newInstance(this).showShare(new ShareContent("星球-顶级战队带你玩转手游", shareContent, "https://api.share-host.example/h5/xyshare/pk.html?UserId=" + AppUtils.getUserId() + "&ArticleId=" + articleId, ""), articleId);
                break;
            default:
                break;
        }
    }

    private void release(String content) {
        // The progress indicator stays up until one of the two callbacks dismisses it.
        showProgress(true);
        RetrofitCreateHelper.createApi().userArticleCommentAdd(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, content, articleUserId).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {
                showProgress(false);
                if (isSuccess) {
                    ToastUtils.showToast("回帖成功");
                    editReply.setText("");
                    // Raises the shown comment count by parsing the counter text, for example "4"
                    // becomes "5". The getData call below then overwrites it with the server's
                    // total.
                    commentCount.setText("" + (Integer.valueOf(commentCount.getText().toString().trim()) + 1));
                    getData();
                    // The page must be reset before the fetch so that getCommentData replaces the
                    // list instead of appending to it.
                    pageIndex = 1;
                    getCommentData();
                    // A nonzero state is put as a number into a string resource and shown in a
                    // one-button dialog. A state of zero shows no dialog.
                    if (baseEntity.getState() != 0) {
                        DialogUtils.showSingleBtnDialog(TopicActivity.this, getResources().getString(R.string.comment_diamond, "" + baseEntity.getState()), "知道了");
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
     * Updates the flag, icon, colour and count before the request, for example "12" becomes "13".
     * A failure only shows a toast.
     */
    private void like() {
        isLike = true;
        likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
        likeCount.setTextColor(getResources().getColor(R.color.text_red));
        likeCount.setText("" + (Integer.valueOf(likeCount.getText().toString().trim()) + 1));
        RetrofitCreateHelper.createApi().AddUserArticleLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, articleUserId).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {
                if (!isSuccess) {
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
     * Mirror of like: the count goes down by one, for example "13" becomes "12", and the gray icon
     * is restored before the request.
     */
    private void delUserArticleLike() {
        isLike = false;
        likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
        likeCount.setTextColor(getResources().getColor(R.color.text_gray));
        likeCount.setText("" + (Integer.valueOf(likeCount.getText().toString().trim()) - 1));
        RetrofitCreateHelper.createApi().DelUserArticleLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, articleUserId).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {
                if (!isSuccess) {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                ToastUtils.showToast("网络异常");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the comment detail screen's request code combined with its success result
        // code.
        if (requestCode == PostCommentDetailActivity.REQUESTCODE && resultCode == PostCommentDetailActivity.RESULTCODE) {
            if (data != null) {
                // The index defaults to 0 if the extra is missing. It is the data index sent when
                // the row was opened.
                int position = data.getIntExtra("position", 0);
                PostDetailCommentBean bean = (PostDetailCommentBean) data.getSerializableExtra("commentBean");
                PostDetailCommentBean oldCommentBean = mAdapter.getItem(position);
                // Rows are looked up with the same +1 header offset used for like updates.
                TextView likeText = (TextView) mAdapter.getViewByPosition(position + 1, R.id.tv_zan_num);
                TextView allReplyCountText = (TextView) mAdapter.getViewByPosition(position + 1, R.id.tv_all_reply);
                if (bean.isIsDoLike()) {
                    likeText.setTextColor(getResources().getColor(R.color.text_red));
                    likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15, 0, 0, 0);
                } else {
                    likeText.setTextColor(getResources().getColor(R.color.text_gray));
                    likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15, 0, 0, 0);
                }
                // The reply list is rebuilt only when the reply count changed and the old count
                // was below 2. Otherwise only the texts and flags below are updated.
                if (oldCommentBean.getReplayCount() != bean.getReplayCount()) {
                    MyListView tempList = (MyListView) mAdapter.getViewByPosition(position + 1, R.id.lv_comment_reply);
                    if (oldCommentBean.getReplayCount() < 2) {
                        oldCommentBean.getReplayList().clear();
                        LogUtil.e("添加列表");
                        List<PostDetailCommentBean.ReplayListBean> moreTemp = new ArrayList<>();
                        // Copies four fields of each returned reply into new beans, which become
                        // the row's reply list.
                        for (int i = 0; i < bean.getReplayList().size(); i++) {
                            PostDetailCommentBean.ReplayListBean replayList = new PostDetailCommentBean.ReplayListBean();
                            replayList.setFromUserName(bean.getReplayList().get(i).getFromUserName());
                            replayList.setToUserId(bean.getReplayList().get(i).getToUserId());
                            replayList.setToUserName(bean.getReplayList().get(i).getToUserName());
                            replayList.setMsg(bean.getReplayList().get(i).getMsg());
                            moreTemp.add(replayList);
                        }
                        oldCommentBean.setReplayList(moreTemp);
                        LogUtil.e("集合数据", moreTemp.size() + "");
                        PostDetailCommentReplyAdapter adapter = new PostDetailCommentReplyAdapter(this, moreTemp);
                        tempList.setAdapter(adapter);
                        tempList.setVisibility(View.VISIBLE);
                        adapter.setPublishUserId(oldCommentBean.getUserId());
                        // The "all replies" link shows only when 2 or more replies are listed.
                        if (moreTemp.size() >= 2) {
                            allReplyCountText.setVisibility(View.VISIBLE);
                        } else {
                            allReplyCountText.setVisibility(View.GONE);
                        }
                    }
                }
                // Stores the returned like state and reply count so that the next like toggle on
                // this row starts from them.
                oldCommentBean.setIsDoLike(bean.isIsDoLike());
                oldCommentBean.setReplayCount(bean.getReplayCount());
                likeText.setText(String.format("%d", bean.getLikeCount()));
                allReplyCountText.setText("全部" + bean.getReplayCount() + "条回复 >");
            }
        }
    }
}
