/*
 * Shows a fixed title bar, plus a title and a body text taken from the "title" and "content"
 * Intent extras. The back button closes the screen. Views are found in initView and filled in
 * dealLogicAfterInitView, which depends on initView having run first because the fields are null
 * until then.
 */
package com.lorbedex.ddb.restructure.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class XyShowActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;

    private TextView tv;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_xy_show);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout titleBgRel = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBgRel);

        tv = findViewById(R.id.tv);
        title = findViewById(R.id.title);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("预约协议");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The bar title is fixed, while these two texts come from whoever started the screen, so
        // one layout serves any text passed in.
        title.setText(getIntent().getStringExtra("title"));
        tv.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void onClickEvent(View v) {

    }
}
