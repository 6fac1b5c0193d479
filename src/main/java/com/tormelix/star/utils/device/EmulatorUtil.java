package com.tormelix.star.utils.device;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import java.io.File;

/**
 * desc   : 模拟器/Root 检测. The results are sent at login as IsRoot and IsSimulator, and a rooted
 * device or one without a vibrator may not submit tasks.
 */
public class EmulatorUtil {

    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/su/bin/su",
            "/system/app/Superuser.apk",
    };

    /**
     * Whether the device is rooted: a su binary or Superuser app in one of the usual places, or
     * a system image signed with test keys.
     */
    public static boolean checkForRoot() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the device has a vibrator. Emulators usually have none, so false suggests one.
     */
    public static boolean canVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        return vibrator != null && vibrator.hasVibrator();
    }
}
