/*
 * Shows the "more apps" screen, which has only a title bar whose back button closes it.
 */
package com.lorbedex.ddb.restructure.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class MoreModularActivity extends BaseActivity {


    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_more_modular);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        // The bar view is passed to ScyUtil.transportStatusAn, as the other screens here do.
        RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(this, relativeLayoutBar);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The title is set here, after initView has found the title views.
        titleCenterTv.setText("更多应用");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
