package com.tormelix.star.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * desc   : View工具类
 */
public class ViewUtils {

    /**
     * How many characters of text, from its start, fit on one line of the TextView with its
     * current width, padding and text size.
     */
    public static int getLineMaxNumber(String text, TextView textView) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            return 0;
        }
        return textView.getPaint().breakText(text, true, width, null);
    }
}
