/*
 * Shows a recommendation screen: a banner carousel and a horizontal game strip from one request,
 * above a paged post list from another. requestData and pull-to-refresh each reset pageIndex to 1
 * and fetch both. Reaching the list end increments pageIndex and fetches the next page, which is
 * appended. Each list reply is checked against the page it asked for and dropped if pageIndex no
 * longer equals that page. The fragment stays registered on RxBus while its view exists, and only
 * while resumed does it track the app bar offset that gates swipe-to-refresh and let the banner
 * auto-play.
 */
package com.tormelix.star.homeactivity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.activity.AgentWebActivity;
import com.tormelix.star.activity.PostDetailActivity;
import com.tormelix.star.adapter.PostListNewAdapter;
import com.tormelix.star.adapter.RecommendGameAdapter;
import com.tormelix.star.base.fragment.BaseRecycleViewFragment;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.PostListBean;
import com.tormelix.star.model.RecommendBean;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.rxbus.Subscribe;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.GlideCache.GlideImageLoader;
import com.tormelix.star.view.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnOffsetChangedListener lets the fragment turn swipe-to-refresh on and off as the
 * app bar collapses.
 */
public class RecommendFragment extends BaseRecycleViewFragment<PostListNewAdapter> implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.vp_banner)
    Banner banner;
    @BindView(R.id.group_recommend)
    TextView groupRecommend;
    @BindView(R.id.game_recycler)
    RecyclerView gameRecycler;
    @BindView(R.id.app_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    /**
     * Created in initUI and refilled by setBanner with the game list from the header reply.
     */
    private RecommendGameAdapter gameAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * Gives the base class a new PostListNewAdapter while mAdapter is still null; after that it
     * returns the existing one.
     */
    @Override
    protected PostListNewAdapter initAdapter() {
        if (mAdapter == null) {
            return new PostListNewAdapter();
        }
        return mAdapter;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        // Paired with unRegister in onDestroyView, so each created view registers once.
        RxBus.get().register(this);
        refresh.setColorSchemeResources(R.color.status_color);
        // Load-more advances pageIndex before the request. getData steps it back if that page
        // fails, so the next load-more asks for the same page again.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, recyclerView);

        mAdapter.setOnItemClickListener((adapter, view1, i) ->
                PostDetailActivity.openPost(getContext(), initAdapter().getItem(i).getId()));

        // A refresh reloads both page 1 and the header data, and either reply can stop the
        // spinner.
        refresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
            getBanner();
        });

        // The game strip scrolls sideways, separately from the vertical post list.
        gameRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        gameAdapter = new RecommendGameAdapter();
        gameRecycler.setAdapter(gameAdapter);
        // The game id is passed on as a string, built by appending an empty string.
        gameAdapter.setOnItemClickListener(((adapter, view1, i) -> {
            GameDetailActivity.openGameDetail(getContext(), gameAdapter.getItem(i).getGameId() + "");
        }));
        initBanner();
    }

    /**
     * RxBus event 177 reloads only the post list from page 1; the banner and games are left as
     * they are.
     */
    @Subscribe(code = 177)
    public void rxBusEvent() {
        pageIndex = 1;
        getData();
    }

    /**
     * images and bannerList are kept in the same order, so one banner position indexes both.
     */
    private List<String> images;
    private List<RecommendBean.BannerListBean> bannerList;

    /**
     * Sets up the carousel once with empty lists; setBanner later refills images and restarts it.
     * Auto-play advances every 4000 ms, with a centered circle indicator.
     */
    private void initBanner() {
        images = new ArrayList<>();
        bannerList = new ArrayList<>();
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Stack);
        banner.isAutoPlay(true);
        banner.setDelayTime(4000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A click is acted on only when its position falls inside bannerList.
                if (bannerList != null && bannerList.size() > position) {
                    AgentWebActivity.openAgentWeb(getContext(), "https://api.example/h5/share.html", true);
                }
            }
        });
    }

    /**
     * Shows loadingView as the list's empty view until the first page replies and swaps in
     * emptyView or errorView.
     */
    @Override
    protected void requestData() {
        mAdapter.setEmptyView(loadingView);
        pageIndex = 1;
        getData();
        getBanner();
    }

    /**
     * Header request: any success callback stops the refresh spinner, and only a successful reply
     * with at least one element is rendered, using its first element; failures leave the screen
     * unchanged.
     */
    private void getBanner() {
        RetrofitCreateHelper.createApi().RecommendPageTop(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<RecommendBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<RecommendBean> data, boolean isSuccess) throws Exception {
                        refresh.setRefreshing(false);
                        if (isSuccess && data.getObjData() != null && !data.getObjData().isEmpty()) {
                            setBanner(data.getObjData().get(0));
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {

                    }
                });
    }

    /**
     * Each section is hidden when its list is empty, and otherwise shown and refilled. A null
     * element returns before touching either section.
     */
    private void setBanner(RecommendBean data) {
        if (data == null) {
            return;
        }
        if (data.getGameList().isEmpty()) {
            groupRecommend.setVisibility(View.GONE);
            gameRecycler.setVisibility(View.GONE);
        } else {
            groupRecommend.setVisibility(View.VISIBLE);
            gameRecycler.setVisibility(View.VISIBLE);
            gameAdapter.setNewData(data.getGameList());
        }
        if (data.getBannerList().isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            // bannerList is refilled together with images so click positions line up with the
            // pictures shown.
            bannerList.clear();
            bannerList.addAll(data.getBannerList());
            images.clear();
            for (int i = 0; i < data.getBannerList().size(); i++) {
                images.add(data.getBannerList().get(i).getBannerPic());
            }
            // The banner is handed the refilled list and then started so it shows the new
            // pictures.
            banner.setImages(images);
            banner.start();
        }

    }

    /**
     * 1-based page of the latest list request. It is set to 1 on every reload, incremented by
     * load-more and decremented when a later page fails.
     */
    private int pageIndex;

    /**
     * page captures the page asked for. Example: load-more raises pageIndex to 3, then a refresh
     * sets it to 1; when the page-3 reply arrives, page is 3 and pageIndex is 1, so the reply is
     * dropped.
     */
    private void getData() {
        final int page = pageIndex;
        RetrofitCreateHelper.createApi().RecommendPageList(AppUtils.getUserId(), AppUtils.getUserKey(), pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PostListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PostListBean> data, boolean isSuccess) throws Exception {
                        if (page != pageIndex) return;
                        refresh.setRefreshing(false);
                        if (isSuccess) {
                            if (data.getObjData() != null) {
                                if (pageIndex == 1) {
                                    if (data.getObjData().isEmpty()) {
                                        // An empty first page clears the list and shows the empty
                                        // view.
                                        mAdapter.setNewData(null);
                                        mAdapter.setEmptyView(emptyView);
                                    } else if (data.getObjData().size() == 20) {
                                        // A first page of exactly 20 items keeps load-more open. A
                                        // shorter page, such as 12 items, falls to the next branch
                                        // and ends it.
                                        mAdapter.setNewData(data.getObjData());
                                        mAdapter.loadMoreComplete();
                                    } else {
                                        mAdapter.setNewData(data.getObjData());
                                        mAdapter.loadMoreComplete();
                                        mAdapter.loadMoreEnd(true);
                                    }
                                } else {
                                    // Later pages are appended. A page shorter than 20 ends
                                    // load-more, and a full page leaves it open.
                                    mAdapter.addData(data.getObjData());
                                    mAdapter.loadMoreComplete();
                                    if (data.getObjData().size() < 20) {
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else if (pageIndex == 1) {
                            // A non-success reply to the first page shows the empty view; a later
                            // page marks load-more as failed so the footer offers a retry.
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            // Example: page 3 failing leaves pageIndex at 2, so the next scroll
                            // requests page 3 again.
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        if (page != pageIndex) return;
                        refresh.setRefreshing(false);
                        // Errors on page 1 show errorView. On later pages pageIndex is rolled back
                        // exactly as in the non-success branch.
                        if (pageIndex == 1) {
                            mAdapter.setEmptyView(errorView);
                        } else {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Paired with onResume: the offset listener and banner auto-play are active only while the
     * fragment is resumed.
     */
    @Override
    public void onPause() {
        // Ends the analytics page timing under TAG; onResume starts it again.
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
        banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(this);
        banner.startAutoPlay();
    }

    /**
     * Swipe-to-refresh is enabled only at offset 0, when the app bar is fully expanded; any
     * collapse disables it.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        refresh.setEnabled(verticalOffset == 0);
    }

    /**
     * Drops the RxBus registration made in initUI.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unRegister(this);

    }
}
