/*
 * Lists crystal tasks page by page, with pull-to-refresh and load-more fed by the crystalTaskList
 * API. A page with fewer than 20 items is treated as the last one. mPageIndex is the shared page
 * counter: refresh resets it to 1, load-more increments it, responses for any other page are
 * discarded, and a failed later page steps it back. Tapping a row opens its task detail, and the
 * right toolbar text opens MyTaskActivity.
 */
package com.tormelix.star.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.CrystalTaskAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.CrystalTaskBean;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 水晶任务列表页
 */
public class CrystalTaskActivity extends ToolBarActivity {

	@BindView(R.id.tv_right)
	TextView mTvRight;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.refresh)
	SwipeRefreshLayout mRefresh;
	/**
	 * Current page, 1-based, and the page the next response must match.
	 */
	private int mPageIndex = 1;
	private CrystalTaskAdapter mAdapter;

	@Override
	protected int setLayout() {
		return R.layout.activity_crystal_task;
	}

	@Override
	protected void initData() {
		super.initData();
		// Shows the loading state until the first response switches it to success, empty or
		// no-connection.
		OnRequestLoading();
		mTvRight.setText("我的试玩");

		mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end, R.color.status_start, R.color.status_end);

		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(RecyclerView.VERTICAL);
		mRecyclerView.setLayoutManager(manager);
		mAdapter = new CrystalTaskAdapter();
		mRecyclerView.setAdapter(mAdapter);

		mRefresh.setOnRefreshListener(() -> {
			mPageIndex = 1;
			getData(mPageIndex);
		});

		mAdapter.setOnItemClickListener((adapter, view, position) ->
				TaskDetailActivity.enterTaskDetail(this, mAdapter.getItem(position).getTaskId() + "")
		);

		// 每页 20 条，不足一页时不再加载
		mAdapter.setOnLoadMoreListener(() -> {
			// This checks the total list size. For example, 15 rows end paging, while 20 rows
			// request page 2; a short later page is ended by getData instead.
			if (mAdapter.getData().isEmpty() || mAdapter.getData().size() < 20) {
				mAdapter.loadMoreEnd(true);
			} else {
				mPageIndex++;
				getData(mPageIndex);
			}
		}, mRecyclerView);
		getData(mPageIndex);
	}

	@Override
	public String setupToolBarTitle() {
		return "试玩";
	}

	/**
	 * 获取数据
	 *
	 * @param pageIndex 页码
	 */
	private void getData(int pageIndex) {
		RetrofitCreateHelper.createApi().crystalTaskList(AppUtils.getUserId(), AppUtils.getUserKey(), 2, pageIndex)
				.compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<CrystalTaskBean>() {
			@Override
			protected void onSuccess(BaseEntity<CrystalTaskBean> baseEntity, boolean isResultSuccess) throws Exception {
				// A response for a page other than the current one is outdated and ignored.
				if (pageIndex != mPageIndex) {
					return;
				}
				mRefresh.setRefreshing(false);
				// A failed result, a null list and an empty list are all handled by the else
				// branch.
				if (isResultSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
					OnRequestSuccess();
					// Page 1 replaces the list and later pages append to it.
					if (pageIndex == 1) {
						mAdapter.setNewData(baseEntity.getObjData());
					} else {
						mAdapter.addData(baseEntity.getObjData());
					}
					mAdapter.loadMoreComplete();
					// For example, 12 items on this page are fewer than 20, so load-more is ended
					// after they are shown.
					if (baseEntity.getObjData().size() < 20) {
						mAdapter.loadMoreEnd(true);
					}
				} else {
					// The empty view appears only when page 1 has nothing; an empty later page
					// just ends load-more and keeps the rows already shown.
					if (mPageIndex == 1) {
						OnNoData("暂无水晶任务");
					}
					mAdapter.loadMoreEnd(true);
				}
			}

			@Override
			protected void onFailure(Throwable throwable, int code) throws Exception {
				mRefresh.setRefreshing(false);
				// Step back so that a retry requests the same page again.
				if (pageIndex > 1 && pageIndex == mPageIndex) {
					// For example, if page 3 fails, mPageIndex goes back to 2, so the next
					// load-more increments it and asks for page 3 again.
					mPageIndex--;
				}
				mAdapter.loadMoreFail();
				// The no-connection state is shown whichever page failed.
				OnNoConnect();
			}
		});
	}

	@OnClick(R.id.tv_right)
	public void onViewClicked() {
		IntentActivity.intent(this, MyTaskActivity.class, false);
	}


	/**
	 * 友盟统计接入
	 */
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
