/*
 * Base activity for the app. Before the layout is inflated, it locks portrait, drops the title bar
 * and rescales display metrics so the screen is 360 dp wide. It then inflates setLayout, binds
 * views, registers with ActivityTask and styles the status bar before calling initData. It also
 * offers a shared loading dialog and makes Back finish with a slide-out.
 */
package com.tormelix.star.base.baseactivity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;

import butterknife.ButterKnife;

import com.tormelix.star.R;
import com.tormelix.star.base.statusbar.QMUIStatusBarHelper;
import com.tormelix.star.base.statusbar.StatusBarCompat;
import com.tormelix.star.widgets.QMUITipDialog;

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity {

    /**
     * 屏幕适配
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaleDensity;

    private static void setCustomDensityDensity(Activity activity, final Application application) {
        final DisplayMetrics appDm = application.getResources().getDisplayMetrics();
        // The system values are captured only once, while the stored density is still 0, and the
        // font-change listener is registered only then.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDm.density;
            sNoncompatScaleDensity = appDm.scaledDensity;
            //添加字体变化的监听
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // After a font size change, the stored scale density follows the new
                        // system value.
                        sNoncompatScaleDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        // Width maps to 360 dp: on a 1080-pixel-wide screen the density becomes 3.0 and densityDpi
        // becomes 160 × 3 = 480.
        final float targetDensity = appDm.widthPixels / 360f;
        final int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        //最后在这里将修改过后的值赋给系统参数
        appDm.density = targetDensity;
        // Scaled density is set equal to density, so sp units size the same as dp units.
        appDm.scaledDensity = targetDensity;
        appDm.densityDpi = targetDensityDpi;
        final DisplayMetrics activityDm = activity.getResources().getDisplayMetrics();
        activityDm.density = targetDensity;
        activityDm.scaledDensity = targetDensity;
        activityDm.densityDpi = targetDensityDpi;
    }

    protected Activity activity = BaseActivity.this;
    private ActivityTask activityTask = ActivityTask.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, and the density change must
        // also come before setContentView so inflation uses it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏显示
        //屏幕适配
        setCustomDensityDensity(BaseActivity.this, getApplication());

        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        // Binding needs the inflated layout, so it follows setContentView.
        ButterKnife.bind(this);
        activityTask.addActivity(activity);


        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        StatusBarCompat.setStatusBarColor(BaseActivity.this, getResources().getColor(R.color.white));


        // On Android 6.0 and later the bar is white with dark icons; earlier releases can't darken
        // the icons, so a gray bar is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(BaseActivity.this, Color.WHITE);//白色状态栏
            QMUIStatusBarHelper.setStatusBarLightMode(BaseActivity.this);
        } else {
            StatusBarCompat.setStatusBarColor(BaseActivity.this, Color.parseColor("#BFBFBF"));
        }

        // Runs last, after views are bound and the status bar is set up.
        initData();
    }


    protected abstract int setLayout();

    protected abstract void initData();

    protected ActivityTask getActivityTask() {
        return activityTask;
    }


    @Override
    public void finish() {
        super.finish();
        // Removing the activity from the task list here is what lets ActivityTask's finish-all
        // loops end.
        activityTask.removeActivity(activity);
    }

    private QMUITipDialog mProgress;

    public void showProgress(boolean isShow) {
        showProgressWithText(isShow, getString(R.string.loading));
    }

    public void showProgressWithText(boolean isShow, String status) {
        try {
            if (isShow) {
                if (mProgress != null) {
                    // A dialog already on screen is dismissed and shown again rather than stacked.
                    if (mProgress.isShowing()) {
                        mProgress.dismiss();
                    }
                } else {
                    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
                    // The tip text is fixed when the dialog is first built; later calls reuse that
                    // dialog and its text.
                    mProgress = builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(status).create();
                }
                mProgress.show();
            } else {
                if (activity != null && !activity.isFinishing()) {
                    if (mProgress != null) mProgress.dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public QMUITipDialog getProgress() {
        return mProgress;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        // Removal here also covers destruction that doesn't go through finish; removing an entry
        // that is not in the list does nothing.
        if (mProgress != null && mProgress.isShowing()) mProgress.dismiss();
        super.onDestroy();
        activityTask.removeActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed: the activity finishes and plays the slide-out transition
                // instead of the default handling.
                finish();
                AnimUtil.intentSlidOut(BaseActivity.this);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


}
