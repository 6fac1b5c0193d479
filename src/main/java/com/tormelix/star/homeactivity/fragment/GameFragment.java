/*
 * Lists games from the GameList API with pull-to-refresh and load-more, and opens
 * GameDetailActivity with a shared-element transition from the tapped row. pageIndex is the page
 * cursor. requestData, refresh() and the refresh listener reset it to 1, load-more raises it, and
 * getData captures it as page for its callbacks. Responses for page 1 are always applied, while
 * later pages are applied only while page still equals pageIndex. A full page holds 20 items, and
 * any page with fewer than 20 ends load-more.
 */
package com.tormelix.star.homeactivity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.base.fragment.BaseRecycleViewFragment;
import com.tormelix.star.gameinformation.adapter.GameListAdapter;
import com.tormelix.star.gameinformation.model.GameListBean;
import com.tormelix.star.gameinformation.ui.GameDetailActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.shareelement.YcShareElement;
import com.tormelix.star.shareelement.transition.IShareElements;
import com.tormelix.star.shareelement.transition.ShareElementInfo;
import com.tormelix.star.shareelement.transition.TextViewStateSaver;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class GameFragment extends BaseRecycleViewFragment<GameListAdapter> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.status_view)
    View statusView;

    /**
     * 1-based number of the page last requested.
     */
    private int pageIndex;

    /**
     * Returns mAdapter when it is already set; otherwise returns a new GameListAdapter without
     * assigning it to mAdapter.
     */
    @Override
    protected GameListAdapter initAdapter() {
        if (mAdapter == null) {
            return new GameListAdapter();
        } else {
            return mAdapter;
        }
    }


    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // recyclerView and mAdapter are used right after this call and are not set in this class,
        // so they must be ready once super.initUI returns.
        super.initUI(view, savedInstanceState);
        title.setText("游戏");
        recyclerView.setBackgroundColor(getResources().getColor(R.color.f2));

        refresh.setColorSchemeResources(R.color.status_color);
        mAdapter.setOnLoadMoreListener(() -> {
            // A failed later page steps pageIndex back, so a retry asks for the same page again.
            pageIndex = pageIndex + 1;
            getData();
        }, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            openGameDetail(position);
        });
        refresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            getData();
        });
    }

    /**
     * Finds the tapped row's banner, head image, name and score views and gives each a transition
     * name. It passes the item as the "GameData" extra and starts GameDetailActivity with options
     * built by YcShareElement from those four views; the two text views also get a
     * TextViewStateSaver.
     */
    private void openGameDetail(int position) {
        ImageView banner = (ImageView) mAdapter.getViewByPosition(position, R.id.banner);
        ImageView gamePic = (ImageView) mAdapter.getViewByPosition(position, R.id.head_image);
        TextView gameName = (TextView) mAdapter.getViewByPosition(position, R.id.name);
        TextView gameStar = (TextView) mAdapter.getViewByPosition(position, R.id.score);
        // The names are fixed strings such as "banner:", not tied to a row, and the detail
        // screen's views need matching names for the transition to pair them.
        ViewCompat.setTransitionName(banner, "banner" + ":");
        ViewCompat.setTransitionName(gamePic, "gamePic" + ":");
        ViewCompat.setTransitionName(gameName, "gameName" + ":");
        ViewCompat.setTransitionName(gameStar, "gameStar" + ":");
        LogUtil.e(gameName.getText().toString());
        Intent intent = new Intent(getContext(),GameDetailActivity.class);
        intent.putExtra("GameData",mAdapter.getItem(position));
        Bundle bundle = YcShareElement.buildOptionsBundle(getActivity(), new IShareElements() {
            @Override
            public ShareElementInfo[] getShareElements() {
                return new ShareElementInfo[]{new ShareElementInfo<>(banner),
                new ShareElementInfo<>(gamePic),
                new ShareElementInfo<>(gameName,new TextViewStateSaver()),
                new ShareElementInfo<>(gameStar,new TextViewStateSaver())};
            }
        });
        ActivityCompat.startActivity(getContext(), intent, bundle);
    }

    /**
     * Ignored while the spinner is already on. Unlike FindFragment.refreshData, it does not scroll
     * to the top.
     */
    public void refresh(){
        if (refresh != null) {
            if (!refresh.isRefreshing()) {
                refresh.post(() -> {
                    refresh.setRefreshing(true);
                });
                pageIndex = 1;
                getData();
            }
        }
    }

    @Override
    protected void requestData() {
        // loadingView fills the empty list until the page 1 reply replaces it with data, emptyView
        // or errorView.
        mAdapter.setEmptyView(loadingView);
        pageIndex = 1;
        getData();
    }


    private void getData() {
        // Captured so the callbacks act on the page they asked for, even if pageIndex has changed
        // since.
        final int page = pageIndex;
        RetrofitCreateHelper.createApi().GameList(AppUtils.getUserId(), AppUtils.getUserKey(), page)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GameListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<GameListBean> baseModel, boolean isSuccess) throws Exception {
                        // A later page that was overtaken by a refresh is dropped.
                        if (page != 1 && page != pageIndex) {
                            return;
                        }
                        // Called directly, not posted, on every response that gets past the check
                        // above.
                        refresh.setRefreshing(false);
                        if (isSuccess) {
                            if (baseModel.getObjData() != null) {
                                if (page == 1) {
                                    // An empty first page clears the list and sets emptyView.
                                    if (baseModel.getObjData().isEmpty()) {
                                        mAdapter.setNewData(baseModel.getObjData());
                                        mAdapter.setEmptyView(emptyView);
                                    } else {
                                        // Example: a first page of 20 items keeps load-more open
                                        // for page 2, while a first page of 7 completes load-more
                                        // and ends it, so page 2 is never requested.
                                        if (baseModel.getObjData().size() == 20) {
                                            mAdapter.setNewData(baseModel.getObjData());
                                            mAdapter.loadMoreComplete();
                                        } else {
                                            mAdapter.setNewData(baseModel.getObjData());
                                            mAdapter.loadMoreComplete();
                                            mAdapter.loadMoreEnd(true);
                                        }
                                    }
                                } else {
                                    mAdapter.addData(baseModel.getObjData());
                                    mAdapter.loadMoreComplete();
                                    // Example: an appended page of 20 leaves load-more open, while
                                    // one of 13 ends it.
                                    if (baseModel.getObjData().size() < 20) {
                                        mAdapter.loadMoreEnd(true);
                                    }
                                }
                            }
                        } else {
                            // A response not marked successful sets emptyView. On a later page
                            // it also marks load-more as failed.
                            mAdapter.setEmptyView(emptyView);
                            // Page 1 keeps pageIndex at 1. A later page steps back one, so a
                            // failed page 3 sets pageIndex to 2 and the next load-more asks for
                            // page 3 again.
                            if (page != 1) {
                                pageIndex = page - 1;
                                mAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, int code) throws Exception {
                        if (page != 1 && page != pageIndex) {
                            return;
                        }
                        refresh.setRefreshing(false);
                        // A failed page 1 sets errorView without clearing the current items,
                        // unlike FindFragment, which empties the list first.
                        if (page == 1) {
                            mAdapter.setEmptyView(errorView);
                        } else {
                            // Same rollback as an unsuccessful reply: pageIndex goes back to page
                            // - 1, so the retry repeats the page that failed.
                            pageIndex = page - 1;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh_tab;
    }

    @Override
    public void onPause() {
        // onPageEnd here pairs with onPageStart in onResume, both under the same TAG.
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);
        super.onResume();
    }
}
