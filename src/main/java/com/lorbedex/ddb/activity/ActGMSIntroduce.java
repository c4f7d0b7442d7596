/*
 * Shows a static introduction page titled "介绍", with a back button that closes it. The click and
 * lifecycle hooks do nothing beyond setting up the title bar.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class ActGMSIntroduce extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private View view;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.gms_introduce);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("介绍");

        // The view with id "view" is made visible here, in the same way as on the two form
        // screens.
        view = findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }
}
