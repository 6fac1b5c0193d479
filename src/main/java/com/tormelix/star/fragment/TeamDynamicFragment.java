/*
 * Shows a paged list of one group's posts and keeps like and comment counts in step with the
 * detail screen. getBundle reads the group id, and requestData resets pageIndex to 1 before
 * getData. Load-more advances the page, and getData either replaces or appends rows depending on
 * whether pageIndex is 1. Tapping like changes the item and its row view at once and sends an add
 * or delete request whose result is ignored. onActivityResult reloads page 1 after a new post, or
 * copies counts and like state from the detail screen back into the item at the returned position.
 */
package com.tormelix.star.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormelix.star.R;
import com.tormelix.star.activity.DynamicDetailActivity;
import com.tormelix.star.activity.ReleaseStateActivity;
import com.tormelix.star.adapter.TeamDynamicAdapter;
import com.tormelix.star.base.fragment.BaseRecycleViewFragment;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.DynamicDetailBean;
import com.tormelix.star.model.GroupInfoBeanNew;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;

public class TeamDynamicFragment extends BaseRecycleViewFragment<TeamDynamicAdapter> {
    public static final String GROUPID = "groupId";
    /**
     * Becomes -1 when the bundle has no group id.
     */
    private int mFromGroupId;
    /**
     * The 1-based page to load. requestData and a post result set it to 1, load-more increments
     * it, and a failed load-more decrements it again.
     */
    private int pageIndex;
    public static final String GROUPSTATE="mGroupState";
    /**
     * Forwarded to the detail screen; it stays 0 unless setGroupState is called.
     */
    private int mGroupState=0;


    @Override
    protected TeamDynamicAdapter initAdapter() {
        // Reuses an existing adapter so that repeated setup keeps the same instance.
        if (mAdapter == null) return new TeamDynamicAdapter();
        return mAdapter;
    }

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        //社团id
        mFromGroupId = bundle.getInt(GROUPID, -1);
    }

    public void setGroupState(int groupState) {
        mGroupState = groupState;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.f2));
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            GroupInfoBeanNew.GroupCommentListBean bean = mAdapter.getItem(position);

            // The list position goes to the detail screen and comes back in its result, so
            // onActivityResult can update the same row.
            DynamicDetailActivity.openDynamicDetail(getActivity(), position, mGroupState,bean.getPageId(),true);

        });
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            int id = view1.getId();
            switch (id) {
                case R.id.ll_game:
                    GroupInfoBeanNew.GroupCommentListBean b = mAdapter.getItem(position);
                    GameDetailActivity.openGameDetail(getActivity(), b.getGameId() + "");
                    break;
                case R.id.zan:
                    GroupInfoBeanNew.GroupCommentListBean bean = mAdapter.getItem(position);
                    int likeCount = bean.getLikeCount();
                    int commentCount = bean.getCommentCount();
                    // The row views are edited directly instead of notifying the adapter, so only
                    // this row's text and icon change.
                    TextView tvZan = (TextView) mAdapter.getViewByPosition(position, R.id.zan);
                    TextView tvComment = (TextView) mAdapter.getViewByPosition(position, R.id.comment);
                    // Toggles the like locally without waiting for the request. Example: liked
                    // with 5 likes becomes unliked with 4 and a gray icon. The request callbacks
                    // are empty, so the local state is not rolled back if the server rejects the
                    // change.
                    if (bean.isIsDoLike()) {
                        deleteLike(bean.getPageId());
                        bean.setLikeCount(--likeCount);
                        bean.setIsDoLike(false);
                        tvZan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_gray));
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_post_like15);
                        tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        bean.setLikeCount(++likeCount);
                        bean.setIsDoLike(true);
                        addLike(bean.getPageId());
                        tvZan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_red));
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_post_liked15);
                        tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                    tvZan.setText(likeCount + "");
                    // The comment count is unchanged here and is written back together with the
                    // like count.
                    tvComment.setText(commentCount + "");
                    break;
            }
        });
        // The page is incremented before the request; onFailure undoes the increment so that the
        // next load-more retries the same page.
        mAdapter.setOnLoadMoreListener(()->{
            pageIndex++;
            getData();
        },recyclerView);
    }

    private void addLike(String pageId) {
        RetrofitCreateHelper.createApi().addUserGroupCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), pageId).compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> bean, boolean isSuccess) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {

                    }
                });
    }

    private void deleteLike(String pageId) {
        RetrofitCreateHelper.createApi().delUserGroupCommentLike(AppUtils.getUserId(), AppUtils.getUserKey(), pageId).compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> bean, boolean isSuccess) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {

                    }
                });
    }


    @Override
    public void requestData() {
        mAdapter.setEmptyView(loadingView);
        // Resets paging so that getData replaces the list instead of appending to it.
        pageIndex = 1;
        getData();
    }

    private void getData() {
        RetrofitCreateHelper.createApi().MyGroupInfoNew(AppUtils.getUserId(), AppUtils.getUserKey(), mFromGroupId, pageIndex).
                compose(RxHelper.rxSchedulerHelper()).
                subscribe(new BaseObserver<GroupInfoBeanNew>() {
                    @Override
                    protected void onSuccess(BaseEntity<GroupInfoBeanNew> bean, boolean isSuccess) throws Exception {

                        if (isSuccess) {
                            if (bean.getObjData() != null) {

                                // Only the first element of the returned data is read; its comment
                                // list holds the page rows.
                                GroupInfoBeanNew data = bean.getObjData().get(0);
                                // The first page clears headers and replaces the data.
                                // setHeaderAndEmpty(true) lets the empty view show even when a
                                // header is set.
                                if (pageIndex == 1) {
                                    mAdapter.setEmptyView(emptyView);
                                    mAdapter.setHeaderAndEmpty(true);
                                    mAdapter.removeAllHeaderView();
                                    mAdapter.setNewData(data.getGroupCommentList());


                                    mAdapter.loadMoreComplete();
                                    // Pages hold 20 rows. Example: 20 rows on page 1 keeps
                                    // load-more open, while 13 rows ends it. Later pages end on
                                    // fewer than 20.
                                    if (data.getGroupCommentList().size() != 20)
                                        mAdapter.loadMoreEnd(true);

                                } else {
                                    mAdapter.addData(data.getGroupCommentList());
                                    mAdapter.loadMoreComplete();
                                    if (data.getGroupCommentList().size() < 20) mAdapter.loadMoreEnd(true);
                                }


                            }
                        } else {
                            // A server-side failure on a later page ends paging, while on page 1
                            // it shows the empty view.
                            if (pageIndex != 1) {
                                mAdapter.loadMoreComplete();
                                mAdapter.loadMoreEnd(true);
                            } else {

                                mAdapter.setEmptyView(emptyView);
                            }

                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {

                        // Example: loading page 3 fails, pageIndex drops back to 2, and the next
                        // load-more requests page 3 again.
                        if (pageIndex == 1) {
                            mAdapter.setEmptyView(errorView);
                        } else {
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
          // After a new post, reloads from page 1; the adapter replaces all rows in getData's
          // first-page branch.
          if (requestCode==ReleaseStateActivity.REQUESTCODE&&resultCode==ReleaseStateActivity.RESULTCODE){
              pageIndex=1;
              getData();
          }
          if (requestCode==DynamicDetailActivity.REQUESTCODE&&resultCode==DynamicDetailActivity.RESULTCODE){
              if (data!=null) {
                  // The position defaults to 0 if the result omits it.
                  int position = data.getIntExtra("position",0);
                  DynamicDetailBean dynamicDetailBean=
                          (DynamicDetailBean) data.getSerializableExtra("dynamicDetailBean");
                  GroupInfoBeanNew.GroupCommentListBean bean = mAdapter.getItem(position);
                      LogUtil.e("最新的评论数量", dynamicDetailBean.getCommentCount() + "");
                  // Copies the detail screen's counts and like state into the list item, then
                  // redraws the row's icon, color and numbers to match.
                  bean.setCommentCount(dynamicDetailBean.getCommentCount());
                  bean.setIsDoLike(dynamicDetailBean.isIsDoLike());
                  bean.setLikeCount(dynamicDetailBean.getLikeCount());

                  TextView tvZan = (TextView) mAdapter.getViewByPosition(position, R.id.zan);
                  TextView tvComment = (TextView) mAdapter.getViewByPosition(position, R.id.comment);
                if (bean.isIsDoLike()){
                    tvZan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_red));
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_post_liked15);

                    tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }else{
                    tvZan.setTextColor(AppUtils.getContext().getResources().getColor(R.color.text_gray));
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_post_like15);

                    tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                tvZan.setText(bean.getLikeCount()+"");
                tvComment.setText(bean.getCommentCount()+"");


              }

          }

    }
}
