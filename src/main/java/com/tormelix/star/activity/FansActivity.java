/*
 * Lists, page by page, the fans of the user whose id arrives in the intent, which may be the
 * signed-in user. The inherited refresh layout and the loading, empty and error views show the
 * request state. requestData and refreshData reset to page 1, load-more raises pageIndex, and
 * getData sends one request for the current page. In the callbacks the shared pageIndex decides
 * whether rows replace or extend the list, and a failed later page steps it back.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tormelix.star.R;
import com.tormelix.star.adapter.FansAdapter;
import com.tormelix.star.base.baseactivity.BaseRecyclerActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.UserFansBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.widgets.RecycleViewDivider;

/**
 * description: 粉丝列表（自己的或他人的）
 */
public class FansActivity extends BaseRecyclerActivity<FansAdapter> {

    /**
     * Page 1 replaces the list; any higher page is appended to it.
     */
    private int pageIndex = 1;
    /**
     * The user whose fans are listed, -1 when the extra is missing.
     */
    private int mOtherUserId;

    /**
     * Opens the fans list of the given user id.
     */
    public static void openFans(Activity activity, int otherUserId) {
        Intent intent = new Intent(activity, FansActivity.class);
        intent.putExtra("otherUserId", otherUserId);
        IntentActivity.intentBase(activity, intent, false);
    }

    @Override
    protected FansAdapter initAdapter() {
        // Created once and reused, so repeated calls return the same adapter.
        if (mAdapter == null) {
            mAdapter = new FansAdapter();
        }
        return mAdapter;
    }

    @Override
    protected void initData() {
        // Read before super.initData, which sends the first request.
        mOtherUserId = getIntent().getIntExtra("otherUserId", -1);
        super.initData();
        // The id is compared as text with the stored user id to choose the title.
        setTitle(TextUtils.equals(String.valueOf(mOtherUserId), AppUtils.getUserId()) ? "我的粉丝" : "粉丝");
        // Load-more asks for the next page; pageIndex is raised before the request so the
        // callbacks see the page that was asked for.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, recyclerView);
        // A 5dp divider in color f2 separates the rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 1
                , DisplayUtils.dp2px(5), getResources().getColor(R.color.f2)));
        // Tapping a row opens that fan's home page.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                UserHomePageActivity.openUserHomePage(this, mAdapter.getItem(position).getUserId()));
        // The team name is a child click registered by FansAdapter.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_team_name) {
                TeamDetailActivity.openGroupDetail(this, mAdapter.getItem(position).getGroupId());
            }
        });
    }

    @Override
    protected boolean setRefresh() {
        return true;
    }

    @Override
    protected void refreshData() {
        pageIndex = 1;
        getData();
    }

    @Override
    protected void requestData() {
        // The loading view stands in as the empty view until the first page answers.
        mAdapter.setEmptyView(loadingView);
        pageIndex = 1;
        getData();
    }

    private void getData() {
        RetrofitCreateHelper.createApi()
                .userFansList(AppUtils.getUserId(), AppUtils.getUserKey(), mOtherUserId, pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserFansBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserFansBean> baseEntity, boolean isSuccess) throws Exception {
                        // Both callbacks stop the pull-to-refresh spinner, whichever call started
                        // the request.
                        refreshLayout.setRefreshing(false);
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            if (pageIndex == 1) {
                                mAdapter.setNewData(baseEntity.getObjData());
                            } else {
                                mAdapter.addData(baseEntity.getObjData());
                            }
                            // Example: a full page 2 of 20 rows is appended and paging stays open;
                            // a page of 12 rows is appended and then paging is ended.
                            mAdapter.loadMoreComplete();
                            // 20 per page: a shorter page is the last one.
                            if (baseEntity.getObjData().size() != 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else if (pageIndex == 1) {
                            // An unsuccessful or empty first page clears earlier rows, then shows
                            // the no-fans message.
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(setEmptyViewMsg("暂无粉丝"));
                        } else {
                            // An empty later page keeps the rows shown and only stops paging.
                            mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        refreshLayout.setRefreshing(false);
                        // On a first-page failure the error view replaces the empty view.
                        if (pageIndex == 1) {
                            mAdapter.setEmptyView(errorView);
                        } else {
                            // Stepping back makes the next load-more ask for the same page again:
                            // page 3 fails, pageIndex returns to 2, and the retry requests 3.
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
