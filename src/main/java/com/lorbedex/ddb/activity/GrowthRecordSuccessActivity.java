/*
 * Shows a fixed upload-success screen whose only behaviour is a back button that closes it, under
 * a title set to the success text.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class GrowthRecordSuccessActivity extends BaseActivity {

    /*生长记录-上传的成功*/
    private Button titleLeftBtn;//标题返回按钮
    private TextView titleCenterTv;//标题居中文本

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_growth_record_success);
    }

    @Override
    public void initView() {
        // All of the setup is done here, so both deal-logic hooks below stay empty.
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        //标题返回按钮设置监听
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标题居中文本
        titleCenterTv.setText("上传成功");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }
}
