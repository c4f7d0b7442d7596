/*
 * Shows a fixed instructions screen from activity_instructions: initView binds the title bar
 * views, and dealLogicAfterInitView sets the title and makes the back button finish the activity.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class InstructionsActivity extends BaseActivity {

    private TextView titleCenterTv;

    private LinearLayout titleLeftBtn;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_instructions);
    }
    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this,relativeLayout_Bar);
    }

    /**
     * Relies on initView having bound titleLeftBtn and titleCenterTv, since both fields are null
     * before that.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("操作说明");
    }

}
