/*
 * Shows a paged list of a group's members, keyed by a string group id and a group state read from
 * the launching intent. The first load and every swipe refresh request page 1, and load-more
 * requests the next page. mPageIndex is shared between these paths and is lowered again when a
 * later page fails. Tapping a row or its avatar opens the member's home page, and the delete
 * button removes a member after a dialog and a successful server call. The screen is started
 * without a result and has no quit action.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormelix.star.R;
import com.tormelix.star.adapter.TeamMemberAdapter;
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

public class TeamMemberActivity extends ToolBarActivity {

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    private TeamMemberAdapter mAdapter;

    /**
     * Group id from the intent. It is null if the extra is absent and is passed unchanged to the
     * list and delete requests.
     */
    private String mGroupId;

    /**
     * Page for GroupUserList: 1 on the first load and on refresh, raised by load-more, and lowered
     * after a later page fails.
     */
    private int mPageIndex = 1;

    /**
     * Opens the screen without expecting a result; the extra keys must match the ones read in
     * initData.
     */
    public static void groupUser(Activity context, String groupId, int groupState){
        Intent intent = new Intent(context, TeamMemberActivity.class);
        intent.putExtra("GroupId",groupId);
        intent.putExtra("GroupState",groupState);
        IntentActivity.intentBase(context,intent,false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_team_member;
    }

    @Override
    public String setupToolBarTitle() {
        return "战队成员";
    }

    @Override
    protected void initData() {
        super.initData();
        OnRequestLoading();
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end);

        mGroupId = getIntent().getStringExtra("GroupId");
        // Defaults to -1 when the extra is missing; this class only uses it to build the adapter.
        int groupState = getIntent().getIntExtra("GroupState", -1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TeamMemberAdapter(groupState);
        mRecyclerView.setAdapter(mAdapter);

        // The avatar opens the member's page. The delete button shows a confirmation, and only
        // submit calls delUser.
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
                                    delUser(item.getUserId(),position);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                    break;
            }
        });

        // A tap on the row itself also opens the member's home page, so the row and the avatar
        // lead to the same place.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                TeamMemberBean item = mAdapter.getItem(i);
                UserHomePageActivity.openUserHomePage(TeamMemberActivity.this,item.getUserId());
            }
        });

        mAdapter.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getData();
        }, mRecyclerView);

        mRefresh.setOnRefreshListener(() -> {
            mRefresh.setRefreshing(true);
            mPageIndex = 1;
            getData();
        });
        getData();

    }

    /**
     * Removes the member on the server and drops the row at the captured position only when the
     * success flag is set. A failure flag shows the server message, and a network error shows a
     * toast; the list stays unchanged in both cases.
     */
    final void delUser(int userId,int position){
        RetrofitCreateHelper.createApi().delGroupUser(AppUtils.getUserId(),AppUtils.getUserKey(),mGroupId,userId)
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
     * Loads page mPageIndex. Page 1 replaces the adapter data and later pages are appended; an
     * empty answer or a page shorter than 20 ends load-more.
     */
    private void getData() {
        RetrofitCreateHelper.createApi().GroupUserList(AppUtils.getUserId(), AppUtils.getUserKey(),mGroupId, mPageIndex)
                .compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<TeamMemberBean>() {
            @Override
            protected void onSuccess(BaseEntity<TeamMemberBean> info, boolean isSuccess) throws Exception {
                mRefresh.setRefreshing(false);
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
                    // An empty first page shows the no-data state, while an empty later page keeps
                    // the current rows.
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
                // For example, if page 2 fails, mPageIndex goes back to 1, and the next scroll
                // asks for page 2 again.
                mAdapter.loadMoreFail();
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                OnNoConnect();
            }
        });
    }
    

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen to analytics and must stay paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
