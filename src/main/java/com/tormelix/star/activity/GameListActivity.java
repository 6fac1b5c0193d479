/*
 * Shows a paged, searchable list of games under a collapsing app bar and opens a game's detail
 * screen with a shared banner transition. The base recycler activity supplies the adapter through
 * initAdapter, along with the loading, empty and error views and the swipe refresh layout.
 * requestData, refreshData and the load-more listener each reset or advance pageIndex and then
 * call getData. A successful response is copied into gameList, which the search box filters
 * locally into searchList; clearing the query restores gameList. The app bar offset listener is
 * attached only between onResume and onPause.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.BaseRecyclerActivity;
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
import com.tormelix.star.utils.AppUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity extends BaseRecyclerActivity<GameListAdapter> implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    /**
     * Page that getData requests. It starts at 1, requestData and refreshData reset it to 1, and
     * the load-more listener increments it. onFailure uses it to tell a first-page error from a
     * load-more error.
     */
    private int pageIndex = 1;
    /**
     * Copy of the last successful response, used as the source for searching and to restore the
     * list when the query is cleared; null until a request succeeds.
     */
    private List<GameListBean> gameList;
    /**
     * Reused buffer for search results; it is cleared on each search and handed to the adapter as
     * its data.
     */
    private List<GameListBean> searchList;

    @Override
    protected GameListAdapter initAdapter() {
        // Creates the adapter only once, so repeated calls return the same instance.
        if (mAdapter == null) {
            mAdapter = new GameListAdapter();
        }
        return mAdapter;
    }

    @Override
    protected void refreshData() {
        // Clearing the query fires the text watcher, which shows gameList again before the reload
        // replaces it.
        search.setText("");
        pageIndex = 1;
        getData();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search_recycler;
    }


    @Override
    protected boolean setRefresh() {
        return true;
    }

    @Override
    protected void requestData() {
        // The loading view stays as the empty state until getData swaps in the empty view or the
        // error view.
        mAdapter.setEmptyView(loadingView);
        pageIndex = 1;
        getData();
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("游戏");
        recyclerView.setBackgroundColor(getResources().getColor(R.color.f2));

        mAdapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request, so with pageIndex 1 the first load-more
            // asks for page 2.
            pageIndex++;
            getData();
        }, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> openGameDetail(position));
        searchList = new ArrayList<>();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty and shows the full list; otherwise the
                // trimmed text is matched.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mAdapter.setNewData(gameList);
                } else {
                    search(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.setCursorVisible(true);
            }
        });
    }

    /**
     * Keeps the games whose name contains s as a case-sensitive substring, so "Star" matches "Star
     * Wars" but not "star wars". The filtered list replaces the adapter data and load-more is
     * marked finished, so the results don't start paging.
     */
    private void search(String s) {
        searchList.clear();
        // the list is still empty until the first request has succeeded
        if (gameList != null) {
            for (GameListBean bean : gameList) {
                if (bean.getGameName().contains(s)) {
                    searchList.add(bean);
                }
            }
        }
        mAdapter.setNewData(searchList);
        mAdapter.loadMoreComplete();
        mAdapter.loadMoreEnd(true);
    }

    private void openGameDetail(int position) {
        // The tapped row is on screen, so its banner can be found and tagged; the detail screen
        // must use the same transition name for its matching view.
        ImageView banner = (ImageView) mAdapter.getViewByPosition(position, R.id.banner);
        ViewCompat.setTransitionName(banner, "banner:");
        Intent intent = new Intent(GameListActivity.this, GameDetailActivity.class);
        // Passes the tapped item under the key GameData.
        intent.putExtra("GameData", mAdapter.getItem(position));
        ActivityCompat.startActivity(
                GameListActivity.this,
                intent,
                YcShareElement.buildOptionsBundle(GameListActivity.this, new IShareElements() {
                    @Override
                    public ShareElementInfo[] getShareElements() {
                        return new ShareElementInfo[]{
                                new ShareElementInfo<ImageView>(banner)
                        };
                    }
                }));
    }

    /**
     * Requests page pageIndex for the current user and handles the answer on the schedulers that
     * RxHelper sets. Every outcome stops the refresh spinner.
     */
    private void getData() {
        RetrofitCreateHelper.createApi().GameList(AppUtils.getUserId(), AppUtils.getUserKey(), pageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GameListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<GameListBean> baseEntity, boolean isSuccess) throws Exception {
                        refreshLayout.setRefreshing(false);
                        if (isSuccess) {
                            // A success with no data leaves the current list and empty state as
                            // they were.
                            if (baseEntity.getObjData() == null) {
                                return;
                            }
                            // Each successful page replaces gameList rather than adding to it, so
                            // search covers only the latest page.
                            if (gameList == null) {
                                gameList = new ArrayList<>();
                            } else {
                                gameList.clear();
                            }

                            gameList.addAll(baseEntity.getObjData());
                            // The empty view replaces the loading view so an empty page shows the
                            // empty state. loadMoreEnd(true) then reports that no further pages
                            // follow.
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.setNewData(baseEntity.getObjData());
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        refreshLayout.setRefreshing(false);
                        // A failure on the first page swaps in the error view; a later page only
                        // marks load-more as failed, so the rows already shown stay.
                        if (pageIndex == 1) {
                            mAdapter.setEmptyView(errorView);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause, so offset changes are handled only while the screen
        // is in the foreground.
        appBarLayout.addOnOffsetChangedListener(this);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when the bar is expanded and negative as it collapses; its absolute
        // value times 0.7 slides the search box right, so an offset of -100 gives translationX 70.
        float dxPx = Math.abs(i);
        search.animate().translationX((float) (dxPx * 0.7)).start();
    }
}
