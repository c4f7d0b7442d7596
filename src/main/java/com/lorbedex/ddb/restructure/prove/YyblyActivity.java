/*
 * Sets up a screen with only a title bar: the left button closes the activity and the right entry
 * is labelled for contacting customer service. That entry starts hidden, and tapping it would open
 * MyLxkfActivity with the extra "type" set to "3".
 */
package com.lorbedex.ddb.restructure.prove;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class YyblyActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_yybl);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        // The bar layout is passed with the activity to ScyUtil.transportStatusAn once the title
        // views are found.
        ScyUtil.transportStatusAn(YyblyActivity.this, relativeLayout);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("预约办理");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setText("联系客服");
        // Hidden on start, so the listener below only runs if the view is later shown.
        titleRightTv.setVisibility(View.GONE);
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(YyblyActivity.this, MyLxkfActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
