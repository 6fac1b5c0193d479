/*
 * Lists teams the user can join, page by page, with pull-to-refresh and load-more, and opens a
 * team's detail page when an item is tapped. mPageIndex is the shared state: refreshData resets it
 * to 1, load-more raises it before fetching, and getData sends it. When a later page fails,
 * onFailure steps the index back so the next load-more asks for the same page. A page with fewer
 * than 20 items ends load-more. The screen registers with RxBus in initData, unregisters in
 * onDestroy, and closes when an event with code 198 arrives.
 */
package com.tormelix.star.activity;

import com.tormelix.star.adapter.JoinSocietyAdapter;
import com.tormelix.star.base.baseactivity.BaseRecyclerActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GroupListBean;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.rxbus.Subscribe;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 加入社团
 */
public class JoinSocietyActivity extends BaseRecyclerActivity<JoinSocietyAdapter> {
    /**
     * Page number sent by getData, starting at 1.
     */
    private int mPageIndex = 1;


    @Override
    protected void initData() {
        super.initData();
        RxBus.get().register(this);
        // The index rises before the fetch; if page 2 then fails, onFailure sets it back to 1, so
        // the next load-more asks for page 2 again.
        mAdapter.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getData();
        }, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TeamDetailActivity.openGroupDetail(this, mAdapter.getItem(position).getGroupId());
        });
        setTitle("加入战队");
    }


    @Override
    protected boolean setRefresh() {
        return true;
    }

    @Override
    protected JoinSocietyAdapter initAdapter() {
        return new JoinSocietyAdapter();

    }

    @Override
    protected void refreshData() {
        // Refresh starts again from the first page, and the success branch for page 1 replaces the
        // list.
        mPageIndex = 1;
        getData();
    }

    @Override
    protected void requestData() {
        // The loading view stays as the empty view until getData's callbacks swap in the empty
        // message or the error view.
        mAdapter.setEmptyView(loadingView);
        getData();
    }

    private void getData() {
        RetrofitCreateHelper.createApi()
                .groupList(AppUtils.getUserId(), AppUtils.getUserKey(), mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GroupListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<GroupListBean> value, boolean isSuccess) throws Exception {
                        // Refresh is stopped on every response, whatever page it was for.
                        refreshLayout.setRefreshing(false);
                        if (isSuccess) {
                            // Page 1 replaces the data and sets the empty message; later pages
                            // append, and a null list adds nothing.
                            if (mPageIndex == 1) {
                                mAdapter.setEmptyView(setEmptyViewMsg("暂无可加入的战队"));
                                mAdapter.setNewData(value.getObjData());
                                mAdapter.loadMoreComplete();

                                // A page under 20 items is taken as the last one: 13 items stops
                                // load-more, while exactly 20 keeps it on until a shorter page
                                // comes back.
                                if (value.getObjData() == null || value.getObjData().size() < 20)
                                    mAdapter.loadMoreEnd(true);
                            } else {
                                if (value.getObjData() != null)
                                    mAdapter.addData(value.getObjData());
                                mAdapter.loadMoreComplete();
                                if (value.getObjData() == null || value.getObjData().size() < 20)
                                    mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // A response not marked successful shows the empty message and leaves
                            // the list data as it is.
                            mAdapter.setEmptyView(setEmptyViewMsg("暂无可加入的战队"));
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        refreshLayout.setRefreshing(false);
                        // If the first page fails, the error view replaces the list; if a later
                        // page fails, the index steps back and load-more is marked as failed so
                        // the user can retry.
                        if (mPageIndex == 1) {
                            mAdapter.setEmptyView(errorView);
                        } else {
                            mPageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Event code 198 closes this screen; it works only between the register call in initData and
     * the unregister call in onDestroy.
     */
    @Subscribe(code = 198)
    public void rxBusEvent() {
        LogUtil.e("这里回调执行了");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
