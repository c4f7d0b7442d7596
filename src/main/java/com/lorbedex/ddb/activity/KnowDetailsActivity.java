/*
 * Static detail page for a knowledge tip: it inflates activity_know_details, binds the title bar's
 * back icon and centre text, then makes the back icon finish the activity and sets a fixed centre
 * title. It loads no data and handles no other clicks.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;

/**
 * 项目名称：DDB
 * 类描述：KnowDetailsActivity 小知识详情页
 */

public class KnowDetailsActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_know_details);
    }

    @Override
    public void initView() {
        // Both views are looked up here and used in dealLogicAfterInitView, so initView has to run
        // first.
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        //左侧标题 退出
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //中间标题 小知识
        titleCenterTv.setText("小知识");
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }
}
