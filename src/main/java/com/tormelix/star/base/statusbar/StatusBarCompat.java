package com.tormelix.star.base.statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * desc   : 状态栏颜色
 */
public class StatusBarCompat {

    /**
     * Sets the window's status-bar colour. The app's minimum API is 21, so the window always draws
     * the bar itself.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }
}
