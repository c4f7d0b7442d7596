/*
 * Entry screen that resets two refresh flags, then either shows the agreement dialog or routes
 * straight on. All state is shared through SharedPreferenceHelper: "is_agree_agreement" decides
 * whether showDialogTips runs, and "isFirstRunBootPage" and the login state decide where goMain
 * goes. Declining the agreement finishes the app screen, so the dialog appears again on the next
 * launch.
 */
package com.lorbedex.ddb.restructure.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.BootPageActivity;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.User;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class SplashActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_splash);
        // Both refresh flags are cleared on every launch, before any other screen reads them.
        SharedPreferenceHelper.saveBoolean(SplashActivity.this, "is_refresh_all", false);//未刷新页面
        ScyUtil.transportStatus(SplashActivity.this, null);
        SharedPreferenceHelper.saveBoolean(this, "is_refresh_fragment", false);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Until the user has accepted once, every launch stops at the dialog; goMain runs only
        // from here or from the dialog's ok button.
        if(!SharedPreferenceHelper.getBoolean(this, "is_agree_agreement", false)){
            showDialogTips();
        }else{
            goMain();
        }


    }

    private void goMain(){
        try{
            // getSystemProperty catches its own exceptions and returns null; the try block here
            // only guards anything it lets escape.
            getSystemProperty("ro.hardware.fp.fod");
            getSystemProperty("ro.hardware.fp.sideCap");
        }catch(Exception ex){

        }

        // Routing runs on a new thread. Any exception inside is printed and the splash stays open.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The flag defaults to true and is cleared before the boot page starts, so the
                    // boot page is shown only on the first run.
                    if(SharedPreferenceHelper.getBoolean(SplashActivity.this, "isFirstRunBootPage", true)){
                        SharedPreferenceHelper.saveBoolean(SplashActivity.this, "isFirstRunBootPage", false);
                        Intent intent = new Intent(SplashActivity.this, BootPageActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        // Later runs go to the main screen when a user is logged in, otherwise to
                        // LoginActivity; in every branch this splash finishes.
                        if (User.getUser().isLogin(SplashActivity.this)) {
                            startActivity(new Intent(SplashActivity.this, MainNewActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Builds a non-cancelable, full-width dialog with links to the service agreement and privacy
     * policy. The user must either decline, which stores false and finishes, or agree, which
     * stores true and continues to goMain.
     */
    private void showDialogTips(){
        View layout = View.inflate(SplashActivity.this, R.layout.fx_layout_tips, null);
        final Dialog dialog = new Dialog(SplashActivity.this, R.style.MeDialog);
        TextView againTv = (TextView) layout.findViewById(R.id.again);
        TextView ok = (TextView) layout.findViewById(R.id.ok);
        TextView tv = (TextView) layout.findViewById(R.id.tv);
        TextView yhfwxyTv = (TextView)layout.findViewById(R.id.yhfwxy_tv);
        TextView yszcTv = (TextView)layout.findViewById(R.id.yszc_tv);
        yhfwxyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, ActWebView.class);
                intent.putExtra("url", "http://h5.portal.example/html/Personal/index?type=1&id=1");
                intent.putExtra("caption", "服务协议");
                SplashActivity.this.startActivity(intent);
            }
        });
        yszcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, ActWebView.class);
                intent.putExtra("url", "http://h5.portal.example/html/Personal/index?type=1&id=2");
                intent.putExtra("caption", "隐私政策");
                SplashActivity.this.startActivity(intent);
            }
        });
        againTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing false keeps dealLogicAfterInitView showing this dialog on the next
                // launch.
                SharedPreferenceHelper.saveBoolean(SplashActivity.this, "is_agree_agreement", false);
                dialog.dismiss();
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferenceHelper.saveBoolean(SplashActivity.this, "is_agree_agreement", true);
                dialog.dismiss();
                goMain();
            }
        });
        // Zero decor padding plus MATCH_PARENT width makes the dialog span the screen edge to
        // edge.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Without this, the back key could dismiss the dialog without either choice being saved.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Runs "getprop" in a shell and returns only the first line of its output. It returns "" when
     * there is no output and null when the command or read throws.
     */
    public static String getSystemProperty(String name) {
        //读取系统属性
        Process p = null;
        BufferedReader in = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + name);
            in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            //关注第一行
            String info = null;
            if ((info = in.readLine()) != null) {
                return info;
            } else {
                return "";
            }
        } catch (Exception ex) {
            Log.d("==========ex", "" + ex);
            // The reader is closed in finally on every path, including the early returns.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                }
            }
        }
    }
}
