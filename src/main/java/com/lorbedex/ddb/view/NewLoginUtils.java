/*
 * A countdown timer that drives a resend TextView. Each tick disables clicks, turns the text grey
 * and shows the whole seconds left with a fixed suffix. When it finishes, the fixed label returns
 * in #66ACF5 and clicks are enabled again.
 */
package com.lorbedex.ddb.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class NewLoginUtils extends CountDownTimer {

    private TextView mTextView;

    public NewLoginUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long l) {
        mTextView.setClickable(false);
        mTextView.setTextColor(Color.parseColor("#999999"));
        // Integer division drops the remainder, so 59400 ms shows 59.
        mTextView.setText(l/1000 + "\u79D2\u540E\u91CD\u53D1");
    }

    @Override
    public void onFinish() {
        this.cancel();
        mTextView.setText("\u91CD\u53D1\u9A8C\u8BC1\u7801");
        mTextView.setTextColor(Color.parseColor("#66ACF5"));
        mTextView.setClickable(true);
    }
}
