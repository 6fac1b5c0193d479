/*
 * Lists the prizes the user has redeemed, page by page, and copies a prize's activation code to
 * the clipboard from its item buttons. initData sets up the list, the copy handler, load-more and
 * pull-to-refresh, then loads page 1. mPageIndex is shared by all three paths: load-more
 * increments it and refresh resets it to 1. getData's callbacks use it to replace or append data
 * and to roll back a failed page.
 */
package com.tormelix.star.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tormelix.star.R;
import com.tormelix.star.adapter.MyPrizeAdapter;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.MyPrizeBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class MyPrizeActivity extends ToolBarActivity {
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private MyPrizeAdapter mAdapter;
    /**
     * One-based page cursor shared by load-more, refresh and the request callbacks.
     */
    private int mPageIndex=1;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_prize;
    }

    @Override
    public String setupToolBarTitle() {
        return "我的奖品";
    }

    @Override
    protected void initData() {
        super.initData();
        OnRequestLoading();
        // Four colours cycle on the refresh spinner, alternating the two status colours.
        mRefresh.setColorSchemeResources(R.color.status_start, R.color.status_end, R.color.status_start, R.color.status_end);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MyPrizeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // 激活码为"卡号|密码"时分别复制，否则整段复制
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyPrizeBean myPrizeBean = mAdapter.getData().get(position);
            if (myPrizeBean.getActiveCode().contains("|")){
                // split takes a regular expression, so the bar is escaped, since an unescaped '|'
                // would split between every character. For 'AB12|9x' the card button copies 'AB12'
                // and the password button copies '9x'.
                String[] split = myPrizeBean.getActiveCode().split("\\|");
                switch (view.getId()){
                    case R.id.tv_copy_card_num:
                        copy(split[0]);
                        break;
                    case R.id.tv_copy_card_pwd:
                        copy(split[1]);
                        break;
                }
            }else {
                // When the code has no bar, any child click copies the whole code.
                copy(myPrizeBean.getActiveCode());
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getData();
        },mRecyclerView);
        mRefresh.setOnRefreshListener(() -> {
            mRefresh.setRefreshing(true);
            // Resetting the cursor makes the response replace the list instead of appending to it.
            mPageIndex=1;
            getData();
        });
        getData();
    }

    private void getData() {

        RetrofitCreateHelper.createApi().myPrize(AppUtils.getUserId(), AppUtils.getUserKey(),1,mPageIndex)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<MyPrizeBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<MyPrizeBean> baseEntity, boolean isSuccess) throws Exception {
                        // The spinner is stopped on every response, whether it came from refresh,
                        // load-more or the first load.
                        mRefresh.setRefreshing(false);
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()){
                            OnRequestSuccess();
                            if (mPageIndex==1){
                                mAdapter.setNewData(baseEntity.getObjData());
                            }else {
                                mAdapter.addData(baseEntity.getObjData());
                            }
                            // A page shorter than 20 items is treated as the last. For example, 7
                            // items on page 1 ends load-more at once.
                            if (baseEntity.getObjData().size()<20){
                                mAdapter.loadMoreEnd(true);
                            }
                            mAdapter.loadMoreComplete();
                        }else {
                            // Only an empty first page shows the empty-state text, while an empty
                            // later page just ends load-more.
                            if (mPageIndex==1){
                                OnNoData("还未兑换过奖品");
                            }
                            mAdapter.loadMoreEnd(true);
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        mRefresh.setRefreshing(false);
                        // The cursor is rolled back only above page 1, so it never drops below 1.
                        // For example, a failed page 3 sets it to 2, and the next load-more asks
                        // for page 3 again.
                        if (mPageIndex>1){
                            mPageIndex--;
                        }
                        mAdapter.loadMoreFail();
                        OnNoConnect();
                    }
                });
    }
    /**
     * Puts the text on the clipboard as a plain-text clip labelled 'text', then confirms with a
     * toast.
     */
    private void copy(String str) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", str);
        cmb.setPrimaryClip(clipData);
        ToastUtils.showToast("复制成功");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume and pause to the Umeng analytics agent, and the two calls must stay
        // paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
