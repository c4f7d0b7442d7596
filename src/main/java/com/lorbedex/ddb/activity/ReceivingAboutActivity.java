/*
 * Shows a static about page. initView finds the title views, sets the title text and makes the
 * left title button close the screen; the other lifecycle hooks and the click handler do nothing.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class ReceivingAboutActivity extends BaseActivity {

    private TextView titleCenterTv;

    private Button titleLeftBtn;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_receiving_about);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        // Calling finish closes only this screen and returns to whatever screen opened it.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("关于");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

}
