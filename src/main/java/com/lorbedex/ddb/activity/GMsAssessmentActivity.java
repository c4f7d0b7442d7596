/*
 * Shows the general movements (GMs) assessment page: the layout is static, and the only logic sets
 * the title text and makes the back button close the screen.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class GMsAssessmentActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_gms_assessment);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        addTitle();

    }
    /**
     * Must run after both findViewById calls in initView, since it uses titleCenterTv and
     * titleLeftBtn directly; called earlier, both fields would still be null.
     */
    private void addTitle(){
        titleCenterTv.setText("全身运动（GMs）评估");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }
}
