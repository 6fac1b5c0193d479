// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served in this API by any registry): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Request code of a media pick; the result is read with PictureSelector.obtainMultipleResult. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
