/*
 * Shows a two-column feed of articles posted by users the current user follows, fetched one page
 * at a time. The first load, pull-to-refresh, refreshData and load-more all set or advance
 * pageIndex and then call getData. getData's observer replaces the list for page 1 and appends for
 * later pages. A failed later page rolls pageIndex back so the next load-more asks for the same
 * page again. Tapping an item opens a different activity depending on its article type and content
 * type.
 */
package com.tormelix.star.homeactivity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.activity.AgentWebActivity;
import com.tormelix.star.activity.PKActivity;
import com.tormelix.star.activity.PostDetailActivityNew;
import com.tormelix.star.activity.TopicActivity;
import com.tormelix.star.activity.VideoListActivity;
import com.tormelix.star.activity.VideoPostListActivity;
import com.tormelix.star.activity.VoteActivity;
import com.tormelix.star.adapter.FindAdapter;
import com.tormelix.star.base.fragment.HomeRefreshFragment;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.NetworkConnectionUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;

public class UserFollowPostFragment extends HomeRefreshFragment<FindAdapter> {

    /**
     * Page currently requested: 1 means the list is replaced, and higher values mean results are
     * appended.
     */
    private int pageIndex;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;


    @Override
    protected FindAdapter initAdapter() {
        // Reuses the adapter once created, so later calls such as the one in requestData return
        // the same instance.
        if (null == mAdapter) {
            mAdapter = new FindAdapter();
        }
        return mAdapter;
    }


    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        refresh.setColorSchemeResources(R.color.status_color);


        // Load-more advances the page only when online; offline it marks the load failed without
        // touching pageIndex, so the next attempt requests the same page.
        mAdapter.setOnLoadMoreListener(() -> {
            if (NetworkConnectionUtils.isNetworkConnected(getActivity())) {
                pageIndex++;
                getData();
            } else {
                ToastUtils.showToast("请检查网络连接");
                mAdapter.loadMoreFail();
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Types 1, 2 and 10 open PK, vote and topic screens with the article id as a string, 3
            // to 7 depend on content type, 8 opens a game by game id, 9 opens a web page, and any
            // other type does nothing.
            switch (mAdapter.getItem(position).getArticleType()) {
                case 1:
                    PKActivity.joinPK(getActivity(), mAdapter.getItem(position).getArticleId() + "");
                    break;
                case 2:
                    VoteActivity.joinVote(getActivity(), mAdapter.getItem(position).getArticleId() + "");
                    break;
                case 10:
                    TopicActivity.openTopic(getActivity(), mAdapter.getItem(position).getArticleId() + "");
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // Content type 1 opens the video post list, type 2 picks between the two video
                    // screens by the saved "lookType" flag (false when unset), and anything else
                    // opens the post detail.
                    if (mAdapter.getItem(position).getContentType() == 1) {
                        VideoPostListActivity.openVideoList(getActivity(), mAdapter.getItem(position).getContentType(), mAdapter.getItem(position).getArticleId() + "", false);
                        LogUtil.e(mAdapter.getItem(position).getContentType() + "");
                    } else if (mAdapter.getItem(position).getContentType() == 2) {
                        if (SpUtils.getBoolean(getContext(), "lookType", false)) {
                            VideoListActivity.openVideoList(getActivity(), mAdapter.getItem(position).getArticleId() + "", false);
                        } else {
                            VideoPostListActivity.openVideoList(getActivity(), mAdapter.getItem(position).getContentType(), mAdapter.getItem(position).getArticleId() + "", false);
                        }
                    } else {
                        PostDetailActivityNew.openPostDetail(getActivity(), mAdapter.getItem(position).getArticleId() + "");
                    }
                    break;
                case 8:
                    GameDetailActivity.openGameDetail(getContext(), mAdapter.getItem(position).getGameId() + "");
                    break;
                case 9:
                    AgentWebActivity.openAgentWeb(getContext(), mAdapter.getItem(position).getUserName(), true, mAdapter.getItem(position).getContentType() + "", mAdapter.getItem(position).getArticleId() + "");
                    break;
            }
        });
        // Pull-to-refresh restarts at page 1; the spinner is turned off in getData's callbacks.
        refresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
    }


    @Override
    protected void requestData() {
        pageIndex = 1;
        // loadingView stays as the empty view until the response swaps in data, emptyView or
        // errorView.
        initAdapter().setEmptyView(loadingView);
        getData();
    }

    private void getData() {
        // Sends user id, user key and the current pageIndex, and the observer below handles the
        // result.
        RetrofitCreateHelper.createApi().UserArticleByFocusUser(AppUtils.getUserId(), AppUtils.getUserKey(), pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<FindModel>() {
                    @Override
                    protected void onSuccess(BaseEntity<FindModel> t, boolean isSuccess) throws Exception {
                        // Reads the bound field into a local and null-checks it, so the posted
                        // lambda acts on the same reference even if unbind clears the field.
                        SwipeRefreshLayout refreshLayout = refresh;
                        if (null != refreshLayout) {
                            refreshLayout.post(() -> refreshLayout.setRefreshing(false));
                        }
                        // Only a successful response with items fills the list: page 1 replaces
                        // the data, and later pages are appended.
                        if (isSuccess && !t.getObjData().isEmpty()) {
                            if (pageIndex == 1) {
                                mAdapter.setNewData(t.getObjData());
                                if (t.getObjData().isEmpty()) {
                                    mAdapter.setEmptyView(emptyView);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                mAdapter.addData(t.getObjData());
                                mAdapter.loadMoreComplete();
                                if (t.getObjData().isEmpty()) {
                                    mAdapter.loadMoreEnd(true);
                                }
                            }
                        } else {
                            // A failed flag or an empty page sets the hint on emptyView and ends
                            // load-more, so scrolling stops requesting further pages.
                            TextView viewById = (TextView) emptyView.findViewById(com.tormelix.star.R.id.hint);
                            if (null != viewById) {
                                viewById.setText("你关注的用户未发布任何帖子哦！");
                            }
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        refresh.post(() -> refresh.setRefreshing(false));
                        // A first-page failure clears the list and shows errorView; a later page
                        // steps back, for example from 3 to 2, so the next load-more increments to
                        // 3 and retries it.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(errorView);
                        } else {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void refreshData() {
        // Returns early if the view is unbound or a refresh is already running, which avoids
        // overlapping page-1 requests.
        if (null == refresh || refresh.isRefreshing()) {
            return;
        }
        refresh.post(() -> refresh.setRefreshing(true));
        recyclerView.scrollToPosition(0);
        pageIndex = 1;
        getData();
    }


    @Override
    public int getLayoutId() {
        // The layout must contain a SwipeRefreshLayout with id refresh, because the binding
        // requires it.
        return R.layout.fragment_find;
    }
}
