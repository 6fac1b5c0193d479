package com.tormelix.star.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.tormelix.star.R;

/**
 * 固定位数（默认 4 位）的邀请码输入框：每一位画一个格子和底线，字符居中。
 * setShowInput(false) 后只读。
 */
public class VerificationCodeEditText extends AppCompatEditText {
    private int mFigures;
    private int mVerCodeMargin;
    private int mBottomSelectedColor;
    private int mBottomNormalColor;
    private float mBottomLineHeight;
    private int mSelectedBackgroundColor;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeEditText);
        mFigures = a.getInteger(R.styleable.VerificationCodeEditText_figures, 4);
        mVerCodeMargin = a.getDimensionPixelSize(R.styleable.VerificationCodeEditText_verCodeMargin, (int) (10 * density));
        mBottomSelectedColor = a.getColor(R.styleable.VerificationCodeEditText_bottomLineSelectedColor, Color.parseColor("#FF8C00"));
        mBottomNormalColor = a.getColor(R.styleable.VerificationCodeEditText_bottomLineNormalColor, Color.parseColor("#CCCCCC"));
        mBottomLineHeight = a.getDimension(R.styleable.VerificationCodeEditText_bottomLineHeight, 2 * density);
        mSelectedBackgroundColor = a.getColor(R.styleable.VerificationCodeEditText_selectedBackgroundColor, Color.TRANSPARENT);
        a.recycle();
        setBackground(null);
        setCursorVisible(false);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mFigures), new InputFilter.AllCaps()});
        mLinePaint.setStrokeWidth(mBottomLineHeight);
        mBackgroundPaint.setColor(mSelectedBackgroundColor);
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
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float boxWidth = (width - mVerCodeMargin * (mFigures - 1)) / (float) mFigures;
        float bottom = getHeight() - getPaddingBottom();
        String text = getText() == null ? "" : getText().toString();
        Paint textPaint = new Paint(getPaint());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (getHeight() - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < mFigures; i++) {
            float left = getPaddingLeft() + i * (boxWidth + mVerCodeMargin);
            // 当前要输入的一位高亮
            boolean selected = isFocused() && i == text.length();
            if (selected) {
                canvas.drawRect(left, getPaddingTop(), left + boxWidth, bottom, mBackgroundPaint);
            }
            mLinePaint.setColor(selected ? mBottomSelectedColor : mBottomNormalColor);
            canvas.drawLine(left, bottom - mBottomLineHeight / 2, left + boxWidth, bottom - mBottomLineHeight / 2, mLinePaint);
            if (i < text.length()) {
                canvas.drawText(text.substring(i, i + 1), left + boxWidth / 2, baseline, textPaint);
            }
        }
    }
}
