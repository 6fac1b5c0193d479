/*
 * Shows one post's detail screen: a header with the author, their level, an optional game link,
 * the text, pictures and like and comment counts, followed by a paged list of comments and a reply
 * box. initData wires the list, inserts the header built by initHeaderView and calls getData for
 * page 1. getData fills the header through setTopData and either replaces or appends comments
 * depending on mPageIndex. Like and follow taps call the server and, on success, update
 * mDynamicDetailBean and the header in place, while a sent reply resets to page 1 and reloads. The
 * reply target is read from the reply box hint, which onItemClick, the keyboard listener and send
 * all rewrite, and back navigation hands the post to the caller when it was opened from a group
 * screen and its counts moved.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;
import com.tormelix.star.adapter.DynamicDetailCommentAdapter;
import com.tormelix.star.adapter.ImageAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity1;
import com.tormelix.star.base.statusbar.QMUIDisplayHelper;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.DynamicDetailBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.ScreenUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.RTextView;
import com.tormelix.star.widgets.MyGridView;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the header's tappable views and as the item listener for tapping
 * a comment to reply to its author.
 */
public class DynamicDetailActivity extends ToolBarActivity1 implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    /**
     * Reply box; besides holding the text, its hint records who the next reply goes to.
     */
    @BindView(R.id.edt_reply)
    EditText mEdtReply;
    @BindView(R.id.line1)
    View mLine;
    @BindView(R.id.ll_reply)
    LinearLayout mLlReply;
    /**
     * 1-based page of comments requested by getData; page 1 means reload the header and replace
     * the list, any higher page means append.
     */
    private int mPageIndex = 1;
    private ImageView mIvLevelPic;
    private LinearLayout mLlGame;
    private ImageView mGamePic;
    private TextView mTvGameName;
    private TextView mTvLike;
    private RTextView mTvFollow;
    private TextView mTvName;
    private CircleImageView mIvAvatar;
    private TextView mTvPublishTeam;
    private TextView mTvUserLevel;
    private LinearLayout mLlUserLevel;
    private TextView mTvContent;
    private MyGridView mGridview;
    private TextView mTvCommentCount;
    /**
     * Author id from the last setTopData; it is the default reply target and the user that follow
     * and cancelFollow act on.
     */
    private int mPublishUserId;
    private DynamicDetailCommentAdapter mAdapter;
    /**
     * Post id from the intent, sent with the fetch, reply and like requests.
     */
    private String mPageId;
    /**
     * Comment author picked in onItemClick; used as the reply target only while the hint is not
     * the default one.
     */
    private int mToUserId;
    /**
     * Latest post data from a page-1 response; like and follow successes mutate it, and it is what
     * back navigation returns to the caller.
     */
    private DynamicDetailBean mDynamicDetailBean;
    public static final String DYNAMICDETAILBEAN = "dynamicDetailBean";
    private int mGroupState = -1;
    public static final String GROUPSTATE = "groupState";
    public static final String PAGEID = "pageId";
    public static final String POSITION = "position";
    /**
     * Request code used when the screen is started for a result from a group screen.
     */
    public static final int REQUESTCODE = 22;
    /**
     * Result code set by onKeyDown when the post's counts changed.
     */
    public static final int RESULTCODE = 23;
    private int mPosition;
    /**
     * Static, so it holds the flag from the most recent openDynamicDetail call rather than one per
     * screen instance; onKeyDown reads it to decide whether to return a result.
     */
    private static boolean mIsFromGroupDetail = false;
    /**
     * Like and comment counts as first loaded, compared on back to tell whether the post changed
     * while this screen was open.
     */
    private int mInitiaLikeCount;
    private int mInitialCommentCount;


    /**
     * Starts the screen for pageId. From a group screen it starts for a result with REQUESTCODE,
     * so onKeyDown's setResult reaches the caller; otherwise it starts without one. position is
     * only echoed back in that result.
     */
    public static void openDynamicDetail(Activity activity, int position, int groupState, String pageId, boolean isFromGroup) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra(POSITION, position);
        intent.putExtra(PAGEID, pageId);
        intent.putExtra(GROUPSTATE, groupState);
        mIsFromGroupDetail = isFromGroup;
        //是否从动态详情返回动态官跳转到团队详情
        if (isFromGroup) {
            IntentActivity.startActivityForResult(activity, intent, REQUESTCODE, false);
        } else {
            IntentActivity.intentBase(activity, intent, false);
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the loading state before the first request; getData later switches to content,
        // no-data or failure.
        OnRequestLoading();
        mPageId = getIntent().getStringExtra(PAGEID);
        // Falls back to 1 when the caller sent no position.
        mPosition = getIntent().getIntExtra(POSITION, 1);
        mGroupState = getIntent().getIntExtra(GROUPSTATE, -1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new DynamicDetailCommentAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The header must be built here, before getData, because setTopData writes into the view
        // fields that initHeaderView assigns.
        mAdapter.addHeaderView(initHeaderView());

        mAdapter.setOnItemClickListener(this);

        // Runs on every layout pass to detect the soft keyboard. It counts as shown when the
        // visible frame's bottom sits more than a fifth of the screen height above the screen
        // bottom: on a 2000 px screen, a bottom of 1200 gives 800 > 400 (shown), a bottom of 1950
        // gives 50 (hidden). Once the keyboard is hidden with an empty box, the hint returns to
        // the default, which sends the next reply to the author.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int screenHeight = ScreenUtils.getScreenHeight(AppUtils.getContext());
            boolean keyboarShow = Math.abs(screenHeight - rect.bottom) > screenHeight / 5;
            if (!keyboarShow && TextUtils.isEmpty(mEdtReply.getText().toString())) {
                mEdtReply.setHint("请输入回复内容");
            }
        });

        // Stops loading when the list is empty or holds fewer than 20 comments in total; otherwise
        // it advances the page and fetches it. For example, with 40 comments loaded after two
        // pages, mPageIndex goes from 2 to 3.
        mAdapter.setOnLoadMoreListener(() -> {
            if (mAdapter.getData().isEmpty()) {
                mAdapter.loadMoreEnd(true);
            } else {
                //客户端定的规则只要每页返回了20条记录，就可以加载下一页
                if (mAdapter.getData().size() < 20) {
                    mAdapter.loadMoreEnd(true);
                } else {
                    // Incremented before the request; onFailure steps it back so a retry asks for
                    // the same page.
                    mPageIndex++;
                    //第一个参数是否是第一次进入
                    getData(false);
                }
            }

        }, mRecyclerView);
        // Initial load with isFirst true, so the like and comment counts get snapshotted.
        getData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping someone else's comment makes them the reply target and shows @name in the hint.
        // Tapping one's own comment restores the default hint, so the reply goes to the post
        // author and mToUserId is left as it was. The stored user id string must parse as an int,
        // or Integer.valueOf throws.
        DynamicDetailBean.CommentListBean data = (DynamicDetailBean.CommentListBean) adapter.getItem(position);
        if (Integer.valueOf(AppUtils.getUserId()) != data.getUserId()) {
            mToUserId = data.getUserId();
            mEdtReply.setHint("@ " + data.getFromUserName());
        } else {
            mEdtReply.setHint("请输入回复内容");
        }
        view.clearFocus();
        // Focus moves to the reply box before the keyboard opens, so typing lands there.
        mEdtReply.requestFocus();
        AppUtils.openSoftInput(mEdtReply);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only acts on the back key, when the screen was opened from a group and the post has
        // loaded. If either count differs from its first-load snapshot, the list position and the
        // post go back with RESULTCODE and the screen finishes with the slide animation. For
        // example, likes at 5 and then liked to 6 returns a result, but liking and then unliking
        // back to 5 does not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果数据被修改了，就回传数据
            if (mDynamicDetailBean != null && mIsFromGroupDetail) {
                if (mInitiaLikeCount != mDynamicDetailBean.getLikeCount() || mInitialCommentCount != mDynamicDetailBean.getCommentCount()) {
                    Intent intent = new Intent(this, TeamDetailActivity.class);
                    intent.putExtra(POSITION, mPosition);
                    intent.putExtra(DYNAMICDETAILBEAN, mDynamicDetailBean);
                    setResult(RESULTCODE, intent);
                    finish();
                    AnimUtil.intentSlidIn(this);
                    // Returning here skips super.onKeyDown, so the default back handling does not
                    // also run after finish.
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches page mPageIndex for the post. In a page-1 response the first element of objData is
     * the post itself: it refreshes the header and replaces the comment list. Later pages only
     * append their comments. A page with fewer than 20 comments ends loading, and isFirst only
     * controls the count snapshot.
     */
    private void getData(final boolean isFirst) {
        RetrofitCreateHelper.createApi().groupDetail(AppUtils.getUserId(), AppUtils.getUserKey(), mPageIndex, mPageId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<DynamicDetailBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<DynamicDetailBean> baseBean, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            if (mPageIndex == 1) {
                                // A missing or empty first page means there is no post, so the
                                // no-data state is shown and nothing else runs.
                                if (baseBean.getObjData() == null || baseBean.getObjData().isEmpty()) {
                                    OnNoData("暂无数据");
                                    return;
                                }
                                OnRequestSuccess();
                                setTopData(baseBean.getObjData().get(0));
                                //只用第一次进入数据时的数据，防止数据被修改后的数量对比判断
                                if (isFirst) {
                                    mInitiaLikeCount = baseBean.getObjData().get(0).getLikeCount();
                                    mInitialCommentCount = baseBean.getObjData().get(0).getCommentCount();
                                }

                                // Comments reach the adapter only when the first page has any, and
                                // the adapter also receives the author id.
                                if (baseBean.getObjData() != null && !baseBean.getObjData().get(0).getCommentList().isEmpty()) {
                                    // Exactly 20 comments means another page may exist, so loading
                                    // stays open; fewer ends it right away.
                                    if (baseBean.getObjData().get(0).getCommentList().size() == 20) {
                                        mAdapter.setNewData(baseBean.getObjData().get(0).getCommentList());
                                        mAdapter.setPublishUserId(baseBean.getObjData().get(0).getUserId());
                                        mAdapter.loadMoreComplete();
                                    } else {
                                        mAdapter.setNewData(baseBean.getObjData().get(0).getCommentList());
                                        mAdapter.setPublishUserId(baseBean.getObjData().get(0).getUserId());
                                        mAdapter.loadMoreComplete();
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            } else if (baseBean.getObjData() == null || baseBean.getObjData().isEmpty()) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.addData(baseBean.getObjData().get(0).getCommentList());
                                mAdapter.loadMoreComplete();
                                if (baseBean.getObjData().get(0).getCommentList().size() < 20) {
                                    mAdapter.loadMoreEnd(true);
                                }
                            }
                        } else {
                            OnNoData(baseBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, int code) throws Exception {
                        // Undoes the increment made by the load-more listener so the failed page
                        // can be retried; a page-1 failure leaves the index at 1.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                            mAdapter.loadMoreFail();
                        }
                        // The failure state is set for every failed request, whether it was the
                        // first page or a later one.
                        OnRequestFail("网络异常");
                    }
                });
    }

    /**
     * Stores the post as the current state and copies its fields into the header views. It runs on
     * every page-1 response, including the reload after a reply, so each branch sets visibility
     * explicitly in both directions.
     */
    private void setTopData(DynamicDetailBean data) {
        mDynamicDetailBean = data;
        mPublishUserId = data.getUserId();

        mTvName.setText(data.getUserName());
        if (TextUtils.isEmpty(data.getGroupName())) {
            mTvPublishTeam.setVisibility(View.GONE);
        } else {
            mTvPublishTeam.setVisibility(View.VISIBLE);
            mTvPublishTeam.setText(data.getGroupName());
        }

        // Levels below 6 use the first badge style and 6 and up use the second; level 5 gives the
        // first style, level 6 the second.
        if (data.getUserLevel() < 6) {
            mLlUserLevel.setBackgroundResource(R.drawable.bg_user_level1);
            mIvLevelPic.setImageResource(R.drawable.user_level1);
        } else {
            mLlUserLevel.setBackgroundResource(R.drawable.bg_user_level2);
            mIvLevelPic.setImageResource(R.drawable.user_level2);
        }
        mTvUserLevel.setText(data.getUserLevel() + "");
        if (TextUtils.isEmpty(data.getGameName())) {
            mLlGame.setVisibility(View.GONE);
        } else {
            mLlGame.setVisibility(View.VISIBLE);
            mTvGameName.setText(data.getGameName());
            DisplayUtils.displayImg(this, data.getGamePic(), mGamePic);
        }

        // User ids are compared as strings here; the author sees no follow button on their own
        // post.
        if (TextUtils.equals(AppUtils.getUserId(), data.getUserId() + "")) {
            mTvFollow.setVisibility(View.GONE);
        } else {
            mTvFollow.setVisibility(View.VISIBLE);
            //用于判断是否已关注
            if (data.getIsFocus() == 1) {
                mTvFollow.setText("已关注");
                mTvFollow.setBackgroundColorNormal(getResources().getColor(R.color.orange_unable));
            } else {
                mTvFollow.setText("+关注");
                mTvFollow.setBackgroundColorNormal(getResources().getColor(R.color.orange));
            }
        }
        mTvFollow.setCornerRadius(QMUIDisplayHelper.dpToPx(3));

        DisplayUtils.displayCommonImg(this, data.getUserPic(), mIvAvatar);
        mTvContent.setText(data.getContent());
        mTvLike.setText(String.format("%d", data.getLikeCount()));
        //是否已点赞
        if (data.isIsDoLike()) {
            mTvLike.setTextColor(getResources().getColor(R.color.text_red));
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15, 0, 0, 0);
        } else {
            mTvLike.setTextColor(getResources().getColor(R.color.text_gray));
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15, 0, 0, 0);
        }
        mTvCommentCount.setText(String.format("%d", data.getCommentCount()));

        // One picture shows in a 2-column grid and several in 3 columns. The last branch can only
        // be reached with zero pictures and hides the grid. data.getPic() must be non-null.
        if (data.getPic().size() == 1) {
            mGridview.setNumColumns(2);
            mGridview.setVisibility(View.VISIBLE);
        } else if (data.getPic().size() > 1) {
            mGridview.setNumColumns(3);
            mGridview.setVisibility(View.VISIBLE);
        } else if (data.getPic().size() <= 1) {
            mGridview.setVisibility(View.GONE);
        }
        ImageAdapter adapter = new ImageAdapter(this, StringUtils.getLocalList(data.getPic()));
        mGridview.setAdapter(adapter);
        // The preview list is rebuilt from all picture URLs on each tap in the same order, so the
        // grid position indexes straight into it.
        mGridview.setOnItemClickListener((adapterView, view, position, id) -> {
            List<LocalMedia> localMedia = new ArrayList<>();
            for (String url : data.getPic()) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                localMedia.add(media);
            }
            //预览图片
            ImageUtils.externalPicturePreview(DynamicDetailActivity.this, position, localMedia);
        });
    }

    /**
     * Hides the keyboard from whichever view has focus; skipped when nothing is focused, since
     * there is then no window token to pass.
     */
    private void hideSoft() {
        //隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        // Blank or whitespace-only input sends nothing; the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(mEdtReply.getText().toString().trim())) {
            return;
        }

        // The hint is the target switch: the default hint sends to the post author, and any other
        // hint (the @name set in onItemClick) sends to mToUserId.
        if (mEdtReply.getHint().toString().equals("请输入回复内容")) {
            send(mPublishUserId, mEdtReply.getText().toString());
        } else {
            send(mToUserId, mEdtReply.getText().toString());
        }

        // Both keyboard-hiding calls run; the second works from the current focus rather than from
        // the reply box.
        AppUtils.hideSoftInput(mEdtReply);
        hideSoft();
        AppUtils.disabledView(view);
    }

    /**
     * Posts a reply on mPageId addressed to id, with a progress indicator for the duration of the
     * call. On success the box and hint reset and page 1 reloads with isFirst false, so the
     * header's comment count refreshes while the snapshot stays as first loaded, which lets
     * onKeyDown see the change. On failure the typed text stays in the box.
     */
    private void send(int id, String content) {
        showProgress(true);
        RetrofitCreateHelper.createApi().replyComment(AppUtils.getUserId(), AppUtils.getUserKey(), mPageId, content, id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseBean, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("发送成功");
                            mEdtReply.setText("");
                            mEdtReply.setHint("请输入回复内容");
                            mPageIndex = 1;
                            getData(false);
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, int code) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps from the header views registered in initHeaderView. The avatar, like and
        // follow actions wait until a post has loaded, and like and follow choose between add and
        // remove from the post's current state.
        switch (v.getId()) {
            case R.id.tv_comment_count:
                break;
            case R.id.iv_avatar:
                if (mDynamicDetailBean == null) {
                    return;
                }
                UserHomePageActivity.openUserHomePage(this, mDynamicDetailBean.getUserId());
                break;
            case R.id.tv_like:
                if (mDynamicDetailBean == null) {
                    return;
                }
                if (mDynamicDetailBean.isIsDoLike()) {
                    deleteLike();
                } else {
                    addLike();
                }
                break;
            case R.id.tv_follow:
                if (mDynamicDetailBean == null) {
                    return;
                }
                if (mDynamicDetailBean.getIsFocus() == 1) {
                    cancelFollow();
                } else {
                    follow();
                }
                break;
            case R.id.ll_game:
                GameDetailActivity.openGameDetail(this, mDynamicDetailBean.getGameId() + "");
                break;
        }
    }

    /**
     * Follows the author. On success it updates mDynamicDetailBean and the button in place without
     * reloading, so the stored state stays in step with the button and the next tap unfollows.
     */
    private void follow() {
        RetrofitCreateHelper.createApi().focusUser(AppUtils.getUserId(), AppUtils.getUserKey(), mPublishUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseBean, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            mDynamicDetailBean.setIsFocus(1);
                            mTvFollow.setText("已关注");
                            mTvFollow.setBackgroundColorNormal(getResources().getColor(R.color.orange_unable));
                            mTvFollow.setCornerRadius(QMUIDisplayHelper.dpToPx(3));
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, int code) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    /**
     * Mirrors follow: on success it sets isFocus to 0 and restores the unfollowed button style, so
     * the next tap follows again.
     */
    private void cancelFollow() {
        RetrofitCreateHelper.createApi().cancelFocusUser(AppUtils.getUserId(), AppUtils.getUserKey(), mPublishUserId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseBean, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            mDynamicDetailBean.setIsFocus(0);
                            mTvFollow.setText("+关注");
                            mTvFollow.setBackgroundColorNormal(getResources().getColor(R.color.orange));
                            mTvFollow.setCornerRadius(QMUIDisplayHelper.dpToPx(3));
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, int code) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    /**
     * Likes the post. On success it flips isDoLike and adds one to the stored count locally
     * instead of reloading; that stored count is what onKeyDown compares with the snapshot.
     */
    private void addLike() {
        RetrofitCreateHelper.createApi().addUserGroupCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), mPageId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseBean, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            mDynamicDetailBean.setIsDoLike(true);
                            int likeCount = mDynamicDetailBean.getLikeCount();
                            mDynamicDetailBean.setLikeCount(likeCount + 1);
                            mTvLike.setTextColor(getResources().getColor(R.color.text_red));
                            mTvLike.setText(String.format("%d", mDynamicDetailBean.getLikeCount()));
                            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15, 0, 0, 0);
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, int code) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    /**
     * Removes the like and subtracts one locally on success. A like followed by an unlike brings
     * the count back to its snapshot, so no result is sent back on exit.
     */
    private void deleteLike() {
        RetrofitCreateHelper.createApi().delUserGroupCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), mPageId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseBean, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            mDynamicDetailBean.setIsDoLike(false);
                            int likeCount = mDynamicDetailBean.getLikeCount();
                            mDynamicDetailBean.setLikeCount(likeCount - 1);
                            mTvLike.setTextColor(getResources().getColor(R.color.text_gray));
                            mTvLike.setText(String.format("%d", mDynamicDetailBean.getLikeCount()));
                            mTvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15, 0, 0, 0);
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, int code) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                    }
                });
    }

    private View initHeaderView() {
        // Inflated without a parent because the adapter places it as a header view.
        View view = LayoutInflater.from(this).inflate(R.layout.header_dynamic_detail, null);
        mIvAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
        mTvPublishTeam = (TextView) view.findViewById(R.id.tv_publish_team);
        mLlUserLevel = (LinearLayout) view.findViewById(R.id.ll_user_level);
        mIvLevelPic = (ImageView) view.findViewById(R.id.iv_level_pic);
        mTvUserLevel = (TextView) view.findViewById(R.id.tv_user_level);
        mTvFollow = (RTextView) view.findViewById(R.id.tv_follow);
        mLlGame = (LinearLayout) view.findViewById(R.id.ll_game);
        mGamePic = (ImageView) view.findViewById(R.id.game_pic);
        mTvGameName = (TextView) view.findViewById(R.id.game_name);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mGridview = (MyGridView) view.findViewById(R.id.grid_view);
        mTvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
        mTvLike = (TextView) view.findViewById(R.id.tv_like);
        // This activity handles the five tappable header views, and onClick switches on their ids.
        mTvCommentCount.setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mLlGame.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics page tracking; onResume and onPause are paired so each visit is counted
        // as a session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public String setupToolBarTitle() {
        return "动态详情";
    }
}
