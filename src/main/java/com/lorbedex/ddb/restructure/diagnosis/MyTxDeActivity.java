/*
 * Detail screen with only a title bar: it finds the bar views, passes the bar to
 * ScyUtil.transportStatusAn, then wires the back button to close the screen and sets the title; no
 * intent data is read.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class MyTxDeActivity extends BaseActivity {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_tx_de);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this,relativeLayout_Bar);
    }

    /**
     * Uses titleLeftBtn and titleCenterTv, so it must run after initView has found them, or these
     * calls throw NullPointerException.
     */
    @Override
    public void dealLogicAfterInitView() {
        //返回按钮
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //中间标题
        titleCenterTv.setText("胎心详情");
    }

    @Override
    public void onClickEvent(View v) {

    }
}
