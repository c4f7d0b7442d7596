/*
 * Shows the feedback screen: inflates its layout, sets the title to "意见与反馈" and closes when the
 * back button is pressed; there is no other logic.
 */
package com.lorbedex.ddb.selected;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;

public class SelectedOpinionActivity extends BaseActivity {

    private TextView titleCenterTv;
    private Button titleLeftBtn;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_selected_opinion);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        // The title bar's left button finishes the activity.
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("意见与反馈");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

}
