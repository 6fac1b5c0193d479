/*
 * Shows one post with its author header, HTML body, like and dislike toggles, a timed crystal
 * reward and a paged list of comments. initData sets up the list and inflates the header first.
 * getData then fetches one page for postId and pageIndex, and setData writes the header fields and
 * either replaces or appends the comments. Like and dislike changes, for the post and for each
 * comment row, update the counts on screen at once and send a request through the shared observer.
 * A result from the comment detail screen patches the matching row in place, and a WebChromeClient
 * shows full-screen video in the window's decor view.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.PostDetailAdapter;
import com.tormelix.star.adapter.PostDetailCommentAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.BaseObserverDouble;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.BaseEntityDouble;
import com.tormelix.star.model.ChildPostDetailBean;
import com.tormelix.star.model.PostDetailBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.NetworkConnectionUtils;
import com.tormelix.star.utils.StringUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.ProgressView;
import com.tormelix.star.view.webview.AdvancedWebView;
import com.tormelix.star.widgets.MyListView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The activity implements both listener interfaces itself, so the header's like and dislike boxes
 * and its get and comment views all route into onCheckedChanged and onClick, which branch on the
 * view id.
 */
public class PostDetailActivity extends ToolBarActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Intent extra key under which openPost stores the post id and initData reads it back.
     */
    private static final String POSTID = "PostId";
    @BindView(R.id.reply)
    TextView reply;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private PostDetailAdapter mAdapter;
    /**
     * Comment page number, starting at 1. Refresh and a reply result reset it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * The header views declared from here on stay null until initHeadView assigns them. setData
     * and the lifecycle methods rely on them.
     */
    private AdvancedWebView web;
    private TextView tvname, tvtitle, comment, num, get, time, userStatus;
    private CircleImageView ivavatar;
    private CheckBox like;
    private CheckBox dislike;
    private String postId;
    private ProgressView progressView;
    /**
     * Countdown subscription. It is disposed but never set back to null, so setData does not start
     * a second countdown on later refreshes.
     */
    private Disposable mSubscription;
    private double Crystal;
    private LinearLayout ll_create;
    private RelativeLayout rl_get;


    /**
     * The context must be an Activity, because it is cast before being passed to
     * IntentActivity.intentBase.
     */
    public static void openPost(Context context, String postId) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra(POSTID, postId);
        IntentActivity.intentBase((Activity) context, intent, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // postId is read before the first getData call because every request in this class sends
        // it.
        postId = getIntent().getStringExtra(POSTID);
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // A zero change duration stops the item animator from cross-fading a row each time its
        // content changes.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mAdapter = new PostDetailAdapter();
        mRecyclerView.setAdapter(mAdapter);
        refreshClose();
        // Pull-to-refresh reloads from page 1, so setData replaces the comment list instead of
        // appending to it.
        mRefresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
        // Load-more asks for the next page. The failure path in getData undoes this increment so
        // the same page can be requested again.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostDetailBean.CommentListBean postBean = mAdapter.getItem(position);
            // The row position is passed along so the child screen can return it, and
            // onActivityResult can then patch that same row.
            ChildPostDetailActivity.openChildPostDetail(PostDetailActivity.this, position, postId, postBean.getChildPageId(), true);
            AppUtils.disabledView(view);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Offline taps are rejected before any count, flag or view is changed.
            if (!NetworkConnectionUtils.isNetworkConnected(this)) {
                ToastUtils.showToast("网络开小差了");
                return;
            }
            PostDetailBean.CommentListBean postBean = mAdapter.getItem(position);
            // Views are looked up at position + 1 because the header added below sits ahead of the
            // data rows.
            TextView childLike = (TextView) mAdapter.getViewByPosition(position + 1, R.id.child_like);
            TextView childDisLike = (TextView) mAdapter.getViewByPosition(position + 1, R.id.child_dislike);
            // The counts are copied to locals, changed in the branch, stored in the bean and then
            // written to both labels at the end of the case.
            int like = postBean.getLikeCount();
            int disLike = postBean.getDisLikeCount();
            // Each tap flips one side. Turning one side on also turns the other off locally, but
            // no request is sent for the side that was turned off. Example: like 3 and dislike 1
            // with dislike active; tapping like gives like 4 and dislike 0, and only
            // addChildPageLike is sent.
            switch (view.getId()) {
                case R.id.child_dislike:
                    if (postBean.isIsDoDisLike()) {
                        disLike -= 1;
                        postBean.setDisLikeCount(disLike);
                        postBean.setIsDoDisLike(false);
                        childPostDislike(false, postBean.getChildPageId());
                        childDisLike.setTextColor(AppUtils.getContext().getResources().getColor(R.color.gray));
                        childDisLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                    } else {
                        disLike += 1;
                        postBean.setDisLikeCount(disLike);
                        postBean.setIsDoDisLike(true);
                        childPostDislike(true, postBean.getChildPageId());
                        childDisLike.setTextColor(AppUtils.getContext().getResources().getColor(R.color.style_color));
                        childDisLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_, 0, 0, 0);
                        if (postBean.isIsDoLike()) {
                            like -= 1;
                            postBean.setLikeCount(like);
                            postBean.setIsDoLike(false);
                            childLike.setTextColor(AppUtils.getContext().getResources().getColor(R.color.gray));
                            childLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
                        }
                    }
                    childLike.setText(String.format("%d", like));
                    childDisLike.setText(String.format("%d", disLike));
                    break;
                case R.id.child_like:
                    if (postBean.isIsDoLike()) {
                        like -= 1;
                        postBean.setLikeCount(like);
                        postBean.setIsDoLike(false);
                        childPostLike(false, postBean.getChildPageId());
                        childLike.setTextColor(AppUtils.getContext().getResources().getColor(R.color.gray));
                        childLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
                    } else {
                        like += 1;
                        postBean.setLikeCount(like);
                        postBean.setIsDoLike(true);
                        childPostLike(true, postBean.getChildPageId());
                        childLike.setTextColor(AppUtils.getContext().getResources().getColor(R.color.style_color));
                        childLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan_, 0, 0, 0);
                        if (postBean.isIsDoDisLike()) {
                            disLike -= 1;
                            postBean.setDisLikeCount(disLike);
                            postBean.setIsDoDisLike(false);
                            childDisLike.setTextColor(AppUtils.getContext().getResources().getColor(R.color.gray));
                            childDisLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                        }
                    }
                    childLike.setText(String.format("%d", like));
                    childDisLike.setText(String.format("%d", disLike));
                    break;
                default:
                    break;
            }
        });
        // The header must be inflated before the first getData, because setData writes into its
        // views.
        mAdapter.addHeaderView(initHeadView());
        getData();
        OnRequestLoading();
    }

    private void refreshClose() {
        // Posting runs the change from the view's message queue, so it still applies when called
        // before the layout is attached.
        mRefresh.post(() -> mRefresh.setRefreshing(false));
    }

    /**
     * Requests one page of the post. The first element of the response list carries both the post
     * header data and that page's comments.
     */
    private void getData() {
        RetrofitCreateHelper.createApi()
                .pagesInfo(AppUtils.getUserId(), AppUtils.getUserKey(), postId, pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PostDetailBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PostDetailBean> entity, boolean isSuccess) throws Exception {
                        refreshClose();
                        // A failed status, a missing list or an empty list all lead to the no-data
                        // state, whatever the page number.
                        if (isSuccess&&entity.getObjData()!=null&&!entity.getObjData().isEmpty()) {
                            OnRequestSuccess();
                            setData(entity.getObjData().get(0));
                        }else {
                            OnNoData("暂无数据");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        refreshClose();
                        // A failed load-more rolls pageIndex back so the next attempt requests the
                        // same page. A failed first page shows the no-connection state instead.
                        if (pageIndex > 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        } else {
                            OnNoConnect();
                        }
                    }
                });
    }

    private void setData(PostDetailBean bean) {
        // A null post leaves both the screen and the paging state unchanged.
        if (bean == null) {
            return;
        }
        DisplayUtils.displayCommonImg(this,bean.getUserPic(), ivavatar);
        tvname.setText(bean.getUserName());
        tvtitle.setText(bean.getTitle());
        if (TextUtils.isEmpty(bean.getUserStatus())){
            userStatus.setVisibility(View.GONE);
        }else {
            userStatus.setVisibility(View.VISIBLE);
            userStatus.setText(bean.getUserStatus());
        }
        web.loadHtml(bean.getContent());
        // The listeners are detached while the server state is applied, so no request is sent.
        // The setText that follows writes the server count.
        like.setOnCheckedChangeListener(null);
        dislike.setOnCheckedChangeListener(null);
        like.setChecked(bean.isIsDoLike());
        like.setTextColor(getResources().getColor(bean.isIsDoLike() ? R.color.style_color : R.color.gray));
        like.setText(bean.getLikeCount() + "");
        dislike.setChecked(bean.isIsDoDisLike());
        dislike.setTextColor(getResources().getColor(bean.isIsDoDisLike() ? R.color.style_color : R.color.gray));
        dislike.setText(bean.getDisLikeCount() + "");
        like.setOnCheckedChangeListener(this);
        dislike.setOnCheckedChangeListener(this);
        comment.setText(bean.getCommentCount() + "");
        // The crystal amount is shown with an X prefix. It is also kept as a string tag, which
        // onClick sends back when the reward is claimed.
        num.setText("X " + bean.getCrystal());
        num.setTag(bean.getCrystal() + "");
        // If the reward is already claimed, the disabled get button is shown. Otherwise the
        // countdown starts, but only if none has run yet in this activity.
        if (bean.isIsReceiveCrystal()){
            ll_create.setVisibility(View.GONE);
            rl_get.setVisibility(View.VISIBLE);
            get.setEnabled(false);
            get.setText("已领取");
        }else if (mSubscription == null){
            ll_create.setVisibility(View.VISIBLE);
            rl_get.setVisibility(View.GONE);
            progressView.setData(90);
            initCountDown();
        }
        if (bean.getCommentList() != null) {
            // Page 1 replaces the adapter data and later pages append to it.
            if (pageIndex == 1) {
                mAdapter.setNewData(bean.getCommentList());
            } else {
                mAdapter.addData(bean.getCommentList());
            }
            // Fewer than 20 comments marks the last page, so load-more is ended. A null list ends
            // it as well.
            if (bean.getCommentList().size() < 20) {
                mAdapter.loadMoreEnd(true);
            }
        } else {
            mAdapter.loadMoreEnd(true);
        }
        mAdapter.loadMoreComplete();
    }

    private View initHeadView() {
        // Inflated without a parent, because the adapter attaches it as the list header in
        // initData.
        View view = LayoutInflater.from(this).inflate(R.layout.head_post_detail, null);
        web = (AdvancedWebView) view.findViewById(R.id.web);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {//视频加载时进程loading
                LogUtil.e("显示loading");
                FrameLayout frameLayout = new FrameLayout(PostDetailActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                LogUtil.e("点击曲屏按钮");
                super.onShowCustomView(view, callback);
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                LogUtil.e("退出全屏");
                super.onHideCustomView();
                hideCustomView();
            }
        });
        tvname = (TextView) view.findViewById(R.id.tv_name);
        ivavatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
        tvtitle = (TextView) view.findViewById(R.id.tv_title);
        userStatus = view.findViewById(R.id.user_status);
        like = (CheckBox) view.findViewById(R.id.like);
        dislike = (CheckBox) view.findViewById(R.id.dislike);
        comment = (TextView) view.findViewById(R.id.comment);
        progressView = view.findViewById(R.id.progress);
        num = view.findViewById(R.id.num);
        get = view.findViewById(R.id.get);
        time = view.findViewById(R.id.time);
        ll_create = view.findViewById(R.id.ll_create);
        rl_get = view.findViewById(R.id.ll_get);
        // The activity itself handles clicks and checked changes for these header views.
        get.setOnClickListener(this);
        like.setOnCheckedChangeListener(this);
        dislike.setOnCheckedChangeListener(this);
        comment.setOnClickListener(this);
        // Scroll bars are hidden because the list around it does the scrolling.
        web.setHorizontalScrollBarEnabled(false);
        web.setVerticalScrollBarEnabled(false);
        return view;
    }


    /**
     * Non-null exactly while a full-screen video is shown. Both showCustomView and hideCustomView
     * test it.
     */
    private View customView;//视频播放view
    private FrameLayout fullscreenContainer;//视频播放界面容器，最外层
    private WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * 视频播放全屏
     **/
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The holder is added to the decor view so it covers the toolbar and the content, and the
        // status bar is then hidden for full screen.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(PostDetailActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * 隐藏视频全屏
     */
    private void hideCustomView() {
        // A hide request while no video view is shown does nothing.
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The container is removed and the references are cleared before the callback is told, so
        // a later show starts from the null state it checks for.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        web.setVisibility(View.VISIBLE);
    }

    /**
     * 全屏容器界面
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch keeps taps from reaching the views under the full-screen
            // video.
            return true;
        }
    }

    @SuppressWarnings("deprecation")
    private void setStatusBarVisibility(boolean visible) {
        // With FLAG_FULLSCREEN as the mask, setFlags sets the flag when hiding the status bar and
        // clears it, with value 0, when showing it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        // Counts are parsed from the box text, so the label must hold a plain integer, as setData
        // writes it.
        switch (compoundButton.getId()) {
            case R.id.like:
                // Example: checking like while its text is 5 writes 6. If dislike was on,
                // unchecking it calls this method again for dislike, which lowers that count and
                // sends delPageDisLike.
                int likeNum = Integer.valueOf(like.getText().toString());
                if (check) {
                    like.setText(String.valueOf(++likeNum));
                    like.setTextColor(getResources().getColor(R.color.style_color));
                    if (dislike.isChecked()) {
                        dislike.setChecked(false);
                    }
                    RetrofitCreateHelper.createApi()
                            .addPageLike(AppUtils.getUserId(), AppUtils.getUserKey(), postId)
                            .compose(RxHelper.rxSchedulerHelper())
                            .subscribe(observer);
                } else {
                    // Unchecking lowers the shown count and asks the server to remove the like.
                    like.setText(String.valueOf(--likeNum));
                    like.setTextColor(getResources().getColor(R.color.gray));
                    RetrofitCreateHelper.createApi()
                            .delPageLike(AppUtils.getUserId(), AppUtils.getUserKey(), postId)
                            .compose(RxHelper.rxSchedulerHelper())
                            .subscribe(observer);
                }
                break;
            case R.id.dislike:
                // Mirrors the like branch with the roles swapped. Unchecking like here calls back
                // into the like case.
                int disLikeNum = Integer.valueOf(dislike.getText().toString());
                if (check) {
                    dislike.setTextColor(getResources().getColor(R.color.style_color));
                    dislike.setText(String.valueOf(++disLikeNum));
                    if (like.isChecked()) {
                        like.setChecked(false);
                    }
                    RetrofitCreateHelper.createApi()
                            .addPageDisLike(AppUtils.getUserId(), AppUtils.getUserKey(), postId)
                            .compose(RxHelper.rxSchedulerHelper())
                            .subscribe(observer);

                } else {
                    dislike.setTextColor(getResources().getColor(R.color.gray));
                    dislike.setText(String.valueOf(--disLikeNum));
                    RetrofitCreateHelper.createApi()
                            .delPageDisLike(AppUtils.getUserId(), AppUtils.getUserKey(), postId)
                            .compose(RxHelper.rxSchedulerHelper())
                            .subscribe(observer);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shared by all like and dislike requests. Success is ignored because the screen was already
     * updated, and failure only shows a toast without reverting the counts.
     */
    private BaseObserver<Object> observer = new BaseObserver<Object>() {
        @Override
        protected void onSuccess(BaseEntity<Object> entity, boolean isSuccess) throws Exception {

        }

        @Override
        protected void onFailure(Throwable e, int code) throws Exception {
            ToastUtils.showToast("网络异常");
        }
    };

    /**
     * Adds or removes the current user's like on one comment, which is identified by postId and
     * the comment's child page id.
     */
    private void childPostLike(boolean add, String childPostId) {
        if (add) {
            RetrofitCreateHelper.createApi()
                    .addChildPageLike(AppUtils.getUserId(), AppUtils.getUserKey(), postId, childPostId)
                    .compose(RxHelper.rxSchedulerHelper())
                    .subscribe(observer);
        } else {
            RetrofitCreateHelper.createApi()
                    .delChildPageLike(AppUtils.getUserId(), AppUtils.getUserKey(), postId, childPostId)
                    .compose(RxHelper.rxSchedulerHelper())
                    .subscribe(observer);
        }
    }

    /**
     * Same pattern as childPostLike, but for the comment's dislike.
     */
    private void childPostDislike(boolean add, String childPostId) {
        if (add) {
            RetrofitCreateHelper.createApi()
                    .addChildPageDisLike(AppUtils.getUserId(), AppUtils.getUserKey(), postId, childPostId)
                    .compose(RxHelper.rxSchedulerHelper())
                    .subscribe(observer);
        } else {
            RetrofitCreateHelper.createApi()
                    .delChildPageDisLike(AppUtils.getUserId(), AppUtils.getUserKey(), postId, childPostId)
                    .compose(RxHelper.rxSchedulerHelper())
                    .subscribe(observer);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment:
                ReplyPostActivity.openReply(PostDetailActivity.this, postId);
                break;
            case R.id.get:
                // The claim sends the amount stored in num's tag. On success the button turns into
                // a disabled "claimed" label; on a server refusal the server's message is shown
                // and the button stays as it is.
                showProgress(true);
                RetrofitCreateHelper.createApi()
                        .userReceivePageCrystal(AppUtils.getUserId(),AppUtils.getUserKey(),postId, (String) num.getTag())
                        .compose(RxHelper.rxSchedulerHelper())
                        .subscribe(new BaseObserverDouble() {
                            @Override
                            protected void onSuccess(BaseEntityDouble baseEntity, boolean isSuccess) throws Exception {
                                showProgress(false);
                                if (isSuccess){
                                    ToastUtils.showToast("领取成功");
                                    get.setText("已领取");
                                    get.setEnabled(false);
                                }else {
                                    ToastUtils.showToast(baseEntity.getMsg());
                                }
                            }

                            @Override
                            protected void onFailure(Throwable e, int code) throws Exception {
                                showProgress(false);
                                ToastUtils.showToast("网络异常");
                            }
                        });
                break;
            default:
                break;
        }
        AppUtils.disabledView(view);
    }

    @OnClick({R.id.comments, R.id.reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reply:
                ReplyPostActivity.openReply(this, postId);
                break;
        }
        AppUtils.disabledView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 111 with RESULT_OK reloads the post from page 1 with the refresh spinner
        // shown.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            mRefresh.setRefreshing(true);
            pageIndex = 1;
            getData();
        }
        // ChildPostDetailActivity's result carries the position and updated state of the comment
        // opened there. It is used to patch that row in place instead of reloading.
        if (requestCode == ChildPostDetailActivity.REQUESTCODE && resultCode == ChildPostDetailActivity.RESULTCODE) {
            if (intent != null) {
                // The position falls back to 0 when the extra is missing.
                int position = intent.getIntExtra("position", 0);
                ChildPostDetailBean childPostBean = (ChildPostDetailBean) intent.getSerializableExtra("childPostBean");
                PostDetailBean.CommentListBean postBean = mAdapter.getItem(position);
                // These locals hide the header fields of the same names and refer to the row's
                // views, again offset by one for the header.
                TextView like = (TextView) mAdapter.getViewByPosition(position + 1, R.id.child_like);
                TextView dislike = (TextView) mAdapter.getViewByPosition(position + 1, R.id.child_dislike);
                TextView comment = (TextView) mAdapter.getViewByPosition(position + 1, R.id.child_comment);
                TextView tvAllReplay = (TextView) mAdapter.getViewByPosition(position + 1, R.id.tv_all_reply);
                if (childPostBean.isIsDoLike()) {
                    like.setTextColor(AppUtils.getContext().getResources().getColor(R.color.style_color));
                    like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan_, 0, 0, 0);
                } else {
                    like.setTextColor(AppUtils.getContext().getResources().getColor(R.color.gray));
                    like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
                }
                if (childPostBean.isIsDoDisLike()) {
                    dislike.setTextColor(AppUtils.getContext().getResources().getColor(R.color.style_color));
                    dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_, 0, 0, 0);
                } else {
                    dislike.setTextColor(AppUtils.getContext().getResources().getColor(R.color.gray));

                    dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
                }
                // The reply preview is rebuilt only when the comment count changed and the row had
                // fewer than 2 replies. Each returned comment is copied into the reply type used
                // by the list bean.
                if (postBean.getCommentCount() != childPostBean.getCommentCount()) {
                    LinearLayout llComment = (LinearLayout) mAdapter.getViewByPosition(position + 1, R.id.ll_comment);
                    MyListView lvComment = (MyListView) mAdapter.getViewByPosition(position + 1, R.id.lv_comment);
                    if (postBean.getCommentCount() < 2) {
                        postBean.getUserCommentList().clear();//删除之前的回复
                        LogUtil.e("添加列表");
                        List<PostDetailBean.CommentListBean.UserCommentListBean> userCommentList = new ArrayList<>();
                        for (int i = 0; i < childPostBean.getCommentList().size(); i++) {
                            PostDetailBean.CommentListBean.UserCommentListBean commentBean = new PostDetailBean.CommentListBean.UserCommentListBean();
                            commentBean.setFromUserName(childPostBean.getCommentList().get(i).getFromUserName());
                            commentBean.setToUserId(childPostBean.getCommentList().get(i).getToUserId());
                            commentBean.setToUserName(childPostBean.getCommentList().get(i).getToUserName());
                            commentBean.setKKMsg(childPostBean.getCommentList().get(i).getKKMsg());
                            userCommentList.add(commentBean);
                        }
                        postBean.setUserCommentList(userCommentList);
                        PostDetailCommentAdapter adapter = new PostDetailCommentAdapter(this, userCommentList);
                        lvComment.setAdapter(adapter);
                        adapter.setPublishUserId(postBean.getUserId());
                        llComment.setVisibility(View.VISIBLE);
                        // With 2 or more replies the all-replies link is shown; otherwise it is
                        // hidden.
                        if (userCommentList.size() >= 2) {
                            tvAllReplay.setVisibility(View.VISIBLE);
                        } else {
                            tvAllReplay.setVisibility(View.GONE);
                        }
                    }
                }
                // The bean is updated last, so later taps in this row start from the returned
                // flags and counts.
                postBean.setIsDoLike(childPostBean.isIsDoLike());
                postBean.setIsDoDisLike(childPostBean.isIsDoDisLike());
                postBean.setLikeCount(childPostBean.getLikeCount());
                postBean.setDisLikeCount(childPostBean.getDisLikeCount());
                postBean.setCommentCount(childPostBean.getCommentCount());
                like.setText(String.format("%d", childPostBean.getLikeCount()));
                dislike.setText(String.format("%d", childPostBean.getDisLikeCount()));
                comment.setText(String.format("%d", childPostBean.getCommentCount()));
                tvAllReplay.setText("全部（" + childPostBean.getCommentCount() + "）条回复");
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_post_detail;
    }

    @Override
    public String setupToolBarTitle() {
        return "帖子详情";
    }

    private void initCountDown() {
        // This check keeps a second interval from running alongside the first one.
        if (mSubscription != null) {
            return;
        }
        mSubscription = Observable.interval(1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // interval(1, 1, SECONDS) emits 0 after one second. The label therefore shows 9S
                // first and reaches 0S at the tenth tick, when aLong is 9.
                String countTime = String.valueOf(9L - aLong);
                if (time != null) {
                    time.setText(StringUtils.isEmpty(countTime) ? "" : countTime + "S");
                }
                // At tick 9 the countdown stops, and the enabled claim button replaces the
                // progress block.
                if (aLong >= 9L) {
                    //取消订阅
                    mSubscription.dispose();
                    ll_create.setVisibility(View.GONE);
                    rl_get.setVisibility(View.VISIBLE);
                    get.setEnabled(true);
                    get.setText("领取");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // web stays null until the header is inflated, so it is checked here and in the other
        // lifecycle methods.
        if (web != null) {
            web.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (web != null) {
            web.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the countdown keeps its ticks from touching the views after the activity is
        // destroyed.
        if (web != null) {
            web.destroy();
        }
        if (mSubscription != null) {
            mSubscription.dispose();
        }
        super.onDestroy();
    }

}
