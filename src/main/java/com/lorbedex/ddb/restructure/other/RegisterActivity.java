/*
 * Registers a new account by phone number. The ok handler checks the form field by field and
 * hashes the password with a fixed salt. It then builds a token from the phone, that hash and the
 * SMS code, and hands all three to the RegisterPresenter, which reports back through onSuccess or
 * onFail because this activity is its RegisterSync callback. getCodeInfo requests the SMS code
 * separately, signing the phone number with a hash of the number, its swapWords form and a second
 * salt. Registration is refused while selectionNum, the agreement checkbox state, is 0.
 */
package com.lorbedex.ddb.restructure.other;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.other.presenter.RegisterPresenter;
import com.lorbedex.ddb.restructure.other.presenter.imp.RegisterPresenterImp;
import com.lorbedex.ddb.restructure.other.sync.RegisterSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.NewLoginUtils;

import okhttp3.Request;

public class RegisterActivity extends BaseActivity implements RegisterSync {

    private RelativeLayout relativeLayout;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private EditText phone;
    private EditText passWord;
    private EditText passWordAgain;
    private EditText loginCode;
    private TextView getCode;
    private TextView ok;
    private LinearLayout xyLl;
    private ImageView xyImg;
    private TextView xyTv;

    //按键次数,默认0,按偶数次不选中,按奇数次选中
    private int selectionNum = 0;

    private RegisterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The presenter must exist before ok can be tapped; this activity is passed in twice, once
        // as the context and once as the RegisterSync that receives onSuccess and onFail.
        presenter = new RegisterPresenterImp(this, this);
    }

    @Override
    public void initView() {
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout);

        phone = (EditText) findViewById(R.id.phone);
        passWord = (EditText) findViewById(R.id.pass_word);
        // Masks both password fields, and disabling long-click suppresses the copy/paste menu on
        // them.
        passWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passWord.setLongClickable(false);
        passWordAgain = (EditText) findViewById(R.id.pass_word_again);
        passWordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passWordAgain.setLongClickable(false);
        loginCode = (EditText) findViewById(R.id.login_code);
        getCode = (TextView) findViewById(R.id.get_code);
        ok = (TextView) findViewById(R.id.ok);
        xyLl = (LinearLayout) findViewById(R.id.xy_ll);
        xyImg = (ImageView) findViewById(R.id.xy_img);
        xyTv = (TextView) findViewById(R.id.xy_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("注册账号");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Checks run in a fixed order: phone format, password, confirmation, match, SMS
                // code, agreement. Only the first failing check shows its toast, so at most one
                // message appears per tap.
                if(PublicUtil.isMobileNO(phone.getText().toString().trim())){
                    String ph = phone.getText().toString().trim();
                    if (passWord.getText().toString().trim().equals("")) {
                        ScyToast.showTextToas(RegisterActivity.this, "请输入密码！");
                        passWord.requestFocus();
                    } else if (passWordAgain.getText().toString().trim().equals("")) {
                        ScyToast.showTextToas(RegisterActivity.this, "请输入确认密码！");
                        passWordAgain.requestFocus();
                    } else if(!passWord.getText().toString().trim().equals(passWordAgain.getText().toString().trim())){
                        ScyToast.showTextToas(RegisterActivity.this, "两次输入密码不一致！");
                        passWord.setText("");
                        passWordAgain.setText("");
                        passWord.requestFocus();
                    } else {
                        // Only this salted hash, never the raw password, is passed on to the
                        // presenter.
                        String ps = PublicUtil.md5(passWord.getText().toString().trim() + "<PASSWORD_SALT>");
                        if (loginCode.getText().toString().trim().equals("")) {
                            ScyToast.showTextToas(RegisterActivity.this, "请输入验证码！");
                        } else {
                            // The token binds phone, password hash and SMS code together, so a
                            // change to any of them changes the token.
                            String token = PublicUtil.md5(ph + ps + loginCode.getText().toString().trim());
                            // selectionNum is 0 until the agreement row has been tapped an odd
                            // number of times.
                            if (selectionNum == 0) {
                                ScyToast.showTextToas(RegisterActivity.this, "请详细阅读用户协议与隐私政策后注册！");
                            } else {
                                presenter.login(ph, ps, token);
                            }
                        }
                    }
                }else{
                    ScyToast.showTextToas(RegisterActivity.this, "手机号格式不正确！");
                    phone.requestFocus();
                }
            }
        });
        xyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code only ever stores 0 or 1 here, so each tap flips the checkbox image and
                // the agreement state together.
                if (selectionNum == 0) {
                    selectionNum = 1;
                    xyImg.setImageResource(R.mipmap.bg_s_title);
                } else {
                    selectionNum = 0;
                    xyImg.setImageResource(R.mipmap.wx_zfb_n);
                }
            }
        });

        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(xyTv.getText().toString());
        // Builds spans over the text already in xyTv. Each ClickableSpan covers 6 characters,
        // which is the length of "《用户协议》" and of "《隐私政策》" including the brackets. A title that is
        // not found (indexOf returns -1) gets no click span.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置下划线
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, ActWebView.class);
                intent.putExtra("url", "https://www.portal.example/app_main/v5/user/privacy.php");
                intent.putExtra("caption", "用户服务协议");
                RegisterActivity.this.startActivity(intent);
            }
        };
        int i = xyTv.getText().toString().indexOf("《用户协议》");
        if (i != -1) {
            // 设置SpannableString
            sp.setSpan(clickSpan, i, i + 6, Spannable.SPAN_MARK_MARK);
        }

        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置下划线
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, ActWebView.class);
                intent.putExtra("url", "https://www.portal.example/app_main/v5/yinsi/");
                intent.putExtra("caption", "隐私政策");
                RegisterActivity.this.startActivity(intent);
            }
        };
        int j = xyTv.getText().toString().indexOf("《隐私政策》");
        if (j != -1) {
            // 设置SpannableString
            sp.setSpan(clickSpan1, j, j + 6, Spannable.SPAN_MARK_MARK);
        }
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#02a7f0")), i, i + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#02a7f0")), j, j + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        //设置响应点击事件,如果不设置点击显示为蓝色背景.
        xyTv.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod is needed for taps to reach the ClickableSpans; the highlight colour
        // replaces the default pressed background.
        xyTv.setHighlightColor(Color.parseColor("#36969696"));
        // The spanned text must be set last; spans added to sp after this call would not reach the
        // view.
        xyTv.setText(sp);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(String message) {
        // The dialog is not cancelable, so the only way out is its ok button. That button
        // dismisses the dialog and finishes this screen, returning to whatever started
        // registration.
        View layout = View.inflate(RegisterActivity.this, R.layout.fx_layout_xgmddm, null);
        final Dialog dialog = new Dialog(RegisterActivity.this, R.style.MeDialog);
        TextView okTv = (TextView) layout.findViewById(R.id.ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    @Override
    public void onFail(String message) {
        // "again" only dismisses the dialog, leaving the form filled so the user can retry. ok
        // opens MyLxkfActivity with type "3" and leaves this screen on the back stack.
        View layout = View.inflate(RegisterActivity.this, R.layout.fx_layout_xgmddm_fail, null);
        final Dialog dialog = new Dialog(RegisterActivity.this, R.style.MeDialog);
        TextView againTv = (TextView) layout.findViewById(R.id.again);
        TextView okTv = (TextView) layout.findViewById(R.id.ok);
        againTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, MyLxkfActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }
    /**
     * Sends nothing for an invalid number; instead it clears the field.
     */
    private void getCodeInfo() {
        if (PublicUtil.isMobileNO(phone.getText().toString().trim())) {
            // The countdown on getCode is started before the request goes out, so it runs whether
            // or not the server accepts the request.
            NewLoginUtils utils = new NewLoginUtils(getCode, 60000, 1000);
            utils.start();
            // The sign is md5(phone + swapWords(phone) + salt), and the server is expected to
            // recompute it from the phone parameter.
            String token = PublicUtil.md5(phone.getText().toString() + swapWords(phone.getText().toString()) + "<SIGN_SALT>");
            String url = HttpHelper.ddbUrl + "user/captcha.php?phone=" +
                    phone.getText().toString() + "&type=1&sign=" + token;
            HttpHelper.Get(url, null, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request r, JsonHelper.JsonNode jsonNode) {
                    // A "code" of "0" means the SMS was sent; any other value shows the server's
                    // "message", or an empty toast if it has none.
                    if (jsonNode.toString("code", "").equals("0")) {
                        Toast.makeText(RegisterActivity.this, "短信已发送，请注意查收", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegisterActivity.this, jsonNode.toString("message", ""), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            phone.setText("");
        }
    }

    /**
     * Reverses the whole array, then reverses back each space-terminated word. A phone number has
     * no spaces, so the loop changes nothing and the result is the plain reversal: "13800001111"
     * becomes "11110000831".
     */
    public String swapWords(String str) {
        char[] arr = str.toCharArray();
        // For an empty string this is swap(arr, 0, -1), which does nothing.
        swap(arr, 0, arr.length - 1);
        int start = 0;
        int end = 0;
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] == ' ') {
                end = i - 1;
                swap(arr, start, end);
                start = i + 1;
            }
        }
        return new String(arr);
    }

    /**
     * Reverses arr[start..end] inclusive, in place, by swapping the ends inward. When start >= end
     * nothing happens, so a one-character or empty range is left as is.
     */
    public void swap(char[] arr, int start, int end) {
        char tmp;
        while (start < end) {
            tmp = arr[start];
            arr[start] = arr[end];
            arr[end] = tmp;
            start++;
            end--;
        }
    }
}
