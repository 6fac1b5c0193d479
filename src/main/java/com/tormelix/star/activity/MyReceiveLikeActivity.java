/*
 * Shows a paged list of likes the signed-in user has received, and opens the liked item when a row
 * or its type label is tapped. initData attaches load-more and click listeners. requestData shows
 * the loading view and calls getData, which fetches the page held in mPageIndex with the stored
 * user id and key, then replaces or extends the adapter data. Load-more increments mPageIndex
 * before fetching, refreshData sets it back to 1, and a failed later page decrements it so the
 * next attempt asks for the same page. Both tap handlers choose the destination from the row's
 * type, article type and content type.
 */
package com.tormelix.star.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;
import com.tormelix.star.adapter.ReceiveLikeAdapter;
import com.tormelix.star.base.baseactivity.BaseRecyclerActivity;
import com.tormelix.star.gameinformation.ui.CommentDetailActivity;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MyReceiveLikeBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

public class MyReceiveLikeActivity extends BaseRecyclerActivity<ReceiveLikeAdapter> {
    /**
     * Starts at 1, the only value that makes onSuccess replace the list with setNewData instead of
     * appending.
     */
    private int mPageIndex=1;
    @Override
    protected ReceiveLikeAdapter initAdapter() {
        return new ReceiveLikeAdapter();
    }

    @Override
    protected void refreshData() {
        // Going back to page 1 makes the next successful response replace the list rather than add
        // to it.
        mPageIndex=1;
        getData();
    }

    @Override
    protected boolean setRefresh() {
        return false;
    }

    @Override
    protected void requestData() {
        // Shows the loading view as the empty view while the request is in flight. The page number
        // is used as it currently stands.
        mAdapter.setEmptyView(loadingView);
        getData();
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("收到点赞");
        // Moves to the next page before fetching, and onFailure steps it back if that page fails.
        mAdapter.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getData();
        },recyclerView);

        // Row tap routes by bean type. Type 1 goes through the article-type switch, 2 opens the
        // comment detail, 3 opens the post comment detail with page and child page ids, and 4
        // opens the dynamic detail. Any other type does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyReceiveLikeBean bean = mAdapter.getItem(position);
            switch (bean.getType()){
                case 1:
                    switch (bean.getArticleType()){
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            // On a row tap, article types 3 to 7 open the post detail directly,
                            // without the content-type check used for the type label.
                            PostDetailActivityNew.openPostDetail(this,
                                    mAdapter.getItem(position).getPageId() + "");
                            break;
                        // Article types 1, 2 and 10 open the PK, vote and topic screens, passing
                        // the page id as a String.
                        case 1:
                            PKActivity.joinPK(MyReceiveLikeActivity.this, mAdapter.getItem(position).getPageId() + "");
                            break;
                        case 2:
                            VoteActivity.joinVote(MyReceiveLikeActivity.this,mAdapter.getItem(position).getPageId() + "");
                            break;
                        case 10:
                            TopicActivity.openTopic(MyReceiveLikeActivity.this,mAdapter.getItem(position).getPageId() + "");
                            break;
                    }
                    break;
                case 2:
                    CommentDetailActivity.openCommentDetail(this,bean.getPageId());
                    break;
                case 3:
                    PostCommentDetailActivity.openPostCommentDetail(this, bean.getPageId(), bean.getChildPageId());
                    break;
                case 4:
                    DynamicDetailActivity.openDynamicDetail(this, 1, 1, bean.getPageId(), false);
                    break;
            }
        });
        // Only the type label is handled here. Types 1 and 3 go through the article-type switch, 2
        // opens the game detail by game id, and 4 opens the dynamic detail. This is an anonymous
        // class, so the activity is passed as MyReceiveLikeActivity.this; a plain this would be
        // the listener.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyReceiveLikeBean bean = mAdapter.getItem(position);
                if (view.getId() == R.id.type) {
                    switch (bean.getType()) {
                        case 1:
                        case 3:
                            switch (bean.getArticleType()) {
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    // Content type 1 opens the video post list. Type 2 opens the
                                    // plain video list when the stored lookType flag is true, and
                                    // the video post list otherwise. Any other value opens the
                                    // post detail.
                                    if (bean.getContentType() == 1) {
                                        VideoPostListActivity.openVideoList(MyReceiveLikeActivity.this, bean.getContentType(),
                                                bean.getPageId(), false);
                                        LogUtil.e(mAdapter.getItem(position).getContentType() + "");
                                    } else if (mAdapter.getItem(position).getContentType() == 2) {
                                        if (SpUtils.getBoolean(MyReceiveLikeActivity.this, "lookType", false)) {
                                            VideoListActivity.openVideoList(MyReceiveLikeActivity.this,
                                                    bean.getPageId(), false);
                                        } else {
                                            VideoPostListActivity.openVideoList(MyReceiveLikeActivity.this, mAdapter.getItem(position).getContentType(),
                                                    bean.getPageId(), false);
                                        }
                                    } else {
                                        PostDetailActivityNew.openPostDetail(MyReceiveLikeActivity.this,
                                                bean.getPageId());
                                    }

                                    break;
                                case 1:
                                    PKActivity.joinPK(MyReceiveLikeActivity.this, bean.getPageId() + "");
                                    break;
                                case 2:
                                    VoteActivity.joinVote(MyReceiveLikeActivity.this, bean.getPageId() + "");
                                    break;
                                case 10:
                                    TopicActivity.openTopic(MyReceiveLikeActivity.this, bean.getPageId() + "");
                                    break;
                            }
                            break;
                        case 2:
                            GameDetailActivity.openGameDetail(MyReceiveLikeActivity.this, bean.getGameId() + "");
                            break;
                        case 4:
                            DynamicDetailActivity.openDynamicDetail(MyReceiveLikeActivity.this, 1, 1, bean.getPageId(), false);
                            break;
                    }
                }
            }
        });
    }


    private void getData() {
        // Fetches the page in mPageIndex for the current user id and key, with RxHelper's
        // scheduler setup applied before subscribing.
        RetrofitCreateHelper.createApi().myReceiveLike(AppUtils.getUserId(), AppUtils.getUserKey(), mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MyReceiveLikeBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyReceiveLikeBean> t, boolean isSuccess) throws Exception {
                        // Stops the refresh indicator before the response is examined.
                        refreshLayout.setRefreshing(false);
                        // Non-empty data fills page 1 or is appended for later pages. Fewer than
                        // 20 rows ends load-more; for example, 7 rows on page 3 make page 3 the
                        // last.
                        if (isSuccess && t.getObjData()!= null && !t.getObjData().isEmpty()) {
                            if (mPageIndex == 1) {
                                mAdapter.setNewData(t.getObjData());
                            } else {
                                mAdapter.addData(t.getObjData());
                            }
                            if (t.getObjData().size() < 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                            mAdapter.loadMoreComplete();
                        } else {
                            // An empty first page shows the no-likes message. Every empty or
                            // failed response ends load-more.
                            if (mPageIndex == 1) {
                                mAdapter.setEmptyView(setEmptyViewMsg("暂未收到任何点赞"));
                            }
                            mAdapter.loadMoreEnd(true);
                            mAdapter.loadMoreComplete();
                        }
                    }
                    @Override
                    protected void onFailure(Throwable t, int code) throws Exception {
                        refreshLayout.setRefreshing(false);
                        // A failed first page falls back to the loading view. A failed later page
                        // steps mPageIndex back, for example from 3 to 2, so the next load-more
                        // requests page 3 again.
                        if (mPageIndex == 1) {
                            mAdapter.setEmptyView(loadingView);
                        } else {
                            mPageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume to MobclickAgent analytics; it is paired with the pause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page session begun in onResume.
        MobclickAgent.onPause(this);
    }

}
