/*
 * Shows a bottom share board listing WeChat, WeChat Moments, QQ and QZone, and once the user taps
 * one, shares a ShareContent as a web link to that platform. A ShareUtils holds the Activity that
 * both share actions are built on, plus one CustomShareListener that every share started through
 * it reports to. Callers create an instance with newInstance or the constructor and then call
 * showShare.
 */
package com.tormelix.sharesdk;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 分享工具类
 */

public class ShareUtils {

    /**
     * Activity used to build both ShareAction instances and the thumbnail UMImage.
     */
    private Activity context;
    /**
     * Created once per ShareUtils and passed to every share, so results from all platforms arrive
     * at the same callbacks.
     */
    private CustomShareListener mShareListener;

    public static ShareUtils newInstance(Activity context) {
        return new ShareUtils(context);
    }

    public ShareUtils(Activity context) {
        this.context = context;
        mShareListener = new CustomShareListener();
    }


    /**
     * Nothing is sent here. The first ShareAction only configures and opens the board; the real
     * share is built later inside the click callback, using the platform the user picked.
     */
    public void showShare(final ShareContent content) {
        ShareAction action = new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The content is read when the user taps, not when showShare runs, so
                        // changes made to it while the board is open are included.
                        UMWeb web = new UMWeb(content.getUrl());
                        web.setTitle(content.getTitle());
                        web.setDescription(content.getContent());
                        // The thumbnail is optional; a null or empty picture string leaves the
                        // link without an image.
                        if (!TextUtils.isEmpty(content.getPicResource())) {
                            web.setThumb(new UMImage(context, content.getPicResource()));
                        }
                        new ShareAction(context)
                                .withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });

        // The board is shown at the bottom with round icons, without the page indicator or a
        // cancel button.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setIndicatorVisibility(false);
        config.setCancelButtonVisibility(false);
        action.open(config);
    }

    /**
     * Receives start, success, failure and cancel callbacks for every share this ShareUtils
     * starts.
     */
    private  class CustomShareListener implements UMShareListener {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
            }
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {

            }
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }
}
