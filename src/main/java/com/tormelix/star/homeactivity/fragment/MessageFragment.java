/*
 * Shows the home message tab as a pull-to-refresh list of message groups, each of which opens a
 * screen chosen by the item's type. The first page comes from getData, which replaces the
 * adapter's data. Scrolling to the end raises pageIndex and calls getData_, which appends a page
 * from a second endpoint. pageIndex is the paging state these paths share: pull-to-refresh,
 * refreshData and onResume reset it to 1, and a failed append steps it back. Any page that does
 * not hold exactly 20 items ends load-more.
 */
package com.tormelix.star.homeactivity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.activity.FansListActivity;
import com.tormelix.star.activity.MessageActivity;
import com.tormelix.star.activity.MyReceiveCommentActivity;
import com.tormelix.star.activity.MyReceiveLikeActivity;
import com.tormelix.star.activity.SearchMessageActivity;
import com.tormelix.star.activity.UserMessageActivity;
import com.tormelix.star.adapter.MessageListAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.fragment.HomeRefreshFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MessageBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * mAdapter, recyclerView and the loading, empty and error views are not declared here, so they
 * come from HomeRefreshFragment.
 */
public class MessageFragment extends HomeRefreshFragment<MessageListAdapter> implements View.OnClickListener {


    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search)
    CardView search;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    /**
     * 1-based page number sent by getData_. It is raised before each load-more request and lowered
     * again when that request fails, so the next scroll asks for the same page.
     */
    private int pageIndex = 1;

    @Override
    protected MessageListAdapter initAdapter() {
        // Creates an adapter only while mAdapter is still null. Later calls, such as the one in
        // requestData, get the existing instance and keep its items.
        if (mAdapter == null) {
            return new MessageListAdapter();
        }
        return mAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh_tab;
    }

    @Override
    public void initUI(View root, Bundle savedInstanceState) {
        super.initUI(root, savedInstanceState);
        DisplayUtils.setStatusBarH(getContext(), statusView);
        title.setText("消息");
        refresh.setColorSchemeResources(R.color.status_color);
        // Resetting to page 1 before getData makes the list be replaced rather than appended, and
        // a later load-more starts again from page 2.
        refresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final MessageBean bean = mAdapter.getItem(position);
            // For type 0 only the unread marker in the row's current view is hidden; the null
            // check covers a row with no view at that moment. Any other type with a nonzero count
            // has its count cleared and the row redrawn.
            if (bean.getType() == 0) {
                View unread_view = mAdapter.getViewByPosition(position, R.id.unread_view);
                if (unread_view != null) {
                    unread_view.setVisibility(View.GONE);
                }
            } else {
                if (bean.getCount() != 0) {
                    bean.setCount(0);
                    mAdapter.notifyItemChanged(position);
                }
            }

            // Type 10 opens UserMessageActivity with the group picture, team id and title. Types 3
            // and 4 first send a mark-all request and then open the received likes or comments
            // list, and type 5 opens the fans list. Any other type, for example 7, opens
            // MessageActivity with "7" and the team id as strings.
            if (bean.getType() == 10) {
                UserMessageActivity.openMessage(getActivity(), bean.getGroupPic(), bean.getGroupTeamId() + "", bean.getTitle());
            } else if (bean.getType() == 3) {
                ClickMyLike();
                IntentActivity.intent(getActivity(), MyReceiveLikeActivity.class, false);
            } else if (bean.getType() == 4) {
                ClickMyComment();
                IntentActivity.intent(getActivity(), MyReceiveCommentActivity.class, false);
            } else if (bean.getType() == 5) {
                IntentActivity.intent(getActivity(), FansListActivity.class, false);
            } else {
                MessageActivity.openMessage(getActivity(), bean.getType() + "", bean.getGroupTeamId() + "", bean.getGroupName());
            }
        });

        // The page number is raised before the request, so getData_ asks for the next page; its
        // failure paths undo the increment.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex += 1;
            getData_();
        }, recyclerView);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(this);
    }

    /**
     * @desc: 一键点赞 我的点赞消息
     */
    private void ClickMyLike() {
        // Sends the request without waiting for it. Both callbacks are empty, so the result and
        // any error are ignored, and the likes screen opens either way.
        RetrofitCreateHelper.createApi().ClickMyLike(AppUtils.getUserId(), AppUtils.getUserKey()).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onFailure(Throwable e, int code) throws Exception {

            }

            @Override
            protected void onSuccess(BaseEntity<Object> tBaseEntity, boolean isSuccess) throws Exception {

            }
        });
    }

    /**
     * @desc: 一键已读 我的评论消息
     */
    private void ClickMyComment() {
        // Sends the request without waiting for it. Both callbacks are empty, so the comments
        // screen opens whatever the request returns.
        RetrofitCreateHelper.createApi().ClickMyComment(AppUtils.getUserId(), AppUtils.getUserKey()).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onFailure(Throwable e, int code) throws Exception {

            }

            @Override
            protected void onSuccess(BaseEntity<Object> tBaseEntity, boolean isSuccess) throws Exception {

            }
        });
    }

    @Override
    protected void requestData() {
        // The loading view stands in as the empty view until getData replaces it with data, the
        // empty view or the error view.
        initAdapter().setEmptyView(loadingView);
        getData();
    }

    @Override
    public void refreshData() {
        try {
            // Does nothing while a refresh is already running, so a second call cannot start a
            // parallel reload. Posting setRefreshing lets the spinner start after the current
            // layout pass. Any exception is printed and swallowed.
            if (refresh != null && !refresh.isRefreshing()) {
                appBarLayout.setExpanded(true);
                refresh.post(() -> refresh.setRefreshing(true));
                recyclerView.scrollToPosition(0);
                pageIndex = 1;
                getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getData() {
        RetrofitCreateHelper.createApi().GroupMessageCount(AppUtils.getUserId(), AppUtils.getUserKey()).compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<MessageBean>() {
            @Override
            protected void onSuccess(BaseEntity<MessageBean> tBaseEntity, boolean isSuccess) throws Exception {
                // The spinner is stopped on every outcome, including a pull-to-refresh that
                // started this call.
                refresh.post(() -> refresh.setRefreshing(false));
                if (isSuccess) {
                    mAdapter.setNewData(tBaseEntity.getObjData());
                    mAdapter.loadMoreComplete();
                    // A full page of 20 leaves load-more enabled, so the next scroll requests page
                    // 2. A page of 12 marks the end and no further request is made.
                    if (tBaseEntity.getObjData().size() != 20) {
                        mAdapter.loadMoreEnd(true);
                    }
                } else {
                    // A response with the success flag unset shows the empty view instead of
                    // changing the list.
                    mAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                refresh.post(() -> refresh.setRefreshing(false));
                // A failed request shows the error view and leaves pageIndex unchanged, because it
                // is already 1 here.
                mAdapter.setEmptyView(errorView);
            }
        });

    }

    private void getData_() {
        RetrofitCreateHelper.createApi().UserMessageUserList(AppUtils.getUserId(), AppUtils.getUserKey(), pageIndex).
                compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<MessageBean>() {
            @Override
            protected void onSuccess(BaseEntity<MessageBean> tBaseEntity, boolean isSuccess) throws Exception {
                refresh.post(() -> refresh.setRefreshing(false));
                if (isSuccess) {
                    // Appends to the items already shown, unlike getData, which replaces them.
                    mAdapter.addData(tBaseEntity.getObjData());
                    mAdapter.loadMoreComplete();
                    if (tBaseEntity.getObjData().size() != 20) {
                        mAdapter.loadMoreEnd(true);
                    }
                } else {
                    mAdapter.setEmptyView(emptyView);
                    // Undoes the increment from the load-more listener. If a request for page 3
                    // fails, pageIndex goes back to 2 and the next scroll asks for page 3 again.
                    pageIndex -= 1;
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFailure(Throwable e, int code) throws Exception {
                refresh.post(() -> refresh.setRefreshing(false));
                // The error view is only shown when the list is empty. Lowering pageIndex and
                // calling loadMoreFail let the user retry the same page.
                mAdapter.setEmptyView(errorView);
                pageIndex -= 1;
                mAdapter.loadMoreFail();

            }
        });

    }

    @Override
    public void onPause() {
        // Ends the analytics page view that onResume started under the same TAG.
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
        // Each time the tab resumes it reloads from page 1, so counts changed in a screen opened
        // from this list are shown on return.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onClick(View v) {
        // The only click registered here is on the search card; any other id does nothing.
        switch (v.getId()) {
            case R.id.search:
                IntentActivity.intent(getActivity(), SearchMessageActivity.class, false);
                break;
            default:
                break;
        }
    }
}
