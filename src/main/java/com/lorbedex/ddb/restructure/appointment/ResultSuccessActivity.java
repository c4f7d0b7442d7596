/*
 * Shows an appointment success screen built from a LotterySavePostBean.CustomerServiceDTO passed
 * as the "bean" extra, plus a "resmsg" string. It loads an image with Glide, shows a phone text, a
 * wx text and the message, and wires tap handlers. The bean is read in dealLogicBeforeInitView and
 * the views are found in initView. dealLogicAfterInitView fills them, so it needs both of those to
 * have run first. It follows the payment result screen but shows resmsg where that one shows an
 * order id.
 */
package com.lorbedex.ddb.restructure.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.appointment.entity.LotterySavePostBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;

public class ResultSuccessActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;

    private TextView yyTsTv;
    private ImageView ewmImg;
    private LinearLayout dhLl;
    private TextView dpTv;
    private LinearLayout wxLl;
    private TextView wxTv;

    /**
     * Null when the extra is missing, and then nothing inside the null check in
     * dealLogicAfterInitView runs.
     */
    private LotterySavePostBean.CustomerServiceDTO bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_result_success);
    }

    @Override
    public void dealLogicBeforeInitView() {
        bean = (LotterySavePostBean.CustomerServiceDTO) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        RelativeLayout titleBgRel = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBgRel);

        yyTsTv = findViewById(R.id.yy_ts_tv);
        ewmImg = findViewById(R.id.ewm_img);
        dhLl = findViewById(R.id.dh_ll);
        dpTv = findViewById(R.id.dp_tv);
        wxLl = findViewById(R.id.wx_ll);
        wxTv = findViewById(R.id.wx_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("预约结果");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (bean != null){
            // Glide loads the wx_code value into the image asynchronously, tied to this activity's
            // lifecycle.
            Glide.with(ResultSuccessActivity.this).load(bean.getWx_code()).into(ewmImg);
            dpTv.setText(bean.getPhone());
            wxTv.setText(bean.getWx_hao());
            // This is set inside the bean check, so resmsg is not shown when no bean was passed.
            yyTsTv.setText(getIntent().getStringExtra("resmsg"));

            dhLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the phone text as displayed, read when the user taps.
                    ScyUtil.call(dpTv.getText().toString(), ResultSuccessActivity.this);
                }
            });
            ewmImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping either the image or wxLl shows the same toast and passes the
                    // displayed wx text to CopyToClipboard. The toast comes before the copy call.
                    Toast.makeText(ResultSuccessActivity.this, "微信号复制成功", Toast.LENGTH_SHORT).show();
                    Miscs.CopyToClipboard(wxTv.getText().toString());
                }
            });
            wxLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ResultSuccessActivity.this, "微信号复制成功", Toast.LENGTH_SHORT).show();
                    Miscs.CopyToClipboard(wxTv.getText().toString());
                }
            });
        }

    }

    @Override
    public void onClickEvent(View v) {

    }
}
