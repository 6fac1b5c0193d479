/*
 * Shows a vote article with its HTML body, selectable options with vote totals, like and share
 * buttons, and a paged comment list with a reply box. initData sets up the comment RecyclerView
 * and then requests the article and its first comment page. When the article arrives, the header
 * is added and filled by setData, and the vote state and option counts are fetched. The header
 * views live in fields that every network callback writes to. Article likes and comment likes
 * change the screen before their request returns, and edits made on the comment detail screen are
 * copied back in onActivityResult.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.sharesdk.ShareContent;
import com.tormelix.star.R;
import com.tormelix.star.adapter.PostDetailCommentNewAdapter;
import com.tormelix.star.adapter.PostDetailCommentReplyAdapter;
import com.tormelix.star.adapter.VoteAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.PostBean;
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

public class VoteActivity extends ToolBarActivity implements View.OnClickListener {

    private AdvancedWebView webView;
    private TextView title;
    private TextView startTime;
    private TextView endTime;
    private TextView voteCount;
    private MyListView listView;
    private VoteAdapter voteAdapter;
    private Button bVote;
    private TextView likeCount;
    private TextView commentCount;
    private TextView shareCount;
    /**
     * Mirrors whether the current user liked the article; onClick uses it to choose between like
     * and delUserArticleLike, and both of those flip it at once.
     */
    private boolean isLike;

    private String articleUserId;
    private String articleId;
    private TextView send;

    private TextView mTvAllComment;
    private TextView mTvEmpty;
    private RecyclerView recyclerView;
    private PostDetailCommentNewAdapter mAdapter;
    /**
     * True once the vote's end time has passed; isVote then keeps the vote button disabled for
     * users who have not voted.
     */
    private boolean isStale;

    private EditText editReply;
    private String shareContent;
    /**
     * One-based comment page number; load-more raises it, and posting a comment resets it to 1 so
     * the list is replaced instead of appended.
     */
    private int pageIndex = 1;

    /**
     * Entry point for opening a vote; the "ArticleId" extra is the key initData reads back, so
     * both sides must use the same string.
     */
    public static void joinVote(Activity activity, String articleId) {
        Intent intent = new Intent(activity, VoteActivity.class);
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
        recyclerView = findViewById(R.id.recyclerView);
        editReply = findViewById(R.id.edt_reply);
        send = findViewById(R.id.tv_send);
        send.setOnClickListener(this);
        mAdapter = new PostDetailCommentNewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Each load-more asks for the next page; getCommentData steps pageIndex back if that
        // request fails, so a retry asks for the same page.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getCommentData();
        }, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostDetailCommentBean item = mAdapter.getItem(position);
            PostCommentDetailActivity.openPostCommentDetail(VoteActivity.this, position, articleId, item.getCommentId());
            AppUtils.disabledView(view);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //点赞
            switch (view.getId()) {
                case R.id.tv_zan_num:
                    PostDetailCommentBean item = mAdapter.getItem(position);
                    if (!item.isIsDoLike()) {
                        addLike(item.getCommentId());
                        item.setIsDoLike(true);
                        item.setLikeCount(item.getLikeCount() + 1);
                        // The header takes adapter position 0, so comment row p sits at layout
                        // position p + 1; passing the item as payload refreshes only that row.
                        mAdapter.notifyItemChanged(position + 1, item);
                    } else {
                        delLike(item.getCommentId());
                        item.setIsDoLike(false);
                        item.setLikeCount(item.getLikeCount() - 1);
                        mAdapter.notifyItemChanged(position + 1, item);
                    }
                    break;

            }
        });

        // Binds the header fields before any response arrives, because getCommentData may update
        // mTvAllComment and mTvEmpty first; getData later inflates a fresh header and rebinds the
        // fields to the one actually added.
        initHeaderView();
        OnRequestLoading();
        getData();
        getCommentData();
    }

    private void getData() {
        RetrofitCreateHelper.createApi().userArticleDetail1(AppUtils.getUserId(), AppUtils.getUserKey(), articleId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PostBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PostBean> baseEntity, boolean isSuccess) throws Exception {
                        // Only the first object of the article response is used; a failed request,
                        // a null list or an empty list all show the no-data state with the server
                        // message.
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            // The header is added only on the first success, so a reload after
                            // posting a comment keeps a single header.
                            if (mAdapter.getHeaderLayoutCount() == 0) {
                                mAdapter.addHeaderView(initHeaderView());
                            }
                            // Both requests write into voteAdapter, which setData creates further
                            // down in this same callback.
                            isVote();//是否已投
                            getVoteList();//获取投票列表
                            OnRequestSuccess();
                            // Only the first element of the list is used.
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

    /**
     * Fetches the comments for pageIndex. A failed request, an unsuccessful result or an empty
     * page leaves the rows shown unchanged; on a later page an empty page ends load-more and a
     * failed request steps pageIndex back and marks load-more failed.
     */
    private void getCommentData() {
        RetrofitCreateHelper.createApi().userArticleCommentList(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PostDetailCommentBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PostDetailCommentBean> baseEntity, boolean isSuccess) throws Exception {
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            mTvAllComment.setVisibility(View.VISIBLE);
                            mTvEmpty.setVisibility(View.GONE);
                            // Page 1 replaces all rows (first load or after posting a comment);
                            // later pages append.
                            if (pageIndex == 1) {
                                mAdapter.setNewData(baseEntity.getObjData());
                            } else {
                                mAdapter.addData(baseEntity.getObjData());
                            }
                            mAdapter.loadMoreComplete();
                            // Pages hold up to 20 comments, so a shorter page means no more exist:
                            // 20 rows leaves load-more on, 7 rows ends it.
                            if (baseEntity.getObjData().size() < 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else if (pageIndex > 1) {
                            mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        if (pageIndex > 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void addLike(String commentId) {
        RetrofitCreateHelper.createApi().addCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, commentId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {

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

    private void delLike(String commentId) {
        RetrofitCreateHelper.createApi().delCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, commentId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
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


    private void setData(PostBean data) {
        if (data == null) return;
        title.setText(StringUtils.parseString_(VoteActivity.this, "投票", data.getTitle()));
        startTime.setText(DateUtils.formatDate1(data.getPushTime()));
        endTime.setText("截止时间：" + DateUtils.formatDate1(data.getEndTime()));
        // End time is in seconds, so current milliseconds are divided by 1000 first; for example
        // endTime 1000 against 1,500,000 ms (1500 s) makes the vote stale.
        isStale = data.getEndTime() < System.currentTimeMillis() / 1000;
        webView.loadHtml(data.getContent());
        // A new VoteAdapter is built on each article load, so a selection or counts set on the
        // previous one are replaced until isVote and getVoteList fill it again.
        voteAdapter = new VoteAdapter(this, data.getSlideList(), true);
        listView.setAdapter(voteAdapter);

        likeCount.setText("" + data.getLikeCount());
        commentCount.setText("" + data.getCommentTotalCount());
        shareCount.setText("" + data.getSharedCount());
        // With zero comments the empty hint shows under the header; otherwise the header reads the
        // total, e.g. "评论(12)".
        if (data.getCommentTotalCount() == 0) {
            mTvAllComment.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mTvAllComment.setVisibility(View.VISIBLE);
            mTvAllComment.setText(String.format("评论(%s)", data.getCommentTotalCount()));
        }
        isLike = data.isIsDoLike();
        if (isLike) {
            likeCount.setTextColor(getResources().getColor(R.color.text_red));
            likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_20, 0, 0, 0);
        } else {
            likeCount.setTextColor(getResources().getColor(R.color.text_gray));
            likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like20, 0, 0, 0);
        }

        // Kept for the comment and like requests, which send the article owner's id alongside the
        // article id.
        articleUserId = data.getUserId() + "";
        shareContent = data.getTitle();
    }

    /**
     * Inflates the header layout and stores its views in fields, registering this activity as
     * click listener for vote, like, comment and share.
     */
    private View initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_vote, null);
        webView = headerView.findViewById(R.id.web);
        mTvAllComment = headerView.findViewById(R.id.tv_all_comment);
        mTvEmpty = headerView.findViewById(R.id.tv_empty);
        title = headerView.findViewById(R.id.tv_title);
        startTime = headerView.findViewById(R.id.start_time);
        endTime = headerView.findViewById(R.id.end_time);
        voteCount = headerView.findViewById(R.id.vote_count);
        listView = headerView.findViewById(R.id.list_view);
        bVote = headerView.findViewById(R.id.vote);
        likeCount = headerView.findViewById(R.id.like);
        commentCount = headerView.findViewById(R.id.comment);
        shareCount = headerView.findViewById(R.id.share);
        bVote.setOnClickListener(this);
        likeCount.setOnClickListener(this);
        commentCount.setOnClickListener(this);
        shareCount.setOnClickListener(this);
        return headerView;
    }

    @Override
    public String setupToolBarTitle() {
        return "投票";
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

    //隐藏软键盘
    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null when no view holds focus, and the window token comes from
        // it.
        if (imm.isActive() && getCurrentFocus() != null) {//如果开启
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vote:
                vote();
                break;
            case R.id.like:
                if (isLike) {
                    delUserArticleLike();
                } else {
                    like();
                }
                break;
            case R.id.comment:
                break;
            case R.id.share:
                // Builds the share link from the current user id and article id, with the article
                // title saved in setData as the description.
                ShareContent shareContent1 = new ShareContent("星球-顶级战队带你玩转手游", shareContent, "https://api.share-host.example/h5/xyshare/vote.html" + "?UserId=" + AppUtils.getUserId() + "&ArticleId=" + articleId, "");
                ShareUtils.newInstance(VoteActivity.this).showShare(shareContent1, articleId);
                break;
            case R.id.tv_send:
                // Whitespace-only input counts as empty and is rejected before any request.
                String trim = editReply.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showToast("请输入回复内容");
                    return;
                }
                hideSoft();
                AppUtils.hideSoftInput(editReply);
                release(trim);
                break;
        }
    }

    /**
     * 发表评论
     */
    private void release(String content) {
        showProgress(true);
        RetrofitCreateHelper.createApi().userArticleCommentAdd(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, content, articleUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("回帖成功");
                            editReply.setText("");
                            // Bumps the displayed count by parsing its text, e.g. "4" becomes "5";
                            // getData below then reloads the article and sets the counts from the
                            // server.
                            commentCount.setText("" + (Integer.valueOf(commentCount.getText().toString().trim()) + 1));
                            getData();
                            // Must be reset before getCommentData so the reply shows up by
                            // replacing the list from page 1.
                            pageIndex = 1;
                            getCommentData();
                            // A nonzero state is formatted into the comment_diamond string and
                            // shown in a one-button dialog.
                            if (baseEntity.getState() != 0) {
                                DialogUtils.showSingleBtnDialog(VoteActivity.this, getResources().getString(R.string.comment_diamond, baseEntity.getState() + ""), "知道了");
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
     * 点赞
     */
    private void like(){
        // Updates the flag, icon, colour and count before the request so the tap shows at once; a
        // rejected or failed request only shows a toast, e.g. "12" becomes "13".
        isLike = true;
        likeCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_post_like_, 0, 0, 0);
        likeCount.setTextColor(getResources().getColor(R.color.tab_color));
        likeCount.setText("" + (Integer.valueOf(likeCount.getText().toString().trim()) + 1));

        RetrofitCreateHelper.createApi().AddUserArticleLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, articleUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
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
     * 取消点赞
     */
    private void delUserArticleLike() {
        // Reverses like(): the count drops by one, e.g. "13" becomes "12", before the request is
        // sent.
        isLike = false;
        likeCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_post_like, 0, 0, 0);
        likeCount.setTextColor(getResources().getColor(R.color.gray));
        likeCount.setText("" + (Integer.valueOf(likeCount.getText().toString().trim()) - 1));

        RetrofitCreateHelper.createApi().DelUserArticleLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, articleUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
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

    /**
     * 投票
     */
    private void vote() {
        // The adapter returns -1 when no option is selected; any other value is sent to the server
        // as the chosen vote.
        int id = voteAdapter.getPosition();
        if (id == -1) {
            ToastUtils.showToast("请选择");
            return;
        }
        // The progress shown here is closed by getVoteList after a successful vote, or directly
        // here when the vote fails.
        showProgress(true);
        RetrofitCreateHelper.createApi().AddUserArticleVote(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            ToastUtils.showToast("投票成功");
                            // Refreshing both makes the button read "已投票" and shows the updated
                            // totals.
                            isVote();
                            getVoteList();
                        } else {
                            showProgress(false);

                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                    }
                });

    }

    /**
     * 是否投票
     */
    private void isVote() {
        RetrofitCreateHelper.createApi().IsUserArticleVote(AppUtils.getUserId(), AppUtils.getUserKey(), articleId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<VoteResultBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<VoteResultBean> baseEntity, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            // Only the first object of the response is read; if the user already
                            // voted, the button is disabled and their option is marked in the
                            // adapter.
                            if (baseEntity.getObjData().get(0).isIsVote()) {
                                bVote.setEnabled(false);
                                bVote.setText("已投票");
                                voteAdapter.setSelect(baseEntity.getObjData().get(0).getVoteId());
                            } else {
                                // An unvoted user can vote only while the end time has not passed.
                                bVote.setEnabled(!isStale);
                                bVote.setText("投票");
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {

                    }
                });
    }

    /**
     * 获取投票列表
     */
    private void getVoteList() {
        RetrofitCreateHelper.createApi().GetUserArticleVoteList(AppUtils.getUserId(), AppUtils.getUserKey(), articleId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<VoteCountBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<VoteCountBean> baseEntity, boolean isSuccess) throws Exception {
                        // Also closes the progress that vote() opened.
                        showProgress(false);
                        if (isSuccess) {
                            voteAdapter.setVoteData(baseEntity.getObjData());
                            // Adds up every option's count to get the total, skipping empty count
                            // strings: counts "3", "" and "5" give 8.
                            int count = 0;
                            for (int i = 0; i < baseEntity.getObjData().size(); i++) {
                                if (!TextUtils.isEmpty(baseEntity.getObjData().get(i).getCount())) {
                                    count = count + Integer.valueOf(baseEntity.getObjData().get(i).getCount());
                                }
                            }
                            voteCount.setText("" + count);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment detail screen's result is handled. It carries "position" and a
        // serialized "commentBean".
        if (requestCode == PostCommentDetailActivity.REQUESTCODE && resultCode == PostCommentDetailActivity.RESULTCODE) {
            // Without data there is nothing to copy back.
            if (data == null) {
                return;
            }
            // The comment detail screen returns the list index it was opened with, so the same
            // index finds the item here.
            int pos = data.getIntExtra("position", 0);
            PostDetailCommentBean commentBean = (PostDetailCommentBean) data.getSerializableExtra("commentBean");
            PostDetailCommentBean item = mAdapter.getItem(pos);
            // Row views are looked up at pos + 1 because the header takes position 0.
            TextView tvLike = (TextView) mAdapter.getViewByPosition(pos + 1, R.id.tv_zan_num);
            TextView tvAllReply = (TextView) mAdapter.getViewByPosition(pos + 1, R.id.tv_all_reply);
            if (commentBean.isIsDoLike()) {
                tvLike.setTextColor(getResources().getColor(R.color.style_color));
                tvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan_, 0, 0, 0);
            } else {
                tvLike.setTextColor(getResources().getColor(R.color.gray));
                tvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
            }
            // Replies are rebuilt only when the reply count changed, and only while the old count
            // was under 2, so only short reply lists are refreshed here.
            if (item.getReplayCount() != commentBean.getReplayCount()) {
                MyListView listViewReply = (MyListView) mAdapter.getViewByPosition(pos + 1, R.id.lv_comment_reply);
                if (item.getReplayCount() < 2) {
                    item.getReplayList().clear();
                    LogUtil.e("添加列表");
                    List<PostDetailCommentBean.ReplayListBean> replyList = new ArrayList<>();
                    // Copies the four shown fields of each returned reply into new beans that
                    // become the item's reply list.
                    for (int i = 0; i < commentBean.getReplayList().size(); i++) {
                        PostDetailCommentBean.ReplayListBean replayListBean = new PostDetailCommentBean.ReplayListBean();
                        replayListBean.setFromUserName(commentBean.getReplayList().get(i).getFromUserName());
                        replayListBean.setToUserId(commentBean.getReplayList().get(i).getToUserId());
                        replayListBean.setToUserName(commentBean.getReplayList().get(i).getToUserName());
                        replayListBean.setMsg(commentBean.getReplayList().get(i).getMsg());
                        replyList.add(replayListBean);
                    }
                    item.setReplayList(replyList);
                    LogUtil.e("集合数据", replyList.size() + "");
                    PostDetailCommentReplyAdapter reply = new PostDetailCommentReplyAdapter(this, replyList);
                    listViewReply.setAdapter(reply);
                    listViewReply.setVisibility(View.VISIBLE);
                    reply.setPublishUserId(item.getUserId());
                    // "全部…条回复" shows when there are two or more replies.
                    if (replyList.size() >= 2) {
                        tvAllReply.setVisibility(View.VISIBLE);
                    } else {
                        tvAllReply.setVisibility(View.GONE);
                    }
                }
            }
            // Like state and reply count are written back into the item so a rebind of the row
            // shows the edited values.
            item.setIsDoLike(commentBean.isIsDoLike());

            item.setReplayCount(commentBean.getReplayCount());
            // The like count and reply total are set from the returned bean whether or not the
            // reply list was rebuilt.
            tvLike.setText(String.format("%d", commentBean.getLikeCount()));
            tvAllReply.setText("全部" + commentBean.getReplayCount() + "条回复" + " >");

        }
    }
}
