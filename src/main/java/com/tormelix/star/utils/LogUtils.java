package com.tormelix.star.utils;

/**
 * desc   : LogUtil under a second name (adapter/StepAdapter uses it); it only delegates.
 */
public class LogUtils {

    public static void e(String msg) {
        LogUtil.e(msg);
    }
}
