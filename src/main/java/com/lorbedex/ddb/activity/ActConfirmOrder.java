/*
 * Confirms a single-product order and starts payment through WeChat Pay or Alipay. The product
 * detail JSON, quantity, deposit and service phone come in as intent extras and fill the summary.
 * The total payable is recomputed whenever the quantity changes. An address picked from another
 * screen supplies the address id that every pay action requires. Paying posts the order to the
 * prepay endpoint, then hands the returned fields to the matching payment SDK.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.PayPeremBean;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CustomDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

/**
 * Screen hosting the whole confirm-and-pay flow. Its fields carry quantity, total and address
 * between the click handlers and the network callback.
 */
public class ActConfirmOrder extends BaseActivity {
    private RelativeLayout confirmOrderSelectAddress;
    private LinearLayout confirmOrderAddress;
    private TextView confirmOrderAddressTv;
    private TextView confirmOrderBuyCount;
    private TextView confirmOrderPay;
    private ImageView confirmGoodsImg;
    /**
     * Id of the chosen delivery address, set only in onActivityResult. While it is null or empty,
     * every pay button shows a toast instead of creating an order.
     */
    private String aid;
    /**
     * Parsed product detail. The click handlers read price, oid, id and name from it again on each
     * click rather than caching them.
     */
    private JsonHelper.JsonNode jsonNode;
    private int buyCount = 1;//购买数量
    /**
     * Purchase cap taken from the product's quota; -1 disables the check in the add handler. When
     * quota is absent it stays 0, so every increment is refused.
     */
    private long maxCount = 1;
    /**
     * Total payable in yuan, deposit included. createOrder converts it to cents as the order
     * total, so it must be kept in step with buyCount.
     */
    private double allP;
    /**
     * Added once to the total, not multiplied by the quantity. With price 10 and deposit 5, buying
     * 3 gives 35.
     */
    private double deposit = 0;//商品申请费金额
  private boolean ishasdeposit = false;//是否需要支付申请费
  private LinearLayout bondAll;
  private TextView bondNum;
    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_confirm_order);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativelayoutBar);
        Button backBtn = (Button) findViewById(R.id.title_left_btn);
        TextView titleTv = (TextView) findViewById(R.id.title_center_tv);
        confirmOrderSelectAddress = (RelativeLayout) findViewById(R.id.confirm_order_select_address);
        confirmOrderAddress = (LinearLayout) findViewById(R.id.confirm_order_address);
        confirmOrderAddressTv = (TextView) findViewById(R.id.confirm_order_address_tv);
        ImageView countReduce = (ImageView) findViewById(R.id.confirm_order_buy_count_sub);
        confirmOrderBuyCount = (TextView) findViewById(R.id.confirm_order_buy_count);
        ImageView countAdd = (ImageView) findViewById(R.id.confirm_order_buy_count_add);
        TextView orderWxPay = (TextView) findViewById(R.id.confirm_order_wx_pay);
        TextView orderAliPay = (TextView) findViewById(R.id.confirm_order_ali_pay);
        confirmOrderPay = (TextView) findViewById(R.id.confirm_order_pay);
        confirmGoodsImg = (ImageView) findViewById(R.id.confirm_goods_img);
        TextView confirm_goods_name = (TextView) findViewById(R.id.confirm_goods_name);
        TextView confirm_goods_content = (TextView) findViewById(R.id.confirm_goods_content);
        TextView confirm_goods_glub = (TextView) findViewById(R.id.confirm_goods_glub);
        TextView confirm_goods_price = (TextView) findViewById(R.id.confirm_goods_price);
      final EditText confirmOrderPhone = (EditText) findViewById(R.id.confirm_order_phone);
      bondAll = (LinearLayout) findViewById(R.id.bond_all);
        bondNum = (TextView) findViewById(R.id.bond_num);

        //当前商品需要交纳申请金
        if(getIntent().getBooleanExtra("ishasdeposit",false)){
          bondAll.setVisibility(View.VISIBLE);
          ishasdeposit = true;
          // Whenever ishasdeposit is true, the caller must pass deposit as numeric text, since
          // Double.valueOf throws on null or non-numeric input.
          deposit = Double.valueOf(getIntent().getStringExtra("deposit"));
          bondNum.setText("¥" + deposit);
        }else{
          ishasdeposit = false;
          bondAll.setVisibility(View.GONE);
        }

      // The dial action is wired only when a non-empty phone is supplied; otherwise the field
      // keeps its layout text and has no click handler.
      final String phone = getIntent().getStringExtra("service_phone");
      if(phone!=null&&!phone.equals("")){
        confirmOrderPhone.setText("拨打 " + phone);
        confirmOrderPhone.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            call(phone);
          }
        });
      }

        relativeLayoutBar.setBackgroundColor(0xffF85360);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("确认订单");
        titleTv.setTextColor(0xffffffff);
        //选择收获地址
        confirmOrderSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress();
            }
        });
        confirmOrderAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress();
            }
        });
        // A num extra other than "1" overrides the default quantity of 1. It must be an integer
        // string, or parseInt throws.
        if (getIntent().getStringExtra("num") != null) {
            if (!getIntent().getStringExtra("num").equals("1")) {
                buyCount = Integer.parseInt(getIntent().getStringExtra("num"));
            }
        }
        confirmOrderBuyCount.setText(String.valueOf(buyCount));
        String detail = getIntent().getStringExtra("detail");
        jsonNode = new JsonHelper.JsonNode(detail);
        // Any failure while reading the detail JSON is only logged. The remaining fields stay
        // blank, and allP stays 0 if the price could not be read.
        try {
            {
                confirm_goods_name.setText(jsonNode.byPath("title",false).toString("main",""));
                confirm_goods_content.setText(jsonNode.byPath("title",false).toString("secondary",""));
                confirm_goods_glub.setText(jsonNode.toString("size",""));
                confirm_goods_price.setText("¥"+jsonNode.toString("price",""));
                // Initial total without two-decimal formatting. Price "12.5", quantity 2 and
                // deposit 3 give 28.0, shown as "立即支付 ¥28.0".
                allP = Double.valueOf(jsonNode.toString("price","")) * buyCount + deposit;
                confirmOrderPay.setText("立即支付 ¥"+allP);
                maxCount = jsonNode.toInt("quota",0);
                // Only the first image URL is loaded. It arrives as a bitmap asynchronously, and
                // the view stays empty until then.
                if (jsonNode.byPath("images", false).getCount() > 0) {
                    Glide.with(this).asBitmap().load(jsonNode.byPath("images", false).get(0).toString()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            confirmGoodsImg.setImageBitmap(resource);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        countReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1, so the total never falls to just the deposit.
                if (buyCount>1){
                    buyCount--;
                    confirmOrderBuyCount.setText(String.valueOf(buyCount));
                  // Unit price goes through m2, then times quantity plus deposit, formatted with
                  // Locale.US so the decimal point is always '.'. Example: 12.50 × 1 + 3 →
                  // "15.50". allP is then parsed back from that string.
                  String res = String.format(Locale.US, "%.2f", Double.valueOf(m2(Double.valueOf(jsonNode.toString("price","")))) * buyCount + deposit);
                  allP = Double.valueOf(res);
                    confirmOrderPay.setText("立即支付 ¥"+res);
                }
            }
        });
        countAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Increments stop once buyCount reaches the cap. For example, quota 2 allows 1 →
                // 2, and the next tap shows "最多购买2份".
                if (maxCount!=-1 && buyCount >= maxCount) {
                    Toast.makeText(ActConfirmOrder.this,"最多购买"+maxCount+"份",Toast.LENGTH_SHORT).show();
                } else {
                    buyCount++;
                    confirmOrderBuyCount.setText(String.valueOf(buyCount));
                  // Same recalculation as the decrement path. With price 12.5, quantity 3 and
                  // deposit 3, it shows and stores 40.50.
                  String res = String.format(Locale.US, "%.2f", Double.valueOf(m2(Double.valueOf(jsonNode.toString("price","")))) * buyCount + deposit);
                  confirmOrderPay.setText("立即支付 ¥"+res);
                    allP = Double.valueOf(res);
                }
            }
        });

        // Pay type 1 selects the Alipay branch in createOrder's callback.
        orderAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aid!=null&&aid.length()>0){
                    createOrder(jsonNode.toString("oid", ""), aid, 1,jsonNode.toString("id",""),jsonNode.toString("name",""),jsonNode.toString("price",""));
                }else {
                    Toast.makeText(ActConfirmOrder.this, "请选择地址", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Pay type 0 selects the WeChat branch in createOrder's callback.
        orderWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aid!=null&&aid.length()>0){
                    createOrder(jsonNode.toString("oid", ""), aid, 0,jsonNode.toString("id",""),jsonNode.toString("name",""),jsonNode.toString("price",""));
                }else {
                    Toast.makeText(ActConfirmOrder.this, "请选择地址", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The main pay button does not pay directly. It opens the bottom sheet where the user
        // picks the channel.
        confirmOrderPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayType();
            }
        });

    }

    /**
     * Builds a bottom-sheet dialog offering Alipay, WeChat or cancel. Each choice closes the
     * sheet, and the two pay choices call createOrder under the same address check as the inline
     * buttons.
     */
    private void showPayType() {
        View payView = LayoutInflater.from(this).inflate(R.layout.pay_type_set_menu, null);
        final Dialog payDialog = new Dialog(this);
        payDialog.setContentView(payView);
        payDialog.setCanceledOnTouchOutside(true);

        //获取Dialog所在的窗体
        Window dialogWindow = payDialog.getWindow();
        //设置Dialog从窗体底部弹出
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            Rect display = new Rect();
            //获取窗体可显示区域大小
            dialogWindow.getDecorView().getWindowVisibleDisplayFrame(display);
            // Full width with wrap-content height, so the sheet spans the screen bottom.
            // setAttributes must follow these assignments for them to take effect.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置窗口弹出动画
            dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setAttributes(params);
        }
        payDialog.show();

        TextView payType_zfb=(TextView)payView.findViewById(R.id.pay_type_zfb);
        TextView payType_wx=(TextView)payView.findViewById(R.id.pay_type_wx);
        TextView payType_cancel=(TextView)payView.findViewById(R.id.pay_type_cancle);
        payType_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aid!=null&&aid.length()>0){
                    createOrder(jsonNode.toString("oid", ""), aid, 1,jsonNode.toString("id",""),jsonNode.toString("name",""),jsonNode.toString("price",""));
                }else {
                    Toast.makeText(ActConfirmOrder.this, "请选择地址", Toast.LENGTH_SHORT).show();
                }
                // The sheet closes even when no address is chosen, leaving only the toast.
                payDialog.dismiss();
            }
        });
        payType_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aid!=null&&aid.length()>0){
                    createOrder(jsonNode.toString("oid", ""), aid, 0,jsonNode.toString("id",""),jsonNode.toString("name",""),jsonNode.toString("price",""));
                }else {
                    Toast.makeText(ActConfirmOrder.this, "请选择地址", Toast.LENGTH_SHORT).show();
                }
                payDialog.dismiss();
            }
        });
        payType_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
    }

    /**
     * Request code 99 must match the check in onActivityResult, or the picked address is ignored.
     */
    private void selectAddress() {
        Intent itSelectAddress = new Intent(this, ActAddressListForMarket.class);
        startActivityForResult(itSelectAddress, 99);
    }

    /**
     * Accepts only a successful result for request 99 that has data. Cancelling the picker leaves
     * aid and the address card unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 99)
            {
                if (data != null)
                {
                    String address = data.getStringExtra("address");
                    JsonHelper.JsonNode jsonNode = new JsonHelper.JsonNode(address);
                    // The local jsonNode shadows the product field, so only address values are
                    // read here.
                    aid = jsonNode.toString("id","");
                    // Swaps the "select address" placeholder for the filled address card. Both
                    // views keep calling selectAddress, so the user can choose again.
                    if (confirmOrderSelectAddress.getVisibility() == View.VISIBLE) {
                        confirmOrderSelectAddress.setVisibility(View.GONE);
                    }
                    if (confirmOrderAddress.getVisibility() == View.GONE) {
                        confirmOrderAddress.setVisibility(View.VISIBLE);
                    }
                    // Name, a blank line, phone, then region name and street detail on the last
                    // line.
                    confirmOrderAddressTv.setText(jsonNode.toString("name","")+"\n"+"\n"+jsonNode.toString("phone","")+"\n"+
                            jsonNode.toString("pcaName","")+" "+jsonNode.toString("detail",""));
                }
            }
        }
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Fetches the default address for the stored session id, with inhospital=0. Server errors are
     * routed through DefaultRestHandler, which returns true when it has dealt with the result.
     */
    @Override
    public void dealLogicAfterInitView() {
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/addr/getdefaultaddr.php?sid=" + SharedPreferenceHelper.getString(ActConfirmOrder.this, "sid", "")+"&inhospital=0",
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        if (!HttpHelper.DefaultRestHandler(result))
                        {
                            if (!result.toString("result", "null").equals("null")) {

                            }
                        }
                    }
                });
    }


    //保留两位小数
    public String m2(double i) {
        // Delegates two-decimal rounding to ScyUtil. Callers parse the returned string back with
        // Double.valueOf, so it must stay numeric text.
        return ScyUtil.m2(i);
    }

    /**
     * Builds the prepay request, serializes it with Gson, and posts it. On success, it dispatches
     * the response's result node by type: 0 for WeChat, 1 for Alipay. Other values post the order
     * but start no payment.
     */
    public void createOrder(String oid,String aid,final int type,String id,String name,String price){
        PayPeremBean payPeremBean = new PayPeremBean();
      payPeremBean.setAid(aid);
      payPeremBean.setDec("顶顶棒-商品");
      payPeremBean.setOid("0");
      payPeremBean.setSid(SharedPreferenceHelper.getString(ActConfirmOrder.this, "sid", ""));
      payPeremBean.setPt(type);
      if(ishasdeposit){
        payPeremBean.setIshasdeposit("1");
      }else{
        payPeremBean.setIshasdeposit("0");
      }

      // The product's oid is sent when present; an empty value falls back to "0", as set above.
      if(oid!=null&&!oid.equals("")){
        payPeremBean.setOid(oid);
      }else{
        payPeremBean.setOid("0");
      }
      payPeremBean.setSource("DDB");
      payPeremBean.setType("0");

        PayPeremBean.OrderBean orderBean = new PayPeremBean.OrderBean();
        PayPeremBean.OrderBean.ItemsBean orderItem = new PayPeremBean.OrderBean.ItemsBean();
        orderItem.setId(id);
        orderItem.setName(name);
        // Unit price goes to integer cents with rounding, so "12.5" becomes 1250. A non-numeric
        // price throws here, before any request is sent.
        orderItem.setPrice((int)Math.round(Double.parseDouble(price)*100));
        orderItem.setQuantity(buyCount);
        // The deposit in cents is sent as a double, per item line. For example, deposit 3 becomes
        // 300.0.
        orderItem.setDeposit(deposit * 100);//商品申请费用
        List<PayPeremBean.OrderBean.ItemsBean> itemsBeanList = new ArrayList<>();
        itemsBeanList.add(orderItem);
        orderBean.setItems(itemsBeanList);
        // The total goes to cents from allP. For example, 40.50 becomes 4050.00, parsed back to
        // 4050.0.
        orderBean.setTotal(Double.parseDouble(String.format(Locale.US, "%.2f", Double.valueOf(m2(allP))*100)));
        payPeremBean.setOrder(orderBean);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(payPeremBean);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php", new JsonHelper.JsonNode(jsonParams), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result))
                {
                    try{
                        // Before either payment SDK is launched, this screen is recorded as the
                        // payment origin under the key "flag".
                        SharedPreferenceHelper.saveString(ActConfirmOrder.this, "flag", "ActConfirmOrder");
                        JsonHelper.JsonNode jsonNode = result.byPath("result", true);
                        Log.i("result", result.toString());
                        // Uses the type captured when the order was created, not a later
                        // selection.
                        switch (type){
                            case 0:
                                wxpay(jsonNode);
                                break;
                            case 1:
                                // Alipay is launched with the current top activity and the
                                // server-signed paystr string.
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(),jsonNode.toString("paystr",""));
                                break;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Registers with WeChat and sends a pay request. Prepay id, nonce, timestamp and signature
     * come from the prepay response; app id, partner id and package value are fixed. The SDK
     * rejects the request if any of these differ from what the server signed.
     */
    public void wxpay(JsonHelper.JsonNode jsonNode){
        String wxId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(wxId);
        PayReq request = new PayReq();
        request.appId = wxId;
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId= jsonNode.toString("prepayid","");
        request.packageValue = "Sign=WXPay";
        request.nonceStr= jsonNode.toString("noncestr","");
        request.timeStamp= jsonNode.toString("timestamp","");
        request.sign= jsonNode.toString("sign","");
        api.sendReq(request);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

  /**
   * 打电话对话框
   *
   * @param phoneNum 电话号码
   */
  private void call(final String phoneNum) {
    // Confirmation dialog shown before dialing. Cancel only closes it.
    final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
    View dialogView = View.inflate(this, R.layout.pay_catering_call_dialog, null);
    Button btn_sure = (Button) dialogView.findViewById(R.id.btn_sure);
    Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
    TextView tv = (TextView) dialogView.findViewById(R.id.tv_phone);
    btn_sure.setBackgroundResource(R.drawable.shapecircle_red);
    btn_cancel.setBackgroundResource(R.drawable.shapecircle_str_red);
    tv.setText(phoneNum);
    btn_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    btn_sure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // ACTION_DIAL opens the dialer with the number pre-filled and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        dialog.dismiss();
      }
    });
    dialog.setContentView(dialogView);
    dialog.show();
  }

}
