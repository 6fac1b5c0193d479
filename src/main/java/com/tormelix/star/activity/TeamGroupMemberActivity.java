/*
 * Shows a paged list of a team group's members and merges each page into a quick adapter. The
 * adapter asks for the next page on scroll, and a swipe refresh starts again from page 1. Callers
 * open the screen through groupUser, which packs the team id, team name, leader flag and join flag
 * as extras; initData reads them back, builds the list and sends the first request. mPageIndex is
 * shared by every list request and is stepped back when a later page fails. Members can be removed
 * after a confirmation dialog, and a joined non-leader can quit, which finishes the screen with a
 * result.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.TeamGroupMemberAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.TeamMemberBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class TeamGroupMemberActivity extends ToolBarActivity {

    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    private TeamGroupMemberAdapter mAdapter;

    /**
     * Page sent with each list request: 1 on the first load and on refresh, raised by load-more,
     * and lowered again when a later page fails.
     */
    private int mPageIndex = 1;
    /**
     * Team id from the intent, or -1 when the extra is absent; the list, delete and quit requests
     * all use it.
     */
    private int mTeamId;

    /**
     * Starts this screen for a result with request code 166, so the opener can see the result code
     * 188 that a successful quit returns. The extra keys must match the ones initData reads.
     */
    public static void groupUser(Activity context, int teamId, String name, boolean isLeader, boolean isJoin){
        Intent intent = new Intent(context, TeamGroupMemberActivity.class);
        intent.putExtra("TeamId",teamId);
        intent.putExtra("TeamName",name);
        intent.putExtra("IsLeader",isLeader);
        intent.putExtra("IsJoin",isJoin);
        IntentActivity.startActivityForResult(context,intent,166,false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_team_member;
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the loading state until getData switches to success, no data or no connection.
        OnRequestLoading();
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);

        mTeamId = getIntent().getIntExtra("TeamId",-1);

        String teamName = getIntent().getStringExtra("TeamName");
        boolean isLeader = getIntent().getBooleanExtra("IsLeader",false);
        boolean isJoin = getIntent().getBooleanExtra("IsJoin",false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TeamGroupMemberAdapter(isLeader);
        mRecyclerView.setAdapter(mAdapter);

        mTvTitle.setText(teamName);
        // Only a joined member who is not the leader gets the quit text. For example,
        // isLeader=true with isJoin=true falls into the else branch, and the label is disabled.
        if (!isLeader && isJoin){
            mTvRight.setText("退出组群");
        }else {
            mTvRight.setEnabled(false);
        }

        // The avatar opens that member's home page. The delete button calls delUser only after the
        // dialog's submit.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TeamMemberBean item = mAdapter.getItem(position);
            switch (view.getId()){
                case R.id.iv_user_pic:
                    UserHomePageActivity.openUserHomePage(this,item.getUserId());
                    break;
                case R.id.tv_del_user:
                    DialogUtils.showCustomDialog(this, "提示",
                            "确定踢除该成员？", "取消", "剔除", new DialogUtils.DialogClickListener() {
                                @Override
                                public void submit() {
                                    // Passes the position captured at click time, and delUser
                                    // later removes that row from the adapter.
                                    delUser(item.getUserId(),position);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                    break;
            }
        });
        // If this request fails, getData's failure branch undoes the increment.
        mAdapter.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getData();
        }, mRecyclerView);

        // Resets to page 1 so the success branch replaces the list with setNewData instead of
        // appending to it.
        mRefresh.setOnRefreshListener(() -> {
            mRefresh.setRefreshing(true);
            mPageIndex = 1;
            getData();
        });

        getData();

    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        quitTeamGroup();
    }

    /**
     * Sends the quit request for the current user and mTeamId. On success it returns result 188
     * and closes with a slide-out animation; otherwise it shows the server message. A network
     * failure shows a toast and keeps the screen open.
     */
    private void quitTeamGroup() {
        RetrofitCreateHelper.createApi().quitGroupTeam(AppUtils.getUserId(), AppUtils.getUserKey(),mTeamId)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(BaseEntity<Object> info, boolean isSuccess) throws Exception {
                if (isSuccess){
                    ToastUtils.showToast("退出成功");
                    setResult(188);
                    finish();
                    AnimUtil.intentSlidOut(TeamGroupMemberActivity.this);
                }else {
                    ToastUtils.showToast(info.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                ToastUtils.showToast("网络异常");
            }
        });
    }

    /**
     * Removes the row at position only when the server reports success. A failure flag shows the
     * server message, and a network error shows a toast; in both cases the list stays as it is.
     */
    final void delUser(int userId, int position){
        RetrofitCreateHelper.createApi().delTeamGroupUser(AppUtils.getUserId(),AppUtils.getUserKey(),mTeamId,userId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> info, boolean isSuccess) throws Exception {
                        if (isSuccess){
                            ToastUtils.showToast("剔除成功");
                            mAdapter.remove(position);
                        }else {
                            ToastUtils.showToast(info.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                      ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * Requests page mPageIndex: page 1 replaces the adapter data, and later pages are appended.
     */
    private void getData() {
        RetrofitCreateHelper.createApi().teamGroupUserLists(AppUtils.getUserId(), AppUtils.getUserKey(),mTeamId, mPageIndex)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<TeamMemberBean>() {
            @Override
            protected void onSuccess(BaseEntity<TeamMemberBean> info, boolean isSuccess) throws Exception {
                mRefresh.setRefreshing(false);
                // A success flag with a null or empty list takes the same path as a failed answer.
                if (isSuccess && info.getObjData() != null && !info.getObjData().isEmpty()) {
                    OnRequestSuccess();
                    if (mPageIndex == 1) {
                        mAdapter.setNewData(info.getObjData());
                    } else {
                        mAdapter.addData(info.getObjData());
                    }
                    // fewer than a full page of 20 means there is nothing more to load
                    if (info.getObjData().size() < 20) {
                        mAdapter.loadMoreEnd(true);
                    }
                    mAdapter.loadMoreComplete();
                } else {
                    // Only an empty first page shows the no-data state. An empty later page just
                    // ends load-more and keeps the rows already loaded.
                    if (mPageIndex == 1) {
                        OnNoData("战队暂无其他成员");
                    }
                    mAdapter.loadMoreEnd(true);
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {
                mRefresh.setRefreshing(false);
                // For example, if page 3 fails, mPageIndex goes back to 2, and the next scroll
                // asks for page 3 again. Page 1 is never lowered.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                mAdapter.loadMoreFail();
                OnNoConnect();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
