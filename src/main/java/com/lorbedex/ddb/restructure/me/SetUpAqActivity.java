/*
 * Wires three rows: back closes the screen, the phone row opens SetUpPhoneActivity and the
 * password row opens ForgetActivity. The phone text comes from the stored login_phone string, read
 * in onResume and passed through maskPhone, so onResume relies on phoneTv having been found in
 * initView. No presenter or network call is made here.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.other.ForgetActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

/**
 * "账户与安全" from the settings screen: the phone number of the account, with a row to change it
 * (SetUpPhoneActivity) and one to change the password with an SMS code (ForgetActivity).
 */
public class SetUpAqActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout phoneLl;
    private LinearLayout pwdLl;
    private TextView phoneTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_set_up_aq);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        phoneLl = findViewById(R.id.phone_ll);
        pwdLl = findViewById(R.id.pwd_ll);
        phoneTv = findViewById(R.id.phone_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("账户与安全");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phoneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed; SetUpPhoneActivity gets nothing from this screen.
                startActivity(new Intent(SetUpAqActivity.this, SetUpPhoneActivity.class));
            }
        });
        pwdLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetUpAqActivity.this, ForgetActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a changed number shows on return.
        phoneTv.setText(maskPhone(SharedPreferenceHelper.getString(this, "login_phone", "")));
    }

    /** 13812345678 is shown as 138****5678; anything shorter than 11 characters as it is. */
    private static String maskPhone(String phone) {
        // Length 11 is the cut: a 10-character value is returned whole, and null becomes empty
        // text.
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        // Keeps the first three and the last four characters and puts exactly four stars between
        // them, whatever the length; for example, 12 characters "861381234567" become
        // "861****4567".
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    @Override
    public void onClickEvent(View v) {

    }
}
