// Stand-in for umeng socialize (share SDK, not served by any registry): only the members this app calls.
package com.umeng.socialize.media;

/**
 * A web page to share; only its url is kept.
 */
public class UMWeb {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }

    public String getUrl() {
        return url;
    }
}
