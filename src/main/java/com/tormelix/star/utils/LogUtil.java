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
    private static final int MAX_LENGTH = 3000;

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (!isDebug()) {
            return;
        }
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length() || start == 0; start += MAX_LENGTH) {
            Log.e(tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }

    private static boolean isDebug() {
        Context context = AppUtils.getContext();
        return context == null || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
