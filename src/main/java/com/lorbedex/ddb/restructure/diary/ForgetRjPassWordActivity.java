/*
 * Screen reached when the diary password is forgotten; its one action is the reset button. The
 * reset handler clears the is_input_password flag in shared preferences, opens
 * BabyDiaryPassWordActivity and finishes this screen. initView must run before
 * dealLogicAfterInitView, because the latter sets listeners on views the former looks up.
 */
package com.lorbedex.ddb.restructure.diary;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

/**
 * 忘记私密日记密码, from the password dialog of the diary records. The diary password is kept on
 * this device only ("is_input_password"), so forgetting it means setting it again: the old one is
 * dropped and the set-password screen (BabyDiaryPassWordActivity) opens.
 */
public class ForgetRjPassWordActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView resetTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_forget_rj_pass_word);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(ForgetRjPassWordActivity.this, relativeLayoutBar);
        resetTv = (TextView) findViewById(R.id.reset_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("忘记密码");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before the next screen starts, so by the time
                // BabyDiaryPassWordActivity opens, the stored value already says no password is
                // set.
                SharedPreferenceHelper.saveBoolean(ForgetRjPassWordActivity.this, "is_input_password", false);
                Intent intent = new Intent();
                intent.setClass(ForgetRjPassWordActivity.this, BabyDiaryPassWordActivity.class);
                startActivity(intent);
                // Finishing drops this screen from the back stack, so going back from the
                // set-password screen skips it.
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
