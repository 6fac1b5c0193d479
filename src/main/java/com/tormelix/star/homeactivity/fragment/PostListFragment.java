/*
 * Shows a paged list of posts from the pageList service call, with pull-to-refresh, load-more, and
 * a tap opening the post's detail screen. It also reloads the first page whenever an RxBus event
 * with code 177 arrives. It registers with RxBus when its UI is set up and unregisters when the
 * view is destroyed, so it stays registered for as long as its view exists. Paging follows a
 * shared pageIndex with pages of 20, and replies for a page the fragment has moved past are
 * dropped.
 */
package com.tormelix.star.homeactivity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.activity.PostDetailActivity;
import com.tormelix.star.adapter.PostListNewAdapter;
import com.tormelix.star.base.fragment.BaseRecycleViewFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.PostListBean;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.rxbus.Subscribe;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class PostListFragment extends BaseRecycleViewFragment<PostListNewAdapter> {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private int pageIndex;

    @Override
    protected PostListNewAdapter initAdapter() {
        return mAdapter == null ? new PostListNewAdapter() : mAdapter;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        // This registration pairs with unRegister in onDestroyView, and each new view registers
        // again.
        RxBus.get().register(this);
        refresh.setColorSchemeResources(R.color.status_color);
        //事件
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //点击item
            PostDetailActivity.openPost(getContext(), initAdapter().getItem(position).getId());
        });
        refresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
    }

    /**
     * Reloads the first page in place without showing the loading view. Any reply still pending
     * for a later page is then dropped by the page check in getData.
     */
    @Subscribe(code = 177)
    public void rxBusEvent() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unRegister(this);
    }

    @Override
    protected void requestData() {
        mAdapter.setEmptyView(loadingView);
        pageIndex = 1;
        getData();
    }


    private void getData() {
        // As in the play list, this snapshot drops replies for a page that is no longer current.
        // Two overlapping first-page requests both get applied.
        final int page = pageIndex;
        RetrofitCreateHelper.createApi().pageList(AppUtils.getUserId(), AppUtils.getUserKey(), pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PostListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PostListBean> data, boolean isSuccess) throws Exception {
                        if (page != pageIndex) return;
                        refresh.setRefreshing(false);
                        if (isSuccess) {
                            if (data.getObjData() != null) {
                                if (pageIndex == 1) {//第一页
                                    if (data.getObjData().isEmpty()) {
                                        // An empty first page clears the list by passing null, not
                                        // the empty list, before the empty view is shown.
                                        mAdapter.setNewData(null);
                                        mAdapter.setEmptyView(emptyView);
                                    } else {
                                        if (data.getObjData().size() == 20) {
                                            mAdapter.setNewData(data.getObjData());
                                            mAdapter.loadMoreComplete();
                                        } else {
                                            mAdapter.setNewData(data.getObjData());
                                            mAdapter.loadMoreComplete();
                                            mAdapter.loadMoreEnd(true);
                                        }
                                    }

                                } else {
                                    mAdapter.addData(data.getObjData());
                                    mAdapter.loadMoreComplete();
                                    // A later page shorter than 20 ends load-more. A page of
                                    // exactly 20 leaves it on, and an empty next page then ends
                                    // it.
                                    if (data.getObjData().size() < 20) {
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else if (pageIndex == 1) {
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errotCode) throws Exception {
                        if (page != pageIndex) return;
                        refresh.setRefreshing(false);
                        // A first-page failure shows the error view in place of the list. A later
                        // page steps pageIndex back and marks the load-more footer as failed.
                        if (pageIndex == 1) {
                            mAdapter.setEmptyView(errorView);
                        } else {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });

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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh;
    }
}
