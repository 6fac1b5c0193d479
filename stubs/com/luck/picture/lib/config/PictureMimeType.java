// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served in this API by any registry): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /**
     * Kind of a media item from its MIME type: 2 video, 3 audio, 1 anything else (image).
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
