/*
 * Reports and empties Glide's on-disk image cache through one shared instance: getCacheSize walks
 * the cache folder recursively to sum file lengths and formats the total, while clearCacheDiskSelf
 * hands the wipe to a new thread.
 */
package com.tormelix.star.utils.GlideCache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.tormelix.star.utils.AppUtils;

import java.io.File;
import java.util.Locale;

/**
 * desc   : Glide 磁盘缓存的大小与清理.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The size of Glide's disk cache, e.g. "0.0KB", "512.0KB", "1.25MB".
     */
    public String getCacheSize() {
        File dir = Glide.getPhotoCacheDir(AppUtils.getContext());
        // A null cache folder counts as zero bytes, giving "0.0KB".
        return formatSize(dir == null ? 0 : folderSize(dir));
    }

    /**
     * Empties Glide's disk cache. Glide requires that on a background thread, so it starts one.
     */
    public void clearCacheDiskSelf() {
        final Context context = AppUtils.getContext();
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder that cannot be read, which then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            // Locale.CHINA keeps a dot as decimal mark; e.g. 1536 bytes gives "1.5KB", and 1310720
            // bytes is 1280 KB, so "1.25MB".
            return String.format(Locale.CHINA, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", mb / 1024);
    }
}
