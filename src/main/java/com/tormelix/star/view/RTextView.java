/*
 * A TextView that, once either setter is called, replaces its background with a new
 * GradientDrawable built from the stored colour and corner radius.
 */
package com.tormelix.star.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角背景的 TextView：背景由颜色和圆角生成，setter 修改后重建背景；未调用 setter 时保留布局里的 android:background。
 */
public class RTextView extends AppCompatTextView {
    /**
     * Stays transparent until set, so setting only a radius gives a rounded but invisible
     * background.
     */
    private int backgroundNormal = Color.TRANSPARENT;
    private float cornerRadius;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(backgroundNormal);
        // cornerRadius is in pixels, which is how GradientDrawable takes it.
        shape.setCornerRadius(cornerRadius);
        setBackground(shape);
    }
}
