/*
 * Shows a paged list of tasks from the crystalTaskList service call, with pull-to-refresh,
 * load-more at the list end, and a tap on a row opening that task's detail screen. pageIndex is
 * the shared state: requestData and refresh reset it to 1, load-more increments it, getData sends
 * it, and a failed later page steps it back. Each reply is compared with the page it was sent for
 * and dropped once pageIndex has moved on. Pages are treated as holding 20 items, and a shorter
 * page ends load-more.
 */
package com.tormelix.star.homeactivity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.activity.MyTaskActivity;
import com.tormelix.star.activity.TaskDetailActivity;
import com.tormelix.star.adapter.CrystalTaskAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.fragment.BaseRecycleViewFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.CrystalTaskBean;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class PlayFragment extends BaseRecycleViewFragment<CrystalTaskAdapter> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * One-based number of the latest page requested. It starts at 0 and only means something after
     * requestData or a refresh sets it to 1.
     */
    private int pageIndex;

    @Override
    protected CrystalTaskAdapter initAdapter() {
        // Returns the existing adapter when there is one, so later calls, such as the item click
        // below, get the same instance rather than a fresh empty adapter.
        return mAdapter == null ? new CrystalTaskAdapter() : mAdapter;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        title.setText("试玩");
        rightText.setText("我的试玩");
        recyclerView.setBackgroundColor(getResources().getColor(R.color.f2));
        refresh.setColorSchemeResources(R.color.status_color);
        //事件
        mAdapter.setOnLoadMoreListener(() -> {
            // The page number advances before the request. If that request fails it is stepped
            // back, so the next load-more asks for the same page again.
            pageIndex++;
            getData();
        }, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //点击item
            TaskDetailActivity.enterTaskDetail(getContext(), initAdapter().getItem(position).getTaskId() + "");
        });
        refresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
    }

    @Override
    protected void requestData() {
        // The loading view stands in for the list until the first page's reply replaces it with
        // data, the empty view or the error view.
        mAdapter.setEmptyView(loadingView);
        pageIndex = 1;
        getData();
    }


    private void getData() {
        // Snapshot of the page this request asks for, compared with the current pageIndex in both
        // callbacks. Example: page 3 is in flight, the user pulls to refresh and pageIndex becomes
        // 1, so the late page-3 reply is dropped. Two overlapping page-1 requests share the same
        // number, so both replies are applied.
        final int page = pageIndex;
        RetrofitCreateHelper.createApi().crystalTaskList(AppUtils.getUserId(), AppUtils.getUserKey(), 2, pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<CrystalTaskBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<CrystalTaskBean> data, boolean isSuccess) throws Exception {
                        if (page != pageIndex) return;
                        refresh.setRefreshing(false);
                        if (isSuccess) {
                            // A success with no list leaves the adapter as it was and only stops
                            // the refresh spinner.
                            if (data.getObjData() != null) {
                                if (pageIndex == 1) {//第一页
                                    if (data.getObjData().isEmpty()) {
                                        mAdapter.setNewData(data.getObjData());
                                        mAdapter.setEmptyView(emptyView);
                                    } else {
                                        // A full page of 20 keeps load-more on. Anything shorter,
                                        // say 7 items, means there are no more pages, so
                                        // loadMoreEnd follows right after the data is set.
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
                                    // A later page is appended. A page of exactly 20 leaves
                                    // load-more on even if the server has nothing more, and the
                                    // next, empty reply then ends it.
                                    mAdapter.addData(data.getObjData());
                                    mAdapter.loadMoreComplete();
                                    if (data.getObjData().size() < 20) {
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else {
                            // A non-success reply shows the empty view on the first page; on
                            // later pages the load-more footer reports the failure.
                            if (pageIndex == 1) {
                                mAdapter.setEmptyView(emptyView);
                            } else {
                                pageIndex--;
                                mAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errotCode) throws Exception {
                        if (page != pageIndex) return;
                        refresh.setRefreshing(false);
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
        return R.layout.fragment_common_refresh_tab;
    }


    @OnClick({R.id.right_text})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.right_text) {
            // Opens the user's own task screen from the title bar's right-hand text. The binding
            // class attaches the listener that calls this.
            IntentActivity.intent(getActivity(), MyTaskActivity.class, false);
        }
    }
}
