package com.tormelix.star.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.tormelix.star.R;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.UserLoginBean;
import com.tormelix.star.model.VersionBean;

import java.io.File;
import java.util.Map;

/**
 * desc   : 应用工具类. Holds the application context (set by App through init), the logged-in
 * user's id and key, and small helpers around the keyboard, packages and the version check.
 */
public class AppUtils {

    /**
     * Object key prefix of every upload. UpLoadImage puts files under it, and callers build the
     * public URL as Constants.IMAGE_PATH + getUpLoadPath() + fileName, so it must stay fixed.
     */
    private static final String UPLOAD_PATH = "app/upload/";

    private static final long DEFAULT_DISABLE_MILLIS = 500;

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The saved user's id, or "" when nobody is logged in.
     */
    public static String getUserId() {
        UserLoginBean user = SpUtils.getUser();
        return user == null || user.getUserId() == null ? "" : user.getUserId();
    }

    /**
     * The saved user's key, or "" when nobody is logged in.
     */
    public static String getUserKey() {
        UserLoginBean user = SpUtils.getUser();
        return user == null || user.getUserKey() == null ? "" : user.getUserKey();
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Click debounce: the view is disabled now and enabled again after a short delay.
     */
    public static void disabledView(View view) {
        disabledView(view, DEFAULT_DISABLE_MILLIS);
    }

    public static void disabledView(final View view, long millis) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), millis);
    }

    public static String getUpLoadPath() {
        return UPLOAD_PATH;
    }

    /**
     * Draws the activity under a transparent status bar (the same as ToolBarActivity does).
     */
    public static void setNavigationBarStatusBarTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * The IMEI when the system still hands it out, else ANDROID_ID. From Android 10 on, and
     * without READ_PHONE_STATE, getDeviceId throws SecurityException, so ANDROID_ID is used.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            LogUtil.e("getDeviceId: " + e.getMessage());
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    public static void openAppSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Opens this app's page in the given market app; without that market, in any market app.
     */
    public static void openMarket(Activity activity, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (!TextUtils.isEmpty(marketPkg) && isAppInstalled(activity, marketPkg)) {
            intent.setPackage(marketPkg);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("未安装应用市场");
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return !TextUtils.isEmpty(packageName) && getPackageInfo(context, packageName) != null;
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.showToast("未安装该应用");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the system installer on a downloaded apk, handed over as a content Uri of the app's
     * FileProvider (Android 7 and later refuse file:// Uris in intents).
     */
    public static void installFile(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(sContext, sContext.getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sContext.startActivity(intent);
    }

    /**
     * Milliseconds that the package was in the foreground since beginMillis (0: since records
     * began), from UsageStatsManager. 0 when usage access is not granted, since the system then
     * returns no stats.
     */
    public static long clickRunTime(Context context, String packageName, long beginMillis) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return 0;
        }
        Map<String, UsageStats> stats = manager.queryAndAggregateUsageStats(beginMillis, System.currentTimeMillis());
        if (stats == null) {
            return 0;
        }
        UsageStats usage = stats.get(packageName);
        return usage == null ? 0 : usage.getTotalTimeInForeground();
    }

    /**
     * Version check, as SettingActivity does it: only the first entry counts, and only a strictly
     * higher version code is an update, offered in a dialog that downloads it through
     * DownLoadUtil. isClick true means the user asked, so "already the latest" is toasted too.
     */
    public static void update(final Activity activity, final boolean isClick) {
        RetrofitCreateHelper.createApi().updateVersion().compose(RxHelper.rxSchedulerHelper()).subscribe(new BaseObserver<VersionBean>() {
            @Override
            protected void onSuccess(BaseEntity<VersionBean> entity, boolean isSuccess) throws Exception {
                if (entity.getObjData() == null || entity.getObjData().isEmpty()) {
                    return;
                }
                VersionBean version = entity.getObjData().get(0);
                if (getAppVersionCode(activity) < version.getVersionCode()) {
                    if (!activity.isFinishing()) {
                        showUpdateDialog(activity, version.getStatemsg(), version.getUpdateurl());
                    }
                } else if (isClick) {
                    ToastUtils.showToast("已经是最新版本了");
                }
            }

            @Override
            protected void onFailure(Throwable e, int errorCode) throws Exception {

            }
        });
    }

    private static void showUpdateDialog(final Context context, String message, final String url) {
        new AlertDialog.Builder(context).setTitle("版本更新").setMessage(message)
                .setPositiveButton("确认", (dialog, which) ->
                        DownLoadUtil.startDownload(context, context.getResources().getString(R.string.app_name), url))
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
