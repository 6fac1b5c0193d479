/*
 * Shows the users followed by the user whose id arrives in the fragment arguments. Tapping a row
 * opens that user's home page, and tapping its team name opens the team's group detail.
 * requestData, pull-to-refresh and load-more set pageIndex and call getData, which sends it with
 * the signed-in user's id and key. The reply callbacks replace or append rows and treat 20 as a
 * full page. A failed later page lowers pageIndex again so the same page is retried on the next
 * load-more.
 */
package com.tormelix.star.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormelix.star.R;
import com.tormelix.star.activity.MyFollowActivity;
import com.tormelix.star.activity.TeamDetailActivity;
import com.tormelix.star.activity.UserHomePageActivity;
import com.tormelix.star.adapter.MyFollowUserAdapter;
import com.tormelix.star.base.fragment.BaseRecycleFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MyFollowUserBean;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 我关注的用户
 */
public class MyFollowUserFragment extends BaseRecycleFragment {

    /**
     * Created in initUI; requestData, both click listeners and getData read it, so initUI must run
     * first.
     */
    private MyFollowUserAdapter mAdapter;
    private SwipeRefreshLayout mRefresh;
    /**
     * Page sent with each request, starting at 1; load-more raises it and a failed later page
     * lowers it back.
     */
    private int pageIndex;
    /**
     * Whose follows are listed; -1 when the arguments lack the key, and passed to the server
     * unchanged.
     */
    private int mOtherUserId;

    @Override
    protected void requestData() {
        // Starts over at page 1 and shows the loading view until the first reply arrives.
        pageIndex = 1;

        mAdapter.setEmptyView(loadingView);

        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh;
    }

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mOtherUserId = bundle.getInt(MyFollowActivity.OTHERUSERID, -1);
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);
        // Refresh refetches page 1 without the loading view, so the current rows stay visible
        // until replaced.
        mRefresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
        mAdapter = new MyFollowUserAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> UserHomePageActivity.openUserHomePage(getActivity(), mAdapter.getItem(position).getUserId()));
        // Only a click on tv_team_name is handled; it opens group detail with that row's group id,
        // and clicks on other child views do nothing here.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.tv_team_name) {
                TeamDetailActivity.openGroupDetail(getActivity(), mAdapter.getItem(position).getGroupId());
            }
        });
        // Raises pageIndex first so getData asks for the next page, e.g. 2 becomes 3.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, mRecyclerView);
    }

    private void getData() {
        // Sends user id, user key, target user id, current page and a fixed last argument of 3.
        RetrofitCreateHelper.createApi().MyFocusListUser(
                AppUtils.getUserId(),
                AppUtils.getUserKey(),
                mOtherUserId,
                pageIndex,
                3)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MyFollowUserBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyFollowUserBean> baseResponse, boolean isSuccess) throws Exception {
                        // Stops the spinner before any branch, so it clears on the early return
                        // too.
                        mRefresh.setRefreshing(false);

                        // A failed or null reply shows the empty view on any page and returns
                        // without touching the list. On later pages it also marks load-more as failed.
                        if (!isSuccess || baseResponse.getObjData() == null) {
                            mAdapter.setEmptyView(emptyView);
                            if (pageIndex > 1) {
                                pageIndex--;
                                mAdapter.loadMoreFail();
                            }
                            return;
                        }

                        // The first page replaces the list, and any count other than 20 ends
                        // load-more: 20 rows keep it open, while 3 or 0 rows end it.
                        if (pageIndex == 1) {
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.setNewData(baseResponse.getObjData());
                            mAdapter.loadMoreComplete();
                            if (baseResponse.getObjData().size() != 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // Later pages are appended, and only fewer than 20 rows end paging,
                            // e.g. page 2 with 19 rows stops further load-more.
                            mAdapter.addData(baseResponse.getObjData());
                            mAdapter.loadMoreComplete();
                            if (baseResponse.getObjData().size() < 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        mRefresh.setRefreshing(false);
                        if (pageIndex == 1) {
                            //如果第一页就请求失败，则显示 loading view，提示错误
                            mAdapter.setEmptyView(loadingView);
                        } else {
                            // Rolls back so the next load-more retries the same page, e.g. a
                            // failed page 2 returns pageIndex to 1 and the next load-more asks for
                            // 2 again.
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
        // Umeng page tracking keyed by TAG: started here and ended in onPause, so each visible
        // stretch is recorded once.
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
