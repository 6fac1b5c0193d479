/*
 * Gives the screen height in pixels by delegating to DisplayUtils.
 */
package com.tormelix.star.utils;

import android.content.Context;

/**
 * desc   : 屏幕工具类
 */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeightPixels(context);
    }
}
