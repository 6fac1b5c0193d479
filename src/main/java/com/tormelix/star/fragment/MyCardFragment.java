/*
 * Lists the user's prizes from myPrize page by page and copies an item's activation code when its
 * use button is tapped. requestData, pull-to-refresh and load-more share mPageIndex: the first two
 * set it to 1 and load-more advances it. getData's callback uses mPageIndex to decide between
 * replacing and appending items, and steps it back whenever a later page fails.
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
import com.tormelix.star.adapter.MyCardAdapter;
import com.tormelix.star.base.fragment.BaseRecycleFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MyPrizeBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class MyCardFragment extends BaseRecycleFragment {

    /**
     * 1-based page of the latest request. It is moved back by one after any failed later page, so
     * a retry asks for the same page.
     */
    private int mPageIndex;

    private MyCardAdapter mAdapter;
    private SwipeRefreshLayout mRefresh;

    @Override
    protected void requestData() {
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
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.f2));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);

        mAdapter = new MyCardAdapter();
        recyclerView.setAdapter(mAdapter);
        // Here the clicked child matters. Only tv_use copies that row's active code; other
        // children do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.tv_use:
                    copy(mAdapter.getItem(position).getActiveCode());
                    break;
                default:
                    break;
            }
        });

        // Refresh restarts at page 1, so the reply replaces the list.
        mRefresh.setOnRefreshListener(() -> {
            mPageIndex = 1;
            getData();
        });

        // Advances the page before requesting; the callback undoes this on failure.
        mAdapter.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getData();
        }, recyclerView);
    }

    private void getData() {
        RetrofitCreateHelper.createApi().myPrize(AppUtils.getUserId(), AppUtils.getUserKey(), 2, mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MyPrizeBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyPrizeBean> response, boolean isOk) throws Exception {
                        mRefresh.setRefreshing(false);
                        // A rejected reply or one without a body keeps the current items. On a
                        // later page it also steps mPageIndex back and marks load-more as failed.
                        if (!isOk || response.getObjData() == null) {
                            mAdapter.setEmptyView(emptyView);
                            if (mPageIndex > 1) {
                                mPageIndex--;
                                mAdapter.loadMoreFail();
                            }
                            return;
                        }
                        // Page 1 replaces the items and ends load-more unless exactly 20 come
                        // back. Later pages are appended and end load-more when fewer than 20
                        // arrive, for example 8.
                        if (mPageIndex == 1) {
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.setNewData(response.getObjData());
                            mAdapter.loadMoreComplete();
                            if (response.getObjData().size() != 20)
                                mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.addData(response.getObjData());
                            mAdapter.loadMoreComplete();
                            if (response.getObjData().size() < 20)
                                mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        mRefresh.setRefreshing(false);
                        // A network failure on page 1 restores the loading view. On a later page
                        // the index is stepped back, for example from 3 to 2, so the next
                        // load-more requests page 3 again.
                        if (mPageIndex == 1) {
                            mAdapter.setEmptyView(loadingView);
                        } else {
                            mPageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Copies the code as a plain-text clip and confirms with a toast.
     */
    private void copy(String code) {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个新的文本clip对象
        ClipData clipData = ClipData.newPlainText("text", code);
        //把clip对象放在剪贴板中
        cmb.setPrimaryClip(clipData);
        ToastUtils.showToast("序列号已复制成功！");
    }

    /**
     * Ends MobclickAgent page tracking under TAG, paired with onResume.
     */
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    /**
     * Starts MobclickAgent page tracking before the base class resumes.
     */
    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
