/*
 * Shows a mostly static screen titled for asking others to help pick a name. Its only behaviour in
 * code is setting that title and a back button that finishes the activity; everything else on
 * screen comes from its layout, and the click and logic hooks are left empty.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class EveryBodyHelpActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_every_body_help);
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
        titleCenterTv.setText("大家帮起名");
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {

    }
}
