/*
 * Registers a global-layout callback on the activity's decor view that compares each new visible
 * height with a remembered baseline and reports changes beyond the threshold to the listener set
 * by setListener.
 */
package com.tormelix.star.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * desc   : 软键盘弹出/收起监听. Watches the height of the window's visible frame: when it shrinks by
 * more than 200 px the keyboard has opened, when it grows back by as much it has closed.
 */
public class SoftKeyBoardListener {

    private static final int THRESHOLD = 200;

    private final View mRootView;
    /**
     * Zero means not yet measured; the first layout stores the baseline without reporting.
     */
    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            mRootView.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            if (mVisibleHeight == 0) {
                mVisibleHeight = height;
                return;
            }
            if (mVisibleHeight == height) {
                return;
            }
            // E.g. a baseline of 1920 falling to 1100 reports keyBoardShow(820) and 1100 becomes
            // the baseline; a change of 200 or less leaves the baseline as it was.
            if (mVisibleHeight - height > THRESHOLD) {
                if (mListener != null) {
                    mListener.keyBoardShow(mVisibleHeight - height);
                }
                mVisibleHeight = height;
            } else if (height - mVisibleHeight > THRESHOLD) {
                if (mListener != null) {
                    mListener.keyBoardHide(height - mVisibleHeight);
                }
                mVisibleHeight = height;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Each call adds a new layout callback to the view tree; none is removed here.
        new SoftKeyBoardListener(activity).mListener = listener;
    }
}
