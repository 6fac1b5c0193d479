/*
 * Shows a paged list of the games followed by the user whose id arrives in the fragment arguments,
 * and opens a game's detail screen on tap. requestData, pull-to-refresh and load-more each set
 * pageIndex and then call getData, which sends it with the signed-in user's id and key. The reply
 * callbacks replace or append rows and use a page size of 20 to decide whether more pages remain.
 * pageIndex is the shared state: it is raised before a load-more request and lowered again when
 * that request fails, so a failed page is asked for again on the next load-more.
 */
package com.tormelix.star.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormelix.star.R;
import com.tormelix.star.activity.MyFollowActivity;
import com.tormelix.star.adapter.MyFollowGameAdapter;
import com.tormelix.star.base.fragment.BaseRecycleFragment;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.FocusGameBean;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 我关注的游戏
 */
public class MyFollowGameFragment extends BaseRecycleFragment {

    /**
     * Created in initUI; requestData and getData use it, so they depend on initUI having run
     * first.
     */
    private MyFollowGameAdapter mAdapter;
    private SwipeRefreshLayout mRefresh;
    /**
     * Page sent with each request, starting at 1; load-more raises it before fetching and a failed
     * later page lowers it back.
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
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);
        // Refresh refetches page 1 without swapping in the loading view, so the current rows stay
        // until setNewData replaces them.
        mRefresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });

        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.f2));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyFollowGameAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The numeric game id is turned into a String by prepending "" before it is passed on.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> GameDetailActivity.openGameDetail(getContext(), "" + mAdapter.getItem(position).getGameId()));
        // Raises pageIndex first so getData asks for the next page, e.g. 1 becomes 2.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, mRecyclerView);
    }

    private void getData() {
        // Sends user id, user key, target user id, current page and a fixed last argument of 1.
        RetrofitCreateHelper.createApi().MyFocusListGame(
                AppUtils.getUserId(),
                AppUtils.getUserKey(),
                mOtherUserId,
                pageIndex,
                1)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<FocusGameBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<FocusGameBean> baseResponse, boolean isSuccess) throws Exception {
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
                        // load-more: 20 rows keep it open, while 7 or 0 rows end it.
                        if (pageIndex == 1) {
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.setNewData(baseResponse.getObjData());
                            mAdapter.loadMoreComplete();
                            if (baseResponse.getObjData().size() != 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // Later pages are appended, and only fewer than 20 rows end paging,
                            // e.g. page 3 with 12 rows stops further load-more.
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
                            // Rolls the page back so the next load-more retries it: a failed page
                            // 3 leaves pageIndex at 2, and the next load-more asks for 3 again.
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
        // Umeng page tracking keyed by TAG: started on resume and ended on pause, so each visible
        // stretch is recorded as one page view.
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
