/*
 * Lists one game's strategy articles in one category, a page at a time, with pull-to-refresh and
 * load-more. openStrategyList passes the game id, category and title as extras. initData reads
 * them, lets the base class set up and send the first request, then adds the divider, load-more
 * and item clicks. Every request goes through getData with the current pageIndex: page 1 replaces
 * the list or shows the empty or error view, later pages append, and a short page stops load-more.
 * Tapping an item opens that article's detail page.
 */
package com.tormelix.star.gameinformation.ui;

import android.app.Activity;
import android.content.Intent;

import com.tormelix.star.R;
import com.tormelix.star.activity.PostDetailActivityNew;
import com.tormelix.star.base.baseactivity.BaseRecyclerActivity;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.gameinformation.adapter.StrategyListAdapter;
import com.tormelix.star.gameinformation.model.StrategyBean;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.widgets.RecycleViewDivider;

import java.util.List;

/**
 * 游戏资讯页面->游戏攻略->某一分类的全部攻略（分页）
 */
public class StrategyListActivity extends BaseRecyclerActivity<StrategyListAdapter> {

    private String gameId;      //游戏id
    private int label;          //攻略分类
    /**
     * One-based page number sent to the server. It is raised before a load-more request, lowered
     * again if that request fails, and reset to 1 on refresh.
     */
    private int pageIndex = 1;

    public static void openStrategyList(Activity activity, String gameId, int label, String labelTitle) {
        Intent intent = new Intent(activity, StrategyListActivity.class);
        intent.putExtra("GameId", gameId);
        intent.putExtra("Label", label);
        intent.putExtra("LabelTitle", labelTitle);
        IntentActivity.intentBase(activity, intent, false);
    }

    @Override
    protected void initData() {
        // The extras are read before super.initData, which already sends the first request.
        gameId = getIntent().getStringExtra("GameId");
        // -1 stands for a missing category extra and is sent to the server as it is.
        label = getIntent().getIntExtra("Label", -1);
        super.initData();
        setTitle(getIntent().getStringExtra("LabelTitle"));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 1
                , DisplayUtils.dp2px(1), getResources().getColor(R.color.f2)));
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                PostDetailActivityNew.openPostDetail(this, "" + mAdapter.getItem(position).getArticleId()));
    }

    @Override
    protected StrategyListAdapter initAdapter() {
        // Creates the adapter once, and later calls return the same instance.
        if (mAdapter == null) {
            mAdapter = new StrategyListAdapter();
        }
        return mAdapter;
    }

    @Override
    protected boolean setRefresh() {
        return true;
    }

    @Override
    protected void requestData() {
        // The loading view acts as the empty view until the first response replaces it.
        mAdapter.setEmptyView(loadingView);
        getData();
    }

    @Override
    protected void refreshData() {
        // Restarting at page 1 makes the response replace the list instead of appending to it.
        pageIndex = 1;
        getData();
    }

    private void getData() {
        RetrofitCreateHelper.createApi().gameStrategy(AppUtils.getUserId(), AppUtils.getUserKey(),
                gameId, label, pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<StrategyBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<StrategyBean> t, boolean isSuccess) throws Exception {
                        // The refresh spinner stops whatever the result is.
                        refreshLayout.setRefreshing(false);
                        List<StrategyBean.UserArticleListBean> list = null;
                        // Only the article list of the first objData element is used. A failed
                        // response, a null objData or an empty one is handled like an empty page.
                        if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()) {
                            list = t.getObjData().get(0).getUserArticleList();
                        }
                        if (list != null && !list.isEmpty()) {
                            // 第一页替换数据，后续页追加
                            if (pageIndex == 1) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.addData(list);
                            }
                            mAdapter.loadMoreComplete();
                            // Pages hold 20 items, and a shorter page means no more remain. For
                            // example, 20 items on page 2 keep load-more on, while 7 items end it.
                            if (list.size() != 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // An empty later page keeps the rows already shown. Only an empty
                            // first page clears the list and shows the "no strategies" message.
                            if (pageIndex == 1) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(setEmptyViewMsg("暂无攻略"));
                            }
                            mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        refreshLayout.setRefreshing(false);
                        // A failed first page shows the error view. A failed later page steps
                        // pageIndex back, so the next load-more asks for the same page again.
                        if (pageIndex == 1) {
                            mAdapter.setEmptyView(errorView);
                        } else {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
