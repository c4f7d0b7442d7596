/*
 * Resets the password of a phone-number account: the user asks for an SMS code, enters a new
 * password twice with that code, and on success the returned session id is stored and the server's
 * page status decides which screen opens next. getCode checks the number, starts a 60-second
 * countdown on the send button and requests the code with a signature built from the number and
 * its swapWords form. prepareRegister validates input and hashes the password, doRegester submits
 * it, and getState routes by the returned flags. A contact button opens the service screen with
 * type 3.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CountDownTimerUtils;

import okhttp3.Request;

public class GetPwdActivity extends BaseActivity {

    private Button contactService;
    private EditText registerPassInputAgain;
    private EditText registerTelInput;
    private EditText registerPassInput;
    private TextView registerSendBtn;
    private Button registerBtn;
    private EditText registerCodeInput;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_get_pwd);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        registerPassInputAgain = (EditText) findViewById(R.id.register_pass_input2);
        registerTelInput = (EditText) findViewById(R.id.register_tel_input);
        registerPassInput = (EditText) findViewById(R.id.register_pass_input);
        registerCodeInput = (EditText) findViewById(R.id.register_code_input);
        registerSendBtn = (TextView) findViewById(R.id.register_send_btn);
        registerBtn = (Button) findViewById(R.id.register_btn);
        contactService = (Button) findViewById(R.id.contact_service);
    }

    @Override
    public void dealLogicAfterInitView() {
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareRegister();
            }
        });
        registerSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        contactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GetPwdActivity.this, MyLxkfActivity.class);
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void getCode() {
        // Only a number that PublicUtil.isMobileNO accepts after trimming starts the timer and the
        // request; otherwise the field is cleared and a toast is shown.
        if (PublicUtil.isMobileNO(registerTelInput.getText().toString().trim())) {
            // The countdown runs on the send button with 60000 ms in total and 1000 ms ticks, and
            // it starts before the request, whatever the request's outcome.
            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(registerSendBtn,60000, 1000);
            mCountDownTimerUtils.start();
            // The signature is the MD5 of the phone number, its swapWords form and a fixed suffix,
            // concatenated in that order.
            String sign = PublicUtil.md5(registerTelInput.getText().toString() +
                    swapWords(registerTelInput.getText().toString()) + "CAPTCHA_SIGN_SALT_PLACEHOLDER");
            HttpHelper.Get(HttpHelper.ddbUrl +
                            "user/captcha.php?phone=" + registerTelInput.getText().toString() +
                            "&type=2&sign=" + sign, null,
                    new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode node) {
                            // A success code gives no feedback beyond the running countdown; only
                            // failures show the server message.
                            if (!node.toString("code", "").equals("0")) {
                                Toast.makeText(GetPwdActivity.this, node.toString("message", ""), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            registerTelInput.setText("");
        }

    }

    /**
     * Reverses the whole string, then reverses back each run that ends just before a space, while
     * the run after the last space stays reversed. For "ab cd": the full reverse gives "dc ba",
     * the space at index 2 restores 0..1 to "cd", and the result is "cd ba". A phone number has no
     * spaces, so "13800001234" simply becomes "43210000831", and an empty string stays empty.
     */
    public String swapWords(String str) {
        char[] chs = str.toCharArray();
        swap(chs, 0, chs.length - 1);
        int lastIndex = 0;
        for (int i = 1; i < chs.length; i++) {
            if (chs[i] == ' ') {
                swap(chs, lastIndex, i - 1);
                lastIndex = i + 1;
            }
        }
        return new String(chs);
    }

    /**
     * 将arr中下标i到j（含）的字符倒序
     */
    public void swap(char[] arr, int i, int j) {
        // Two indexes walk toward each other swapping the ends, e.g. 0..3 on "abcd" gives "dcba";
        // when i is not below j nothing changes, which also covers the empty-array call with j =
        // -1.
        for (; i < j; i++, j--) {
            char c;
            c = arr[i];
            arr[i] = arr[j];
            arr[j] = c;
        }
    }

    /**
     * Checks phone format, password, confirmation, equality and code in that order, stopping at
     * the first failure with a toast; mismatched passwords clear both fields and refocus the first
     * one.
     */
    private void prepareRegister() {
        String user;
        if (PublicUtil.isMobileNO(registerTelInput.getText().toString().trim())) {
            user = registerTelInput.getText().toString().trim();
        } else {
            Toast.makeText(this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            registerTelInput.requestFocus();
            return;
        }
        String pwd;
        if (registerPassInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
            registerPassInput.requestFocus();
            return;
        } else {
            if (registerPassInputAgain.getText().toString().trim().equals("")) {
                Toast.makeText(this, "请输入确认密码！", Toast.LENGTH_SHORT).show();
                registerPassInputAgain.requestFocus();
                return;
            } else {
                if (!registerPassInput.getText().toString().trim().equals(registerPassInputAgain.getText().toString().trim())) {
                    Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    registerPassInput.setText("");
                    registerPassInputAgain.setText("");
                    registerPassInput.requestFocus();
                    return;
                } else {
                    // The plain password is not sent; only this salted MD5 of the trimmed text
                    // goes on to the request.
                    pwd = PublicUtil.md5(registerPassInput.getText().toString().trim() + "<PASSWORD_SALT>");
                }
            }
        }
        String code;
        if (registerCodeInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
            return;
        } else {
            code = registerCodeInput.getText().toString().trim();
        }

        // The sign combines the phone, the hashed password and the code; the code is not a
        // separate request parameter and reaches the request only inside this signature.
        String sign = PublicUtil.md5(user + pwd + code);
        doRegester(user, pwd, sign);
    }

    /**
     * On code "0" the phone and the returned result/sid are saved before getState runs, since
     * getState reads sid back from preferences.
     */
    private void doRegester(final String user, String pwd, String sign) {
        HttpHelper.Get(HttpHelper.ddbUrl + "user/forgot.php?uid=" + user + "&pwd=" + pwd + "&sign=" + sign, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                if (node.toString("code", "").equals("0")){
                    SharedPreferenceHelper.saveString(GetPwdActivity.this, "login_phone", user);
                    SharedPreferenceHelper.saveString(GetPwdActivity.this, "sid", node.toString("result/sid", ""));
                    getState();
                    Toast.makeText(GetPwdActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GetPwdActivity.this, node.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Routes by the status of two records: if either is "0" the main screen opens as a fresh task.
     * If both are "1", the preschool and ddbserve limits pick the choose-status screen or one of
     * two explanation pages, and other combinations open nothing. If only motherhealth is "1", the
     * page at result/url opens with the sid; if only birthdcardinfo is "1", a motherhealth of "2"
     * opens the message submit screen.
     */
    private void getState() {
        HttpHelper.Get(HttpHelper.ddbUrl + "birthcardinfo/pagestatus.php?sid="
                + SharedPreferenceHelper.getString(GetPwdActivity.this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                if (node.toString("code", "").equals("0")) {
                    try {
                        // Any exception while reading these paths or starting a screen lands in
                        // the catch, which skips finish() and leaves this screen open.
                        String motherHealth = node.byPath("result/motherhealth", true).toString();
                        String birthCardInfo = node.byPath("result/birthdcardinfo", true).toString();
                        String preschool = node.byPath("result/limit", false).toString("preschool", "");
                        String ddbServe = node.byPath("result/limit", false).toString("ddbserve", "");
                        String url = node.toString("result/url", "");
                        if (motherHealth.equals("0") || birthCardInfo.equals("0")) {
                            Intent intent = new Intent(GetPwdActivity.this,
                                    MainNewActivity.class);
                            // NEW_TASK with CLEAR_TASK removes the existing back stack, so
                            // pressing back does not return to this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            if (motherHealth.equals("1") && birthCardInfo.equals("1")) {
                                // Example: preschool "1" with ddbserve "0" opens the explanation
                                // page captioned on the importance of maternal health records,
                                // while both "0" opens nothing.
                                if(preschool.equals("1") && ddbServe.equals("1")){
                                    Intent intent = new Intent(GetPwdActivity.this,
                                            ActRegisterChooseStatus.class );
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                } else if(preschool.equals("1") && ddbServe.equals("0")){
                                    Intent intent = new Intent(GetPwdActivity.this,
                                            NecessityActivity.class);
                                    intent.putExtra("caption","孕产妇健康档案的重要性");
                                    startActivity(intent);
                                } else if(preschool.equals("0") && ddbServe.equals("1")){
                                    Intent intent = new Intent(GetPwdActivity.this,
                                            NecessityActivity.class);
                                    intent.putExtra("caption","出生医学证明办理的重要性");
                                    startActivity(intent);
                                }
                            } else if (motherHealth.equals("1")) {
                                // The stored sid is appended after a literal ?, so it is added to
                                // url as its query string.
                                startActivity(new Intent(GetPwdActivity.this, RegisterWebActivity.class)
                                        .putExtra("url", url + "?sid=" +
                                                SharedPreferenceHelper.getString(GetPwdActivity.this, "sid", "")));
                            } else if (birthCardInfo.equals("1")) {
                                switch (motherHealth) {
                                    case "2":
                                        Intent intent1 = new Intent(GetPwdActivity.this,
                                                ActMessageSubmit.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent1);
                                        break;
                                }
                            }
                        }
                        // Reached after every branch, including the combinations that start
                        // nothing, so this screen closes whenever the status parses.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(GetPwdActivity.this, node.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
