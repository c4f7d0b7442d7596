/*
 * A static screen that shows the name_master_list layout. It sets the title text and makes the
 * left title button close the screen. It has no data loading or other behavior.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class ActNameMasterList extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.name_master_list);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        // The back button here is a Button, so the layout's title_left_btn must be a Button or a
        // subclass of it.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActNameMasterList.this.finish();
            }
        });
        titleCenterTv.setText("大师起名");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }
}
