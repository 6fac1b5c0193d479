package com.tormelix.star.base.baseactivity;

import android.app.Activity;

import com.tormelix.star.R;

/**
 * Slide transitions run right after startActivity (in from the right) or finish (out to the right).
 */
public class AnimUtil {

    public static void intentSlidIn(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void intentSlidOut(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
