/*
 * Lists games page by page, with pull-to-refresh and load-more, and opens a game's detail screen
 * on tap. requestData shows the loading view and fetches page 1. Pulling down resets pageIndex to
 * 1 and fetches again, and reaching the list end raises it and appends. Both response callbacks
 * first stop the refresh spinner, then update the list, or step pageIndex back when a later page
 * fails.
 */
package com.tormelix.star.gameinformation.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormelix.star.R;
import com.tormelix.star.base.fragment.BaseRecycleFragment;
import com.tormelix.star.gameinformation.adapter.GameListAdapter;
import com.tormelix.star.gameinformation.model.GameListBean;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * @package com.tormelix.star.gameinformation.fragment
 */
public class GameListFragment extends BaseRecycleFragment {

    /**
     * Set in initUI and used by the callbacks to hide the refresh indicator.
     */
    private SwipeRefreshLayout refreshLayout;

    private GameListAdapter adapter;

    /**
     * 1-based page number. A refresh resets it to 1 so that the response replaces the list.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        // Uses a layout that wraps the list in a SwipeRefreshLayout, which initUI looks up as
        // R.id.refresh.
        return R.layout.fragment_common_refresh;
    }

    @Override
    public void initUI(View rootView, Bundle savedInstanceState) {

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.status_start,R.color.status_end);

        recyclerView.setBackgroundColor(getResources().getColor(R.color.f2));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GameListAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        },recyclerView);

        adapter.setOnItemClickListener((adapter1, view, position) -> {

            // Passes the tapped game's id to the detail screen as text.
            GameDetailActivity.openGameDetail(getContext(),this.adapter.getItem(position).getGameId()+"");

        });

        refreshLayout.setOnRefreshListener(() -> {

            // Resetting to 1 makes the response replace the list and run the page-1 checks again.
            pageIndex = 1;
            getData();
        });

    }

    @Override
    protected void requestData() {

        adapter.setEmptyView(loadingView);

        getData();

    }

    /**
     *  获取数据
     */
    private void getData(){

        RetrofitCreateHelper.createApi()
                .GameList(AppUtils.getUserId(), AppUtils.getUserKey(), pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GameListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<GameListBean> t, boolean isSuccess) throws Exception {

                        // Clears the spinner whether the call came from a refresh, the first load
                        // or load-more.
                        refreshLayout.setRefreshing(false);

                        if(isSuccess){

                            // Here objData itself is the list of games.
                            if(t.getObjData() != null){

                                if(pageIndex == 1){

                                    if(t.getObjData().isEmpty()){
                                        // Clears any rows left from before a refresh, so that the
                                        // empty view can show.
                                        adapter.setNewData(null);
                                        adapter.setEmptyView(emptyView);
                                    }else if(t.getObjData().size() == 20){
                                        adapter.setNewData(t.getObjData());
                                        adapter.loadMoreComplete();
                                    }else{

                                        adapter.setNewData(t.getObjData());
                                        adapter.loadMoreComplete();
                                        adapter.loadMoreEnd(true);
                                    }

                                }else{

                                    // Appended pages under 20 items stop further load-more calls.
                                    adapter.addData(t.getObjData());
                                    adapter.loadMoreComplete();
                                    if(t.getObjData().size() < 20)
                                        adapter.loadMoreEnd(true);

                                }

                            }

                        }else if(pageIndex == 1){
                            // A failed status on page 1 shows the empty view. On a later page the
                            // footer reports failure and the page is stepped back for a retry.
                            adapter.setEmptyView(emptyView);
                        }else{
                            pageIndex--;
                            adapter.loadMoreFail();
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {

                        refreshLayout.setRefreshing(false);

                        // A transport failure on page 1 shows the error view. Later pages step
                        // back so the same page is retried.
                        if(pageIndex == 1){
                            adapter.setEmptyView(errorView);
                        }else{
                            pageIndex--;
                            adapter.loadMoreFail();
                        }

                    }
                });

    }

    @Override
    public void onPause() {
        // Pairs the analytics page end here with the page start in onResume, both under TAG.
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
