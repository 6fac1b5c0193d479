// Stand-in for umeng socialize (share SDK, not served by any registry): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * One share. No platform SDK is present here: share() reports an error to the callback, and open() shows
 * no board. The board last opened is kept in {@link #opened}; pick() stands for the user
 * tapping a platform on it, and the page last handed to share() is kept in {@link #shared}.
 */
public class ShareAction {

    public static ShareAction opened;
    public static UMWeb shared;

    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void share() {
        shared = media;
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new UnsupportedOperationException(platform + " share is not available"));
        }
    }

    public void open(ShareBoardConfig config) {
        opened = this;
    }

    /** The user taps this platform on the opened board. */
    public void pick(SHARE_MEDIA platform) {
        if (boardListener != null) {
            boardListener.onclick(null, platform);
        }
    }
}
