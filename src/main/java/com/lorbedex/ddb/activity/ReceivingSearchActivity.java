/*
 * Shows a screen titled 搜索 with a title-bar back button that finishes it; no search logic is
 * present, and the other hooks are empty.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

//搜索页
public class ReceivingSearchActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_receiving_search);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        // These ids must exist in activity_receiving_search, or findViewById returns null and
        // setting the listener throws.
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("搜索");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }
}
