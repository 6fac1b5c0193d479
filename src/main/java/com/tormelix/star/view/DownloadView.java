/*
 * Draws a horizontal rounded progress bar, with the percentage as text at its right edge.
 * setProgress clamps the value and requests a redraw through postInvalidate, so it may be called
 * off the main thread. onDraw reads the volatile mProgress and recomputes all geometry from the
 * current size on every frame.
 */
package com.tormelix.star.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向下载进度条，右侧显示 "xx%"。setProgress 可在下载回调线程调用。
 */
public class DownloadView extends View {
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Volatile so that a value written on a download thread is seen by the drawing thread.
     */
    private volatile float mProgress;

    public DownloadView(Context context) {
        this(context, null);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setColor(Color.parseColor("#FF8C00"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
    }

    /**
     * @param percent 0..100
     */
    public void setProgress(float percent) {
        mProgress = Math.max(0, Math.min(100, percent));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = (int) mProgress + "%";
        // Space is reserved for the widest label, "100%", so the bar keeps one length as the
        // number changes; for example width 300, no padding, text width 30 and gap 12 give
        // barRight 258.
        float textWidth = mTextPaint.measureText("100%");
        float gap = 6 * getResources().getDisplayMetrics().density;
        float barRight = getWidth() - getPaddingRight() - textWidth - gap;
        float barHeight = 4 * getResources().getDisplayMetrics().density;
        float top = (getHeight() - barHeight) / 2;
        float radius = barHeight / 2;
        mRect.set(getPaddingLeft(), top, barRight, top + barHeight);
        canvas.drawRoundRect(mRect, radius, radius, mBackPaint);
        // At 50% with left padding 0 and barRight 258, the orange part ends at 129.
        mRect.right = getPaddingLeft() + (barRight - getPaddingLeft()) * mProgress / 100f;
        canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting bottom and top from the height and halving the result centres the text's
        // glyph box vertically.
        canvas.drawText(text, getWidth() - getPaddingRight(), (getHeight() - fm.bottom - fm.top) / 2, mTextPaint);
    }
}
