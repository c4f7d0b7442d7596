/*
 * Shows an appointment result screen with a phone row, an image and a contact id that can be
 * copied. The views bind in initView, while the displayed values and the dial and copy actions are
 * only set when onSuccessGet runs. That method writes fixed text and a fixed image for any flag
 * and does not read the response. Until then, tapping the phone row does nothing.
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
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.Miscs;

public class PayResultActivity extends BaseActivity implements UnifiedSync{
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView num;
    private ImageView ewmImg;
    private LinearLayout dhLl;
    private TextView dpTv;
    private LinearLayout wxLl;
    private TextView wxTv;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_four_price_result);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout title = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, title);
        num=findViewById(R.id.num);
        ewmImg=findViewById(R.id.ewm_img);
        dhLl=findViewById(R.id.dh_ll);
        dpTv=findViewById(R.id.dp_tv);
        wxLl=findViewById(R.id.wx_ll);
        wxTv=findViewById(R.id.wx_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("预约结果");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dhLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Failures are ignored, so the screen keeps the values from its layout.
     */
    @Override
    public void onFail(int flag, String msg) {

    }

    /**
     * Neither response nor flag is read; every successful GET writes the same fixed values.
     */
    @Override
    public void onSuccessGet(String response, int flag) {
        num.setText("ddddddddd");
        Glide.with(this)
                .load("https://tpc.googlesyndication.com/simgad/1526853942794359077?sqp=4sqPyQQ7QjkqNxABHQAAtEIgASgBMAk4A0DwkwlYAWBfcAKAAQGIAQGdAQAAgD-oAQGwAYCt4gS4AV_FAS2ynT4&rs=AOga4qkTtSQF8Xk3A_z41CpCQjOUnt01NQ")
                .into(ewmImg);
        dpTv.setText("00000000000");
        wxTv.setText("这仿佛是个微信号");
        // Dials whatever text dpTv shows at tap time, so changing dpTv's text changes the number
        // called.
        dhLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScyUtil.call(dpTv.getText().toString(),PayResultActivity.this);
            }
        });
        // The image and the wx row both copy wxTv's current text. The toast is shown before the
        // copy call, so it appears even if copying fails.
        ewmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PayResultActivity.this,"微信号复制成功",Toast.LENGTH_SHORT).show();
                Miscs.CopyToClipboard(wxTv.getText().toString());

            }
        });
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PayResultActivity.this,"微信号复制成功",Toast.LENGTH_SHORT).show();
                Miscs.CopyToClipboard(wxTv.getText().toString());
            }
        });
    }

    /**
     * POST replies are ignored.
     */
    @Override
    public void onSuccessPost(String response, int flag) {

    }
}
