/*
 * Validates the phone form and hands it to LoginPresenterImp as loginCd with an SMS code or
 * loginPw with a password, depending on codeMode. The WeChat path asks the WeChat app for
 * authorisation, and the returned code is posted straight from this class to the wx_login route.
 * An unbound account opens a dialog whose phone and SMS code go to BindingPresenterImp together
 * with the WxBean. A bound WeChat login ends in onSuccess, the same method the presenter answers
 * through; it stores the user and session and picks the next screen. getCodeInfo serves both the
 * main form and the dialog, each passing its own field and button.
 */
package com.lorbedex.ddb.restructure.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.main.entity.WxBean;
import com.lorbedex.ddb.restructure.other.presenter.BindingPresenter;
import com.lorbedex.ddb.restructure.other.presenter.LoginPresenter;
import com.lorbedex.ddb.restructure.other.presenter.imp.BindingPresenterImp;
import com.lorbedex.ddb.restructure.other.presenter.imp.LoginPresenterImp;
import com.lorbedex.ddb.restructure.other.sync.BindingSync;
import com.lorbedex.ddb.restructure.other.sync.LoginSync;
import com.lorbedex.ddb.scy.User;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.NewLoginUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import okhttp3.Request;

/**
 * 登录页面: phone with password or with an SMS code (LoginPresenterImp), or WeChat, whose code
 * comes back through WXEntryActivity to onSuccessWx; an unbound WeChat account binds a phone
 * (BindingPresenterImp). Extras: mustLogin (back leaves the app instead of returning to a screen
 * that needs a login), phone and pwd (filled in).
 */
public class LoginActivity extends BaseActivity implements LoginSync, BindingSync {

    private TextView titleCenterTv;
    private EditText phone;
    private EditText passWord;
    private EditText loginCode;
    private View passWordLl;
    private View codeLl;
    private TextView getCode;
    private TextView switchTv;
    private TextView ok;
    private TextView register;
    private TextView forget;
    private TextView wxLogin;
    /**
     * Replaced each time showBinding runs and checked in onSuccess so a successful login closes
     * it; null until the first unbound WeChat login.
     */
    private Dialog bindingDialog;

    /** true while the SMS-code form shows, false for the password form */
    private boolean codeMode = false;
    private boolean mustLogin;

    private LoginPresenter presenter;
    private BindingPresenter bindingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_login_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new LoginPresenterImp(this, this);
        bindingPresenter = new BindingPresenterImp(this, this);
        // A missing extra reads as false, so back then behaves as on any screen.
        mustLogin = getIntent().getBooleanExtra("mustLogin", false);
    }

    @Override
    public void initView() {
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        phone = (EditText) findViewById(R.id.phone);
        passWord = (EditText) findViewById(R.id.pass_word);
        // Set in code, this replaces whatever input type the layout gives and masks the
        // characters.
        passWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A long press on the password field does nothing.
        passWord.setLongClickable(false);
        loginCode = (EditText) findViewById(R.id.login_code);
        passWordLl = findViewById(R.id.pass_word_ll);
        codeLl = findViewById(R.id.code_ll);
        getCode = (TextView) findViewById(R.id.get_code);
        switchTv = (TextView) findViewById(R.id.switch_tv);
        ok = (TextView) findViewById(R.id.ok);
        register = (TextView) findViewById(R.id.register);
        forget = (TextView) findViewById(R.id.forget);
        wxLogin = (TextView) findViewById(R.id.wx_login);
        // Each extra is read twice, once to test for null and once to fill the field.
        if (getIntent().getStringExtra("phone") != null) {
            phone.setText(getIntent().getStringExtra("phone"));
        }
        if (getIntent().getStringExtra("pwd") != null) {
            passWord.setText(getIntent().getStringExtra("pwd"));
        }
        // Starts on the password form, so codeMode and the visible block agree from the first
        // frame.
        switchMode(false);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("登录");
        switchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only visibility and the label change, so the typed phone stays when switching
                // forms.
                switchMode(!codeMode);
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeInfo(phone, getCode);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: phone format, then only the field of the current mode; in
                // code mode an empty password is ignored, and in password mode the code field is
                // never read.
                String ph = phone.getText().toString().trim();
                if (!PublicUtil.isMobileNO(ph)) {
                    Toast.makeText(LoginActivity.this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
                    phone.requestFocus();
                } else if (codeMode) {
                    if (loginCode.getText().toString().trim().equals("")) {
                        Toast.makeText(LoginActivity.this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                    } else {
                        presenter.loginCd(ph, loginCode.getText().toString().trim());
                    }
                } else if (passWord.getText().toString().trim().equals("")) {
                    Toast.makeText(LoginActivity.this, "请输入密码！", Toast.LENGTH_SHORT).show();
                    passWord.requestFocus();
                } else {
                    presenter.loginPw(ph, passWord.getText().toString().trim());
                }
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
            }
        });
        wxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The API object is created on every tap; without WeChat installed nothing further
                // happens.
                IWXAPI api = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WECHAT_APP_ID");
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(LoginActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Written before the request is sent, so it is already stored whenever WeChat
                // answers.
                SharedPreferenceHelper.saveString(LoginActivity.this, "flag_share", "wx_login_name");
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for the user's profile rather than only an id; the state
                // string is returned with WeChat's answer.
                req.scope = "snsapi_userinfo";
                req.state = "wx_login";
                api.sendReq(req);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Shows exactly one input block and labels the switch with the mode it would change to: in
     * code mode it reads 密码登录.
     */
    private void switchMode(boolean code) {
        codeMode = code;
        passWordLl.setVisibility(code ? View.GONE : View.VISIBLE);
        codeLl.setVisibility(code ? View.VISIBLE : View.GONE);
        switchTv.setText(code ? "密码登录" : "验证码登录");
    }

    /**
     * The WeChat authorisation code from WXEntryActivity. The backend answers code 0 with the user
     * of a bound account, or another code with the WeChat account (WxBean) that still needs a
     * phone, which the binding dialog then asks for.
     */
    public void onSuccessWx(String code) {
        // The code goes as a form body to ddbUrlWB, with the route carried in the s parameter.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB);
        params.addBodyParameter("s", "/index/index/wx_login");
        params.addBodyParameter("code", code);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                Gson gson = new Gson();
                if (result.getCode() == 0) {
                    // The untyped result is turned into JSON and parsed again to get a
                    // User.UserData; LoginActivity.this is required because a bare onSuccess here
                    // names the callback's own method.
                    LoginActivity.this.onSuccess(gson.fromJson(gson.toJson(result.getResult()), User.UserData.class));
                } else if (result.getResult() != null) {
                    // Any other code with a result body counts as an unbound account; the same
                    // JSON round trip yields the WxBean the binding needs.
                    showBinding(gson.fromJson(gson.toJson(result.getResult()), WxBean.class));
                } else {
                    // A non-zero code with no body shows the server's message; onFail needs no
                    // prefix because the callback type declares no method of that name.
                    onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellation show the same fixed message.
                onFail("微信登录失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onFail("微信登录失败");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Builds a fresh dialog on every call, replacing the reference in bindingDialog; it has its
     * own phone, code and button fields, so the main form is left untouched.
     */
    private void showBinding(final WxBean wxBean) {
        View layout = View.inflate(this, R.layout.fx_layout_binding_phone, null);
        bindingDialog = new Dialog(this, R.style.MeDialog);
        final EditText bindPhone = (EditText) layout.findViewById(R.id.phone);
        final EditText bindCode = (EditText) layout.findViewById(R.id.login_code);
        final TextView bindGetCode = (TextView) layout.findViewById(R.id.get_code);
        bindGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeInfo(bindPhone, bindGetCode);
            }
        });
        // Only closes the dialog; nothing is bound.
        layout.findViewById(R.id.again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingDialog.dismiss();
            }
        });
        layout.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ph = bindPhone.getText().toString().trim();
                if (!PublicUtil.isMobileNO(ph)) {
                    Toast.makeText(LoginActivity.this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
                } else if (bindCode.getText().toString().trim().equals("")) {
                    Toast.makeText(LoginActivity.this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                } else {
                    // wxBean is captured from the call, so the binding goes with the WeChat
                    // account that opened this dialog.
                    bindingPresenter.bindingPhone(ph, bindCode.getText().toString().trim(), wxBean);
                }
            }
        });
        bindingDialog.setContentView(layout);
        bindingDialog.show();
    }

    /** Asks the backend to send a login code by SMS, as RegisterActivity does for sign-up. */
    private void getCodeInfo(EditText phoneEt, TextView codeTv) {
        String ph = phoneEt.getText().toString().trim();
        if (!PublicUtil.isMobileNO(ph)) {
            Toast.makeText(this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown on codeTv is started before the request and is not stopped here when the
        // server refuses.
        new NewLoginUtils(codeTv, 60000, 1000).start();
        // The signed text is the phone, then the phone reversed, then the salt; for 13800000000 it
        // begins 1380000000000000000831.
        String sign = PublicUtil.md5(ph + new StringBuilder(ph).reverse() + "<SIGN_SALT>");
        HttpHelper.Get(HttpHelper.ddbUrl + "user/captcha.php?phone=" + ph + "&type=3&sign=" + sign, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request r, JsonHelper.JsonNode jsonNode) {
                // Only a code of "0" as text counts as sent; otherwise the server's message is
                // shown, or an empty toast when it has none.
                if (jsonNode.toString("code", "").equals("0")) {
                    Toast.makeText(LoginActivity.this, "短信已发送，请注意查收", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginActivity.this, jsonNode.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Keeps the user and the sid that every request sends, then opens the next screen. */
    @Override
    public void onSuccess(User.UserData userData) {
        // Closes the binding dialog if the login came through it; the null check covers the case
        // where no binding was ever shown.
        if (bindingDialog != null && bindingDialog.isShowing()) {
            bindingDialog.dismiss();
        }
        User.getUser().saveUserInfo(this, userData);
        SharedPreferenceHelper.saveString(this, "sid", userData.getSid());
        SharedPreferenceHelper.saveString(this, "login_phone", userData.getPhone());
        Intent intent = new Intent();
        // A user who has not yet said whether the baby is expected or born chooses it first.
        if (userData.getIs_born() == null || userData.getIs_born().equals("")) {
            intent.setClass(this, StateChoiceActivity.class);
        } else {
            intent.setClass(this, MainNewActivity.class);
        }
        startActivity(intent);
        // Finishing removes the login screen, so back from the next screen does not return here.
        finish();
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // With mustLogin false, back only closes this screen.
        if (mustLogin) {
            // No screen behind this one may be used without a login.
            for (Activity activity : SoftApplication.unDestroyActivityList) {
                if (activity != null && activity != this) {
                    activity.finish();
                }
            }
        }
        // With mustLogin, this finishes the last entry the loop spared, so no activity from
        // unDestroyActivityList stays open.
        super.onBackPressed();
    }
}
