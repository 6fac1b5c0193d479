/*
 * Lists the members of one team page by page and lets the user pick a group leader, returning the
 * pick to the caller as an activity result. chooseLeader starts the screen with the team id.
 * initData reads that id, sets up the list and fires the first getData, and each load-more raises
 * mPageIndex and calls getData again. The response handlers read mPageIndex to choose between
 * replacing and appending rows and to roll back a page that failed. Tapping a plain member sets
 * result 177 with the member's id and name, then closes the screen.
 */
package com.tormelix.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.adapter.ChooseGroupLeaderAdapter;
import com.tormelix.star.base.baseactivity.AnimUtil;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.TeamMemberBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class ChooseGroupLeaderActivity extends ToolBarActivity {

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ChooseGroupLeaderAdapter mAdapter;
    /**
     * One-based page number sent with each request. The load-more callback raises it before
     * fetching, and a failed fetch lowers it again, so a retry asks for the same page.
     */
    private int mPageIndex = 1;
    private int mGroupId;
    public static final String LEADERNAME = "leaderName";
    public static final String LEADERID = "leaderId";

    /**
     * The caller's onActivityResult sees request code 166. A pick comes back with result code 177
     * and the LEADERID and LEADERNAME extras.
     */
    public static void chooseLeader(Activity context, int groupId){
        Intent intent = new Intent(context,ChooseGroupLeaderActivity.class);
        intent.putExtra("GroupId",groupId);
        IntentActivity.startActivityForResult(context,intent,166,false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_group_chose_leader;
    }

    @Override
    public String setupToolBarTitle() {
        return "选择组长";
    }

    @Override
    protected void initData() {
        super.initData();
        OnRequestLoading();
        // Falls back to -1 when the extra is missing, and that value is still sent to the server
        // as the string "-1".
        mGroupId = getIntent().getIntExtra("GroupId",-1);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mAdapter = new ChooseGroupLeaderAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getData();
        },mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only members whose group status is 4 can be appointed. Anyone else gets a toast and
            // the screen stays open.
            if (mAdapter.getItem(position).getGroupStatus()!=4){
                ToastUtils.showToast("非普通成员无法任命该职位");
                return;
            }
            Intent intent = new Intent(this,AddGroupActivity.class);
            intent.putExtra(LEADERID,mAdapter.getItem(position).getUserId());
            intent.putExtra(LEADERNAME,mAdapter.getItem(position).getUserGroupName());
            setResult(177,intent);
            finish();
            AnimUtil.intentSlidOut(this);
        });
        getData();

    }

    private void getData(){
        RetrofitCreateHelper.createApi().GroupUserList(AppUtils.getUserId(),AppUtils.getUserKey(),mGroupId+"",mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<TeamMemberBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<TeamMemberBean> baseEntity, boolean isSuccess) throws Exception {
                        if (isSuccess && baseEntity.getObjData()!=null && !baseEntity.getObjData().isEmpty()){
                            OnRequestSuccess();
                            if (mPageIndex==1){
                                mAdapter.setNewData(baseEntity.getObjData());
                            }else {
                                mAdapter.addData(baseEntity.getObjData());
                            }
                            // A page with fewer than 20 members is treated as the last one. For
                            // example, if the server returns 20 and then 7 members, load-more ends
                            // after page 2.
                            if (baseEntity.getObjData().size()<20){
                                mAdapter.loadMoreEnd(true);
                            }
                            mAdapter.loadMoreComplete();
                        }else {
                            // An empty or unsuccessful reply on page 1 shows the no-data state. On
                            // a later page it only ends load-more and keeps the rows already
                            // shown.
                            if (mPageIndex==1){
                                OnNoData("战队暂无成员");
                            }
                            mAdapter.loadMoreEnd(true);
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception {
                        // Undoes the increment made by the load-more callback. Page 1 is never
                        // lowered, so the first page always stays the request target.
                        if (mPageIndex>1){
                            mPageIndex--;
                        }
                        mAdapter.loadMoreFail();
                        OnNoConnect();
                    }
                });
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
