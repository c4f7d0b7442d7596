/*
 * Shows a screen titled 我的购物车 with a title-bar back button that closes it; this code loads and
 * shows no cart data, and the remaining BaseActivity hooks are empty.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

//我的购物车
public class ReceivingCartActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_receiving_cart);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        // The back button finishes the activity, returning to whichever screen started it.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("我的购物车");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }
}
