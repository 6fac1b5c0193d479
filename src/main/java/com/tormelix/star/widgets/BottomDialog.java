/*
 * Dialog docked to the bottom edge. The constructor drops the title and lets an outside touch
 * cancel it. The two-argument setContentView then sets the window after the content: transparent
 * background, bottom gravity, full width and the animation style.
 */
package com.tormelix.star.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tormelix.star.R;

/**
 * 从底部弹出的对话框：宽度铺满，高度取 setContentView 传入的 LayoutParams，点外面关闭。
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window height comes from the caller's params, so WRAP_CONTENT sizes the dialog
            // to its content while a pixel value fixes its height.
            lp.height = params.height;
            window.setAttributes(lp);
        }
    }
}
