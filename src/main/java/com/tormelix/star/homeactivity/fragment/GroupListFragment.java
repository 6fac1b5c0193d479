/*
 * Shows a paged group list with a clickable header in a pull-to-refresh list, fetching up to 20
 * items per page. Every reload path (first request, pull, tab refresh, bus event) sets pageIndex
 * to 1 before calling getData. Load-more increments it instead. getData records the page it asked
 * for, so a reply for a page that is no longer current is dropped. pageIndex is the only paging
 * state. The bus subscription made in initUI is released in onDestroyView.
 */
package com.tormelix.star.homeactivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.activity.StarFieldOfficialActivity;
import com.tormelix.star.activity.TeamDetailActivity;
import com.tormelix.star.adapter.JoinSocietyAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.fragment.HomeRefreshFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GroupListBean;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.rxbus.Subscribe;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class GroupListFragment extends HomeRefreshFragment<JoinSocietyAdapter> {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Page currently wanted, where 1 is the first page; a failed later page steps it back by one
     * so a retry asks for the same page.
     */
    private int pageIndex;

    @Override
    protected JoinSocietyAdapter initAdapter() {
        // Returns the existing adapter once it exists, so later calls, including the one in the
        // item click handler, read the same list the view shows.
        if (mAdapter == null) {
            return new JoinSocietyAdapter();
        } else {
            return mAdapter;
        }
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so bus events reach this fragment
        // only while its view exists.
        RxBus.get().register(this);
        refresh.setColorSchemeResources(R.color.status_color);
        // Load-more advances the page before fetching; a failed page steps it back, so getData
        // asks for the page after the last one loaded.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, recyclerView);

        // Opens the detail screen for the group id of the tapped item.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            TeamDetailActivity.openGroupDetail(getContext(),
                    initAdapter().getItem(position).getGroupId());
        });
        //设置刷新
        refresh.setOnRefreshListener(() -> {
            // A pull always restarts from the first page, so any pages appended by load-more are
            // replaced.
            pageIndex = 1;
            getData();
        });

    }

    @Override
    protected void requestData() {
        // The loading view stands in until the first reply arrives.
        mAdapter.setEmptyView(loadingView);
        pageIndex = 1;
        getData();
    }

    @Override
    public void refreshData() {
        // Skipped while a refresh is already showing, so repeated tab reselects do not stack
        // requests; the spinner change is posted to the view's message queue.
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.post(() -> {
                refresh.setRefreshing(true);
            });
            pageIndex = 1;
            getData();
        }
    }

    /**
     * Reloads from the first page whenever the bus delivers an event with code 177.
     */
    @Subscribe(code = 177)
    public void rxBusEvent() {// 处理接收到的事件
        pageIndex = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unRegister(this);
    }

    /**
     * 获取群组列表
     */
    private void getData() {
        // Snapshot compared with pageIndex on return. Example: load-more moves pageIndex to 3,
        // then a pull resets it to 1; when page 3's reply arrives, 3 != 1 and it is ignored.
        final int page = pageIndex;
        RetrofitCreateHelper.createApi().groupList(AppUtils.getUserId(), AppUtils.getUserKey(), page)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GroupListBean>() {

                    @Override
                    protected void onSuccess(BaseEntity<GroupListBean> data, boolean res) throws Exception {
                        if (page != pageIndex) {
                            return;
                        }
                        refresh.post(() -> {
                            refresh.setRefreshing(false);
                        });
                        // The header is added on the first current reply, whether it succeeded or
                        // not; the count check keeps it from being added twice.
                        if (mAdapter.getHeaderLayoutCount() == 0) {
                            mAdapter.addHeaderView(initGroupHeader());
                        }
                        // When res is false or the payload is null, the list is left as it was and
                        // the spinner stops; a later page also marks load-more as failed.
                        if (res && data.getObjData() != null) {
                            // Page 1 replaces the list and later pages append to it.
                            if (pageIndex == 1) {
                                if (data.getObjData().isEmpty()) {
                                    mAdapter.setNewData(data.getObjData());
                                    mAdapter.loadMoreComplete();
                                    // An empty first page sets the empty view to null rather than
                                    // leaving the loading view in place.
                                    mAdapter.setEmptyView(null);
                                } else {
                                    // A full page of 20 keeps load-more open. A shorter page, say
                                    // 13 items, means there is no next page, so loadMoreEnd(true)
                                    // stops further requests.
                                    if (data.getObjData().size() == 20) {//满一页
                                        mAdapter.setNewData(data.getObjData());
                                        mAdapter.loadMoreComplete();
                                    } else {
                                        mAdapter.setNewData(data.getObjData());
                                        mAdapter.loadMoreComplete();
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            } else {
                                mAdapter.addData(data.getObjData());
                                mAdapter.loadMoreComplete();
                                // Same rule for later pages: fewer than 20 items ends paging, and
                                // exactly 20 lets the next scroll ask for pageIndex + 1.
                                if (data.getObjData().size() < 20)
                                    mAdapter.loadMoreEnd(true);
                            }
                        } else if (pageIndex != 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        if (page != pageIndex) {
                            return;
                        }
                        refresh.setRefreshing(false);
                        // Only a later page rolls back. The footer then shows failure, and the
                        // next load-more asks for the same page again.
                        if (pageIndex != 1) {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }

                    }
                });

    }

    private View initGroupHeader() {
        // Inflated with no parent and handed to addHeaderView by the caller; a tap on it opens the
        // official field screen.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_group_list_view, null, false);
        header.setOnClickListener(view -> {
            IntentActivity.intent(getActivity(), StarFieldOfficialActivity.class, false);
        });
        return header;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh;
    }

    @Override
    public void onPause() {
        // The page-end and page-start analytics calls bracket the time this fragment is resumed,
        // with TAG as the page name.
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }

}
