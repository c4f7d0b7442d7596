/*
 * Resets an account password with an SMS code. getCodeInfo checks the phone number, starts a
 * 60-second countdown on the code button and requests a code with a signed GET. The ok button
 * checks the phone, both password fields, that they match, and the code, then sends an MD5 hash of
 * the password plus a fixed suffix, and a signature over phone, hash and code, through the
 * presenter. The presenter reports through onSuccess or onFail, and each shows a non-cancellable
 * dialog.
 */
package com.lorbedex.ddb.restructure.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.other.presenter.ForgetPresenter;
import com.lorbedex.ddb.restructure.other.presenter.imp.ForgetPresenterImp;
import com.lorbedex.ddb.restructure.other.sync.ForgetSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.NewLoginUtils;

import okhttp3.Request;

public class ForgetActivity extends BaseActivity implements ForgetSync {

    private TextView ok;
    private EditText phone;
    private EditText passWord;
    private EditText passWordAgain,loginCode;
    private TextView getCode;
    private ForgetPresenter presenter;
    private RelativeLayout relativeLayout;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_forget);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The presenter is created before the views exist, so it is ready before any click handler
        // can call it.
        presenter=new ForgetPresenterImp(this,this);
    }

    @Override
    public void initView() {
        relativeLayout=findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout);
        phone=findViewById(R.id.phone);
        passWord=findViewById(R.id.pass_word);
        // Masks the input. Turning off long-click blocks the long-press copy and paste menu on
        // both password fields.
        passWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //设置为密码
        passWord.setLongClickable(false);
        passWordAgain=findViewById(R.id.pass_word_again);
        passWordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //设置为密码
        passWordAgain.setLongClickable(false);
        loginCode=findViewById(R.id.login_code);
        getCode=findViewById(R.id.get_code);
        ok=findViewById(R.id.ok);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("修改密码");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeInfo();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: phone format, password, confirmation, match, code. The
                // first failure shows a toast and stops.
                if(PublicUtil.isMobileNO(phone.getText().toString().trim())){
                    String phoneNew = phone.getText().toString().trim();
                    if(passWord.getText().toString().trim().equals("")){
                        Toast.makeText(ForgetActivity.this,"请输入密码！",Toast.LENGTH_SHORT).show();
                        passWord.requestFocus();
                        return;
                    }
                    if(passWordAgain.getText().toString().trim().equals("")){
                        Toast.makeText(ForgetActivity.this,"请输入确认密码！",Toast.LENGTH_SHORT).show();
                        passWordAgain.requestFocus();
                        return;
                    }
                    if(!passWord.getText().toString().trim().equals(passWordAgain.getText().toString().trim())){
                        Toast.makeText(ForgetActivity.this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
                        // A mismatch clears both fields so the user types the password twice
                        // again.
                        passWord.setText("");
                        passWordAgain.setText("");
                        passWord.requestFocus();
                        return;
                    }
                    // Only the salted MD5 hash is sent, never the plain password.
                    String md5 = PublicUtil.md5(passWord.getText().toString().trim()+"<PASSWORD_SALT>");
                    if(loginCode.getText().toString().trim().equals("")){
                        Toast.makeText(ForgetActivity.this,"请输入验证码！",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The signature covers phone, password hash and code in that exact order, so
                    // changing the order changes the hash.
                    String signStr = PublicUtil.md5(phoneNew + md5 + loginCode.getText().toString().trim());
                    // Despite the method name, this sends the reset request. The result comes back
                    // in onSuccess or onFail.
                    presenter.login(phoneNew, md5, signStr);
                }else{
                    Toast.makeText(ForgetActivity.this,"手机号格式不正确！",Toast.LENGTH_SHORT).show();
                    phone.requestFocus();
                }
            }
        });
    }

    @Override
    public void onSuccess(String result) {
        // On success, the dialog's only button closes both the dialog and this screen.
        View inflate = View.inflate(ForgetActivity.this, R.layout.fx_layout_xgmm, null);

        final Dialog dialog = new Dialog(ForgetActivity.this, R.style.MeDialog);
        final TextView ok = inflate.findViewById(R.id.ok);


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(inflate);

        dialog.show();
    }

    @Override
    public void onFail(String failInfo) {
        View inflate = View.inflate(ForgetActivity.this, R.layout.fx_layout_xgmm_fail, null);

        final Dialog dialog = new Dialog(ForgetActivity.this, R.style.MeDialog);
        final TextView again = inflate.findViewById(R.id.again);
        TextView ok = inflate.findViewById(R.id.ok);

        // The retry button only closes the dialog, leaving the form filled in for another attempt.
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The other button opens MyLxkfActivity with type "3" and keeps this screen on the
                // back stack.
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(ForgetActivity.this, MyLxkfActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(inflate);

        dialog.show();
    }

    private void getCodeInfo() {
        if (PublicUtil.isMobileNO(phone.getText().toString().trim())) {

            // Starts a countdown of 60000 ms in 1000 ms steps on the code button. It starts before
            // the request, whatever the server answers.
            NewLoginUtils countDownTimer = new NewLoginUtils(getCode, 60000, 1000);
            countDownTimer.start();

            // The sign is MD5 of phone + swapWords(phone) + a fixed suffix. A phone number has no
            // spaces, so swapWords just reverses it, for example "123" becomes "321".
            String signStr = PublicUtil.md5(phone.getText().toString() + swapWords(phone.getText().toString()) + "<SIGN_SALT>");


            HttpHelper.Get(HttpHelper.ddbUrl + "user/captcha.php?phone=" + phone.getText().toString()+"&type=2&sign="+signStr, null, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode result) {
                    String conde = result.toString("code", "");
                    // A code of "0" means the SMS was sent. Any other code shows the server's own
                    // message.
                    if (conde.equals("0")) {/**如果请求成功*/
                        Toast.makeText(ForgetActivity.this, "短信已发送，请注意查收", Toast.LENGTH_SHORT).show();
                    } else {
                        String message = result.toString("message", "");
                        Toast.makeText(ForgetActivity.this, message,Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(ForgetActivity.this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            // An invalid number is cleared so the user re-enters it.
            phone.setText("");
        }
    }

    /**
     * Reverses the whole array, then reverses back each segment that ends at a space, restoring
     * those words' letters. Text after the last space keeps its reversed order, and with no space
     * the result is just the full reversal.
     */
    public String swapWords(String str){
        //将 String to char[]
        char[] chars = str.toCharArray();
        int wordStartIndex = 0;
        int wordEndIndex = chars.length - 1;
        //整体反转数组
        swap(chars,wordStartIndex,wordEndIndex);
        //逐单词反转
        for (int i = 1; i < chars.length; i++) {
            if (chars[i] == ' ') {
                //定位单词的结束位置
                wordEndIndex = i - 1;
                swap(chars, wordStartIndex, wordEndIndex);
                wordStartIndex = i + 1;
            }
        }
        //char[] to String
        return new String(chars);
    }

    /**
     * 数组反转，从指定start到指定end
     */
    public void swap(char[] chars, int start, int end){
        // Reverses chars in place between the two inclusive indices. When start is not below end,
        // nothing moves, so an empty array (end -1) is left as is.
        while (start < end){
            char temp = chars[start];
            chars[start] = chars[end];
            chars[end] = temp;
            start++;
            end--;
        }
    }
}
