// Stand-in for umeng socialize (share SDK, not served by any registry): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A share thumbnail: a drawable resource or an image URL (nothing is kept, as nothing is shared here).
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
