/*
 * Shows one reply of a thread as a header above a paged list of its comments, and lets the user
 * like or dislike that reply and post comments under it. The static launcher stores a flag and
 * starts the screen; initData builds the list, attaches the header from initHeadView and loads
 * page 1 through getData, whose first result is passed to setTopData. setTopData keeps the
 * returned reply in mChildPostDetailBean, which the like, dislike and back-key code then read and
 * change. The header fields must be bound by initHeadView before any load result arrives, since
 * setTopData and the vote callbacks write to them. When opened from the thread screen, leaving
 * after any like, dislike or comment-count change hands the updated reply back as the activity
 * result.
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
import com.tormelix.star.adapter.ChildPostDetailAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity1;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.ChildPostDetailBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.HttpUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.ScreenUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.richtext.RichTextUtil;
import com.tormelix.star.view.richtext.RichTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChildPostDetailActivity extends ToolBarActivity1 implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * One-based page number sent with each list request; load-more raises it and a successful send
     * resets it to 1.
     */
    private int mPageIndex = 1;
    private String mPageId;
    private String mChildPageId;

    /**
     * Author of the shown reply, filled by setTopData; used as the recipient when the reply box
     * still shows the default hint.
     */
    private int mPublishUserId;
    /**
     * Recipient picked by tapping another user's comment; it is only used while the hint names
     * that user.
     */
    private int mToUserId;

    /**
     * Counts captured from the first successful load only; onKeyDown compares the live bean
     * against them to decide whether to return a result.
     */
    private int mInitiaLikeCount;
    private int mInitialDisLikeCount;
    private int mInitialCommentCount;


    /**
     * Extra key for the caller's list position, sent in and echoed back in the result intent.
     */
    public static final String POSITION = "position";
    public static final String CHILDPOSTBEAN = "childPostBean";
    private int mPosition = 0;
    /**
     * Result code set by onKeyDown when counts changed; REQUESTCODE is the request code the
     * launcher uses when a result is expected.
     */
    public static final int RESULTCODE = 13;
    public static final int REQUESTCODE = 12;


    public static final String PAGEID = "pageId";
    public static final String CHILDPAGEID = "childPageId";

    /**
     * Static, so it is shared by every instance and is set by openChildPostDetail just before the
     * activity starts, not read from the intent.
     */
    private static boolean mIsFromPostDetail;


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ChildPostDetailAdapter mAdapter;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.edt_reply)
    EditText mEdtReply;

    /**
     * Puts position and both page ids into the intent; when isFromPostDetail is true it starts for
     * a result with REQUESTCODE so the caller can receive changed counts, otherwise it starts
     * plainly.
     */
    public static void openChildPostDetail(Activity activity, int position, String pageId, String childPageId, boolean isFromPostDetail) {
        Intent intent = new Intent(activity, ChildPostDetailActivity.class);
        intent.putExtra(POSITION, position);
        intent.putExtra(PAGEID, pageId);
        intent.putExtra(CHILDPAGEID, childPageId);
        mIsFromPostDetail = isFromPostDetail;
        if (mIsFromPostDetail)
            IntentActivity.startActivityForResult(activity, intent, REQUESTCODE, false);
        else
            IntentActivity.intentBase(activity, intent, false);
    }

    @Override
    public String setupToolBarTitle() {
        return "回帖";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_child_post_detail;
    }

    /**
     * Reads the extras, sets up a vertical list with the header view and paging, installs a
     * keyboard watcher, then fires the first load with isFirst true.
     */
    @Override
    protected void initData() {
        super.initData();
        OnRequestLoading();
        mPosition = getIntent().getIntExtra(POSITION, 0);
        mPageId = getIntent().getStringExtra(PAGEID);
        mChildPageId = getIntent().getStringExtra(CHILDPAGEID);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ChildPostDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(initHeadView());
        // Paging relies on a full page being 20 items: with 15 comments on screen, the first
        // load-more call ends paging at once instead of requesting page 2.
        mAdapter.setOnLoadMoreListener(() -> {
            if (mAdapter.getData().isEmpty() || mAdapter.getData().size() < 20) {
                mAdapter.loadMoreEnd(true);
                return;
            }
            mPageIndex++;
            getData(false);
        }, mRecyclerView);


        mAdapter.setOnItemClickListener(this);

        // Runs on every layout pass of the window to detect when the soft keyboard has been
        // closed.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            //获取当前界面可视部分
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            //获取屏幕的高度
            int screenHeight = ScreenUtils.getScreenHeight(AppUtils.getContext());
            //此处就是用来获取键盘高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
            int qd_soft_input_height = Math.abs(screenHeight - rect.bottom);
            // Keyboard counts as hidden when the gap is at most a fifth of the screen, e.g. 384 px
            // on a 1920 px screen; an empty box then gets the default hint back, which also makes
            // the next send go to the reply's author.
            if (qd_soft_input_height <= screenHeight / 5) {
                if (TextUtils.isEmpty(mEdtReply.getText().toString())) {
                    mEdtReply.setHint("请输入回复内容");
                }
            }
        });
        getData(true);
    }


    /**
     * Back is only intercepted after the reply has loaded and when the screen was opened for a
     * result; in all other cases it falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mChildPostDetailBean == null) {
                return super.onKeyDown(keyCode, event);
            }
            if (!mIsFromPostDetail) {
                return super.onKeyDown(keyCode, event);
            }
            // Any difference among the three counts, e.g. like count 4 at first load and 5 now,
            // packs the position and the current bean into the result and finishes directly.
            if (mInitiaLikeCount != mChildPostDetailBean.getLikeCount()
                    || mInitialDisLikeCount != mChildPostDetailBean.getDisLikeCount()
                    || mInitialCommentCount != mChildPostDetailBean.getCommentCount()) {
                Intent intent = new Intent(this, PostDetailActivity.class);
                intent.putExtra(POSITION, mPosition);
                intent.putExtra(CHILDPOSTBEAN, mChildPostDetailBean);
                this.setResult(RESULTCODE, intent);
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The reply shown in the header; it stays null until the first page loads with data, and the
     * click and back handlers check for that.
     */
    private ChildPostDetailBean mChildPostDetailBean;

    /**
     * Requests the reply and its comments for the current page; isFirst controls whether the
     * header's rich content is rendered and whether the initial counts are recorded.
     */
    private void getData(boolean isFirst) {
        RetrofitCreateHelper
                .createApi()
                .childPostDetail(AppUtils.getUserId(), AppUtils.getUserKey(), mPageId, mChildPageId, mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<ChildPostDetailBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<ChildPostDetailBean> childPostDetailBeanBaseEntity, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            OnRequestSuccess();
                            // On page 1 the first object is the reply itself: it refreshes the
                            // header and replaces the whole comment list with its comments.
                            if (mPageIndex == 1) {
                                if (childPostDetailBeanBaseEntity.getObjData() == null || childPostDetailBeanBaseEntity.getObjData().isEmpty()) {
                                    OnNoData("暂无数据");
                                } else {
                                    setTopData(childPostDetailBeanBaseEntity.getObjData().get(0), isFirst);
                                    // Only the first load records the baseline, so reloads after
                                    // sending a comment keep the original counts for comparison on
                                    // back.
                                    if (isFirst) {
                                        mInitiaLikeCount = childPostDetailBeanBaseEntity.getObjData().get(0).getLikeCount();
                                        mInitialDisLikeCount = childPostDetailBeanBaseEntity.getObjData().get(0).getDisLikeCount();
                                        mInitialCommentCount = childPostDetailBeanBaseEntity.getObjData().get(0).getCommentCount();
                                    }
                                    mAdapter.setPublishUserId(childPostDetailBeanBaseEntity.getObjData().get(0).getUserId());
                                    mAdapter.setNewData(childPostDetailBeanBaseEntity.getObjData().get(0).getCommentList());
                                }
                            } else {
                                // Later pages append only the comment list; an empty result or
                                // fewer than 20 comments, e.g. 7, marks the end of paging.
                                if (childPostDetailBeanBaseEntity.getObjData() == null
                                        || childPostDetailBeanBaseEntity.getObjData().isEmpty()) {
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    mAdapter.addData(childPostDetailBeanBaseEntity.getObjData().get(0).getCommentList());
                                    if (childPostDetailBeanBaseEntity.getObjData().get(0).getCommentList().size() < 20) {
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else {
                            OnNoData("暂无数据");
                        }
                        // Called after every success callback, including the page-1 and
                        // failure-flag paths, to clear the adapter's loading state.
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        // Network or request errors switch the screen to its no-connection state;
                        // the paging state is not reset here.
                        OnNoConnect();
                    }
                });
    }

    /**
     * Tapping a comment by someone else targets that user and shows "@ name" as the hint; tapping
     * one's own comment restores the default hint, so the reply goes to the post author.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ChildPostDetailBean.CommentListBean commentListBean = (ChildPostDetailBean.CommentListBean) adapter.getItem(position);
        // The string user id is boxed and then unboxed for this int comparison, so it compares
        // numeric values.
        if (Integer.valueOf(AppUtils.getUserId()) != commentListBean.getUserId()) {
            mToUserId = commentListBean.getUserId();
            mEdtReply.setHint("@ " + commentListBean.getFromUserName());
        } else {
            mEdtReply.setHint("请输入回复内容");
        }

        AppUtils.openSoftInput(mEdtReply);

    }

    /**
     * Ignores input that is blank after trimming, but sends the untrimmed text.
     */
    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(mEdtReply.getText().toString().trim())) return;
        // The recipient is chosen by the hint text: the default hint sends to the reply's author,
        // any other hint sends to mToUserId from the last tapped comment.
        if (mEdtReply.getHint().toString().equals("请输入回复内容")) {
            send(mPublishUserId, mEdtReply.getText().toString());
        } else {
            send(mToUserId, mEdtReply.getText().toString());
        }
        // Hides the keyboard through AppUtils and then again through this activity's own helper
        // before disabling the tapped view.
        AppUtils.hideSoftInput(mEdtReply);
        hideSoft();
        AppUtils.disabledView(view);
    }

    /**
     * Only asks the input manager to hide the keyboard when it is active and some view holds
     * focus, since a focused view's window token is required.
     */
    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Posts a comment under this reply to the given user; on success it clears the box, restores
     * the default hint and reloads page 1 without re-rendering the header content.
     */
    private void send(int toUserId, String content) {
        RetrofitCreateHelper.createApi()
                .addChildPageComment(AppUtils.getUserId(),
                        AppUtils.getUserKey(),
                        toUserId, mPageId, mChildPageId,
                        content).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> objectBaseEntity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    ToastUtils.showToast("发送成功");
                    mEdtReply.setText("");
                    mEdtReply.setHint("请输入回复内容");
                    // Reset is needed because getData treats page 1 as a full refresh; the new
                    // comment count then differs from the baseline, so back will return a result.
                    mPageIndex = 1;
                    getData(false);
                } else {
                    ToastUtils.showToast(objectBaseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    /**
     * Header vote views, bound in initHeadView and updated both by setTopData and by the four vote
     * callbacks.
     */
    private TextView mTvDislike;
    private TextView mTvLike;


    /**
     * Likes and dislikes exclude each other: choosing one while the other is set clears the other
     * in the bean and the header at once, before the server answers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_like:
                if (mChildPostDetailBean == null) break;
                // An existing like is withdrawn; otherwise a like is added and any dislike is
                // removed locally, e.g. dislike count 3 becomes 2.
                if (mChildPostDetailBean.isIsDoLike()) {
                    deleteLike();
                } else {
                    addLike();
                    if (mChildPostDetailBean.isIsDoDisLike()) {
                        mChildPostDetailBean.setIsDoDisLike(false);
                        int disLikeCount = mChildPostDetailBean.getDisLikeCount();
                        mChildPostDetailBean.setDisLikeCount(disLikeCount - 1);
                        mTvDislike.setTextColor(getResources().getColor(R.color.gray));
                        mTvDislike.setText(String.format("%d", mChildPostDetailBean.getDisLikeCount()));
                        mTvDislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                    }
                }
                break;
            case R.id.tv_dislike:
                if (mChildPostDetailBean == null) break;
                // Mirrors the like branch: an existing dislike is withdrawn, otherwise one is
                // added and any like is cleared locally with its count lowered by one.
                if (mChildPostDetailBean.isIsDoDisLike()) {
                    deleteDisLike();
                } else {
                    addDisLike();
                    if (mChildPostDetailBean.isIsDoLike()) {
                        mChildPostDetailBean.setIsDoLike(false);
                        int likeCount = mChildPostDetailBean.getLikeCount();
                        mChildPostDetailBean.setLikeCount(likeCount - 1);
                        mTvLike.setTextColor(getResources().getColor(R.color.gray));
                        mTvLike.setText(String.format("%d", mChildPostDetailBean.getLikeCount()));
                        mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
                    }
                }
                break;
        }
    }

    /**
     * Sends the like; only on a success flag are the bean's flag and count raised by one and the
     * header restyled, otherwise the server message is shown.
     */
    private void addLike() {
        RetrofitCreateHelper.createApi().addChildPageLike(AppUtils.getUserId(), AppUtils.getUserKey(),
                mPageId, mChildPageId).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> objectBaseEntity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    mChildPostDetailBean.setIsDoLike(true);
                    int likeCount = mChildPostDetailBean.getLikeCount();
                    mChildPostDetailBean.setLikeCount(likeCount + 1);
                    mTvLike.setTextColor(getResources().getColor(R.color.style_color));
                    mTvLike.setText(String.format("%d", mChildPostDetailBean.getLikeCount()));
                    mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan_, 0, 0, 0);
                } else {
                    ToastUtils.showToast(objectBaseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    /**
     * Withdraws the like; on success the bean's count drops by one and the header returns to the
     * gray style, otherwise the server message is shown.
     */
    private void deleteLike() {
        RetrofitCreateHelper.createApi().delChildPageLike(AppUtils.getUserId(), AppUtils.getUserKey(),
                mPageId, mChildPageId).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> objectBaseEntity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    mChildPostDetailBean.setIsDoLike(false);
                    int likeCount = mChildPostDetailBean.getLikeCount();
                    mChildPostDetailBean.setLikeCount(likeCount - 1);
                    mTvLike.setTextColor(getResources().getColor(R.color.gray));
                    mTvLike.setText(String.format("%d", mChildPostDetailBean.getLikeCount()));
                    mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
                } else {
                    ToastUtils.showToast(objectBaseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    /**
     * Sends the dislike; on success the bean's dislike flag is set, its count rises by one and the
     * header is restyled, otherwise the server message is shown.
     */
    private void addDisLike() {
        RetrofitCreateHelper.createApi().addChildPageDisLike(AppUtils.getUserId(), AppUtils.getUserKey(),
                mPageId, mChildPageId).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> objectBaseEntity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    mChildPostDetailBean.setIsDoDisLike(true);
                    int disLikeCount = mChildPostDetailBean.getDisLikeCount();
                    mChildPostDetailBean.setDisLikeCount(disLikeCount + 1);
                    mTvDislike.setTextColor(getResources().getColor(R.color.style_color));
                    mTvDislike.setText(String.format("%d", mChildPostDetailBean.getDisLikeCount()));
                    mTvDislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_, 0, 0, 0);
                } else {
                    ToastUtils.showToast(objectBaseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    /**
     * Withdraws the dislike; on success the count drops by one and the header returns to the gray
     * icon and color, otherwise the server message is shown.
     */
    private void deleteDisLike() {
        RetrofitCreateHelper.createApi().delChildPageDisLike(AppUtils.getUserId(), AppUtils.getUserKey(),
                mPageId, mChildPageId).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> objectBaseEntity, boolean isSuccess) throws Exception {
                if (isSuccess) {
                    mChildPostDetailBean.setIsDoDisLike(false);
                    int disLikeCount = mChildPostDetailBean.getDisLikeCount();
                    mChildPostDetailBean.setDisLikeCount(disLikeCount - 1);
                    mTvDislike.setTextColor(getResources().getColor(R.color.gray));
                    mTvDislike.setText(String.format("%d", mChildPostDetailBean.getDisLikeCount()));
                    mTvDislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                } else {
                    ToastUtils.showToast(objectBaseEntity.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                ToastUtils.showToast("网络开小差了");
            }
        });
    }

    /**
     * Header views bound in initHeadView and filled in setTopData.
     */
    private CircleImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvTime;
    private RichTextView mTvNoteContent;
    private TextView mTvReplyCount;

    /**
     * Stores the loaded reply as the shared bean and redraws the header from it; the rich content
     * is only set on the first load, while counts, vote styles and the reply-count label are
     * refreshed on every page-1 load.
     */
    private void setTopData(ChildPostDetailBean item, boolean isFirst) {
        mChildPostDetailBean = item;
        mPublishUserId = item.getUserId();
        DisplayUtils.displayCommonImg(this, item.getPic(), mIvAvatar);
        mTvName.setText(item.getUserName());
        mTvTime.setText(DateUtils.getStandardDate("" + item.getPublishDate()));
        LogUtil.e(HttpUtils.String2html(item.getContent()) + "这是帖子主题内筒");
        if (isFirst)
            mTvNoteContent.setContent(HttpUtils.String2html(item.getContent()));
        if (item.isIsDoLike()) {
            mTvLike.setTextColor(getResources().getColor(R.color.style_color));
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan_, 0, 0, 0);
        } else {
            mTvLike.setTextColor(getResources().getColor(R.color.gray));
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
        }
        if (item.isIsDoDisLike()) {
            mTvDislike.setTextColor(getResources().getColor(R.color.style_color));
            mTvDislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_, 0, 0, 0);
        } else {
            mTvDislike.setTextColor(getResources().getColor(R.color.gray));
            mTvDislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
        }
        mTvLike.setText(String.format("%d", item.getLikeCount()));
        mTvDislike.setText(String.format("%d", item.getDisLikeCount()));
        // The reply-count label is hidden when the count is zero and otherwise shows the number,
        // e.g. 12.
        if (item.getCommentCount() > 0) {
            mTvReplyCount.setText(String.format("全部回复（%d）", item.getCommentCount()));
            mTvReplyCount.setVisibility(View.VISIBLE);
        } else {
            mTvReplyCount.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the header without a parent, binds every header field and registers this activity
     * as the vote click listener; it must run before the first load because setTopData writes to
     * these fields.
     */
    private View initHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_child_post_detail, null);
        mTvDislike = view.findViewById(R.id.tv_dislike);
        mTvLike = view.findViewById(R.id.tv_like);
        mTvDislike.setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mTvNoteContent = view.findViewById(R.id.tv_note_content);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvName = view.findViewById(R.id.tv_name);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvReplyCount = view.findViewById(R.id.tv_reply_count);
        // Tapping an image in the rich content builds a preview list from the image list
        // RichTextUtil extracts from the reply's content, and opens it at the tapped image's
        // position in that list.
        mTvNoteContent.setOnRtImageClickListener(url -> {
            if (mChildPostDetailBean == null) return;
            List<String> strings = RichTextUtil.getTextFromHtml(HttpUtils.String2html(mChildPostDetailBean.getContent()), true);
            // List.indexOf gives -1 when the tapped url is not in the extracted list, and that
            // value is passed on unchanged.
            int index = strings.indexOf(url);
            List<LocalMedia> selectList = new ArrayList<>();
            for (String string : strings) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(string);
                selectList.add(localMedia);
            }
            ImageUtils.externalPicturePreview(this, (index), selectList);
        });
        return view;
    }

    /**
     * Pairs with onPause so the analytics SDK can track how long this screen stays in the
     * foreground.
     */
    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
