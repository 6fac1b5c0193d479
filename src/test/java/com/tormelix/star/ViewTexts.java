package com.tormelix.star;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** What a screen shows as text, for tests that look for a row as the user would. */
public final class ViewTexts {

    /** The texts of the view and of the visible views inside it, each followed by "|". */
    public static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    sb.append(texts(child));
                }
            }
        }
        return sb.toString();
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
}
