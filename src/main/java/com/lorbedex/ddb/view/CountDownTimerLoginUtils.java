/*
 * Turns a TextView into a disabled gray countdown label with the remaining seconds in red while
 * the timer ticks. When the timer finishes it restores the clickable label. The caller builds the
 * timer with the view and calls start().
 */
package com.lorbedex.ddb.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class CountDownTimerLoginUtils extends CountDownTimer {

	private TextView mTextView;

	public CountDownTimerLoginUtils(TextView mTextView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.mTextView = mTextView;
	}

	@Override
	public void onTick(long l) {
		mTextView.setClickable(false);
		// Integer division truncates, so 4999 ms remaining shows as 4.
		mTextView.setText("获取验证码(" + l / 1000 + ")");
		mTextView.setBackgroundResource(R.drawable.gray_cor_dd5);
		mTextView.setTextColor(Color.parseColor("#ffffff"));
		SpannableString spannableString = new SpannableString(mTextView.getText().toString());
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
		// Index 6 is the first digit after the six-character prefix, and length-1 leaves out the
		// closing bracket. With 59000 ms the text has 9 characters, so characters 6 to 8 color
		// "59".
		spannableString.setSpan(span, 6, mTextView.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		mTextView.setText(spannableString);
	}

	@Override
	public void onFinish() {
		// Cancelling here ensures no further ticks are delivered before the label is reset.
		this.cancel();
		mTextView.setText("获取验证码");
		mTextView.setClickable(true);
		mTextView.setTextColor(Color.parseColor("#FF999999"));
		mTextView.setBackgroundResource(R.drawable.bg_login_20_w);
	}
}
