/*
 * Shows the posts, short videos included, followed by the user whose id arrives in the fragment
 * arguments, as a two-column staggered grid. A tap routes the item by article type, and for types
 * 3 to 7 by content type and a saved "lookType" flag, to a PK, vote, topic, video list or post
 * detail screen. requestData, pull-to-refresh and load-more set pageIndex and call getData, which
 * sends it with the signed-in user's id and key. The reply callbacks replace or append rows and
 * use a page size of 20 to decide whether more pages remain. On a failed later page, pageIndex is
 * lowered again so the same page is retried.
 */
package com.tormelix.star.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormelix.star.R;
import com.tormelix.star.activity.MyFollowActivity;
import com.tormelix.star.activity.PKActivity;
import com.tormelix.star.activity.PostDetailActivityNew;
import com.tormelix.star.activity.TopicActivity;
import com.tormelix.star.activity.VideoListActivity;
import com.tormelix.star.activity.VideoPostListActivity;
import com.tormelix.star.activity.VoteActivity;
import com.tormelix.star.adapter.FindAdapter;
import com.tormelix.star.base.fragment.BaseRecycleFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 我关注的帖子（包括小视频）
 */
public class MyFollowPostFragment extends BaseRecycleFragment {

    /**
     * Created in initUI; requestData, the click router and getData all read it, so initUI must run
     * first.
     */
    private FindAdapter mAdapter;
    /**
     * Page sent with each request, starting at 1; load-more raises it and a failed later page
     * lowers it back.
     */
    private int pageIndex;
    private SwipeRefreshLayout mRefresh;
    /**
     * Whose follows are listed; -1 when the arguments lack the key, and sent to the server as is.
     */
    private int mOtherUserId;

    @Override
    protected void requestData() {
        // Starts over at page 1 and shows the loading view until the first reply arrives.
        pageIndex = 1;

        mAdapter.setEmptyView(loadingView);

        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mOtherUserId = bundle.getInt(MyFollowActivity.OTHERUSERID, -1);
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.f2));
        // Two columns laid out vertically, so cards of different heights fill whichever column is
        // shorter.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mRefresh.setColorSchemeResources(R.color.status_start,R.color.status_end);
        // Refresh refetches page 1 without the loading view, so the current cards stay until the
        // reply replaces them.
        mRefresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
        mAdapter = new FindAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Article type 1 opens a PK, 2 opens a vote and 10 opens the topic. Types 3 to 7 are
            // routed by content type, and any other type does nothing on tap.
            switch (mAdapter.getItem(position).getArticleType()) {
                case 1:
                    PKActivity.joinPK(getActivity(), "" + mAdapter.getItem(position).getArticleId());
                    break;

                case 2:
                    VoteActivity.joinVote(getActivity(), "" + mAdapter.getItem(position).getArticleId());
                    break;
                case 10:
                    // A type-10 tap opens only the topic screen.
                    TopicActivity.openTopic(getActivity(), "" + mAdapter.getItem(position).getArticleId());
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    // Content type 1 goes to VideoPostListActivity, type 2 goes to one of two
                    // video screens depending on a saved flag, and any other content type opens
                    // the post detail screen.
                    if (mAdapter.getItem(position).getContentType() == 1) {
                        //视频帖子
                        VideoPostListActivity.openVideoList(getActivity(), mAdapter.getItem(position).getContentType(), "" + mAdapter.getItem(position).getArticleId(), false);
                        // Logs the content type at error level after the screen is launched; in
                        // this branch the value is 1.
                        LogUtil.e( "" + mAdapter.getItem(position).getContentType());
                    } else if (mAdapter.getItem(position).getContentType() == 2) {

                        // "lookType" defaults to false, so until true is stored, type-2 posts open
                        // in VideoPostListActivity, the same screen as type 1.
                        if (SpUtils.getBoolean(getContext(), "lookType", false)) {
                            VideoListActivity.openVideoList(getActivity(), "" + mAdapter.getItem(position).getArticleId(), false);
                        } else {
                            // Passes content type 2 here, where the type-1 branch passes 1, so
                            // VideoPostListActivity receives the post's own content type.
                            VideoPostListActivity.openVideoList(getActivity(), mAdapter.getItem(position).getContentType(), "" + mAdapter.getItem(position).getArticleId(), false);
                        }
                    } else {
                        //普通帖子
                        PostDetailActivityNew.openPostDetail(getActivity(), "" + mAdapter.getItem(position).getArticleId());
                    }
                    break;

            }
        });
        // Raises pageIndex first so getData asks for the next page, e.g. 1 becomes 2.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, mRecyclerView);
    }

    private void getData() {
        // Sends user id, user key, target user id, current page and a fixed last argument of 2.
        RetrofitCreateHelper.createApi().MyFocusListPost(
                AppUtils.getUserId(),
                AppUtils.getUserKey(),
                mOtherUserId,
                pageIndex,
                2)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<FindModel>() {
                    @Override
                    protected void onSuccess(BaseEntity<FindModel> baseResponse, boolean isSuccess) throws Exception {

                        // Stops the spinner before any branch, so it clears on the early return
                        // too.
                        mRefresh.setRefreshing(false);

                        // A failed or null reply shows the empty view on any page and returns
                        // without touching the list. On later pages it also marks load-more as failed.
                        if (!isSuccess || baseResponse.getObjData() == null) {
                            mAdapter.setEmptyView(emptyView);
                            if (pageIndex > 1) {
                                pageIndex--;
                                mAdapter.loadMoreFail();
                            }
                            return;
                        }

                        // The first page replaces the grid, and any count other than 20 ends
                        // load-more: 20 items keep it open, while 9 or 0 end it.
                        if (pageIndex == 1) {
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.setNewData(baseResponse.getObjData());
                            mAdapter.loadMoreComplete();
                            if (baseResponse.getObjData().size() != 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // Later pages are appended, and only fewer than 20 items end paging,
                            // e.g. page 2 with 5 items stops further load-more.
                            mAdapter.addData(baseResponse.getObjData());
                            mAdapter.loadMoreComplete();
                            if (baseResponse.getObjData().size() < 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        mRefresh.setRefreshing(false);
                        if (pageIndex == 1) {
                            //如果第一页就请求失败，则显示 loading view，提示错误
                            mAdapter.setEmptyView(loadingView);
                        } else {
                            // Rolls back so the next load-more asks for the same page: a failed
                            // page 4 leaves pageIndex at 3, and the next load-more requests 4
                            // again.
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Umeng page tracking keyed by TAG: started here and ended in onPause, so each visible
        // stretch is recorded once.
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
