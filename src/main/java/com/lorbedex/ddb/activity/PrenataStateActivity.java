/*
 * Shows a pregnancy-change image: the title reads 妊娠期变化, the left title button closes the screen,
 * and Glide loads the image named by the url extra; the other BaseActivity hooks are left empty.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

public class PrenataStateActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView prenetalImageview;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_prenata_state);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("妊娠期变化");
        prenetalImageview = (ImageView) findViewById(R.id.prenetal_imageview);
        // The url extra is set by PrenatalExaminationActivity from the current week's
        // fetus_step_img; if it is absent, getStringExtra returns null.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(prenetalImageview);

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }
}
