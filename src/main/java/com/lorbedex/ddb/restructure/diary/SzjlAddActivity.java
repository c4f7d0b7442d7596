/*
 * Screen for creating a growth record that only sets up its title bar. Back closes it, and save
 * closes it and then shows a short "保存成功" toast; no input is read or stored.
 */
package com.lorbedex.ddb.restructure.diary;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

/**
 * 创建生长记录
 */
public class SzjlAddActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_szjl_add);
    }

    @Override
    public void initView() {
        // The bar layout is only passed to ScyUtil.transportStatusAn and is not kept.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(SzjlAddActivity.this, layout);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("创建生长记录");
        titleRightTv.setText("保存");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The toast is made after finish() with the activity as its context. finish only
                // schedules the close, so this call still runs.
                Toast.makeText(SzjlAddActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }
}
