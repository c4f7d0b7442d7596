/*
 * Shows a vaccine service hub with a back button and two images, each of which opens another
 * screen. The listeners are attached in dealLogicAfterInitView, which depends on initView having
 * already stored the views in the fields; otherwise setting the listeners would hit null fields.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.OnlineDiagnosisHomePageNewActivity;
import com.lorbedex.ddb.restructure.other.EvaluationActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class VaccineSwitchActivity extends BaseActivity {
    // Declare
    // View Variable
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView wenImg;
    private ImageView tzImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_switch);
    }

    @Override
    public void initView() {
        RelativeLayout a_relativelayout_top = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(VaccineSwitchActivity.this, a_relativelayout_top);
        wenImg = (ImageView) findViewById(R.id.wen_img);
        tzImg = (ImageView) findViewById(R.id.tz_img);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("疫苗服务");
        // Back only finishes this activity and returns no result.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VaccineSwitchActivity.this.finish();
            }
        });
        // The first image opens the online diagnosis screen with the integer extra from set to 1.
        // The second image, below, opens the evaluation screen with no extras.
        wenImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VaccineSwitchActivity.this, OnlineDiagnosisHomePageNewActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });
        tzImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VaccineSwitchActivity.this, EvaluationActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

}
