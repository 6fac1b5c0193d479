/*
 * Builds a vertical tab in code: a FrameLayout holding the icon with two badge views in its
 * top-end corner, then a label below it. Styled attributes supply both icons, the text and both
 * colours. setStatus switches between the normal and selected pair, and the constructor calls it
 * once, so a new item starts unselected. setUnreadNum and showNotify toggle the two badges so that
 * at most one is visible. BottomBarLayout calls these package-private methods.
 */
package com.tormelix.star.widgets.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormelix.star.R;

/**
 * 底部导航的一项：图标 + 文字，选中时换图标和文字颜色；图标右上角可显示红点或未读数。
 */
public class BottomBarItem extends LinearLayout {
    private final Drawable mIconNormal;
    private final Drawable mIconSelected;
    private final int mTextColorNormal;
    private final int mTextColorSelected;
    private final ImageView mImageView;
    private final TextView mTextView;
    private final TextView mUnreadView;
    private final View mNotifyView;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density converts dp to px. For example, at density 2 the 24dp icon becomes 48 px.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        mIconNormal = a.getDrawable(R.styleable.BottomBarItem_iconNormal);
        mIconSelected = a.getDrawable(R.styleable.BottomBarItem_iconSelected);
        String text = a.getString(R.styleable.BottomBarItem_itemText);
        // These defaults apply when the XML does not set the colour attributes.
        mTextColorNormal = a.getColor(R.styleable.BottomBarItem_textColorNormal, Color.parseColor("#999999"));
        mTextColorSelected = a.getColor(R.styleable.BottomBarItem_textColorSelected, Color.parseColor("#FF8C00"));
        a.recycle();
        // The size is worked out in px from scaledDensity, so 11sp follows the user's font scale.
        // It is then applied with COMPLEX_UNIT_PX. For example, a scaledDensity of 2 gives 22 px.
        float textSize = 11 * getResources().getDisplayMetrics().scaledDensity;
        int iconWidth = (int) (24 * density);
        int iconHeight = (int) (24 * density);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        FrameLayout iconLayout = new FrameLayout(context);
        mImageView = new ImageView(context);
        iconLayout.addView(mImageView, new FrameLayout.LayoutParams(iconWidth, iconHeight, Gravity.CENTER));
        // 未读数：图标右上角的红色圆角数字
        mUnreadView = new TextView(context);
        mUnreadView.setTextColor(Color.WHITE);
        mUnreadView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mUnreadView.setGravity(Gravity.CENTER);
        mUnreadView.setMinWidth((int) (16 * density));
        mUnreadView.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        // A corner radius of 8dp is half the 16dp badge height, so the ends are round. With the
        // 16dp minimum width, a one-digit count shows as a circle.
        mUnreadView.setBackground(redShape(8 * density));
        mUnreadView.setVisibility(GONE);
        iconLayout.addView(mUnreadView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.END | Gravity.TOP));
        // 红点
        mNotifyView = new View(context);
        // A 4dp radius is half of the 8dp size, so the dot is a circle.
        mNotifyView.setBackground(redShape(4 * density));
        mNotifyView.setVisibility(GONE);
        iconLayout.addView(mNotifyView, new FrameLayout.LayoutParams((int) (8 * density), (int) (8 * density), Gravity.END | Gravity.TOP));
        // The frame is 20dp wider than the centred icon, leaving 10dp on each side. The 8dp dot at
        // top-end therefore sits entirely beside the icon, while the 16dp count overlaps the
        // icon's right edge by 6dp.
        addView(iconLayout, new LayoutParams((int) (iconWidth + 20 * density), iconHeight));
        mTextView = new TextView(context);
        mTextView.setText(text);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTextView.setPadding(0, (int) (2 * density), 0, 0);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // This applies the normal icon and colour at once. Without it, the icon stays empty until
        // the layout selects a tab.
        setStatus(false);
    }

    /**
     * Each call builds a separate drawable for one badge, with a solid red fill and the given
     * corner radius.
     */
    private static GradientDrawable redShape(float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#F23030"));
        shape.setCornerRadius(radius);
        return shape;
    }

    void setStatus(boolean isSelected) {
        // If an icon attribute is missing, the drawable is null and the ImageView shows nothing.
        mImageView.setImageDrawable(isSelected ? mIconSelected : mIconNormal);
        mTextView.setTextColor(isSelected ? mTextColorSelected : mTextColorNormal);
    }

    /**
     * 未读数，0 隐藏，大于 99 显示 99+；显示数字时不再显示红点
     */
    void setUnreadNum(int unreadNum) {
        // The dot is hidden first, so a count and a dot never show together. For example, 150
        // shows "99+", and 0 or a negative value leaves no badge at all.
        mNotifyView.setVisibility(GONE);
        if (unreadNum <= 0) {
            mUnreadView.setVisibility(GONE);
        } else {
            mUnreadView.setText(unreadNum > 99 ? "99+" : String.valueOf(unreadNum));
            mUnreadView.setVisibility(VISIBLE);
        }
    }

    void showNotify() {
        // This is the reverse of setUnreadNum: the count is hidden whenever the dot is shown.
        mUnreadView.setVisibility(GONE);
        mNotifyView.setVisibility(VISIBLE);
    }
}
