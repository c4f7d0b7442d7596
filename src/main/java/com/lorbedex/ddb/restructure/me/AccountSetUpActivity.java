/*
 * Implements the account settings screen. It wires the title bar and each settings row to its own
 * screen, shows the installed version name, and offers a logout confirmation dialog.
 * dealLogicAfterInitView reads the view fields that initView fills in, so it must run after
 * initView. When logout is confirmed, the activity sends an asynchronous request that unregisters
 * the device. It then wipes the login and cached user data from shared preferences and a private
 * file. Finally it starts LoginActivity as a fresh task, replacing every screen of the current
 * task.
 */
package com.lorbedex.ddb.restructure.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.scy.User;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AccountSetUpActivity extends BaseActivity {
    /**
     * View references filled in by initView; each is null until initView has run.
     */
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout xxxLl;
    private LinearLayout aqLl;
    private LinearLayout aboutDdb;
    private LinearLayout tcLl;
    private LinearLayout ysLl;
    private TextView bbhTv;
    private LinearLayout bbhLl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_account_set_up);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        // Receives the title bar container that was looked up just above, so that lookup has to
        // happen before this call.
        ScyUtil.transportStatusAn(this,relativeLayout);
        xxxLl = findViewById(R.id.xxx_ll);
        aqLl = findViewById(R.id.aq_ll);
        aboutDdb = findViewById(R.id.about_ddb);
        tcLl = findViewById(R.id.tc_ll);
        ysLl = findViewById(R.id.ys_ll);
        bbhTv = findViewById(R.id.bbh_tv);
        bbhLl = findViewById(R.id.bbh_ll);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("设置");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xxxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AccountSetUpActivity.this,SetUpXxxActivity.class);
                startActivity(intent);
            }
        });
        aqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AccountSetUpActivity.this,SetUpAqActivity.class);
                startActivity(intent);
            }
        });
        aboutDdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AccountSetUpActivity.this,AboutDdbActivity.class);
                startActivity(intent);
            }
        });
        ysLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AccountSetUpActivity.this,SetUpYsActivity.class);
                startActivity(intent);
            }
        });
        // This row only opens the confirmation dialog; no logout work happens until the dialog's
        // ok button is pressed.
        tcLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQueewn();
            }
        });
        bbhLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUpdate(AccountSetUpActivity.this,true);
            }
        });
        // If getLocalVersion fails it returns "", so the label shows only the prefix; for a
        // versionName of "2.3.1" the text becomes "版本号V2.3.1".
        bbhTv.setText("版本号V"+getLocalVersion(this));
    }


    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Builds the logout dialog from a layout holding a close button and an ok button; close only
     * dismisses it, and ok performs the whole logout before navigating away.
     */
    private void showQueewn() {
        View view = View
                .inflate(AccountSetUpActivity.this, R.layout.dfdfasdfasdf, null);
        final Dialog queewn = new Dialog(AccountSetUpActivity.this,R.style.MeDialog);
        TextView  ce = view
                .findViewById(R.id.close);
        TextView  ok = view
                .findViewById(R.id.ok);
        ce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queewn.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built before the stored "sid" is overwritten with "" further
                // down, so it still carries the current session id; a missing key is sent as "".
                RequestParams params = new RequestParams(HttpHelper.ddbUrlCB+"doctorURegistrationId");
                params.addBodyParameter("sid",SharedPreferenceHelper.getString(AccountSetUpActivity.this,"sid",""));
                params.addBodyParameter("registration_id",SharedPreferenceHelper.getString(AccountSetUpActivity.this,"completeRegistrationID",""));
                params.addBodyParameter("type","2");
                Miscs.log("Http Get completeUrl:",params.toString(),Log.INFO);
                // The post is asynchronous and its callbacks only log, so logout continues at once
                // whether the request later succeeds, fails or is cancelled.
                x.http().post(params, new Callback.CommonCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        Miscs.log("Http Get completeUrl:","成功",Log.INFO);

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Miscs.log("Http Get completeUrl:","报错",Log.INFO);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        Miscs.log("Http Get completeUrl:","报错",Log.INFO);
                    }

                    @Override
                    public void onFinished() {

                    }
                });

                // Mode 0 is Context.MODE_PRIVATE; these keys are deleted outright from the
                // "config" preferences file.
                final SharedPreferences sp = getSharedPreferences(
                        "config", 0);
                SharedPreferences.Editor ed = sp.edit();
                ed.remove("babyid");
                ed.remove("babynamenum");
                ed.remove("positionRecord");
                ed.remove("babymonthsofage");
                ed.remove("babyheightrange");
                ed.remove("babysex");
                ed.remove("babyweightrange");
                ed.remove("check_name");
                ed.remove("first_query");
                ed.remove("babyyearsofage");
                ed.remove("babymonthsfage");
                ed.remove("zuipang");
                ed.remove("zuida");
                ed.remove("zuigao");
                ed.remove("isfirst");
                // commit writes synchronously, so the removals are on disk before the login screen
                // starts below.
                ed.commit();
                // Marks the user as logged out before the session values are cleared.
                User.saveLoginStatus(AccountSetUpActivity.this, false);
                SharedPreferenceHelper.getString(AccountSetUpActivity.this, "login_phone", "");
                Globals.settings.saveSetings();
                // These keys are reset by writing defaults rather than removed: strings become "",
                // and ints go back to -1, 0 or 1 depending on the key.
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"sid","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"token_rong_yun","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"mywallet/couponList.php1","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"mywallet/couponList.php2","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"mywallet/couponList.php3","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"mywallet/bank/myBankList.php","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"mywallet/pay/billList.php","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"mywallet/bank/cashCalendar.php","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"mywallet/walletIndex.php","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"mywallet/mybill.php","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"distribution/getDealList.php","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"http://nbd.ddb.pub/babyIndex","");
                SharedPreferenceHelper.saveInt(AccountSetUpActivity.this,"naming_homepage_new_sex", -1);
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"naming_homepage_new_name","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"naming_homepage_new_date","");
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"naming_homepage_new_time","");
                SharedPreferenceHelper.saveInt(AccountSetUpActivity.this,"naming_homepage_new_name_gjNum",0);
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"naming_homepage_new_name_type_text","");
                SharedPreferenceHelper.saveInt(AccountSetUpActivity.this,"naming_homepage_new_name_type_pos",1);
                SharedPreferenceHelper.saveInt(AccountSetUpActivity.this,"naming_homepage_new_name_type_typeNum",-1);
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"naming_homepage_new_wei_zhi_text","");
                SharedPreferenceHelper.saveInt(AccountSetUpActivity.this,"naming_homepage_new_name_wei_zhi_name",-1);
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"naming_homepage_new_type_name_text","");
                SharedPreferenceHelper.saveInt(AccountSetUpActivity.this,"naming_homepage_new_type_tys_num",1);
                SharedPreferenceHelper.saveString(AccountSetUpActivity.this,"naming_homepage_new_type_area_text","");
                SharedPreferenceHelper.saveInt(AccountSetUpActivity.this,"naming_homepage_new_type_area_id",-1);
                SharedPreferenceHelper.saveBoolean(AccountSetUpActivity.this,"is_agree_agreement_online_diagnosis",false);
                SharedPreferenceHelper.saveBoolean(AccountSetUpActivity.this,"VaccinationsRevisionNewMengBanOy",false);
                Intent intent = new Intent();
                intent.setClass(AccountSetUpActivity.this,LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the current task,
                // so pressing back on the login screen cannot return to logged-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                // deleteFile is called only when the name appears in the app's private file list.
                if (fileExists()){
                    deleteFile("UIStateJsonFile.txt");
                }

                finish();
                queewn.dismiss();
                finish();

            }
        });
        // Not cancelable, so back presses and outside touches do nothing; only the two buttons can
        // close the dialog.
        queewn.setCancelable(false);
        queewn.setContentView(view);
        queewn.show();
    }

    /**
     * Scans the names of the app's private files for an exact match and does not stop at the first
     * hit; an empty list gives false.
     */
    private boolean fileExists() {
        String [] fileNames=AccountSetUpActivity.this.fileList();
        boolean found=false;
        for (String fileName:fileNames){
            if (fileName.equals("UIStateJsonFile.txt")) {
                found=true;
            }
        }
        return found;
    }


    /**
     * Looks up this package's own PackageInfo and returns its versionName, or "" if the lookup
     * throws NameNotFoundException.
     */
    private static String getLocalVersion(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}
