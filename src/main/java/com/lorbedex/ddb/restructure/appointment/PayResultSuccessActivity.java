/*
 * Shows the screen after a successful payment, built from a customer-service object and an order
 * id passed in the launching Intent. dealLogicBeforeInitView stores the "bean" extra, initView
 * looks up the views, and dealLogicAfterInitView fills them and sets the tap handlers.
 * dealLogicAfterInitView therefore needs both earlier methods to have run, or its fields are still
 * null. The tap handlers read back what the TextViews show, not the bean.
 */
package com.lorbedex.ddb.restructure.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.entity.AlipayVaccineLotteryBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;

public class PayResultSuccessActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;

    private ImageView ewmImg;
    private LinearLayout dhLl;
    private TextView dpTv;
    private LinearLayout wxLl;
    private TextView wxTv;
    private TextView num;

    /**
     * Stays null when the "bean" extra is missing; then the image, the texts and their tap
     * handlers are left as the layout defines them.
     */
    private AlipayVaccineLotteryBean.CustomerServiceDTO bean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_result_success);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        bean = (AlipayVaccineLotteryBean.CustomerServiceDTO) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        RelativeLayout titleBgRel = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBgRel);

        ewmImg = findViewById(R.id.ewm_img);
        dhLl = findViewById(R.id.dh_ll);
        dpTv = findViewById(R.id.dp_tv);
        wxLl = findViewById(R.id.wx_ll);
        wxTv = findViewById(R.id.wx_tv);
        num = findViewById(R.id.num);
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

        if (bean != null){
            Glide.with(PayResultSuccessActivity.this).load(bean.getWx_code()).into(ewmImg);
            dpTv.setText(bean.getPhone());
            wxTv.setText(bean.getWx_hao());
            // Concatenating with an empty string makes a missing order_id extra show as the text
            // "null" instead of passing null to setText.
            num.setText(""+getIntent().getStringExtra("order_id"));

            dhLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the phone text as displayed, read at tap time, so the number used is
                    // the one the user sees.
                    ScyUtil.call(dpTv.getText().toString(), PayResultSuccessActivity.this);
                }
            });
            ewmImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast is shown before the copy call, so it appears whatever the copy
                    // does; wxLl below repeats this handler.
                    Toast.makeText(PayResultSuccessActivity.this, "微信号复制成功", Toast.LENGTH_SHORT).show();
                    Miscs.CopyToClipboard(wxTv.getText().toString());
                }
            });
            wxLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(PayResultSuccessActivity.this, "微信号复制成功", Toast.LENGTH_SHORT).show();
                    Miscs.CopyToClipboard(wxTv.getText().toString());
                }
            });
        }

    }

    @Override
    public void onClickEvent(View v) {

    }
}
