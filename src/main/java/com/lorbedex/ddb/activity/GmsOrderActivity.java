/*
 * Shows the details of one brain-development test video order. It loads the record for the vid
 * passed in the launching Intent, fills the video player and status views, and routes the user to
 * payment or information entry. getData runs from dealLogicAfterInitView and stores uuid and
 * orderId, which the pay and information buttons later pass on. The player's auto-fullscreen
 * sensor listener is created in initView, registered in onResume and unregistered in onPause,
 * where all videos are also released. transportStatusAn lays the title bar below a transparent
 * status bar, and wxpay sends a WeChat payment request built from a JSON node.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.GmsDetailsBean;
import com.lorbedex.ddb.bean.GMSDetail;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;

import okhttp3.Request;

public class GmsOrderActivity extends BaseActivity {
    private TextView titleCenterTv;
    private ImageView titleLeftBtn;
    private LinearLayout information;
    private TextView title,price,time,num,type,pay,understand;
    /**
     * Loading indicator, shown by getData and dismissed when the response arrives.
     */
    private ScyDialog dialog;
    private GMSDetail gmsDetail;
    private LinearLayout numLl;
    private View numV;
    /**
     * Set by getData only when the order is paid and its info is not yet filled; it is sent to
     * ActGMSInfoOne.
     */
    private String orderId;
    private String goodsId,isPay,titleS,priceS,url;
    private RelativeLayout relativeLayoutBar;
    /**
     * Random string from the loaded record, handed to GmsPayActivity. It keeps its initial value
     * until getData succeeds.
     */
    private String uuid = "";
    private JzvdStd videoplayer;
    private SensorManager sensorManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_gms_order);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Must exist before getData runs, because getData shows it without a null check.
        dialog = new ScyDialog(this, "加载中...");
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn.setOnClickListener(view -> finish());
        titleCenterTv.setText("脑部发育检测");
        transportStatusAn(this, relativeLayoutBar);// 全屏
        // A failure creating the sensor manager or listener is only logged. onResume and onPause
        // then catch their own failures in the same way.
        try {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorEventListener = new Jzvd.JZAutoFullscreenListener();
        }catch (Exception e){
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
        videoplayer = (JzvdStd) findViewById(R.id.videoplayer);
        title = findViewById(R.id.title);
        price = findViewById(R.id.price);
        time = findViewById(R.id.time);
        num = findViewById(R.id.num);
        type = findViewById(R.id.type);
        pay = findViewById(R.id.pay);
        numLl = findViewById(R.id.num_ll);
        numV = findViewById(R.id.num_v);
        information = findViewById(R.id.information);

    }

    @Override
    public void dealLogicAfterInitView() {
        getData();
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GmsOrderActivity.this, GmsPayActivity.class);
                intent.putExtra("uuid", uuid);
                startActivity(intent);

            }
        });

        information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes after opening ActGMSInfoOne, so going back from there does
                // not return here.
                Intent intent = new Intent(GmsOrderActivity.this,ActGMSInfoOne.class);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
                GmsOrderActivity.this.finish();
            }
        });


    }

    private void getData() {
        dialog.show();
        // The vid extra from the launching Intent is appended to the query as is.
        HttpHelper.Get(HttpHelper.ddbUrl+"gms/getVideoInfo.php?vid="+getIntent().getStringExtra("vid"),
                null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        // The loading dialog is dismissed before the result is checked, so it also
                        // closes on errors.
                        dialog.dismiss();
                        // Views are filled only when DefaultRestHandler returns false.
                        if (!HttpHelper.DefaultRestHandler(result)) {
                            // Any exception while parsing or reading the bean, such as a missing
                            // field, is printed and leaves the remaining views as they were.
                            try{
                                GmsDetailsBean gmsDetailsBean = new Gson().fromJson(result.toString("result", "")
                                        , new TypeToken<GmsDetailsBean>() {
                                        }.getType());
                               // An empty video URL hides the player. Otherwise the player is
                               // sized to the gallery width less 30 dp.
                               if(!gmsDetailsBean.getVideourl().equals("")){
                                   videoplayer.setVisibility(View.VISIBLE);
                                   videoplayer.getLayoutParams().width = Globals.getXGalleryWidth(GmsOrderActivity.this) - ScyUtil.dip2px(GmsOrderActivity.this, 30);
                                   // Dividing by 16 before multiplying by 9 truncates. A width of
                                   // 1050 px gives 1050/16 = 65, times 9 = 585 px instead of 590.
                                   videoplayer.getLayoutParams().height = (Globals.getXGalleryWidth(GmsOrderActivity.this) - ScyUtil.dip2px(GmsOrderActivity.this, 30)) / 16 * 9;
                                   videoplayer.setUp(gmsDetailsBean.getVideourl(), "");
                                   Glide.with(GmsOrderActivity.this).load(gmsDetailsBean.getCoverimg()).into(videoplayer.thumbImageView);
                                   videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                               }else {
                                   videoplayer.setVisibility(View.GONE);
                               }
                                time.setText(gmsDetailsBean.getCreatetime());
                                // A payStatus of "1" means paid. The pay button hides, and the
                                // information row shows only while infoStatus is not "1".
                                if(gmsDetailsBean.getPayStatus().equals("1")){
                                    type.setText("已支付");
                                    pay.setVisibility(View.GONE);
                                    if(gmsDetailsBean.getInfoStatus().equals("1")){
                                        information.setVisibility(View.GONE);
                                    }else {
                                        information.setVisibility(View.VISIBLE);
                                        orderId = gmsDetailsBean.getOrder_id();
                                    }

                                }else {
                                    information.setVisibility(View.GONE);
                                    type.setText("未支付");
                                    pay.setVisibility(View.VISIBLE);
                                }

                                // An order id of "0" hides the order-number row and numV.
                                if(gmsDetailsBean.getOrder_id().equals("0")){
                                    numLl.setVisibility(View.GONE);
                                    numV.setVisibility(View.GONE);
                                }else {
                                    numLl.setVisibility(View.VISIBLE);
                                    numV.setVisibility(View.VISIBLE);
                                    num.setText(gmsDetailsBean.getOrder_id());
                                }
                                uuid = gmsDetailsBean.getRandstr();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }


                });
    }



    /**
     * 状态栏深色字体
     *
     * @param activity
     * @param status
     */
    public static void transportStatusAn(Activity activity, View status) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (status != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) status.getLayoutParams();
                lp.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                status.setLayoutParams(lp);
            }
        }
    }



    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    Jzvd.JZAutoFullscreenListener sensorEventListener;
    @Override
    public void onBackPressed() {
        try {
            // When the player consumes the back press, for example by leaving fullscreen, the
            // activity stays open.
            if (JzvdStd.backPress()) {
                return;
            }
        }catch (Exception e){
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }

        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Registers the player's auto-fullscreen listener for accelerometer events while the
            // screen is visible.
            Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }catch (Exception e){
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            sensorManager.unregisterListener(sensorEventListener);
            // Leaving the screen also stops and releases every player.
            JzvdStd.releaseAllVideos();
        }catch (Exception e){
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
    }

    public void wxpay(JsonHelper.JsonNode json){
        // A new API object is created and registered with the app id on each call.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // The payment request is sent only when the WeChat app is installed. Otherwise a toast
        // appears at the bottom, raised by one fifth of the screen height.
        if (msgApi.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            // prepayid, noncestr, timestamp and sign are read from the given JSON node, each with
            // an empty default when absent.
            req.prepayId = json.toString("prepayid", "");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = json.toString("noncestr", "");
            req.timeStamp = json.toString("timestamp", "");
            req.sign = json.toString("sign", "");
            msgApi.sendReq(req);
        } else {
            CustomToast.makeText(this, "请安装微信APP", 2000).show(
                    Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
        }
    }

    @Override
    public void onClickEvent(View view) {

    }
}
