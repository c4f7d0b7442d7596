/*
 * Order-details screen with three actions: open the comment screen, open the payment screen, or
 * cancel the order. The comment and payment buttons start their activities with an empty Intent,
 * so neither screen receives an order from here. Cancelling goes through a confirmation dialog
 * that the back key cannot dismiss. Confirming it shows a toast and closes this screen.
 */
package com.lorbedex.ddb.restructure.me;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class MyOrderDetailsActivity extends BaseActivity {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView goComment;
    private TextView goPay;
    private TextView cancelOrder;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_order_details);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        goComment = findViewById(R.id.go_comment);
        goPay = findViewById(R.id.go_pay);
        cancelOrder = findViewById(R.id.cancel_order);
    }

    /**
     * Wires the views found in initView, so it has to run after initView.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("订单详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyOrderDetailsActivity.this.finish();
            }
        });
        goComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are added, so GoCommentActivity gets no order data from this screen.
                Intent intent=new Intent();
                intent.setClass(MyOrderDetailsActivity.this, GoCommentActivity.class);
                startActivity(intent);
            }
        });
        goPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with the comment button, GoPayActivity is started without extras.
                Intent intent=new Intent();
                intent.setClass(MyOrderDetailsActivity.this, GoPayActivity.class);
                startActivity(intent);
            }
        });
        cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQueewn();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }


    /**
     * Only the close and ok buttons can end this dialog because it is not cancelable. Confirming
     * dismisses the dialog before finish() so the dialog window does not outlive the activity. In
     * this method, confirming only shows the toast and closes the screen.
     */
    private void showQueewn() {
        View view = View.inflate(this, R.layout.dfasdfasdfasd, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView closeTv = (TextView) view.findViewById(R.id.close);
        TextView okTv = (TextView) view.findViewById(R.id.ok);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Toast.makeText(MyOrderDetailsActivity.this,"订单已取消",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }


}
