/*
 * Drives a TextView as a countdown button: each tick makes it unclickable and gray and shows the
 * seconds left, and on finish it becomes clickable again with white text on a blue background and
 * a prompt to request the code again.
 */
package com.sysafen.anywher.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.sysafen.anywher.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (null == mTextView){
            return;
        }
        mTextView.setClickable(false);
        // Integer division truncates, so 59500 ms left shows as 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        mTextView.setBackgroundResource(R.drawable.round_email_gray_btn);
        mTextView.setTextColor(Color.GRAY);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.round_blue_btn);
        mTextView.setTextColor(Color.WHITE);
    }
}
