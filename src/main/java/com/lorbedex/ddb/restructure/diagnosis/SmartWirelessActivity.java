/*
 * Lets the user send a Wi-Fi name and password to a fetal monitor probe through the SettingStatus
 * smart-connection singleton. On start it checks that a location provider is on and that location
 * permission is granted, then fills the name field with the current SSID. If either check fails, a
 * dialog sends the user to location settings (request 1111) or asks for permission (request 2),
 * and the matching callback retries the lookup. Save starts a 60-second CountDownTimer that
 * resends the credentials on each tick under a waiting dialog, then stops the broadcast and shows
 * a result dialog whose OK returns RESULT_OK to the caller.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.DialogSjcs;
import com.mediatek.demo.smartconnection.SettingStatus;

public class SmartWirelessActivity extends BaseActivity {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView keep;
    private EditText nameEt, psEt;
    private TextView setHot;
    private DialogSjcs dialogNew;
    /**
     * Only one countdown runs at a time: save cancels any earlier timer before creating a new one,
     * and onDestroy cancels whatever is left.
     */
    CountDownTimer timer;


    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_smart_wireless);
        // The singleton is initialised here, before sendSmartOrder can call initSmartConnection or
        // startConnection on it.
        SettingStatus.getInstance().init();
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialogNew = new DialogSjcs(this, "请将胎心监护设备探头放置在充电座中\n连接大概持续1分钟…");
    }

    @Override
    public void initView() {
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        keep = (TextView) findViewById(R.id.keep);
        nameEt = (EditText) findViewById(R.id.name_et);
        psEt = (EditText) findViewById(R.id.ps_et);
        ScyUtil.transportStatusAn(this, (RelativeLayout) findViewById(R.id.relativeLayout_Bar));
        nameEt = (EditText) findViewById(R.id.name_et);
        setHot = (TextView) findViewById(R.id.set_hot);
        setHot.setVisibility(View.GONE);
        // Reading the SSID needs a location provider switched on; otherwise the user is routed to
        // system settings and onActivityResult retries.
        if (isLocServiceEnable(this)) {
            loadWlanName();
        } else {
            showLocationDisabledDialog();
        }

    }

    private void loadWlanName() {
        // checkSelfPermission returns 0 for granted and -1 for denied, so the sum is nonzero when
        // either permission is missing: fine granted and coarse denied gives 0 + -1 = -1, which
        // opens the explanation dialog.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                + checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            //当缺少权限时，弹窗提示，并申请
            showPermissionDialog();
        } else {
            String wlan = getWlan(this);
            // getWlan returns null when Wi-Fi is not connected or the SSID is blank, and then the
            // field keeps whatever the user typed.
            if (wlan != null) {
                nameEt.setText(wlan);
            }
        }
    }


    private void showPermissionDialog() {
        View inflate = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView tvClose = (TextView) inflate.findViewById(R.id.close);
        TextView tvOk = (TextView) inflate.findViewById(R.id.ok);
        TextView tvTip = (TextView) inflate.findViewById(R.id.tip_text);
        tvTip.setText("权限使用说明\n需要申请GPS定位权限，用于设置胎心监护探头服务");
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Request code 2 is what onRequestPermissionsResult matches on to read the SSID once
        // permission is granted.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请权限
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
                dialog.dismiss();
            }
        });
        // Not cancelable, so the user must pick close or OK; close leaves the name field for
        // manual entry.
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialog.show();

    }

    private void showLocationDisabledDialog() {
        View inflate = View.inflate(this, R.layout.fgasdfgasdfasd, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView tvClose = (TextView) inflate.findViewById(R.id.close);
        TextView tvOk = (TextView) inflate.findViewById(R.id.ok);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SmartWirelessActivity.this, "未开启定位，无法获取到wifi信息！", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 1111 routes the return from the location settings screen to
                    // onActivityResult; the try keeps a missing settings activity from crashing
                    // the screen.
                    startActivityForResult(intent, 1111);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialog.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location is checked again on return because the user may leave settings without enabling
        // any provider.
        if (requestCode == 1111) {
            if (isLocServiceEnable(this)) {
                loadWlanName();
            } else {
                Toast.makeText(this, "未开启定位，无法获取到wifi信息！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //回调处理
        if (requestCode == 2) {
            // Permission state is read again with the same sum test as loadWlanName rather than
            // taken from grantResults.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    + checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                //权限被拒绝时提示
                Toast.makeText(this, "拒绝后无法获取wifi信息！", Toast.LENGTH_SHORT).show();
            } else {
                String wlan = getWlan(this);
                if (wlan != null) {
                    nameEt.setText(wlan);
                }
            }
        }
    }

    /**
     * True when either the GPS or the network provider is enabled; with both off, the SSID lookup
     * is skipped.
     */
    public static boolean isLocServiceEnable(Context mContext) {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /*
     * 判断网络定位是否开启
     */
    public static boolean isOpenGps(Context mContext) {
        // Unlike isLocServiceEnable, this looks only at the network provider and returns false
        // when no LocationManager is available.
        LocationManager locationManager = ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return false;

    }

    private String getWlan(Context activity) {
        ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        NetworkInfo.State wifiEnable = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        // The SSID is used only when the Wi-Fi network reports CONNECTED and the SSID is non-null
        // and not blank after trimming.
        String wlanName = null;
        //wifi已经连接，并可用
        if (wifiEnable == NetworkInfo.State.CONNECTED && wifiInfo.getSSID() != null
                && !TextUtils.isEmpty(wifiInfo.getSSID().trim()) && !wifiInfo.getSSID().isEmpty()) {
            wlanName = wifiInfo.getSSID();
            // The platform returns a UTF-8 SSID wrapped in double quotes, so on KITKAT and later
            // the first and last characters are cut off: the six-character value "Home" becomes
            // Home.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                wlanName = wlanName.substring(1, wlanName.length() - 1);
            }
        }
        return wlanName;
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("探头WiFi设置");
        keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty before sending; sendSmartOrder repeats the
                // emptiness check on every tick.
                if (nameEt.getText().toString().equals("")) {
                    Toast.makeText(SmartWirelessActivity.this, "请输入无线账号", Toast.LENGTH_SHORT).show();
                } else if (psEt.getText().toString().equals("")) {
                    Toast.makeText(SmartWirelessActivity.this, "请输入无线密码", Toast.LENGTH_SHORT).show();
                } else {

                    dialogNew.show();
                    // Cancelling the earlier timer keeps two timers from sending in parallel when
                    // save is tapped again.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // 60000 ms with a 1000 ms interval gives about 60 onTick calls. Each call
                    // re-reads both fields and calls sendSmartOrder, so edits made during the
                    // countdown are picked up.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            sendSmartOrder(nameEt.getText().toString(),
                                    psEt.getText().toString());
                        }

                        @Override
                        public void onFinish() {
                            // The waiting dialog is dismissed only if it is still showing. Then
                            // the broadcast is stopped and the result dialog appears once the 60
                            // seconds have elapsed.
                            if (dialogNew!=null&&dialogNew.isShowing()){
                                dialogNew.dismiss();
                            }
                            stopSendCmd();
                            showSetupSuccessDialog();
                        }
                    }.start();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The connection is stopped whether or not a countdown ran. Cancelling the timer keeps
        // onFinish from firing and showing a dialog after the activity is gone.
        SettingStatus.getInstance().stopConnection();
        if (timer != null) {
            timer.cancel();
            stopSendCmd();
        }
    }

    public void stopSendCmd()
    {
        SettingStatus.getInstance().stopConnection();
    }


    private void showSetupSuccessDialog() {
        View inflate = View.inflate(this, R.layout.lfadfasdfasda, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView tvClose = (TextView) inflate.findViewById(R.id.close);
        TextView tvOk = (TextView) inflate.findViewById(R.id.ok);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SmartWirelessActivity.this, "可以点击【设置探头】重新设置", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // OK hands the launching intent back with a "ddd" extra and RESULT_OK. Close keeps
                // the screen open so the user can save again.
                Intent i = getIntent();
                i.putExtra("ddd", "hello");
                setResult(RESULT_OK,i);
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialog.show();

    }



    /**
     * Each call sets up the smart connection again and restarts it with the current ssid and
     * password. Empty input, or a nonzero result from initSmartConnection, ends that tick without
     * starting a connection.
     */
    private void sendSmartOrder(String ssid, String pwd) {
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(pwd)) {
            return;
        }
        if (0 != SettingStatus.getInstance().initSmartConnection("Encryption Key (Length Must Be 16)", null, 0, 1, 1)) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            return;
        }
        SettingStatus.getInstance().setSendInterval((float) 0.0, (float) 0.0);
        SettingStatus.getInstance().startConnection(ssid, pwd, "");
    }


}
