/*
 * Lets the user buy a paid service for the feature named by the "entry" intent extra, and pay for
 * it by one of two routes. After the layout loads, getNameGoods fetches the product for that entry
 * and fills the header, the introduction and a grid of quantity options; the first option, or a
 * later grid tap, sets num. Tapping pay opens a bottom sheet, and the choice made there calls
 * createOrder with 0 or 1. createOrder posts an order built from nameId, name, price and num, and
 * on success starts the matching payment. It therefore reads fields set by the product response
 * and by the grid.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.PurchaseLimitAdapter;
import com.lorbedex.ddb.bean.PayPeremBean;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PayManager;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PurchaseServiceActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;

    private ImageView serviceIconIv;
    private TextView serviceNameIv;
    private TextView servicePriceIv;
    private MyGridView serviceYearsGv;
    private TextView pay;
    private TextView purchaseServiceIntroduce;
    private CheckBox clauseCb;
    private TextView purchaseServiceNameTv;

    private PurchaseLimitAdapter adapter;
    private List<JsonHelper.JsonNode> list;

    /**
     * Payment SDK handle. It is created and registered in setContentLayout and used by wxpay to
     * check that the app is installed and to send the request.
     */
    private IWXAPI msgApi;

    /**
     * Product fields from the product response. price stays the decimal text returned by the
     * server and is converted to cents only in createOrder.
     */
    private String price;
    private String name;
    private String nameId;
    /**
     * Order description. It stays null when entry is neither "baby_graph" nor "main.imm".
     */
    private String payName;
    /**
     * Quantity of the chosen grid option, taken from its "quantity" field. When the product loads,
     * it is set to the first option's quantity.
     */
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout(){
        // The app is registered with the SDK before the layout is set, so msgApi is ready before
        // any payment can start.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        setContentView(R.layout.activity_purchase_service);
    }

    @Override
    public void dealLogicBeforeInitView(){
        if (getIntent().getStringExtra("entry").equals("baby_graph")){
            payName = "顶顶棒-成长曲线";
        } else if (getIntent().getStringExtra("entry").equals("main.imm")){
            payName = "顶顶棒-疫苗接种";
        }
    }

    @Override
    public void initView(){
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);

        serviceIconIv = (ImageView)findViewById(R.id.purchase_service_icon_iv);
        serviceNameIv = (TextView)findViewById(R.id.purchase_service_name_iv);
        servicePriceIv = (TextView)findViewById(R.id.purchase_service_price_iv);
        serviceYearsGv = (MyGridView)findViewById(R.id.purchase_service_years_gv);
        pay = (TextView)findViewById(R.id.pay);
        purchaseServiceIntroduce = (TextView)findViewById(R.id.purchase_service_introduce);
        purchaseServiceNameTv = (TextView)findViewById(R.id.purchase_service_name_tv);

        list = new ArrayList<>();
        adapter = new PurchaseLimitAdapter(this, list);
        serviceYearsGv.setAdapter(adapter);
        serviceYearsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Replaces the grid's own selector with plain white. The tapped position is then
                // passed to the adapter, which is redrawn.
                serviceYearsGv.setSelector(new ColorDrawable(Color.WHITE));
                adapter.selectedItem(position);
                num = Integer.valueOf(list.get(position).toString("quantity", ""));
                adapter.notifyDataSetChanged();
            }
        });
        pay.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView(){
        setTitleData();
        // The entry extra is also the product query value, so the same key picks both the order
        // description and the product.
        getNameGoods(getIntent().getStringExtra("entry"));
    }

    private void setTitleData(){
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("购买服务");
        titleRightBtn.setVisibility(View.GONE);
    }

    /**
     * Opens the payment chooser for taps on the pay view; taps on other views are ignored.
     */
    @Override
    public void onClickEvent(View view){
        if (view.getId() == R.id.pay){
            pay();
        }
    }

    private void getNameGoods(String url){
        HttpHelper.Get(HttpHelper.ddbUrl + "service/product/list.php?" +
                "entry="+url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // The response is read only when its code is "0". Any other code leaves the
                // product fields unset and the screen unfilled.
                if(node.toString("code", "").equals("0")){
                    try{
                        JsonHelper.JsonNode result = node.byPath("result", false);
                        nameId = result.toString("pid", "");
                        name = result.toString("name", "");
                        price = result.toString("price", "");
                        serviceNameIv.setText(name);
                        servicePriceIv.setText(price+"元/年");
                        purchaseServiceNameTv.setText(name);
                        purchaseServiceIntroduce.setText(result.toString("introduce", ""));
                        Glide.with(PurchaseServiceActivity.this).load(result.toString("ico", "")).into(serviceIconIv);
                        // Every option in result/more is appended to the grid's list. The adapter
                        // holds that same list, so notifyDataSetChanged makes the options appear.
                        for(int i=0;i<result.byPath("more", false).getCount();i++){
                            list.add(result.byPath("more", false).get(i));
                        }
                        // The first option's quantity becomes the default, so an order can be
                        // placed without tapping the grid.
                        num = Integer.valueOf(result.byPath("more", false).get(0).toString("quantity", ""));
                        adapter.notifyDataSetChanged();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void pay(){
        // Builds a bottom sheet. The dialog window is pinned to the bottom, stretched to full
        // width with wrapped height, and given a transparent background; setAttributes then
        // applies the edited layout params.
        View outerView = LayoutInflater.from(this).inflate(R.layout.pay_type_set_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(outerView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
        TextView zfb = (TextView)outerView.findViewById(R.id.pay_type_zfb);
        TextView wx = (TextView)outerView.findViewById(R.id.pay_type_wx);
        TextView cancle = (TextView)outerView.findViewById(R.id.pay_type_cancle);
        // Each choice starts the order and then dismisses the sheet. This button sends pt 1 and
        // the next sends pt 0, matching the two cases of the switch in createOrder.
        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder(1);
                dialog.dismiss();
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder(0);
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Works in two steps: the order bean is filled first, then serialized with Gson and posted. pt
     * is captured so the response callback can pick the payment route.
     */
    public void createOrder(final int pt){
        PayPeremBean peremBean = null;
        try{
            peremBean = new PayPeremBean();
            peremBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
            peremBean.setPt(pt);
            peremBean.setSource("DDB");
            peremBean.setAid("0");
            peremBean.setType("5");
            peremBean.setOid("0");
            peremBean.setDec(payName);
            PayPeremBean.OrderBean orderBean = new PayPeremBean.OrderBean();
            PayPeremBean.OrderBean.ItemsBean itemsBean = new PayPeremBean.OrderBean.ItemsBean();
            itemsBean.setId(nameId);
            itemsBean.setName(name);
            itemsBean.setQuantity(num);
            // price in cents
            int priceInt = (int) Math.round(Double.parseDouble(price) * 100);
            itemsBean.setPrice(priceInt);
            // The total is the unit price in cents times the quantity. For example, price "19.99"
            // times 100 gives 1998.9999… and rounds to 1999, so num 3 gives a total of 5997.
            orderBean.setTotal(priceInt*num);
            List<PayPeremBean.OrderBean.ItemsBean> list = new ArrayList<>();
            list.add(itemsBean);
            orderBean.setItems(list);
            peremBean.setOrder(orderBean);
        } catch (Exception e){
            e.printStackTrace();
        }
        try{
            Gson gson = new Gson();
            String strJson = gson.toJson(peremBean);
            // The Gson JSON string is wrapped as the value of a JsonNode, the type HttpHelper.Post
            // takes for its body.
            JsonHelper.JsonNode node = new JsonHelper.JsonNode();
            node.setValue(strJson);
            HttpHelper.Post("shopping/orders/prepay.php?", node, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode node) {
                    Log.e("SSSSS", node.toString());
                    // The result is read only when DefaultRestHandler returns false.
                    if(!HttpHelper.DefaultRestHandler(node)){
                        try{
                            ShuttleOrderBean shuttleOrderBean = new ShuttleOrderBean();
                            JsonHelper.JsonNode nodeResult = node.byPath("result", true);
                            shuttleOrderBean.setOrderid(nodeResult.toString("orderid", ""));
                            shuttleOrderBean.setTimestamp(nodeResult.toString("timestamp", ""));
                            shuttleOrderBean.setPaystr(nodeResult.toString("paystr", ""));
                            shuttleOrderBean.setPrepayid(nodeResult.toString("prepayid", ""));
                            shuttleOrderBean.setNoncestr(nodeResult.toString("noncestr", ""));
                            shuttleOrderBean.setSign(nodeResult.toString("sign", ""));
                            // The entry is saved under "flag" in shared preferences before either
                            // payment route starts.
                            String flag = getIntent().getStringExtra("entry");
                            SharedPreferenceHelper.saveString(PurchaseServiceActivity.this, "flag", flag);
                            // pt 0 goes through wxpay with the prepay fields, and pt 1 hands the
                            // server's paystr to PayManager. Any other value starts nothing.
                            switch (pt){
                                case 0:
                                    wxpay(shuttleOrderBean);
                                    break;
                                case 1:
                                    PayManager payManager = new PayManager(PurchaseServiceActivity.this);
                                    payManager.pay(node.byPath("result", false).toString("paystr", ""));
                                    break;
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void wxpay(ShuttleOrderBean shuttleOrderBean){
        // The payment request is sent only when the app is installed. Otherwise a toast is shown
        // near the bottom, raised by a fifth of AndroidHelper.getHeight.
        if (msgApi.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = "WX_APP_ID_PLACEHOLDER";
            req.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
            // prepayId, nonceStr, timeStamp and sign all come from the prepay response for this
            // order, while packageValue is the fixed "Sign=WXPay" value.
            req.prepayId = shuttleOrderBean.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = shuttleOrderBean.getNoncestr();
            req.timeStamp = shuttleOrderBean.getTimestamp();
            req.sign = shuttleOrderBean.getSign();
            msgApi.sendReq(req);
        } else {
            CustomToast.makeText(PurchaseServiceActivity.this,"请安装微信APP",2000).show(Gravity.BOTTOM,0, AndroidHelper.getHeight(PurchaseServiceActivity.this)/5);
        }
    }
}
