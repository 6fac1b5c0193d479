/*
 * Shows the matches for one game under a title; openGameMatch passes both the game id and the
 * title in the intent. initData reads the extras, sets up the list and refresh colours, and calls
 * getData, which pull-to-refresh calls again. Each response replaces the whole list and switches
 * the base activity between its loading, content, no-data and no-connection states. Tapping a row
 * opens that match's web page.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.adapter.GameMatchListAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GameMatchListBean;
import com.tormelix.star.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class GameMatchListActivity extends ToolBarActivity {

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Intent extra keys that openGameMatch writes and initData reads.
     */
    private static String GAMEID = "gameID";
    private static String TITLE = "title";
    private GameMatchListAdapter mAdapter;
    private int mGameId;
    private String title;


    @Override
    protected int setLayout() {
        return R.layout.activity_game_match;
    }



    /**
     * Starting the screen through this method ensures initData finds both extras under the
     * expected keys.
     */
    public static void openGameMatch(Activity activity, int gameId, String title) {
        Intent intent = new Intent(activity, GameMatchListActivity.class);
        intent.putExtra(GAMEID, gameId);
        intent.putExtra(TITLE,title);
        IntentActivity.intentBase(activity, intent, false);
    }

    @Override
    protected void initData() {
        super.initData();
        OnRequestLoading();
        // A missing id falls back to -1, which is still sent in the request.
        mGameId = getIntent().getIntExtra(GAMEID, -1);
        // Must be read before setupToolBarTitle runs, because that method only returns this field.
        title = getIntent().getStringExtra(TITLE);
        setupToolBarTitle();
        mRefresh.setColorSchemeResources(R.color.status_start,
                R.color.status_end,
                R.color.status_start,
                R.color.status_end);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mManager);
        mAdapter = new GameMatchListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The match type and match id are turned into strings by concatenating them with an
            // empty string.
            AgentWebActivity.openAgentWeb(this,mAdapter.getItem(position).getJumpUrl(),true,mAdapter.getItem(position).getMatchType()+"",mAdapter.getItem(position).getMatchId()+"");
        });
        mRefresh.setOnRefreshListener(() -> {
            getData();
        });
        getData();
    }

    /**
     * Fetches the whole list for mGameId without a page number, so a refresh reloads everything.
     */
    private void getData() {
        RetrofitCreateHelper.createApi().gameMatchListNew(AppUtils.getUserId(), AppUtils.getUserKey(),mGameId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GameMatchListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<GameMatchListBean> baseEntity, boolean isSuccess) throws Exception {
                        mRefresh.setRefreshing(false);
                        // Only a successful, non-null, non-empty result shows the list and returns
                        // early. Every other case falls through to the no-data state.
                        if (isSuccess){
                            if (baseEntity.getObjData()!=null){
                                if (!baseEntity.getObjData().isEmpty()){
                                    OnRequestSuccess();
                                    mAdapter.setNewData(baseEntity.getObjData());
                                    mAdapter.loadMoreComplete();
                                    return;
                                }
                            }
                        }
                        OnNoData("暂无数据");
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // A failed request stops the spinner and shows the no-connection state,
                        // whatever was loaded before.
                        mRefresh.setRefreshing(false);
                        mAdapter.loadMoreFail();
                        OnNoConnect();
                    }
                });


    }

    @Override
    public String setupToolBarTitle() {
        return title;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
