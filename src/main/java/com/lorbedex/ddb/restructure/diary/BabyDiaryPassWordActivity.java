/*
 * Shows a titled page whose right-hand "确定" text opens BabyDiaryMainPageActivity. The left button
 * simply closes the page.
 */
package com.lorbedex.ddb.restructure.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

/**
 * 类描述:宝宝日记设置密码界面
 */
public class BabyDiaryPassWordActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_diary_pass_word);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        // The title bar layout is looked up here only to be handed to ScyUtil.transportStatusAn;
        // it is not kept in a field.
        ScyUtil.transportStatusAn(BabyDiaryPassWordActivity.this, relativeLayout_Bar);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("设置私密日记密码");
        titleRightTv.setText("确定");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts the main diary page and then finishes this one, so pressing
                // back there does not return to this page.
                Intent intent = new Intent();
                intent.setClass(BabyDiaryPassWordActivity.this, BabyDiaryMainPageActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
