/*
 * Countdown that turns a TextView into a resend-code button. On each tick it disables the view,
 * shows the remaining seconds with a pressed background and colours the first two characters
 * white. onFinish restores the prompt text, clickability and the normal background. The caller
 * starts the countdown with start().
 */
package com.example.devil.sdyzs.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.example.devil.sdyzs.R;

/**
 * 倒计时类的封装
 */

public class CountDownTimerUtils extends CountDownTimer {
	private TextView mTextView;

	public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division drops the remainder, so 59,500 ms left shows "59秒后获取".
        mTextView.setText(millisUntilFinished / 1000 +"秒后获取");  //设置倒计时时间
        mTextView.setBackgroundResource(R.drawable.validate_code_press_bg);
        SpannableString spannableString=new SpannableString(mTextView.getText().toString());    //获取按钮上的文字
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.WHITE);
        //前两个字符显示为白色
        spannableString.setSpan(colorSpan,0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);        mTextView.setText(spannableString);

    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.shape);

    }
}
