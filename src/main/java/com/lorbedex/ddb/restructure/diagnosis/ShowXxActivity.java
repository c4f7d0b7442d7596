/*
 * Shows a user information screen: it sets the activity_show_xx layout, adapts the title bar with
 * ScyUtil.transportStatusAn, titles the header and closes on the back button.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class ShowXxActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_show_xx);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        // title_left_btn must be a LinearLayout in this layout, unlike the ImageView with the same
        // id in the reply screens, or the cast fails.
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(ShowXxActivity.this, relativeLayout);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        //返回界面
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("用户信息");
    }
}
