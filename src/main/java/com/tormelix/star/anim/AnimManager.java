/*
 * Fades and scales views into place with ViewPropertyAnimator. Each method first forces the view
 * into a hidden start state, then animates it to full opacity and normal scale after the given
 * delay and over the given duration, both in milliseconds.
 */
package com.tormelix.star.anim;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimManager {

    /**
     * 透明度和ScaleX动画显示
     */
    public static void animAlphaAndScaleX(Context context, View toAttachView, int startDelay, int duration) {

        //初始化
        toAttachView.setAlpha(0);
        // The view starts at 80% width, so it widens to full size while fading in; its height is
        // not touched.
        toAttachView.setScaleX(0.8f);

        // From Lollipop on, the fast-out-slow-in curve from AnimUtils is used; older releases fall
        // back to the platform linear interpolator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toAttachView.animate()
                    .alpha(1)
                    .scaleX(1)
                    .setStartDelay(startDelay)
                    .setDuration(duration)
                    .setInterpolator(AnimUtils.getFastOutSlowInInterpolator(context))
                    .start();
        } else {
            toAttachView.animate()
                    .alpha(1)
                    .scaleX(1)
                    .setStartDelay(startDelay)
                    .setDuration(duration)
                    .setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear))
                    .start();
        }
    }

    public static void animAlphaAndScale(Context context, View toAttachView, int startDelay, int duration) {

        //初始化
        toAttachView.setAlpha(0);
        // Both axes start at zero, so the view grows from its pivot, which is its center by
        // default.
        toAttachView.setScaleX(0);
        toAttachView.setScaleY(0);

        // The overshoot interpolator carries the scale slightly past 1 before it settles back.
        toAttachView.animate()
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setStartDelay(startDelay)
                .setDuration(duration)
                .setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.overshoot))
                .start();
    }

}
