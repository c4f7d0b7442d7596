/*
 * Logs a user in with a phone number and password, then chooses the next screen from the account's
 * status. The login button validates the input into the user and pwd fields. logIn then hashes the
 * password with a fresh random salt and sends a signed GET request. On success it saves the
 * session id, and getState asks which details have been submitted and which services are open,
 * then starts the matching activity. The register and recover-password screens both return with
 * request code 98; their result refills the fields and logs in again.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.UUID;

import okhttp3.Request;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {
    private EditText loginTelInput;
    private EditText loginPassInput;
    private String user;
    /**
     * Holds the plain password until logIn replaces it with its salted hash.
     */
    private String pwd;
    private String salt;
    private Button loginBtn;
    private TextView loginRegister;
    private TextView loginGetpwd;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initView() {
        loginTelInput = (EditText) findViewById(R.id.login_tel_input);
        loginPassInput = (EditText) findViewById(R.id.login_pass_input);
        loginBtn = (Button) findViewById(R.id.login_btn);
        loginRegister = findViewById(R.id.login_register);
        loginGetpwd = findViewById(R.id.login_getpwd);
        // Phone and password extras from the launching intent, when present, prefill the inputs.
        if (getIntent().getStringExtra("phone")!=null){
            loginTelInput.setText(getIntent().getStringExtra("phone"));
        }
        if (getIntent().getStringExtra("pwd")!=null){
            loginPassInput.setText(getIntent().getStringExtra("pwd"));
        }

    }


    @Override
    public void dealLogicAfterInitView() {

        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (loginTelInput.getText().toString().trim().equals("")) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    loginTelInput.requestFocus();
                    return;
                }
                // The phone format check is delegated to PublicUtil.isMobileNO and runs only after
                // the empty check passes.
                if (!PublicUtil.isMobileNO(loginTelInput.getText().toString().trim())) {
                    Toast.makeText(LoginActivity.this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
                    loginTelInput.requestFocus();
                    return;
                }
                user = loginTelInput.getText().toString().trim();
                if (loginPassInput.getText().toString().trim().equals("")) {
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    loginPassInput.requestFocus();
                    return;
                }
                // The password is trimmed, so leading and trailing spaces are never sent.
                pwd = loginPassInput.getText().toString().trim();
                logIn();
            }
        });
        loginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Register and get-password both use request code 98, so onActivityResult treats
                // their results the same way.
                startActivityForResult(new Intent(LoginActivity.this,RegisterActivity.class).putExtra("type","1"),98);
            }
        });
        loginGetpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this,GetPwdActivity.class);
                startActivityForResult(intent,98);
            }
        });
    }

    private void logIn() {

        // The progress dialog stays up until the login response arrives; the callback dismisses it
        // on both success and failure.
        DlgAndProHelper.showProgressDialog("登陆中。。",this);
        // 密码加盐两次MD5，并附带签名登录，成功后保存sid

        salt = UUID.randomUUID().toString();
        // Because pwd is overwritten with its hash, every call to logIn must be preceded by
        // setting pwd to the plain password, as the login button and onActivityResult both do.
        pwd = PublicUtil.md5(PublicUtil.md5(pwd + "<PASSWORD_SALT>") + salt);
        // The signature is md5 of the user, the hashed password and the salt, and the salt is sent
        // alongside it.
        HttpHelper.Get(HttpHelper.ddbUrl + "user/login.php?" +
                        "uid=" + user + "&pwd=" + pwd + "&sign=" + PublicUtil.md5(user + pwd + salt) + "&salt=" + salt, null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        DlgAndProHelper.dismissProgressDialog();
                        if (node.toString("code","").equals("0")){
                            SharedPreferenceHelper.saveString(LoginActivity.this, "login_phone", user);
                            // The sid must be saved before getState runs, because getState reads
                            // it back from shared preferences.
                            SharedPreferenceHelper.saveString(LoginActivity.this, "sid", node.toString("result/sid", ""));
                            // When the code is not "0", the user stays on this screen and the
                            // server's message is shown as a toast.
                            getState();
                        }else{
                            Toast.makeText(LoginActivity.this,node.toString("message", ""),Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }

    //获取用户状态
    private void getState() {
        HttpHelper.Get(HttpHelper.ddbUrl + "birthcardinfo/" +
                        "pagestatus.php?sid=" + SharedPreferenceHelper.getString(LoginActivity.this, "sid", ""), null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        if (node.toString("code","").equals("0")){
                            try {
                                // The statuses are compared as strings, so a missing or
                                // differently formatted value matches none of the branches below.
                                String motherHealth = node.byPath("result/motherhealth", true).toString();//获取用户输入母亲信息状态
                                String birthCardInfo = node.byPath("result/birthdcardinfo", true).toString();//获取用户输入出生证信息状态
                                String preschool = node.byPath("result/limit", false).toString("preschool", "");//获取学前功能开通状态
                                String ddbServe = node.byPath("result/limit", false).toString("ddbserve", "");//获取代代保功能开通状态
                                // If either status is "0", the main screen opens whatever the
                                // other values are.
                                if (motherHealth.equals("0") || birthCardInfo.equals("0")) {//任一状态为0时直接进入首页
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);//跳转到首页
                                    startActivity(intent);
                                }else if(motherHealth.equals("1") && birthCardInfo.equals("1")){
                                    if (preschool.equals("1") && ddbServe.equals("1")){//说明均开通
                                        Intent intent = new Intent(LoginActivity.this, ActRegisterChooseStatus.class);
                                        startActivity(intent);
                                    }else if (preschool.equals("1") && ddbServe.equals("0")){
                                        Intent intent = new Intent(LoginActivity.this, NecessityActivity.class);
                                        intent.putExtra("caption","孕产妇健康档案的重要性");
                                        startActivity(intent);
                                    }else if (preschool.equals("0") && ddbServe.equals("1")){
                                        Intent intent = new Intent(LoginActivity.this, NecessityActivity.class);
                                        intent.putExtra("caption","出生医学证明办理的重要性");
                                        startActivity(intent);
                                    }
                                }else if(motherHealth.equals("1")){
                                    Toast.makeText(LoginActivity.this,"您的信息未上传完全，请补全信息",Toast.LENGTH_SHORT).show();
                                    switch (birthCardInfo){
                                        case "3":
                                        {
                                            //需要填写丈夫的信息
                                            Intent intent = new Intent(LoginActivity.this, ActMessagePlusFather.class);
                                            startActivity(intent);
                                            break;
                                        }
                                        case "2":
                                        {
                                            //需要填写妻子的信息
                                            Intent intent = new Intent(LoginActivity.this, ActMessagePlusMother.class);
                                            startActivity(intent);
                                            break;
                                        }
                                    }

                                }else if (birthCardInfo.equals("1")){
                                    Toast.makeText(LoginActivity.this,"您的信息未上传完全，请补全信息",Toast.LENGTH_SHORT).show();
                                    switch (motherHealth){
                                        case "2":
                                        {
                                            Intent intent = new Intent(LoginActivity.this, ActMessageSubmit.class);
                                            startActivity(intent);
                                            break;
                                        }
                                    }
                                }
                                // Every branch reaches finish, so the login screen closes even
                                // when no next screen was started; an exception above skips finish
                                // and the user stays here.
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            Toast.makeText(LoginActivity.this,node.toString("message", ""),Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply that carries data triggers the automatic login; cancelled returns
        // leave the fields unchanged.
        if(resultCode==RESULT_OK&&data!=null) {
            if (requestCode == 98) {
                user = data.getStringExtra("user");
                pwd = data.getStringExtra("pwd");
                loginTelInput.setText(user);
                loginPassInput.setText(pwd);
                // The returned user and password skip the button's empty and format checks and go
                // straight to logIn, which hashes the password.
                logIn();
            }
        }
    }
}
