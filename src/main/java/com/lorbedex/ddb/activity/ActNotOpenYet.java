/*
 * Shows a placeholder screen titled "敬请期待" whose only action is the title bar's back button, which
 * closes it.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class ActNotOpenYet extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_not_open_yet);
	}

	@Override
	public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
		// The left title button finishes the activity and returns to the previous screen.
		titleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		titleCenterTv.setText("敬请期待");
	}

	/**
	 * This screen registers no other clickable views, so the click hook and the other BaseActivity
	 * hooks do nothing.
	 */
	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void dealLogicBeforeInitView() {


	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
