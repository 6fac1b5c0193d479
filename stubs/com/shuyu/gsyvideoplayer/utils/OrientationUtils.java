// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Screen orientation for a player. The stand-in follows no sensor and turns no screen: every call does nothing.
 */
public class OrientationUtils {

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
    }

    public void setEnable(boolean enable) {
    }

    /** The full-screen button: would turn portrait to landscape and back. */
    public void resolveByClick() {
    }

    /** Would turn back to portrait. */
    public void backToProtVideo() {
    }

    public void releaseListener() {
    }
}
