/*
 * Plain AppCompatButton subclass that adds no behavior; both constructors only pass their
 * arguments to the parent.
 */
package com.tormelix.star.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 个人空间页的入口按钮（“我的水晶”“扩大产能”），只处理点击。
 */
public class MyButton extends AppCompatButton {

    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
