/*
 * Lists one user's posts in a two-column staggered grid, loaded page by page from the server.
 * requestData starts at page 1 behind a loading view. Load-more raises pageIndex before each
 * further getData call, and getData's observer replaces or appends items, ends paging, or swaps in
 * the empty or error view. Taps on published items open a screen chosen by the item's content
 * type.
 */
package com.tormelix.star.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tormelix.star.R;
import com.tormelix.star.activity.PostDetailActivityNew;
import com.tormelix.star.activity.VideoListActivity;
import com.tormelix.star.activity.VideoPostListActivity;
import com.tormelix.star.adapter.UserPostAdapter;
import com.tormelix.star.base.fragment.BaseRecycleViewFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.SpUtils;

public class UserPostFragment extends BaseRecycleViewFragment<UserPostAdapter>
{
	/**
	 * Page last requested, counted from 1. It is shared by requestData, the load-more callback and
	 * the observer, which lowers it after a failed later page.
	 */
	private int pageIndex = 1;

	/**
	 * User whose posts are listed; -1 when the arguments lack "otherUserId".
	 */
	private int mOtherUserId;

	@Override
	protected UserPostAdapter initAdapter()
	{
		if (mAdapter == null)
		{
			return new UserPostAdapter();
		}
		return mAdapter;
	}

	@Override
	public void getBundle(Bundle bundle)
	{
		super.getBundle(bundle);
		mOtherUserId = bundle.getInt("otherUserId", -1);
	}

	@Override
	public void initUI(View contentView, Bundle savedInstanceState)
	{
		super.initUI(contentView, savedInstanceState);
		recyclerView.setBackgroundColor(getResources().getColor(R.color.f2));
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		mAdapter.setOnItemClickListener((adapter, view, position) ->
		{
			//草稿不允许点击
			if (mAdapter.getItem(position).getPublishType() == 0)
				return;
			// Type 1 opens the video post list. Type 2 opens the video list when the saved
			// "lookType" flag is true, and otherwise the video post list. Every other type opens
			// the post detail screen.
			if (mAdapter.getItem(position).getContentType() == 1) {
				VideoPostListActivity.openVideoList(getActivity(),mAdapter.getItem(position).getContentType(),""+mAdapter.getItem(position).getArticleId(),false);
				LogUtil.e(mAdapter.getItem(position).getContentType() + "");
			}
			else if (mAdapter.getItem(position).getContentType() == 2) {
				if (SpUtils.getBoolean(getContext(),"lookType",false)){
					VideoListActivity.openVideoList(getActivity(), mAdapter.getItem(position).getArticleId()+"",false);
				}else {
					VideoPostListActivity.openVideoList(getActivity(),mAdapter.getItem(position).getContentType(),""+mAdapter.getItem(position).getArticleId(),false);
				}
			}
			else {
				PostDetailActivityNew.openPostDetail(getActivity(), "" + mAdapter.getItem(position).getArticleId());
			}
			AppUtils.disabledView(view);
		});
		// Bound to recyclerView so that reaching the end advances the page and fetches it;
		// getData's result decides whether loading goes on.
		mAdapter.setOnLoadMoreListener(() ->
		{
			pageIndex++;
			getData();
		}, recyclerView);
	}

	@Override
	public void requestData()
	{
		// Shows the loading view until page 1 answers, then restarts paging from there.
		mAdapter.setEmptyView(loadingView);
		pageIndex = 1;
		getData();
	}

	private void getData()
	{
		RetrofitCreateHelper.createApi().userPostList(AppUtils.getUserId(), AppUtils.getUserKey(), mOtherUserId, pageIndex, 2)
		                    .compose(RxHelper.rxSchedulerHelper())
		                    .subscribe(new BaseObserver<FindModel>()
		                    {
			                    @Override
			                    protected void onSuccess(BaseEntity<FindModel> t, boolean isSuccess) throws Exception
			                    {
				                    // For a page that holds items, page 1 replaces the list and
				                    // later pages append to it. On page 1 any count other than 20
				                    // ends paging; on later pages any count under 20 does. For
				                    // example, 13 items hides the footer, while exactly 20 lets
				                    // the next scroll load another page.
				                    if (isSuccess && !t.getObjData().isEmpty())
				                    {
					                    if (pageIndex == 1)
					                    {
						                    mAdapter.setNewData(t.getObjData());
						                    mAdapter.loadMoreComplete();
						                    if (t.getObjData().size() != 20)
						                    {
							                    mAdapter.loadMoreEnd(true);
						                    }
					                    }
					                    else
					                    {
						                    mAdapter.addData(t.getObjData());
						                    mAdapter.loadMoreComplete();
						                    if (t.getObjData().size() < 20)
							                    mAdapter.loadMoreEnd(true);
					                    }
				                    }
				                    else
				                    {
					                    // For an empty or unsuccessful answer past page 1, this
					                    // just ends paging; on page 1 the empty view takes the
					                    // loading view's place.
					                    if (pageIndex != 1)
					                    {
						                    mAdapter.loadMoreComplete();
						                    mAdapter.loadMoreEnd(true);
					                    }
					                    else
					                    {
						                    mAdapter.setEmptyView(emptyView);
					                    }
				                    }
			                    }

			                    @Override
			                    protected void onFailure(Throwable t, int errorCode) throws Exception
			                    {
				                    // An error on page 1 shows the error view. A later page undoes
				                    // the increment and marks the footer as failed, so a retry
				                    // asks for the same page.
				                    if (pageIndex == 1)
				                    {
					                    mAdapter.setEmptyView(errorView);
				                    }
				                    else
				                    {
					                    pageIndex--;
					                    mAdapter.loadMoreFail();
				                    }
			                    }
		                    });
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_user_post;
	}
}
