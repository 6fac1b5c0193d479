/*
 * Lists user comments for one game, 20 per page, under a header that shows the average score and a
 * percentage bar for each star level. getData requests page pageIndex. When page 1 has comments,
 * it also rebuilds the rating header from the game's star details and replaces the list; later
 * pages are appended. Tapping a row opens its comment detail. Tapping support flips the like state
 * and redraws that button at once, then sends the add or delete request, and the result of that
 * request only ever produces a toast. A returned activity result with request code 111, RESULT_OK
 * and non-null data reloads the list from page 1.
 */
package com.tormelix.star.gameinformation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.base.fragment.BaseRecycleFragment;
import com.tormelix.star.gameinformation.adapter.UserCommonAdapter;
import com.tormelix.star.gameinformation.model.UserCommentBean;
import com.tormelix.star.gameinformation.ui.CommentDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.NetworkConnectionUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 游戏相关->用户评论
 */
public class UserCommentFragment extends BaseRecycleFragment {

    private RecyclerView recyclerView;
    private UserCommonAdapter adapter;

    private String gameId;
    /**
     * Page number for GetUserGameCommentList. It is raised by load-more and stepped back when that
     * page fails, either on a false flag or on a network error.
     */
    private int pageIndex=1;

    private TextView score;
    /**
     * Header views, null until the first page with star data arrives. initHeader rebinds them to
     * each newly inflated header.
     */
    private ProgressBar progressBar1,progressBar2,progressBar3,progressBar4,progressBar5;

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // As in the strategy screen, the arguments must carry a GameId string.
        gameId=getArguments().getString("GameId");

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new UserCommonAdapter();
        recyclerView.setAdapter(adapter);

        // Every load-more trigger requests the next page, and only the loadMoreEnd calls in
        // getData stop further triggers.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex ++;
            getData();
        },recyclerView);

        adapter.setOnItemClickListener((adapter1, view1, position) -> CommentDetailActivity.openCommentDetail(getContext(),adapter.getItem(position).getPageId()));

        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {

            // With no network the tap only shows a toast, so the like state is not flipped without
            // a request to go with it.
            if (!NetworkConnectionUtils.isNetworkConnected(getContext())) {
                ToastUtils.showToast("网络开小差了");
                return;
            }

            UserCommentBean.UserGamePageListBean item = adapter.getItem(position);
            // The count read here gives the new displayed value; for example, 4 likes become 5
            // when liking and 3 when unliking.
            int likeCount = item.getLikeCount();

            switch (view1.getId()){
                case R.id.support:
                    // Item positions do not count headers, but the view lookup does, so the header
                    // count is added; with the rating header present, item 0 is found at position
                    // 1.
                    View viewByPosition = adapter.getViewByPosition(position+ adapter.getHeaderLayoutCount(), R.id.support);    //头布局偏移位置
                    TextView support = (TextView) viewByPosition;
                    // The item and the visible button change before the request is sent, so the
                    // tap shows at once. The unliked look is grey text with the zan icon, and the
                    // liked look is style_color with zan_.
                    if (item.isIsLike()){
                        int count = likeCount-1;
                        item.setIsLike(false);
                        item.setLikeCount(count);
                        support.setText(String.valueOf(count));
                        support.setTextColor(AppUtils.getContext().getResources().getColor(R.color.grey));
                        support.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan,0,0,0);
                        deleteLike(item.getPageId());
                    }else {
                        int count = likeCount+1;
                        item.setIsLike(true);
                        item.setLikeCount(count);
                        support.setText(String.valueOf(count));
                        support.setTextColor(AppUtils.getContext().getResources().getColor(R.color.style_color));
                        support.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan_,0,0,0);
                        addLike(item.getPageId());
                    }
                    break;
            }
        });
    }

    @Override
    protected void requestData() {
        adapter.setEmptyView(loadingView);
        getData();
    }

    /**
     * Page 1 replaces the data and, when it has comments, rebuilds the rating header; later pages
     * append; a page shorter than 20 ends paging.
     */
    private void getData() {
        RetrofitCreateHelper.createApi().GetUserGameCommentList(AppUtils.getUserId(), AppUtils.getUserKey(),gameId,pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserCommentBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserCommentBean> t, boolean isSuccess) throws Exception {
                        if (isSuccess){
                            if (t.getObjData()!=null && !t.getObjData().isEmpty()){
                                if (pageIndex == 1){
                                    // An empty comment list on page 1 shows the empty view and
                                    // does not build the rating header.
                                    if (t.getObjData().get(0).getUserGamePageList().isEmpty()){
                                        adapter.setEmptyView(emptyView);
                                    }else {
                                        // Both branches set the header and the data. A full page
                                        // of 20 leaves paging open, while a shorter one, such as
                                        // 12 comments, ends it at once.
                                        if (t.getObjData().get(0).getUserGamePageList().size() == 20){
                                            setGameStar(t.getObjData().get(0).getGameStarDetail().get(0).getGameStar(),
                                                    t.getObjData().get(0).getGameStarDetail().get(0).getGameStarList());
                                            adapter.setNewData(t.getObjData().get(0).getUserGamePageList());
                                            adapter.loadMoreComplete();
                                        }else {
                                            setGameStar(t.getObjData().get(0).getGameStarDetail().get(0).getGameStar(),
                                                    t.getObjData().get(0).getGameStarDetail().get(0).getGameStarList());
                                            adapter.setNewData(t.getObjData().get(0).getUserGamePageList());
                                            adapter.loadMoreComplete();
                                            adapter.loadMoreEnd(true);
                                        }
                                    }
                                }else {
                                    adapter.addData(t.getObjData().get(0).getUserGamePageList());
                                    adapter.loadMoreComplete();
                                    if (t.getObjData().get(0).getUserGamePageList().size()<20){
                                        adapter.loadMoreEnd(true);
                                    }
                                }
                            }else if (pageIndex == 1){
                                adapter.setEmptyView(emptyView);
                            }else {
                                // A later page with no payload ends paging and keeps the
                                // already-raised pageIndex.
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd(true);
                            }
                        }else if (pageIndex == 1){
                            adapter.setEmptyView(emptyView);
                        }else {
                            // A false success flag on a later page steps pageIndex back, so a
                            // retry asks for the same page.
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        if (pageIndex == 1){
                            adapter.setEmptyView(errorView);
                        }else {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Rebuilds the header from scratch each time. Old headers are removed first so that a reload
     * from page 1 does not stack a second rating header. Only the first star-list entry is read,
     * and a null or empty list returns before any header is touched.
     */
    private void setGameStar(double score,List<UserCommentBean.GameStarDetailBean.GameStarListBean> list){
        if (list == null || list.isEmpty()){
            return;
        }
        adapter.removeAllHeaderView();
        View view = initHeader();
        adapter.addHeaderView(view);
        this.score.setText(""+score);

        int TotalUserCount=list.get(0).getTotalUserCount();
        // With no raters the score still shows and the bars keep their default progress.
        if (TotalUserCount == 0){
            return;
        }
        // Each bar gets its star count as a whole-number percentage of all raters, multiplied
        // before dividing. For example, 7 five-star votes out of 30 raters give 7*100/30 = 23.
        progressBar5.setProgress(list.get(0).getFiveStarUserCount()*100/TotalUserCount);
        progressBar4.setProgress(list.get(0).getFourStarUserCount()*100/TotalUserCount);
        progressBar3.setProgress(list.get(0).getThreeStarUserCount()*100/TotalUserCount);
        progressBar2.setProgress(list.get(0).getTwoStarUserCount()*100/TotalUserCount);
        progressBar1.setProgress(list.get(0).getOneStarUserCount()*100/TotalUserCount);

    }

    /**
     * Inflates a new rating header with no parent and points score and the five bars at it.
     * setGameStar writes into these fields right after adding this view.
     */
    private View initHeader(){
        View view= LayoutInflater.from(getContext()).inflate(R.layout.header_group_grade,null);
        score=view.findViewById(R.id.score);
        TextView grade=view.findViewById(R.id.grade);
        grade.setText("用户评分");

        progressBar1=view.findViewById(R.id.progress_1);
        progressBar2=view.findViewById(R.id.progress_2);
        progressBar3=view.findViewById(R.id.progress_3);
        progressBar4=view.findViewById(R.id.progress_4);
        progressBar5=view.findViewById(R.id.progress_5);
        return view;
    }

    /**
     * Add and delete share one observer field, because the click handler has already updated the
     * row and the observer only reports problems.
     */
    private void addLike(String id){
        RetrofitCreateHelper.createApi().addUserGameCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(),id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    private void deleteLike(String id){
        RetrofitCreateHelper.createApi().delUserGameCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(),id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    /**
     * A false success flag shows the server's message, and a network failure shows a generic
     * toast; neither touches the list.
     */
    private BaseObserver observer = new BaseObserver() {
        @Override
        protected void onSuccess(BaseEntity t, boolean isSuccess) throws Exception {
            if (!isSuccess){
                ToastUtils.showToast(t.getMsg());
            }
        }

        @Override
        protected void onFailure(Throwable e, int errorCode) throws Exception {
            ToastUtils.showToast("网络开小差了");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with RESULT_OK and non-null data triggers a reload from page 1,
        // which replaces the list and rebuilds the header.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK){
            if (data != null){
                pageIndex = 1;
                getData();
            }
        }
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
