package com.tormelix.star.base.statusbar;

import android.content.res.Resources;

/**
 * desc   : 尺寸换算
 */
public class QMUIDisplayHelper {

    /**
     * dp to whole pixels with the device's density, rounded.
     */
    public static int dpToPx(int dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
