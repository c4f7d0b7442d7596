/*
 * Lets the user choose one of two payment channels, loads a fixed goods item from the server and
 * places a prepay order for it. dealLogicAfterInitView wires the two channel rows, which swap
 * their check images and set payType to 0 or 1. It also wires the pay button and then calls
 * getDetail. getDetail fills title, goodsId and price from the response, and the pay button calls
 * createOrder only once a channel is chosen and price is set. createOrder posts the order as JSON
 * and hands the returned fields to wxpay or AliPayUtils according to the channel; payS forwards
 * the orderId from that response to ActGMSInfoOne.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.GmsPayBean;
import com.lorbedex.ddb.bean.PayGmsBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GmsPayActivity extends BaseActivity
{
    private ImageView ivWx;
    private ImageView ivAli;
    private TextView pay;
    private TextView name,priceTv,detail;
    /**
     * -1 until a channel row is tapped; 0 means the llWx row and 1 the llZfb row, matching the
     * cases of the response switch in createOrder.
     */
    private int payType = -1;
    private LinearLayout llZfb,llWx;
    private String title;
    private String price;
    private String goodsId;
    /**
     * Sent as randstr with the order; the launching intent's "uuid" extra replaces the empty
     * default, and getStringExtra returns null when that extra is absent.
     */
    private String uuid="";
    /**
     * Set from the prepay response and read by payS; null until an order has been created.
     */
    private String orderId;
    private TextView titleCenterTv;
    private ImageView titleLeftBtn;
    private RelativeLayout relativeLayoutBar;
    /**
     * Shown for the duration of getDetail's request and dismissed in its callback.
     */
    private ScyDialog dialog;


    @Override
    public void setContentLayout()
    {
        setContentView(R.layout.activity_gms_pay);
    }

    @Override
    public void dealLogicBeforeInitView()
    {
        try{
            uuid = getIntent().getStringExtra("uuid");
        }catch (Exception e){
            e.getMessage();
        }

        // Created before initView, so the dialog already exists when getDetail runs from
        // dealLogicAfterInitView.
        dialog = new ScyDialog(this, "加载中...");
    }

    @Override
    public void initView()
    {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn.setOnClickListener(view -> finish());

        titleCenterTv.setText("支付");

        // Makes the status bar transparent and moves the title bar down by the status bar height,
        // so the layout can draw behind the bar without overlapping it.
        transportStatusAn(this, relativeLayoutBar);

        llZfb=findViewById(R.id.ll_zfb);
        ivAli=findViewById(R.id.ivAli);
        llWx=findViewById(R.id.ll_wx);
        ivWx=findViewById(R.id.ivWx);
        pay=findViewById(R.id.pay);
        name=findViewById(R.id.name);
        priceTv=findViewById(R.id.price);
        detail=findViewById(R.id.detail);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicAfterInitView()
    {
        llWx.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The chosen row gets the xei image and the other row gets wix, so only one row
                // looks selected at a time.
                ivWx.setImageResource(R.drawable.xei);
                ivAli.setImageResource(R.drawable.wix);
                payType=0;
            }
        });

        llZfb.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ivAli.setImageResource(R.drawable.xei);
                ivWx.setImageResource(R.drawable.wix);
                payType=1;
            }
        });

        pay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (payType==-1)
                {
                    Toast.makeText(GmsPayActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }else if (price==null) {
                    // title, goodsId and price are set only once getDetail succeeds, so the
                    // detail is loaded again instead of ordering.
                    getDetail();
                }else {

                    // The order number and aid go out as "0"; the real orderid is read back from
                    // the prepay response.
                    createOrder("0","0",payType,goodsId,title,price);
                }
            }
        });
        getDetail();

    }

    /**
     * Fetches one goods record, identified by the gid in the query, using the stored session id.
     * When DefaultRestHandler returns false, the response is parsed into the title, goodsId and
     * price fields and the three text views. A parse failure is only logged and leaves price null,
     * so the next pay tap calls this method again.
     */
    private void getDetail() {
        dialog.show();
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/goods/getgoodinfo.php?" + "sid=" + SharedPreferenceHelper.getString(GmsPayActivity.this, "sid", "") + "&gid=467", null,
                new HttpHelper.RestResult() {

                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode response) {
                        dialog.dismiss();
                        if (!HttpHelper.DefaultRestHandler(response)) {
                            try {
                                Gson gson = new Gson();
                                // With no result node Gson receives an empty string and returns
                                // null; the NullPointerException on the next line is then caught
                                // and logged.
                                GmsPayBean bean = gson.fromJson(response.toString("result", ""), new TypeToken<GmsPayBean>() {
                                }.getType());

                                title = bean.getName();
                                goodsId = bean.getId();
                                price = bean.getPrice();

                                name.setText(bean.getHosptal());
                                // Shows the server's price string unchanged, for example "99.00"
                                // is displayed as 支付费用99.00元.
                                priceTv.setText("支付费用"+bean.getPrice() + "元");
                                detail.setText(bean.getDesc());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Builds a PayGmsBean holding one item with quantity 1, serialises it with Gson and posts it
     * to prepay.php. The item price and the total are both in hundredths of the price string. A
     * non-numeric price makes parseDouble throw before any request is sent, and nothing in the
     * click handler catches that exception.
     */
    public void createOrder(String orderNo, String aid, int pt,
                            String id,String name,String price)
    {

        PayGmsBean payGmsBean=new PayGmsBean();
        payGmsBean.setAid(aid);
        payGmsBean.setDec("顶顶棒-儿童发育监测");
        payGmsBean.setOid(orderNo);
        payGmsBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        payGmsBean.setPt(pt);
        payGmsBean.setRandstr(uuid);
        payGmsBean.setSource("DDB");
        payGmsBean.setType("11");
        payGmsBean.setDeltime("");
        payGmsBean.setMemo("");
        PayGmsBean.OrderBean orderBean=new PayGmsBean.OrderBean();

        PayGmsBean.OrderBean.ItemsBean goods=new PayGmsBean.OrderBean.ItemsBean();
        goods.setId(id);
        goods.setName(name);
        goods.setMemo("");

        // Example: "0.29" times 100 gives 28.999999999999996 in double arithmetic, so rounding is
        // needed to get 29 for the item.
        double a= Double.parseDouble(price)*100;
        // Rounded to the nearest fen; the total below keeps the double.
        int b= (int) Math.round(a);
        goods.setPrice(b);
        goods.setQuantity(1);
        List<PayGmsBean.OrderBean.ItemsBean> goodss=new ArrayList<>();
        goodss.add(goods);
        orderBean.setItems(goodss);

        double p = Double.valueOf(price)*100;

        orderBean.setTotal(p);

        payGmsBean.setOrder(orderBean);

        Gson gson=new Gson();
        String values=gson.toJson(payGmsBean);

        JsonHelper.JsonNode jsonNode = new JsonHelper.JsonNode(values);


        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php", jsonNode,
                new HttpHelper.RestResult()
                {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode response)
                    {
                        if (!HttpHelper.DefaultRestHandler(response))
                        {
                            try
                            {
                                // Saved on every accepted prepay response before the channel
                                // switch, so the value is stored even if launching the payment
                                // fails afterwards.
                                SharedPreferenceHelper.saveString(GmsPayActivity.this,"flag","ActGMSN");
                                JsonHelper.JsonNode jsonNode=response.byPath("result",true);

                                orderId=jsonNode.toString("orderid","");

                                Log.i("result", response.toString());
                                // pt is the payType captured when pay was tapped; any value other
                                // than 0 or 1 launches nothing, although orderId has already been
                                // stored.
                                switch (pt)
                                {
                                    case 0:
                                        wxpay(jsonNode);
                                        break;
                                    case 1:
                                        // The pay string goes to the top activity from
                                        // SoftApplication rather than to this activity.
                                        AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(),jsonNode.toString("paystr",""));
                                        break;
                                }
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Opens ActGMSInfoOne with the orderId from the last prepay response and closes this screen;
     * orderId is still null if no order was created.
     */
    public void payS()
    {
        Intent intent=new  Intent(this,ActGMSInfoOne.class);
        intent.putExtra("orderId",orderId);
        startActivity(intent);
        finish();
    }

    /**
     * On API 21 and above, lays content out under a transparent status bar with the
     * light-status-bar flag set, then gives bar a top margin equal to ScyUtil's status bar height.
     * A null bar only skips the margin. A bar whose layout params are not
     * LinearLayout.LayoutParams makes the cast throw ClassCastException.
     */
    public static void transportStatusAn(Activity activity, View bar)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

            if(null !=bar){
                LinearLayout.LayoutParams flexboxparams=(LinearLayout.LayoutParams) bar.getLayoutParams();
                flexboxparams.setMargins(0,ScyUtil.getStatusBarHeight(activity),0,0);
                bar.setLayoutParams(flexboxparams);
            }
        }
    }

    /**
     * Looks up the status_bar_height resource id by reflection on the platform's internal dimen
     * class and converts it to pixels; any reflection or lookup failure is logged and 0 is
     * returned.
     */
    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        try
        {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Registers with the WeChat SDK and, if the WeChat app is installed, sends a PayReq built from
     * the prepayid, noncestr, timestamp and sign of the response. Missing fields become empty
     * strings rather than failing here. Without the app, a toast appears at the bottom, raised by
     * a fifth of the screen height.
     */
    public void wxpay(JsonHelper.JsonNode jsonNode)
    {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");

        boolean app_installed = api.isWXAppInstalled();
        if (app_installed)
        {
            PayReq payReq = new PayReq();
            payReq.appId = "YOUR_WX_APP_ID";
            payReq.partnerId = "YOUR_WX_PARTNER_ID";
            payReq.prepayId =  jsonNode.toString("prepayid", "");
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = jsonNode.toString("noncestr", "");
            payReq.timeStamp = jsonNode.toString("timestamp", "");
            payReq.sign = jsonNode.toString("sign", "");
            api.sendReq(payReq);
        }else {
            CustomToast.makeText(this, "请安装微信APP", 2000).show(Gravity.BOTTOM,
                    0, AndroidHelper.getHeight(this) / 5);
        }
    }

}
