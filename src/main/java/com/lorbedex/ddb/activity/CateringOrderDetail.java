/*
 * Shows one catering order's details, all taken from Intent extras. Nothing is loaded from the
 * network or from storage. initView sets up the title bar and binds every field, and
 * dealLogicAfterInitView then fills them, so the views must be bound before that method runs. The
 * product line shows price minus discount, and the total adds the delivery fee to that, both
 * formatted by Tools.baoliuliangwei.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.Tools;

public class CateringOrderDetail extends BaseActivity {

    private ImageView icon;
    private TextView name;
    private TextView weight;
    private TextView productPrice;
    private TextView dispatchPrice;
    private TextView takeTime;
    private TextView takeAddr;
    private TextView company;
    private TextView servicePhone;
    private TextView orderCode;
    private TextView orderTime;
    private TextView payType;
    private TextView allPrice;
    private TextView userName;
    private TextView userPhone;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.catering_order_detail);
    }

    @Override
    public void initView() {
        Button backBtn = (Button) findViewById(R.id.title_left_btn);
        TextView title = (TextView) findViewById(R.id.title_center_tv);
        Button rightBtn = (Button) findViewById(R.id.title_right_btn);
        // Only the back button and the title are used on this screen.
        rightBtn.setVisibility(View.GONE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CateringOrderDetail.this.finish();
            }
        });
        title.setText("订单详情");


        icon = (ImageView) findViewById(R.id.soup_order_detail_icon);
        name = (TextView) findViewById(R.id.soup_order_detail_name);
        weight = (TextView) findViewById(R.id.soup_order_detail_weight);
        productPrice = (TextView) findViewById(R.id.soup_order_detail_product_price);
        dispatchPrice = (TextView) findViewById(R.id.soup_order_detail_dispatch_price);

        takeTime = (TextView) findViewById(R.id.soup_order_detail_take_time);
        takeAddr = (TextView) findViewById(R.id.soup_order_detail_take_address);
        company = (TextView) findViewById(R.id.soup_order_detail_company);
        orderCode = (TextView) findViewById(R.id.soup_order_detail_order_code);
        orderTime = (TextView) findViewById(R.id.soup_order_detail_order_time);
        payType = (TextView) findViewById(R.id.soup_order_detail_pay_type);
        allPrice = (TextView) findViewById(R.id.soup_order_detail_all_price);
        userName = (TextView) findViewById(R.id.soup_order_detail_user_name);
        userPhone = (TextView) findViewById(R.id.soup_order_detail_user_phone);
        servicePhone = (TextView) findViewById(R.id.soup_order_detail_company_phone);

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {
        Intent intent = getIntent();
        String price = intent.getStringExtra("price");
        String fee = intent.getStringExtra("fee");
        String discount = intent.getStringExtra("discount");

        // Glide loads the "icon" extra into the image view asynchronously.
        Glide.with(this)
                .load(intent.getStringExtra("icon"))
                .into(icon);
        name.setText(intent.getStringExtra("name"));
        weight.setText(intent.getStringExtra("weight"));
        // The product price and the total are formatted the same way through baoliuliangwei.
        productPrice.setText("¥" + Tools.baoliuliangwei(Double.parseDouble(price) - Double.parseDouble(discount)));
        // The fee is shown exactly as received, with no formatting.
        dispatchPrice.setText("¥" + fee);
        // For price "30", fee "5" and discount "2", the total passed in is 33.0.
        allPrice.setText("¥" + Tools.baoliuliangwei(Double.parseDouble(price) + Double.parseDouble(fee) - Double.parseDouble(discount)));


        // Concatenating "" turns a missing extra into the text "null" rather than passing null to
        // setText.
        takeTime.setText(intent.getStringExtra("deltime") + "");
        takeAddr.setText(intent.getStringExtra("address") + "");
        company.setText(intent.getStringExtra("service") + "");
        orderTime.setText(intent.getStringExtra("ordertime") + "");
        payType.setText(intent.getStringExtra("method") + "");
        userName.setText(intent.getStringExtra("linker") + "");
        userPhone.setText(intent.getStringExtra("linkphone") + "");
        servicePhone.setText(intent.getStringExtra("service_phone") + "");
    }

    @Override
    public void dealLogicBeforeInitView() {

    }
}
