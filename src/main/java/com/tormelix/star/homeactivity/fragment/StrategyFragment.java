/*
 * Shows a two-column staggered feed of articles loaded page by page, and opens a different screen
 * for a tapped item based on its article type and content type. initUI wires the listeners and
 * starts the first load itself, and requestData is left empty. Pull-to-refresh, refreshData, RxBus
 * event 177 and taps on the error view each reset pageIndex to 1 and refetch; load-more increments
 * it first. getData records the page it asked for and ignores replies once pageIndex differs, and
 * a later page that fails steps pageIndex back.
 */
package com.tormelix.star.homeactivity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.activity.AgentWebActivity;
import com.tormelix.star.activity.PKActivity;
import com.tormelix.star.activity.PostDetailActivityNew;
import com.tormelix.star.activity.TopicActivity;
import com.tormelix.star.activity.VideoAdActivity;
import com.tormelix.star.activity.VideoListActivity;
import com.tormelix.star.activity.VideoPostListActivity;
import com.tormelix.star.activity.VoteActivity;
import com.tormelix.star.adapter.FindAdapter;
import com.tormelix.star.base.fragment.HomeRefreshFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.rxbus.Subscribe;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.NetworkConnectionUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class StrategyFragment extends HomeRefreshFragment<FindAdapter> {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.survey)
    FloatingActionButton survey;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void requestData() {

    }

    /**
     * Creates the adapter on the first call and stores it in mAdapter, so later calls, such as the
     * one in loadData, get the same instance.
     */
    @Override
    protected FindAdapter initAdapter() {
        if (mAdapter == null) {
            mAdapter = new FindAdapter();
        }
        return mAdapter;
    }

    /**
     * RxBus event 177 shows the spinner and reloads page 1. setRefreshing is posted to the view's
     * queue rather than called directly.
     */
    @Subscribe(code = 177)
    public void rxBusEvent() {
        refresh.post(() -> refresh.setRefreshing(true));
        pageIndex = 1;
        getData();
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        RxBus.get().register(this);
        // Two vertical columns whose items may differ in height.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        refresh.setColorSchemeResources(R.color.status_color);
        // Load-more checks connectivity first. When offline it shows a toast and marks load-more
        // failed without touching pageIndex, so the footer can retry the same page.
        mAdapter.setOnLoadMoreListener(() -> {
            if (NetworkConnectionUtils.isNetworkConnected(getActivity())) {
                pageIndex++;
                getData();
            } else {
                ToastUtils.showToast("请检查网络连接");
                mAdapter.loadMoreFail();
            }
        }, recyclerView);

        // Routes by articleType: 1 PK, 2 vote, 3 to 7 by contentType, 8 video ad, 9 web page, 10
        // topic; any other type does nothing.
        mAdapter.setOnItemClickListener((adapter, view1, i) -> {
            switch (mAdapter.getItem(i).getArticleType()) {
                case 1:
                    PKActivity.joinPK(getActivity(), mAdapter.getItem(i).getArticleId() + "");
                    break;
                case 2:
                    VoteActivity.joinVote(getActivity(), mAdapter.getItem(i).getArticleId() + "");
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // For types 3 to 7, contentType 1 opens VideoPostListActivity and contentType
                    // 2 chooses by the saved lookType preference, which defaults to false. Any
                    // other contentType opens the post detail.
                    if (mAdapter.getItem(i).getContentType() == 1) {
                        VideoPostListActivity.openVideoList(getActivity(), mAdapter.getItem(i).getContentType(), mAdapter.getItem(i).getArticleId() + "", false);
                        LogUtil.e(mAdapter.getItem(i).getContentType() + "");
                    } else if (mAdapter.getItem(i).getContentType() == 2) {
                        if (SpUtils.getBoolean(getContext(), "lookType", false)) {
                            VideoListActivity.openVideoList(getActivity(), mAdapter.getItem(i).getArticleId() + "", false);
                        } else {
                            VideoPostListActivity.openVideoList(getActivity(), mAdapter.getItem(i).getContentType(), mAdapter.getItem(i).getArticleId() + "", false);
                        }
                    } else {
                        PostDetailActivityNew.openPostDetail(getActivity(), mAdapter.getItem(i).getArticleId() + "");
                    }
                    break;
                case 8:
                    VideoAdActivity.openVideoAd(getActivity(), mAdapter.getItem(i).getArticleId() + "");
                    break;
                case 9:
                    // Passes the item's userName, then its contentType and articleId as strings.
                    AgentWebActivity.openAgentWeb(getContext(), mAdapter.getItem(i).getUserName(), true,
                            mAdapter.getItem(i).getContentType() + "", mAdapter.getItem(i).getArticleId() + "");
                    break;
                case 10:
                    TopicActivity.openTopic(getActivity(), mAdapter.getItem(i).getArticleId() + "");
                    break;
                default:
                    break;
            }
        });

        refresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });

        // Tapping the error view retries from page 1 with the loading view shown.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // The first load starts here rather than from requestData.
        loadData();
    }

    /**
     * Resets to page 1 and shows loadingView as the empty view until getData's reply replaces it.
     */
    private void loadData() {
        pageIndex = 1;
        initAdapter().setEmptyView(loadingView);
        getData();
    }

    /**
     * 1-based page of the latest request. It is stepped back only in onFailure, when a later page
     * fails.
     */
    private int pageIndex;

    /**
     * Sends pageIndex with a fixed argument of 2. requestPage lets the check below discard, for
     * example, a page-4 reply that arrives after a refresh has reset pageIndex to 1.
     */
    private void getData() {
        final int requestPage = pageIndex;
        RetrofitCreateHelper.createApi().strategyArticleList(AppUtils.getUserId(), AppUtils.getUserKey(),2, pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<FindModel>() {
                    @Override
                    protected void onSuccess(BaseEntity<FindModel> data, boolean isSuccess) throws Exception {
                        // A response whose page no longer matches pageIndex is ignored.
                        if (requestPage != pageIndex) return;
                        // The spinner is stopped with a posted call, the same way it is started.
                        refresh.post(() -> refresh.setRefreshing(false));
                        if (isSuccess) {
                            if (data.getObjData() != null) {
                                // A first page replaces the list: an empty one shows emptyView,
                                // otherwise load-more is completed and stays open.
                                if (requestPage == 1) {
                                    mAdapter.setNewData(data.getObjData());
                                    if (data.getObjData().isEmpty()) {
                                        mAdapter.setEmptyView(emptyView);
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // Later pages are appended, and load-more ends only when a
                                    // page comes back empty. Example: pages of 10, 10 and then 0
                                    // items end it after the third request.
                                    mAdapter.addData(data.getObjData());
                                    mAdapter.loadMoreComplete();
                                    if (data.getObjData().isEmpty()) {
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else {
                            // A non-success reply on any page sets emptyView and ends load-more,
                            // and pageIndex keeps its value.
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        if (requestPage != pageIndex) return;
                        refresh.post(() -> refresh.setRefreshing(false));
                        // On page 1 the list is cleared and errorView set, and tapping it calls
                        // loadData. A later page steps pageIndex back so the next load-more asks
                        // for it again.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(errorView);
                        } else {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }


    /**
     * Does nothing while refresh is unbound or already refreshing, so repeated calls don't stack
     * requests. Otherwise it shows the spinner, scrolls to the top and reloads page 1.
     */
    @Override
    public void refreshData() {
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.post(() -> refresh.setRefreshing(true));
            recyclerView.scrollToPosition(0);
            pageIndex = 1;
            getData();
        }
    }
}
