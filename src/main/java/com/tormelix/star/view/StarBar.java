/*
 * Draws a row of five stars, each an empty drawable with the fill drawable clipped to the part of
 * the star that the mark covers. The size is fixed by density: 14dp stars, 4dp apart, plus
 * padding. setStarMark clamps the mark and can round it up. When touch is enabled, the x position
 * becomes a mark, which is set through setStarMark and reported to the listener.
 */
package com.tormelix.star.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tormelix.star.R;

/**
 * 星级评分条：画 starCount 颗空星，再按 mark 填满（可带小数的最后一颗）。
 * isChange(true) 后可以触摸评分，并通知 OnStarChangeListener。
 */
public class StarBar extends View {
    private final int starDistance;
    private final int starCount = 5;
    private final int starSize;
    /**
     * Between 0 and starCount after setStarMark; star i is filled by starMark - i, capped at one.
     */
    private float starMark;
    private final Drawable starEmpty;
    private final Drawable starFill;
    private boolean integerMark;
    private boolean isChange;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starDistance = (int) (4 * density);
        starSize = (int) (14 * density);
        starEmpty = ContextCompat.getDrawable(context, R.drawable.ic_star_empty);
        starFill = ContextCompat.getDrawable(context, R.drawable.ic_star_fill);
    }

    /**
     * 设置分数，超出 0..starCount 的值取边界；integerMark 时向上取整为整颗星
     */
    public void setStarMark(float mark) {
        if (integerMark) {
            // Rounding happens before clamping, so 2.1 becomes 3.
            mark = (float) Math.ceil(mark);
        }
        starMark = Math.max(0, Math.min(mark, starCount));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    /**
     * 是否允许触摸评分
     */
    public void isChange(boolean change) {
        isChange = change;
    }

    /**
     * 是否只取整颗星
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, stars are 28 px and gaps 8 px, so the width is 5*28 + 4*8 = 172 px plus
        // padding; resolveSize lets an exact or smaller parent limit override it.
        int width = starSize * starCount + starDistance * (starCount - 1) + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            int left = getPaddingLeft() + i * (starSize + starDistance);
            starEmpty.setBounds(left, top, left + starSize, top + starSize);
            starEmpty.draw(canvas);
            // With mark 3.4, stars 0 to 2 get fill 1, star 3 gets 0.4, and star 4 gets -0.6 and is
            // skipped.
            float fill = Math.min(1f, starMark - i);
            if (fill <= 0) continue;
            canvas.save();
            // Clipping lets the fill drawable keep its full bounds, so a partial star shows its
            // left part rather than a squeezed image.
            canvas.clipRect(left, top, left + starSize * fill, top + starSize);
            starFill.setBounds(left, top, left + starSize, top + starSize);
            starFill.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isChange) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // 每颗星占 starSize + starDistance，星内按位置取小数
                int index = (int) (x / (starSize + starDistance));
                // At density 2 with no padding, x = 80 gives index 2 and inStar (80 - 72)/28 ≈
                // 0.29, a mark of 2.29; a touch in the gap after a star counts as that star full,
                // and setStarMark caps x beyond the last star at 5.
                float inStar = Math.min(1f, Math.max(0f, (x - index * (starSize + starDistance)) / starSize));
                setStarMark(index + inStar);
                if (onStarChangeListener != null) {
                    // Reports the stored mark, so the listener sees the clamped value, rounded up
                    // when integerMark is on.
                    onStarChangeListener.onStarChange(starMark);
                }
                // Keeps a parent, such as a scroll container, from taking over the drag while
                // rating.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on ACTION_DOWN is what makes the view receive the later MOVE and
                // UP events.
                return true;
        }
        // Other actions, such as CANCEL, fall back to View's default handling.
        return super.onTouchEvent(event);
    }
}
