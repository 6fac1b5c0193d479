/*
 * Draws a fixed-length code field as a row of equal boxes, each with an underline and at most one
 * centered character, in place of the normal EditText text drawing. The constructor sets the input
 * limits: single line, upper case, no cursor and no more characters than boxes. onDraw lays out
 * FIGURES boxes across the padded width. onSelectionChanged keeps the caret at the end, so typing
 * and deleting always act on the last filled box, and the next empty box is the one onDraw
 * highlights while focused.
 */
package com.tormelix.star.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 固定 4 位的邀请码输入框：每一位画一条底线，字符居中。
 * setShowInput(false) 后只读。
 */
public class VerificationCodeEditText extends AppCompatEditText {
    /**
     * Number of boxes, and also the LengthFilter cap, so the text never holds more characters than
     * there are boxes to draw.
     */
    private static final int FIGURES = 4;
    private static final int BOTTOM_SELECTED_COLOR = 0xFFFF8C00;
    private static final int BOTTOM_NORMAL_COLOR = 0xFFCCCCCC;
    /**
     * Gap in pixels between neighboring boxes: 10dp converted with the screen density.
     */
    private final int mVerCodeMargin;
    private final float mBottomLineHeight;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mVerCodeMargin = (int) (10 * density);
        mBottomLineHeight = 2 * density;
        setBackground(null);
        setCursorVisible(false);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // LengthFilter drops input past four characters and AllCaps upper-cases what gets through,
        // so onDraw only sees 0 to 4 upper-case characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES), new InputFilter.AllCaps()});
        mLinePaint.setStrokeWidth(mBottomLineHeight);
    }

    /**
     * false：只显示，不能输入（不获取焦点、不弹键盘）
     */
    public void setShowInput(boolean showInput) {
        setFocusable(showInput);
        setFocusableInTouchMode(showInput);
        if (!showInput) {
            clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标总在末尾，逐位输入和删除
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // Moving the selection to the end fires this method again, but then both ends equal
            // the length and the check ends the repeat.
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The usable width minus the three gaps, split four ways; e.g. 400px usable with a 30px
        // gap gives (400 - 90) / 4 = 77.5px per box.
        float boxWidth = (width - mVerCodeMargin * (FIGURES - 1)) / (float) FIGURES;
        float bottom = getHeight() - getPaddingBottom();
        String text = getText() == null ? "" : getText().toString();
        // Works on a copy of the view's text paint, so the center alignment set here does not
        // change how the EditText paints its own text.
        Paint textPaint = new Paint(getPaint());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the text vertically, since top is negative; a 100px view with top -30 and bottom
        // 8 gets a baseline of (100 - 8 + 30) / 2 = 61.
        float baseline = (getHeight() - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < FIGURES; i++) {
            float left = getPaddingLeft() + i * (boxWidth + mVerCodeMargin);
            // 当前要输入的一位底线高亮
            boolean selected = isFocused() && i == text.length();
            // Once all four boxes are filled the text length is 4, so no index matches and no box
            // is highlighted.
            mLinePaint.setColor(selected ? BOTTOM_SELECTED_COLOR : BOTTOM_NORMAL_COLOR);
            canvas.drawLine(left, bottom - mBottomLineHeight / 2, left + boxWidth, bottom - mBottomLineHeight / 2, mLinePaint);
            if (i < text.length()) {
                canvas.drawText(text.substring(i, i + 1), left + boxWidth / 2, baseline, textPaint);
            }
        }
    }
}
