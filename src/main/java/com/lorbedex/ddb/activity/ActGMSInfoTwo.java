/*
 * Second screen of the form: it receives the partly filled upGMSInfo, the fetched gmsInfo and the
 * order id from ActGMSInfoOne, and asks for a phone number and a home address. On next it adds
 * both values to upGMSInfo and forwards all three values, under the same extra keys, to
 * ActGMSInfoThree.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.GMSInfo;
import com.lorbedex.ddb.bean.GMSInfoUp;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Miscs;

public class ActGMSInfoTwo extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private View view;
    private TextView tvNext;
    private EditText etPhone;
    private EditText etAddr;

    /**
     * Read from the intent in dealLogicBeforeInitView using the keys ActGMSInfoOne writes. gmsInfo
     * is only passed through and is never read here.
     */
    private GMSInfo gmsInfo;
    private GMSInfoUp upGMSInfo;
    private String orderId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.gms_info_two);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // onClickEvent calls setters on upGMSInfo, so this screen must be started with a GMSInfoUp
        // stored under "gmsInfo". A missing extra leaves the field null.
        upGMSInfo =(GMSInfoUp)getIntent().getSerializableExtra("gmsInfo");
        gmsInfo = (GMSInfo)getIntent().getSerializableExtra("getInfo");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("填写信息");

        tvNext = (TextView)findViewById(R.id.tvNext);
        etPhone = (EditText)findViewById(R.id.etPhone);
        etAddr = (EditText)findViewById(R.id.etAddr);

        view = findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealLogicAfterInitView() {
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tvNext:
                // The phone is checked before the address, and the first empty one stops the tap
                // with a notice. Only emptiness is checked, not the format of the number.
                if (Miscs.isNullOrEmpty(etPhone.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请输入手机号码", "确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    return;
                }
                else if (Miscs.isNullOrEmpty(etAddr.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请输入家庭住址", "确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    return;
                }

                // These values go onto the upGMSInfo received from the previous screen, which now
                // holds the uid, the three names and these two values.
                upGMSInfo.setPhone(etPhone.getText().toString());
                upGMSInfo.setAddr(etAddr.getText().toString());

                Intent intent = new Intent(ActGMSInfoTwo.this, ActGMSInfoThree.class);
                // The extras keep the keys they arrived under, so the next screen receives them
                // under the same names used throughout the form.
                intent.putExtra("gmsInfo",upGMSInfo);
                intent.putExtra("getInfo",gmsInfo);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
                break;
        }
    }
}
