/*
 * Shows the picture at the URL in the "image" extra through Glide, and closes on any tap on it.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

/**
 * Shows the picture of the "image" extra (its URL) on its own, full screen on black. A tap
 * anywhere closes it.
 */
public class BigImageActivity extends BaseActivity {

    private ImageView bigImage;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_big_image);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        bigImage = (ImageView) findViewById(R.id.big_image);
        // The image is the only view routed to onClickEvent, so the id check there is not needed.
        bigImage.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        String image = getIntent().getStringExtra("image");
        // A null or empty URL loads nothing; the image view stays empty until the user taps it to
        // close.
        if (image != null && image.length() > 0) {
            Glide.with(this).load(image).into(bigImage);
        }
    }

    @Override
    public void onClickEvent(View v) {
        finish();
    }
}
