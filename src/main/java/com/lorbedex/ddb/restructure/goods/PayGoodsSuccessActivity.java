/*
 * Shows the result screen after a successful goods payment. Back finishes the screen, and the
 * my-order button opens MyOrderWzActivity.
 */
package com.lorbedex.ddb.restructure.goods;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyOrderWzActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class PayGoodsSuccessActivity extends BaseActivity {


    private TextView titleCenterTv;

    private LinearLayout titleLeftBtn;

    private TextView myOrder;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_goods_success);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        myOrder = (TextView) findViewById(R.id.my_order);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

        titleCenterTv.setText("支付结果");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens MyOrderWzActivity with "select" set to 0. This screen is not finished, so pressing
        // Back from the order list comes back here.
        myOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PayGoodsSuccessActivity.this, MyOrderWzActivity.class);
                intent.putExtra("select", 0);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View clickEvent) {

    }
}
