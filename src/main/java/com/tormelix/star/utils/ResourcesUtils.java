/*
 * Loads a drawable by resource id from the application context held by AppUtils, so callers need
 * no context.
 */
package com.tormelix.star.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * desc   : 资源工具类, reading from the application context.
 */
public class ResourcesUtils {

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(AppUtils.getContext(), id);
    }
}
