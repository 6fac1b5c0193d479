/*
 * Shows the completion state of two capacity tasks above a list of time-limited tasks, all from
 * one expanseProduction request. initData finds the views, wires the invite row and the list
 * clicks, shows the loading state and sends the request. The first returned record fills both
 * state labels and replaces the adapter's list. A failed request switches to the no-connection
 * state, and an empty or unsuccessful answer shows the server message as a toast.
 */
package com.tormelix.star.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormelix.star.R;
import com.tormelix.star.adapter.LimitTimeTaskAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.LimitTimeBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 扩大产能：每日登录、邀请好友两项的完成状态，下面是可以获得产能的限时任务。
 */
public class EnlargeCapacityActivity extends ToolBarActivity {

    private TextView mTvDayLoginState;
    private TextView mTvInviteState;
    private LimitTimeTaskAdapter mAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_enlarge_capacity;
    }

    @Override
    public String setupToolBarTitle() {
        return "扩大产能";
    }

    @Override
    protected void initData() {
        super.initData();
        mTvDayLoginState = findViewById(R.id.tv_day_login_state);
        mTvInviteState = findViewById(R.id.tv_invite_state);
        // The invite row opens the invite screen whatever the current invite state is.
        findViewById(R.id.ll_invite_friend).setOnClickListener(v ->
                IntentActivity.intent(this, InviteFriendActivity.class, false));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LimitTimeTaskAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Only tasks with a non-empty URL open, and the id is passed as text because openAgentWeb
        // takes it as a string.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LimitTimeBean.TaskListBean item = mAdapter.getItem(position);
            if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                TaskWebActivity.openAgentWeb(this, item.getUrl(), item.getId() + "", false);
            }
        });
        // The loading state is shown before the request, and the success callback replaces it.
        OnRequestLoading();
        getData();
    }

    private void getData() {
        RetrofitCreateHelper.createApi().expanseProduction(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<LimitTimeBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<LimitTimeBean> baseEntity, boolean isSuccess) throws Exception {
                        // Called before the checks, so the content area is shown even when the
                        // answer is empty and only a toast follows.
                        OnRequestSuccess();
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            // Only the first record is used; any later records are ignored.
                            LimitTimeBean bean = baseEntity.getObjData().get(0);
                            // 状态 1 为已完成
                            mTvDayLoginState.setText(bean.getDayLoginState() == 1 ? "已完成" : "未完成");
                            // Invite state 1 shows done; any other value shows the prompt to
                            // invite.
                            mTvInviteState.setText(bean.getInviteFriendState() == 1 ? "已完成" : "去邀请");
                            mAdapter.setNewData(bean.getTaskList());
                        } else {
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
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
