/*
 * Lists the user's game evaluations page by page. initData sets up a vertical list, opens
 * CommentDetailActivity with an item's page id on tap, and loads the next page when the adapter
 * asks for more, with pull-to-refresh switched off. mPageIndex is the shared cursor: load-more
 * increments it before getData. The response then decides whether to replace or append, whether
 * more pages remain, and how a failure rolls back.
 */
package com.tormelix.star.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.adapter.MyEvaluateAdapter;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.gameinformation.ui.CommentDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MyEvaluateBean;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class MyEvaluateActivity extends ToolBarActivity {
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MyEvaluateAdapter mAdapter;
    /**
     * One-based page cursor, where page 1 means the list is replaced rather than appended.
     */
    private int mPageIndex = 1;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    public String setupToolBarTitle() {
        return "我的评价";
    }

    @Override
    protected void initData() {
        super.initData();
        // Swipe refresh is disabled, so the list only changes through the first load and
        // load-more.
        mRefresh.setEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MyEvaluateAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The detail screen is opened by the item's page id, not by its list position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> CommentDetailActivity.openCommentDetail(this,mAdapter.getItem(position).getPageId()));
        mAdapter.setOnLoadMoreListener(() -> {
            // The cursor is advanced before the request, and onFailure steps it back if that page
            // fails.
            mPageIndex++;
            getData();
        }, mRecyclerView);
        getData();
        OnRequestLoading();
    }

    private void getData() {
        RetrofitCreateHelper.createApi().myEvaluate(AppUtils.getUserId(), AppUtils.getUserKey(), mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MyEvaluateBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyEvaluateBean> baseEntity, boolean isSuccess) throws Exception {
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()){
                            OnRequestSuccess();
                            // Page 1 replaces the adapter data, and later pages append to it.
                            if (mPageIndex==1){
                                mAdapter.setNewData(baseEntity.getObjData());
                            }else {
                                mAdapter.addData(baseEntity.getObjData());
                            }
                            // A page of fewer than 20 items is taken as the last. For example, 13
                            // items on page 2 ends load-more, while exactly 20 leaves it open for
                            // page 3.
                            if (baseEntity.getObjData().size()<20){
                                mAdapter.loadMoreEnd(true);
                            }
                            mAdapter.loadMoreComplete();
                        }else {
                            // An empty first page shows the empty-state message, while an empty
                            // later page only stops further load-more.
                            if (mPageIndex==1){
                                OnNoData("还未评价过任何游戏哦");
                            }
                            mAdapter.loadMoreEnd(true);
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // A failed first page shows the no-connection state. A failed later page
                        // rolls the cursor back, so after page 3 fails the next load-more asks for
                        // page 3 again.
                        if (mPageIndex==1){
                            OnNoConnect();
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
}
