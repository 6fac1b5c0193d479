/*
 * Draws a grey full ring with an orange arc over it that starts at the top and runs clockwise.
 * setData clamps the target, cancels any running animation and animates mProgress from 0 up to the
 * target over one second, redrawing on each frame. Detaching from the window cancels the animation
 * so it stops updating a view that is gone.
 */
package com.tormelix.star.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：setData(0..100) 后圆弧从 0 动画到该百分比。
 */
public class ProgressView extends View {
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Current animated percentage, 0 to 100, which onDraw turns into degrees.
     */
    private float mProgress;
    private ValueAnimator mAnimator;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(stroke);
        mBackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF8C00"));
    }

    /**
     * @param percent 0..100
     */
    public void setData(float percent) {
        float target = Math.max(0, Math.min(100, percent));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Every call restarts from 0, even when the arc already shows a value.
        mAnimator = ValueAnimator.ofFloat(0, target);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mBackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Centres a square of the smaller side and insets it by half the stroke so the stroke
        // stays inside the view; for example 100 by 80 with a 4-pixel stroke gives the rectangle
        // 12,2 to 88,78.
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // -90 degrees is the top of the circle, and each percent is 3.6 degrees, so 25 gives a
        // 90-degree arc.
        canvas.drawArc(mRect, -90, mProgress * 3.6f, false, mProgressPaint);
    }
}
