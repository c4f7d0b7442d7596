/*
 * Screen where the user types an amount and optional remarks, picks WeChat Pay or Alipay in a
 * bottom dialog, and pays through that app. Tapping ok opens the chooser through showPay.
 * Confirming there calls payName, which builds a one-item order in cents, posts it as JSON, and
 * hands the reply to wxpay or to AliPayUtils. The chosen method is kept in the payType field,
 * which the dialog's listeners share. Static helpers make the status bar transparent and read its
 * height.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.PayPersonalBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PayPersonalActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private EditText price;
    private EditText remarks;
    private LinearLayout wx, zfb;
    private TextView ok;
    private RelativeLayout relativeLayoutBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_personal);
    }

    //    0：微信app支付，1：支付宝app支付
    int payType = -1;

    @Override
    public void initView() {
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleCenterTv.setText("样例摄影支付");
        // Runs after relativeLayoutBar is found, because it pushes that bar down below the now
        // transparent status bar.
        transportStatusAn(this, relativeLayoutBar);
        price = findViewById(R.id.price);
        remarks = findViewById(R.id.remarks);
        wx = findViewById(R.id.wx);
        zfb = findViewById(R.id.zfb);
        ok = findViewById(R.id.ok);
    }

    private void showPay(String price) {

        // Reset each time the dialog opens, so a choice made in an earlier dialog does not carry
        // over.
        payType = -1;
        //加载布局文件，获得view对象
        View view = LayoutInflater.from(this).inflate(R.layout.pay_type_menu,null );

        LinearLayout zfb_ll = view.findViewById(R.id.zfb_ll);
        ImageView zfb_img = view.findViewById(R.id.zfb_img);

        LinearLayout wx_ll = view.findViewById(R.id.wx_ll);
        ImageView wx_img = view.findViewById(R.id.wx_img);

        TextView price_tv = view.findViewById(R.id.price);
        TextView pay_ok = view.findViewById(R.id.pay_ok);

        price_tv.setText(price);
        //弹出框实现方式
        zfb_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // payType holds the selection, and the two icons are swapped to match it.
                payType = 1;
                zfb_img.setImageResource(R.mipmap.wx_zfb_s);
                wx_img.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        wx_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 0;
                zfb_img.setImageResource(R.mipmap.wx_zfb_n);
                wx_img.setImageResource(R.mipmap.wx_zfb_s);
            }
        });

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        Rect rect = new Rect();
        View v = window.getDecorView();
        v.getWindowVisibleDisplayFrame(rect);

        // Full width, content height and a transparent window background make the inflated layout
        // appear as a bottom sheet drawn only by its own background.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);

        dialog.show();

        // While payType is still -1, only a toast appears and the dialog stays open. A chosen type
        // starts the order and closes the dialog.
        pay_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(PayPersonalActivity.this, "请选择支付方式！");
                        break;
                    case 0:
                        payName(0);
                        dialog.dismiss();
                        break;
                    case 1:
                        payName(1);
                        dialog.dismiss();
                        break;
                }
            }
        });

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty input is caught here. Text that is not a number is caught later in
                // payName.
                if (price.getText().toString().equals("")){
                    Toast.makeText(PayPersonalActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
                }else {
                    showPay(price.getText().toString());
                }

            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * p is the payment type, 0 for WeChat and 1 for Alipay, and the response callback uses it
     * again to pick the payment path. A progress dialog is shown first, and both the parse-failure
     * return and the response callback dismiss it.
     */
    private void payName(final int p) {
        DlgAndProHelper.showProgressDialog("订单创建中...", this);
        PayPersonalBean pb = new PayPersonalBean();
        pb.setDec("样例-摄影");
        pb.setNtype(2);
        pb.setPt(p);
        pb.setRemarks(remarks.getText().toString());
        PayPersonalBean.OrderBean order = new PayPersonalBean.OrderBean();
        // 金额换算为分，四舍五入避免浮点误差
        int tt;
        try {
            // The amount is read again from the field, not from the string passed to the dialog.
            // For example, 0.29 * 100 gives 28.999999999999996 as a double, which round turns into
            // 29 where a plain cast would give 28.
            tt = (int) Math.round(Double.valueOf(price.getText().toString()) * 100);
        } catch (NumberFormatException e) {
            // Non-empty text such as "." still fails to parse. The progress dialog is closed
            // before returning so it does not stay on screen.
            DlgAndProHelper.dismissProgressDialog();
            Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        }
        order.setTotal(tt);
        List<PayPersonalBean.OrderBean.ItemsBean> itss = new ArrayList<>();
        PayPersonalBean.OrderBean.ItemsBean itemsBean = new PayPersonalBean.OrderBean.ItemsBean();
        // There is a single item at quantity 1, so the order total and the item price hold the
        // same cent value.
        itemsBean.setPrice(tt);
        itemsBean.setQuantity(1);
        itemsBean.setSerid(1);
        itemsBean.setXltype(1);
        itemsBean.setName("样例-摄影");
        itss.add(itemsBean);
        order.setItems(itss);
        pb.setOrder(order);
        // Session id from shared preferences. An empty string is sent when none is stored.
        pb.setSid(SharedPreferenceHelper.getString(this, "sid", ""));

        Gson gson = new Gson();
        String ss = gson.toJson(pb);
        Miscs.log("Http Get completeUrl:", ss, 4);
        // The body is the Gson serialization of pb, and the callback receives the server's reply.
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay_sheying_arr.php", new JsonHelper.JsonNode(ss), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                // When the default handler returns true, the reply is taken as handled and no
                // payment app is launched.
                if (HttpHelper.DefaultRestHandler(result))
                    return;
                try {
                    // Records in shared preferences which screen started the payment, written
                    // before either payment call is made.
                    SharedPreferenceHelper.saveString(PayPersonalActivity.this, "flag", "PayPersonalActivityPay");
                    JsonHelper.JsonNode jsp = result.byPath("result", true);
                    switch (p) {
                        case 0:
                            wxpay(jsp);
                            break;
                        case 1:
                            // Alipay needs only the paystr string from the reply, and it is
                            // launched from the application's top activity rather than from this
                            // one.
                            AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), jsp.toString("paystr", ""));
                            break;
                    }
                } catch (Exception e) {
                    // Any failure while reading the reply or starting payment is only printed, and
                    // the user sees no message.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds a WeChat Pay request from the prepay data in jsp, reading prepayid, noncestr,
     * timestamp and sign, where a missing key becomes an empty string. If WeChat is not installed,
     * only a toast is shown.
     */
    public void wxpay(JsonHelper.JsonNode jsp) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = jsp.toString("prepayid", "");
            request.packageValue = "Sign=WXPay";
            request.nonceStr = jsp.toString("noncestr", "");
            request.timeStamp = jsp.toString("timestamp", "");
            request.sign = jsp.toString("sign", "");
            api.sendReq(request);
        } else {
            Toast.makeText(this, "请安装微信APP", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 处理状态栏（StatusBar)问题
     * 效果：全透明状态栏
     *
     * @param activity the activity to be processed
     * @param offsetView     需要向下偏移的 View
     */
    public static void transportStatusAn(Activity activity,
                                         View offsetView) {
        //5.0以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //内容延伸到状态栏下，状态栏使用深色图标
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // The cast below requires the offset view's layout params to be LinearLayout params.
            // Its top margin becomes the status bar height, so it sits below the bar instead of
            // under it. Below Lollipop nothing is changed.
            if (offsetView != null) {
                //给需要向下移动的 View 设置 marginTop
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) offsetView
                        .getLayoutParams();
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                offsetView.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Reads the status bar height by reflection on the framework's internal dimen resource class.
     * The field value is a resource id, which getDimensionPixelSize turns into pixels. Any
     * exception is printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    /**
     * Shows a success toast and closes this screen.
     */
    public void onSuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
