/*
 * Shows the payment-success screen: it sets its layout, looks up the back button, title, amount,
 * order and pay-again views, then titles the page and makes the back button close it. Only the
 * back button and the title are given behavior here.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class PaySuccessActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private TextView payPrice;
    private TextView seeOrder;
    private TextView payAgain;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_success);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        payPrice = findViewById(R.id.pay_price);
        seeOrder = findViewById(R.id.see_order);
        payAgain = findViewById(R.id.pay_again);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Uses fields assigned in initView, so those views must already have been found when this
        // runs.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("支付成功");
    }

    @Override
    public void onClickEvent(View v) {

    }
}
