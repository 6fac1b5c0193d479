package com.tormelix.star.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * desc   : 图片/视频选择与预览. Picking is handed to the platform (ACTION_GET_CONTENT) with request
 * code PictureConfig.CHOOSE_REQUEST; callers read the result in onActivityResult with
 * PictureSelector.obtainMultipleResult. The platform picker neither crops, nor compresses, nor
 * keeps an earlier selection, and it does not cap how many items are picked.
 */
public class ImageUtils {

    /**
     * One picture.
     */
    public static void selectImage(Activity activity) {
        pick(activity, "image/*", false);
    }

    /**
     * Up to max pictures (several when max is more than 1). The items already selected are not
     * handed to the picker: the result is the new pick.
     */
    public static void selectImage(Activity activity, int max, List<LocalMedia> selected) {
        pick(activity, "image/*", max > 1);
    }

    /**
     * One picture for an avatar (a team icon too).
     */
    public static void selectHeadImage(Activity activity) {
        pick(activity, "image/*", false);
    }

    /**
     * One picture for a cover.
     */
    public static void selectCover(Activity activity) {
        pick(activity, "image/*", false);
    }

    /**
     * One video.
     */
    public static void selectVideo(Activity activity) {
        pick(activity, "video/*", false);
    }

    /**
     * Shows the picture at position (the first one when position is out of range) in the
     * platform's image viewer.
     */
    public static void externalPicturePreview(Context context, int position, List<LocalMedia> medias) {
        if (medias == null || medias.isEmpty()) {
            return;
        }
        int index = position < 0 || position >= medias.size() ? 0 : position;
        String path = medias.get(index).getPath();
        if (path == null) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    private static void pick(Activity activity, String type, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
    }
}
