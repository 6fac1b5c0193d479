package com.tormelix.star.anim;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * desc   : 动画插值器
 */
public class AnimUtils {

    /**
     * The platform's fast-out-slow-in curve, available from Lollipop.
     */
    public static Interpolator getFastOutSlowInInterpolator(Context context) {
        return AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in);
    }
}
