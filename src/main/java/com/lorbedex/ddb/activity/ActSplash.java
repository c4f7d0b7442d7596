/*
 * Runs the app's startup screen: it shows a splash image chosen by the server, asks for
 * phone-state permission, and after a delay loads settings, checks connectivity and asks the
 * server whether a newer version exists. If the user accepts an update, the APK is downloaded with
 * progress shown on screen, its package name and signatures are compared with the installed app,
 * and the installer is launched. Otherwise control passes to startMain2, which sends first runs to
 * a boot page and users without a session to re-login. All other users go through a keepalive call
 * and a page-status call that picks the next screen. The static network type and progress view are
 * shared across these asynchronous callbacks.
 */
package com.lorbedex.ddb.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.AsyncImageLoader;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.FileHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper.JsonNode;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.listener.HttpResponseListener;
import com.lorbedex.ddb.util.net.progress.DownloadProgressHandler;
import com.lorbedex.ddb.util.net.response.BaseResponse;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;

import okhttp3.Request;

public class ActSplash extends BaseActivity {
    /**
     * Request code for launching the package installer; onActivityResult quits the whole app when
     * a result with this code comes back, whatever the result code is.
     */
    private static final int INSTALL_CODE = 0;
    /**
     * Set by the startup runnable just before checkVersionUpdate, then read by the update dialog
     * to add a mobile-data warning whenever the type is not WIFI.
     */
    private static AndroidHelper.NetworkType nType;
    /**
     * Static so the update dialog callback and the download progress handler can reach the view
     * after initView has bound it.
     */
    private static TextView tvDownloadProgress;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_splash_new);
    }

    @Override
    public void initView() {
        tvDownloadProgress = (TextView) findViewById(R.id.tvDownloadProgress);
        loadingImage = (ImageView) findViewById(R.id.splash_background);
        // Runs at once, in parallel with the delayed startup sequence, so the background can
        // change while the timer is pending.
        loadImage();

    }

    private void loadImage(){
        // The sid comes from preferences and is empty when none is stored. Only code "0" replaces
        // the layout's image with the URL in "result"; load errors are only printed.
        HttpHelper.Get(HttpHelper.ddbUrl +"/ad/startuppage.php?sid="+SharedPreferenceHelper.getString(ActSplash.this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonNode data) {
                if (data.toString("code", "").equals("0")) {
                    try {
                        asyImg.LoadImage(data.toString("result", ""), loadingImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Posts the delayed startup runnable on the main thread, so dialogs and activity starts inside
     * it run on the UI thread.
     */
    private Handler AsynHandler = new Handler();
    private AsyncImageLoader asyImg = new AsyncImageLoader();
    private ImageView loadingImage;

    @Override
    public void dealLogicAfterInitView() {

        // Asks for the overlay permission with request code 2; onRequestPermissionsResult has no
        // case for 2, so its outcome never affects startup.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW},2);

        // If phone-state access is already granted, the startup sequence runs here after 3
        // seconds. Otherwise it runs from onRequestPermissionsResult after 2 seconds, once the
        // user answers.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_PHONE_STATE},1);
        }else {

            AsynHandler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        Globals.settings.loadSettings();
                        Activity activity = softApplication.getTopActivity();
                        // Without a network only the no-internet dialog is shown, and
                        // checkVersionUpdate is not called.
                        if (!AndroidHelper.isNetAvailable(activity)) {
                            DlgAndProHelper.showNoInternetDialog(activity);
                        } else {
                            nType = AndroidHelper.getNetType(activity);
                            if (AndroidHelper.NetworkType.TWO_G == nType) {
                                DlgAndProHelper.showHintDialog(activity, null, "'您当前运行在 2G 网络下，访问网络速度会比较缓慢，可能的情况下，请切换到3G以上移动网络或Wifi无线网络操作。", "确定");
                            }
                            checkVersionUpdate();
                        }
                    } catch (Exception e) {
                        Miscs.StartActivity(MainActivity.class, null);
                        finish();
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    private void checkVersionUpdate() {
        HttpHelper.Get(HttpHelper.ddbUrl + "system/checkupdate.php", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonNode data) {
                // A reply without "code" yields -1, which, like any non-zero code, goes straight
                // to startMain2.
                long nRet = data.toInt("code", -1);
                if (nRet == 0) {
                    String currentVersion = AndroidHelper.getAppVersionName(softApplication.getTopActivity());
                    String strVersionNew = data.toString("result/ver", "");
                    // Compares the running version name with "result/ver"; for example, 1.2
                    // installed against 1.10 on the server gives true.
                    if (needUpdate(currentVersion, strVersionNew)) {
                        final String sDownloadUrl = data.toString("result/url", "");
                        String sDescription = data.toString("result/desc", "");
                        sDescription = "服务器发现了软件的新版本\r\n" + sDescription + "\r\n是否立即下载更新？";
                        if (AndroidHelper.NetworkType.WIFI != nType)
                            sDescription += "\r\n注意，您当前不是wifi环境,可能会消耗较多流量。";
                        // Button index 1 starts the download and keeps this screen open to show
                        // progress; any other choice continues with startMain2.
                        DlgAndProHelper.MessageBox("在线升级", sDescription, 6, new DlgAndProHelper.OnDialogClick() {
                            @Override
                            public void onClick(int which, Object context) {
                                if (which == 1) {
                                    //下载APK到地址
                                    tvDownloadProgress.setVisibility(View.VISIBLE);
                                    downloadApk(sDownloadUrl, tvDownloadProgress);
                                } else {
                                    startMain2();
                                }
                            }
                        }, null);
                    } else {
                        startMain2();
                    }
                } else {
                    startMain2();
                }
            }
        });
    }

    /**
     * Routes the user once startup checks are done. The settings' first-run flag wins over
     * everything else, then an empty sid forces re-login. Only a stored sid leads to the keepalive
     * request.
     */
    public void startMain2() {
        if (Globals.settings.isFirstRun()) {
            Intent intent = new Intent(ActSplash.this, BootPageActivity.class);
            startActivity(intent);
            finish();
        } else {
            if (SharedPreferenceHelper.getString(ActSplash.this, "sid", "").length() == 0) {
                softApplication.reLogin(true);
                finish();
                return;
            }
            HttpHelper.Get(HttpHelper.ddbUrl + "user/keepalive.php?sid=" + SharedPreferenceHelper.getString(ActSplash.this, "sid", ""), null, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonNode data) {
                    // getState is called only when HttpHelper.DefaultRestHandler returns false for
                    // the keepalive reply; otherwise nothing further happens here.
                    if (!HttpHelper.DefaultRestHandler(data, true)) {
                        getState();
                    }
                }
            });
        }

    }

    /**
     * Fetches the birth-card page status and opens the next screen from the "motherhealth" and
     * "birthdcardinfo" values, plus the "preschool" and "ddbserve" limits. A non-zero code only
     * shows the server message and leaves the splash open.
     */
    private void getState() {
        HttpHelper.Get(HttpHelper.ddbUrl + "birthcardinfo/pagestatus.php?sid=" + SharedPreferenceHelper.getString(ActSplash.this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonNode data) {
                if (data.toString("code", "").equals("0")) {
                    try {
                        String motherHealth = data.byPath("result/motherhealth", true).toString();
                        String birthdcardinfo = data.byPath("result/birthdcardinfo", true).toString();
                        String preschoolSupportLimit = data.byPath("result/limit", false).toString("preschool", "");
                        String ddbserveSupportLimit = data.byPath("result/limit", false).toString("ddbserve", "");
                        // A "0" in either status goes to MainActivity, and this is checked before
                        // the "1" cases. For example, motherhealth 0 with birthdcardinfo 1 still
                        // opens MainActivity.
                        if (motherHealth.equals("0") || birthdcardinfo.equals("0")) {
                            Intent intent = new Intent(ActSplash.this, MainActivity.class);
                            startActivity(intent);
                            ActSplash.this.finish();
                        } else if (motherHealth.equals("1") && birthdcardinfo.equals("1")) {
                            Intent intent = null;
                            // With both statuses "1", the limit pair picks the screen: 1/1 opens
                            // the status chooser, and 1/0 or 0/1 open the same explanation screen
                            // with different captions. Other pairs start nothing, but finish()
                            // below still runs.
                            if (preschoolSupportLimit.equals("1") && ddbserveSupportLimit.equals("1")) {
                                intent = new Intent(ActSplash.this, ActRegisterChooseStatus.class);
                                startActivity(intent);
                            } else if (preschoolSupportLimit.equals("1") && ddbserveSupportLimit.equals("0")) {
                                intent = new Intent(ActSplash.this, NecessityActivity.class);
                                intent.putExtra("caption", "孕产妇健康档案的重要性");
                                startActivity(intent);
                            } else if (preschoolSupportLimit.equals("0") && ddbserveSupportLimit.equals("1")) {
                                intent = new Intent(ActSplash.this, NecessityActivity.class);
                                intent.putExtra("caption", "出生医学证明办理的重要性");
                                startActivity(intent);
                            }
                        } else if (motherHealth.equals("1")) {
                            Toast.makeText(ActSplash.this, "您的信息未上传完全，请补全信息", Toast.LENGTH_SHORT).show();
                            switch (birthdcardinfo) {
                                case "2":
                                    startActivity(new Intent(ActSplash.this, ActMessagePlusMother.class));
                                    break;
                                case "3":
                                    startActivity(new Intent(ActSplash.this, ActMessagePlusFather.class));
                                    break;
                                case "4":
                                    break;
                                default:
                                    //异常情况
                                    break;
                            }
                        } else if (birthdcardinfo.equals("1")) {
                            Toast.makeText(ActSplash.this, "您的信息未上传完全，请补全信息", Toast.LENGTH_SHORT).show();
                            switch (motherHealth) {
                                case "2":
                                    Intent intent = new Intent(ActSplash.this, ActMessageSubmit.class);
                                    startActivity(intent);
                                    break;
                            }
                        }
                        // Closes the splash after every status branch, including those that
                        // started no activity; an exception while parsing skips this and leaves
                        // the splash open.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ActSplash.this, data.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Compares dot-separated numeric parts from left to right, treating missing parts as 0. The
     * first unequal part decides, so 1.2 against 1.2.0 is false and 2.0 against 1.9.9 is true. A
     * non-numeric part makes Integer.parseInt throw NumberFormatException.
     */
    private static boolean needUpdate(String currentVersion, String newVersion) {
        boolean nRet = false;
        String[] currentVs = currentVersion.split("\\.");
        String[] newVs = newVersion.split("\\.");
        int newVLen = newVs.length;
        int currentVLen = currentVs.length;
        int maxLen = newVLen > currentVLen ? newVLen : currentVLen;
        for (int i = 0; i < maxLen; i++) {
            int vNew = (i < newVLen ? Integer.parseInt(newVs[i]) : 0);
            int vCurrent = (i < currentVLen ? Integer.parseInt(currentVs[i]) : 0);
            if (vNew > vCurrent) {
                nRet = true;
                break;
            } else if (vNew < vCurrent) {
                break;
            }
        }
        return nRet;
    }

    /**
     * Downloads the update as ddb.apk. On success it installs only if the signature check passes;
     * on a failed download or a signature mismatch it continues with the normal startup route.
     */
    private void downloadApk(final String downloadPath, final TextView tvProgress) {
        DownloadProgressHandler progressHandler = new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                tvProgress.setVisibility(View.VISIBLE);
                // Below 1 MiB the size is shown in whole KiB, for example 512000 bytes gives
                // 500KB; above it, two decimals, for example 1572864 bytes gives 1.50MB.
                String size = (bytesRead > 1024 * 1024 ? String.format("%.2f",(double)bytesRead/1024/1024)+"MB" : bytesRead/1024+"KB");
                // Integer percentage; for example 512000 of 1024000 bytes gives 50.
                long nProgress = bytesRead * 100 / contentLength;
                tvProgress.setText(String.format("正在下载更新，%d%%", nProgress) + "已完成(" + size + ")");
                if (done)
                    tvProgress.setVisibility(View.INVISIBLE);
            }
        };
        HttpResponseListener<BaseResponse> listener = new HttpResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse data) {
                // Expects downloadFile to have written the file under the default SD path with the
                // same name passed to it below.
                File apkFile = new File(FileHelper.getDefaultSDPath() + "/ddb.apk");
                if (!hasSameSignature(apkFile)) {
                    startMain2();
                    return;
                }
                Uri uri = Uri.fromFile(apkFile);
                // Opens the APK with the package-archive MIME type, and the result comes back to
                // onActivityResult under INSTALL_CODE.
                Miscs.OpenUrlForResult(uri, "application/vnd.android.package-archive", INSTALL_CODE);
            }
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                startMain2();
            }
        };
        HttpHelper.downloadFile(downloadPath, "ddb.apk", progressHandler, listener, true);
    }

    /**
     * Returns true only when the archive parses, both signature arrays are present, the archive's
     * package name equals this app's, and Arrays.equals finds the signature arrays equal element
     * by element, in order.
     */
    private boolean hasSameSignature(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Quits after the installer returns, so the user does not come back to a half-finished
        // startup.
        if (requestCode == INSTALL_CODE) {
            SoftApplication.softApplication.quit();
        }
    }

    private void loadindSetting() {
        try {
            // Any exception while loading settings is printed and otherwise ignored.
            Globals.settings.loadSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public void onResume(){
        super.onResume();
        // Forwards the lifecycle to the analytics agent, which expects onResume and onPause calls
        // to come in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //判断是否已经赋予权限
    public static boolean checkPermission(Context context,String permission){
        boolean result = false;
        // On API 23 and above it calls Context.checkSelfPermission through reflection, and any
        // reflective failure counts as not granted. Older devices ask PackageManager about this
        // package instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }
    /**
     * Builds a JSON string with "mac" and "device_id" and returns null if anything throws.
     */
    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = null;

            // The telephony ID is read only when phone-state permission is granted; otherwise
            // device_id stays null and the fallbacks below apply.
            if(checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }

            String mac = null;
            FileReader fstream = null;
            try {
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                // Falls back to the eth0 address when there is no wlan0 file; if that file is
                // missing too, the exception reaches the outer catch and the method returns null.
                fstream = new FileReader("/sys/class/net/eth0/address");
            }
            BufferedReader in = null;
            if (fstream != null) {
                try {
                    in = new BufferedReader(fstream, 1024);
                    // Only the first line of the address file is used as the MAC; a read error
                    // leaves mac null.
                    mac = in.readLine();
                } catch (IOException e) {
                } finally {
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            json.put("mac", mac);

            // Fallback order for device_id: telephony ID first, then the MAC, then the secure
            // ANDROID_ID setting.
            if( TextUtils.isEmpty(device_id) ){
                device_id = mac;
            }

            if( TextUtils.isEmpty(device_id) ){
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the phone-state request. The startup sequence then runs whether or not the
        // permission was granted, because grantResults is never read.
        switch (requestCode){
            case 1:
                AsynHandler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            Globals.settings.loadSettings();
                            Activity activity = softApplication.getTopActivity();
                            if (!AndroidHelper.isNetAvailable(activity)) {
                                DlgAndProHelper.showNoInternetDialog(activity);
                            } else {
                                nType = AndroidHelper.getNetType(activity);
                                if (AndroidHelper.NetworkType.TWO_G == nType) {
                                    DlgAndProHelper.showHintDialog(activity, null, "'您当前运行在 2G 网络下，访问网络速度会比较缓慢，可能的情况下，请切换到3G以上移动网络或Wifi无线网络操作。", "确定");
                                }
                                checkVersionUpdate();
                            }
                        } catch (Exception e) {
                            Miscs.StartActivity(MainActivity.class, null);
                            finish();
                        }
                    }
                }, 2000);
                break;
        }
    }

}
