/*
 * Pull-to-refresh layout that lets horizontal drags reach its children. For each gesture it
 * compares the horizontal and vertical distance from the down point. Once a drag is clearly
 * sideways it stops intercepting until the next down, and vertical drags are left to
 * SwipeRefreshLayout's own logic.
 */
package com.tormelix.star.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 内部有 ViewPager / Banner 时使用的下拉刷新：横向滑动时不拦截事件，交给子控件。
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startX;
    private float startY;
    // 已判定为横向拖动
    private boolean mIsVpDragger;
    private final int mTouchSlop;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // A drag counts as sideways when it moves more than the touch slop horizontally
                // and further across than down; e.g. slop 8, dx 20 and dy 5 lock this gesture as
                // horizontal.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        // Down events also reach super, so SwipeRefreshLayout records its own start point.
        return super.onInterceptTouchEvent(ev);
    }
}
