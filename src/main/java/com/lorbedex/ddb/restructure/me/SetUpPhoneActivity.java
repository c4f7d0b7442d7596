/*
 * Lets a signed-in user switch the account to a new phone number, then logs them out and returns
 * them to the login screen. The user enters a phone number and taps the get-code view, which calls
 * getCodeInfo: it checks the number, signs it with swapWords and MD5, and asks the server to send
 * an SMS code. Submitting sends the number and code to SetUpPhonePresenterImp, which answers
 * through the SetUpPhoneSync callbacks onSuccess or onFail. On success, local account and cache
 * data are wiped before LoginActivity opens in a fresh task.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.presenter.SetUpPhonePresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.SetUpPhonePresenterImp;
import com.lorbedex.ddb.restructure.me.sync.SetUpPhoneSync;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.scy.User;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.NewLoginUtilsSet;

import okhttp3.Request;

public class SetUpPhoneActivity extends BaseActivity implements SetUpPhoneSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv, getCode;
    private EditText loginUser, loginCode;
    /**
     * Created at the end of dealLogicAfterInitView, after the click listeners that use it; they
     * only read it when tapped, so the later assignment is enough.
     */
    private SetUpPhonePresenter presenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_set_up_phone);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);

        ScyUtil.transportStatusAn(this,titleBar);

        loginUser = (EditText) findViewById(R.id.phone);
        loginCode = (EditText) findViewById(R.id.code);
        getCode = (TextView) findViewById(R.id.get_code);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("更换手机号");
        titleRightTv.setText("提交");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is checked here without trimming, while getCodeInfo trims before its
                // own check, so a number with stray spaces can pass one check and fail the other.
                if (!ScyUtil.isMobileNO(loginUser.getText().toString())) {
                    Toast.makeText(SetUpPhoneActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (loginCode.getText().toString().equals("")) {
                        Toast.makeText(SetUpPhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        // The result does not come back here; the presenter reports through
                        // onSuccess or onFail below.
                        presenter.setCode(loginUser.getText().toString(), loginCode.getText().toString());
                    }
                }
            }
        });

        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeInfo();
            }
        });

        // Passing this twice gives the presenter both the context and the SetUpPhoneSync callback
        // target.
        presenter = new SetUpPhonePresenterImp(this, this);
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Sends the SMS code request only for a number that passes PublicUtil.isMobileNO; an invalid
     * number shows a toast and clears the field instead.
     */
    private void getCodeInfo() {
        if (PublicUtil.isMobileNO(loginUser.getText().toString().trim())) {
            // Started on the get-code view before the request goes out, so it runs whether or not
            // the server accepts the request.
            NewLoginUtilsSet setRotation = new NewLoginUtilsSet(getCode, 60000, 1000);
            setRotation.start();
            // The sign is the MD5 of the phone number, followed by swapWords of that number,
            // followed by a fixed suffix; for "123" the hashed text is "123" + "321" + the suffix.
            String sign = PublicUtil.md5(loginUser.getText().toString() + swapWords(loginUser.getText().toString()) + "SIGN_SALT");
            // The untrimmed number goes into the query string with type=1 and the sign; the null
            // argument is passed straight to HttpHelper.Get.
            HttpHelper.Get(HttpHelper.ddbUrl + "user/captcha_new.php?phone=" + loginUser.getText().toString() + "&type=1&sign=" + sign, null, new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request req, JsonHelper.JsonNode rtn) {
                            // A code of "0" counts as success; anything else, including a missing
                            // code read as "", shows the server's message field, or an empty toast
                            // if that field is missing too.
                            if (rtn.toString("code", "").equals("0")) { //成功
                                Toast.makeText(SetUpPhoneActivity.this, "短信已发送，请注意查收", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SetUpPhoneActivity.this, rtn.toString("message", ""), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            loginUser.setText("");
        }
    }

    /**
     * Reverses the whole array, then re-reverses each run that ends at a space. For a number with
     * no spaces, it returns the plain reversal, e.g. "13800" becomes "00831". For "ab cd", the
     * whole reversal is "dc ba"; the space at index 2 re-reverses "dc", giving "cd ba". An empty
     * string gives swap(ch, 0, -1), which does nothing, so "" is returned.
     */
    public String swapWords(String str) {
        char[] ch = str.toCharArray();
        //reverse whole array
        swap(ch, 0, ch.length - 1);
        int l = 0;
        // The scan starts at index 1 because a space at index 0 would end an empty word, and
        // swap(ch, 0, -1) would do nothing anyway.
        for (int r = 1; r < ch.length; r++) {
            if (ch[r] == ' ') {
                //reverse each word
                swap(ch, l, r - 1);
                //move the left point to next word
                l = r + 1;
            }
        }
        return new String(ch);
    }

    /**
     * Reverses ch from begin to end, both inclusive, in place; when begin is not below end, it
     * leaves the array unchanged.
     */
    public void swap(char[] ch, int begin, int end) {
        while (begin < end) {
            char temp = ch[begin];
            ch[begin] = ch[end];
            ch[end] = temp;
            begin++;
            end--;
        }
    }

    /**
     * Runs after the presenter accepts the new number. It wipes baby, profile and cached-response
     * data, marks the user logged out, opens LoginActivity in a new task, deletes the saved UI
     * state file and closes this screen.
     */
    @Override
    public void onSuccess(String result) {
        try {
            Toast.makeText(SetUpPhoneActivity.this, "修改成功，请重新登陆", Toast.LENGTH_SHORT).show();
            // Uses the same "config" file and private mode as any other code reading these keys; a
            // different name would leave the old values in place.
            SharedPreferences pref = getSharedPreferences("config", MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.remove("babyid");
            edit.remove("babynamenum");
            edit.remove("positionRecord");
            edit.remove("babymonthsofage");
            edit.remove("babyheightrange");
            edit.remove("babysex");
            edit.remove("babyweightrange");
            edit.remove("check_name");
            edit.remove("first_query");
            edit.remove("babyyearsofage");
            edit.remove("babymonthsfage");
            edit.remove("zuipang");
            edit.remove("zuida");
            edit.remove("zuigao");
            edit.remove("isfirst");
            // commit writes the removals synchronously before the login screen starts, so the next
            // screen cannot read stale baby data.
            edit.commit();

            User.saveLoginStatus(this, false);
            SharedPreferenceHelper.getString(this, "login_phone", "");
            Globals.settings.saveSetings();
            // Cached data is blanked by saving empty strings under endpoint-path keys rather than
            // by removing the keys.
            SharedPreferenceHelper.saveString(this, "sid", "");
            SharedPreferenceHelper.saveString(this, "token_rong_yun", "");
            SharedPreferenceHelper.saveString(this, "mywallet/couponList.php1", "");
            SharedPreferenceHelper.saveString(this, "mywallet/couponList.php2", "");
            SharedPreferenceHelper.saveString(this, "mywallet/couponList.php3", "");
            SharedPreferenceHelper.saveString(this, "mywallet/bank/myBankList.php", "");
            SharedPreferenceHelper.saveString(this, "mywallet/pay/billList.php", "");
            SharedPreferenceHelper.saveString(this, "mywallet/bank/cashCalendar.php", "");
            SharedPreferenceHelper.saveString(this, "mywallet/walletIndex.php", "");
            SharedPreferenceHelper.saveString(this, "mywallet/mybill.php", "");
            SharedPreferenceHelper.saveString(this, "distribution/getDealList.php", "");
            SharedPreferenceHelper.saveString(this, "http://nbd.ddb.pub/babyIndex", "");
            //清空起名页面的宝宝信息
            SharedPreferenceHelper.saveInt(this, "naming_homepage_new_sex", -1);
            SharedPreferenceHelper.saveString(this, "naming_homepage_new_name", "");
            SharedPreferenceHelper.saveString(this, "naming_homepage_new_date", "");
            SharedPreferenceHelper.saveString(this, "naming_homepage_new_time", "");
            SharedPreferenceHelper.saveInt(this, "naming_homepage_new_name_gjNum", 0);
            SharedPreferenceHelper.saveString(this, "naming_homepage_new_name_type_text", "");
            SharedPreferenceHelper.saveInt(this, "naming_homepage_new_name_type_pos", 1);
            SharedPreferenceHelper.saveInt(this, "naming_homepage_new_name_type_typeNum", -1);
            SharedPreferenceHelper.saveString(this, "naming_homepage_new_wei_zhi_text", "");
            SharedPreferenceHelper.saveInt(this, "naming_homepage_new_name_wei_zhi_name", -1);
            SharedPreferenceHelper.saveString(this, "naming_homepage_new_type_name_text", "");
            SharedPreferenceHelper.saveInt(this, "naming_homepage_new_type_tys_num", 1);
            SharedPreferenceHelper.saveString(this, "naming_homepage_new_type_area_text", "");
            SharedPreferenceHelper.saveInt(this, "naming_homepage_new_type_area_id", -1);
            //是否勾选了同意线上诊断信息
            SharedPreferenceHelper.saveBoolean(this, "is_agree_agreement_online_diagnosis", false);
            //接种记录蒙版状态
            SharedPreferenceHelper.saveBoolean(this, "VaccinationsRevisionNewMengBanOy", false);
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task, so Back from the login
            // screen cannot return to screens of the old session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            // The file is deleted only after fileList confirms it exists.
            if (fileExists()) {
                deleteFile("UIStateJsonFile.txt");
            }

            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the app's private file names for "UIStateJsonFile.txt"; it returns false when there
     * are no files and keeps scanning after a match.
     */
    private boolean fileExists() {
        boolean ok = false;
        String[] items = fileList();
        for (String s : items) { //foreach写法
            if (s.equals("UIStateJsonFile.txt")) {
                ok = true;
            }
        }
        return ok;
    }

    @Override
    public void onFail(String result) {
        // The presenter's failure text is shown as is, and the entered number and code stay on
        // screen for another try.
        ScyToast.showTextToas(this, result);
    }
}
