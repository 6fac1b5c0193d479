package com.tormelix.star.base.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * desc   : 状态栏图标深浅色. Works through the platform flag, which exists from Android 6.0 (M).
 */
public class QMUIStatusBarHelper {

    /**
     * Dark status-bar icons, for a light status bar. Does nothing below Android 6.0, where the
     * icons cannot be switched.
     */
    public static void setStatusBarLightMode(Activity activity) {
        setLightFlag(activity, true);
    }

    /**
     * Light status-bar icons, for a dark status bar. Does nothing below Android 6.0, where the
     * icons cannot be switched.
     */
    public static void setStatusBarDarkMode(Activity activity) {
        setLightFlag(activity, false);
    }

    private static void setLightFlag(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
