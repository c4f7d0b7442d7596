/*
 * Shows one image, loaded with Glide from the URL in the image extra, in a touch-enabled image
 * view. The title bar is hidden with GONE, so its back button and title are not shown.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.TouchImageViewNewMy;

public class ImageActivity extends BaseActivity {

	private Button titleLeftBtn;
	private TextView titleCenterTv;

	private TouchImageViewNewMy showImage;
	private RelativeLayout relativelayoutBar;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_image);
	}
	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		relativelayoutBar = (RelativeLayout) findViewById(R.id.relativelayoutBar);
		titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
		titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

		/*照片*/
		showImage = (TouchImageViewNewMy) findViewById(R.id.show_image);

		// GONE also removes the bar from layout, so the back button wired below cannot be seen or
		// tapped.
		relativelayoutBar.setVisibility(View.GONE);
		titleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleCenterTv.setText("查看原图");
	}

	@Override
	public void dealLogicAfterInitView() {

		// The image extra is passed straight to Glide as the load source.
		Glide.with(ImageActivity.this).load(getIntent().getStringExtra("image")).into(showImage);
	}
}
