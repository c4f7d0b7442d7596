/*
 * Confirms a submitted after-sale request. initView wires the title bar back button and two links:
 * one opens CampaignDetailsActivity without extras, and the other closes this screen.
 * dealLogicBeforeInitView and dealLogicAfterInitView are empty here, so the screen fetches no
 * data.
 */
package com.lorbedex.ddb.selected;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;

public class SelectedApplyAfterSaleSuccessActivity extends BaseActivity {

    private TextView ApplyAfterSaleSuccessNewActive;
    private TextView ApplyAfterSaleSuccessThanks;
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_selected_apply_after_sale_success);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);

        // Back and the thanks link both just finish, returning to whatever screen lies below in
        // the task; the submit form has already finished itself.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectedApplyAfterSaleSuccessActivity.this.finish();
            }
        });

        titleCenterTv.setText("我的订单");
        ApplyAfterSaleSuccessNewActive = findViewById(R.id.Apply_after_sale_success_new_active);
        // CampaignDetailsActivity is started on top of this screen, so finishing it comes back
        // here.
        ApplyAfterSaleSuccessNewActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectedApplyAfterSaleSuccessActivity.this , CampaignDetailsActivity.class));
            }
        });
        ApplyAfterSaleSuccessThanks = findViewById(R.id.Apply_after_sale_success_thanks);
        ApplyAfterSaleSuccessThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }
}
