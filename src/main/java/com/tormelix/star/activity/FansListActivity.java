/*
 * Shows a paged list of new followers. It fetches them from GroupMessageFans using the current
 * user's id and key. pageIndex is the page cursor shared by the load-more listener and the
 * response handler. requestData loads page 1 behind the loading view, and each load-more
 * increments the cursor and fetches again. A first page replaces the adapter data, later pages are
 * appended, and a failed later page rolls the cursor back so the next load-more asks for the same
 * page.
 */
package com.tormelix.star.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;
import com.tormelix.star.adapter.NewFansAdapter;
import com.tormelix.star.base.baseactivity.BaseRecyclerActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.NewFansBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.widgets.RecycleViewDivider;

/**
 * description: 新增粉丝
 */
public class FansListActivity extends BaseRecyclerActivity<NewFansAdapter> {

    /**
     * Page to request next; it starts at 1 and changes only by +1 on load-more and by -1 when a
     * later page fails.
     */
    private int pageIndex = 1;

    @Override
    protected NewFansAdapter initAdapter() {
        // Reuses an existing adapter so repeated calls hand back the same instance.
        if (mAdapter == null) {
            mAdapter = new NewFansAdapter();
        }
        return mAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("新增粉丝");
        // Increments before fetching so the callbacks in getData see the page just requested; e.g.
        // after page 1 loads, scrolling to the end asks for page 2.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, recyclerView);
        // Adds a 5dp divider in color f2 between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 1
                , DisplayUtils.dp2px(5), getResources().getColor(R.color.f2)));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row at the clicked position supplies the user id for the home page that opens.
            UserHomePageActivity.openUserHomePage(this, mAdapter.getItem(position).getUserId());
        });
    }

    @Override
    protected boolean setRefresh() {
        // Pull-to-refresh is off, so paging happens only through load-more.
        return false;
    }

    /**
     * Left empty because setRefresh returns false.
     */
    @Override
    protected void refreshData() {

    }

    @Override
    protected void requestData() {
        // The loading view stands in until the first response swaps it for data, the empty view or
        // the error view.
        mAdapter.setEmptyView(loadingView);
        getData();
    }

    private void getData() {
        RetrofitCreateHelper.createApi()
                .GroupMessageFans(AppUtils.getUserId(), AppUtils.getUserKey(), pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<NewFansBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<NewFansBean> baseEntity, boolean isSuccess) throws Exception {
                        // A failed flag or an empty list appends nothing; on page 1 it shows the
                        // empty view, on a later page it ends load-more.
                        if (isSuccess && !baseEntity.getObjData().isEmpty()) {
                            // 第一页替换数据，后续页追加
                            if (pageIndex == 1) {
                                mAdapter.setNewData(baseEntity.getObjData());
                            } else {
                                mAdapter.addData(baseEntity.getObjData());
                            }
                            mAdapter.loadMoreComplete();
                            // A page with other than 20 items is taken as the last, e.g. 13 items
                            // ends load-more. A last page of exactly 20 leaves load-more on, and
                            // the next empty page then ends it.
                            if (baseEntity.getObjData().size() != 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else if (pageIndex > 1) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // Undoing the increment makes the next load-more retry the same page; e.g.
                        // if page 3 fails, pageIndex drops to 2, and the retry raises it back to
                        // 3.
                        if (pageIndex > 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                            return;
                        }
                        // On page 1 there are no rows to keep, so the error view replaces the
                        // loading view.
                        mAdapter.setEmptyView(errorView);
                    }
                });
    }
}
