/*
 * Drives phone-number registration: on start it shows an agreement dialog that cannot be
 * cancelled, and refusing it closes the screen. The user then picks a facility through
 * ActChooseHospital, requests an SMS code and submits the form. getCode and prepareRegister both
 * check the phone with PublicUtil.isMobileNO and sign their GET requests with PublicUtil.md5.
 * prepareRegister runs the field checks in a fixed order before doRegister sends the request. On
 * success the phone and session id are saved and two permission flags choose the next screen.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CountDownTimerUtils;

import okhttp3.Request;

/**
 * 用户注册
 */
public class RegisterActivity extends BaseActivity {

    private EditText registerTelInput,registerCodeInput,registerPassInput,registerPassInputAgain;//手机号 验证码 密码 确认密码
    /**
     * Ticked by the agreement dialog's confirm button; prepareRegister will not call doRegister
     * while it is unchecked.
     */
    private CheckBox isAgree;
    private EditText registerMechanismInput;//注册机构
    private TextView registerSendBtn,register_xieyi;//发送验证码
    /**
     * Set only by the facility picker callback; it stays null until a facility is chosen, and
     * prepareRegister rejects null or empty before any other check.
     */
    private String hospitalid;//机构id
    private String notice;
    private LinearLayout ll;
    private String hisrule=null;
    private Button registerBtn;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_register2);
    }

    @Override
    public void initView() {
        registerMechanismInput = (EditText) findViewById(R.id.register_mechanism_input);
        registerPassInputAgain = (EditText) findViewById(R.id.register_pass_input_again);
        registerTelInput = (EditText) findViewById(R.id.register_tel_input);
        registerPassInput = (EditText) findViewById(R.id.register_pass_input);
        registerCodeInput = (EditText) findViewById(R.id.register_code_input);
        registerSendBtn = (TextView) findViewById(R.id.register_send_btn);
        registerBtn = (Button) findViewById(R.id.register_btn);
        register_xieyi=findViewById(R.id.register_xieyi);
        ll=findViewById(R.id.ll);
        isAgree=findViewById(R.id.isAgree);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The dialog cannot be cancelled, so before using the form the user must either accept,
        // which ticks isAgree, or leave the screen.
        showD();//加载协议
        // Without a key listener the field takes no keyboard input, so its text and hospitalid
        // both come only from the picker and stay in step.
        registerMechanismInput.setKeyListener(null);
        registerMechanismInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择一家就诊机构
                ActChooseHospital.SelectFacility("", new ActChooseHospital.CallbackHospital() {
                    @Override
                    public void doSelected(ActChooseHospital.FacilityItem item, boolean d, Object extInfo) {
                        registerMechanismInput.setText(item.name);
                        hospitalid=item.id;
                    }
                }, null);
            }
        });
        registerBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                //注册
                prepareRegister();
            }
        });
        registerSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码
                getCode();
            }
        });
        // Tapping this row shows the agreement again; each call builds a new Dialog.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showD();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void showD(){
        // Builds a new modal dialog that loads the agreement page from the server into a WebView,
        // with accept and refuse buttons.
        Dialog myDialog = new Dialog(this);
        final Dialog finalMyDialog = myDialog;
        finalMyDialog.setCancelable(false);//点击空白不会消失
        finalMyDialog.setCanceledOnTouchOutside(false);
        finalMyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除默认的title栏
        finalMyDialog.setContentView(R.layout.show_yonghu_dialog_layout);
        WebView webView=finalMyDialog.findViewById(R.id.webweb);
        Button btnNo=finalMyDialog.findViewById(R.id.no);
        Button btnYes=finalMyDialog.findViewById(R.id.yes);
        String url=HttpHelper.ddbUrl + "user/privacy.php";//协议页面地址
        webView.loadUrl(url);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing closes the whole registration screen, not just the dialog.
                finish();
                finalMyDialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalMyDialog.dismiss();
                // Accepting ticks the checkbox that prepareRegister checks before it sends
                // anything.
                isAgree.setChecked(true);
            }
        });
        finalMyDialog.show();
    }

    //获取验证码
    private void getCode(){
        // The check uses the trimmed text, while the signature and the URL below use the raw text.
        if (PublicUtil.isMobileNO(registerTelInput.getText().toString().trim())) {
            // The countdown on the send button (60000 ms in total, 1000 ms per tick) starts before
            // the request is sent, so it runs whatever the server replies.
            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(registerSendBtn, 60000, 1000);
            mCountDownTimerUtils.start();
            // For a phone with no spaces swapWords returns it reversed, e.g. "12345" gives
            // "54321", so the signed text is the number, then its reversal, then the fixed key
            // string.
            String sign=PublicUtil.md5(registerTelInput.getText().toString()+swapWords(registerTelInput.getText().toString())+ "YOUR_APP_SECRET");//签名md5(手机号+翻转后的手机号+密钥)
            HttpHelper.Get(HttpHelper.ddbUrl + "/user/captcha.php?phone="+registerTelInput.getText().toString()+"&type=1"+"&sign="+sign,null , new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode result) {
                    // Only a non-"0" code is acted on, by showing the server message; on success
                    // nothing happens here, since the user types the code that arrives.
                    if (!result.toString("code", "").equals("0")) {
                        Toast.makeText(RegisterActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            });
        }else {
            Toast.makeText(RegisterActivity.this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            registerTelInput.setText("");
            return ;
        }
    }

    /**
     * 先整体翻转字符串，再翻转每个以空格结尾的单词
     */
    public String swapWords(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        // The whole array is reversed first; e.g. "ab cd" becomes "dc ba".
        swap(chars,0,length-1);
        int begin = 0;
        // Each run that ends just before a space is reversed back, so "dc ba" becomes "cd ba"; the
        // last run has no space after it and stays reversed. A phone number has no spaces, so the
        // result is just the reversed number, and an empty string gives swap(0, -1), which changes
        // nothing.
        for (int i = 1; i < chars.length; i++) {
            if (chars[i] == ' ') {
                swap(chars,begin,i-1);
                begin = i+1;
            }
        }
        return new String(chars);
    }
    /**
     * Reverses chars[begin..end], both ends included, in place by swapping from the two ends
     * inward; when begin >= end nothing changes.
     */
    public void swap(char[]chars,int begin,int end){
        while (begin<end){
            char temp = chars[begin];
            chars[begin]=chars[end];
            chars[end]=temp;
            begin++;
            end--;
        }
    }

    /**
     * 注册
     */
    private void prepareRegister(){
        // A facility must be picked first; the focus moves to the facility field so the user can
        // tap it to open the picker.
        if (hospitalid == null || hospitalid.equals("")) {
            Toast.makeText(RegisterActivity.this, "请选择注册机构", Toast.LENGTH_SHORT).show();
            registerMechanismInput.requestFocus();
            return;
        }
        if(PublicUtil.isMobileNO(registerTelInput.getText().toString().trim())) {
            String UserTel = registerTelInput.getText().toString().trim();
            if (registerPassInput.getText().toString().trim().equals("")) {
                Toast.makeText(RegisterActivity.this, "请输入密码！", Toast.LENGTH_SHORT).show();
                registerPassInput.requestFocus();
                return;
            }
            // The confirmation length is checked before its emptiness, so an empty confirmation
            // already fails here with the 6-12 message.
            if (registerPassInputAgain.getText().toString().trim().length() < 6 || registerPassInputAgain.getText().toString().trim().length() > 12) {
                Toast.makeText(RegisterActivity.this, "请输入6-12位密码！", Toast.LENGTH_SHORT).show();
                registerPassInputAgain.requestFocus();
                return;
            }
            if (registerPassInputAgain.getText().toString().trim().equals("")) {
                Toast.makeText(RegisterActivity.this, "请输入确认密码！", Toast.LENGTH_SHORT).show();
                registerPassInputAgain.requestFocus();
                return;
            }
            // A mismatch clears both fields and moves the focus to the first one, so both must be
            // typed again.
            if (!registerPassInput.getText().toString().trim().equals(registerPassInputAgain.getText().toString().trim())) {
                Toast.makeText(RegisterActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                registerPassInput.setText("");
                registerPassInputAgain.setText("");
                registerPassInput.requestFocus();
                return;
            }
            // Lengths count trimmed characters; e.g. "12345" (5) or a 13-character entry is
            // rejected and both fields are cleared.
            if (registerPassInput.getText().toString().trim().length() < 6 || registerPassInput.getText().toString().trim().length() > 12) {
                Toast.makeText(RegisterActivity.this, "密码长度6~12位，请重新填写!", Toast.LENGTH_SHORT).show();
                registerPassInput.setText("");
                registerPassInputAgain.setText("");
                return;
            }
            if (registerPassInputAgain.getText().toString().trim().length() < 6 || registerPassInputAgain.getText().toString().trim().length() > 12) {
                Toast.makeText(RegisterActivity.this, "密码长度6~12位，请重新填写!", Toast.LENGTH_SHORT).show();
                registerPassInput.setText("");
                registerPassInputAgain.setText("");
                return;
            }
            // The password is hashed with a fixed suffix here, and only this hash is passed to
            // doRegister and put in the URL.
            String UserPass = PublicUtil.md5(registerPassInput.getText().toString().trim() + "<PASSWORD_SALT>");//密码加密
            if (registerCodeInput.getText().toString().trim().equals("")) {
                Toast.makeText(RegisterActivity.this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                registerCodeInput.requestFocus();
                return;
            }
            // The SMS code is sent only inside this signature; doRegister's URL has no separate
            // code parameter.
            String sign=PublicUtil.md5(UserTel+UserPass+registerCodeInput.getText().toString().trim());//签名
            // The agreement is checked only after every field passes; if it is not ticked, only a
            // toast is shown and no request is made.
            if(!isAgree.isChecked()){
                Toast.makeText(this, "请阅读顶顶棒服务条款及协议后注册", Toast.LENGTH_SHORT).show();
            }else {
                doRegister(hospitalid, UserTel, UserPass, sign);//注册
            }
        }else {
            Toast.makeText(RegisterActivity.this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            registerTelInput.requestFocus();
        }
    }

    /**
     * 注册用户
     */
    private void doRegister(String hospitalid,final String user, final String password,String sign){
        // The progress dialog cannot be cancelled; the callback closes it first, whatever the
        // result.
        DlgAndProHelper.showProgressDialog("注册中...", this,false);
        HttpHelper.Get(HttpHelper.ddbUrl + "user/register.php?facility="+hospitalid+"&users=" + user + "&pwd=" + password+"&sign="+sign, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                //关闭进度条
                DlgAndProHelper.dismissProgressDialog();
                if (result.toString("code", "").equals("0")) {
                    try {
                        // Phone and session id are saved before moving on; a missing sid is saved
                        // as an empty string.
                        SharedPreferenceHelper.saveString(RegisterActivity.this, "login_phone", user);
                        SharedPreferenceHelper.saveString(RegisterActivity.this, "sid", result.toString("result/sid", ""));
                        // Both flags default to "" when missing, which matches none of the
                        // branches below.
                        String preschool=result.byPath("result/limit",false).toString("preschool","");
                        String ddbserve=result.byPath("result/limit",false).toString("ddbserve","");
                        // Both permissions lead to a status choice screen; exactly one leads to
                        // NecessityActivity with a caption naming that service.
                        if(preschool.equals("1") && ddbserve.equals("1")){//两项都有权限
                            Intent intent = new Intent(RegisterActivity.this, ActRegisterChooseStatus.class);
                            // NEW_TASK together with CLEAR_TASK removes this screen and the rest
                            // of the back stack, so Back cannot return to registration.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                        }else if(preschool.equals("1") && ddbserve.equals("0")){//仅有preschool权限
                            Intent intent = new Intent(RegisterActivity.this, NecessityActivity.class);
                            intent.putExtra("caption","孕产妇健康档案的重要性");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                        }else if(preschool.equals("0") && ddbserve.equals("1")){
                            Intent intent = new Intent(RegisterActivity.this, NecessityActivity.class);
                            intent.putExtra("caption","出生医学证明办理的重要性");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                        }else if(preschool.equals("0") && ddbserve.equals("0")){//没有权限
                        }
                    } catch (Exception e) {
                        // Any exception while saving or routing is only logged, and the user stays
                        // on this screen with no message.
                        e.printStackTrace();
                    }
                } else {
                    // A non-"0" code shows the server message and leaves the form as it is, so the
                    // user can correct it and submit again.
                    Toast.makeText(RegisterActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
