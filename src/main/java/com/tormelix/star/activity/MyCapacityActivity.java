/*
 * Shows the user's current capacity value and a detail list under it. initData sets up a vertical
 * list backed by MyCapacityAdapter, then getData requests ForceValueDetailList with the stored
 * user id and key through the Rx pipeline from RxHelper. The observer fills the header text and
 * the adapter from the first element of the returned list. Tapping the intro text opens
 * ZoneIntroduceActivity.
 */
package com.tormelix.star.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.MyCapacityAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.PowerBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class MyCapacityActivity extends ToolBarActivity {
    @BindView(R.id.tv_capacity_intro)
    TextView mTvCapacityIntro;
    @BindView(R.id.tv_current_capacity)
    TextView mTvCurrentCapacity;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initData before the first request, so the observer can call setNewData on it.
     */
    private MyCapacityAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_capacity;
    }

    @Override
    public String setupToolBarTitle() {
        return "我的产能";
    }

    @Override
    protected void initData() {
        super.initData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCapacityAdapter();
        mRecyclerView.setAdapter(adapter);
        // The loading state is set before the request so that the success or failure callback can
        // replace it.
        OnRequestLoading();
        getData();
    }

    private void getData() {

        RetrofitCreateHelper.createApi().ForceValueDetailList(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<PowerBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<PowerBean> baseEntity, boolean isSuccess) throws Exception {
                        // Called before the result is checked, so an empty or unsuccessful
                        // response still leaves the success state and only shows the server
                        // message as a toast.
                        OnRequestSuccess();
                        if (isSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {

                            // Only the first list element is read. Locale.CHINA keeps '.' as the
                            // decimal separator whatever the device locale, so a value of 12.34567
                            // shows as 12.346.
                            mTvCurrentCapacity.setText(String.format(Locale.CHINA, "%.3f",baseEntity.getObjData().get(0).getForceValue())
                            );

                            adapter.setNewData(baseEntity.getObjData().get(0).getForceValueDetailList());


                        } else {
                            ToastUtils.showToast(baseEntity.getMsg());

                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        // Any request failure ends in the no-connection state, and the header and
                        // list keep whatever they already held.
                        OnNoConnect();
                    }
                });
    }

    @OnClick(R.id.tv_capacity_intro)
    public void onViewClicked() {
        IntentActivity.intent(this, ZoneIntroduceActivity.class,false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume and pause to the Umeng analytics agent so time on this page is counted,
        // and the two calls must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
