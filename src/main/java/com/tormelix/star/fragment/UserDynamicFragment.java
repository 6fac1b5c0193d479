/*
 * Lists the posts of the user whose id arrives under "otherUserId", with paging, like toggles and
 * a link to each post's game. requestData loads page 1 behind the loading view, the load-more
 * listener fetches further pages, and the observer replaces or appends rows. Like taps update the
 * bean and the row at once and send addLike or deleteLike in the background. onActivityResult
 * handles returns: a result from ReleaseStateActivity reloads the list, and a result from
 * DynamicDetailActivity copies that post's like and comment state into the row whose position was
 * passed when the detail screen was opened.
 */
package com.tormelix.star.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.activity.DynamicDetailActivity;
import com.tormelix.star.activity.ReleaseStateActivity;
import com.tormelix.star.adapter.UserDynamicAdapter;
import com.tormelix.star.base.fragment.BaseRecycleViewFragment;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.DynamicDetailBean;
import com.tormelix.star.model.UserDynamicBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;

/**
 * @Description: 他人主页界面-动态
 */
public class UserDynamicFragment extends BaseRecycleViewFragment<UserDynamicAdapter> {
    /**
     * 查看的用户的id
     */
    private int mOtherUserId;
    /**
     * Starts at 0 and is set to 1 by requestData; initUI does not fetch, so nothing loads until
     * requestData runs.
     */
    private int pageIndex;
    /**
     * Never reassigned in this class, so 0 is passed to every detail screen opened from a row.
     */
    private int mGroupState = 0;


    @Override
    protected UserDynamicAdapter initAdapter() {
        if (mAdapter == null) {
            return new UserDynamicAdapter();
        } else {
            return mAdapter;
        }
    }

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mOtherUserId = bundle.getInt("otherUserId", -1);
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.f2));

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            UserDynamicBean userDynamicBean = mAdapter.getItem(position);
            // The row position goes to the detail screen so that its result can name the row to
            // update in onActivityResult.
            DynamicDetailActivity.openDynamicDetail(getActivity(), position, mGroupState, userDynamicBean.getPageId(), true);
        });
        mAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            switch (view12.getId()) {
                case R.id.ll_game:
                    UserDynamicBean userDynamicBean = mAdapter.getItem(position);
                    // Tapping the game block opens that game's detail screen, with the game id as
                    // a string.
                    GameDetailActivity.openGameDetail(getActivity(), "" + userDynamicBean.getGameId());
                    break;
                case R.id.zan:
                    UserDynamicBean userDynamicBean1 = mAdapter.getItem(position);
                    int likeCount = userDynamicBean1.getLikeCount();
                    int commentCount = userDynamicBean1.getCommentCount();
                    // The count views are looked up on the tapped row so they can be repainted
                    // without rebinding the list.
                    TextView zan = (TextView) mAdapter.getViewByPosition(position, R.id.zan);
                    TextView comment = (TextView) mAdapter.getViewByPosition(position, R.id.comment);
                    // The toggle changes the bean and the row before the request returns; for
                    // example, a liked post with 5 likes becomes unliked with 4 and turns gray,
                    // and a second tap gives 5 and red.
                    if (userDynamicBean1.isIsDoLike()) {
                        deleteLike(userDynamicBean1.getPageId());
                        likeCount--;
                        //取消点赞
                        userDynamicBean1.setIsDoLike(false);
                        zan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_gray));
                        zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15, 0, 0, 0);
                    } else {
                        likeCount++;
                        //点赞
                        userDynamicBean1.setIsDoLike(true);
                        addLike(userDynamicBean1.getPageId());
                        zan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_red));
                        zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15, 0, 0, 0);
                    }
                    // Writing the new count back to the bean keeps it in step with the row, so a
                    // later rebind shows the same number.
                    userDynamicBean1.setLikeCount(likeCount);
                    zan.setText(likeCount + "");
                    // The comment count is rewritten with its unchanged value.
                    comment.setText(commentCount + "");
                    break;
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, recyclerView);

    }

    /**
     * @param pageId 当前点赞动态圈的id
     */
    private void addLike(String pageId) {
        // Sends the like for pageId; both callbacks are empty, so the row keeps its new state
        // whether the request succeeds or fails.
        RetrofitCreateHelper.createApi().addUserGroupCommentLike(
                AppUtils.getUserId(), AppUtils.getUserKey(), pageId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {

                    }
                });
    }

    /**
     * @param pageId 当前点赞动态圈的id
     */
    private void deleteLike(String pageId) {
        // Removes the like for pageId; as in addLike, the result is not read.
        RetrofitCreateHelper.createApi().delUserGroupCommentLike(
                AppUtils.getUserId(), AppUtils.getUserKey(), pageId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {

                    }
                });
    }

    @Override
    public void requestData() {
        // The loading view shows in place of rows until the first response swaps in the empty or
        // error view.
        mAdapter.setEmptyView(loadingView);
        pageIndex = 1;
        getData();
    }

    private void getData() {
        // The trailing 1 is the same for every request here; only the other user's id and
        // pageIndex vary.
        RetrofitCreateHelper.createApi().userDynamicList(AppUtils.getUserId(),
                AppUtils.getUserKey(), mOtherUserId, pageIndex, 1)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<UserDynamicBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserDynamicBean> t, boolean isSuccess) throws Exception {
                        // Rows are used only when the status is success and the list has items;
                        // anything else ends load-more and sets the empty view, whatever the page.
                        if (isSuccess && !t.getObjData().isEmpty()) {
                            if (pageIndex == 1) {
                                mAdapter.setNewData(t.getObjData());
                            } else {
                                mAdapter.addData(t.getObjData());
                            }
                            mAdapter.loadMoreComplete();
                            // A page with fewer than 20 items is the last one; for example, 20
                            // items keep load-more open and 7 end it.
                            if (t.getObjData().size() < 20) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd(true);
                            mAdapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        if (pageIndex == 1) {
                            mAdapter.setEmptyView(errorView);
                        } else {
                            // Steps back so the next load-more asks for the failed page again.
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The composer's result reloads from page one. Unlike requestData, it does not put the
        // loading view back.
        if (requestCode == ReleaseStateActivity.REQUESTCODE && resultCode == ReleaseStateActivity.RESULTCODE) {
            // With pageIndex back at 1, a successful response replaces all rows through setNewData
            // instead of appending them.
            pageIndex = 1;
            getData();
        }

        // The detail screen's result copies the like and comment state from the returned
        // DynamicDetailBean into the row at "position". That row is then repainted in place
        // without reloading the list.
        if (requestCode == DynamicDetailActivity.REQUESTCODE && resultCode == DynamicDetailActivity.RESULTCODE) {
            if (data != null) {
                // 用详情页返回的数据更新对应条目的点赞与评论
                int position = data.getIntExtra("position", 0);
                DynamicDetailBean dynamicDetailBean = (DynamicDetailBean) data.getSerializableExtra("dynamicDetailBean");
                UserDynamicBean userDynamicBean = mAdapter.getItem(position);
                LogUtil.e("最新的评论数量", "" + dynamicDetailBean.getCommentCount());
                userDynamicBean.setCommentCount(dynamicDetailBean.getCommentCount());
                userDynamicBean.setIsDoLike(dynamicDetailBean.isIsDoLike());
                userDynamicBean.setLikeCount(dynamicDetailBean.getLikeCount());
                TextView zan = (TextView) mAdapter.getViewByPosition(position, R.id.zan);
                TextView comment = (TextView) mAdapter.getViewByPosition(position, R.id.comment);
                // Repaints the like view with the same colors and icons that a tap uses.
                if (userDynamicBean.isIsDoLike()) {
                    zan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_red));
                    zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_liked15, 0, 0, 0);
                } else {
                    zan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_gray));
                    zan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_like15, 0, 0, 0);
                }
                zan.setText(userDynamicBean.getLikeCount() + "");
                comment.setText(userDynamicBean.getCommentCount() + "");
            }
        }
    }
}
