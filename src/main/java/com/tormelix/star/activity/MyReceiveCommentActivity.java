/*
 * Shows a paged list of comments the signed-in user has received, and opens the matching detail
 * screen when a row is tapped. initData attaches load-more and click listeners to the adapter from
 * initAdapter. requestData resets the page to 1 and calls getData, which asks the API for that
 * page using the stored user id and key, then fills or extends the adapter. mPageIndex is the
 * shared state: load-more increments it before fetching, and a failed later page decrements it so
 * the next attempt asks for the same page. Both tap handlers pick the target screen from the row's
 * type, article type and content type.
 */
package com.tormelix.star.activity;

import com.tormelix.star.R;
import com.tormelix.star.adapter.ReceiveCommentAdapter;
import com.tormelix.star.base.baseactivity.BaseRecyclerActivity;
import com.tormelix.star.gameinformation.ui.CommentDetailActivity;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MyReceiveCommentBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 我收到的评论Activity
 */
public class MyReceiveCommentActivity extends BaseRecyclerActivity<ReceiveCommentAdapter> {

    /**
     * Page currently being requested, starting at 1. getData reads it to decide between replacing
     * and appending rows, so it must be set before each call.
     */
    private int mPageIndex;

    @Override
    protected ReceiveCommentAdapter initAdapter() {
        return new ReceiveCommentAdapter();
    }


    @Override
    protected void initData() {
        super.initData();
        setTitle("收到评论");
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // Load-more advances the page before fetching, and onFailure undoes the increment if that
        // page fails. Example: on page 2, reaching the end requests page 3; a failure sets
        // mPageIndex back to 2.
        mAdapter.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getData();
        }, recyclerView);

        // Row tap routes by bean type. Type 1 goes on to an article-type switch, 2 opens the post
        // comment detail with both page ids, 3 opens the comment detail, and 4 opens the dynamic
        // detail. Any other type does nothing.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MyReceiveCommentBean bean = mAdapter.getItem(position);
            switch (bean.getType()) {
                case 1:
                    switch (bean.getArticleType()) {
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            // Article types 3 to 7 pick the screen by content type. Content type 1
                            // opens the video post list, 2 depends on the stored lookType flag,
                            // and any other value opens the post detail.
                            if (bean.getContentType() == 1) {
                                VideoPostListActivity.openVideoList(this, bean.getContentType(),
                                        bean.getPageId(), false);
                                LogUtil.e(mAdapter.getItem(position).getContentType() + "");
                            } else if (mAdapter.getItem(position).getContentType() == 2) {
                                // The lookType flag defaults to false. When true it opens the
                                // plain video list; when false it opens the video post list.
                                if (SpUtils.getBoolean(this, "lookType", false)) {
                                    VideoListActivity.openVideoList(this,
                                            bean.getPageId(), false);
                                } else {
                                    VideoPostListActivity.openVideoList(this, mAdapter.getItem(position).getContentType(),
                                            bean.getPageId(), false);
                                }
                            } else {
                                PostDetailActivityNew.openPostDetail(this,
                                        bean.getPageId());
                            }

                            break;
                        // Article types 1, 2 and 10 open the PK, vote and topic screens. These
                        // take the page id as a String, so it is concatenated with an empty
                        // string. Unmatched article types fall through and nothing opens.
                        case 1:
                            PKActivity.joinPK(MyReceiveCommentActivity.this, bean.getPageId() + "");
                            break;
                        case 2:
                            VoteActivity.joinVote(MyReceiveCommentActivity.this, bean.getPageId() + "");
                            break;
                        case 10:
                            TopicActivity.openTopic(MyReceiveCommentActivity.this, bean.getPageId() + "");
                            break;
                    }
                    break;
                case 2:
                    PostCommentDetailActivity.openPostCommentDetail(this, bean.getPageId(), bean.getChildPageId());
                    break;
                case 3:
                    CommentDetailActivity.openCommentDetail(this,bean.getPageId());
                    break;
                case 4:
                    DynamicDetailActivity.openDynamicDetail(this, 1, 1, bean.getPageId(), false);
                    break;
            }
        });

        // A head image tap opens the commenter's home page. A type label tap routes like a row
        // tap, except that types 1 and 2 both go through the article-type switch, and type 3 opens
        // the game detail by game id.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            MyReceiveCommentBean bean = mAdapter.getItem(position);
            if (view1.getId() == R.id.head_image) {
                UserHomePageActivity.openUserHomePage(MyReceiveCommentActivity.this, bean.getUserId());
            } else if (view1.getId() == R.id.type) {
                switch (bean.getType()) {
                    case 1:
                    case 2:
                        switch (bean.getArticleType()) {
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                if (bean.getContentType() == 1) {
                                    VideoPostListActivity.openVideoList(this, bean.getContentType(),
                                            bean.getPageId(), false);
                                    LogUtil.e(mAdapter.getItem(position).getContentType() + "");
                                } else if (mAdapter.getItem(position).getContentType() == 2) {
                                    if (SpUtils.getBoolean(this, "lookType", false)) {
                                        VideoListActivity.openVideoList(this,
                                                bean.getPageId(), false);
                                    } else {
                                        VideoPostListActivity.openVideoList(this, mAdapter.getItem(position).getContentType(),
                                                bean.getPageId(), false);
                                    }
                                } else {
                                    PostDetailActivityNew.openPostDetail(this,
                                            bean.getPageId());
                                }

                                break;
                            case 1:
                                PKActivity.joinPK(MyReceiveCommentActivity.this, bean.getPageId() + "");
                                break;
                            case 2:
                                VoteActivity.joinVote(MyReceiveCommentActivity.this, bean.getPageId() + "");
                                break;
                            case 10:
                                TopicActivity.openTopic(MyReceiveCommentActivity.this, bean.getPageId() + "");
                                break;
                        }
                        break;
                    case 3:
                        GameDetailActivity.openGameDetail(this, bean.getGameId() + "");
                        break;
                    case 4:
                        DynamicDetailActivity.openDynamicDetail(this, 1, 1, bean.getPageId(), false);
                        break;
                }
            }
        });
    }

    @Override
    protected void requestData() {
        // Resetting to page 1 makes getData replace the list rather than append. The loading view
        // stays as the empty view until a response arrives.
        mPageIndex = 1;
        mAdapter.setEmptyView(loadingView);
        getData();
    }

    private void getData() {
        // Requests one page of received comments for the current user id and key, with RxHelper's
        // scheduler setup applied before the observer handles the result.
        RetrofitCreateHelper.createApi().MyReceiveCommentList(AppUtils.getUserId(), AppUtils.getUserKey(), mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MyReceiveCommentBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyReceiveCommentBean> t, boolean isSuccess) throws Exception {
                        // Stops the pull-to-refresh indicator whether or not the page had data.
                        refreshLayout.setRefreshing(false);
                        // Only a successful response with a non-empty list is shown. Page 1
                        // replaces the adapter data, and later pages append to it.
                        if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()) {
                            if (mPageIndex == 1) {
                                mAdapter.setNewData(t.getObjData());
                            } else {
                                mAdapter.addData(t.getObjData());
                            }
                            // A page shorter than 20 rows is treated as the last one, and
                            // loadMoreEnd stops further load-more calls. Example: 12 rows end
                            // paging, while exactly 20 rows keep it on, so one more request is
                            // made; if that returns empty, the else branch ends paging.
                            if (t.getObjData().size() < 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                            mAdapter.loadMoreComplete();
                        } else {
                            // An empty or failed first page shows the no-replies message. An empty
                            // later page only ends load-more and keeps the rows already shown.
                            if (mPageIndex == 1) {
                                mAdapter.setEmptyView(setEmptyViewMsg("暂未收到任何回复"));
                            }
                            mAdapter.loadMoreEnd(true);
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, int code) throws Exception {
                        refreshLayout.setRefreshing(false);
                        // A failed first page falls back to the loading view. A failed later page
                        // restores the previous page number and shows the load-more failure state,
                        // so the next load-more asks for the same page again.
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
        // Reports the page resume to MobclickAgent analytics; it is paired with the pause call
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page session begun in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void refreshData() {

    }
    @Override
    protected boolean setRefresh() {
        return false;
    }
}
