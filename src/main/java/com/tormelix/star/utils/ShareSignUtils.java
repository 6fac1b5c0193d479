package com.tormelix.star.utils;

import android.app.Activity;

import com.tormelix.sharesdk.ShareContent;

/**
 * desc   : 活动分享. Opens the share board (com.tormelix.sharesdk.ShareUtils) for an activity page.
 * Unlike ShareUtils it reports nothing: its caller (AgentWebActivity) counts every share itself
 * with ActivityShareCount, and a second report would count it twice.
 */
public class ShareSignUtils {

    private final Activity mActivity;

    public static ShareSignUtils newInstance(Activity activity) {
        return new ShareSignUtils(activity);
    }

    private ShareSignUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * matchId names the shared activity; the caller has already reported the share for it.
     */
    public void showShare(ShareContent content, int matchId) {
        com.tormelix.sharesdk.ShareUtils.newInstance(mActivity).showShare(content);
    }
}
