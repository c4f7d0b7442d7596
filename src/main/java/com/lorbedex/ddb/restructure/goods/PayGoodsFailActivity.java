/*
 * Shows the result screen after a failed goods payment. Both the title's back control and the
 * my-order button only finish this screen, returning to whatever screen lies beneath it.
 */
package com.lorbedex.ddb.restructure.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class PayGoodsFailActivity extends BaseActivity {


    private TextView titleCenterTv;

    private LinearLayout titleLeftBtn;

    private TextView myOrder;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_goods_fail);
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

        // Despite the view's id, this button opens no order list; it only closes the screen.
        myOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View clickEvent) {

    }
}
