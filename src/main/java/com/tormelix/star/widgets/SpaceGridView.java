/*
 * A GridView that measures itself at the full height of all its rows, and lets a listener decide
 * what happens to touches that land where no cell is. onMeasure replaces the height spec.
 * onTouchEvent hit-tests each event with pointToPosition. Only when no cell is under the point and
 * a listener is set does the listener's answer become the return value.
 */
package com.tormelix.star.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 展开全部条目的 GridView。点在没有条目的空白处时交给 OnTouchInvalidPositionListener，
 * 返回 false 则事件交给外层（例如列表的整行点击）。
 */
public class SpaceGridView extends GridView {
    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public SpaceGridView(Context context) {
        super(context);
    }

    public SpaceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec. With AT_MOST, the grid
        // can take the height of every row instead of scrolling itself.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchInvalidPosListener == null) {
            return super.onTouchEvent(event);
        }
        int motionPosition = pointToPosition((int) event.getX(), (int) event.getY());
        if (motionPosition == INVALID_POSITION) {
            // The grid still receives the event, but its own return value is dropped. The
            // listener's boolean decides whether the event is consumed, and false passes it to the
            // parent.
            super.onTouchEvent(event);
            return mTouchInvalidPosListener.onTouchInvalidPosition(event.getActionMasked());
        }
        return super.onTouchEvent(event);
    }

    public interface OnTouchInvalidPositionListener {
        /**
         * @param motionEvent 触摸动作（MotionEvent.getActionMasked）
         * @return 是否消费该事件
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }
}
