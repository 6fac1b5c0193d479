// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served in this API by any registry): only the members this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One picked media item. pictureType is its MIME type, e.g. "image/jpeg".
 */
public class LocalMedia implements Serializable {

    private String path;
    private String cutPath;
    private String compressPath;
    private boolean cut;
    private boolean compressed;
    private String pictureType;

    public LocalMedia() {
    }

    /**
     * A picked file (used by PictureSelector). Nothing is cropped or compressed here: the local file
     * stands as original, cut and compressed copy alike.
     */
    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.cutPath = path;
        this.compressPath = path;
        this.cut = true;
        this.compressed = true;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
