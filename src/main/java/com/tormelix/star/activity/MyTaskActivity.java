/*
 * Shows the user's accepted tasks in a pull-to-refresh list. An empty view appears when the list
 * has no items. initData sets up the list and the refresh and item-click listeners, then calls
 * getData once. Later pulls run getData again, so every load follows the same path. getData
 * fetches the list for the stored user id and key. Its observer then fills or clears the shared
 * adapter, shows or hides mLlEmpty, and stops the spinner. Tapping a row opens that row's task
 * detail.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.MyTaskAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MyTaskBean;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class MyTaskActivity extends ToolBarActivity {
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Created in initData and reused on every refresh, so each reply replaces the list rather than
     * appending to it.
     */
    private MyTaskAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_task;
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading state entered here is left in getData's callbacks, through OnRequestSuccess
        // on a reply or OnNoConnect on a failure.
        OnRequestLoading();
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);

        // The layout manager and adapter are attached before any data arrives, so setNewData in
        // getData always has a configured RecyclerView to draw into.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MyTaskAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // A pull calls the same getData as the first load, so both share one success and failure
        // handling.
        mRefresh.setOnRefreshListener(this::getData);
        // The clicked position indexes the adapter's current data. The task id is concatenated
        // with "" to pass it as a String, so an id of 42 becomes "42".
        mAdapter.setOnItemClickListener((adapter, view, position) -> TaskDetailActivity.enterTaskDetail(this, mAdapter.getItem(position).getTaskId() + ""));
        // First load. Without this call the list would stay empty until the user pulls to refresh.
        getData();
    }

    @Override
    public String setupToolBarTitle() {
        return "已接任务";
    }

    /**
     * Both callbacks stop the refresh spinner, so a pull never leaves it running. On an empty or
     * unsuccessful reply the adapter is cleared and the empty view is shown.
     */
    private void getData() {
        RetrofitCreateHelper.createApi()
                .myTaskList(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MyTaskBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyTaskBean> t, boolean isSuccess) throws Exception {
                        mRefresh.setRefreshing(false);
                        OnRequestSuccess();
                        // All three checks must pass to show rows. A failed reply, a null list and
                        // an empty list all take the else branch.
                        if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()) {
                            mLlEmpty.setVisibility(View.GONE);
                            mAdapter.setNewData(t.getObjData());
                            // Resets the adapter's load-more state after new data is set.
                            mAdapter.loadMoreComplete();
                        } else {
                            // Passing null clears any rows from an earlier load, so stale tasks
                            // are not shown beside the empty view.
                            mAdapter.setNewData(null);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorType) throws Exception {
                        // On failure the adapter is left untouched, so rows from a previous
                        // successful load stay visible.
                        OnNoConnect();
                        mRefresh.setRefreshing(false);
                    }
                });
    }


    /**
     * Closes the screen and then applies the slide transition through AnimUtil.
     */
    @OnClick(R.id.btn_receive)
    public void onViewClicked() {
        finish();
        AnimUtil.intentSlidIn(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to Umeng analytics; each onResume call here is matched by onPause
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
