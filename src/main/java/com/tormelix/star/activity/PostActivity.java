/*
 * Shows one post: its header (title, author, team, HTML body, like/comment/share counts), a paged
 * comment list below it, a reply box, and a crystal reward flow. initData builds the list, then
 * starts two independent requests: getData fills the header through setData, and getCommentData
 * fills or extends the list by pageIndex. Like state is tracked in isLike for the post and in each
 * comment bean for comments. mReward, articleUserId and mGroupId are shared between the reward
 * dialog, getCurrentCrystal and giveReward. onActivityResult copies like and reply changes made on
 * the comment detail screen back into the matching row.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.adapter.PostDetailCommentNewAdapter;
import com.tormelix.star.adapter.PostDetailCommentReplyAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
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
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.webview.AdvancedWebView;
import com.tormelix.star.widgets.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * describe：帖子 详情
 */

public class PostActivity extends ToolBarActivity implements View.OnClickListener {
    /**
     * One-based comment page requested next; load-more raises it, and a failed later page or a new
     * reply resets or lowers it.
     */
    private int pageIndex = 1;
    private RecyclerView recyclerView;
    private PostDetailCommentNewAdapter mAdapter;
    private AdvancedWebView webView;
    /**
     * These header views are reassigned each time initHeaderView inflates a new header, so they
     * always refer to the most recently inflated one.
     */
    private TextView userName, groupName, tLikeCount, tCommentCount, tShareCount, tReward, title, send;
    private ImageView userImage;
    private EditText editReply;
    /**
     * articleUserId stays null until setData runs; reply, like and reward requests send it as the
     * post owner's id.
     */
    private String articleId, articleUserId;
    /**
     * Team id taken from the post data; used by the team link and sent with a reward.
     */
    private int mGroupId;
    /**
     * Post like state as currently shown; it decides whether a tap on the like count removes or
     * adds the like.
     */
    private boolean isLike;
    private TextView mTvAllComment;
    private TextView mTvEmpty;
    /**
     * Reward amount picked in the reward dialog; showReward clears it to 0 and each rl_check
     * option sets a fixed amount before the balance check.
     */
    private int mReward;

    /**
     * The post id is passed under the "ArticleId" extra, which initData reads back.
     */
    public static void openDetail(Activity context, String post) {
        Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra("ArticleId", post);
        IntentActivity.intentBase(context, intent, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // articleId is included in every request this screen makes, so it has to be set before
        // getData and getCommentData run below.
        articleId = getIntent().getStringExtra("ArticleId");
        recyclerView = findViewById(R.id.recyclerView);
        editReply = findViewById(R.id.edt_reply);
        send = findViewById(R.id.tv_send);
        send.setOnClickListener(this);
        mAdapter = new PostDetailCommentNewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Each load-more request moves to the next page; getCommentData appends that page, or
        // steps pageIndex back down if the request fails.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getCommentData();
        }, recyclerView);
        // Opens the comment detail screen with the list position; onActivityResult uses that
        // position to find the row to update.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostDetailCommentBean item = mAdapter.getItem(position);
            PostCommentDetailActivity.openPostCommentDetail(this, position, articleId, item.getCommentId());
            AppUtils.disabledView(view);
        });
        // Comment likes are applied on screen at once and the server call runs separately. The +1
        // in notifyItemChanged accounts for the header view in front of the comments, so data
        // index 0 is row 1.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_zan_num) {
                PostDetailCommentBean item = mAdapter.getItem(position);
                if (!item.isIsDoLike()) {
                    addLike(item.getCommentId());
                    item.setIsDoLike(true);
                    item.setLikeCount(item.getLikeCount() + 1);
                    // Example: tapping the like count of the third comment (position 2) with 4
                    // likes makes it 5, sets the flag and refreshes adapter row 3.
                    mAdapter.notifyItemChanged(position+1, item);
                } else {
                    delLike(item.getCommentId());
                    item.setIsDoLike(false);
                    item.setLikeCount(item.getLikeCount() - 1);
                    mAdapter.notifyItemChanged(position+1, item);
                }
            }
        });
        // Fills the header view fields with real views before any response comes back, so
        // callbacks that touch mTvEmpty or mTvAllComment do not see null.
        initHeaderView();
        // Puts the screen into its loading state; getData later moves it to success, no-data or
        // no-connection.
        OnRequestLoading();
        getData();
        getCommentData();
    }

    /**
     * Loads the post itself. On success a new header is inflated and attached before setData, so
     * setData writes into the views the user sees.
     */
    private void getData() {
        RetrofitCreateHelper.createApi().userArticleDetail(AppUtils.getUserId(), AppUtils.getUserKey(), articleId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PostDetailNewBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PostDetailNewBean> t, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            // initHeaderView inflates again here and reassigns every header field,
                            // so setData below fills this attached header and not the one inflated
                            // in initData.
                            mAdapter.addHeaderView(initHeaderView());
                            OnRequestSuccess();
                            // Only the first element of the returned list is used as the post.
                            setData(t.getObjData().get(0));
                        } else {
                            // A non-success reply shows the server message as the empty state.
                            OnNoData(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        OnNoConnect();
                    }
                });
    }

    /**
     * Adds a like to one comment. The row was already updated by the caller, so this only reports
     * a server-side refusal or a network error through a toast.
     */
    private void addLike(String commentId) {
        RetrofitCreateHelper.createApi().addCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(),articleId,commentId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if(!isSuccess){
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
     * Removes a comment like. As with addLike, the row is changed by the caller before this
     * request starts.
     */
    private void delLike(String commentId) {
        RetrofitCreateHelper.createApi().delCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(),articleId,commentId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        if(!isSuccess){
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
     * Fills the header from the post data. A null bean leaves the header unchanged.
     */
    private void setData(PostDetailNewBean bean) {
        if (bean == null) return;
        mGroupId = bean.getGroupId();
        title.setText(StringUtils.parseString_(this, "战报", bean.getTitle()));
        userName.setText(bean.getUserName());
        groupName.setText(bean.getGroupName() + "战队");
        // The team link only opens the team screen when the author id is not 10000; otherwise the
        // click does nothing.
        groupName.setOnClickListener(v -> {
            if (bean.getUserId() != 10000) {
                TeamDetailActivity.openGroupDetail(this, mGroupId);
            }
        });
        DisplayUtils.displayCommonImg(this, bean.getUserPic(), userImage);
        webView.loadHtml(bean.getContent());
        tLikeCount.setText(bean.getLikeCount() + "");
        tCommentCount.setText(bean.getCommentTotalCount() + "");
        tShareCount.setText(bean.getSharedCount() + "");
        isLike = bean.isIsDoLike();

        articleUserId = bean.getUserId() + "";
        isLike = bean.isIsDoLike();
        // With zero comments both the comment heading and the empty label show. Otherwise the
        // empty label is hidden and the heading shows the total, e.g. 12 gives "评论(12)".
        if (bean.getCommentTotalCount() == 0) {
            mTvAllComment.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mTvAllComment.setVisibility(View.VISIBLE);
            mTvAllComment.setText(String.format("评论(%s)", bean.getCommentTotalCount()));
        }
        // The like icon and color follow the server's like state; like() and delUserArticleLike()
        // later switch between the same two looks.
        if (isLike) {
            tLikeCount.setTextColor(getResources().getColor(R.color.tab_color));
            tLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_post_like_, 0, 0, 0);
        } else {
            tLikeCount.setTextColor(getResources().getColor(R.color.gray));
            tLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_post_like, 0, 0, 0);
        }
    }

    /**
     * Loads one page of comments for pageIndex. Page 1 replaces the list and later pages are
     * appended. A page with fewer than 20 items ends load-more.
     */
    private void getCommentData() {
        RetrofitCreateHelper.createApi().userArticleCommentList(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PostDetailCommentBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PostDetailCommentBean> t, boolean isSuccess) throws Exception {
                        // Any non-empty page means comments exist, so the empty label is hidden
                        // even if the header said the count was zero.
                        if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()) {
                            mTvEmpty.setVisibility(View.GONE);
                            mTvAllComment.setVisibility(View.VISIBLE);
                            // Page 1 comes from the first load or from the reset after posting a
                            // reply, so it replaces the list instead of adding duplicates.
                            if (pageIndex == 1)
                                mAdapter.setNewData(t.getObjData());
                            else mAdapter.addData(t.getObjData());
                            mAdapter.loadMoreComplete();
                            // Example: a page of 13 items is shorter than 20, so there is nothing
                            // more to load and the load-more footer is switched off.
                            if (t.getObjData().size() < 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else if (isSuccess) {
                            // A successful but empty page, such as page 3 when there are exactly
                            // 40 comments, also ends load-more.
                            mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // A failed later page steps pageIndex back so the next load-more asks for
                        // the same page again. A failed page 1 changes nothing.
                        if (pageIndex > 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Inflates a new post header and stores its views in the fields. The like, reward and share
     * counts send their clicks to onClick.
     */
    private View initHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.head_post, null);
        mTvAllComment = view.findViewById(R.id.tv_all_comment);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        webView = view.findViewById(R.id.web);
        title = view.findViewById(R.id.tv_title);
        userName = view.findViewById(R.id.tv_publish_name);
        groupName = view.findViewById(R.id.tv_publish_team);
        userImage = view.findViewById(R.id.user_pic);
        webView = view.findViewById(R.id.web);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        tLikeCount = view.findViewById(R.id.tv_zan_num);
        tCommentCount = view.findViewById(R.id.tv_comment_count);
        tReward = view.findViewById(R.id.tv_reward_count);
        tShareCount = view.findViewById(R.id.tv_share_count);
        // tv_zan_num in this header goes to onClick for the post like. Comment rows use the same
        // id, but their taps are handled by the adapter's child-click listener.
        tLikeCount.setOnClickListener(this);
        tReward.setOnClickListener(this);
        tShareCount.setOnClickListener(this);

        return view;
    }

    /**
     * The content layout must contain recyclerView, edt_reply and tv_send, which initData looks
     * up.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_vote;
    }

    @Override
    public String setupToolBarTitle() {
        return "帖子详情";
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Hides the keyboard only if the input method is active and some view has focus, because the
     * window token comes from the focused view.
     */
    private void hideSoft() {
        InputMethodManager mInputmethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (mInputmethodManager.isActive() && getCurrentFocus() != null) {
            mInputmethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

    }

    /**
     * Handles clicks from three places: header counts, the send button, and the four amount
     * options in the reward dialog that showReward registers with this listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reward_count:
                showReward();
                break;
            case R.id.tv_zan_num:
                if (isLike) {
                    delUserArticleLike();
                } else {
                    like();
                }
                break;
            case R.id.tv_send:
                // Whitespace is trimmed, so a reply made only of spaces is treated as empty and is
                // not sent.
                String s = editReply.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast("请输入回复内容");
                } else {
                    release(s);
                    hideSoft();
                    AppUtils.hideSoftInput(editReply);
                }
                break;
            // Each amount option sets mReward, then the current balance is fetched before anything
            // is confirmed.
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
        }
    }

    /**
     * Fetches the user's crystal balance and compares it with mReward. Too little opens a dialog
     * that leads to the earn-crystal screen. Enough opens a confirmation dialog that calls
     * giveReward.
     */
    private void getCurrentCrystal() {
        RetrofitCreateHelper.createApi().CrystalDetailList(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<DiamondListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<DiamondListBean> t, boolean isSuccess) throws Exception {
                        // Clears any loading state before a dialog or toast is shown.
                        OnRequestSuccess();
                        if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()) {
                            double normalCrystal = t.getObjData().get(0).getNormalCrystal();
                            // Example: mReward 60 with a balance of 45.5 shows "水晶不足" and the
                            // balance as 45.500. A balance of 60.0 is not lower, so the
                            // confirmation dialog opens.
                            if (mReward > normalCrystal) {
                                DialogUtils.showCustomDialog(PostActivity.this, "水晶不足", String.format(Locale.CHINA, "当前拥有%.3f水晶", t.getObjData().get(0).getNormalCrystal()), "暂不打赏", "赚取水晶", new DialogUtils.DialogClickListener() {
                                    @Override
                                    public void submit() {
                                        IntentActivity.intent(PostActivity.this, EarnCrystalActivity.class, false);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            } else {
                                DialogUtils.showCustomDialog(PostActivity.this, String.format(Locale.CHINA, "确定打赏楼主%d水晶", mReward), String.format(Locale.CHINA, "当前拥有%.3f水晶", t.getObjData().get(0).getNormalCrystal()), "取消", "打赏", new DialogUtils.DialogClickListener() {
                                    @Override
                                    public void submit() {
                                        giveReward();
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
     * Sends the reward using the amount chosen, the post's author and team from setData, and the
     * post id. The result is shown only as a toast.
     */
    private void giveReward() {
        RetrofitCreateHelper.createApi().giveReward(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, articleUserId, mGroupId, mReward)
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
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * mReward is reset to 0 before the dialog opens, so an amount from an earlier dialog is not
     * reused. Each option sets its own amount in onClick.
     */
    private void showReward() {
        mReward = 0;
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.trans_dialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_crystal_reward, null);
        view.findViewById(R.id.rl_check1).setOnClickListener(this);
        view.findViewById(R.id.rl_check2).setOnClickListener(this);
        view.findViewById(R.id.rl_check3).setOnClickListener(this);
        view.findViewById(R.id.rl_check4).setOnClickListener(this);
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Posts a reply to the post's author. A progress indicator is shown for the duration of the
     * request and hidden on both success and failure.
     */
    private void release(String reply) {
        showProgress(true);
        RetrofitCreateHelper.createApi().userArticleCommentAdd(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, reply, articleUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity t, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("回帖成功");
                            editReply.setText("");
                            // The comment count is read back from its own text and increased by
                            // one. This relies on the text being the plain integer that setData
                            // wrote.
                            tCommentCount.setText((Integer.valueOf(tCommentCount.getText().toString().trim()) + 1) + "");
                            // Going back to page 1 makes getCommentData replace the list, so the
                            // new reply shows in the server's order.
                            pageIndex = 1;
                            getCommentData();
                            // A non-zero state is treated as a crystal bonus for the reply, and
                            // the returned data is put into the comment_diamond message.
                            if (t.getState() != 0) {
                                DialogUtils.showSingleBtnDialog(PostActivity.this, getResources().getString(R.string.comment_diamond,"" + t.getObjData()), "知道了");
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

    /**
     * Likes the post: isLike, the icon, the color and the count change before the request is sent.
     * The observer only shows a toast on refusal or error and leaves the view as it is.
     */
    private void like() {
        isLike = true;
        tLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_post_like_, 0, 0, 0);
        tLikeCount.setTextColor(getResources().getColor(R.color.tab_color));
        // Example: text "7" becomes "8". The count comes from the displayed text, not from the
        // server.
        tLikeCount.setText((Integer.valueOf(tLikeCount.getText().toString().trim()) + 1) + "");
        RetrofitCreateHelper.createApi().AddUserArticleLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, articleUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity t, boolean isSuccess) throws Exception {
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
     * Removes the post like, reversing like(): flag, icon, color and count are updated first, then
     * the request is sent.
     */
    private void delUserArticleLike() {
        isLike = false;
        tLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_post_like, 0, 0, 0);
        tLikeCount.setTextColor(getResources().getColor(R.color.gray));
        // Example: text "8" becomes "7". The same integer-text rule as in like() applies.
        tLikeCount.setText((Integer.valueOf(tLikeCount.getText().toString().trim()) - 1) + "");
        RetrofitCreateHelper.createApi().DelUserArticleLike(AppUtils.getUserId(), AppUtils.getUserKey(), articleId, articleUserId)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the comment detail screen's result with non-null data is applied to the comment
        // list.
        if (requestCode == PostCommentDetailActivity.REQUESTCODE && resultCode == PostCommentDetailActivity.RESULTCODE && data != null) {
            // If the "position" extra is missing, the first comment is used.
            int position = data.getIntExtra("position", 0);
            PostDetailCommentBean commentBean = (PostDetailCommentBean) data.getSerializableExtra("commentBean");
            PostDetailCommentBean bean = mAdapter.getItem(position);
            // The header sits in front of the comments, so the row for data index position is
            // position+1. Both views are looked up in that row.
            TextView likeTv = (TextView) mAdapter.getViewByPosition(position+1, R.id.tv_zan_num);
            TextView replyCountTv = (TextView) mAdapter.getViewByPosition(position+1, R.id.tv_all_reply);

            if (commentBean.isIsDoLike()) {
                likeTv.setTextColor(getResources().getColor(R.color.style_color));
                likeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan_, 0, 0, 0);
            } else {
                likeTv.setTextColor(getResources().getColor(R.color.gray));
                likeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
            }
            // The reply preview is only rebuilt when the reply count changed and the stored count
            // was below 2. Comments that already had 2 or more replies keep their current preview.
            if (bean.getReplayCount() != commentBean.getReplayCount()) {
                MyListView lvReply = (MyListView) mAdapter.getViewByPosition(position+1, R.id.lv_comment_reply);
                if (bean.getReplayCount() < 2) {
                    // The old preview is cleared, then each returned reply is copied into a new
                    // bean with only the sender name, recipient id, recipient name and message
                    // fields.
                    bean.getReplayList().clear();
                    LogUtil.e("添加列表");
                    List<PostDetailCommentBean.ReplayListBean> replayList = new ArrayList<>();
                    for (int i = 0; i < commentBean.getReplayList().size(); i++) {
                        PostDetailCommentBean.ReplayListBean replayBean = new PostDetailCommentBean.ReplayListBean();
                        replayBean.setFromUserName(commentBean.getReplayList().get(i).getFromUserName());
                        replayBean.setToUserId(commentBean.getReplayList().get(i).getToUserId());
                        replayBean.setToUserName(commentBean.getReplayList().get(i).getToUserName());
                        replayBean.setMsg(commentBean.getReplayList().get(i).getMsg());
                        replayList.add(replayBean);
                    }
                    bean.setReplayList(replayList);
                    LogUtil.e("集合数据", replayList.size() + "");
                    // A new reply adapter is attached to the row's list view, and the comment
                    // author's id is passed to it.
                    PostDetailCommentReplyAdapter adapter = new PostDetailCommentReplyAdapter(this, replayList);
                    lvReply.setAdapter(adapter);
                    lvReply.setVisibility(View.VISIBLE);
                    adapter.setPublishUserId(bean.getUserId());
                    // The "all replies" link shows when the rebuilt preview has 2 or more replies;
                    // with 0 or 1 it is hidden.
                    if (replayList.size() >= 2) {
                        replyCountTv.setVisibility(View.VISIBLE);
                    } else {
                        replyCountTv.setVisibility(View.GONE);
                    }
                }
            }
            // The stored bean is updated after the views, so later like taps on this row start
            // from the state shown on the detail screen.
            bean.setIsDoLike(commentBean.isIsDoLike());
            bean.setReplayCount(commentBean.getReplayCount());
            likeTv.setText(String.format("%d", commentBean.getLikeCount()));
            // Example: 5 replies gives "全部5条回复 >", whether or not the preview was rebuilt.
            replyCountTv.setText("全部" + commentBean.getReplayCount() + "条回复 >");
        }
    }
}
