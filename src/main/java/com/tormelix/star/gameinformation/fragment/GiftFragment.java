/*
 * Lists the gift offers for one game and opens a tapped gift's link in a web page screen. The
 * whole list comes from a single unpaged request: requestData shows the loading view and then
 * getData fills the list, or shows the empty or error view.
 */
package com.tormelix.star.gameinformation.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.activity.AgentWebActivity;
import com.tormelix.star.base.fragment.BaseRecycleFragment;
import com.tormelix.star.gameinformation.adapter.GiftAdapter;
import com.tormelix.star.gameinformation.model.GiftBean;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * @package com.tormelix.star.gameinformation.fragment
 */
public class GiftFragment extends BaseRecycleFragment {

    private GiftAdapter adapter;

    /**
     * Read from the "GameId" argument and sent with the request.
     */
    private String gameId;

    @Override
    public void initUI(View rootView, Bundle savedInstanceState) {

        gameId = getArguments().getString("GameId");

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GiftAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view1, position) -> {

            //礼包跳转
            AgentWebActivity.openAgentWeb(getContext(),this.adapter.getItem(position).getUrl(),false);

        });


    }

    @Override
    protected void requestData() {

        // The loading view stays until the response or a failure replaces it.
        adapter.setEmptyView(loadingView);

        getData();

    }

    /**
     *  获取数据
     */
    private void getData(){

        // A single request for all of gameId's gifts, with no page number.
        RetrofitCreateHelper.createApi()
                .WelfareActivityList(AppUtils.getUserId(), AppUtils.getUserKey(), gameId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GiftBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<GiftBean> t, boolean isSuccess) throws Exception {

                        if(isSuccess){

                            // Null or empty data shows the empty view, just like a failed status.
                            if(t.getObjData() != null && !t.getObjData().isEmpty()){
                                adapter.setNewData(t.getObjData());
                                // All gifts arrive at once, so paging ends right after the data is
                                // set.
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd(true);
                            }else{
                                adapter.setEmptyView(emptyView);
                            }

                        }else{
                            adapter.setEmptyView(emptyView);
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {

                        // Any request failure shows the error view in place of the list.
                        adapter.setEmptyView(errorView);

                    }
                });

    }

    @Override
    public void onPause() {
        // Ends the analytics page record under TAG on pause, and onResume starts it again.
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
