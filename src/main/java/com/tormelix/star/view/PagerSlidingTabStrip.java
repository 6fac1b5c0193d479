/*
 * Builds one tab per adapter page in a horizontally scrolling LinearLayout and keeps it in step
 * with a ViewPager. setViewPager registers a page listener and then builds the tabs. Scroll events
 * update mCurrentPosition and mCurrentOffset for the indicator drawn in onDraw, and selection
 * events recolour the titles and scroll the chosen tab toward the centre. Each tab is a
 * LinearLayout whose child 0 is the title and child 1 the count label, and showMsg and
 * updateTabStyles depend on that order. Tabs are built from the adapter when setViewPager runs.
 */
package com.tormelix.star.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签栏：标题取自 adapter.getPageTitle，选中项下方画指示线，
 * 每个标签标题旁可用 showMsg 显示数量。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#FF8C00");
    /**
     * Holds the tabs in page order, so a child's index equals its page position.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorHeight;
    private ViewPager mPager;
    private int mCurrentPosition;
    /**
     * Fraction from 0 to 1 of the way from mCurrentPosition toward the next page, as reported by
     * onPageScrolled.
     */
    private float mCurrentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw, and the
        // indicator is drawn there.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = 2 * getResources().getDisplayMetrics().density;
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * Set the pager's adapter before calling this; otherwise no tabs are built, and showMsg has
     * nothing to update.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
                View tab = mTabsContainer.getChildAt(position);
                if (tab != null) {
                    // Lines the tab's centre up with the strip's centre; for example tab left 400,
                    // tab width 100 and strip width 360 give scrollX 270, which
                    // HorizontalScrollView clamps at the ends.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            // 12dp on both sides of each tab; the count label gets a third of it as its left gap.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(15);
            TextView msg = new TextView(getContext());
            msg.setTextSize(11);
            msg.setTextColor(COLOR_NORMAL);
            msg.setPadding(padding / 3, 0, 0, 0);
            msg.setVisibility(GONE);
            tab.addView(title);
            tab.addView(msg);
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            // Width 0 with weight 1 gives each tab an equal share of the container's width.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The indicator and colours start on the pager's current page, with no partial scroll.
        mCurrentPosition = mPager.getCurrentItem();
        mCurrentOffset = 0;
        updateTabStyles(mCurrentPosition);
    }

    /**
     * 在标签 position 的标题旁显示数量，count <= 0 时隐藏
     */
    public void showMsg(int position, int count) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        // Child 1 is the count label, added after the title in notifyDataSetChanged.
        TextView msg = (TextView) ((LinearLayout) mTabsContainer.getChildAt(position)).getChildAt(1);
        if (count > 0) {
            // For example 1200 shows "999+" and 35 shows "35".
            msg.setText(count > 999 ? "999+" : String.valueOf(count));
            msg.setVisibility(VISIBLE);
        } else {
            msg.setVisibility(GONE);
        }
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((LinearLayout) mTabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // Null when the current tab is the last one, so the indicator stays under it.
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // 滑动过程中指示线在两个标签之间移动
        if (next != null && mCurrentOffset > 0) {
            // Linear interpolation: offset 0.5 between a tab spanning 0..120 and the next spanning
            // 120..240 puts the indicator at 60..180.
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        // The indicator sits on the bottom edge, mIndicatorHeight pixels tall.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
