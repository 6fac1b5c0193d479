/*
 * Shows a paged list of weekly picks in which each row opens its game's detail page when tapped.
 * getData is the one fetch path: requestData, pull-to-refresh and refreshData set pageIndex to 1,
 * and load-more raises it. The callback replaces the list on page 1 and appends on later pages,
 * ending load-more when a page looks like the last one. Page start and end events go to the
 * analytics agent on resume and pause.
 */
package com.tormelix.star.homeactivity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.adapter.WeeklyHandPickAdapter;
import com.tormelix.star.base.fragment.HomeRefreshFragment;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.WeeklyHandPicBean;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 每周精选
 */
public class WeeklyHandpickFragment extends HomeRefreshFragment<WeeklyHandPickAdapter> {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * The 1-based page for the next request; a failed later page lowers it again so that the retry
     * repeats that page.
     */
    private int pageIndex;


    @Override
    protected WeeklyHandPickAdapter initAdapter() {
        if (mAdapter == null) {
            return new WeeklyHandPickAdapter();
        }
        return mAdapter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh;
    }


    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        refresh.setColorSchemeResources(R.color.status_color);

        // Load-more raises the page without any connectivity check, and a failed request is
        // handled in getData's onFailure.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex += 1;
            getData();
        }, recyclerView);

        // The tapped pick's gameId is passed as a string to the game detail screen.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            WeeklyHandPicBean item = mAdapter.getItem(position);
            GameDetailActivity.openGameDetail(getContext(), item.getGameId() + "");
        });

        refresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
    }

    @Override
    protected void requestData() {
        // The loading view serves as the empty view until the first response replaces it.
        initAdapter().setEmptyView(loadingView);
        pageIndex = 1;
        getData();
    }


    @Override
    public void refreshData() {
        // Skipped while a refresh is already showing; otherwise the spinner is switched on through
        // a posted call and page 1 is reloaded.
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.post(() -> refresh.setRefreshing(true));
            pageIndex = 1;
            getData();
        }
    }


    private void getData() {

        RetrofitCreateHelper.createApi().weeklyHandpick(AppUtils.getUserId(), AppUtils.getUserKey(), pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<WeeklyHandPicBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<WeeklyHandPicBean> baseEntity, boolean isSuccess) throws Exception {
                        refresh.post(() -> refresh.setRefreshing(false));
                        // Every response replaces the loading view with the plain empty view,
                        // which the adapter shows only while it has no items.
                        mAdapter.setEmptyView(emptyView);
                        if (isSuccess) {
                            // A successful response without a data list changes nothing beyond
                            // that empty view.
                            if (baseEntity.getObjData() != null) {
                                if (pageIndex == 1) {
                                    // An empty first page clears any existing items and ends load-more.
                                    if (baseEntity.getObjData().isEmpty()) {
                                        mAdapter.setEmptyView(emptyView);
                                        mAdapter.setNewData(baseEntity.getObjData());
                                        mAdapter.loadMoreEnd(true);
                                    } else if (baseEntity.getObjData().size() == 20) {
                                        mAdapter.setNewData(baseEntity.getObjData());
                                        mAdapter.loadMoreComplete();
                                    } else {
                                        mAdapter.setNewData(baseEntity.getObjData());
                                        mAdapter.loadMoreComplete();
                                        mAdapter.loadMoreEnd(true);
                                    }
                                } else {
                                    // Later pages append, and fewer than 20 items end load-more.
                                    // Example: 20 items on page 1 and then 7 on page 2 give 27
                                    // rows and no further requests.
                                    mAdapter.addData(baseEntity.getObjData());
                                    mAdapter.loadMoreComplete();
                                    if (baseEntity.getObjData().size() < 20) {
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else {
                            mAdapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        refresh.setRefreshing(false);
                        // A failed page 1 shows the error view. A failed later page undoes the
                        // page bump and marks load-more as failed so it can be retried.
                        if (pageIndex == 1) {
                            mAdapter.setEmptyView(errorView);
                        } else {
                            pageIndex -= 1;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }


    @Override
    public void onPause() {
        // Ends the analytics page span for TAG before the fragment pauses; onResume starts it
        // again, so each visible period is recorded as one start and end pair.
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
