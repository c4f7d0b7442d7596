/*
 * Shows a screen titled 我的收货地址 whose only behaviour is a title-bar back button that closes the
 * activity; the other BaseActivity hooks are left empty.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

//我的收货地址
public class ReceivingAddressActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_receiving_address_activtiy);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        // The title views are found by ids shared across these screens, so the layout set in
        // setContentLayout must contain them, or the casts yield null and the listener call below
        // throws.
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("我的收货地址");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }
}
