/*
 * A horizontal tab bar that collects its BottomBarItem children, in order, once inflation
 * finishes, and keeps one selected index. Each item's click listener captures that item's index
 * among the items. It calls updateTab, then reports the previous and new index to the optional
 * listener. The position-based accessors index straight into mItems.
 */
package com.tormelix.star.widgets.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏，子控件是 BottomBarItem。点击一项就选中它并通知监听器（重复点击当前项也会通知）。
 */
public class BottomBarLayout extends LinearLayout {
    private final List<BottomBarItem> mItems = new ArrayList<>();
    private int mCurrentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list is rebuilt from scratch, so a repeated call never adds an item twice.
        mItems.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof BottomBarItem)) {
                continue;
            }
            final BottomBarItem item = (BottomBarItem) child;
            // The index counts only BottomBarItem children. With children [item, plain View,
            // item], the second item gets position 1, not 2.
            final int position = mItems.size();
            mItems.add(item);
            item.setOnClickListener(v -> {
                // This is read before updateTab overwrites mCurrentItem. When the current tab is
                // clicked again, previous equals position.
                int previous = mCurrentItem;
                updateTab(position);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(item, previous, position);
                }
            });
        }
        // mCurrentItem starts at 0, so the first item shows as selected. With no items, updateTab
        // returns without doing anything.
        updateTab(mCurrentItem);
    }

    /**
     * 只切换选中状态，不通知监听器
     */
    public void updateTab(int position) {
        // Out-of-range positions are ignored here. getBottomItem, showNotify and setUnread instead
        // throw IndexOutOfBoundsException through List.get.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mCurrentItem = position;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setStatus(i == position);
        }
    }

    public BottomBarItem getBottomItem(int position) {
        return mItems.get(position);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 在第 position 项显示红点
     */
    public void showNotify(int position) {
        mItems.get(position).showNotify();
    }

    /**
     * 在第 position 项显示未读数，0 隐藏
     */
    public void setUnread(int position, int unreadNum) {
        mItems.get(position).setUnreadNum(unreadNum);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
