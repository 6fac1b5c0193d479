package com.tormelix.star.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * desc   : 验证码倒计时. While it runs the button cannot be clicked and shows the seconds left
 * ("59s"); at the end it reads "获取验证码" and can be clicked again.
 */
public class TimeCountUtil extends CountDownTimer {

    private final TextView mButton;

    public TimeCountUtil(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setClickable(false);
        mButton.setEnabled(false);
        mButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mButton.setText("获取验证码");
        mButton.setEnabled(true);
        mButton.setClickable(true);
    }
}
