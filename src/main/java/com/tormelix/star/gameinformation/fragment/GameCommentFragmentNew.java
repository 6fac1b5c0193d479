/*
 * Shows a game's posts page by page, with a rating header above the list, and opens the tapped
 * post. initUI reads the game id and wires up the list and its listeners, requestData shows the
 * loading view and fetches page 1, and reaching the end of the list fetches the next page.
 * pageIndex is shared by the load-more listener and the response callbacks: it goes up before a
 * request and back down when a later page fails. On page 1, setGameStar inflates a fresh header
 * through initHeader and then fills its score and five percentage bars.
 */
package com.tormelix.star.gameinformation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.activity.PostActivity;
import com.tormelix.star.activity.PostDetailActivityNew;
import com.tormelix.star.base.fragment.BaseRecycleFragment;
import com.tormelix.star.gameinformation.adapter.GameCommentAdapterNew1;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GamePostBean;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @package com.tormelix.star.gameinformation.fragment
 */
public class GameCommentFragmentNew extends BaseRecycleFragment{

    /**
     * Created in initUI, and requestData, getData and setGameStar all depend on it.
     */
    private GameCommentAdapterNew1 adapter;

    private String gameId;
    /**
     * Current 1-based page. Only page 1 sets new data and a header, and later pages append.
     */
    private int pageIndex = 1;

    /**
     * Header widgets that initHeader assigns. They are null until the first setGameStar call.
     */
    private TextView score;
    private ProgressBar progressBar1;
    private ProgressBar progressBar2;
    private ProgressBar progressBar3;
    private ProgressBar progressBar4;
    private ProgressBar progressBar5;

    @Override
    public void initUI(View rootView, Bundle savedInstanceState) {

        // The game id comes from the "GameId" argument and is passed to every request.
        gameId = getArguments().getString("GameId");

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GameCommentAdapterNew1();
        recyclerView.setAdapter(adapter);

        // Raising the page first means the callbacks can tell a first load from a later page.
        adapter.setOnLoadMoreListener(()->{
            pageIndex ++;
            getData();
        },recyclerView);

        adapter.setOnItemClickListener((adapter1, view, position) -> {

            // The tapped item picks the screen: an articleType of 7 opens PostActivity and any
            // other type opens PostDetailActivityNew. Both get the article id as text.
            GamePostBean.UserArticleListBean userArticleListBean = this.adapter.getItem(position);

            if(userArticleListBean.getArticleType() == 7){
                PostActivity.openDetail(getActivity(),userArticleListBean.getArticleId()+"");
            }else{
                PostDetailActivityNew.openPostDetail(getActivity(),userArticleListBean.getArticleId()+"");
            }

        });

    }

    @Override
    protected void requestData() {

        // The loading placeholder stays until a callback sets data or replaces it with the empty
        // or error view.
        adapter.setEmptyView(loadingView);

        getData();

    }

    /**
     *  获取数据
     */
    private void getData(){

        // Requests the current page of gameId's posts with the user's id and key and a fixed -2
        // argument.
        RetrofitCreateHelper.createApi()
                .gamePost(AppUtils.getUserId(), AppUtils.getUserKey(), gameId,-2,pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GamePostBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<GamePostBean> t, boolean isSuccess) throws Exception {

                        if(isSuccess){

                            if(t.getObjData() != null){

                                if(pageIndex == 1){

                                    // Only objData's first element is used. An empty first page
                                    // shows the empty view and skips the header.
                                    if(t.getObjData().get(0).getUserArticleList().isEmpty()){
                                        adapter.setEmptyView(emptyView);
                                    }else if(t.getObjData().get(0).getUserArticleList().size() == 20){
                                        setGameStar(t.getObjData().get(0).getGameStar(),t.getObjData().get(0).getGameStarList());
                                        adapter.setNewData(t.getObjData().get(0).getUserArticleList());
                                        adapter.loadMoreComplete();
                                    }else{
                                        setGameStar(t.getObjData().get(0).getGameStar(),t.getObjData().get(0).getGameStarList());
                                        adapter.setNewData(t.getObjData().get(0).getUserArticleList());
                                        adapter.loadMoreComplete();
                                        adapter.loadMoreEnd(true);
                                    }

                                }else{

                                    // Appended pages with fewer than 20 posts end paging. For
                                    // example, 20, 20 and then 5 stops after the third page.
                                    adapter.addData(t.getObjData().get(0).getUserArticleList());
                                    adapter.loadMoreComplete();
                                    if(t.getObjData().get(0).getUserArticleList().size() < 20)
                                        adapter.loadMoreEnd(true);

                                }

                            }else if(pageIndex > 1){
                                // Restores the previous page so that the next load-more repeats
                                // the request for this page.
                                pageIndex --;
                                adapter.loadMoreFail();
                            }

                        }else if(pageIndex == 1){
                            // Page 1 with a failed status shows the empty view, not the error
                            // view.
                            adapter.setEmptyView(emptyView);
                        }else{
                            pageIndex --;
                            adapter.loadMoreFail();
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {

                        // A failure on page 1 shows the error view. A later page keeps its data,
                        // shows the load-more failure and steps pageIndex back.
                        if(pageIndex == 1){
                            adapter.setEmptyView(errorView);
                        }else{
                            pageIndex --;
                            adapter.loadMoreFail();
                        }

                    }
                });

    }


    /**
     *  设置评分
     */
    private void setGameStar(double score,List<GamePostBean.GameStarListBean> gameStarList){

        // A missing star list adds no header at all.
        if(gameStarList == null){
            return;
        }

        // Clearing old headers first keeps page-1 reloads from stacking headers.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(initHeader());

        // The score shows in Java's default double form, for example "3.5" or "4.0".
        this.score.setText(score+"");

        // Every bar is computed from the first entry's total, and a total of 0 returns before any
        // division.
        int sumPeople = gameStarList.get(0).getTotalUserCount();

        if(sumPeople ==0 ){
            return;
        }

        // Integer math truncates each share: 3 of 8 users gives 300 / 8 = 37.
        progressBar5.setProgress(gameStarList.get(0).getFiveStarUserCount() * 100 / sumPeople);
        progressBar4.setProgress(gameStarList.get(0).getFourStarUserCount() * 100 / sumPeople);
        progressBar3.setProgress(gameStarList.get(0).getThreeStarUserCount() * 100 / sumPeople);
        progressBar2.setProgress(gameStarList.get(0).getTwoStarUserCount() * 100 / sumPeople);
        progressBar1.setProgress(gameStarList.get(0).getOneStarUserCount() * 100 / sumPeople);

    }

    /**
     * 初始化头部View
     */
    private View initHeader(){
        // Inflated with no parent for use as an adapter header. Each call rebinds the six fields
        // to the new view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_group_grade,null);
        score = view.findViewById(R.id.score);
        progressBar1 = view.findViewById(R.id.progress_1);
        progressBar2 = view.findViewById(R.id.progress_2);
        progressBar3 = view.findViewById(R.id.progress_3);
        progressBar4 = view.findViewById(R.id.progress_4);
        progressBar5 = view.findViewById(R.id.progress_5);

        return view;
    }

    @Override
    public void onPause() {
        // The analytics page record under TAG ends on pause and starts again in onResume.
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
