/*
 * Confirms a completed payment. The amount saved under "flower_pay_price" is shown once and then
 * cleared. One image button opens the order list, and the other closes this screen and, when
 * asked, an active FlowerPayActivity too.
 */
package com.lorbedex.ddb.selected;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

public class SelectedPaySuccessActivity extends BaseActivity {
    private ImageView payAgain;
    private ImageView seeOrder;
    private TextView pricePay;
    private Button titleLeftBtn;
    private TextView titleCenterTv;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_selected_pay_success);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("支付成功");
        payAgain = (ImageView) findViewById(R.id.pay_again);
        seeOrder = (ImageView) findViewById(R.id.see_order);
        pricePay = (TextView) findViewById(R.id.price_pay);

    }

    @Override
    public void dealLogicAfterInitView() {
        // The price is read and then overwritten with an empty string, so it is shown only on the
        // first opening after it was stored.
        pricePay.setText(SharedPreferenceHelper.getString(this, "flower_pay_price", ""));
        SharedPreferenceHelper.saveString(this, "flower_pay_price", "");
        seeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order-list Intent carries FLAG_ACTIVITY_NEW_TASK, and this screen finishes
                // right after starting it.
                startActivity(new Intent().setClass(SelectedPaySuccessActivity.this , SelectedOrderActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        });

        payAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the caller passed finish=true, the FlowerPayActivity that SoftApplication
                // reports as active is finished as well, so both screens close together.
                if (getIntent().getBooleanExtra("finish", false)) {
                    FlowerPayActivity activity = (FlowerPayActivity) SoftApplication.getActiveActivity(FlowerPayActivity.class);
                    activity.finish();
                }
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
