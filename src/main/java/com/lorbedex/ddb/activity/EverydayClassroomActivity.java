/*
 * Shows the daily lecture screen: sets its title and makes the back button close the activity,
 * with no other content or click handling.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class EverydayClassroomActivity extends BaseActivity{

    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_everyday_classroom);
    }

    @Override
    public void initView() {
        titleLeftBtn=findViewById(R.id.title_left_btn);
        titleCenterTv=findViewById(R.id.title_center_tv);
        addTitle();
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Must run after initView has looked up both title views, or they are still null here.
     */
    private void addTitle(){
        titleCenterTv.setText("每日讲堂");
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
}
