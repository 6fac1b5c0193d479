// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Screen orientation for a player. The stand-in follows no sensor and turns no screen: it keeps whether
 * the player is meant to be in landscape.
 */
public class OrientationUtils {

    private final Activity activity;
    private final StandardGSYVideoPlayer player;
    private boolean enable = true;
    private boolean landscape;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** The full-screen button: portrait turns to landscape and back. */
    public void resolveByClick() {
        landscape = !landscape;
    }

    /** Back to portrait. */
    public void backToProtVideo() {
        landscape = false;
    }

    public void releaseListener() {
    }
}
