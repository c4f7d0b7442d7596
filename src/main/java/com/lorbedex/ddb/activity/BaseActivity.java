/*
 * Abstract base for the app's screens that runs a fixed startup sequence, tracks live and
 * foreground activities, and hosts two network features shared by every subclass. onCreate locks
 * portrait, applies the window feature, then calls the subclass hooks setContentLayout,
 * dealLogicBeforeInitView, initView and dealLogicAfterInitView in that order; clicks are forwarded
 * to onClickEvent. getUpdate fetches the server version and shows an update dialog. Through the
 * storage-permission path in onRequestPermissionsResult and onActivityResult, that dialog ends in
 * downloadApk, with the fields dialog, context, sDownloadUrl and type carrying state between those
 * callbacks. showAct starts a countdown that calls getCoupon when it ends.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.UpdateAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.NameMainBean;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.UpdateBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.FileHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.listener.HttpResponseListener;
import com.lorbedex.ddb.util.net.progress.DownloadProgressHandler;
import com.lorbedex.ddb.util.net.response.BaseResponse;
import com.lorbedex.ddb.view.MyListView;

import okhttp3.Request;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 页面基类
 * 使用前，请先在AndroidManifest.xml通知Application
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * 是否允许全屏
     */
    public boolean isAllowFullScreen;

    /**
     * 全局上下文
     */
    public Context mContext;
    int day;
    int hour;
    int minute;
    int num;
    protected Resources resources;
    private int type;
    private final long TIME = 1000 * 1;
    private final long INTERVAL = 1000 * 1;

    private Dialog dialog;

    /**
     * Static reference to the activity most recently resumed, or to the first one created if none
     * has resumed yet; read through getActiveActivity.
     */
    private static Activity ActiveActivity;
    /**
     * 全局Application
     */
    protected SoftApplication softApplication;
    /**
     * Cached result of startupParams; null until that method is first called.
     */
    private JsonHelper.JsonNode StartupParams;

    /**
     * 获得启动参数
     *
     * @return StartupParams
     */
    protected JsonHelper.JsonNode startupParams() {
        // Params are popped by the intent's callId extra (-1 when absent) only on the first call
        // and then cached, so later calls return the same node rather than popping again.
        if (StartupParams == null)
            StartupParams = Miscs.popParams(getIntent().getIntExtra("callId", -1));
        return StartupParams;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("打开:", getClass().getSimpleName());
        // Only the first activity is recorded here; onResume replaces it each time a screen comes
        // to the foreground.
        if (ActiveActivity == null) {
            ActiveActivity = this;
        }
        mContext = this;
        resources = getResources();
        try {
            // Every subclass is forced to portrait; any exception thrown by the request is caught
            // and ignored, so creation continues.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ex) {
            ex.getMessage();
        }
        softApplication = (SoftApplication) getApplicationContext();
        // Registered in the application's list of live activities; onDestroy removes it again.
        SoftApplication.unDestroyActivityList.add(this);
        // isAllowFullScreen is read only here, so a subclass must set it before super.onCreate
        // runs, for example in a field initializer. Either branch must run before
        // setContentLayout, because requestWindowFeature is accepted only before content is set.
        if (isAllowFullScreen) {
            setFullScreen(true);
        } else {
            setFullScreen(false);
        }
        // Template order: the layout is set first so initView can find its views, and
        // dealLogicAfterInitView can rely on those views being initialised.
        setContentLayout();
        dealLogicBeforeInitView();
        initView();
        dealLogicAfterInitView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 设置全屏显示
     *
     * @param fullScreen
     */
    public void setFullScreen(boolean fullScreen) {
        // Both branches remove the title bar; true also hides the status bar with FLAG_FULLSCREEN.
        if (fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    public abstract void setContentLayout();

    /**
     * 初始化View前的逻辑处理
     */
    public abstract void dealLogicBeforeInitView();

    public abstract void initView();

    /**
     * 初始化View后的逻辑处理
     */
    public abstract void dealLogicAfterInitView();

    public abstract void onClickEvent(View v);

    @Override
    public void onClick(View v) {
        // Subclasses that pass this as a View.OnClickListener receive every click in onClickEvent.
        onClickEvent(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 从未销毁的Activity集合中去除本身
         */
        SoftApplication.unDestroyActivityList.remove(this);
    }

    /**
     * 区分开前后台
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Keeps ActiveActivity pointing at the foreground screen, so getActiveActivity reflects
        // the last resumed instance.
        if (ActiveActivity != this) {
            ActiveActivity = this;
        }
    }

    public static Activity getActiveActivity() {
        return ActiveActivity;
    }

    /**
     * The argument is passed as milliseconds to CountDownTimer, which ticks every second; for
     * example showAct(5000) ticks about five times and then calls getCoupon through onFinish.
     */
    public void showAct(long day) {
        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(day, 1000);
        myCountDownTimer.start();
    }

    /**
     * Inner, non-static timer, so onFinish can call the enclosing activity's getCoupon.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        private long resultTime;

        @Override
        public void onTick(long millisUntilFinished) {
            // Stores the remaining milliseconds from the latest tick.
            this.resultTime = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            getCoupon();
        }
    }

    private void getCoupon() {
        // Requests a coupon for the user identified by the sid stored in shared preferences; an
        // empty sid is sent as it is.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/addusercoupon.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request sender, JsonHelper.JsonNode result) {
                // When DefaultRestHandler returns false, the response is examined: code "0" with
                // popStatus "1" opens AllActivity carrying the parsed NameMainBean. Any other
                // code, or a true return from the handler, toasts the message field.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    //数据完美到来
                    if (result.toString("code", "").equals("0")) {
                        try {
                            Gson gson = new Gson();
                            NameMainBean bean = gson
                                    .fromJson(result.toString("result", ""), new TypeToken<NameMainBean>() {
                                    }.getType());
                            // popStatus is compared with "1" as a string; a null bean or status
                            // throws, is caught below, and no screen opens.
                            if (bean.getPopStatus().equals("1")) {
                                Intent intent = new Intent();
                                intent.setClass(BaseActivity.this, AllActivity.class);
                                intent.putExtra("bean", bean);
                                startActivity(intent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(BaseActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(BaseActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Request code for the all-files-access settings screen, matched in onActivityResult; the
     * runtime permission request uses the separate code 11111.
     */
    private static final int REQUEST_CODE = 11024;

    //检测更新
    public void getUpdate(Context context, boolean isShow) {
        // Stored because the permission and settings callbacks call downloadApk with this context
        // later, after this method has returned.
        this.context = context;
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB);
        // xUtils posts the route as a form field named s to the base URL.
        params.addBodyParameter("s", "/index/index/verson");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<UpdateBean>>() {

            @Override
            public void onSuccess(final Result<UpdateBean> result) {
                if (result.getCode() == 0) {

                    // The installed version name is read from the top activity, not from the
                    // passed context, and is compared with the server's version by needUpdate.
                    final String nowVer = AndroidHelper.getAppVersionName(SoftApplication.getTopActivity());
                    if (needUpdate(nowVer, result.getResult().getVer())) {
                        // Saved in a field so onRequestPermissionsResult and onActivityResult can
                        // start the same download later.
                        sDownloadUrl = result.getResult().getUrl();

                        View view = View.inflate(context, R.layout.fx_layout_update, null);
                        // Overwrites the dialog field; the permission callbacks dismiss whichever
                        // dialog was created last.
                        dialog = new Dialog(context, R.style.MeDialog);
                        TextView ok = (TextView) view.findViewById(R.id.ok);
                        TextView num = (TextView) view.findViewById(R.id.num);
                        MyListView myListView = (MyListView) view.findViewById(R.id.listview);
                        num.setText("v" + result.getResult().getVer());
                        myListView.setAdapter(new UpdateAdapter(context, result.getResult().getDesc()));
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The download starts only when both storage permissions are
                                // granted and, on Android 11 (R) and later, all-files access is
                                // granted too. Otherwise the settings screen (REQUEST_CODE) or a
                                // runtime request (11111) is launched, and the flow resumes in
                                // onActivityResult or onRequestPermissionsResult.
                                if (ActivityCompat
                                        .checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat
                                        .checkSelfPermission(mContext,
                                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    //已获取存储权限
                                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                                        if (Environment.isExternalStorageManager()) {
                                            downloadApk(sDownloadUrl, context);
                                            dialog.dismiss();
                                        } else {
                                            Intent intent = new Intent(
                                                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                            intent.setData(Uri.parse("package:" + getPackageName()));
                                            startActivityForResult(intent, REQUEST_CODE);
                                        }
                                    } else {
                                        downloadApk(sDownloadUrl, context);
                                        dialog.dismiss();
                                    }
                                } else {
                                    //申请存储权限，结果在onRequestPermissionsResult中处理
                                    ActivityCompat.requestPermissions(BaseActivity.this,
                                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                            11111);
                                }

                            }
                        });
                        // type 1 marks a forced update: the dialog cannot be cancelled, and on a
                        // storage denial onRequestPermissionsResult keeps it open.
                        type = result.getResult().getType();
                        if (result.getResult().getType() == 1) {
                            dialog.setCancelable(false);
                        } else {
                            dialog.setCancelable(true);
                        }
                        dialog.setContentView(view);
                        dialog.show();

                    } else {
                        // The user is told the app is already current only when isShow is true; a
                        // check with false stays silent.
                        if (isShow) {
                            ScyToast.showTextToas(context, "当前已是最新版本");
                        }
                    }

                }
            }

            // Network errors and cancellations are only logged; no dialog or toast is shown.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //网络连接失败
                io.vov.vitamio.utils.Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                //请求取消
                io.vov.vitamio.utils.Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //权限请求的回调数据
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request issued from the update dialog is handled. Permissions are
        // rechecked here instead of reading grantResults, and the code then follows the same
        // branches as the dialog's button.
        if (requestCode == 11111) {
            if (ActivityCompat.checkSelfPermission(mContext,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat
                    .checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //已获取存储权限
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    if (Environment.isExternalStorageManager()) {
                        downloadApk(sDownloadUrl, context);
                        dialog.dismiss();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                } else {
                    downloadApk(sDownloadUrl, context);
                    dialog.dismiss();
                }
            } else {
                //这里就是权限打开失败后的代码
                if (type == 1) {
                    // For a forced update (type 1) the dialog stays open so the user can tap
                    // again; otherwise it is dismissed and the update is skipped.
                    Toast.makeText(this, "获取储存权限失败,请重试", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "获取储存权限失败,请授权后升级", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Only Android 11 and later reach this screen. On success the download starts; on
            // denial a toast is shown and the dialog stays open.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                if (Environment.isExternalStorageManager()) {
                    downloadApk(sDownloadUrl, context);
                    dialog.dismiss();
                } else {
                    Toast.makeText(this, "存储权限获取失败,无法升级", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    private String sDownloadUrl = "";
    private Context context = null;

    /**
     * The context parameter is not used in the body; the APK is saved as ddb.apk and opened once
     * the download reports a response.
     */
    private void downloadApk(String apkUrl, final Context context) {
        Toast.makeText(this, "更新下载中...", Toast.LENGTH_SHORT).show();
        HttpHelper.downloadFile(apkUrl, "ddb.apk", new DownloadProgressHandler() {

                    @Override
                    protected void onProgress(long progress, long total, boolean done) {
                        String sProsPO;
                        String sProsPro;
                        // Progress above 1 MiB becomes megabytes with two decimals, otherwise
                        // whole kilobytes; for example 3,145,728 bytes gives "3.00" and 512,000
                        // gives "500". These strings are built, but only the percentage is logged.
                        if (progress > 1024 * 1024) {
                            double fProsPO = (double) progress / 1024.0 / (double) 1024;
                            sProsPO = String.format("%.2f", fProsPO);
                        } else {
                            long fProsPO = progress / 1024;
                            sProsPO = fProsPO + "";
                        }
                        // The percentage is truncated: 3,145,728 of 6,291,456 bytes gives 0.5 and
                        // then 50.
                        double fPro = (double) progress / (double) total;
                        int pro = (int) (fPro * 100);
                        sProsPro = pro + "";
                        Log.e("sProsPro_ddd", fPro + "" + "      " + pro);
                    }
                }, new HttpResponseListener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse result) {
                        String fileName = "ddb.apk";
                        // Opens the file at the default SD path plus the same name passed to
                        // downloadFile.
                        Miscs.OpenUrlForResult(getApplicationContext(), FileHelper.getDefaultSDPath() + "/" + fileName);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                    }

                },
                true);
    }

    /**
     * 检查是否需要更新
     *
     * @param oldVersion 旧版
     * @param newVersion 版本
     *
     * @return boolean
     */
    private static boolean needUpdate(String oldVersion, String newVersion) {
        // Versions are split on dots and compared numerically part by part, with missing parts
        // counting as 0, and the first differing part decides. Each part must be an integer, or
        // parseInt throws.
        String[] v_old = oldVersion.split("\\.");
        String[] v_new = newVersion.split("\\.");
        int length = v_old.length > v_new.length ? v_old.length : v_new.length;
        boolean needUpdate = false;
        int diff = 0;
        // Examples: "1.2" vs "1.10" is equal at 1, then 2-10 < 0, so true; "1.2.0" vs "1.2" never
        // differs, so false; "2.0" vs "1.9" gives diff 1 > 0, so false.
        for (int i = 0; i < length; i++) {
            int temp_old = i < v_old.length ? Integer.parseInt(v_old[i]) : 0;
            int temp_new = i < v_new.length ? Integer.parseInt(v_new[i]) : 0;
            diff = temp_old - temp_new;
            if (diff < 0) {
                needUpdate = true;
                break;
            } else if (diff > 0) {
                needUpdate = false;
                break;
            }
        }
        return needUpdate;
    }


}
