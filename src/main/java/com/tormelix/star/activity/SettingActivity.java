/*
 * Settings screen: it shows the image cache size and app version and stores the push preference.
 * On opening it checks the server for a newer version silently, and on tap it checks again and
 * offers the download. Other taps clear the cache, open other screens or sign out. The "IsPush"
 * and "UserInfo" preferences are shared with the rest of the app through SpUtils, and sign-out
 * removes both before moving to the login screen.
 */
package com.tormelix.star.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.VersionBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DownLoadUtil;
import com.tormelix.star.utils.GlideCache.GlideCacheUtil;
import com.tormelix.star.utils.SpUtils;
import com.tormelix.star.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置
 *
 */
public class SettingActivity extends ToolBarActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.is_push)
    Switch isPush;
    @BindView(R.id.red_dot)
    View redDot;


    @Override
    protected void initData() {
        super.initData();
        // The label text is whatever size string the Glide cache helper reports at this moment.
        mTvCache.setText(GlideCacheUtil.getInstance().getCacheSize());
        // Prefixes the version name with "V", so version name 1.2.0 is shown as "V1.2.0".
        mTvVersion.setText(String.format("V%s", AppUtils.getAppVersionName(this)));
        //推送默认开启的
        isPush.setChecked(SpUtils.getBoolean(this, "IsPush", true));
        // The choice is kept under "IsPush"; switching it on leads to the system's notification setting.
        isPush.setOnCheckedChangeListener((button, checked) -> {
            // The switch is set from the stored value before this listener is attached, so opening
            // the screen neither rewrites the preference nor shows the dialog. Switching off only
            // stores false.
            SpUtils.putBoolean(this, "IsPush", checked);
            if (checked) {
                hintOpenSetting();
            }
        });
        //检测版本更新
        update(false);
    }

    /**
     * 开启设置界面
     */
    private void hintOpenSetting() {
        // The positive button sends the user to this app's system settings page.
        new AlertDialog.Builder(this).setTitle("星球推送开启").setMessage(R.string.open_notifty).setPositiveButton("去开启", (dialog, which) -> AppUtils.openAppSetting(SettingActivity.this)).setNegativeButton("", null).show();
    }

    @OnClick({R.id.layout_version, R.id.user_deal, R.id.feedback, R.id.layout_cache, R.id.comment_app, R.id.tv_quit_login, R.id.agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_version:
                update(true);
                break;
            case R.id.user_deal:
                IntentActivity.intent(this, DealActivity.class, false);
                break;
            case R.id.feedback:
                IntentActivity.intent(this, FeedbackActivity.class, false);
                break;
            case R.id.layout_cache://清除缓存
                // After clearing, the label is blanked rather than re-read from the cache helper.
                GlideCacheUtil.getInstance().clearCacheDiskSelf();
                mTvCache.setText("");
                ToastUtils.showToast("缓存清理成功");
                break;
            case R.id.tv_quit_login:
                quitLogin();
                break;
            case R.id.comment_app:
                // Passes a fixed app-market package name so openMarket can open that store.
                AppUtils.openMarket(SettingActivity.this, "com.tencent.android.qqdownloader");
                break;
            case R.id.agreement:
                IntentActivity.intent(this, AgreementActivity.class, false);
                break;
        }
        // Runs after whichever branch handled the click, including those that only open a dialog.
        AppUtils.disabledView(view);
    }

    private void quitLogin() {
        DialogUtils.showMyDialog(this, "确认退出该账号", "取消", "确认", new DialogUtils.DialogClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void submit() {
                // Removing "IsPush" means the next read falls back to the default true, so push
                // starts on for the next account.
                SpUtils.remove(SettingActivity.this, "IsPush");
                MobclickAgent.onProfileSignOff();
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                SpUtils.remove(SettingActivity.this, "UserInfo");
                IntentActivity.intentBase(SettingActivity.this, intent, true);
                // The activity stack is cleared only after the login screen has been started.
                getActivityTask().clearActivity();
            }
        });
    }

    /**
     * 检测版本更新
     */
    private void update(boolean isClick) {
        RetrofitCreateHelper.createApi().updateVersion().compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<VersionBean>() {
            @Override
            protected void onSuccess(BaseEntity<VersionBean> entity, boolean isSuccess) throws Exception {
                // The local version code is compared with the first entry of the server list only.
                int code = AppUtils.getAppVersionCode(SettingActivity.this);
                if (entity.getObjData() != null && !entity.getObjData().isEmpty()) {
                    // For example, a local code of 12 against a server code of 13 is an update: a
                    // tap opens the download dialog and the silent check shows the red dot. A
                    // server code of 12 is not an update, and the toast appears only on tap. A
                    // null or empty list does nothing, even on tap.
                    if (code < entity.getObjData().get(0).getVersionCode()) {
                        if (isClick) {
                            downloadUpdate(SettingActivity.this, entity.getObjData().get(0).getStatemsg(), entity.getObjData().get(0).getUpdateurl(), entity.getObjData().get(0).getState());
                        } else {
                            redDot.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (isClick)
                            ToastUtils.showToast("已经是最新版本了");
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, int statusCode) throws Exception {

            }
        });
    }

    private void downloadUpdate(Context context, String str, String url, int state) {
        // The dialog cannot be dismissed by back or outside touch, only by its buttons. Confirm
        // starts a download titled with the app name.
        new AlertDialog.Builder(context).setTitle("版本更新").setMessage(str).setPositiveButton("确认", (dialog, which) -> {
            DownLoadUtil.startDownload(context, context.getResources().getString(R.string.app_name), url);
        }).setNegativeButton("取消", (dialog, which) -> {
        }).setCancelable(false).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking is paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int setLayout() {
        // The layout must contain every id bound by the view binding and listed in @OnClick.
        return R.layout.activity_setting;
    }

    @Override
    public String setupToolBarTitle() {
        return "设置";
    }
}
