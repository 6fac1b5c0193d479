/*
 * Shows the groups for the id passed in the "GroupId" extra, lets the user join one, and opens a
 * member screen when a group is tapped. initData sets up the list and its listeners, then makes
 * the first getData request. getData runs again on swipe refresh, after a successful join, and
 * when a returning screen reports the matching result codes. Each response moves the screen into a
 * loading, success, empty or no-connection state through the base class methods.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.adapter.TeamGroupAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.TeamGroupBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class TeamGroupActivity extends ToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    private TeamGroupAdapter mAdapter;
    private int mGroupId;

    /**
     * Puts teamId under "GroupId", which initData reads back.
     */
    public static void joinGroup(Activity activity, int teamId) {
        Intent intent = new Intent(activity, TeamGroupActivity.class);
        intent.putExtra("GroupId", teamId);
        IntentActivity.intentBase(activity, intent, false);
    }

    @Override
    protected void initData() {
        super.initData();
        mTvRight.setText("");
        // Defaults to 0 when the extra is absent, and that 0 is then sent in every request.
        mGroupId = getIntent().getIntExtra("GroupId", 0);
        // Shows the loading state until the first getData callback replaces it with the list, the
        // empty message or the no-connection view.
        OnRequestLoading();
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end, R.color.status_start, R.color.status_end);
        //初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new TeamGroupAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Only taps on the rtv_join child do anything. The progress indicator shown here is hidden
        // in both callbacks of joinTeamGroup.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rtv_join) {
                showProgress(true);
                // Passes the tapped group's id. joinTeamGroup adds the screen's own mGroupId as
                // the other argument.
                joinTeamGroup(mAdapter.getItem(position).getId());
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TeamGroupBean bean = mAdapter.getItem(position);
            // The user id is turned into a String so it can be compared with AppUtils.getUserId().
            // The owner opens the member screen with (true, true), a user whose haveAdd is 1 opens
            // it with (false, true), and anyone else opens it with (false, false).
            if (TextUtils.equals(bean.getUserId() + "", AppUtils.getUserId())) {
                TeamGroupMemberActivity.groupUser(TeamGroupActivity.this, bean.getId(), bean.getTeamName(), true, true);
            } else {
                if (bean.getHaveAdd() == 1) {
                    TeamGroupMemberActivity.groupUser(TeamGroupActivity.this, bean.getId(), bean.getTeamName(), false, true);
                } else {
                    TeamGroupMemberActivity.groupUser(TeamGroupActivity.this, bean.getId(), bean.getTeamName(), false, false);
                }
            }
        });

        mRefresh.setOnRefreshListener(() -> {
            // The spinner is set explicitly. getData clears it in both its success and failure
            // callbacks.
            mRefresh.setRefreshing(true);
            getData();
        });
        getData();
    }

    /**
     * 加入群组
     */
    private void joinTeamGroup(int groupId) {
        // Sends the user id and key, the screen's mGroupId and the tapped group's id. A server
        // response with isSuccess false shows the server's own message instead of the success
        // toast.
        RetrofitCreateHelper.createApi().AddGroupTeam(AppUtils.getUserId(), AppUtils.getUserKey(), mGroupId, groupId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t, boolean isSuccess) throws Exception {
                        showProgress(false);
                        if (isSuccess) {
                            ToastUtils.showToast("\u52a0\u5165\u6210\u529f");
                            // Reloads the list so the group's new joined state is shown.
                            getData();
                        } else {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        showProgress(false);
                        ToastUtils.showToast("\u7f51\u7edc\u5f02\u5e38");
                    }
                });
    }

    /**
     * 获取群组列表
     */
    private void getData() {
        // Unlike the join call, this request sends the id as a String.
        RetrofitCreateHelper.createApi().GroupTeamList(AppUtils.getUserId(), AppUtils.getUserKey(), mGroupId + "")
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<TeamGroupBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<TeamGroupBean> t, boolean isSuccess) throws Exception {
                        mRefresh.setRefreshing(false);
                        // A null or empty list is handled like an unsuccessful response and shows
                        // the empty-state message, not the error view.
                        if (isSuccess && t.getObjData() != null && !t.getObjData().isEmpty()) {
                            OnRequestSuccess();
                            mAdapter.setNewData(t.getObjData());
                            mAdapter.loadMoreComplete();
                        } else {
                            OnNoData("\u6218\u961f\u6682\u65e0\u7fa4\u7ec4");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        mRefresh.setRefreshing(false);
                        // On a network failure the load-more state is marked failed and the
                        // no-connection view is shown. A swipe refresh retries.
                        mAdapter.loadMoreFail();
                        OnNoConnect();
                    }
                });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_team_group_manager;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both codes match exactly; any other result is ignored.
        if (requestCode == 166 && resultCode == 188) {
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each MobclickAgent.onResume is paired with onPause below so the analytics library can
        // time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public String setupToolBarTitle() {
        return "\u6218\u961f\u7ec4\u7fa4";
    }
}
