// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * The full-screen lock was toggled (the stand-in shows no lock button, so this is never reported).
 */
public interface LockClickListener {

    void onClick(View view, boolean lock);
}
