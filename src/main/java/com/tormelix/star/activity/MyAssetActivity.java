/*
 * Shows the user's crystal balance and its detail list, with a toolbar action that opens the
 * exchange screen. initData adjusts the toolbar, sets up the list, puts the page into its loading
 * state and calls getData. The response moves the page to its success or no-connection state. The
 * balance text and the adapter are filled from the first returned record.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.MyAssetAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.DiamondListBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * 名称：我的资产
 */
public class MyAssetActivity extends ToolBarActivity {
    @BindView(R.id.common_diamond)
    TextView commonDiamond;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MyAssetAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        // The right-hand toolbar text is reused as the exchange action, and the divider under it
        // is hidden.
        mTvRight.setText("兑换");
        mDivider.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAssetAdapter();
        mRecyclerView.setAdapter(adapter);
        // The loading state must be entered before the request, because both callbacks leave it.
        OnRequestLoading();
        getData();
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_right) {
            IntentActivity.intent(this, ExchangeActivity.class, false);
        }
    }

    private void getData() {
        RetrofitCreateHelper.createApi().CrystalDetailList(AppUtils.getUserId(), AppUtils.getUserKey())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<DiamondListBean>() {
                    @Override
                    protected void onSuccess(BaseEntity<DiamondListBean> baseEntity, boolean IsSuccess) throws Exception {
                        // Any server response ends the loading state, even a failed one. A failure
                        // also shows a toast with the server message.
                        OnRequestSuccess();
                        if (IsSuccess && baseEntity.getObjData() != null && !baseEntity.getObjData().isEmpty()) {
                            // Locale.CHINA fixes the decimal point regardless of the device
                            // locale. For example, 12.5 becomes "12.500", followed by two spaces
                            // and the unit text.
                            commonDiamond.setText(String.format(Locale.CHINA, "%.3f", baseEntity.getObjData().get(0).getNormalCrystal()) + "  水晶");
                            adapter.setNewData(baseEntity.getObjData().get(0).getCrystalDetailList());
                        } else {
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int errotCode) throws Exception {
                        // Network or parse failures switch the page to its no-connection state.
                        OnNoConnect();
                    }
                });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_asset;
    }

    @Override
    public String setupToolBarTitle() {
        return "我的资产";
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
