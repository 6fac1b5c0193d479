/*
 * Lists the groups for the id passed in the "GroupId" extra and sends the user to AddGroupActivity
 * to edit a tapped group or to create a new one. initData sets the right-hand toolbar text, the
 * list and the listeners, then makes the first getData request. getData runs again on swipe
 * refresh and when the add/edit screen returns with the matching codes. An empty or unsuccessful
 * response shows a no-data message, while a network failure shows the no-connection view.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.TeamGroupManagerAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.TeamGroupBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class TeamGroupManagerActivity extends ToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    private TeamGroupManagerAdapter mAdapter;
    private int mGroupId;


    /**
     * Stores teamId under "GroupId", which initData reads back.
     */
    public static void groupManage(Activity activity, int teamId) {
        Intent intent = new Intent(activity, TeamGroupManagerActivity.class);
        intent.putExtra("GroupId", teamId);
        IntentActivity.intentBase(activity, intent, false);
    }

    @Override
    protected void initData() {
        super.initData();
        mTvRight.setText("\u589e\u52a0\u7ec4\u7fa4");
        OnRequestLoading();
        // Defaults to -1 here, so a missing extra is sent to the server as "-1".
        mGroupId = getIntent().getIntExtra("GroupId", -1);
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);
        //初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new TeamGroupManagerAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TeamGroupBean bean = mAdapter.getItem(position);
            // Opens the tapped group for editing with the flag false, passing both this screen's
            // id and the group's id.
            AddGroupActivity.editGroup(TeamGroupManagerActivity.this, false, mGroupId, bean.getId());
        });

        mRefresh.setOnRefreshListener(() -> {
            // Sets the spinner explicitly; getData clears it in both callbacks.
            mRefresh.setRefreshing(true);
            getData();
        });
        getData();

    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        //新增加组群
        AddGroupActivity.addGroup(this, true, mGroupId);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_team_group_manager;
    }

    /**
     * 获取群组列表
     */
    private void getData() {
        RetrofitCreateHelper.createApi().GroupTeamList(AppUtils.getUserId(), AppUtils.getUserKey(), mGroupId + "")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<TeamGroupBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<TeamGroupBean> t, boolean isSuccess) throws Exception {
                        mRefresh.setRefreshing(false);
                        // The list is shown only when the request succeeds and returns at least
                        // one item; otherwise the no-data message appears.
                        if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()) {
                            OnRequestSuccess();
                            mAdapter.setNewData(t.getObjData());
                            mAdapter.loadMoreComplete();
                        } else {
                            OnNoData("\u6682\u65e0\u7fa4\u7ec4\uff0c\u70b9\u51fb\u53f3\u4e0a\u89d2\u521b\u5efa\u7fa4\u7ec4\u5427");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        mRefresh.setRefreshing(false);
                        // A failure marks load-more as failed and shows the no-connection view
                        // until a swipe refresh retries.
                        mAdapter.loadMoreFail();
                        OnNoConnect();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics library can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs every returned request and result code, including ones that are ignored.
        LogUtil.e(requestCode + ":" + resultCode);
        if (requestCode == 155 && resultCode == 188) {
            // The loading state is shown before the reload, so the list is hidden until getData
            // resolves. Only the pair 155 and 188 triggers this.
            OnRequestLoading();
            getData();
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "\u7ec4\u7fa4\u7ba1\u7406";
    }
}
