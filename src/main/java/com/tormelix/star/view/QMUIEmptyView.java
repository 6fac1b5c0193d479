/*
 * A FrameLayout overlay that centres a vertical stack of a spinner, a title and a button, and
 * switches which of them are shown. Both show variants and hide put all three children into a
 * known state, while setLoadingShowing, setTitleText and setButton each change one part; setButton
 * also makes the whole overlay visible. The overlay starts with every child hidden, but the view
 * itself stays visible.
 */
package com.tormelix.star.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 空页面：加载中的转圈、标题和一个按钮（重试），盖在内容上面。
 * show 显示，hide 隐藏；文字为空时对应的控件不显示。
 */
public class QMUIEmptyView extends FrameLayout {
    private ProgressBar mLoadingView;
    private TextView mTitleTextView;
    private Button mButton;

    public QMUIEmptyView(Context context) {
        this(context, null);
    }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        mLoadingView = new ProgressBar(context);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.parseColor("#333333"));
        mTitleTextView.setTextSize(15);
        mTitleTextView.setGravity(Gravity.CENTER);
        mButton = new Button(context);
        content.addView(mLoadingView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.addView(mTitleTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.addView(mButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // 盖住下面的内容，点击不穿透
        setClickable(true);
        // The same child state that hide leaves, except that the overlay's own visibility is not
        // changed here.
        setLoadingShowing(false);
        setTitleText(null);
        mButton.setVisibility(GONE);
    }

    /**
     * 只显示加载状态（或什么都不显示）
     */
    public void show(boolean loading) {
        setLoadingShowing(loading);
        setTitleText(null);
        mButton.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /**
     * 显示标题，不显示加载（detail 不显示）
     */
    public void show(String title, String detail) {
        setLoadingShowing(false);
        setTitleText(title);
        mButton.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /**
     * Hides the overlay and then resets the children, so a later show or setButton starts from an
     * empty stack apart from what it sets.
     */
    public void hide() {
        setVisibility(GONE);
        setLoadingShowing(false);
        setTitleText(null);
        mButton.setVisibility(GONE);
    }

    /**
     * Reflects only the spinner, not whether the overlay itself is visible.
     */
    public boolean isLoading() {
        return mLoadingView.getVisibility() == VISIBLE;
    }

    public void setLoadingShowing(boolean show) {
        mLoadingView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitleText(String text) {
        mTitleTextView.setText(text);
        // null or an empty string hides the title, so show(null, ...) shows an empty overlay that
        // still blocks clicks.
        mTitleTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setButton(String text, View.OnClickListener onClickListener) {
        mButton.setText(text);
        // Empty text hides the button, but the listener is still installed and the overlay is
        // still shown.
        mButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        mButton.setOnClickListener(onClickListener);
        setVisibility(VISIBLE);
    }

    /**
     * 使用默认文字的重试按钮
     */
    public void setButton(View.OnClickListener onClickListener) {
        setButton("网络异常，请点击重试", onClickListener);
    }
}
