/*
 * Fetches the user's application status from the server, using the sid stored in shared
 * preferences. It shows the status text and sets the button label and title from the returned
 * type. The button then acts on that type. Some types open ActApplyPermit, type 1 confirms the
 * booking, and type 5 fetches the status again. A confirmation with code "0" opens
 * ActAppointmentCertificate and closes this screen. initView and every onResume both call
 * initData, so the status is fetched again whenever the screen comes back to the front.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class ActDealBirthCard extends BaseActivity {

    private ImageView ivBack;
    private ProgressBar pbLoading;
    private Button btnRightNow;
    private TextView tvStatus, tvTitle;
    /**
     * The status type from the last response. It is 0 until a response arrives and decides what
     * the button does.
     */
    private int type;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_deal_birth_card);
    }

    @Override
    public void initView() {

        ivBack = (ImageView) findViewById(R.id.ivBack);
        pbLoading= (ProgressBar) findViewById(R.id.pbLoading);
        btnRightNow = (Button) findViewById(R.id.btn_ringtnow);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvTitle = (TextView) findViewById(R.id.tv_deal_birth_title);
        // The activity itself is the click listener for both views.
        btnRightNow.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The spinner stays visible until a response hides it.
        pbLoading.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {
        // The sid is an empty string when none is stored.
        String url = "agent/get_applystatus.php?sid=" + SharedPreferenceHelper.getString(this,"sid","");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                pbLoading.setVisibility(View.GONE);
                // The result is read only when DefaultRestHandler(data) returns false. A missing
                // type reads as 0 and gets the first branch. Types 2, 3, 4 and 8 get the same
                // labels. Any other type keeps the earlier labels, but type is still updated.
                if (!HttpHelper.DefaultRestHandler(data)) {
                    pbLoading.setVisibility(View.GONE);
                    type = (int) data.toInt("result/type", 0);
                    if (type == 0) {
                        tvStatus.setText("\u7533\u8bf7\u72b6\u6001\uff1a" + data.toString("result/statustext", ""));
                        btnRightNow.setText("\u7acb \u5373 \u9884 \u7ea6");
                        tvTitle.setText("\u7533 \u8bf7");
                    } else if (type == 1) {
                        tvStatus.setText("\u7533\u8bf7\u72b6\u6001\uff1a" + data.toString("result/statustext", ""));
                        btnRightNow.setText("\u9884 \u7ea6 \u786e \u8ba4");
                        tvTitle.setText("\u786e \u8ba4");
                    } else if (type == 2) {
                        tvStatus.setText("\u7533\u8bf7\u72b6\u6001\uff1a" + data.toString("result/statustext", ""));
                        btnRightNow.setText("\u518d \u6b21 \u7533 \u8bf7");
                        tvTitle.setText("\u7533 \u8bf7");
                    } else if (type == 3) {
                        tvStatus.setText("\u7533\u8bf7\u72b6\u6001\uff1a" + data.toString("result/statustext", ""));
                        btnRightNow.setText("\u518d \u6b21 \u7533 \u8bf7");
                        tvTitle.setText("\u7533 \u8bf7");
                    } else if (type == 4) {
                        tvStatus.setText("\u7533\u8bf7\u72b6\u6001\uff1a" + data.toString("result/statustext", ""));
                        btnRightNow.setText("\u518d \u6b21 \u7533 \u8bf7");
                        tvTitle.setText("\u7533 \u8bf7");
                    } else if (type == 5) {
                        tvStatus.setText("\u7533\u8bf7\u72b6\u6001\uff1a" + data.toString("result/statustext", ""));
                        btnRightNow.setText("\u8bf7 \u5237 \u65b0");
                        tvTitle.setText("\u7533 \u8bf7");
                    } else if (type == 8) {
                        tvStatus.setText("\u7533\u8bf7\u72b6\u6001\uff1a" + data.toString("result/statustext", ""));
                        btnRightNow.setText("\u518d \u6b21 \u7533 \u8bf7");
                        tvTitle.setText("\u7533 \u8bf7");
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        // Types 0, 2, 3, 4 and 8 open ActApplyPermit, type 1 confirms, and type 5 fetches again.
        // Any other type makes the button do nothing.
        switch (v.getId()) {
            case R.id.btn_ringtnow:
                if (type == 0) {  //立即预约
                    Intent intent = new Intent(this, ActApplyPermit.class);
                    startActivity(intent);
                } else if (type == 1) { //预约确认
                    agentConfirm();
                } else if (type == 5) { //请刷新
                    // The spinner is shown again because the callback hides it when the new
                    // response arrives.
                    pbLoading.setVisibility(View.VISIBLE);
                    initData();
                } else if (type == 2) { //再次申请
                    Intent intent = new Intent(this, ActApplyPermit.class);
                    startActivity(intent);
                } else if (type == 3) { //再次申请
                    Intent intent = new Intent(this, ActApplyPermit.class);
                    startActivity(intent);
                } else if (type == 4) { //再次申请
                    Intent intent = new Intent(this, ActApplyPermit.class);
                    startActivity(intent);
                } else if (type == 8) { //再次申请
                    Intent intent = new Intent(this, ActApplyPermit.class);
                    startActivity(intent);
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * 确认预约
     */
    private void agentConfirm() {
        // Only a code of "0" counts as success. Then it opens the certificate screen, shows a
        // toast and finishes. Any other code leaves the screen unchanged.
        String url = "agent/agentconfirm.php?sid=" + SharedPreferenceHelper.getString(this,"sid","");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                if (data.toString("code","").equals("0")) {
                    Intent intent = new Intent(ActDealBirthCard.this, ActAppointmentCertificate.class);
                    startActivity(intent);
                    Toast.makeText(ActDealBirthCard.this, "\u9884\u7ea6\u6210\u529f!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the status again, so changes made on ActApplyPermit show up when the user
        // returns.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }
}
