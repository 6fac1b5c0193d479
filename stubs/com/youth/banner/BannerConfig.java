// Stand-in for youth banner 1.4 (com.youth.banner, not served in this API by any registry): only the members this app calls.
package com.youth.banner;

public final class BannerConfig {

    /** Banner style: a row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred at the bottom. */
    public static final int CENTER = 6;

    private BannerConfig() {
    }
}
