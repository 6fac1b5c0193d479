/*
 * Lists the signed-in user's prizes page by page and copies a prize's active code to the clipboard
 * when its tv_use view is tapped. Unlike the follow lists, there is no target user: the request
 * carries only the user's own id and key, a fixed 1 and mPageIndex. requestData, pull-to-refresh
 * and load-more set mPageIndex and call getData. The reply callbacks replace or append rows, treat
 * 20 as a full page, and lower mPageIndex again when a later page fails so that it is retried.
 */
package com.tormelix.star.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormelix.star.R;
import com.tormelix.star.adapter.MyGiftAdapter;
import com.tormelix.star.base.fragment.BaseRecycleFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MyPrizeBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class MyGiftFragment extends BaseRecycleFragment {

    /**
     * Page sent with each request, starting at 1; load-more raises it and a failed later page
     * lowers it back.
     */
    private int mPageIndex;
    /**
     * Created in initUI; requestData, the copy listener and getData read it, so initUI must run
     * first.
     */
    private MyGiftAdapter mAdapter;
    private SwipeRefreshLayout mRefresh;

    @Override
    protected void requestData() {
        // Starts over at page 1 and shows the loading view until the first reply arrives.
        mPageIndex = 1;

        mAdapter.setEmptyView(loadingView);

        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.f2));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);
        // Refresh refetches page 1 without the loading view, so the current rows stay until the
        // reply replaces them.
        mRefresh.setOnRefreshListener(() -> {
            mPageIndex = 1;
            getData();
        });

        mAdapter = new MyGiftAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Only tv_use is handled: it copies that row's active code to the clipboard.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.tv_use){
                copy(mAdapter.getItem(position).getActiveCode());
            }
        });
        mRefresh.setOnRefreshListener(() -> {
            mPageIndex = 1;
            getData();
        });
        // Raises mPageIndex first so getData asks for the next page, e.g. 1 becomes 2.
        mAdapter.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getData();
        }, mRecyclerView);
    }

    private void getData() {
        // The fixed 1 comes before the page number here, the reverse of the follow-list calls.
        RetrofitCreateHelper.createApi().myPrize(
                AppUtils.getUserId(),
                AppUtils.getUserKey(),
                1, mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MyPrizeBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyPrizeBean> baseResponse, boolean isSuccess) throws Exception {
                        // Stops the spinner before any branch, so it clears on the early return
                        // too.
                        mRefresh.setRefreshing(false);

                        // A failed or null reply shows the empty view on any page, marks a later
                        // page's load-more as failed, and returns without touching the list.
                        if (!isSuccess || baseResponse.getObjData() == null) {
                            mAdapter.setEmptyView(emptyView);
                            if (mPageIndex > 1) {
                                mPageIndex--;
                                mAdapter.loadMoreFail();
                            }
                            return;
                        }

                        // The first page replaces the list, and any count other than 20 ends
                        // load-more: 20 prizes keep it open, while 4 or 0 end it.
                        if (mPageIndex == 1) {
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.setNewData(baseResponse.getObjData());
                            mAdapter.loadMoreComplete();
                            if (baseResponse.getObjData().size() != 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // Later pages are appended, and only fewer than 20 prizes end paging,
                            // e.g. page 2 with 11 stops further load-more.
                            mAdapter.addData(baseResponse.getObjData());
                            mAdapter.loadMoreComplete();
                            if (baseResponse.getObjData().size() < 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        mRefresh.setRefreshing(false);
                        if (mPageIndex == 1) {
                            //如果第一页就请求失败，则显示 loading view，提示错误
                            mAdapter.setEmptyView(loadingView);
                        } else {
                            // Rolls back so the next load-more retries the same page: a failed
                            // page 3 leaves mPageIndex at 2, and the next load-more asks for 3
                            // again.
                            mPageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Reads the clipboard service through getContext(), so it must run while the fragment is
     * attached; it then shows a toast saying the code was copied.
     */
    private void copy(String content) {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
        ToastUtils.showToast("序列号已复制成功！");
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Umeng page tracking keyed by TAG: started here and ended in onPause, so each visible
        // stretch is recorded once.
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
