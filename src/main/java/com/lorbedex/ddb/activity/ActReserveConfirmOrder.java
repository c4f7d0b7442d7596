/*
 * Shows a confirmation screen for a reserved purchase and starts payment for it. Goods details,
 * price and quantity arrive as intent extras in dealLogicBeforeInitView. initView fills the views
 * and computes the total plus a deposit of one tenth of it. dealLogicAfterInitView fetches the
 * default delivery address and decides whether quantity and address can still be edited. Tapping
 * pay opens a bottom dialog; once addrId is set, createOrder posts a prepay request and hands the
 * server's reply to the WeChat or Alipay SDK, and the displayed quantity text is the count shared
 * by the +/- buttons and createOrder.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.PayPeremBean;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActReserveConfirmOrder extends BaseActivity {

    TextView tv_flow, tv_time, confirm_goods_name, confirm_goods_content, confirm_goods_glub;
    TextView confirm_order_buy_count, confirm_goods_price;
    ImageView confirm_order_buy_count_add, confirm_order_buy_count_sub, confirm_goods_img;
    TextView tv_total, tv_deposit;
    LinearLayout ll_address, ll_retainage;
    TextView deliveryAddr;
    Button btn_pay;
    TextView tv_retainage;
    View view_retainage;
    Button titleLeftBtn;
    TextView titleCenterTv;

    /**
     * Raw intent extras; goodsPrice and goodsNum must parse as numbers, because initView,
     * onClickEvent and createOrder parse them without checks.
     */
    String goodsId, goodsName, imagePath, goodsNum, upStr, centerStr, goodsSize, goodsPrice;

    /**
     * Currency prefix put in front of every displayed amount.
     */
    String signal = "¥";
    /**
     * Balance amount; when non-empty it replaces the computed deposit as the order total in
     * createOrder and is shown in the retainage row.
     */
    String final_price;

    /**
     * The pattern forces exactly two decimals and at least one integer digit, e.g. 7.5 becomes
     * "7.50" and 0.3 becomes "0.30".
     */
    DecimalFormat df;

    /**
     * Filled either by the default-address request or by the address picker result; a non-empty
     * addrId is the gate for both pay options.
     */
    String addrId, personName, personPhone, addrName;

    /**
     * Existing order id; when non-empty the screen pays for that order, otherwise createOrder
     * sends "0".
     */
    String oid;

    String methodname;

    /**
     * Only the value "2" matters: with an oid present it keeps the order editable like a new one.
     */
    String orderType = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_reserve_confirm_order);
    }

    @Override
    public void dealLogicBeforeInitView() {
        df = new DecimalFormat("######0.00");
        goodsId = getIntent().getStringExtra("id");
        goodsName = getIntent().getStringExtra("name");
        imagePath = getIntent().getStringExtra("image");
        goodsNum = getIntent().getStringExtra("num");
        upStr = getIntent().getStringExtra("tv_up");
        centerStr = getIntent().getStringExtra("tv_center");
        goodsSize = getIntent().getStringExtra("size");
        goodsPrice = getIntent().getStringExtra("price");
        oid = getIntent().getStringExtra("oid");
        orderType = getIntent().getStringExtra("type");
        final_price = getIntent().getStringExtra("final_price");
        methodname = getIntent().getStringExtra("methodname");
    }

    @Override
    public void initView() {
        tv_flow = (TextView) findViewById(R.id.tv_flow);
        tv_time = (TextView) findViewById(R.id.tv_time);
        confirm_goods_img = (ImageView) findViewById(R.id.confirm_goods_img);
        confirm_goods_name = (TextView) findViewById(R.id.confirm_goods_name);
        confirm_goods_content = (TextView) findViewById(R.id.confirm_goods_content);
        confirm_goods_glub = (TextView) findViewById(R.id.confirm_goods_glub);
        confirm_goods_price = (TextView) findViewById(R.id.confirm_goods_price);
        confirm_order_buy_count = (TextView) findViewById(R.id.confirm_order_buy_count);
        confirm_order_buy_count_sub = (ImageView) findViewById(R.id.confirm_order_buy_count_sub);
        confirm_order_buy_count_add = (ImageView) findViewById(R.id.confirm_order_buy_count_add);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_deposit = (TextView) findViewById(R.id.tv_deposit);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        deliveryAddr = (TextView) findViewById(R.id.deliveryAddr);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        ll_retainage = (LinearLayout) findViewById(R.id.ll_retainage);
        view_retainage = findViewById(R.id.view_retainage);
        tv_retainage = (TextView) findViewById(R.id.tv_retainage);
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActReserveConfirmOrder.this.finish();
            }
        });

        titleCenterTv.setText("确认订单");

        confirm_order_buy_count.setText(goodsNum);

        Glide.with(SoftApplication.getContext()).load(imagePath).into(confirm_goods_img);

        confirm_goods_name.setText(upStr);
        confirm_goods_content.setText(centerStr);
        confirm_goods_glub.setText(goodsSize);
        confirm_goods_price.setText(signal + df.format(Double.valueOf(goodsPrice)));
        // Deposit is one tenth of price times quantity; with price "25.00" and num "3" this shows
        // total ¥75.00 and deposit ¥7.50. Double.valueOf throws if either extra is null or not
        // numeric.
        tv_total.setText(signal + df.format(Double.valueOf(goodsNum) * Double.valueOf(goodsPrice)));
        tv_deposit.setText(signal + df.format(Double.valueOf(goodsPrice)/10 * Integer.valueOf(goodsNum)));
    }

    @Override
    public void dealLogicAfterInitView() {
        // The request is asynchronous, so a pay tap before its reply lands still sees addrId as
        // null and only gets the address prompt.
        getAddress();

        if (!Miscs.isNullOrEmpty(oid)) {

            // An existing order of any type but "2" is locked: quantity and address listeners are
            // cleared so onClickEvent never sees those ids, and the balance row shows final_price,
            // which must then be numeric.
            if (!"2".equals(orderType)) {
                confirm_order_buy_count_sub.setOnClickListener(null);
                confirm_order_buy_count_add.setOnClickListener(null);
                ll_address.setOnClickListener(null);
                ll_retainage.setVisibility(View.VISIBLE);
                view_retainage.setVisibility(View.VISIBLE);
                tv_retainage.setText(signal + df.format(Double.valueOf(final_price)));
            } else {
                confirm_order_buy_count_sub.setOnClickListener(ActReserveConfirmOrder.this);
                confirm_order_buy_count_add.setOnClickListener(ActReserveConfirmOrder.this);
                ll_address.setOnClickListener(ActReserveConfirmOrder.this);
                ll_retainage.setVisibility(View.GONE);
                view_retainage.setVisibility(View.GONE);
            }

        } else {
            confirm_order_buy_count_sub.setOnClickListener(ActReserveConfirmOrder.this);
            confirm_order_buy_count_add.setOnClickListener(ActReserveConfirmOrder.this);
            ll_address.setOnClickListener(ActReserveConfirmOrder.this);
            ll_retainage.setVisibility(View.GONE);
            view_retainage.setVisibility(View.GONE);
        }
        // Pay stays clickable in every branch.
        btn_pay.setOnClickListener(ActReserveConfirmOrder.this);
    }

    /**
     * Requests the default delivery address for the session id stored under "sid"; the callback
     * body runs only when DefaultRestHandler returns false.
     */
    private void getAddress() {
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/addr/getdefaultaddr.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "")
                + "&inhospital=0", null, new HttpHelper.RestResult()
        {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode jsresult = result.byPath("result", true);

                        if (jsresult.getCount() > 0) {
                            // Every entry overwrites the same four fields, so with several results
                            // the last one is shown and used for payment.
                            for (int i = 0; i < jsresult.getCount(); i++) {
                                addrId = jsresult.get(i).toString("address_id", "");
                                personName = jsresult.get(i).toString("name", "");
                                personPhone = jsresult.get(i).toString("phone", "");
                                addrName = jsresult.get(i).toString("cityname", "") + " " + jsresult.get(i).toString("address", "");
                            }
                            deliveryAddr.setText(personName + "\n" + personPhone + "\n" + addrName);

                        } else {
                            // No default address: a prompt is shown and addrId stays unset, so
                            // payment is refused until one is picked.
                            deliveryAddr.setText("选择收货地址");
                        }
                    } catch (Exception e) {
                        // Parsing errors are only printed; the address text keeps whatever it had.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.confirm_order_buy_count_add:
                // Quantity is read back from the displayed text, so the TextView holds the count;
                // e.g. "3" becomes 4, total price*4 and deposit price*4/10.
                Integer num = Integer.valueOf(confirm_order_buy_count.getText().toString()) + 1;
                confirm_order_buy_count.setText(String.valueOf(num));
                tv_total.setText(signal + df.format(Double.valueOf(goodsPrice) * num));
                tv_deposit.setText(signal + df.format(num * Double.valueOf(goodsPrice)/10));
                break;
            case R.id.confirm_order_buy_count_sub:
                Integer num2 = Integer.valueOf(confirm_order_buy_count.getText().toString());
                // Quantity never drops below 1: at 1 the views are just rewritten with the
                // one-item amounts.
                if (num2 == 1) {
                    confirm_order_buy_count.setText("1");
                    tv_total.setText(signal + df.format(Double.valueOf(goodsPrice)));
                    tv_deposit.setText(signal + df.format(Double.valueOf(goodsPrice)/10));
                } else {
                    num2 = num2 - 1;
                    confirm_order_buy_count.setText(String.valueOf(num2));
                    tv_total.setText(signal + df.format(Double.valueOf(goodsPrice) * num2));
                    tv_deposit.setText(signal + df.format(Double.valueOf(goodsPrice)/10 * num2));
                }
                break;
            case R.id.ll_address:
                Intent intent = new Intent(ActReserveConfirmOrder.this, ActAddressListForMarket.class);
                // Request code 99 must match the check in onActivityResult, or the picked address
                // is ignored.
                startActivityForResult(intent, 99);
                break;
            case R.id.btn_pay:
                showPayType();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a full-width dialog anchored to the bottom of the window, showing the pay-type menu,
     * then wires its three entries.
     */
    private void showPayType() {

        //2.加载dialog需要的布局
        View localView = LayoutInflater.from(this).inflate(R.layout.pay_type_set_menu, null);
        //3.new出dialog
        final Dialog localDialog = new Dialog(this);
        //4.把布局设置进dialog
        localDialog.setContentView(localView);
        //5.设置点击空白区域是否能取消
        localDialog.setCanceledOnTouchOutside(true);
        //6.拿到dialog所在窗口
        Window window = localDialog.getWindow();
        //7.判断当前窗口是否有效
        if (window != null) {
            //8.拿到窗口参数
            WindowManager.LayoutParams params = window.getAttributes();

            window.setGravity(Gravity.BOTTOM); //10.属性最重要的一行代码: 与Gravity.BOTTOM合用（使布局可以放在底部）

            Rect outRect = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(outRect);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;


            window.setWindowAnimations(R.style.my_bottom_dialog_anim); //11.属性:动画效果入出
            window.setBackgroundDrawableResource(android.R.color.transparent); //12.设置一个透明的背景色
            window.setAttributes(params);  //13.最后  设置新的参数
        }
        //14.显示dialog
        localDialog.show();

        TextView tv_zfb,tv_wx, tv_cancel;
        tv_zfb = (TextView) localView.findViewById(R.id.pay_type_zfb);
        tv_wx = (TextView) localView.findViewById(R.id.pay_type_wx);
        tv_cancel = (TextView) localView.findViewById(R.id.pay_type_cancle);

        // Both pay entries dismiss the dialog in all cases; without an address they only show a
        // toast, otherwise createOrder runs with pt 1 for Alipay and 0 for WeChat, matching the
        // switch in its callback.
        tv_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addrId != null && addrId.length() > 0) {
                    createOrder(oid, addrId, 1, goodsId, goodsName, goodsPrice);
                } else {
                    Toast.makeText(ActReserveConfirmOrder.this, "请选择地址", Toast.LENGTH_SHORT).show();
                }
                localDialog.dismiss();
            }
        });

        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addrId != null && addrId.length() > 0) {
                    createOrder(oid, addrId, 0, goodsId, goodsName, goodsPrice);
                } else {
                    Toast.makeText(ActReserveConfirmOrder.this, "请选择地址", Toast.LENGTH_SHORT).show();
                }
                localDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker started with code 99 updates the address; the
        // picker's JSON uses keys id, pcaName and detail, unlike address_id, cityname and address
        // from getAddress.
        if (resultCode == RESULT_OK) {
            if (requestCode == 99) {
                if (data != null) {
                    JsonHelper.JsonNode node = new JsonHelper.JsonNode(data.getStringExtra("address"));
                    addrId = node.toString("id", "");
                    deliveryAddr.setText(node.toString("name", "") + "\n" + node.toString("phone", "")
                            + "\n" + node.toString("pcaName", "") + " " + node.toString("detail", ""));
                }
            }
        }
    }

    /**
     * 创建订单
     *
     * @param pt 支付方式 0=微信, 1=支付宝
     */
    public void createOrder(String oid, String aid, int pt, String id, String name, String price) {
        // Builds the prepay payload: one item carrying the unit price in cents and the displayed
        // quantity, and an order total that is either the deposit or the balance.
        PayPeremBean bean = new PayPeremBean();
        bean.setAid(aid);
        //dec()支付的描述
        bean.setDec("顶顶棒-商品");
        bean.setOid("0");
        bean.setSid(SharedPreferenceHelper.getString(ActReserveConfirmOrder.this, "sid", ""));
        bean.setPt(pt);//支付方式
        // A null oid falls back to "0"; an empty string is sent as is.
        if (oid != null) {
            bean.setOid(oid);
        } else {
            bean.setOid("0");
        }
        bean.setSource("DDB");
        bean.setType("8");
        PayPeremBean.OrderBean orderBean = new PayPeremBean.OrderBean();
        PayPeremBean.OrderBean.ItemsBean itemsBean = new PayPeremBean.OrderBean.ItemsBean();
        itemsBean.setId(id);
        itemsBean.setName(name);

        // Rounded to whole cents: "19.99" times 100 is 1998.9999999999998 in double arithmetic,
        // which rounds to 1999 where a plain cast would give 1998.
        itemsBean.setPrice((int) Math.round(Double.parseDouble(price) * 100));
        // Reads the displayed count, so +/- taps made before paying are included.
        itemsBean.setQuantity(Integer.valueOf(confirm_order_buy_count.getText().toString()));

        List<PayPeremBean.OrderBean.ItemsBean> list = new ArrayList<>();
        list.add(itemsBean);
        orderBean.setItems(list);

        // Without final_price the total is the 10% deposit in cents, unrounded: price "25.00" and
        // quantity 3 give about 25*100*3*0.1 = 750. With final_price, e.g. "120.50", the total is
        // 12050 and quantity does not enter it.
        if (Miscs.isNullOrEmpty(final_price)) {
            orderBean.setTotal(Double.parseDouble(price) * 100 * Integer.valueOf(confirm_order_buy_count.getText().toString()) * 0.1);
        } else {
            orderBean.setTotal(Double.valueOf(final_price) * 100);
        }
        bean.setOrder(orderBean);

        // The bean is serialized with Gson and reparsed into a JsonNode, the form HttpHelper.Post
        // takes.
        String data = new Gson().toJson(bean);

        Log.i("createOrder", "createOrder: type=" + bean.getType());

        JsonHelper.JsonNode node = new JsonHelper.JsonNode(data);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php", node, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {

                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        // The marker naming this screen is written under "flag" before either
                        // payment SDK is started.
                        SharedPreferenceHelper.saveString(ActReserveConfirmOrder.this, "flag", "ActReserveConfirmOrder");
                        JsonHelper.JsonNode jsresult = result.byPath("result", true);

                        Log.i("result", result.toString());
                        // pt is captured from the enclosing call; values other than 0 and 1 still
                        // reach the prepay server but launch no payment.
                        switch (pt) {
                            case 0:
                                wxpay(jsresult);
                                break;
                            case 1:
                                // Alipay receives the order string from the "paystr" field and
                                // runs on the topmost activity.
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), jsresult.toString("paystr", ""));
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Turns the prepay reply into a WeChat SDK payment request: prepayid, noncestr, timestamp and
     * sign are copied verbatim from the reply, while app id, partner id and package value are
     * fixed in code. A missing reply field becomes an empty string rather than an error, and
     * registerApp runs before sendReq.
     */
    public void wxpay(JsonHelper.JsonNode result) {
        //创建IWXAPI的实例
        IWXAPI msgApi = WXAPIFactory.createWXAPI(ActReserveConfirmOrder.this, null);
        //将应用的appid注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");

        PayReq request = new PayReq();

        //app_id 应用ID，微信开放平台审核通过的应用appid
        request.appId = "YOUR_WX_APP_ID";

        //商户号，微信支付分配的商户号
        request.partnerId = "YOUR_WX_PARTNER_ID";

        //预支付交易会话ID，根据传id返回
        request.prepayId = result.toString("prepayid", "");

        //package   扩展字段   暂填写固定值Sign=WXPay
        request.packageValue = "Sign=WXPay";

        //noncestr(随机字符串)  根据传值返回
        request.nonceStr = result.toString("noncestr", "");

        //timestamp(时间戳)  根据传值返回
        request.timeStamp = result.toString("timestamp", "");

        //sign(签名) 根据传值返回
        request.sign = result.toString("sign", "");

        // sendReq only hands the request to the WeChat app; the payment outcome is not returned to
        // this method.
        msgApi.sendReq(request);
    }
}
