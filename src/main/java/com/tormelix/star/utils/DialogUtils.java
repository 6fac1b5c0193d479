package com.tormelix.star.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.tormelix.star.widgets.QMUITipDialog;

/**
 * desc   : 对话框工具类. Plain AlertDialogs: the left button is the negative one, the right
 * button the positive one.
 */
public class DialogUtils {

    private static final long TIP_MILLIS = 1500;

    /**
     * Two-button dialogs report which button closed them.
     */
    public interface DialogClickListener {
        void submit();

        void cancel();
    }

    /**
     * The exchange dialogs only act on the right button.
     */
    public interface OnSubmitListener {
        void onSubmit();
    }

    /**
     * A message with two buttons: left calls cancel(), right calls submit().
     */
    public static void showMyDialog(Context context, String msg, String left, String right, final DialogClickListener listener) {
        twoButtons(context, null, msg, left, right, listener).show();
    }

    /**
     * A title and a message with two buttons: left calls cancel(), right calls submit().
     */
    public static void showCustomDialog(Activity activity, String title, String msg, String left, String right, DialogClickListener listener) {
        twoButtons(activity, title, msg, left, right, listener).show();
    }

    /**
     * Like showMyDialog, but it can only be closed through its buttons.
     */
    public static void showLogoutDialog(Activity activity, String msg, String left, String right, DialogClickListener listener) {
        twoButtons(activity, null, msg, left, right, listener).setCancelable(false).show();
    }

    /**
     * A message with one button that closes it.
     */
    public static void showSingleBtnDialog(Activity activity, String msg, String btn) {
        new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(btn, null).show();
    }

    /**
     * An explanation with one button that closes it.
     */
    public static void showDialog(Activity activity, String msg, String btn) {
        showSingleBtnDialog(activity, msg, btn);
    }

    /**
     * A tip (QMUITipDialog icon type: 2 success, 3 failure) that closes itself after 1.5 s.
     */
    public static void showTipDialog(final Activity activity, int iconType, String msg) {
        final QMUITipDialog dialog = new QMUITipDialog.Builder(activity).setIconType(iconType).setTipWord(msg).create();
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing() && !activity.isFinishing()) {
                dialog.dismiss();
            }
        }, TIP_MILLIS);
    }

    /**
     * The team level dialog: the given title (or "战队等级") and message, with one button.
     */
    public static void showTeamLevelDialog(Activity activity, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(title) ? "战队等级" : title)
                .setPositiveButton("知道了", null);
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        builder.show();
    }

    /**
     * A title and a message with two buttons: left only closes, right calls onSubmit().
     */
    public static void showExchangeDialog(Activity activity, String title, String msg, String left, String right, final OnSubmitListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setNegativeButton(left, null)
                .setPositiveButton(right, (dialog, which) -> listener.onSubmit())
                .show();
    }

    private static AlertDialog.Builder twoButtons(Context context, String title, String msg, String left, String right, final DialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg)
                .setNegativeButton(left, (dialog, which) -> listener.cancel())
                .setPositiveButton(right, (dialog, which) -> listener.submit());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder;
    }
}
