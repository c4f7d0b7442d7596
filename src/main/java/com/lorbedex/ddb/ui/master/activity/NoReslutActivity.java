/*
 * Shows a fixed title screen whose left title button closes it. ButterKnife.bind fills
 * titleLeftBtn and titleCenterTv before initView sets the title text.
 */
package com.lorbedex.ddb.ui.master.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbedex.ddb.R;

public class NoReslutActivity extends AppCompatActivity {
    ImageView titleLeftBtn;
    TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_reslut);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenterTv.setText("国学大师起名");
    }

    public void onViewClicked() {
        finish();
    }
}
