/*
 * Shows an order-confirmation screen for either a cart's goods or an existing order, lets the user
 * pick a delivery address and a payment channel, then asks the server to prepare payment and hands
 * the reply to the WeChat or Alipay SDK. Intent extras set the mode (type) and the order: either a
 * full SelectedPayBean.OrderBean whose items fill the list, or only an orderId. getAddress and
 * onActivityResult fill the same header views and aidAdd, and the visibility of haveAddress
 * doubles as the record of whether an address is chosen. Tapping pay runs the checks in
 * onClickEvent, then createOrder posts to prepay.php and branches on the chosen channel.
 */
package com.lorbedex.ddb.selected;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.adapter.GoodsListShowAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.DefaultAddressBean;
import com.lorbedex.ddb.bean.ReceivingBean;
import com.lorbedex.ddb.bean.SelectedPayBean;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class FlowerPayActivity extends BaseActivity {
    private Button               titleLeftBtn;
    private TextView             titleCenterTv;
    private LinearLayout         allAddress;
    private TextView           collectGoodsName;
    private TextView           collectGoodsPhone;
    private TextView           collectGoodsAddress;
    private TextView           collectGoodsDetailsAddress;
    private LinearLayout noHaveAddress;
    private LinearLayout haveAddress;
    private ListView goodsListShow;
    private GoodsListShowAdapter adapter;
    /**
     * Replaced by the bean parsed in getAddress; a picked address from onActivityResult only
     * updates the views and aidAdd, not this field.
     */
    private DefaultAddressBean addressBean;
    private TextView payFlower;
    private LinearLayout payTx;//微信支付
    private ImageView payTxIv;
    private LinearLayout payAli;
    private ImageView payAliIv;
    private LinearLayout phoneK;
    private TextView totalPrice;
    private TextView goodsDetails;
    private TextView businessName;
    /**
     * 2 means no channel chosen yet and blocks payment; 0 is WeChat and 1 is Alipay, the values
     * createOrder switches on as pt.
     */
    private int payType=2;
    private String area="";
    private SelectedPayBean.OrderBean orderBean;
    /**
     * The adapter holds this same list instance, so it must be changed in place (clear/addAll) and
     * followed by notifyDataSetChanged.
     */
    private List<SelectedPayBean.OrderBean.ItemsBean> itemsBeanList=new ArrayList<>();
    /**
     * "0" marks a new order, for which createOrder builds the full order body; any other value is
     * sent as the oid alone.
     */
    private String orderId="0";
    public String shipping_time;
    public String shipping_method;
    /**
     * Sent as the aid of the order; stays 0 until a default address loads or the user picks one.
     */
    private int aidAdd;
    /** "1": delivered to an address (the cart's goods), "3": picked up at the shop. */
    public String type = "1";
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_flower_pay);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Created up front so the field is never null before the default-address request replies.
        addressBean=new DefaultAddressBean();
        // Empty extras are treated as missing, so the fields keep their defaults.
        if (getIntent().getStringExtra("type")!=null&&!getIntent().getStringExtra("type").equals("")){
            type=getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("shipping_method")!=null&&!getIntent().getStringExtra("shipping_method").equals("")){
            shipping_method=getIntent().getStringExtra("shipping_method");
        }
        if (getIntent().getStringExtra("shipping_time")!=null&&!getIntent().getStringExtra("shipping_time").equals("")){
            shipping_time=getIntent().getStringExtra("shipping_time");
        }
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlowerPayActivity.this.finish();
            }
        });

        titleCenterTv.setText("确认订单");
        goodsListShow= (ListView) findViewById(R.id.goods_list_show);
        totalPrice= (TextView) findViewById(R.id.total_price);
        payFlower= (TextView) findViewById(R.id.pay_flower);
        // The header and footer are inflated without a parent because the ListView takes ownership
        // of them as header and footer views.
        View headPay=View.inflate(FlowerPayActivity.this,R.layout.head_pay,null);
        noHaveAddress= (LinearLayout) headPay.findViewById(R.id.no_have_address);
        haveAddress= (LinearLayout) headPay.findViewById(R.id.have_address);
        collectGoodsName= (TextView)headPay.findViewById(R.id.collect_goods_name);
        collectGoodsPhone= (TextView) headPay.findViewById(R.id.collect_goods_phone);
        collectGoodsAddress= (TextView) headPay.findViewById(R.id.collect_goods_address);
        collectGoodsDetailsAddress= (TextView) headPay.findViewById(R.id.collect_goods_details_address);
        allAddress= (LinearLayout) headPay.findViewById(R.id.all_address);
        businessName= (TextView) headPay.findViewById(R.id.business_name);

        View footView= View.inflate(this,R.layout.foot_pay,null);
        payTx= (LinearLayout) footView.findViewById(R.id.pay_tx);
        payTxIv= (ImageView) footView.findViewById(R.id.pay_tx_iv);
        payAli= (LinearLayout) footView.findViewById(R.id.pay_ali);
        payAliIv= (ImageView) footView.findViewById(R.id.pay_ali_iv);
        phoneK= (LinearLayout) footView.findViewById(R.id.phone_k);
        // Headers and footers are added before setAdapter, which older Android versions require
        // for ListView.
        goodsListShow.addHeaderView(headPay);
        goodsListShow.addFooterView(footView);
        orderBean=new SelectedPayBean.OrderBean();
        adapter=new GoodsListShowAdapter(FlowerPayActivity.this,itemsBeanList);
        goodsListShow.setAdapter(adapter);
        // Relies on type having been read from the intent in dealLogicBeforeInitView; values other
        // than "1" and "3" leave the layout's default visibilities.
        if (type.equals("1")){
            allAddress.setVisibility(View.VISIBLE);
            businessName.setVisibility(View.GONE);
            phoneK.setVisibility(View.GONE);
        }else if (type.equals("3")){
            allAddress.setVisibility(View.GONE);

            businessName.setVisibility(View.VISIBLE);
            phoneK.setVisibility(View.VISIBLE);
           // The "name_address" extra is shown as the shop name for pickup orders.
           businessName.setText(getIntent().getStringExtra("name_address"));
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // Starts in the no-address state; getAddress or a picked address switches to the filled
        // row.
        noHaveAddress.setVisibility(View.VISIBLE);
        haveAddress.setVisibility(View.GONE);
        noHaveAddress.setOnClickListener(this);
        haveAddress.setOnClickListener(this);
        payFlower.setOnClickListener(this);
        payTx.setOnClickListener(this);
        payAli.setOnClickListener(this);
        phoneK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call("13100000000");
            }
        });
        // A passed order fills the list and forces orderId back to "0", so createOrder rebuilds
        // and sends the whole order.
        if (getIntent().getSerializableExtra("orderBean")!=null){
            orderId="0";
            itemsBeanList.clear();
            orderBean= (SelectedPayBean.OrderBean) getIntent().getSerializableExtra("orderBean");
            // Shown as plain string concatenation, e.g. 12.5 gives "12.5", not the two-decimal
            // form of m2.
            totalPrice.setText(orderBean.getTotal()+"");
           itemsBeanList.addAll(orderBean.getItems());
            adapter.notifyDataSetChanged();
        }else if (getIntent().getSerializableExtra("orderId")!=null){
            orderId=getIntent().getStringExtra("orderId");

        }
        // Requested for every type, so aidAdd can be filled even for pickup orders.
        getAddress();


    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    private void call(String number){
        Intent intent=new Intent("android.intent.action.DIAL", Uri.parse("tel:"+number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    private void getAddress() {
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/wellchosen/myaddress/getdefaultaddr.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                // Only code "0" counts as a default address; any other code resets the header to
                // the no-address row.
                if (jsonNode.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();

                        DefaultAddressBean data = gson.fromJson(jsonNode.toString("result", ""), new TypeToken<DefaultAddressBean>() {
                        }.getType());
                        addressBean = data;

                        collectGoodsName.setText(addressBean.getName());
                        collectGoodsPhone.setText(addressBean.getPhone());
                        collectGoodsAddress.setText(addressBean.getCityarea());
                        collectGoodsDetailsAddress.setText(addressBean.getAddress());
                        // Integer.valueOf throws NumberFormatException on a non-numeric addrid;
                        // the catch below then leaves the texts set but the no-address row still
                        // visible, so paying with type "1" is still refused.
                        aidAdd=Integer.valueOf(addressBean.getAddrid());
                        noHaveAddress.setVisibility(View.GONE);
                        haveAddress.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    noHaveAddress.setVisibility(View.VISIBLE);
                    haveAddress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Formats to exactly two decimals with no grouping, e.g. 3.5 gives "3.50" and 1234.5 gives
     * "1234.50".
     */
    public String m2(double price) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(price);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without returning data delivers null here, which keeps the current
        // address.
        if (data != null) {
            if (requestCode == 111) {
               noHaveAddress.setVisibility(View.GONE);
               haveAddress.setVisibility(View.VISIBLE);
                ReceivingBean data1 = (ReceivingBean) data.getSerializableExtra("address");
                collectGoodsName.setText(data1.getName());
                collectGoodsPhone.setText(data1.getPhone());
                // Carriage returns are stripped from the city/area text before display.
                collectGoodsAddress.setText(data1.getCityarea().replaceAll("\r", ""));
                collectGoodsDetailsAddress.setText(data1.getAddress());
               // Overwrites any id taken from the default address, so the order uses the address
               // last picked.
               aidAdd=Integer.valueOf(data1.getAddrid());
            }
        }
    }
    /**
     * aid and price arrive as strings built in onClickEvent; pt is the payType value.
     */
    private void createOrder(String aid,final int pt,final String price) {
        // The button stays unclickable until the server replies, which stops a second order being
        // submitted while one is pending.
        payFlower.setClickable(false);
        DlgAndProHelper.showProgressDialog("订单创建中...",this);
        SelectedPayBean selectedPayBean=new SelectedPayBean();
        selectedPayBean.setAid(aid);
        selectedPayBean.setDec("顶顶棒-精选");
        // This oid is replaced a few lines down by orderId, which is the value actually sent.
        selectedPayBean.setOid("0");
        selectedPayBean.setSid(SharedPreferenceHelper.getString(FlowerPayActivity.this, "sid", ""));
        selectedPayBean.setPt(pt);
        selectedPayBean.setOid(orderId);
        selectedPayBean.setSource("DDB");
        selectedPayBean.setType("0");
        // Only new orders carry the order body; for an existing order the server gets the oid
        // without items.
        if (orderId.equals("0")){
            SelectedPayBean.OrderBean orderBeanA=new SelectedPayBean.OrderBean();
            List< SelectedPayBean.OrderBean.ItemsBean> itemsBeanList1=new ArrayList<>();
            for (int i=0;i<itemsBeanList.size();i++){
                SelectedPayBean.OrderBean.ItemsBean itemsBean=new SelectedPayBean.OrderBean.ItemsBean();
                itemsBean.setStore_id(itemsBeanList.get(i).getStore_id());
                itemsBean.setStore_name(itemsBeanList.get(i).getStore_name());
                itemsBean.setMemo(itemsBeanList.get(i).getMemo());
                List<SelectedPayBean.OrderBean.ItemsBean.ProductsBean> productsBeanList=new ArrayList<>();
                for (int j=0;j<itemsBeanList.get(i).getProducts().size();j++){
                    SelectedPayBean.OrderBean.ItemsBean.ProductsBean products=new SelectedPayBean.OrderBean.ItemsBean.ProductsBean();
                    products.setProduct_id(itemsBeanList.get(i).getProducts().get(j).getProduct_id());
                    products.setName(itemsBeanList.get(i).getProducts().get(j).getName());
                    // Prices and deposits are multiplied by 100 before sending, e.g. a price of
                    // 12.5 becomes 1250.0.
                    products.setPrice(itemsBeanList.get(i).getProducts().get(j).getPrice()*100);
                    products.setQuantity(itemsBeanList.get(i).getProducts().get(j).getQuantity());
                    products.setIshasdeposit(itemsBeanList.get(i).getProducts().get(j).isIshasdeposit());
                    products.setDeposit(itemsBeanList.get(i).getProducts().get(j).getDeposit()*100);
                    productsBeanList.add(products);
                }
                itemsBean.setProducts(productsBeanList);
                itemsBeanList1.add(itemsBean);
            }
            orderBeanA.setItems(itemsBeanList1);
            // The total comes from the price string, e.g. "12.5" parses to 12.5 and is sent as
            // 1250.0.
            orderBeanA.setTotal(Double.parseDouble(price)*100);
            selectedPayBean.setOrder(orderBeanA);
        }
        Gson gson=new Gson();
        String requ = gson.toJson(selectedPayBean);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/wellchosen/pay/prepay.php", new JsonHelper.JsonNode(requ), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                // Re-enabled and the dialog dismissed before the reply is inspected, so the user
                // can retry after both success and failure.
                payFlower.setClickable(true);
                DlgAndProHelper.dismissProgressDialog();
                // A false return from DefaultRestHandler leads on to payment; otherwise the
                // server's message is shown as a toast.
                if (!HttpHelper.DefaultRestHandler(response)) {
                    try {
                        // Both keys are stored before the payment SDK is launched, so they are
                        // already saved when the payment flow starts.
                        SharedPreferenceHelper.saveString(FlowerPayActivity.this, "flag", "flowerOrder");
                        SharedPreferenceHelper.saveString(FlowerPayActivity.this,"flower_pay_price",""+price);
                        JsonHelper.JsonNode result=response.byPath("result",true);
                      // Only 0 and 1 start a payment; any other pt leaves the prepaid order
                      // without launching an SDK.
                      switch (pt){
                          case 0:
                              ShuttleOrderBean shuttleOrderBean=new ShuttleOrderBean();
                              JsonHelper.JsonNode resu =response.byPath("result",true);
                              shuttleOrderBean.setOrderid(resu.toString("orderid",""));
                              shuttleOrderBean.setTimestamp(resu.toString("timestamp",""));
                              shuttleOrderBean.setPaystr(resu.toString("paystr",""));
                              shuttleOrderBean.setPrepayid(resu.toString("prepayid", ""));
                              shuttleOrderBean.setNoncestr(resu.toString("noncestr",""));
                              shuttleOrderBean.setSign(resu.toString("sign",""));
                              WXPay(shuttleOrderBean);
                              break;
                          case 1:
                              // Alipay is started from the application's top activity with the
                              // server-built pay string.
                              AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), result.toString("paystr", ""));
                              break;

                      }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(FlowerPayActivity.this, response.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Builds a WeChat PayReq from the prepay fields copied into the ShuttleOrderBean; the package
     * value is fixed to "Sign=WXPay".
     */
    public void WXPay(ShuttleOrderBean shuttleOrderBean) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Without the WeChat app installed no request is sent and only a hint is shown.
        boolean installed=msgApi.isWXAppInstalled();
        if (installed) {
            PayReq request = new PayReq();
            request .appId = "YOUR_WECHAT_APP_ID";
            request .partnerId = "YOUR_WECHAT_PARTNER_ID";
            request .prepayId= shuttleOrderBean.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr=shuttleOrderBean.getNoncestr();
            request .timeStamp= shuttleOrderBean.getTimestamp();
            request .sign= shuttleOrderBean.getSign();
            msgApi.sendReq(request );
        }else {
            CustomToast toast = CustomToast.makeText(this, "请安装微信APP", 2000);
            // The hint sits at the bottom, raised by a fifth of the screen height.
            toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this)/5);
        }
    }
    /**
     * Same request as WXPay but read straight from the response node, and sent without checking
     * that WeChat is installed.
     */
    public void wxpay(JsonHelper.JsonNode jsonNode) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId = jsonNode.toString("prepayid", "");
        request.packageValue = "Sign=WXPay";
        request.nonceStr = jsonNode.toString("noncestr", "");
        request.timeStamp = jsonNode.toString("timestamp", "");
        request.sign = jsonNode.toString("sign", "");
        msgApi.sendReq(request);

    }

    @Override
    public void onClickEvent(View v) {
        // One Intent is shared by the branches; only the address branches use it.
        Intent intent=new Intent();
        switch (v.getId()){
            // Both address rows open the same picker with "from"="pay"; request code 111 is what
            // onActivityResult matches.
            case R.id.no_have_address:
                intent.setClass(FlowerPayActivity.this,MyReceivingAddressListActivity.class);
                intent.putExtra("from","pay");
                startActivityForResult(intent, 111);
                break;
            case R.id.have_address:
                intent.setClass(FlowerPayActivity.this,MyReceivingAddressListActivity.class);
                intent.putExtra("from","pay");
                startActivityForResult(intent, 111);
                break;
            // The two checkmark images are swapped so that only the chosen channel shows as
            // selected.
            case R.id.pay_tx:
                payType=0;
                payTxIv.setImageResource(R.mipmap.selected);
                payAliIv.setImageResource(R.mipmap.unchecked);
                break;
            case R.id.pay_ali:
                payType=1;
                payTxIv.setImageResource(R.mipmap.unchecked);
                payAliIv.setImageResource(R.mipmap.selected);
                break;
            case R.id.pay_flower:
                // For delivery orders a hidden filled-address row means no address is chosen yet;
                // pickup orders skip this check.
                if (type.equals("1")&&haveAddress.getVisibility()==View.GONE){
                    Toast.makeText(FlowerPayActivity.this,"请选择地址",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checked after the address, so with both missing only the address hint shows.
                if (payType==2){
                    Toast.makeText(FlowerPayActivity.this,"请选择支付方式",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The price is the total as a string, e.g. 12.5 gives "12.5", which createOrder
                // parses and multiplies by 100 for new orders.
                createOrder(aidAdd+"",payType,orderBean.getTotal()+"");
                break;
        }
    }
}
