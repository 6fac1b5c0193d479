/*
 * Shows a vertically scrolling list of posts, loaded page by page, with pull-to-refresh, load-more
 * paging and a like toggle on each item. requestData puts up the loading view and calls getData,
 * which requests page mPageIndex. Refresh resets the index to 1 before that call, and load-more
 * raises it by one. Page 1 results replace the adapter data, later pages are appended, and any
 * page shorter than 20 entries ends paging. The like button sends an add or a delete request,
 * chosen by the item's current like state, and changes the item only after the server reports
 * success.
 */
package com.tormelix.star.gameinformation.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormelix.star.R;
import com.tormelix.star.activity.PostDetailActivity;
import com.tormelix.star.adapter.PostListAdapter;
import com.tormelix.star.base.fragment.BaseRecycleFragment;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.PostListBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述   : 话题/帖子列表
 */
public class PostListFragment extends BaseRecycleFragment {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    PostListAdapter mAdapter;

    /**
     * Page number sent to pageList. It starts at 1, is reset to 1 on refresh and is incremented
     * before each load-more request. A failed load-more steps it back, so it again names the last
     * page that loaded.
     */
    private int mPageIndex = 1;

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.status_start, R.color.status_end);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new PostListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        //去掉item变化动画
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        // Child clicks are split by view id: the praise count toggles the like, and the game
        // header opens that game's detail page.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.tv_praise_count:  //点赞按钮
                    PostListBean item = mAdapter.getItem(position);
                    // The count is read before the request, and the callback writes this value
                    // plus or minus one; for example, liking a post at 7 likes shows 8 once the
                    // server confirms.
                    int likeCount = item.getLikeCount();
                    // The current like flag picks the direction: a liked item sends delPageLike,
                    // and an unliked one sends addPageLike.
                    if (item.isIsLike()) {
                        //取消点赞
                        RetrofitCreateHelper.createApi().delPageLike(AppUtils.getUserId(), AppUtils.getUserKey(), item.getId())
                                .compose(RxHelper.rxSchedulerHelper())
                                .subscribe(new BaseObserver<Object>() {
                                    @Override
                                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                                        // Local state changes only when the server confirms.
                                        // Otherwise the row stays as it was, and a network failure
                                        // only shows a toast.
                                        if (isSuccess) {
                                            item.setLikeCount(likeCount - 1);
                                            item.setIsLike(false);
                                            // Only this row is redrawn. Because the change
                                            // duration was set to 0 above, the new count appears
                                            // without a cross-fade.
                                            mAdapter.notifyItemChanged(position);
                                        }
                                    }

                                    @Override
                                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                                        ToastUtils.showToast("网络开小差了");
                                    }
                                });

                    } else {
                        //点赞
                        RetrofitCreateHelper.createApi().addPageLike(AppUtils.getUserId(), AppUtils.getUserKey(), item.getId())
                                .compose(RxHelper.rxSchedulerHelper())
                                .subscribe(new BaseObserver<Object>() {
                                    @Override
                                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                                        if (isSuccess) {
                                            item.setLikeCount(likeCount + 1);
                                            item.setIsLike(true);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                    }

                                    @Override
                                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                                        ToastUtils.showToast("网络开小差了");
                                    }
                                });
                    }
                    break;
                case R.id.ll_game_info: //点击顶部的游戏布局
                    // Appending the game id to an empty string turns it into the String argument
                    // that openGameDetail takes.
                    GameDetailActivity.openGameDetail(getContext(), mAdapter.getItem(position).getGameId() + "");
                    break;
            }
        });

        //点击item跳转到详情
        mAdapter.setOnItemClickListener((adapter, view1, position) -> PostDetailActivity.openPost(getContext(), ((PostListBean) adapter.getItem(position)).getId()));

        // If the adapter holds fewer than 20 items, the first page already had everything, so
        // paging is marked finished instead of asking the server again. With 20 or more items, the
        // next page is requested.
        mAdapter.setOnLoadMoreListener(() -> {
            if (mAdapter.getData().isEmpty() || mAdapter.getData().size() < 20) {
                mAdapter.loadMoreEnd(true);
            } else {
                mPageIndex++;
                getData();
            }
        }, mRecyclerView);

        // A refresh restarts from page 1, so the response replaces the list instead of being
        // appended.
        refreshLayout.setOnRefreshListener(() -> {
            mPageIndex = 1;
            getData();
        });
    }

    @Override
    protected void requestData() {
        // The loading view stays as the empty view until getData replaces it with data, the empty
        // view or the error view.
        mAdapter.setEmptyView(loadingView);
        getData();
    }

    private void getData() {
        RetrofitCreateHelper.createApi().pageList(AppUtils.getUserId(), AppUtils.getUserKey(), mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PostListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PostListBean> t, boolean isSuccess) throws Exception {
                        // The refresh indicator is cleared on this path and in onFailure, so a
                        // pull-to-refresh stops spinning whichever way the request ends.
                        refreshLayout.setRefreshing(false);
                        if (isSuccess) {
                            // A successful response with a null payload leaves the adapter and its
                            // views exactly as they are.
                            if (t.getObjData() != null) {
                                if (mPageIndex == 1) {
                                    if (t.getObjData().isEmpty()) {
                                        mAdapter.setEmptyView(emptyView);
                                    } else {
                                        // 20 is the page size. A full page leaves paging open, and
                                        // anything shorter ends it; for example, 13 posts are
                                        // shown and load-more stops at once.
                                        if (t.getObjData().size() == 20) {
                                            mAdapter.setNewData(t.getObjData());
                                            mAdapter.loadMoreComplete();
                                        } else {
                                            mAdapter.setNewData(t.getObjData());
                                            mAdapter.loadMoreComplete();
                                            mAdapter.loadMoreEnd(true);
                                        }
                                    }
                                } else {
                                    // Later pages are appended. A short page, such as 5 items, is
                                    // still added before paging is ended.
                                    mAdapter.addData(t.getObjData());
                                    mAdapter.loadMoreComplete();
                                    if (t.getObjData().size() < 20) {
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else if (mPageIndex == 1) {
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            // A later page with a false success flag rolls the index back, so the
                            // next load-more asks for the same page again.
                            mPageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        refreshLayout.setRefreshing(false);
                        // Network errors on page 1 show the error view rather than the empty view
                        // that a false success flag gets.
                        if (mPageIndex == 1) {
                            mAdapter.setEmptyView(errorView);
                        } else {
                            mPageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        // Analytics page tracking under TAG: the page ends here and starts again in onResume.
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
        return R.layout.fragment_common_refresh;
    }
}
