package com.tormelix.star.base.statusbar;

import com.tormelix.star.utils.DisplayUtils;

/**
 * desc   : 尺寸换算
 */
public class QMUIDisplayHelper {

    /**
     * dp to whole pixels with the device's density, rounded.
     */
    public static int dpToPx(int dpValue) {
        return DisplayUtils.dp2px(dpValue);
    }
}
