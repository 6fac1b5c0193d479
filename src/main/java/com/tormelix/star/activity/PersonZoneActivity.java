/*
 * Shows the stored user's name and avatar, with buttons that open the asset, capacity and settings
 * screens. It registers with RxBus in initData and unregisters in onDestroy. While registered, bus
 * code 166 reloads the name and code 188 reloads the avatar, both from the stored user. This lets
 * changes saved elsewhere, such as the avatar that PersonInfoActivity saves after an upload,
 * appear without reopening the screen.
 */
package com.tormelix.star.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.rxbus.RxBus;
import com.tormelix.star.rxbus.Subscribe;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.widgets.MyButton;
import com.umeng.analytics.MobclickAgent;

public class PersonZoneActivity extends ToolBarActivity {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_my_crystal)
    MyButton mIvMyCrystal;
    @BindView(R.id.iv_enlarge_capacity)
    MyButton mIvEnlargeCapacity;

    @Override
    public String setupToolBarTitle() {
        return "个人空间";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_person_zone;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registers the @Subscribe methods below; onDestroy unregisters them so the bus stops
        // calling into a destroyed activity.
        RxBus.get().register(this);
        UserLoginBean bean = SpUtils.getUser();
        if (bean != null) {
            mTvName.setText(bean.getUserName());
            DisplayUtils.displayCommonImg(this, bean.getPicPath(), mIvAvatar);
        }
    }

    @OnClick({R.id.iv_my_crystal, R.id.iv_enlarge_capacity, R.id.ll_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_my_crystal:
                IntentActivity.intent(this, MyAssetActivity.class, false);
                break;
            case R.id.iv_enlarge_capacity:
                IntentActivity.intent(this, EnlargeCapacityActivity.class, false);
                break;
            case R.id.ll_user_info:
                IntentActivity.intent(this, SettingActivity.class, false);
                break;
        }
    }

    /**
     * Reads the user again from storage rather than from an event payload, so it shows whatever
     * was saved last; it does nothing if no user is stored.
     */
    @Subscribe(code = 166)
    public void rxBusEvent() {
        UserLoginBean bean = SpUtils.getUser();
        if (bean != null) {
            mTvName.setText(bean.getUserName());
        }
    }

    /**
     * PersonInfoActivity.editUserInfo posts this code after it saves the new avatar path.
     */
    @Subscribe(code = 188)
    public void updateAvatar() {
        UserLoginBean bean = SpUtils.getUser();
        if (bean != null) {
            DisplayUtils.displayCommonImg(this, bean.getPicPath(), mIvAvatar);
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unRegister(this);
    }
}
