/*
 * Shows one master's picture and description from intent extras, loads that master's products, and
 * lets the user pay for a naming order. dealLogicBeforeInitView takes the order bean and the
 * master index from the intent, initView binds the views, and dealLogicAfterInitView fills them,
 * wires the buttons and starts getMasterData. The response to that request starts getCallNumList,
 * which closes the progress dialog. Tapping the request button fills needBean from the first
 * product and asks for a payment way; createOrder then posts the order and hands the server's
 * prepay data to wxpay or AliPayUtils. showPaySuccess shows the first service contact in a dialog
 * with a copy button.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.CallOrdersBean;
import com.lorbedex.ddb.bean.MasterBean;
import com.lorbedex.ddb.bean.MasterNameNeedBean;
import com.lorbedex.ddb.bean.MasterNamePayParams;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.NameSingleDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MasterDetailsActivitybackups extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView masterIcon;
    private TextView masterContext,seeQualifications,pleaseIt;
    /**
     * Filled once by getMasterData with the products of the master at index type - 1. It stays
     * empty if that lookup fails.
     */
    private List<MasterBean.DsBean.ProductsBean> productBeans;

    private List<CallOrdersBean> numList;
    private ListView lv;
    private TextView tvMessage;

    private TextView tvTitle;
    private TextView tvCancle;
    /**
     * Taken from the intent or newly created. The request button and the result for request 1111
     * then add to it, and createOrder reads it.
     */
    public MasterNameNeedBean needBean;
    /**
     * Payment choices for the dialog. Every click puts the same two keys again, which replaces the
     * values rather than adding entries.
     */
    private ArrayMap<String, String> arrayMap = new ArrayMap<>();

    /**
     * The ListView position from the list screen, so 1 means the first master. It is 0 when the
     * extra is missing.
     */
    private int type = 0;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_master_details_backups);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Keeps the bean passed in by the caller when there is one; otherwise starts from an empty
        // bean.
        if (getIntent().getSerializableExtra("needBean")!=null){
            needBean = (MasterNameNeedBean) getIntent().getSerializableExtra("needBean");
        }else {
            needBean= new MasterNameNeedBean();
        }
        type = getIntent().getIntExtra("type",0);

    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView)findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("大师起名");
        masterIcon = (ImageView) findViewById(R.id.master_icon);
        masterContext = (TextView)findViewById(R.id.master_context);
        seeQualifications = (TextView)findViewById(R.id.see_qualifications);
        pleaseIt = (TextView)findViewById(R.id.please_it);
    }

    @Override
    public void dealLogicAfterInitView() {
        productBeans = new ArrayList<>();
        // The picture is loaded only when the extra is a non-empty string other than the text
        // "null"; otherwise the ImageView is left as it is.
        if (getIntent().getStringExtra("master_icon") != null && !getIntent().getStringExtra("master_icon").equals("null") && !getIntent().getStringExtra("master_icon").equals("")) {
            Glide.with(this)
                    .load(getIntent().getStringExtra("master_icon"))
                    .into(masterIcon);
        }
        // Uses the same test as the picture and falls back to a fixed text.
        if (getIntent().getStringExtra("master_context") != null && !getIntent().getStringExtra("master_context").equals("null") && !getIntent().getStringExtra("master_context").equals("")) {
            masterContext.setText(getIntent().getStringExtra("master_context"));
        } else {
            masterContext.setText("暂无信息");
        }
        seeQualifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MasterDetailsActivitybackups.this, ActWebView.class);
                // The URL is built when the button is clicked, with the current sid from
                // preferences and the int extra dSid, which defaults to 0.
                intent.putExtra("url", HttpHelper.ddbUrl + "babyname/dsdetail.php?sid=" + SharedPreferenceHelper.getString(MasterDetailsActivitybackups.this, "sid", "") + "&dsid=" + getIntent().getIntExtra("dSid",0));
                intent.putExtra("caption", "国学大师起名");
                startActivity(intent);
            }
        });
        pleaseIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses only the first product, and does nothing until getMasterData has filled
                // the list. The accurate-naming fields are reset, so only a later result
                // for request 1111 turns them on.
                if (productBeans.isEmpty()) {
                    return;
                }
                needBean.setDec("（大师起名）"+"钻石级");
                needBean.setdSid(getIntent().getIntExtra("dSid",0));
                // The product's price and id are parsed with Double.valueOf and Integer.valueOf,
                // so both must be numeric text.
                needBean.setPrice(Double.valueOf(productBeans.get(0).getPrice()));
                needBean.setId(Integer.valueOf(productBeans.get(0).getId()));
                needBean.setAccurate(false);
                needBean.setAccurateDesire("");
                needBean.setAccurateFuBirth("");
                needBean.setAccurateMuBirth("");
                needBean.setAccurateFuOccupation("");
                needBean.setAccurateMuOccupation("");
                arrayMap.put("1", "微信");
                arrayMap.put("2", "支付宝");
                NameSingleDialog.Builder builder = new NameSingleDialog.Builder(MasterDetailsActivitybackups.this);
                builder.setTitle("提示");
                builder.setMessage("请选择支付方式");
                builder.setCancel("取消支付");
                builder.setData(arrayMap);
                builder.setOnDialogItemClick(new NameSingleDialog.onDialogItemClick() {
                    @Override
                    public void onClick(int which, NameSingleDialog dialog) {
                        // The index the dialog reports goes straight through as the payment type:
                        // 0 and 1 each create an order, and any other index only closes the
                        // dialog.
                        switch (which) {
                            case 0:
                                createOrder(0);
                                break;
                            case 1:
                                createOrder(1);
                                break;
                        }
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        // The product list, and with it the request button, only becomes usable once this response
        // has arrived.
        getMasterData();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent is ignored, even for request 1111.
        if (data != null) {
            switch (requestCode) {
                case 1111:
                    this.needBean.setAccurate(true);
                    this.needBean.setAccurateDesire(data.getStringExtra("accurateDesire"));
                    this.needBean.setAccurateFuBirth(data.getStringExtra("accurateFuBirth"));
                    this.needBean.setAccurateMuBirth(data.getStringExtra("accurateMuBirth"));
                    this.needBean.setAccurateFuOccupation(data.getStringExtra("accurateFuOccupation"));
                    this.needBean.setAccurateMuOccupation(data.getStringExtra("accurateMuOccupation"));
                    break;
            }
        }
    }
    @Override
    public void onClickEvent(View v) {

    }

    private void getMasterData() {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/dslist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                getCallNumList();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        Gson gson = new Gson();
                        MasterBean masterBean = gson.fromJson(result.toString("result", ""), new TypeToken<MasterBean>() {
                        }.getType());
                        // The master is picked by type - 1. For example, type 3 takes
                        // getDs().get(2). With type 0 the index is -1, so get throws; the
                        // exception is caught, productBeans stays empty, and the request button
                        // does nothing. addAll appends, and this method runs once per screen.
                        productBeans.addAll(masterBean.getDs().get(type-1).getProducts());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void getCallNumList() {
        HttpHelper.Get(HttpHelper.ddbUrl + "customservice/servicephone.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        Gson gson = new Gson();
                        numList = gson.fromJson(result.toString("result", ""), new TypeToken<List<CallOrdersBean>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows a dialog with the first service contact from numList, a close icon and a copy button.
     * The copy button shows a toast, puts the text on the clipboard and closes the dialog.
     */
    public void showPaySuccess() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final NameSingleDialog dialog = new NameSingleDialog(this, R.style.Dialog);
        View dialogView = layoutInflater.inflate(R.layout.pay_success_dialog, null);
        ImageView xDialog = (ImageView) dialogView.findViewById(R.id.x_dialog);
        final TextView phoneService = (TextView)dialogView.findViewById(R.id.phone_service);
        TextView copyButton = (TextView)dialogView.findViewById(R.id.copy_button);
        dialog.addContentView(dialogView,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));
        // Touching outside does not close the dialog; only the close icon or the copy button do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        xDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        phoneService.setText(numList.get(0).getPhone());
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MasterDetailsActivitybackups.this, "客服微信号" + phoneService.getText().toString() + "已复制", Toast.LENGTH_SHORT).show();
                Miscs.CopyToClipboard(phoneService.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 付款，创建订单
     */
    public void createOrder(final int type) {
        // The parameter type here is the payment way (0 or 1 from the dialog). It hides the field
        // of the same name that holds the master index, and it is used both as pt and to choose
        // the payment path in the response.
        DlgAndProHelper.showProgressDialog("创建订单", this);
        final MasterNamePayParams masterNamePayParams = new MasterNamePayParams();
        masterNamePayParams.setDsid(needBean.getdSid());
        masterNamePayParams.setAid("");
        masterNamePayParams.setDec(needBean.getDec());
        masterNamePayParams.setFamilyname(needBean.getSurName());
        masterNamePayParams.setBirthday(needBean.getBabyBirth());
        masterNamePayParams.setBirthhour(needBean.getBabyTime());
        // The fixed position and fixed text are sent only for a senior order; other orders send
        // empty strings.
        if (needBean.isSenior()) {
            masterNamePayParams.setPosition(needBean.getFixedPosition());
            masterNamePayParams.setSpecific(needBean.getFixedText());
        } else {
            masterNamePayParams.setPosition("");
            masterNamePayParams.setSpecific("");
        }
        // Converted to a string by concatenation, so an int sex of 1 is sent as "1".
        masterNamePayParams.setSex(needBean.getSex() + "");
        masterNamePayParams.setNtype("2");
        masterNamePayParams.setNametype(needBean.getNametype());
        // These hold empty strings after the request button was clicked, unless a result for
        // request 1111 arrived afterwards.
        masterNamePayParams.setWish(needBean.getAccurateDesire());
        masterNamePayParams.setMbirthday(needBean.getAccurateMuBirth());
        masterNamePayParams.setFbirthday(needBean.getAccurateFuBirth());
        masterNamePayParams.setMwork(needBean.getAccurateMuOccupation());
        masterNamePayParams.setFwork(needBean.getAccurateFuOccupation());
        masterNamePayParams.setOid("");
        masterNamePayParams.setMemo("");
        masterNamePayParams.setPt(type);
        masterNamePayParams.setDeltime("");

        // The sid is read from preferences each time an order is created.
        masterNamePayParams.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        masterNamePayParams.setSource("DDB");
        masterNamePayParams.setType("5");
        // The order has exactly one item with quantity 1, so the total set below equals the item
        // price.
        MasterNamePayParams.OrderBean orderBean = new MasterNamePayParams.OrderBean();
        MasterNamePayParams.OrderBean.ItemsBean itemsBean = new MasterNamePayParams.OrderBean.ItemsBean();
        itemsBean.setId(needBean.getId() + "");
        itemsBean.setName(needBean.getDec());
        itemsBean.setMemo("");
        // Price is in yuan and the item price in fen, rounded to the nearest fen: 88.0 gives
        // 8800. The order total below stays a double holding the same rounded value.
        itemsBean.setPrice((int) Math.round(needBean.getPrice() * 100));
        itemsBean.setQuantity(1);
        List<MasterNamePayParams.OrderBean.ItemsBean> itemsBeanList = new ArrayList<>();
        itemsBeanList.add(itemsBean);
        orderBean.setItems(itemsBeanList);
        orderBean.setTotal(Math.round(needBean.getPrice() * 100));
        masterNamePayParams.setOrder(orderBean);
        Gson s = new Gson();
        String jsonParams = s.toJson(masterNamePayParams);
        // The whole parameter object is serialised with Gson and posted as a JSON body.
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php", new JsonHelper.JsonNode(jsonParams), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        // Saved before either payment path starts.
                        SharedPreferenceHelper.saveString(MasterDetailsActivitybackups.this, "flag", "MasterName");
                        // Both payment paths read their fields from the result node of the
                        // response.
                        JsonHelper.JsonNode data = result.byPath("result", true);
                        Log.i("result", result.toString());

                        switch (type) {
                            case 0:
                                wxpay(data);
                                break;
                            case 1:
                                // The paystr string from the response is passed on together with
                                // the activity currently on top.
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), data.toString("paystr", ""));
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    //微信支付
    public void wxpay(JsonHelper.JsonNode data) {
        // Registers the app with the WeChat Open SDK and sends a pay request only when the WeChat
        // app is installed; otherwise it shows a toast and sends nothing.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID");
        boolean isPaySupported = msgApi.isWXAppInstalled();
        if (isPaySupported) {
            PayReq request = new PayReq();
            request.appId = "WX_APP_ID";
            request.partnerId = "WX_PARTNER_ID";
            // prepayid, noncestr, timestamp and sign come from the prepay response, and each is an
            // empty string when missing. The app id, partner id and package value are fixed.
            request.prepayId = data.toString("prepayid", "");
            request.packageValue = "Sign=WXPay";
            request.nonceStr = data.toString("noncestr", "");
            request.timeStamp = data.toString("timestamp", "");
            request.sign = data.toString("sign", "");
            msgApi.sendReq(request);
        } else {
            Toast.makeText(this, "请安装微信APP", Toast.LENGTH_SHORT).show();
        }
    }

}
