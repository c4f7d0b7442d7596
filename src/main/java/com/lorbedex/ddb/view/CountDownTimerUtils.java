/*
 * Counts down on a TextView the same way as the login variant, but with different backgrounds,
 * without changing the text color, and with a fixed-width red span. start() drives onTick until
 * onFinish re-enables the view.
 */
package com.lorbedex.ddb.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class CountDownTimerUtils extends CountDownTimer {

	private TextView mTextView;

	public CountDownTimerUtils(TextView mTextView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.mTextView = mTextView;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mTextView.setClickable(false);
		mTextView.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
		mTextView.setBackgroundResource(R.drawable.gray_cor_5);
		SpannableString string = new SpannableString(mTextView.getText().toString());
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
		// The fixed end index 8 covers exactly two digits. With 5000 ms the text is "获取验证码(5)", so
		// characters 6 to 8 are "5)" and the bracket is colored too.
		string.setSpan(span, 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		mTextView.setText(string);
	}

	@Override
	public void onFinish() {
		// Stops the timer before the label is made clickable again.
		cancel();
		mTextView.setText("获取验证码");
		mTextView.setClickable(true);
		mTextView.setBackgroundResource(R.drawable.orange_cor_5);
	}
}
