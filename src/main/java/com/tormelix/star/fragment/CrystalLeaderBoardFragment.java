/*
 * Shows a leaderboard ranked by crystal value, with the first three entries on a podium header and
 * the rest in a RecyclerView list. onCreateView binds the two annotated views, then initView sets
 * up the adapter, shows the spinner and calls getData, which requests crystalList with the stored
 * user id, key and the constant 1. On a successful non-empty reply initHeaderView inflates a new
 * header, repoints the podium fields at its views and the header is added; entries are split
 * between podium and list and load-more is ended. An unsuccessful or empty reply shows the empty
 * layout, a failed request shows a network-error layout. Pull-to-refresh only stops the spinner,
 * and page start and end go to Umeng analytics.
 */
package com.tormelix.star.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormelix.star.R;
import com.tormelix.star.adapter.CrystalLeaderBoardAdapter;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.CrystalBoardBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class CrystalLeaderBoardFragment extends Fragment {

    private static final String TAG = "CrystalLeaderBoardFragment";

    public CrystalLeaderBoardFragment() {
    }

    /**
     * Filled by the generated _ViewBinding class, which assigns these fields directly, so they
     * cannot be private.
     */
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CrystalLeaderBoardAdapter mAdapter;
    /**
     * Podium views are null until initHeaderView runs on a successful load, so setTopData must
     * only run after it.
     */
    private CircleImageView mIvTop2;
    private TextView mTvTop2Name;
    private TextView mTvTop2Num;
    private CircleImageView mIvTop1;
    private TextView mTvTop1Name;
    private TextView mTvTop1Num;
    private CircleImageView mIvTop3;
    private TextView mTvTop3Name;
    private TextView mTvTop3Num;
    private RelativeLayout mRlTwo;
    private RelativeLayout mRlOne;
    private RelativeLayout mRlThree;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_crystal_leader_board, null);
        // Binding has to run before initView, which uses mRefresh and mRecyclerView right away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end, R.color.status_start, R.color.status_end);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CrystalLeaderBoardAdapter();
        mRecyclerView.setAdapter(mAdapter);
        setRefresh(true);
        // Pulling down does not reload data; it only stops the spinner again.
        mRefresh.setOnRefreshListener(() -> mRefresh.setRefreshing(false));
        // The listener is empty, so reaching the end of the list fetches nothing more.
        mAdapter.setOnLoadMoreListener(() -> {
        }, mRecyclerView);
        getData();
    }

    private void setRefresh(boolean flag) {
        // Posting defers the change to the view's message queue, so the call made from initView,
        // before the view is laid out, still shows the spinner.
        mRefresh.post(() -> mRefresh.setRefreshing(flag));
    }

    /**
     * Inflates a new header each call and points all twelve podium fields at its views, replacing
     * whatever a previous header held.
     */
    private View initHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.crystal_leader_board_header_view, null);
        mRlTwo = headerView.findViewById(R.id.rl_two);
        mIvTop2 = headerView.findViewById(R.id.iv_top2);
        mTvTop2Name = headerView.findViewById(R.id.tv_top2_name);
        mTvTop2Num = headerView.findViewById(R.id.tv_top2_num);
        mRlOne = headerView.findViewById(R.id.rl_one);
        mIvTop1 = headerView.findViewById(R.id.iv_top1);
        mTvTop1Name = headerView.findViewById(R.id.tv_top1_name);
        mTvTop1Num = headerView.findViewById(R.id.tv_top1_num);
        mRlThree = headerView.findViewById(R.id.rl_three);
        mIvTop3 = headerView.findViewById(R.id.iv_top3);
        mTvTop3Name = headerView.findViewById(R.id.tv_top3_name);
        mTvTop3Num = headerView.findViewById(R.id.tv_top3_num);
        return headerView;
    }


    private void getData() {
        // The response is delivered on the scheduler chosen by RxHelper.rxSchedulerHelper before
        // the callbacks below touch views.
        RetrofitCreateHelper.createApi().crystalList(AppUtils.getUserId(), AppUtils.getUserKey(), 1)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<CrystalBoardBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<CrystalBoardBean> baseEntity, boolean isSuccess) throws Exception {
                        setRefresh(false);
                        // A failed flag, null list or empty list all lead to the empty layout
                        // instead of the header.
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            // The header must be created here, before setTopData, because that
                            // call fills the fields initHeaderView sets.
                            mAdapter.addHeaderView(initHeaderView());
                            // Split example: with 10 entries, indexes 3 to 9 (7 items) go to the
                            // list and 0 to 2 to the podium; with exactly 3 the list keeps its
                            // current data and only the podium is filled.
                            if (baseEntity.getObjData().size() >= 3) {
                                if (baseEntity.getObjData().size() > 3) {
                                    mAdapter.setNewData(baseEntity.getObjData().subList(3, baseEntity.getObjData().size()));
                                }
                                setTopData(baseEntity.getObjData().subList(0, 3));
                            } else {
                                // Here the list already holds 1 or 2 entries, so this check always
                                // passes and every entry goes to the podium.
                                if(baseEntity.getObjData().size() > 0 && baseEntity.getObjData().size() <= 3) {
                                    setTopData(baseEntity.getObjData());
                                }
                            }
                            // The whole board arrives in one reply, so load-more is completed and
                            // then ended at once.
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.setEmptyView(R.layout.emptylayout);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int type) throws Exception {
                        setRefresh(false);
                        // Unlike the empty-data case, a failed request shows the network-error
                        // layout.
                        mAdapter.setEmptyView(R.layout.view_network_error);
                    }
                });
    }

    /**
     * Chooses a branch by list size: 1 fills first place, 2 fills first and second, anything else
     * reads indexes 0 to 2. getData only passes 1 to 3 entries, so the last branch always has
     * three.
     */
    private void setTopData(List<CrystalBoardBean> boardBeans) {
        if (boardBeans.size() == 1) {
            DisplayUtils.displayCommonImg(AppUtils.getContext(), boardBeans.get(0).getPicPath(), mIvTop1);
            mTvTop1Name.setText(boardBeans.get(0).getUserName());
            // Three decimals with Locale.CHINA keep a dot separator whatever the device locale,
            // e.g. 7.25 shows as 7.250.
            mTvTop1Num.setText(String.format(Locale.CHINA, "%.3f", boardBeans.get(0).getCrystal()));
            mRlOne.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the unused podium slots taking up layout space.
            mRlTwo.setVisibility(View.INVISIBLE);
            mRlThree.setVisibility(View.INVISIBLE);
        } else if (boardBeans.size() == 2) {
            mTvTop1Name.setText(boardBeans.get(0).getUserName());
            DisplayUtils.displayCommonImg(AppUtils.getContext(), boardBeans.get(0).getPicPath(), mIvTop1);
            mTvTop1Num.setText(String.format(Locale.CHINA, "%.3f", boardBeans.get(0).getCrystal()));
            DisplayUtils.displayCommonImg(AppUtils.getContext(), boardBeans.get(1).getPicPath(), mIvTop2);
            mTvTop2Name.setText(boardBeans.get(1).getUserName());
            mTvTop2Num.setText(String.format(Locale.CHINA, "%.3f", boardBeans.get(1).getCrystal()));
            mRlOne.setVisibility(View.VISIBLE);
            mRlTwo.setVisibility(View.VISIBLE);
            mRlThree.setVisibility(View.INVISIBLE);
        } else {
            DisplayUtils.displayCommonImg(AppUtils.getContext(), boardBeans.get(0).getPicPath(), mIvTop1);
            mTvTop1Name.setText(boardBeans.get(0).getUserName());
            mTvTop1Num.setText(String.format(Locale.CHINA, "%.3f", boardBeans.get(0).getCrystal()));
            DisplayUtils.displayCommonImg(AppUtils.getContext(), boardBeans.get(1).getPicPath(), mIvTop2);
            mTvTop2Name.setText(boardBeans.get(1).getUserName());
            mTvTop2Num.setText(String.format(Locale.CHINA, "%.3f", boardBeans.get(1).getCrystal()));
            DisplayUtils.displayCommonImg(AppUtils.getContext(), boardBeans.get(2).getPicPath(), mIvTop3);
            mTvTop3Name.setText(boardBeans.get(2).getUserName());
            mTvTop3Num.setText(String.format(Locale.CHINA, "%.3f", boardBeans.get(2).getCrystal()));
            mRlOne.setVisibility(View.VISIBLE);
            mRlTwo.setVisibility(View.VISIBLE);
            mRlThree.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // Umeng pairs onPageEnd with the onPageStart in onResume by this page name, so both must
        // use the same string.
        MobclickAgent.onPageEnd("CrystalLeaderBoardFragment");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("CrystalLeaderBoardFragment");
        super.onResume();
    }
}
