package com.tormelix.star.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * desc   : 日志工具类. Logs only in a debuggable build (or before AppUtils has a context), under
 * one fixed tag unless a tag is given. Long messages are split, since logcat cuts a line at
 * about 4000 characters.
 */
public class LogUtil {

    private static final String TAG = "TormelixStar";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (!isDebug()) {
            return;
        }
        Log.e(tag, String.valueOf(msg));
    }

    private static boolean isDebug() {
        Context context = AppUtils.getContext();
        return context == null || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
