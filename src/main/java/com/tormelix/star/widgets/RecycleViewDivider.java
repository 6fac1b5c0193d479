/*
 * Draws a strip below each child of a RecyclerView. getItemOffsets reserves mDividerHeight pixels
 * under every item, and onDraw paints into that gap. The constructor decides what gets painted:
 * the two-argument one sets only mDivider, the theme's list divider drawable, and the
 * four-argument one sets only mPaint, a solid colour. onDraw checks mPaint first. Neither
 * constructor reads the orientation argument.
 */
package com.tormelix.star.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直线性列表的分割线（画在每一项下面）：系统默认分割线，或指定高度和颜色的色块。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private Paint mPaint;
    private int mDividerHeight;

    /**
     * @param orientation 只用 LinearLayoutManager.VERTICAL（不读取）
     */
    public RecycleViewDivider(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        if (mDivider != null) {
            // getIntrinsicHeight returns -1 for a drawable with no intrinsic size, so the height
            // is clamped to at least 1. For example, -1 becomes 1 px.
            mDividerHeight = Math.max(mDivider.getIntrinsicHeight(), 1);
        } else {
            mDividerHeight = 1;
        }
    }

    /**
     * @param dividerHeight 分割线高度（px）
     * @param dividerColor  分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset applies to every item, including the last one, so a gap is also reserved
        // after the final row.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip spans the parent's width inside its padding, whatever the child's own
            // horizontal position.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The reserved gap starts below the child's bottom margin, so the strip is drawn there
            // and never over the margin.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            } else if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
