/*
 * Shows a single, unpaged list of match entries, each carrying a game id and name. One API call
 * fills it, and a pull or a tab reselect runs the call again. Each successful reply replaces the
 * whole list and closes load-more, so the adapter never asks for further pages. A failure swaps in
 * the error view. The loading, empty and error views come from the base fragment.
 */
package com.tormelix.star.homeactivity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.activity.GameMatchListActivity;
import com.tormelix.star.adapter.MatchListAdapter;
import com.tormelix.star.base.fragment.HomeRefreshFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MatchListNewBean;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class MatchListFragment extends HomeRefreshFragment<MatchListAdapter> {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;


    @Override
    protected MatchListAdapter initAdapter() {
        if (mAdapter == null) {
            return new MatchListAdapter();
        } else {
            return mAdapter;
        }
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        recyclerView.setBackgroundColor(Color.parseColor("#F2F6F9"));
        refresh.setColorSchemeResources(R.color.status_color);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Only the all-matches child opens that game's match list, but every clicked child is
            // passed to AppUtils.disabledView.
            if (view1.getId() == R.id.tv_all_match) {
                MatchListNewBean bean = mAdapter.getItem(position);
                GameMatchListActivity.openGameMatch(getActivity(), bean.getGameId(), bean.getGameName());
            }
            AppUtils.disabledView(view1);

        });
        refresh.setOnRefreshListener(() -> {
            getData();
        });

    }

    @Override
    protected void requestData() {
        // The loading view stands in until a reply sets the empty or error view.
        initAdapter().setEmptyView(loadingView);

        getData();
    }

    @Override
    public void refreshData() {
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.post(() -> {
                refresh.setRefreshing(true);
            });
            // Scrolls to the top before reloading, so the refreshed list is seen from its start.
            recyclerView.scrollToPosition(0);
            getData();
        }
    }


    /**
     * 获取赛事列表
     */
    private void getData() {
        RetrofitCreateHelper.createApi().matchListNew(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MatchListNewBean>() {

                    @Override
                    protected void onSuccess(BaseEntity<MatchListNewBean> data, boolean res) throws Exception {
                        refresh.post(() -> {
                            refresh.setRefreshing(false);
                        });
                        // The reply replaces the list whatever res is. The empty view is set
                        // first, so an empty payload shows it.
                        mAdapter.setEmptyView(emptyView);
                        mAdapter.setNewData(data.getObjData());
                        mAdapter.loadMoreComplete();
                        // No paging here: load-more is ended at once, so reaching the bottom never
                        // fetches more.
                        mAdapter.loadMoreEnd(true);

                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // Existing items stay in place; only the view shown when the list is empty
                        // changes to the error view.
                        refresh.setRefreshing(false);
                        mAdapter.setEmptyView(errorView);

                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh;
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
