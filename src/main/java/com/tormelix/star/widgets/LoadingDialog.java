/*
 * Builds a progress dialog in code: a rounded, semi-transparent dark panel holding a spinner and a
 * line of text, in a transparent window so only the panel shows. Neither back nor an outside touch
 * closes it, so the caller must dismiss it. The text view is kept in a field, which lets
 * setLoadText change the message at any time.
 */
package com.tormelix.star.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上传等耗时操作时显示的加载框：转圈 + 文字，不可取消。setLoadText 可在 show 之前或之后调用。
 */
public class LoadingDialog extends Dialog {
    private final TextView mLoadText;

    public LoadingDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        mLoadText = new TextView(context);
        mLoadText.setTextColor(Color.WHITE);
        mLoadText.setTextSize(14);
        mLoadText.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(mLoadText);
        setContentView(layout);
        if (getWindow() != null) {
            // Without a transparent window background the default dialog frame would show around
            // the rounded panel.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setLoadText(String text) {
        mLoadText.setText(text);
    }
}
