/*
 * Lets the user pick a game for a group and returns it to the caller as an activity result.
 * chooseGame starts the screen for a result and passes the group id. initData sets up the list, a
 * click handler that sets the result and finishes, and a search box that filters the loaded games
 * locally, then calls getData. A successful non-empty response is kept in gameList as the search
 * source and shown; any other response switches the base activity to its no-data or no-connection
 * state.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.adapter.GroupChooseGameAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.GroupChooseGameBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GroupChooseGameActivity extends ToolBarActivity {

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search)
    EditText search;
    private int mGroupId;
    private GroupChooseGameAdapter mAdapter;
    /**
     * Result extra keys that the caller reads after the pick.
     */
    public static final String GAMEName = "gameName";
    public static final String GAMEID = "gameId";
    private View emptyView;
    private List<GroupChooseGameBean> gameList;
    /**
     * Buffer for search results, cleared and refilled on each search.
     */
    private List<GroupChooseGameBean> searchList;


    @Override
    protected int setLayout() {
        return R.layout.activity_group_chose_game;
    }

    /**
     * Starts the screen for a result with request code 166. The pick comes back with result code
     * 188, so the caller has to check both codes.
     */
    public static void chooseGame(Activity activity, int groupId) {
        Intent intent = new Intent(activity, GroupChooseGameActivity.class);
        intent.putExtra("GroupId", groupId);
        IntentActivity.startActivityForResult(activity, intent, 166, false);
    }

    @Override
    public String setupToolBarTitle() {
        return "选择游戏";
    }

    @Override
    protected void initData() {
        super.initData();
        OnRequestLoading();
        // A missing group id falls back to -1 and is still sent in the request.
        mGroupId = getIntent().getIntExtra("GroupId", -1);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mManager);
        mAdapter = new GroupChooseGameAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra(GAMEName, mAdapter.getItem(position).getGameName());
            intent.putExtra(GAMEID, mAdapter.getItem(position).getGameId());
            // The caller receives result code 188 with the name and id extras; the slide-out
            // animation runs after finish.
            setResult(188, intent);
            finish();
            AnimUtil.intentSlidOut(this);
        });

        // Inflated without a parent; it is set on the adapter only after a non-empty list has
        // arrived.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        searchList = new ArrayList<>();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mAdapter.setNewData(gameList);
                } else {
                    // Unlike the empty check above, the text is passed untrimmed, so leading or
                    // trailing spaces must also appear in a game name for it to match.
                    search(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard's search key shows the query as a toast and runs the filter again.
        // Returning false leaves the event unconsumed.
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ToastUtils.showToast(v.getText().toString());
                search(v.getText().toString());
            }
            return false;
        });
        getData();
    }

    /**
     * Case-sensitive substring match on the game name; a null gameList gives an empty result.
     */
    private void search(String s) {
        searchList.clear();
        // the list is still empty until the first request has succeeded
        if (gameList != null) {
            for (GroupChooseGameBean bean : gameList) {
                if (bean.getGameName().contains(s)) {
                    searchList.add(bean);
                }
            }
        }
        mAdapter.setNewData(searchList);
    }


    private void getData() {
        RetrofitCreateHelper.createApi().GroupGameList(AppUtils.getUserId(), AppUtils.getUserKey(), mGroupId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<GroupChooseGameBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<GroupChooseGameBean> baseEntity, boolean isSuccess) throws Exception {
                        // All three conditions must hold to show data. A failed flag or a null or
                        // empty list shows the no-data message and keeps the previous gameList.
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            mAdapter.setEmptyView(emptyView);
                            if (gameList == null) {
                                gameList = new ArrayList<>();
                            } else {
                                gameList.clear();
                            }
                            gameList.addAll(baseEntity.getObjData());
                            OnRequestSuccess();
                            mAdapter.setNewData(baseEntity.getObjData());
                            mAdapter.loadMoreComplete();
                        } else {
                            OnNoData("暂无数据");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // Marks the adapter's load-more as failed and switches the screen to the
                        // no-connection state.
                        mAdapter.loadMoreFail();
                        OnNoConnect();
                    }
                });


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
