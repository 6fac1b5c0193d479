/*
 * Shows one match's details and lets a team register for it or browse the teams already
 * registered. initData reads the match id from the launching intent and calls getData, which
 * drives a full-page QMUIEmptyView through loading, message and retry states. On success setData
 * fills the banner, title, three reward texts, special-reward list and HTML rules, then stores the
 * bean in mMatchInfo, which the apply click reads to choose between team prompts, informational
 * dialogs and registerMatch. The registered-team list lives in a dialog whose pageIndex is shared
 * by the load-more listener, the error view and getListData's callbacks. While resumed, the app
 * bar offset switches the toolbar between transparent and the apply button's palette-tinted
 * background.
 */
package com.tormelix.star.activity;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tormelix.star.R;
import com.tormelix.star.adapter.ApplyGroupAdapter;
import com.tormelix.star.adapter.AwardAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.BaseActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MatchInfoBean;
import com.tormelix.star.model.RegisterMatchListBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.QMUIEmptyView;
import com.github.florent37.glidepalette.GlidePalette;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * Implements the offset listener so that onResume and onPause can add and remove this activity on
 * the app bar.
 */
public class CompetitionActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.img_back)
    ImageButton imgBack;
    @BindView(R.id.game_title)
    TextView title;
    @BindView(R.id.right_img)
    ImageButton rightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_layout)
    AppBarLayout appLayout;
    @BindView(R.id.first)
    TextView first;
    @BindView(R.id.second)
    TextView second;
    @BindView(R.id.third)
    TextView third;
    @BindView(R.id.list_view)
    RecyclerView recyclerView;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.check_more)
    TextView checkMore;
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;

    private AwardAdapter adapter;
    /**
     * Null until the first successful load, and the apply click does nothing while it is null;
     * each later successful getData replaces it.
     */
    private MatchInfoBean mMatchInfo;
    /**
     * Falls back to 0 when the intent has no MatchId extra, and is sent unchanged with every
     * request in this class.
     */
    private int matchId;
    /**
     * One-based page of the registered-team list. It is incremented before a load-more request and
     * stepped back when that request fails, so the next attempt asks for the same page.
     */
    private int pageIndex;
    private RecyclerView groupRecyclerView;
    private ApplyGroupAdapter groupAdapter;
    /**
     * These three views are inflated again on every showApplyList call. errorView reloads page 1
     * when tapped, and emptyView_ appears when page 1 is empty or rejected.
     */
    protected View errorView;
    protected View loadingView;
    protected View emptyView_;

    @Override
    protected int setLayout() {
        return R.layout.activity_competition;
    }

    @Override
    protected void initData() {
        AppUtils.setNavigationBarStatusBarTranslucent(this);
        matchId = getIntent().getIntExtra("MatchId", 0);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AwardAdapter();
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // The loading state is shown first; the callbacks then either hide the view or turn it
        // into a message or a retry button.
        emptyView.show(true);
        RetrofitCreateHelper.createApi().MatchInfo(AppUtils.getUserId(), AppUtils.getUserKey(), 0, matchId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MatchInfoBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MatchInfoBean> data, boolean isSuccess) throws Exception {
                        // Only the first element of objData is used. A null or empty list is
                        // treated like a rejected reply and shows the server message in place of
                        // the content.
                        if (isSuccess && data.getObjData() != null && !data.getObjData().isEmpty()) {
                            emptyView.hide();
                            setData(data.getObjData().get(0));
                        } else {
                            emptyView.setLoadingShowing(false);
                            emptyView.setTitleText(data.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // Transport errors land here and get a retry button, not the server
                        // message.
                        retry();
                    }
                });
    }

    private void retry() {
        // Stops the spinner before adding a button whose tap runs getData again, which shows the
        // loading state afresh.
        if (emptyView.isLoading()) {
            emptyView.setLoadingShowing(false);
        }
        emptyView.setButton("网络异常，请点击重试", view -> {
            getData();
        });
    }

    private void setData(MatchInfoBean data) {
        if (data == null) {
            return;
        }
        title.setText(data.getMatchName());
        // Requires rewardList to hold at least three entries; indexes 0, 1 and 2 fill first,
        // second and third place, and a shorter list makes get throw IndexOutOfBoundsException.
        first.setText(data.getRewardList().get(0).getReward());
        second.setText(data.getRewardList().get(1).getReward());
        third.setText(data.getRewardList().get(2).getReward());
        adapter.setNewData(data.getSpecialRewardList());
        extractColor(data.getBanner());
        // matchRule is parsed as HTML, so its tags render as formatting rather than as literal
        // text.
        remark.setText(Html.fromHtml(data.getMatchRule()));
        // Stored only after every view above is filled, so the apply click never acts on a bean
        // whose fields were not displayed.
        mMatchInfo = data;
    }

    //提取图片主色调
    private void extractColor(String bannerUrl) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.f2)
                .error(R.color.f2);

        // Glide loads the banner into the top image, and GlidePalette reads colours from the same
        // bitmap to set the apply button's background. onOffsetChanged later copies that
        // background onto the collapsed toolbar, so until the image loads the toolbar gets
        // whatever background apply had before.
        Glide.with(this)
                .load(bannerUrl)
                .apply(options)
                .listener(GlidePalette.with(bannerUrl)
                        .use(4)//调色板风格
                        .intoBackground(apply)//直接设置背景
                        .use(0)//调色板风格
                        .intoBackground(apply, 0)
                        .crossfade(true)
                )
                .into(banner);
    }

    /**
     * All four bound views are routed here, but right_img has no case, so tapping it does nothing.
     */
    @OnClick({R.id.img_back, R.id.right_img, R.id.apply, R.id.check_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply:
                // match info not loaded yet
                if (mMatchInfo == null) {
                    break;
                }
                // With no team, the dialog's cancel callback opens CreateSocietyActivity and its
                // submit callback opens JoinSocietyActivity.
                if (!mMatchInfo.isHaveGroup()) {
                    DialogUtils.showMyDialog(this, "战队城战活动，仅支持战队队长报名！", "创建战队", "加入战队", new DialogUtils.DialogClickListener() {
                        @Override
                        public void cancel() {
                            IntentActivity.intent(CompetitionActivity.this, CreateSocietyActivity.class, false);
                        }

                        @Override
                        public void submit() {
                            IntentActivity.intent(CompetitionActivity.this, JoinSocietyActivity.class, false);
                        }
                    });
                } else {
                    // btnState false means the team has not registered yet: only a group leader
                    // then reaches registerMatch, and others get a dialog. When it is true only a
                    // confirmation dialog appears.
                    if (!mMatchInfo.isBtnState()) {
                        if (mMatchInfo.isIsGroupLeader()) {
                            registerMatch();
                        } else {
                            DialogUtils.showSingleBtnDialog(this, "你目前所在战队还尚未报名，请联系队长报名。", "确定");
                        }
                    } else {
                        DialogUtils.showSingleBtnDialog(this, "你目前所在战队已经报名成功了。", "确定");
                    }
                }
                break;
            case R.id.img_back:
                finish();
                AnimUtil.intentSlidOut(this);
                break;
            case R.id.check_more:
                showApplyList();
                break;
        }
    }

    private void showApplyList() {
        // Each call builds a new dialog, adapter and state views and restarts from page 1, so
        // reopening never carries pages over from an earlier dialog.
        pageIndex = 1;
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        errorView = inflater.inflate(R.layout.view_network_error, null, false);
        loadingView = inflater.inflate(R.layout.progresswheel, null, false);
        emptyView_ = inflater.inflate(R.layout.view_empty, null, false);
        // Tapping the error view puts the spinner back and reloads from page 1.
        errorView.setOnClickListener(v -> {
            groupAdapter.setEmptyView(loadingView);
            pageIndex = 1;
            getListData();
        });
        View layout = inflater.inflate(R.layout.dialog_apply_list, null);
        ImageView close = layout.findViewById(R.id.close);
        groupRecyclerView = layout.findViewById(R.id.recyclerView);
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new ApplyGroupAdapter();
        groupRecyclerView.setAdapter(groupAdapter);
        // Load-more increments pageIndex before requesting; the failure paths in getListData undo
        // that increment.
        groupAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getListData();
        }, groupRecyclerView);
        close.setOnClickListener(view -> dialog.dismiss());
        dialog.setView(layout);
        dialog.show();
        // Page 1 starts with the loading view until getListData replaces it with data, the empty
        // view or the error view.
        groupAdapter.setEmptyView(loadingView);
        getListData();
    }

    private void getListData() {
        RetrofitCreateHelper.createApi().RegisterMatchList(AppUtils.getUserId(), AppUtils.getUserKey(), matchId, pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<RegisterMatchListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<RegisterMatchListBean> data, boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            if (data.getObjData() != null) {
                                // Page 1 replaces the adapter data and later pages append to it; a
                                // page of exactly 20 items leaves load-more open, fewer ends it.
                                // Example: 20 items on page 1 keep load-more active, then page 2
                                // returning 7 items is appended and loadMoreEnd is called.
                                if (pageIndex == 1) {
                                    if (data.getObjData().isEmpty()) {
                                        groupAdapter.setEmptyView(emptyView_);
                                    } else {
                                        // Both branches set the data and complete the footer; only
                                        // the short-page branch also ends load-more.
                                        if (data.getObjData().size() == 20) {
                                            groupAdapter.setNewData(data.getObjData());
                                            groupAdapter.loadMoreComplete();
                                        } else {
                                            groupAdapter.setNewData(data.getObjData());
                                            groupAdapter.loadMoreComplete();
                                            groupAdapter.loadMoreEnd(true);
                                        }
                                    }
                                } else {
                                    groupAdapter.addData(data.getObjData());
                                    groupAdapter.loadMoreComplete();
                                    if (data.getObjData().size() < 20) {
                                        groupAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else {
                            // An unsuccessful reply on page 1 shows the empty view. On a later
                            // page it steps the page number back and marks the footer as failed.
                            if (pageIndex == 1) {
                                groupAdapter.setEmptyView(emptyView_);
                            } else {
                                pageIndex--;
                                groupAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // A failure on page 1 replaces the list with the error view. On a later
                        // page it steps the page number back and marks the load-more footer as failed.
                        if (pageIndex == 1) {
                            groupAdapter.setEmptyView(errorView);
                        } else {
                            pageIndex--;
                            groupAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void registerMatch() {
        // A progress overlay covers the request, and both callbacks hide it before doing anything
        // else.
        showProgress(true);
        RetrofitCreateHelper.createApi().RegisterMatch(AppUtils.getUserId(), AppUtils.getUserKey(), matchId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity data, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            DialogUtils.showSingleBtnDialog(CompetitionActivity.this, "恭喜你报名成功，请召集你的队员一起征战沙场吧。", "确定");
                            // Reloads the match info so mMatchInfo matches what the server returns
                            // after registering, which is what the next apply tap will read.
                            getData();
                        } else {
                            ToastUtils.showToast(data.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟页面统计
        // Added here and removed in onPause, so offset changes are handled only while the activity
        // is in the foreground.
        appLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        appLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fully collapsed means the absolute offset equals the total scroll range, e.g. range 300
        // and offset -300; only then does the toolbar take apply's background and show the title.
        // Any smaller offset, such as -299, hides the title and makes the toolbar transparent.
        if ((appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset))) {
            toolbar.setBackground(apply.getBackground());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.color.transparent);
        }
    }
}
