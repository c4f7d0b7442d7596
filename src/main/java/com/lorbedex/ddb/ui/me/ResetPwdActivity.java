/*
 * Screen where the user enters a new password for the phone number passed in the launching Intent.
 * A click checks that the trimmed input is 6 to 12 characters, then hands the text and phone to
 * ResetPwdPresenterImp. The presenter answers through the ResetPwdSync methods this activity
 * implements, and on success the screen shows a toast and closes. btnOk and passWordEt are filled
 * by ResetPwdActivity_ViewBinding during ButterKnife.bind, so bind must run before init registers
 * the listener.
 */
package com.lorbedex.ddb.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.ui.me.presenter.ResetPwdPresenter;
import com.lorbedex.ddb.ui.me.presenter.imp.ResetPwdPresenterImp;
import com.lorbedex.ddb.ui.me.sync.ResetPwdSync;

public class ResetPwdActivity extends MyBaseActivity implements MyBaseActivity.DetialTitleCallback, ResetPwdSync {

    Button btnOk;
    EditText passWordEt;
    private ResetPwdPresenter pwdPresenter;
    /**
     * Stays empty when the Intent carries no phone extra, and that empty value is still submitted.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForDetail(R.layout.activity_reset_pwd, this, "修改密码");
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        if (getIntent().getStringExtra("phone") != null) {
            phone = getIntent().getStringExtra("phone");
        }

        // The activity serves as both the Context and the sync that receives results.
        pwdPresenter = new ResetPwdPresenterImp(this, this);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passWordEt.getText().toString().trim().equals("")) {
                    Toast.makeText(ResetPwdActivity.this, "请输入密码！", Toast.LENGTH_SHORT).show();
                    passWordEt.requestFocus();
                    return;
                }
                // Length is measured after trimming, so "  abc123  " counts as 6 characters and
                // passes.
                if (passWordEt.getText().toString().trim().length() < 6 || passWordEt.getText().toString().trim().length() > 12) {
                    Toast.makeText(ResetPwdActivity.this, "请输入6-12位密码！", Toast.LENGTH_SHORT).show();
                    passWordEt.requestFocus();
                    return;
                }
                // The untrimmed text is sent, so spaces around a password that passed the check
                // still reach the server.
                pwdPresenter.submit(passWordEt.getText().toString(), phone);
            }
        });

    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void onGetSuccess(Object object) {
        super.onGetSuccess(object);
        // Runs after the base handling; finish then closes the screen.
        Toast.makeText(this, "重置密成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
