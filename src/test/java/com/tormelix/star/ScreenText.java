package com.tormelix.star;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Assert;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a screen or its dialog shows (the texts of the shown views, as the user reads them), and the taps and typing on them. */
public final class ScreenText {

    /** Every shown TextView's text in the activity's window, one per line. */
    public static String of(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb, '\n');
        return sb.toString();
    }

    /** Waits until the activity's window shows text, as TestServer.await does. */
    public static boolean shows(Activity activity, String text) throws InterruptedException {
        return TestServer.await(() -> of(activity).contains(text));
    }

    /** The texts of the view and of the shown views inside it, each followed by "|" (for a list row's texts side by side). */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb, '|');
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb, char separator) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(separator);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb, separator);
            }
        }
    }

    /** The shown view whose text is exactly text, or null. */
    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    public static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows a view whose text is exactly text, and returns it. */
    public static View shown(Activity activity, String text) throws InterruptedException {
        Assert.assertTrue(text, TestServer.await(() -> find(activity, text) != null));
        return find(activity, text);
    }

    /** The list's row whose texts contain text, waiting for it as TestServer.await does; null if none comes. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        TestServer.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the list row that shows text. */
    public static void clickRow(Activity activity, String text) {
        View v = find(activity, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The first WebView in the view and the views inside it, or null. */
    public static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** Taps the screen's view, once the taps before it are through (ButterKnife lets one tap through a frame). */
    public static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Types the text into the screen's field. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the latest toast is text, as TestServer.await does. */
    public static boolean toasted(String text) throws InterruptedException {
        return TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the screen's view and returns the toast it shows, once the screen has handled what came with it. */
    public static String toastAfterClick(Activity activity, int id) throws InterruptedException {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the latest dialog shows, "" when none is showing. */
    public static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        collect(d.getWindow().getDecorView(), sb, '\n');
        return sb.toString();
    }

    /** Taps the latest dialog's positive (right) button. */
    public static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
