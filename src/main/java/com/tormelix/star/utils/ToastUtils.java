package com.tormelix.star.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * desc   : Toast工具类. One Toast on the application context is reused, so a new message replaces
 * the one showing instead of queueing behind it. Calls from other threads are posted to the main
 * thread.
 */
public class ToastUtils {

    private static Toast sToast;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(() -> showToast(msg));
            return;
        }
        if (sToast == null) {
            sToast = Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(msg);
        }
        sToast.show();
    }
}
