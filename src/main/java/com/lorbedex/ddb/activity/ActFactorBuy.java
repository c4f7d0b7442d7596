/*
 * Shows the purchase screen for one item. getDetail fetches the item and keeps its title, pid (as
 * goodsId), price and ispay in fields, which stay null until that response is parsed. Tapping buy
 * opens ActGMSVideo directly when ispay is not "0"; otherwise a bottom sheet offers two payment
 * methods. Each method calls createOrder, which posts a prepay order and passes the returned
 * result to wxpay (pt 0) or AliPayUtils.pay (pt 1). A success listener registered on AliPayUtils
 * opens ActGMSVideo when it reports status "11".
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.GMSDetail;
import com.lorbedex.ddb.bean.PayPeremBean;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActFactorBuy extends BaseActivity {

    private TextView tvBuy;
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private String type, isPay, title, price, goodsId;
    private View view;
    private AliPayUtils aliPaySuccessStatus = AliPayUtils.getInstance();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.factor_buy);
    }

    @Override
    public void dealLogicBeforeInitView() {

        type = getIntent().getStringExtra("type");
        String id = getIntent().getStringExtra("itemId");
        // The detail request starts before the views exist; its callback only writes fields, never
        // views, so that order works.
        getDetail(id);

    }
    @Override
    public void initView() {
        view= findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        tvBuy = (TextView) findViewById(R.id.tvBuy);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only "1", "2" and "3" set a title; other values leave the layout's own text.
        switch (type) {
            case "1":
                titleCenterTv.setText("产前因素");
                break;
            case "2":
                titleCenterTv.setText("产时因素");
                break;
            case "3":
                titleCenterTv.setText("产后因素");
                break;
        }

    }

    @Override
    public void dealLogicAfterInitView() {

        tvBuy.setOnClickListener(this);

        //支付接口返回的状态
        aliPaySuccessStatus.setOnSuccessStatus(new AliPayUtils.onSuccessStatus() {
            @Override
            public void onSuccess(String status) {
                // Only status "11" opens the video screen; other statuses do nothing here. Unlike
                // the already-paid path, this screen is not finished.
                if(status.equals("11")){
                    startActivity(new Intent(ActFactorBuy.this, ActGMSVideo.class));

                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        int id=v.getId();
        if(id==R.id.tvBuy){
            // "0" means unpaid and leads to the payment choice; any other value, including the ""
            // default, opens the video and closes this screen.
            if (isPay.equals("0")) {

                showPayType();
            } else {

                startActivity(new Intent(this, ActGMSVideo.class));
                finish();
            }
        }
    }

    /**
     * type selects the payment channel: 0 goes to wxpay and 1 to AliPayUtils; any other value
     * posts the order but starts no payment. showPayType always passes "0" for oid and aid.
     */
    public void createOrder(String oid,String aid, final int type,String goodsId,String goodsName,String price ) {

        PayPeremBean bean=new PayPeremBean();
        bean.setAid(aid);
        bean.setDec("顶顶棒-儿童发育监测");
        bean.setOid(oid);
        bean.setSid(SharedPreferenceHelper.getString(this,"sid",""));
        bean.setPt(type);
        bean.setSource("DDB");
        bean.setType("11");
        bean.setDeltime("");
        bean.setMemo("");
        PayPeremBean.OrderBean order=new PayPeremBean.OrderBean();
        PayPeremBean.OrderBean.ItemsBean items=new PayPeremBean.OrderBean.ItemsBean();
        items.setId(goodsId);
        items.setName(goodsName);
        items.setMemo("");
        // The price arrives as a decimal string and is sent in hundredths, e.g. "12.5" gives 1250.
        // It is rounded to the nearest cent. A non-numeric or null price throws before any
        // request is sent.
        items.setPrice((int) Math.round(Double.parseDouble(price)*100));
        items.setQuantity(1);
        List<PayPeremBean.OrderBean.ItemsBean> list=new ArrayList<>();
        list.add(items);

        order.setItems(list);
        // The total is 100 × price without rounding, so "12.5" gives 1250.0 here while the item
        // price above is the rounded int 1250.
        order.setTotal(100*Double.valueOf(price));
        bean.setOrder(order);

        // The bean is serialized with Gson and wrapped in a JsonNode to form the POST body.
        String str=new Gson().toJson(bean);
        Log.i("createOrder","createOrder: "+str);
        HttpHelper.Post(HttpHelper.ddbUrl+"shopping/orders/prepay.php",
                new JsonHelper.JsonNode(str), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        if (HttpHelper.DefaultRestHandler(node)) {
                            return;
                        }
                        try {
                            // Written to shared preferences under "flag" on every prepay response
                            // that passes the default handler, before either payment starts.
                            SharedPreferenceHelper.saveString(ActFactorBuy.this, "flag", "ActFactorBuy");
                            JsonHelper.JsonNode result=node.byPath("result",true);
                            Log.i("result",node.toString());
                            // This switch reads the int parameter type, not the activity's String
                            // field of the same name.
                            switch (type) {
                                case 0:
                                    wxpay(result);
                                    break;
                                case 1:
                                    AliPayUtils aliPayUtils = AliPayUtils.getInstance();
                                    // The payment is launched on SoftApplication.getTopActivity(),
                                    // with paystr taken from the prepay result ("" if absent).
                                    aliPayUtils.pay(SoftApplication.getTopActivity(),result.toString("paystr",""));
                                    break;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                });
    }
    //wxpay
    public void wxpay(JsonHelper.JsonNode result){
        // The app is registered on every call. If the app is not installed, only a toast is shown,
        // placed near the bottom at a fifth of the screen height.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        if(msgApi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            // prepayid, noncestr, timestamp and sign all come from the prepay result and default
            // to "" when missing.
            request.prepayId = result.toString("prepayid","");
            request.packageValue = "Sign=WXPay";
            request.nonceStr = result.toString("noncestr","");
            request.timeStamp = result.toString("timestamp","");
            request.sign = result.toString("sign","");
            msgApi.sendReq(request);
        }else
            CustomToast.makeText(this,"请安装微信APP",2000)
                    .show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this)/5);
    }

    private void showPayType() {
        // Builds a bottom-anchored, full-width dialog with a transparent background; the window
        // settings are skipped if getWindow() returns null.
        View rootView = LayoutInflater.from(this).inflate(R.layout.pay_type_set_menu, null);
        final Dialog popupWindow = new Dialog(this);
        popupWindow.setContentView(rootView);
        popupWindow.setCanceledOnTouchOutside(true);
        Window window = popupWindow.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            Rect r = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(r);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setWindowAnimations(R.style.my_bottom_dialog_anim);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
        }
        popupWindow.show();

        TextView payZfbView = (TextView) rootView.findViewById(R.id.pay_type_zfb);
        TextView payWxView = (TextView) rootView.findViewById(R.id.pay_type_wx);
        TextView payCancelView = (TextView) rootView.findViewById(R.id.pay_type_cancle);

        payZfbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first option sends pt 1 and the second sends pt 0. The dialog closes
                // immediately while the order request continues on its own.
                createOrder("0","0", 1,goodsId,title,price);
                popupWindow.dismiss();
            }
        });
        payWxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder("0","0", 0,goodsId,title,price);
                popupWindow.dismiss();
            }
        });
        payCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void getDetail(String id) {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "gms/behaviordetail.php?sid="
                + SharedPreferenceHelper.getString(this,"sid","")+"&item_id="+id, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                DlgAndProHelper.dismissProgressDialog();
                if (HttpHelper.DefaultRestHandler(node)) {
                    return;
                }
                try {
                    // Only title, pid, price and ispay are kept in fields; the local bean is
                    // discarded when the method returns.
                    JsonHelper.JsonNode result = node.byPath("result", true);


                    GMSDetail bean = new GMSDetail();
                    bean.setId(result.toString("id", ""));
                    bean.setTitle(result.toString("title", ""));
                    title = bean.getTitle();
                    bean.setDetail(result.toString("detail", ""));
                    bean.setVideourl(result.toString("videourl", ""));
                    bean.setPid(result.toString("pid", ""));
                    goodsId = bean.getPid();
                    bean.setProduct(result.toString("product", ""));
                    bean.setPrice(result.toString("price", ""));
                    price = bean.getPrice();
                    bean.setQuantity(result.toString("quantity", ""));
                    bean.setType(result.toString("type", ""));
                    bean.setPerson(result.toString("person", ""));

                    bean.setIscollect(result.toString("iscollect", ""));
                    bean.setIspay(result.toString("ispay", ""));
                    isPay = bean.getIspay();
                    bean.setOid(result.toString("oid", ""));

                } catch (Exception ex) {
                    // A failure midway leaves the later fields unset, so isPay can still be null
                    // when buy is tapped.
                    ex.printStackTrace();
                }


            }


        });

    }

}
