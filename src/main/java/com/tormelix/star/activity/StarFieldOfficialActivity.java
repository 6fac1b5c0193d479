/*
 * Shows a paged two-column staggered feed of official posts, and tapping a post opens a screen
 * chosen by its type. initData sets up the layout, load-more and click handling. requestData first
 * shows a loading view and refreshData resets to page one; both then call getData. mPageIndex is
 * shared state: load-more raises it before the request, and a failed later page lowers it again so
 * the next attempt asks for the same page.
 */
package com.tormelix.star.activity;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tormelix.star.R;
import com.tormelix.star.adapter.FindAdapter;
import com.tormelix.star.base.baseactivity.BaseRecyclerActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class StarFieldOfficialActivity extends BaseRecyclerActivity<FindAdapter> {

	/**
	 * One-based number of the page the next request asks for; refreshData sets it back to 1.
	 */
	private int mPageIndex = 1;

	@Override
	protected void initData() {
		super.initData();
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setBackgroundColor(getResources().getColor(R.color.f2));
		// The page is raised before getData runs, so the request asks for the next page; getData
		// lowers it again if that page fails.
		mAdapter.setOnLoadMoreListener(() -> {
			mPageIndex++;
			getData();
		},recyclerView);

		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			// Routing by article type: 1 opens a PK post, 2 a vote, 3 through 7 the post detail,
			// and 10 a topic; any other type does nothing.
			switch (mAdapter.getItem(position).getArticleType()){
				case 1:
					// pk帖子
					PKActivity.joinPK(StarFieldOfficialActivity.this,
							""+ mAdapter.getItem(position).getArticleId());
					break;
				case 2:
					// 投票
					VoteActivity.joinVote(StarFieldOfficialActivity.this,
							""+ mAdapter.getItem(position).getArticleId());
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					PostDetailActivityNew.openPostDetail(this,
							""+ mAdapter.getItem(position).getArticleId());
					break;
				case 10:
					// 跳转到话题界面
					TopicActivity.openTopic(StarFieldOfficialActivity.this,
							""+ mAdapter.getItem(position).getArticleId());
					break;
				default:
					break;
			}
		});
		refreshLayout.setColorSchemeResources(R.color.status_start, R.color.status_end);
		setTitle("星球官方");
	}

	@Override
	protected FindAdapter initAdapter() {
		if (mAdapter == null){
			mAdapter = new FindAdapter();
		}
		return mAdapter;
	}

	@Override
	protected void refreshData() {
		mPageIndex = 1;
		getData();
	}

	@Override
	protected void requestData() {
		mAdapter.setEmptyView(loadingView);
		getData();
	}

	private void getData(){
		RetrofitCreateHelper.createApi().teamPost(AppUtils.getUserId(),
				AppUtils.getUserKey(),0,-1,mPageIndex)
				.compose(RxHelper.rxSchedulerHelper())
				.subscribe(new BaseObserver<FindModel>() {
					@Override
					protected void onSuccess(BaseEntity<FindModel> entity, boolean isSuccess) throws Exception {
						refreshLayout.setRefreshing(false);
						if (isSuccess) {
							// Page one replaces the list. Fewer than 20 items, or none, means
							// there is no further page, so load-more is ended; for example, 12
							// items are shown and paging stops.
							if (mPageIndex ==1){
								mAdapter.setEmptyView(setEmptyViewMsg("暂无官方帖子"));
								mAdapter.setNewData(entity.getObjData());
								mAdapter.loadMoreComplete();
								if (entity.getObjData() == null || entity.getObjData().size()<20) {
									mAdapter.loadMoreEnd(true);
								}
							}else {
								if (entity.getObjData() != null) {
									mAdapter.addData(entity.getObjData());
								}
								mAdapter.loadMoreComplete();
								if (entity.getObjData() == null || entity.getObjData().size()<20) {
									mAdapter.loadMoreEnd(true);
								}
							}
						}else {
							mAdapter.setEmptyView(setEmptyViewMsg("暂无官方帖子"));
							// A rejected later page lowers the index so that page can be retried;
							// a rejected page one only shows the empty view.
							if (mPageIndex != 1) {
								mPageIndex--;
								mAdapter.loadMoreFail();
							}
						}
					}

					@Override
					protected void onFailure(Throwable e, int errorCode) throws Exception {
						refreshLayout.setRefreshing(false);
						// If page one fails, the error view is shown; a later page keeps the
						// loaded items and marks load-more as failed.
						if (mPageIndex ==1) {
							mAdapter.setEmptyView(errorView);
						}else {
							mPageIndex--;
							mAdapter.loadMoreFail();
						}
					}
				});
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

	@Override
	protected boolean setRefresh() {
		return true;
	}
}
