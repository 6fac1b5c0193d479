// Stand-in for umeng socialize (share SDK, not served by any registry): only the members this app calls.
package com.umeng.socialize.bean;

/**
 * Share and sign-in platforms named by the app.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, MORE, SMS, EMAIL, FLICKR, FOURSQUARE, TUMBLR, POCKET, PINTEREST,
    INSTAGRAM, GOOGLEPLUS, YNOTE, EVERNOTE
}
