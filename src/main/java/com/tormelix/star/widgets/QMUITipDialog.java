/*
 * Tip dialog assembled in code by its Builder. create makes a dialog with a transparent window and
 * a rounded dark panel that holds either a spinner or a static icon, plus optional text. The
 * Builder setters only store values and return the builder for chaining; nothing is built until
 * create. Each create call builds a new dialog and panel from the stored values. The result can be
 * closed with back but not by an outside touch.
 */
package com.tormelix.star.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提示框：深色圆角框里一个加载转圈或图标，加上提示文字。用 Builder 创建。
 */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the window frame, so only the rounded panel built by create shows.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {
        /**
         * Icon types; LOADING is used when setIconType is never called.
         */
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;

        private final Context mContext;
        private int mIconType = ICON_TYPE_LOADING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (20 * density);
            layout.setPadding(padding, padding, padding, padding);
            layout.setMinimumWidth((int) (120 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(12 * density);
            layout.setBackground(background);
            // LOADING shows a spinner; SUCCESS gets the checkbox icon, and FAIL or any other value
            // gets the delete icon.
            if (mIconType == ICON_TYPE_LOADING) {
                layout.addView(new ProgressBar(mContext));
            } else {
                ImageView icon = new ImageView(mContext);
                icon.setImageResource(mIconType == ICON_TYPE_SUCCESS ? android.R.drawable.checkbox_on_background
                        : android.R.drawable.ic_delete);
                layout.addView(icon);
            }
            // Null or empty tip text adds no text view, which leaves only the icon.
            if (!TextUtils.isEmpty(mTipWord)) {
                TextView tip = new TextView(mContext);
                tip.setText(mTipWord);
                tip.setTextColor(Color.WHITE);
                tip.setTextSize(14);
                tip.setGravity(Gravity.CENTER);
                tip.setPadding(0, (int) (10 * density), 0, 0);
                layout.addView(tip);
            }
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
