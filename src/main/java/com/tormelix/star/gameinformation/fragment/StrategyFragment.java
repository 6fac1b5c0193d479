/*
 * Shows a game's strategy articles grouped by label, with a more button on each group that opens
 * the full list for that label. The game id comes from the GameId argument. The adapter comes from
 * initAdapter for the base class, and requestData shows the loading view before making one
 * gameStrategy request. formatData folds the articles of the first returned entry into groups of
 * consecutive articles that share a label, then hands them to the adapter at once. Paging is then
 * switched off, because this screen loads no further pages.
 */
package com.tormelix.star.gameinformation.fragment;

import android.os.Bundle;
import android.view.View;

import com.tormelix.star.R;
import com.tormelix.star.base.fragment.BaseRecycleViewFragment;
import com.tormelix.star.gameinformation.adapter.StrategyAdapter;
import com.tormelix.star.gameinformation.model.StrategyBean;
import com.tormelix.star.gameinformation.model.StrategyTypeBean;
import com.tormelix.star.gameinformation.ui.StrategyListActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏资讯页面->游戏攻略
 */
public class StrategyFragment extends BaseRecycleViewFragment<StrategyAdapter>{

    /**
     * Read from the GameId argument in initUI, and used both for the request and for the more
     * button.
     */
    private String gameId;      //游戏id


    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // The base initUI runs before mAdapter and recyclerView, both inherited, are used below.
        super.initUI(view, savedInstanceState);

        // The fragment must be given arguments holding a GameId string; getArguments returns null
        // when none were set.
        gameId = getArguments().getString("GameId");

        mAdapter.setOnLoadMoreListener(() -> {

        }, recyclerView);

        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.more:
                    // Each row is a whole label group, so its label and title tell the list screen
                    // which category to open.
                    StrategyListActivity.openStrategyList(getActivity(),gameId,
                            mAdapter.getItem(position).getLabel(),
                            mAdapter.getItem(position).getLabelTitle());
                    break;
            }
        });

    }

    @Override
    protected StrategyAdapter initAdapter() {
        return new StrategyAdapter();
    }

    @Override
    protected void requestData() {
        mAdapter.setEmptyView(loadingView);
        getData();
    }

    private void getData() {
        // The two fixed numeric arguments are sent as they stand, and the request is made once per
        // requestData with no page counter.
        RetrofitCreateHelper.createApi().gameStrategy(AppUtils.getUserId(), AppUtils.getUserKey(),
                gameId,-1,1)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<StrategyBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<StrategyBean> t, boolean isSuccess) throws Exception {
                        // Only the first payload entry is read. A false flag, a null payload or an
                        // empty payload all lead to the empty view.
                        if (isSuccess&&t.getObjData()!=null&&!t.getObjData().isEmpty()){
                            formatData(t.getObjData().get(0).getUserArticleList());
                        }else {
                            mAdapter.setEmptyView(emptyView);
                        }
                        // Paging ends after any success, with or without data, since all the
                        // groups arrive in this single response.
                        mAdapter.loadMoreEnd(true);
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // A network failure only swaps in the error view.
                        mAdapter.setEmptyView(errorView);
                    }
                });
    }

    /**
     * Walks the list once and starts a new group whenever an article's label does not match the
     * last group's label, so only neighbouring articles merge. For example, labels A, A, B, A give
     * three groups: A with two articles, B with one and A with one. Each group takes its title
     * from its first article, and an empty list gives the adapter an empty list.
     */
    private void formatData(List<StrategyBean.UserArticleListBean> list){
        List<StrategyTypeBean> typeBeans=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            if (i==0){
                StrategyTypeBean typeDb=new StrategyTypeBean();
                typeDb.setLabel(list.get(i).getUserArticleLabel());
                typeDb.setLabelTitle(list.get(i).getUserArticleLabelTitle());
                List<StrategyBean.UserArticleListBean> dtList=new ArrayList<>();
                dtList.add(list.get(i));
                typeDb.setStrategyBeanList(dtList);
                typeBeans.add(typeDb);
            }else {
                if (list.get(i).getUserArticleLabel() == typeBeans.get(typeBeans.size() - 1).getLabel()){
                    typeBeans.get(typeBeans.size() - 1).getStrategyBeanList().add(list.get(i));
                }else {
                    StrategyTypeBean typeDb=new StrategyTypeBean();
                    typeDb.setLabel(list.get(i).getUserArticleLabel());
                    typeDb.setLabelTitle(list.get(i).getUserArticleLabelTitle());
                    List<StrategyBean.UserArticleListBean> dtList=new ArrayList<>();
                    dtList.add(list.get(i));
                    typeDb.setStrategyBeanList(dtList);
                    typeBeans.add(typeDb);
                }
            }

        }
        // The groups replace any earlier adapter data in one call.
        mAdapter.setNewData(typeBeans);
    }

    @Override
    public void onPause() {
        // Analytics page end under TAG, paired with onPageStart in onResume.
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
