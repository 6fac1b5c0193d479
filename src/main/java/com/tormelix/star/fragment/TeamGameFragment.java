/*
 * Shows the games of one group in a vertical list, with a header that holds one highlighted
 * "current play" game above the other rows. initUI sets up the list and fires the first request.
 * getData fetches page pageIndex, and its observer either rebuilds the header and rows (page 1) or
 * appends rows (later pages). The header views are fields that stay null until initHeader inflates
 * them, and onSuccess calls initHeader before writing to them on page 1. pageIndex is shared by
 * requestData, the load-more listener and the observer, which steps it back when a later page
 * fails.
 */
package com.tormelix.star.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;
import com.tormelix.star.adapter.TeamGameAdapter;
import com.tormelix.star.base.fragment.BaseCompatFragment;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.TeamGameBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.view.StarBar;

import java.util.ArrayList;
import java.util.List;

public class TeamGameFragment extends BaseCompatFragment {
    public static final String GROUPID ="groupId";
    private RecyclerView mRecyclerView;
    private TeamGameAdapter mAdapter;
    /**
     * Group id read from the arguments; it is -1 when the key is absent and is sent to the request
     * as it is.
     */
    private int mFromGroupId;
    /**
     * One-based number of the page to fetch; the observer reads it when the response arrives to
     * tell a first load from an appended page.
     */
    private int pageIndex = 1;
    private ViewStub mLoading;
    private TextView mTvEmpty;
    /**
     * These header views are null until initHeader runs, which happens only on a successful,
     * non-empty first page.
     */
    private LinearLayout mLlCurrentPlay;
    private TextView mTvCurrent;
    private TextView mTvRecent;
    private ImageView mIvGamePic;
    private TextView mTvGameName;
    private TextView mTvGameDescribe;
    private StarBar mStarBar;

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mFromGroupId = bundle.getInt(GROUPID, -1);
    }

    /**
     * Restarts from page 1, so the response goes through the first-page branch, which rebuilds the
     * header and replaces the rows.
     */
    public void requestData() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        mLoading = view.findViewById(R.id.loading);
        // The stub is inflated at once so the loading layout shows while the first page loads; the
        // observer later hides it through mLoading.
        mLoading.inflate();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new TeamGameAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            TeamGameBean teamGameBean = mAdapter.getItem(position);
            // Row clicks open the game's detail screen, passing the game id as a string.
            GameDetailActivity.openGameDetail(getContext(),""+teamGameBean.getGameId());
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before fetching; if that page fails, onFailure steps it back
                // so the next load-more asks for the same number.
                pageIndex++;
                getData();
            }
        },mRecyclerView);
        // Unlike requestData, this first request does not reset pageIndex and relies on the
        // field's initial value of 1.
        getData();
    }

    private void getData(){
        RetrofitCreateHelper.createApi().teamGame(
                AppUtils.getUserId(), AppUtils.getUserKey(),mFromGroupId,pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<TeamGameBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<TeamGameBean> t, boolean isSuccess) throws Exception {
                        mLoading.setVisibility(View.GONE);
                        if (isSuccess){
                            // A null or empty list falls through to the empty branch below, the
                            // same as an unsuccessful response.
                            if (t.getObjData()!=null && !t.getObjData().isEmpty()){
                                if (pageIndex==1){
                                    // A fresh header is inflated for every non-empty first page,
                                    // and initHeader rebinds the header fields to its views, so
                                    // the loop below writes into the header just attached.
                                    mAdapter.setHeaderView(initHeader());
                                }
                                mTvEmpty.setVisibility(View.GONE);
                                if (pageIndex==1){
                                    List<TeamGameBean> tempList = new ArrayList<>();
                                    for (int i = 0; i < t.getObjData().size(); i++) {
                                        TeamGameBean game = t.getObjData().get(i);
                                        // Items with groupShowType 1 fill the "current play" card
                                        // and its tag; if several have it, the last one wins. All
                                        // other items become list rows.
                                        if (game.getGroupShowType()==1){
                                            mTvGameName.setText(game.getGameName());
                                            // The star value is halved for the bar; for example, a
                                            // gameStar of 7 gives 3.5.
                                            mStarBar.setStarMark(game.getGameStar()/2f);
                                            mTvGameDescribe.setText(game.getGameRemark());
                                            DisplayUtils.displayCommonImg(getContext(),game.getGamePic(),
                                                    mIvGamePic);
                                            mTvCurrent.setVisibility(View.VISIBLE);
                                            mLlCurrentPlay.setVisibility(View.VISIBLE);
                                            // The tag carries the game id for the card's click
                                            // listener set in initHeader.
                                            mLlCurrentPlay.setTag(""+game.getGameId());
                                        }else {
                                            tempList.add(game);
                                        }
                                    }
                                    if (tempList.size()>0){
                                        mTvRecent.setVisibility(View.VISIBLE);
                                        // When every item had groupShowType 1, tempList is empty,
                                        // setNewData is skipped and only the recent label is
                                        // hidden.
                                        mAdapter.setNewData(tempList);
                                    }else {
                                        mTvRecent.setVisibility(View.GONE);
                                    }
                                    mAdapter.loadMoreComplete();
                                    // A full page is 20 items, counted before the current game is
                                    // split off, and any other count ends load-more; for example,
                                    // 20 items keep it open and 13 end it.
                                    if (t.getObjData().size()!=20){
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }else {
                                    mAdapter.loadMoreComplete();
                                    if (t.getObjData().size()!=20){
                                        mAdapter.loadMoreEnd(true);
                                    }
                                    // Later pages are appended as they come, without the
                                    // groupShowType split.
                                    mAdapter.addData(t.getObjData());
                                }
                            }else {
                                // With empty data, page 1 shows the empty text, while a later page
                                // only ends load-more.
                                if (pageIndex==1){
                                    mTvEmpty.setVisibility(View.VISIBLE);
                                }else{
                                    mAdapter.loadMoreComplete();
                                    mAdapter.loadMoreEnd(true);
                                }
                            }
                        }else {
                            if (pageIndex==1){
                                mTvEmpty.setVisibility(View.VISIBLE);
                            }else{
                                mAdapter.loadMoreComplete();
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // A failure hides the loading view. On the first page it shows the empty
                        // text; on a later page it marks the footer failed so that page can be retried.
                        mLoading.setVisibility(View.GONE);
                        if (pageIndex==1){
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }else{
                            // Example: page 3 fails, pageIndex returns to 2, and the next
                            // load-more request raises it to 3 again.
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Inflates the header without a parent and rebinds all seven header fields to it, so each call
     * replaces the views the fields pointed at.
     */
    private View initHeader(){
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_team_game_recently_play, null);
        mTvCurrent = headerView.findViewById(R.id.tv_current);
        mTvRecent = headerView.findViewById(R.id.tv_recent);
        mLlCurrentPlay = headerView.findViewById(R.id.ll_current_play);
        mIvGamePic = headerView.findViewById(R.id.iv_game_pic);
        mTvGameName = headerView.findViewById(R.id.tv_game_name);
        mStarBar = headerView.findViewById(R.id.sb_game);
        mTvGameDescribe = headerView.findViewById(R.id.tv_game_describe);
        mLlCurrentPlay.setOnClickListener(v -> {
            // Reads the game id that onSuccess stored as the tag when the response held a
            // groupShowType 1 item.
            GameDetailActivity.openGameDetail(getContext(),(String) mLlCurrentPlay.getTag());
        });
        return headerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_game;
    }
}
