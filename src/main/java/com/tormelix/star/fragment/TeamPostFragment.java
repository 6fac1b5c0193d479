/*
 * Shows a group's posts in a two-column staggered grid with paging, built on
 * BaseRecycleViewFragment, from which recyclerView, mAdapter and the loading, empty and error
 * views are inherited. requestData puts the loading view in place and fetches page 1, and the
 * load-more listener fetches the pages after it. The observer then swaps in the empty or error
 * view and replaces or appends rows. pageIndex is shared by these three paths and is stepped back
 * when a later page fails.
 */
package com.tormelix.star.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tormelix.star.R;
import com.tormelix.star.activity.PostDetailActivityNew;
import com.tormelix.star.adapter.FindAdapter;
import com.tormelix.star.base.fragment.BaseRecycleViewFragment;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.FindModel;
import com.tormelix.star.utils.AppUtils;

public class TeamPostFragment extends BaseRecycleViewFragment<FindAdapter>{
    public static final String GROUPID ="groupId";
    private int mFromGroupId;
    private int pageIndex = 1;

    /**
     * Returns the adapter already held when there is one, so a repeated call keeps the same
     * adapter object with its data and listeners.
     */
    @Override
    protected FindAdapter initAdapter() {
        if (mAdapter == null) {
            return new FindAdapter();
        }else {
            return mAdapter;
        }
    }

    @Override
    public void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // The group id is -1 when the argument is missing.
        mFromGroupId = bundle.getInt(GROUPID, -1);
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        super.initUI(view, savedInstanceState);
        // The view with id refresh is disabled, so a reload comes from requestData rather than
        // from that view.
        view.findViewById(R.id.refresh).setEnabled(false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.f2));
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            FindModel findModel = mAdapter.getItem(position);
            // Opens the post detail with the article id as a string, then passes the tapped view
            // to AppUtils.disabledView.
            PostDetailActivityNew.openPostDetail(getActivity(), findModel.getArticleId()+"");
            AppUtils.disabledView(view1);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        },recyclerView);
    }

    @Override
    public void requestData() {
        // The loading view stands in as the empty view until the first response replaces it with
        // the empty or error view.
        mAdapter.setEmptyView(loadingView);
        pageIndex = 1;
        getData();
    }

    private void getData(){
        // The -2 argument is the same for every request from this fragment; only the group id and
        // the page vary.
        RetrofitCreateHelper.createApi().teamPost(AppUtils.getUserId(), AppUtils.getUserKey(),mFromGroupId,-2,pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<FindModel>() {
                    @Override
                    protected void onSuccess(BaseEntity<FindModel> t, boolean isSuccess) throws Exception {
                        if (isSuccess){
                            if (t.getObjData()!=null && !t.getObjData().isEmpty()){
                                if (pageIndex==1){
                                    // The empty view switches from loading to the empty text
                                    // before the new data is set, and headers are removed while
                                    // the header-with-empty mode is turned on.
                                    mAdapter.setEmptyView(emptyView);
                                    mAdapter.setHeaderAndEmpty(true);
                                    mAdapter.removeAllHeaderView();
                                    mAdapter.setNewData(t.getObjData());
                                    mAdapter.loadMoreComplete();
                                    // On page 1 any count other than 20 ends load-more, while on
                                    // later pages only a count below 20 does; for example, 12
                                    // items end it on either kind of page.
                                    if (t.getObjData().size()!=20){
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }else {
                                    mAdapter.addData(t.getObjData());
                                    mAdapter.loadMoreComplete();
                                    if (t.getObjData().size()<20){
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            }else {
                                // With empty data or a failed status, page 1 shows the empty view
                                // and later pages only end load-more.
                                if (pageIndex==1){
                                    mAdapter.setEmptyView(emptyView);
                                }else{
                                    mAdapter.loadMoreComplete();
                                    mAdapter.loadMoreEnd(true);
                                }
                            }
                        }else {
                            if (pageIndex==1){
                                mAdapter.setEmptyView(emptyView);
                            }else{
                                mAdapter.loadMoreComplete();
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        if (pageIndex==1){
                            mAdapter.setEmptyView(errorView);
                        }else{
                            // Steps back so the retry triggered from the load-more footer asks for
                            // the same page again.
                            pageIndex--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }
}
