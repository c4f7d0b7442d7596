/*
 * Shows growth curves as pages of a ViewPager, using a shadow-and-scale page transformer that is
 * given both the pager and the adapter; two arrow images jump to the first or second page.
 */
package com.lorbedex.ddb.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.RecordCurveAdapter;
import com.lorbedex.ddb.view.CurveShadowTransformer;

/**
 * 成长曲线Activity
 */
public class GrowthRecordCurveActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    public ViewPager recordCurveSwitch;
    private RecordCurveAdapter adapter;
    private CurveShadowTransformer transformer;
    private ImageView leftNavigation;
    private ImageView rightNavigation;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_growth_record_curve);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        recordCurveSwitch = (ViewPager) findViewById(R.id.record_curve_switch);
        leftNavigation = (ImageView) findViewById(R.id.left_navigation);
        rightNavigation = (ImageView) findViewById(R.id.right_navigation);
        // Keeps up to three pages on each side of the current one alive, so curves are not rebuilt
        // when swiping back.
        recordCurveSwitch.setOffscreenPageLimit(3);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("成长曲线");
        // The adapter needs the pager and the transformer needs both, so both are created before
        // setAdapter and setPageTransformer.
        adapter = new RecordCurveAdapter(this,recordCurveSwitch);
        transformer = new CurveShadowTransformer(recordCurveSwitch, adapter);
        recordCurveSwitch.setAdapter(adapter);
        recordCurveSwitch.setPageTransformer(false, transformer);
        transformer.enableScaling(true);
        leftNavigation.setOnClickListener(this);
        rightNavigation.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        // The left arrow always goes to page 0 and the right arrow to page 1, whatever page is
        // showing.
        switch (v.getId()){
            case R.id.left_navigation:
                recordCurveSwitch.setCurrentItem(0);
                break;
            case R.id.right_navigation:
                recordCurveSwitch.setCurrentItem(1);
                break;
        }
    }
}
