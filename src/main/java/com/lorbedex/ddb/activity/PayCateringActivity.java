/*
 * Confirms and pays for a single catering meal order. initView reads the item from the "json"
 * intent extra, which comes in one of two shapes, and fills in the image, the prices, the merchant
 * phone and a delivery date of tomorrow at a time set by the meal label. It then wires the date
 * picker, address, pay-mode, quantity and pay controls. dealLogicAfterInitView fetches a default
 * address, and onActivityResult replaces it with one the user picks. The listeners and callbacks
 * share the fields aid, mode, buyCount and oid. The pay button acts only once mode is "wx" or
 * "zfb" and aid is non-empty; createOrder then posts a prepay request and passes its result to
 * WeChat Pay (type 0) or Alipay (type 1).
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.OrderRespons;
import com.lorbedex.ddb.bean.PayPeremBean;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CustomDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 下单界面（附带支付功能）
 *
 */

public class PayCateringActivity  extends BaseActivity {
    /**
     * 切换支付模式及自定义标题
     */
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    private RelativeLayout confirmOrderWxPay;
    private RelativeLayout confirmOrderAliPay;
    private ImageView payModeVx;
    private ImageView payModeZfb;
    /**
     * Pay mode chosen by the two pay rows: "wx", "zfb", or empty until the user taps one, in which
     * case the pay button only shows a toast.
     */
    private String mode = "";

    /**
     * 选择地址
     */
    private RelativeLayout confirmOrderSelectAddresscatering;
    private LinearLayout confirmOrderAddresscatering;
    private TextView confirmOrderAddressTv;


    /**
     * 购买数量、支付、商品信息
     */
    private int buyCount = 1;
    /**
     * Upper bound for buyCount, where -1 would mean no limit. This code sets it only to 1 (in
     * stock) or 0 (out of stock), so at most one portion can be ordered.
     */
    private long maxCount = 1;
    ImageView confirmOrderBuyCountSub;
    ImageView confirmOrderBuyCountAdd;
    private TextView confirmOrderBuyCountcatering;
    TextView confirmOrderPay;

    private ImageView confirmGoodsImg;
    private TextView confirmGoodsName;
    private TextView confirmGoodsContent;
    private TextView confirmGoodsGlub;
    private TextView confirmGoodsPrice;
    private TextView chooseTime;


    private JsonHelper.JsonNode jsonNode;
    private String goodsId;
    private String disprice;
    private String aid;
    /**
     * Existing order id sent with the prepay request. It stays empty unless the item JSON has an
     * "orderid" and the "goon" extra is "1".
     */
    private String oid = "";
    private String price;
    private String goodsName;
    /**
     * Delivery clock time taken from the meal label and appended to every date shown in
     * chooseTime.
     */
    private String sendTime;
    private String choosedDate;
    private EditText servicePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pay_catering);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        setMyTitle();
        confirmOrderWxPay = (RelativeLayout) findViewById(R.id.confirm_order_wx_pay);
        confirmOrderAliPay = (RelativeLayout) findViewById(R.id.confirm_order_ali_pay);
        payModeVx = (ImageView) findViewById(R.id.pay_mode_vx);
        payModeZfb = (ImageView) findViewById(R.id.pay_mode_zfb);

        confirmOrderSelectAddresscatering = (RelativeLayout) findViewById(R.id.confirm_order_select_address_catering);
        confirmOrderAddresscatering = (LinearLayout) findViewById(R.id.confirm_order_address_catering);
        confirmOrderAddressTv = (TextView) findViewById(R.id.confirm_order_address_tv);

        confirmOrderBuyCountSub = (ImageView) findViewById(R.id.confirm_order_buy_count_sub);
        confirmOrderBuyCountcatering = (TextView) findViewById(R.id.confirm_order_buy_count_catering);
        confirmOrderBuyCountAdd = (ImageView) findViewById(R.id.confirm_order_buy_count_add);
        confirmOrderPay = (TextView) findViewById(R.id.confirm_order_pay);

        confirmGoodsImg = (ImageView) findViewById(R.id.confirm_goods_img);
        confirmGoodsName = (TextView) findViewById(R.id.confirm_goods_name);
        confirmGoodsContent = (TextView) findViewById(R.id.confirm_goods_content);
        confirmGoodsGlub = (TextView) findViewById(R.id.confirm_goods_glub);
        confirmGoodsPrice = (TextView) findViewById(R.id.confirm_goods_price);
        chooseTime = (TextView) findViewById(R.id.confirm_order_choose_time);
        servicePhone = (EditText) findViewById(R.id.pay_catering_service_phone);
        // The preset date is tomorrow, formatted with an unpadded month and a two-digit day, so
        // month 3 day 5 prints as "-3-05".
        SimpleDateFormat s = new SimpleDateFormat("yyyy-M-dd");
        final Date d = new Date();
        d.setTime(d.getTime() + 24 * 60 * 60 * 1000);
        final String initDateStr = s.format(d);
        chooseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date d = new Date();
                Time t = new Time();
                // The picker opens on tomorrow, taken as now plus 24 hours.
                t.set(d.getTime() + 24 * 60 * 60 * 1000);
                DatePickerDialog datePickerDialog = new DatePickerDialog(PayCateringActivity.this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // DatePicker months are zero-based, hence the +1. No digit is padded here,
                        // so day 5 of month 3 becomes "-3-5", unlike the preset format.
                        choosedDate = i + "-" + (i1 + 1) + "-" + i2;
                        chooseTime.setText(choosedDate + " " + sendTime);

                    }
                }, t.year, t.month, t.monthDay);
                datePickerDialog.setTitle("选择送餐日期");
                // Resets t to midnight at the start of its own day, so the minimum date is all of
                // tomorrow and today cannot be picked.
                t.set(t.monthDay, t.month, t.year);
                datePickerDialog.getDatePicker().setMinDate(t.toMillis(true));
                datePickerDialog.show();
            }
        });

        /**
         * 获取传来的商品信息
         */

        String json = getIntent().getStringExtra("json");
        if (json != null) {
            jsonNode = new JsonHelper.JsonNode(json);
            try {
                // A non-empty "orderid" marks the single-object shape with
                // product_id/name/price/disprice keys. Otherwise the JSON is read as an array
                // whose first element uses meal_* keys.
                if (jsonNode.toString("orderid", "").length() > 0) {
                    // A missing "goon" extra throws here, and the catch at the end of this block
                    // skips the rest of the setup.
                    if (getIntent().getStringExtra("goon").equals("1"))
                        oid = jsonNode.toString("orderid", "");
                    else
                        oid = "";
                    // Stock decides the quantity limit: with "repertory" at 0 or missing, both
                    // maxCount and buyCount are set to 0, which later blocks payment.
                    if (jsonNode.toInt("repertory", 0) > 0) {
                        maxCount = 1;
                        buyCount = 1;
                    } else {
                        maxCount = 0;
                        buyCount = 0;
                        confirmOrderBuyCountcatering.setText("0");
                    }
                    // The default is the text "null", so a missing key and a literal "null" value
                    // both show the no-phone text.
                    final String phone = jsonNode.toString("service_phone", "null");
                    if (!phone.equals("null")) {
                        servicePhone.setText("拨打 " + phone);
                        servicePhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                call(phone);
                            }
                        });
                    } else {
                        servicePhone.setText("暂无商家电话");
                    }
                    disprice = jsonNode.toString("disprice", "0");
                    goodsId = String.valueOf(jsonNode.toString("product_id", ""));
                    goodsName = jsonNode.toString("name", "0");
                    price = jsonNode.toString("price", "");
                    Glide.with(this).load(jsonNode.toString("image", "")).into(confirmGoodsImg);
                    // The (int) cast truncates rather than rounds, so a disprice of "12.9" is
                    // shown as ¥12.
                    confirmOrderPay.setText("立即支付 ¥" + (int) Double.parseDouble(disprice));
                    confirmGoodsPrice.setText("¥" + (int) Double.parseDouble(price));
                } else {
                    if (jsonNode.get(0).toInt("meal_repertory", 0) > 0) {
                        maxCount = 1;
                        buyCount = 1;
                    } else {
                        maxCount = 0;
                        buyCount = 0;
                        confirmOrderBuyCountcatering.setText("0");
                    }
                    final String phone = getIntent().getStringExtra("service_phone");
                    if (phone != null && !phone.equals("")) {
                        servicePhone.setText("拨打 " + phone);
                        servicePhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                call(phone);
                            }
                        });
                    } else {
                        servicePhone.setText("暂无商家电话");
                    }
                    goodsId = String.valueOf(jsonNode.get(0).toString("meal_id", ""));
                    // The meal name is split on "_" and parts 0, 2 and 3 are joined, so "A_B_C_D"
                    // becomes "ACD". A name with fewer than four parts throws and is caught below.
                    String a[] = jsonNode.get(0).toString("meal_name", "").split("_");
                    goodsName = a[0] + a[2] + a[3];
                    price = jsonNode.get(0).toString("price", "");
                    // This shape has no separate discount price, so the charged amount equals the
                    // list price.
                    disprice = price;
                    Glide.with(this).load(jsonNode.get(0).toString("meal_image", "")).into(confirmGoodsImg);
                    confirmOrderPay.setText("立即支付 ¥" + (int) Double.parseDouble(disprice));
                    confirmGoodsPrice.setText("¥" + (int) Double.parseDouble(price));
                }
                // The last "/" segment of the name picks the delivery time among the three meal
                // labels. Any other label leaves sendTime unchanged, which is null at first.
                String a[] = goodsName.split("/");
                String time = a[a.length - 1];
                switch (time) {

                    case "早点":
                        sendTime = "7:00";
                        break;
                    case "午点":
                        sendTime = "12:00";
                        break;
                    case "晚点":
                        sendTime = "18:00";
                        break;
                }
                chooseTime.setText(initDateStr + " " + sendTime);
                confirmGoodsName.setText(goodsName);
                confirmGoodsContent.setText("专人配送");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * 选择支付方式
         */
        confirmOrderWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = "wx";
                payModeVx.setImageResource(R.mipmap.pay_yes);
                payModeZfb.setImageResource(R.drawable.bg_pay_yuan_5);
            }
        });
        confirmOrderAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = "zfb";
                payModeVx.setImageResource(R.drawable.bg_pay_yuan_5);
                payModeZfb.setImageResource(R.mipmap.pay_yes);
            }
        });

        confirmOrderSelectAddresscatering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress();
            }
        });
        confirmOrderAddresscatering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress();
            }
        });
        String support = getIntent().getStringExtra("support");
        // When "support" is "false" the button is only greyed and gets no listener, so tapping it
        // does nothing.
        if (support.equals("false")) {
            confirmOrderPay.setBackgroundColor(0xFF545454);
        } else {
            confirmOrderPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // buyCount is 0 only when stock was 0, so this blocks ordering an out-of-stock
                    // item.
                    if (buyCount == 0) {
                        Toast.makeText(PayCateringActivity.this, "库存数不足", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            switch (mode) {
                                case "wx":
                                    // An address id must be set, either by the default-address
                                    // request or by the address picker, before an order is
                                    // created. Type 0 selects WeChat Pay.
                                    if (aid != null && aid.length() > 0) {
                                        createOrder(oid, aid, 0, goodsId, goodsName, price);
                                    } else {
                                        Toast.makeText(PayCateringActivity.this, "请选择地址", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case "zfb":
                                    if (aid != null && aid.length() > 0) {
                                        // Type 1 selects Alipay.
                                        createOrder(oid, aid, 1, goodsId, goodsName, price);
                                    } else {
                                        Toast.makeText(PayCateringActivity.this, "请选择地址", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                default:
                                    Toast.makeText(PayCateringActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        confirmOrderBuyCountAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with maxCount 1 and buyCount 1, the tap shows a toast naming 1 portion
                // as the maximum and leaves the count unchanged.
                if (maxCount != -1 && buyCount >= maxCount) {
                    Toast.makeText(PayCateringActivity.this, "最多购买" + maxCount + "份", Toast.LENGTH_SHORT).show();
                } else {
                    buyCount++;
                    confirmOrderBuyCountcatering.setText(String.valueOf(buyCount));
                }
            }
        });
    }


    /**
     * 创建订单
     */
    public void createOrder(String oid, String aid, final int type, String goodsId, String goodsName, String price) {
        // Builds the prepay request as nested beans and serializes them with Gson. The quantity
        // and the delivery date/time come from screen state (buyCount, chooseTime) rather than
        // from parameters.
        PayPeremBean payPeremBean = new PayPeremBean();
        PayPeremBean.OrderBean orderBean = new PayPeremBean.OrderBean();
        PayPeremBean.OrderBean.ItemsBean items = new PayPeremBean.OrderBean.ItemsBean();
        payPeremBean.setAid(aid);
        payPeremBean.setDec("顶顶棒-营养配餐");
        payPeremBean.setOid("0");
        payPeremBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        payPeremBean.setPt(type);
        payPeremBean.setDeltime(chooseTime.getText().toString());
        // A null oid is sent as "0". The field's default of an empty string is passed through
        // unchanged.
        if (oid != null) {
            payPeremBean.setOid(oid);
        } else {
            payPeremBean.setOid("0");
        }
        payPeremBean.setSource("DDB");
        payPeremBean.setType("7");
        items.setId(goodsId);
        // Prices go to the server in cents, rounded: "12.5" becomes 1250, and "0.129" becomes
        // 13.
        items.setPrice((int) Math.round(Double.parseDouble(price) * 100));
        items.setName(goodsName);
        items.setQuantity(buyCount);
        List<PayPeremBean.OrderBean.ItemsBean> list = new ArrayList<>();
        list.add(items);
        orderBean.setItems(list);
        // The total uses disprice rather than price and is left unrounded: disprice "12.5" with
        // one portion gives 1250.0.
        orderBean.setTotal(Double.parseDouble(disprice) * 100 * buyCount);
        payPeremBean.setOrder(orderBean);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(payPeremBean);
        JsonHelper.JsonNode jsonNode = new JsonHelper.JsonNode(jsonStr);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php", jsonNode, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                // The response is handled here only when DefaultRestHandler returns false, the
                // same test used for the default address below.
                if (!HttpHelper.DefaultRestHandler(response)) {
                    try {

                        // Stores this activity's name under "flag" in shared preferences before
                        // the payment SDK is launched.
                        SharedPreferenceHelper.saveString(PayCateringActivity.this, "flag", "PayCateringActivity");

                        OrderRespons orderRespons = new OrderRespons();
                        // Every payment field is read from the "result" object, with empty strings
                        // for any that are missing.
                        JsonHelper.JsonNode returnNode = response.byPath("result", true);
                        orderRespons.setOrderid(returnNode.toString("orderid", ""));
                        orderRespons.setTimestamp(returnNode.toString("timestamp", ""));
                        orderRespons.setPaystr(returnNode.toString("paystr", ""));
                        orderRespons.setPrepayid(returnNode.toString("prepayid", ""));
                        orderRespons.setNoncestr(returnNode.toString("noncestr", ""));
                        orderRespons.setSign(returnNode.toString("sign", ""));

                        Log.i("result", response.toString());
                        if (orderRespons != null) {
                            switch (type) {
                                case 0:
                                    // WeChat takes the raw result node, which needs prepayid,
                                    // noncestr, timestamp and sign.
                                    wxpay(returnNode);
                                    break;
                                case 1:
                                    // Alipay takes only the server-signed paystr and is started
                                    // from the application's top activity.
                                    AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), orderRespons.getPaystr());
                                    break;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 选择地址
     */

    private void selectAddress() {
        // Opens the address list with hospitalType 1. The result comes back under request code 99,
        // which onActivityResult checks.
        Intent intent = new Intent(PayCateringActivity.this, ActAddressListForMarket.class);
        intent.putExtra("hospitalType", 1);
        startActivityForResult(intent, 99);
    }

    /**
     * Shows a confirm dialog with the number. Confirming opens the dialer with it prefilled, and
     * both buttons close the dialog.
     */
    private void call(final String phoneNum) {

        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.pay_catering_call_dialog, null);
        Button confirm = (Button) view.findViewById(R.id.btn_sure);
        Button cancle = (Button) view.findViewById(R.id.btn_cancel);
        TextView phone = (TextView) view.findViewById(R.id.tv_phone);
        phone.setText(phoneNum);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and does not place the call, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Requests the user's default address for the current session id, with inhospital=1
        // restricting it to in-hospital addresses.
        String url = HttpHelper.ddbUrl + "shopping/addr/getdefaultaddr.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&inhospital=1";
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                if (HttpHelper.DefaultRestHandler(response)) return;
                // The address is used only when "result" is non-empty and the response has
                // entries; the first entry is taken as the default.
                if (!response.toString("result", "").equals("") && response.getCount() != 0) {
                    try {
                        JsonHelper.JsonNode result = response.byPath("result", false);
                        JsonHelper.JsonNode selected = result.get(0);
                        // The default-address response uses the keys address_id and address, while
                        // the picker result uses id and detail.
                        aid = selected.toString("address_id", "");
                        // Hides the "select address" prompt and shows the filled address block.
                        // This swap is the same as in onActivityResult.
                        if (confirmOrderSelectAddresscatering.getVisibility() == View.VISIBLE) {
                            confirmOrderSelectAddresscatering.setVisibility(View.GONE);
                        }
                        if (confirmOrderAddresscatering.getVisibility() == View.GONE) {
                            confirmOrderAddresscatering.setVisibility(View.VISIBLE);
                        }
                        confirmOrderAddressTv.setText(
                                selected.toString("name", "") + "\n"
                                        + selected.toString("phone", "") + "\n"
                                        + selected.toString("address", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Matches the request code 99 used by selectAddress. A cancelled pick or null data
            // leaves the current aid and address text as they were.
            if (requestCode == 99) {
                if (data != null) {
                    // The picked address arrives as a JSON string in the "address" extra.
                    JsonHelper.JsonNode selectAddress = new JsonHelper.JsonNode(data.getStringExtra("address"));
                    aid = selectAddress.toString("id", "");
                    if (confirmOrderSelectAddresscatering.getVisibility() == View.VISIBLE) {
                        confirmOrderSelectAddresscatering.setVisibility(View.GONE);
                    }
                    if (confirmOrderAddresscatering.getVisibility() == View.GONE) {
                        confirmOrderAddresscatering.setVisibility(View.VISIBLE);
                    }
                    confirmOrderAddressTv.setText(
                            selectAddress.toString("name", "") + "\n"
                                    + selectAddress.toString("phone", "") + "\n"
                                    + selectAddress.toString("detail", ""));
                }
            }
        }
    }

    private void setMyTitle() {
        // The title's left button works as back and closes the screen.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("确认订单");
    }

    /**
     * 微信支付
     */
    public void wxpay(JsonHelper.JsonNode jsonResult) {
        // The app id is registered with the WeChat API before the request is sent.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_WX_PARTNER_ID";
        req.prepayId = jsonResult.toString("prepayid", "");
        // "Sign=WXPay" is the fixed package value the WeChat Pay SDK expects for app payments. The
        // remaining fields come from the server's prepay result.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = jsonResult.toString("noncestr", "");
        req.timeStamp = jsonResult.toString("timestamp", "");
        req.sign = jsonResult.toString("sign", "");
        msgApi.sendReq(req);

    }

    @Override
    public void onResume(){
        super.onResume();
        // Umeng analytics session tracking needs onResume and onPause called as a pair in every
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        // Ends the analytics session opened in onResume.
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
