/*
 * Shows a two-column staggered feed of articles fetched page by page from findArticleList, with
 * pull-to-refresh, load-more and a tap handler that opens a screen chosen by each item's article
 * type. pageIndex is the shared page cursor. The refresh listener, the RxBus handler, refreshData
 * and loadData reset it to 1, load-more raises it, and getData reads it both to build the request
 * and, in the callbacks, to pick between replacing and appending. initUI registers for bus events,
 * wires every listener and then calls loadData, so the first page is requested as soon as the
 * views are set up.
 */
package com.tormelix.star.homeactivity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.activity.AgentWebActivity;
import com.tormelix.star.activity.PKActivity;
import com.tormelix.star.activity.PostDetailActivityNew;
import com.tormelix.star.activity.TopicActivity;
import com.tormelix.star.activity.VideoAdActivity;
import com.tormelix.star.activity.VideoListActivity;
import com.tormelix.star.activity.VideoPostListActivity;
import com.tormelix.star.activity.VoteActivity;
import com.tormelix.star.adapter.FindAdapter;
import com.tormelix.star.base.fragment.HomeRefreshFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.rxbus.Subscribe;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.NetworkConnectionUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FindFragment extends HomeRefreshFragment<FindAdapter> {
    /**
     * 1-based number of the page last requested; 1 makes the next matching response replace the
     * whole list.
     */
    private int pageIndex;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.survey)
    FloatingActionButton survey;

    /**
     * Creates the adapter only once and then returns the same instance, so loadData's
     * initAdapter() call reaches the adapter that initUI attached its listeners to.
     */
    @Override
    protected FindAdapter initAdapter() {
        if (mAdapter == null) {
            mAdapter = new FindAdapter();
        }
        return mAdapter;
    }

    @Override
    protected void requestData() {

    }

    /**
     * Runs only for RxBus events with code 177, and only after initUI has registered this
     * fragment; it shows the spinner and reloads from page 1.
     */
    @Subscribe(
            code = 177
    )
    public void rxBusEvent() {
        // Posting queues the spinner change on the view's message queue instead of applying it in
        // the middle of the current call.
        refresh.post(() -> {
            refresh.setRefreshing(true);
        });
        pageIndex = 1;
        getData();
    }


    @Override
    public void initUI(View v, Bundle savedInstanceState) {
        super.initUI(v, savedInstanceState);
        // Registration is what lets rxBusEvent receive events, so it has to happen before any such
        // event is sent.
        RxBus.get().register(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        refresh.setColorSchemeResources(R.color.status_color);
        // Offline, pageIndex is left unchanged and load-more is marked failed, so the next attempt
        // asks for the same page; for example, it stays at 3 instead of moving to 4.
        mAdapter.setOnLoadMoreListener(() -> {
            if (NetworkConnectionUtils.isNetworkConnected(getActivity())) {
                pageIndex = pageIndex + 1;
                getData();
            } else {
                ToastUtils.showToast("请检查网络连接");
                mAdapter.loadMoreFail();
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Types 1, 2, 8, 9 and 10 each open one screen, and 3 to 7 branch on content type; any
            // other article type does nothing. The article id is passed as a string built by
            // concatenation with "".
            switch (mAdapter.getItem(position).getArticleType()) {
                case 1://pk
                    PKActivity.joinPK(getActivity(), "" + mAdapter.getItem(position).getArticleId());
                    break;
                case 2://投票
                    VoteActivity.joinVote(getActivity(), mAdapter.getItem(position).getArticleId() + "");
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // For types 3 to 7, content type 1 opens VideoPostListActivity. Content type 2
                    // opens VideoListActivity only when the "lookType" preference is true (it
                    // defaults to false) and otherwise opens VideoPostListActivity. Any other
                    // value opens PostDetailActivityNew.
                    if (mAdapter.getItem(position).getContentType() == 1){
                        VideoPostListActivity.openVideoList(getActivity(), mAdapter.getItem(position).getContentType(), mAdapter.getItem(position).getArticleId() + "", false);
                        LogUtil.e(mAdapter.getItem(position).getContentType() + "");
                    }else if (mAdapter.getItem(position).getContentType() == 2){
                        if(SpUtils.getBoolean(getContext(),"lookType",false)){
                            VideoListActivity.openVideoList(getActivity(), mAdapter.getItem(position).getArticleId() + "", false);
                        }else {
                            VideoPostListActivity.openVideoList(getActivity(), mAdapter.getItem(position).getContentType(), mAdapter.getItem(position).getArticleId() + "", false);
                        }

                    }else {
                        //其他
                        PostDetailActivityNew.openPostDetail(getActivity(), mAdapter.getItem(position).getArticleId() + "");
                    }
                    break;
                case 8:
                    VideoAdActivity.openVideoAd(getActivity(),mAdapter.getItem(position).getArticleId() + "");
                    break;
                case 9:
                    // Passes the item's user name, true, the content type as a string and the
                    // article id, in that order.
                    AgentWebActivity.openAgentWeb(getContext(),mAdapter.getItem(position).getUserName(),true,
                            mAdapter.getItem(position).getContentType()+"",mAdapter.getItem(position).getArticleId() + "");
                    break;
                case 10:
                    TopicActivity.openTopic(getActivity(),mAdapter.getItem(position).getArticleId() + "");
                    break;
            }
        });

        // A swipe starts from page 1; the callbacks in getData turn the spinner off again.
        refresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
        // Retrying through loadData shows loadingView again before page 1 is requested.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        loadData();
    }

    /**
     * Resets to page 1 and sets loadingView as the empty view, so it shows while the list has no
     * items; the response then swaps in data, emptyView or errorView.
     */
    private void loadData() {
        pageIndex = 1;
        initAdapter().setEmptyView(loadingView);
        getData();
    }

    /**
     * The callbacks ignore a response whose page no longer matches pageIndex. Otherwise pageIndex
     * decides whether the data replaces the list or is appended.
     */
    private void getData() {
        // Captured at send time so the callbacks can compare it against pageIndex when they run
        // later. Example: page 2 is in flight and a pull-to-refresh sets pageIndex to 1; the page
        // 2 reply then finds 2 != 1 and returns without touching the list.
        final int requestPage = pageIndex;
        RetrofitCreateHelper.createApi().findArticleList(AppUtils.getUserId(), AppUtils.getUserKey(), 2, pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<FindModel>() {

                    @Override
                    protected void onSuccess(BaseEntity<FindModel> baseModel, boolean isSuccess) throws Exception {
                        if (requestPage != pageIndex) return;
                        // Reached for every response that matches the current page, successful or
                        // not, so the spinner never stays on after one.
                        refresh.post(() -> {
                            refresh.setRefreshing(false);
                        });
                        if (isSuccess) {
                            // A successful reply with null data leaves both the list and the
                            // load-more state unchanged.
                            if (baseModel.getObjData() != null) {
                                //获取首页的数据
                                if (pageIndex == 1) {
                                    // Page 1 replaces everything. An empty result then shows
                                    // emptyView; otherwise load-more is marked complete so
                                    // scrolling can ask for page 2.
                                    mAdapter.setNewData(baseModel.getObjData());
                                    if (baseModel.getObjData().isEmpty()) {
                                        mAdapter.setEmptyView(emptyView);
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // Later pages append. An empty page adds nothing and calls
                                    // loadMoreEnd(true) after loadMoreComplete; for example, an
                                    // empty page 4 stops further load-more requests.
                                    mAdapter.addData(baseModel.getObjData());
                                    mAdapter.loadMoreComplete();
                                    if (baseModel.getObjData().isEmpty()) {
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else {
                            // On any page, a reply not marked successful shows emptyView and ends
                            // load-more. Unlike onFailure, it does not step pageIndex back.
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, int code) throws Exception {
                        if (requestPage != pageIndex) return;
                        refresh.post(() -> {
                            refresh.setRefreshing(false);
                        });
                        // A failed first page clears the list and shows errorView, whose click
                        // runs loadData(). A failed later page steps pageIndex back and marks
                        // load-more as failed, so the retry asks for the same page.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(errorView);
                        } else {
                            pageIndex = pageIndex - 1;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void refreshData() {
        // refresh is null until the views have been bound, so an early call does nothing.
        if (refresh != null) {
            // Skipped while a refresh is already showing, so a second trigger does not send a
            // duplicate page 1 request; a new request also scrolls the list back to the top.
            if (!refresh.isRefreshing()) {
                refresh.post(() -> {
                    refresh.setRefreshing(true);
                });
                recyclerView.scrollToPosition(0);
                pageIndex = 1;
                getData();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }
}
