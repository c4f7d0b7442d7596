/*
 * Lets a logged-in user move the account to a new phone number. The send button validates the
 * number, starts a 60-second countdown on itself and requests an SMS code, signed with the number
 * and its reversal. The confirm button checks the number, both password fields and the code, then
 * sends the salted MD5 password, an MD5 signature and the stored session id. On success the new
 * phone and the returned session id replace the stored ones, login status is cleared, and
 * LoginActivity starts in a fresh task with the new phone and the typed password.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.scy.User;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CountDownTimerUtils;

import okhttp3.Request;

public class EditPhoneActivity extends BaseActivity
{
    private Button registerBtn;
    private EditText registerTelInput;
    private EditText registerPassInput;
    private EditText registerPassInputAgain;
    /**
     * A plain TextView acting as the send-code button; the countdown timer below is attached to
     * it.
     */
    private TextView registerSendBtn;
    private EditText registerCodeInput;

    @Override
    public void setContentLayout()
    {
        setContentView(R.layout.activity_edit_phone);
    }

    @Override
    public void dealLogicBeforeInitView()
    {

    }

    @Override
    public void initView()
    {
        registerPassInputAgain = (EditText) findViewById(R.id.register_pass_input2);
        registerTelInput = (EditText) findViewById(R.id.register_tel_input);
        registerPassInput = (EditText) findViewById(R.id.register_pass_input);
        registerCodeInput = (EditText) findViewById(R.id.register_code_input);
        registerSendBtn = (TextView) findViewById(R.id.register_send_btn);
        registerBtn = (Button) findViewById(R.id.register_btn);
    }

    @Override
    public void dealLogicAfterInitView()
    {
        registerBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                prepareRegister();
            }
        });
        registerSendBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getCode();
            }
        });
    }

    private void getCode()
    {
        if (PublicUtil.isMobileNO(registerTelInput.getText().toString().trim()))
        {//数据请求，网络请求
            // The 60000 ms countdown with 1000 ms ticks starts before the request, so it runs
            // whatever the server answers.
            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(registerSendBtn, 60000, 1000);
            mCountDownTimerUtils.start();
            // The signature is the MD5 of the number, its reversal from swapWords and a fixed
            // salt. A number with no spaces is simply reversed, e.g. 13800001111 becomes
            // 11110000831.
            String md5sign = PublicUtil.md5(registerTelInput.getText().toString() + swapWords(registerTelInput.getText().toString()) + "YOUR_CAPTCHA_SIGN_SALT");//注册验证签名串

            HttpHelper.Get(HttpHelper.ddbUrl + "user/captcha.php?phone=" + registerTelInput.getText().toString()
                    + "&type=3&sign=" + md5sign, null, new HttpHelper.RestResult()
            {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode response)
                {
                    // Any code other than "0" shows the server message, and so does a missing
                    // code, which reads as empty; success shows nothing.
                    if (!response.toString("code", "").equals("0"))
                    {
                        Toast.makeText(EditPhoneActivity.this, response.toString("message", ""), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
        else
        {
            Toast.makeText(this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            // Clearing the field makes the user type the number again.
            registerTelInput.setText("");
        }
    }

    /**
     * Reverses the whole string, then reverses back each word that is followed by a space; the
     * last word has no trailing space and stays reversed. Example: "ab cd" becomes "dc ba", then
     * the space at index 2 restores indices 0-1, giving "cd ba". Empty input gives empty output,
     * since swap(arr, 0, -1) does nothing and the loop never runs.
     */
    public String swapWords(String content)
    {
        //先整体反转，再反转以空格结尾的各个单词
        char[] arr = content.toCharArray();
        swap(arr, 0, arr.length - 1);
        int start = 0;
        for (int i = 1; i < arr.length; i++)
        {
            if (arr[i] == ' ')
            {
                swap(arr, start, i - 1);
                start = i + 1; //更新start下一个单词的起始位置
            }
        }
        return new String(arr);
    }

    /**
     * Reverses arr in place between the inclusive indices start and end; nothing happens when
     * start >= end.
     */
    public void swap(char[] arr, int start, int end)
    {
        while (start < end)
        {
            char tmp = arr[start];
            arr[start] = arr[end];
            arr[end] = tmp;
            start++;
            end--;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone format, password present,
     * confirmation present, both equal, then code present. Only when all pass is doRegester
     * called.
     */
    private void prepareRegister()
    {
        String phone;
        String password;
        String md5sign;
        if (PublicUtil.isMobileNO(registerTelInput.getText().toString().trim()))
        {
            phone = registerTelInput.getText().toString().trim();
            if (registerPassInput.getText().toString().trim().equals(""))
            {
                Toast.makeText(EditPhoneActivity.this, "请输入密码！", Toast.LENGTH_SHORT).show();
                registerPassInput.requestFocus();
                return;
            }
            else if (registerPassInputAgain.getText().toString().trim().equals(""))
            {
                Toast.makeText(EditPhoneActivity.this, "请输入确认密码！", Toast.LENGTH_SHORT).show();
                registerPassInputAgain.requestFocus();
                return;
            }
            else if (!registerPassInput.getText().toString().trim().equals(registerPassInputAgain.getText().toString().trim()))
            {
                Toast.makeText(EditPhoneActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                registerPassInput.setText("");
                registerPassInputAgain.setText("");
                registerPassInput.requestFocus();
                return;
            }
            // The request carries this salted MD5 of the trimmed password, not the password
            // itself, and the same hash feeds the signature below.
            password = PublicUtil.md5(registerPassInput.getText().toString().trim() + "<PASSWORD_SALT>");

            if (registerCodeInput.getText().toString().trim().equals(""))
            {
                Toast.makeText(EditPhoneActivity.this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                return;
            }
            // MD5 of phone, hashed password and trimmed code concatenated with no separator.
            md5sign = PublicUtil.md5(phone + password + registerCodeInput.getText().toString().trim());

            doRegester(phone, password, md5sign);
        }
        else
        {
            Toast.makeText(EditPhoneActivity.this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            registerTelInput.requestFocus();
        }
    }

    /**
     * user is the new phone number, pwd the salted hash and sign the MD5 signature; sid comes from
     * preferences, or is empty if none is stored.
     */
    private void doRegester(final String user, String pwd, String sign)
    {
        HttpHelper.Get(HttpHelper.ddbUrl + "user/changephone.php?phone=" + user + "&pwd=" + pwd + "&sign=" + sign + "&sid="
                + SharedPreferenceHelper.getString(EditPhoneActivity.this, "sid", ""), null, new HttpHelper.RestResult()
        {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response)
            {
                if (response.toString("code", "").equals("0"))
                {
                    SharedPreferenceHelper.saveString(EditPhoneActivity.this, "login_phone", user);
                    // The new session id under result/sid replaces the stored one; if that field
                    // is absent an empty string is stored.
                    SharedPreferenceHelper.saveString(EditPhoneActivity.this, "sid", response.toString("result/sid", ""));
                    User.saveLoginStatus(EditPhoneActivity.this, false);
                    Intent intent = new Intent(EditPhoneActivity.this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back cannot
                    // return to the screens that were open.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("phone", user);
                    // Reads the password field as typed, without trimming.
                    intent.putExtra("pwd", registerPassInput.getText().toString());
                    startActivity(intent);
                    Toast.makeText(EditPhoneActivity.this, "更换成功", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(EditPhoneActivity.this, response.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view)
    {

    }

}
