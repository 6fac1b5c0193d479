/*
 * Shows a paged feed of posts from followed users, with a horizontal strip of recommended users
 * either as a list header or, when there are no posts, as the empty view. getData is the one fetch
 * path. requestData, pull-to-refresh and refreshData reset pageIndex to 1, and load-more raises
 * it. Its callback rebuilds the headers on page 1 and appends on later pages. Like, follow and
 * remove actions change the local model and views at once and send their request without waiting
 * for it, and only follow and unfollow failures are rolled back. The userAdapter and
 * userStatusAdapter fields are replaced each time their header is built, so each always refers to
 * the header built last.
 */
package com.tormelix.star.homeactivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;
import com.tormelix.star.activity.DynamicDetailActivity;
import com.tormelix.star.activity.UserHomePageActivity;
import com.tormelix.star.adapter.UserFollowStatusAdapter;
import com.tormelix.star.adapter.UserRecommendAdapter;
import com.tormelix.star.base.fragment.HomeRefreshFragment;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.UserFollowStatusBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.NetworkConnectionUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.view.RTextView;
import com.tormelix.star.view.VpSwipeRefreshLayout;

/**
 * 关注用户动态
 */
public class UserFollowStatusFragment extends HomeRefreshFragment<UserFollowStatusAdapter> {

    /**
     * Its spinner is switched off by posted calls in both getData callbacks, and refreshData reads
     * it to avoid starting a second refresh.
     */
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;


    /**
     * 推荐用户
     */
    private UserRecommendAdapter userAdapter;
    /**
     * Inflated in onCreateView and used as the adapter's empty view when page 1 has no posts but
     * does have recommended users; its linear_layout is emptied before each reuse.
     */
    private View recommendView;

    /**
     * Adapter of the header that holds page 1's first post; it is null until initHeader2 runs and
     * is replaced on every page-1 rebuild that has two or more posts.
     */
    private UserFollowStatusAdapter userStatusAdapter;

    /**
     * The 1-based page the next getData call asks for. Load-more raises it before the request, and
     * a failed later page lowers it again, so a retry asks for the same page.
     */
    private int pageIndex;


    /**
     * Creates the feed adapter on the first call and stores it in mAdapter, so the initAdapter()
     * call in requestData and the listeners set in initUI all act on one instance.
     */
    @Override
    protected UserFollowStatusAdapter initAdapter() {
        if (mAdapter == null) {
            mAdapter = new UserFollowStatusAdapter();
        }
        return mAdapter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container for its layout params but not attached; it waits until
        // getData picks it as the empty view.
        recommendView = inflater.inflate(R.layout.head_recommend_user, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        refresh.setColorSchemeResources(R.color.status_color);
        refresh.setBackgroundColor(getResources().getColor(R.color.f5_));

        // Load-more only advances the page when a connection is reported. Otherwise it fails the
        // load-more row at once and leaves pageIndex as it was, so the next attempt asks for the
        // same page.
        mAdapter.setOnLoadMoreListener(() -> {
            if (NetworkConnectionUtils.isNetworkConnected(getActivity())) {
                pageIndex += 1;
                getData();
            } else {
                ToastUtils.showToast("请检查网络连接");
                mAdapter.loadMoreFail();
            }
        }, recyclerView);
        // Header rows are not items of mAdapter, so position counts feed items only; the detail
        // screen gets that position and the post's page id.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {

            UserFollowStatusBean.GroupCommentListBean item = mAdapter.getItem(position);
            DynamicDetailActivity.openDynamicDetail(getActivity(), position, 0, item.getPageId(), false);
        });
        // Child clicks on the game row or the like button go to itemChildClick with mAdapter's
        // data position; the header post reaches the same handler with -1.
        mAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            LogUtil.e(position + "---");
            itemChildClick(mAdapter, view12, position);
        });
        // Pull-to-refresh restarts from page 1, and getData's page-1 branch then replaces both the
        // list and the headers.
        refresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
    }

    /**
     * 子view点击事件
     */
    private void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // -1 comes from the header list, whose only item sits at index 0
        UserFollowStatusBean.GroupCommentListBean bean = (UserFollowStatusBean.GroupCommentListBean) adapter.getItem(position == -1 ? 0 : position);
        switch (view.getId()) {
            case R.id.ll_game://游戏
                // Opens the game detail screen for the post's gameId, passed as a string.
                GameDetailActivity.openGameDetail(getActivity(), bean.getGameId() + "");
                break;
            case R.id.zan:
                // Example: with the post header and the recommend strip above the feed, data
                // position 3 is layout row 5. If that post has likeCount 7 and is already liked,
                // the unlike request is sent, 6 is stored, the text turns gray and shows "6".
                int likeCount = bean.getLikeCount();
                int sum = 0;
                //点赞
                TextView view1 = (TextView) adapter.getViewByPosition(position == -1 ? 0 : position + adapter.getHeaderLayoutCount(), view.getId());
                // getViewByPosition takes a layout position, which counts header rows. The header
                // list's -1 maps to its row 0. If the row is not laid out, nothing
                // changes, locally or on the server.
                if (view1 == null) {
                    return;
                }
                if (bean.isIsDoLike()) {//取消点赞
                    deleteLike(bean.getPageId());
                    sum = likeCount - 1;
                    bean.setIsDoLike(false);
                    view1.setTextColor(getResources().getColor(R.color.text_gray));
                    view1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15, 0, 0, 0);

                } else {//点赞
                    sum = likeCount + 1;
                    bean.setIsDoLike(true);
                    addLike(bean.getPageId());
                    view1.setTextColor(getResources().getColor(R.color.text_red));
                    view1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15, 0, 0, 0);
                }
                // The new count is written back to the bean, so the next toggle starts from it and
                // not from the count in the loaded page.
                bean.setLikeCount(sum);
                view1.setText(sum + "");

                break;
        }

    }


    /**
     * 点赞动态
     *
     * @param pageId id
     */
    private void addLike(String pageId) {
        // Sends the like for pageId. Both callbacks are empty, so the change already made in
        // itemChildClick stays whatever the response.
        RetrofitCreateHelper.createApi().addUserGroupCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), pageId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {

                    }
                });
    }


    /**
     * 取消动态点赞
     *
     * @param pageId id
     */
    private void deleteLike(String pageId) {
        // Sends the unlike for pageId; as with addLike, nothing happens when the response arrives.
        RetrofitCreateHelper.createApi().delUserGroupCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), pageId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {

                    }
                });
    }


    @Override
    protected void requestData() {
        // First load: starts at page 1 and shows the loading view as the empty view until
        // getData's callback puts in the posts or the empty, recommend or error view.
        pageIndex = 1;
        initAdapter().setEmptyView(loadingView);
        getData();
    }


    private void getData() {
        // Fetches one page of posts from followed users for pageIndex. The first element of the
        // response carries both the post list and the recommended-user list.
        RetrofitCreateHelper.createApi().GroupCommentByFocusUser(AppUtils.getUserId(), AppUtils.getUserKey(), pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserFollowStatusBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserFollowStatusBean> baseEntity, boolean isSuccess) throws Exception {
                        // Stops the spinner through a call posted to the view's message queue.
                        refresh.post(() -> refresh.setRefreshing(false));
                        // Posts are shown only when the call succeeded and the first data element
                        // holds at least one post; every other case goes to the empty or recommend
                        // branch below.
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()
                                && !baseEntity.getObjData().get(0).getGroupCommentList().isEmpty()) {
                            // Page 1 starts from scratch: old items and all headers are dropped so
                            // that repeated refreshes do not stack headers.
                            if (pageIndex == 1) {
                                mAdapter.setNewData(null);
                                mAdapter.removeAllHeaderView();
                                // With exactly one post there is no post header. The single post
                                // goes into mAdapter, and the recommend strip, if there is one, is
                                // the only header.
                                if (baseEntity.getObjData().get(0).getGroupCommentList().size() == 1) {
                                    if (!baseEntity.getObjData().get(0).getFocusUserList().isEmpty()) {
                                        // initHeader1 must run before userAdapter.setNewData,
                                        // because it creates the adapter that the next line fills.
                                        mAdapter.addHeaderView(initHeader1());
                                        userAdapter.setNewData(baseEntity.getObjData().get(0).getFocusUserList());
                                    }
                                    mAdapter.setNewData(baseEntity.getObjData().get(0).getGroupCommentList());
                                } else {
                                    // With two or more posts the first post moves into its own
                                    // header at index 0, and the recommend strip, if any, goes
                                    // below it at index 1. Example: 20 posts and 3 recommended
                                    // users give the header rows (post 1, then the strip),
                                    // followed by posts 2 to 20, which are 19 items in mAdapter.
                                    mAdapter.addHeaderView(initHeader2(), 0);
                                    userStatusAdapter.addData(0, baseEntity.getObjData().get(0).getGroupCommentList().get(0));

                                    if (!baseEntity.getObjData().get(0).getFocusUserList().isEmpty()) {
                                        mAdapter.addHeaderView(initHeader1(), 1);
                                        userAdapter.setNewData(baseEntity.getObjData().get(0).getFocusUserList());
                                    }
                                    if (baseEntity.getObjData().get(0).getGroupCommentList().size() > 1) {
                                        mAdapter.setNewData(baseEntity.getObjData().get(0).getGroupCommentList().subList(1, baseEntity.getObjData().get(0).getGroupCommentList().size()));
                                        // Scrolls to the top so that the list starts at the newly
                                        // added headers after a refresh.
                                        recyclerView.scrollToPosition(0);
                                    }
                                }


                                mAdapter.loadMoreComplete();
                                // A page with fewer than 20 posts counts as the last one. The
                                // count is taken before the first post is split off, so 20 posts
                                // keep load-more on even though mAdapter receives only 19.
                                if (baseEntity.getObjData().get(0).getGroupCommentList().size() < 20) {
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                // Later pages append to mAdapter only; the headers stay as they
                                // were built for page 1.
                                mAdapter.addData(baseEntity.getObjData().get(0).getGroupCommentList());
                                mAdapter.loadMoreComplete();
                                if (baseEntity.getObjData().get(0).getGroupCommentList().size() < 20) {
                                    mAdapter.loadMoreEnd(true);
                                }
                            }

                        } else {
                            // Reached on a failed status, on missing data or when there are no
                            // posts, on any page. The plain empty view is set first and replaced
                            // below when page 1 has recommended users.
                            mAdapter.setEmptyView(emptyView);
                            //推荐
                            if (pageIndex == 1 && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()
                                    && !baseEntity.getObjData().get(0).getFocusUserList().isEmpty()) {
                                // No posts but recommended users: the list is cleared and
                                // recommendView becomes the empty view, with a fresh strip placed
                                // in its linear_layout. removeAllViews keeps repeated refreshes
                                // from stacking strips.
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(recommendView);
                                LinearLayout ll = recommendView.findViewById(R.id.linear_layout);
                                ll.removeAllViews();
                                ll.addView(initHeader1());
                                userAdapter.setNewData(baseEntity.getObjData().get(0).getFocusUserList());
                            } else {
                                // Otherwise the empty view shows the follow hint, if its layout
                                // has a hint view.
                                TextView hint = emptyView.findViewById(R.id.hint);
                                if (hint != null) {
                                    hint.setText(getResources().getString(R.string.follow_hint));
                                }
                            }
                            // Load-more ends in every no-post case, including a later page that
                            // comes back empty; posts already loaded stay in the list.
                            mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        // A failure on page 1 clears the list so the error view shows. A failure
                        // on a later page undoes the page bump and lets the load-more row offer a
                        // retry.
                        refresh.post(() -> refresh.setRefreshing(false));
                        if (pageIndex == 1) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(errorView);
                        } else {
                            pageIndex -= 1;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }


    /**
     * Builds a new recommend strip on each call: a horizontal list with its own
     * UserRecommendAdapter, which replaces the userAdapter field.
     */
    private View initHeader1() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recyclerview, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView textView = view.findViewById(R.id.recommend);
        textView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        userAdapter = new UserRecommendAdapter();
        recyclerView.setAdapter(userAdapter);
        // Binding the adapter to its RecyclerView lets getViewByPosition in the follow handler and
        // in the rollbacks find row views.
        userAdapter.bindToRecyclerView(recyclerView);
        userAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            UserFollowStatusBean.FocusUserListBean item = userAdapter.getItem(position);
            // Remove drops the user from the strip at once and tells the server; position refers
            // to the strip's own data.
            if (view1.getId() == R.id.remove) {
                delRecommendUserList(item.getUserId());
                userAdapter.remove(position);
            } else if (view1.getId() == R.id.tv_follow) {
                RTextView tv = (RTextView) userAdapter.getViewByPosition(position, view1.getId());
                // Follow state flips before the request finishes. A failed follow or cancel is
                // reported by toast and undone.
                if (item.isFocus()) {
                    cancelFollow(item.getUserId());
                    item.setFocus(false);
                    tv.setText("+ 关注");
                    tv.setBackgroundColorNormal(getResources().getColor(R.color.orange));
                } else {
                    focusUser(item.getUserId());
                    item.setFocus(true);
                    tv.setText("已关注");
                    tv.setBackgroundColorNormal(getResources().getColor(R.color.orange_unable));
                }
            }
        });
        // Tapping a recommended user opens that user's home page.
        userAdapter.setOnItemClickListener((adapter, view1, position) -> {
            UserFollowStatusBean.FocusUserListBean item = userAdapter.getItem(position);
            UserHomePageActivity.openUserHomePage(getActivity(), item.getUserId());
        });

        return view;
    }


    /**
     * Vertical list holding just the first post of page 1. Child clicks pass -1, so itemChildClick
     * reads item 0 and layout row 0.
     */
    private View initHeader2() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recyclerview, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Replaces userStatusAdapter; getData adds the first post to this new, empty adapter right
        // after the header is attached.
        userStatusAdapter = new UserFollowStatusAdapter();
        recyclerView.setAdapter(userStatusAdapter);
        userStatusAdapter.bindToRecyclerView(recyclerView);
        // This list holds one item, so position is 0 for the header post.
        userStatusAdapter.setOnItemClickListener((adapter, view1, position) -> {
            UserFollowStatusBean.GroupCommentListBean item = userStatusAdapter.getItem(position);
            DynamicDetailActivity.openDynamicDetail(getActivity(), position, 0, item.getPageId(), false);
        });
        userStatusAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            itemChildClick(userStatusAdapter, view1, -1);
        });
        return view;
    }


    /**
     * 取消关注
     *
     * @param id userId
     */
    private void cancelFollow(int id) {
        RetrofitCreateHelper.createApi().cancelFocusUser(AppUtils.getUserId(), AppUtils.getUserKey(), id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> baseEntity, boolean isSuccess) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                        // Scans whichever adapter userAdapter holds when the failure arrives and
                        // reverts each entry with this id that is still unfollowed, so an entry
                        // the user followed again in the meantime is left alone. The button is
                        // restyled only if its row is laid out.
                        for (int i = 0; i < userAdapter.getData().size(); i++) {
                            UserFollowStatusBean.FocusUserListBean user = userAdapter.getData().get(i);
                            if (user.getUserId() == id && !user.isFocus()) {
                                user.setFocus(true);
                                RTextView tv = (RTextView) userAdapter.getViewByPosition(i, R.id.tv_follow);
                                if (tv != null) {
                                    tv.setText("已关注");
                                    tv.setBackgroundColorNormal(getResources().getColor(R.color.orange_unable));
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 关注用户
     *
     * @param id userId
     */
    private void focusUser(int id) {
        RetrofitCreateHelper.createApi().focusUser(AppUtils.getUserId(), AppUtils.getUserKey(), id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        ToastUtils.showToast("网络开小差了");
                        // Mirrors the rollback in cancelFollow: entries with this id that are
                        // still marked followed go back to unfollowed.
                        for (int i = 0; i < userAdapter.getData().size(); i++) {
                            UserFollowStatusBean.FocusUserListBean user = userAdapter.getData().get(i);
                            if (user.getUserId() == id && user.isFocus()) {
                                user.setFocus(false);
                                RTextView tv = (RTextView) userAdapter.getViewByPosition(i, R.id.tv_follow);
                                if (tv != null) {
                                    tv.setText("+ 关注");
                                    tv.setBackgroundColorNormal(getResources().getColor(R.color.orange));
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 删除推荐用户
     *
     * @param id userid
     */
    private void delRecommendUserList(int id) {
        // Asks the server to drop this recommended user; the entry has already been removed from
        // the strip, and both callbacks are empty.
        RetrofitCreateHelper.createApi().DelRecommendUserList(AppUtils.getUserId(), AppUtils.getUserKey(), id)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity, boolean isSuccess) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {

                    }
                });
    }


    /**
     * Refresh requested from outside. It does nothing while a refresh is already running;
     * otherwise it shows the spinner, scrolls to the top and reloads page 1.
     */
    @Override
    public void refreshData() {
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.post(() -> refresh.setRefreshing(true));
            recyclerView.scrollToPosition(0);
            pageIndex = 1;
            getData();
        }
    }
}
