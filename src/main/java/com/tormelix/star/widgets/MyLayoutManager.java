/*
 * Linear layout manager that turns a RecyclerView into a pager with one item per screen. On attach
 * it hooks a PagerSnapHelper and a child attach listener into the RecyclerView. The listener
 * reports the first page and each page that leaves, and onScrollStateChanged reports the snapped
 * page once scrolling stops. scrollVerticallyBy records the last scroll direction, so release
 * callbacks can tell forward from backward.
 */
package com.tormelix.star.widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页滑动的列表布局（竖向短视频）：PagerSnapHelper 每次停在一页上，
 * 通过 OnViewPagerListener 通知第一页显示、页面滑出和页面选中。
 */
public class MyLayoutManager extends LinearLayoutManager {
    /**
     * Snaps each drag or fling to a single page; also used to find the current page when scrolling
     * ends.
     */
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    // 最近一次滑动的距离，>= 0 表示向下一页方向
    private int mDrift;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // Fires whenever the attached view is the only child, which is the case when
                    // the first page appears.
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null) {
                        // The direction comes from the last scroll; before any scroll mDrift is 0,
                        // which counts as forward.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                // isBottom is true only on the last item; e.g. with 10 items, only position 9.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dy is positive when scrolling toward later items.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
