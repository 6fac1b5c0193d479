package com.tormelix.star.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tormelix.star.R;

/**
 * 圆角背景的 TextView：背景由正常/按下颜色、圆角和边框生成，setter 修改后重建背景。
 */
public class RTextView extends AppCompatTextView {
    private int backgroundNormal;
    private int backgroundPressed;
    private boolean hasPressed;
    private int borderColorNormal;
    private int borderWidthNormal;
    private float cornerRadius;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        backgroundNormal = a.getColor(R.styleable.RTextView_background_normal, Color.TRANSPARENT);
        hasPressed = a.hasValue(R.styleable.RTextView_background_pressed);
        backgroundPressed = a.getColor(R.styleable.RTextView_background_pressed, backgroundNormal);
        borderColorNormal = a.getColor(R.styleable.RTextView_border_color_normal, Color.TRANSPARENT);
        borderWidthNormal = a.getDimensionPixelSize(R.styleable.RTextView_border_width_normal, 0);
        cornerRadius = a.getDimension(R.styleable.RTextView_corner_radius, 0);
        boolean styled = a.hasValue(R.styleable.RTextView_background_normal)
                || a.hasValue(R.styleable.RTextView_border_color_normal);
        a.recycle();
        // 没有配置颜色时保留布局里的 android:background
        if (styled) {
            updateBackground();
        }
    }

    public void setBackgroundColorNormal(int color) {
        backgroundNormal = color;
        updateBackground();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        if (hasPressed) {
            background.addState(new int[]{android.R.attr.state_pressed}, createShape(backgroundPressed));
        }
        background.addState(new int[]{}, createShape(backgroundNormal));
        setBackground(background);
    }

    private GradientDrawable createShape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(cornerRadius);
        shape.setStroke(borderWidthNormal, borderColorNormal);
        return shape;
    }
}
