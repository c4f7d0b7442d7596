/*
 * Runs a countdown on a TextView used as a resend button. Each tick disables the view, greys its
 * text and shows the whole seconds left. When the countdown finishes, the view gets back its
 * resend label, blue text colour and clickability.
 */
package com.lorbedex.ddb.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**  
 * 创建一个类，继承自CountDownTimer  
 * 重写onTick方法  
 * 重写onFinish方法  
 */  

public class CancerLoginUtils extends CountDownTimer {  
    private TextView mTextView;  
  
    /** 
     *  
     * @param millisInFuture 
     *            表示以毫秒为单位 倒计时的总数 
     *  
     *            例如 millisInFuture=1000 表示1秒 
     *  
     * @param countDownInterval 
     *            表示 间隔 多少毫秒 调用一次 onTick 方法 
     *  
     *            例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick() 
     *  
     */  
    public CancerLoginUtils(TextView textView, long millisInFuture,  
            long countDownInterval) {  
        super(millisInFuture, countDownInterval);  
        this.mTextView = textView;  
    }  
  
    @Override  
    public void onTick(long millisUntilFinished) {  
        mTextView.setClickable(false);  
        mTextView.setTextColor(Color.parseColor("#999999"));
        // Integer division drops the remainder, so 4500 ms left shows as 4 seconds.
        mTextView.setText(millisUntilFinished / 1000L + "秒后重发");  
    }  
  
    @Override  
    public void onFinish() {
        cancel();
        mTextView.setText("重发验证码");  
        mTextView.setTextColor(Color.parseColor("#0091FF"));  
        // In this class clickability comes back only here, so the view stays unclickable from the
        // first tick until the countdown finishes.
        mTextView.setClickable(true);  
    }  
}
