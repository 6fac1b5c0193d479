// Stand-in for youth banner 1.4 (com.youth.banner, not served in this API by any registry): only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** @param position index of the clicked image in the list given to setImages */
    void OnBannerClick(int position);
}
