/*
 * Shows one naming master's profile, loads that master's priced products, and turns a chosen
 * product into a paid order through WeChat or Alipay. needBean is passed in by the caller or
 * created empty. The product list and the result of AccurateNameActivity update it, and
 * createOrder finally reads it to build the prepay request. On start, getMasterData fetches the
 * master list, and from its callback getCallNumList fetches the service phone list, so the
 * progress dialog opened by the first request stays up until the second one answers. Tapping the
 * request button opens a price dialog; picking a row opens a payment choice whose index becomes
 * the payment type, and the server's reply goes to the WeChat or Alipay SDK.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MasterPriceDialogAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.CallOrdersBean;
import com.lorbedex.ddb.bean.MasterBean;
import com.lorbedex.ddb.bean.MasterNameNeedBean;
import com.lorbedex.ddb.bean.MasterNamePayParams;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.MasterDialog;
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

public class MasterDetailsBackupsActivity extends BaseActivity {


    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView masterIcon;
    private TextView masterContext;
    private TextView seeQualifications;
    private TextView pleaseIt;
    /**
     * Holds the naming request that createOrder sends; it is non-null once dealLogicBeforeInitView
     * has run.
     */
    public MasterNameNeedBean needBean;
    private TextView tvCancle;
    private TextView tvTitle;
    private TextView tvMessage;
    private ListView lv;
    /**
     * Products of the master matching the "dSid" extra. The list is created empty in
     * dealLogicAfterInitView and appended to by getMasterData's callback; rows of the price dialog
     * index into it by position.
     */
    private List<MasterBean.ProductBean> productBeans;
    /**
     * Payment choices keyed "1" and "2". Each product pick puts the same two keys again, so the
     * map keeps exactly two entries.
     */
    private ArrayMap<String, String> arrayMap = new ArrayMap<>();
    /**
     * Service contact list from getCallNumList; it stays null until that response parses, and
     * showPaySuccess reads its first entry.
     */
    private List<CallOrdersBean> numList;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_master_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The "needBean" extra is a serialized MasterNameNeedBean; without it an empty bean is
        // used, so later setters and getters always have a target.
        if (getIntent().getSerializableExtra("needBean") != null) {
            needBean = (MasterNameNeedBean) getIntent().getSerializableExtra("needBean");
        } else {
            needBean = new MasterNameNeedBean();
        }
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("大师起名");
        masterIcon = (ImageView) findViewById(R.id.master_icon);
        masterContext = (TextView) findViewById(R.id.master_context);
        seeQualifications = (TextView) findViewById(R.id.see_qualifications);
        pleaseIt = (TextView) findViewById(R.id.please_it);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicAfterInitView() {
        productBeans = new ArrayList<>();
        // The icon is loaded only when the extra is present, is not the literal text "null" and is
        // not empty; otherwise the layout's own image stays.
        if (getIntent().getStringExtra("master_icon") != null && !getIntent().getStringExtra("master_icon").equals("null") && !getIntent().getStringExtra("master_icon").equals("")) {
            Glide.with(this).load(getIntent().getStringExtra("master_icon")).into(masterIcon);
        }
        // The same three checks as for the icon; a missing, "null" or empty extra shows the
        // fallback text instead.
        if (getIntent().getStringExtra("master_context") != null && !getIntent().getStringExtra("master_context").equals("null") && !getIntent().getStringExtra("master_context").equals("")) {
            masterContext.setText(getIntent().getStringExtra("master_context"));
        } else {
            masterContext.setText("暂无信息");
        }
        seeQualifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MasterDetailsBackupsActivity.this, ActWebView.class);
                // The page URL carries the sid from shared preferences ("" if unset) and the
                // master id from the "dSid" extra, 0 if absent.
                intent.putExtra("url", HttpHelper.ddbUrl + "babyname/dsdetail.php?sid=" + SharedPreferenceHelper.getString(
                        MasterDetailsBackupsActivity.this, "sid", "") + "&dsid=" + getIntent().getIntExtra("dSid", 0));
                intent.putExtra("caption", "大师起名");
                startActivity(intent);
            }
        });
        pleaseIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built and its views looked up on every tap, so lv, tvCancle,
                // tvTitle and tvMessage always point to the most recent dialog.
                LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final MasterDialog dialog = new MasterDialog(MasterDetailsBackupsActivity.this, R.style.Dialog);
                View priceDialogView = inflater1.inflate(R.layout.master_price_dialog, null);
                dialog.addContentView(priceDialogView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                lv = (ListView) priceDialogView.findViewById(R.id.lv);
                tvCancle = (TextView) priceDialogView.findViewById(R.id.tvCancle);
                tvCancle.setText("返回");
                tvTitle = (TextView) priceDialogView.findViewById(R.id.tvTitle);
                tvMessage = (TextView) priceDialogView.findViewById(R.id.tvMessage);
                // With more than three products the list gets a fixed height of 500 pixels and
                // scrolls inside the dialog; e.g. 5 products give 500, while 3 products wrap to
                // their rows.
                if (productBeans.size() > 3) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
                    layoutParams.height = 500;
                    lv.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lv.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lv.setLayoutParams(layoutParams);
                }
                // If the master list has not arrived yet or failed to parse, productBeans is empty
                // and the dialog shows no rows.
                MasterPriceDialogAdapter masterPriceDialogAdapter = new MasterPriceDialogAdapter(MasterDetailsBackupsActivity.this, productBeans);
                lv.setAdapter(masterPriceDialogAdapter);
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        // The chosen product's name, price and id plus the master id are copied
                        // into needBean before any payment; Double.valueOf and Integer.valueOf
                        // throw NumberFormatException on non-numeric strings.
                        needBean.setDec(productBeans.get(position).getName());
                        needBean.setdSid(getIntent().getIntExtra("dSid", 0));
                        needBean.setPrice(Double.valueOf(productBeans.get(position).getPrice()));
                        needBean.setId(Integer.valueOf(productBeans.get(position).getId()));
                        // Products with details first start AccurateNameActivity with request code
                        // 1111. The payment dialog is shown straight away, and the extra answers
                        // reach needBean only when onActivityResult runs.
                        if (productBeans.get(position).isHavedetail()) {
                            Intent intent = new Intent();
                            intent.setClass(MasterDetailsBackupsActivity.this, AccurateNameActivity.class);
                            startActivityForResult(intent, 1111);
                            arrayMap.put("1", "微信");
                            arrayMap.put("2", "支付宝");
                            final NameSingleDialog.Builder builder = new NameSingleDialog.Builder(MasterDetailsBackupsActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("请选择支付方式");
                            builder.setCancel("取消支付");
                            builder.setData(arrayMap);
                            builder.setOnDialogItemClick(new NameSingleDialog.onDialogItemClick() {
                                @Override
                                public void onClick(int which, NameSingleDialog nameDialog) {
                                    // Index 0 creates a WeChat order (type 0) and index 1 an
                                    // Alipay order (type 1); any other index only closes the
                                    // dialog.
                                    switch (which) {
                                        case 0:
                                            createOrder(0);
                                            break;
                                        case 1:
                                            createOrder(1);
                                            break;
                                        default:
                                            break;
                                    }
                                    nameDialog.dismiss();
                                }
                            });
                            NameSingleDialog dlg = builder.create();
                            dlg.show();
                        } else {
                            // Products without details clear any earlier extra answers, so a
                            // previous detailed choice is not sent with this order.
                            needBean.setAccurate(false);
                            needBean.setAccurateDesire("");
                            needBean.setAccurateFuBirth("");
                            needBean.setAccurateMuBirth("");
                            needBean.setAccurateFuOccupation("");
                            needBean.setAccurateMuOccupation("");
                            arrayMap.put("1", "微信");
                            arrayMap.put("2", "支付宝");
                            final NameSingleDialog.Builder builder = new NameSingleDialog.Builder(MasterDetailsBackupsActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("请选择支付方式");
                            builder.setCancel("取消支付");
                            builder.setData(arrayMap);
                            builder.setOnDialogItemClick(new NameSingleDialog.onDialogItemClick() {
                                @Override
                                public void onClick(int which, NameSingleDialog nameDialog) {
                                    switch (which) {
                                        case 0:
                                            createOrder(0);
                                            break;
                                        case 1:
                                            createOrder(1);
                                            break;
                                        default:
                                            break;
                                    }
                                    nameDialog.dismiss();
                                }
                            });
                            NameSingleDialog dlg = builder.create();
                            dlg.show();
                        }
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(priceDialogView);
                dialog.show();
            }
        });
        getMasterData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1111 with returned data counts; when data is null, the earlier accurate
        // fields stay as they were.
        if (data != null && requestCode == 1111) {
            needBean.setAccurate(true);
            needBean.setAccurateDesire(data.getStringExtra("accurateDesire"));
            needBean.setAccurateFuBirth(data.getStringExtra("accurateFuBirth"));
            needBean.setAccurateMuBirth(data.getStringExtra("accurateMuBirth"));
            needBean.setAccurateFuOccupation(data.getStringExtra("accurateFuOccupation"));
            needBean.setAccurateMuOccupation(data.getStringExtra("accurateMuOccupation"));
        }
    }

    private void getMasterData() {
        // This progress dialog is dismissed in getCallNumList's callback, not in this method's own
        // callback.
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.RestResult main = new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // getCallNumList is started before this response is checked, so the second request
                // and the dialog dismissal happen even when this one reports an error.
                getCallNumList();
                // Parsing runs only when DefaultRestHandler returns false; a parse failure is
                // printed and leaves productBeans as it was.
                if (!HttpHelper.DefaultRestHandler(node)) {
                    try {
                        MasterBean masterBean = new Gson().fromJson(node.toString("result", ""), new TypeToken<MasterBean>() {
                        }.getType());
                        // The price dialog lists the products of the master named by the "dSid"
                        // extra, read with their names and detail flags.
                        for (int i = 0; i < masterBean.getDs().size(); i++) {
                            // Ids are compared as strings: a "dSid" of 12 becomes "12" and is
                            // matched against each ds id, and each matching entry's products are
                            // appended.
                            if (("" + getIntent().getIntExtra("dSid", 0)).equals(masterBean.getDs().get(i).getId())) {
                                productBeans.addAll(new Gson().fromJson(node.toString("result/ds/[" + i + "]/products", "[]"), new TypeToken<List<MasterBean.ProductBean>>() {
                                }.getType()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/dslist.php?sid=" + SharedPreferenceHelper.getString(
                this, "sid", ""), null, main);
    }
    private void getCallNumList() {
        HttpHelper.RestResult main = new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // Closes the progress dialog that getMasterData opened.
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(node)) {
                    try {
                        Gson gson = new Gson();
                        // numList is replaced as a whole; on failure it keeps its previous value,
                        // which is null at first.
                        numList = gson.fromJson(node.toString("result", ""), (new TypeToken<List<CallOrdersBean>>() {
                        }).getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        HttpHelper.Get(HttpHelper.ddbUrl + "customservice/servicephone.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), main);
    }

    public void showPaySuccess() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final NameSingleDialog dialog = new NameSingleDialog(this, R.style.Dialog);
        View yearDialogView = inflater.inflate(R.layout.pay_success_dialog, null);
        ImageView xDialog = (ImageView) yearDialogView.findViewById(R.id.x_dialog);
        final TextView phoneService = (TextView) yearDialogView.findViewById(R.id.phone_service);
        TextView copyButton = (TextView) yearDialogView.findViewById(R.id.copy_button);
        dialog.addContentView(yearDialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The dialog can be closed only by the X image or by the copy button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(yearDialogView);
        xDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The number shown is the phone of the first entry that getCallNumList stored in numList.
        phoneService.setText(numList.get(0).getPhone());
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast with the displayed number, then copies that same text to the
                // clipboard and closes the dialog.
                Toast.makeText(MasterDetailsBackupsActivity.this, "客服微信号" + phoneService.getText().toString() + "已复制", Toast.LENGTH_SHORT).show();
                Miscs.CopyToClipboard(phoneService.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void createOrder(final int type) {
        // This progress dialog is closed in the prepay callback, whatever the reply.
        DlgAndProHelper.showProgressDialog("创建订单",this);
        MasterNamePayParams masterNamePayParams = new MasterNamePayParams();
        masterNamePayParams.setDsid(needBean.getdSid());
        masterNamePayParams.setAid("");
        masterNamePayParams.setDec(needBean.getDec());
        masterNamePayParams.setFamilyname(needBean.getSurName());
        masterNamePayParams.setBirthday(needBean.getBabyBirth());
        masterNamePayParams.setBirthhour(needBean.getBabyTime());
        // Position and specific text are sent only for senior requests; otherwise both go as empty
        // strings.
        if (needBean.isSenior()) {
            masterNamePayParams.setPosition(needBean.getFixedPosition());
            masterNamePayParams.setSpecific(needBean.getFixedText());
        } else {
            masterNamePayParams.setPosition("");
            masterNamePayParams.setSpecific("");
        }
        masterNamePayParams.setSex(needBean.getSex() + "");
        // The fixed values ntype "2", type "5" and source "DDB" are sent as they stand with every
        // order.
        masterNamePayParams.setNtype("2");
        masterNamePayParams.setNametype(needBean.getNametype());

        // The accurate fields are read at the time createOrder runs: empty after a plain product,
        // or whatever onActivityResult stored from AccurateNameActivity.
        masterNamePayParams.setWish(needBean.getAccurateDesire());
        masterNamePayParams.setMbirthday(needBean.getAccurateMuBirth());
        masterNamePayParams.setFbirthday(needBean.getAccurateFuBirth());
        masterNamePayParams.setMwork(needBean.getAccurateMuOccupation());
        masterNamePayParams.setFwork(needBean.getAccurateFuOccupation());
        masterNamePayParams.setOid("");
        masterNamePayParams.setMemo("");
        masterNamePayParams.setPt(type);//0微信支付，1支付宝
        masterNamePayParams.setDeltime("");
        masterNamePayParams.setSid((String) SharedPreferenceHelper.getString(this, "sid", ""));
        masterNamePayParams.setSource("DDB");
        masterNamePayParams.setType("5");
        MasterNamePayParams.OrderBean orderBean = new MasterNamePayParams.OrderBean();
        MasterNamePayParams.OrderBean.ItemsBean itemsBean = new MasterNamePayParams.OrderBean.ItemsBean();
        // The order has a single item with quantity 1, so the total equals the item price in
        // hundredths; a price of 25.5 gives an item price of 2550 and a total of 2550.
        itemsBean.setId(needBean.getId() + "");
        itemsBean.setName(needBean.getDec());
        itemsBean.setMemo("");
        // Item price is sent as an int of hundredths, e.g. 25.5 becomes 2550; the value is rounded
        // to the nearest hundredth.
        itemsBean.setPrice((int) Math.round(needBean.getPrice() * 100));
        itemsBean.setQuantity(1);
        List<MasterNamePayParams.OrderBean.ItemsBean> itemsBeanList = new ArrayList<>();
        itemsBeanList.add(itemsBean);
        orderBean.setItems(itemsBeanList);
        // Here the long from Math.round is passed without the int cast used for the item price.
        orderBean.setTotal(Math.round(needBean.getPrice() * 100));
        masterNamePayParams.setOrder(orderBean);
        JsonHelper.JsonNode node = null;
        // The parameters are serialized by Gson and wrapped in a JsonNode that becomes the POST
        // body.
        String s = new Gson().toJson(masterNamePayParams);
        Log.i("createOrder", "createOrder");
        node = new JsonHelper.JsonNode(s);
        HttpHelper.RestResult main = new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(node)) {
                    try {
                        // The "flag" value "MasterName" is saved before control passes to a
                        // payment SDK.
                        SharedPreferenceHelper.saveString(MasterDetailsBackupsActivity.this,
                                "flag", "MasterName");
                        // node1 is the "result" object holding the prepay fields, and the payment
                        // type chosen earlier decides which SDK reads it.
                        JsonHelper.JsonNode node1 = node.byPath("result", true);
                        Log.i("result", node.toString());

                        switch (type) {
                            case 0:
                                wxpay(node1);
                                break;
                            case 1:
                                // Alipay is started on the current top activity with the "paystr"
                                // string from the reply, "" if absent.
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), node1.toString("paystr", ""));
                                break;
                        }
                        // When DefaultRestHandler returns true, none of this runs and the callback
                        // does nothing more.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }

            }
        };
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php",
                node, main);
    }

    /**
     * Builds a WeChat PayReq from the prepay reply's prepayid, noncestr, timestamp and sign, with
     * the fixed package value "Sign=WXPay", and sends it. Without WeChat installed, it only shows
     * a toast.
     */
    public void wxpay(JsonHelper.JsonNode node) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // The app id is registered before sendReq, and req.appId carries that same id.
        api.registerApp("YOUR_WECHAT_APP_ID");
        boolean isPaySupported = api.isWXAppInstalled();
        if (isPaySupported) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = node.toString("prepayid", "");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = node.toString("noncestr", "");
            req.timeStamp = node.toString("timestamp", "");
            req.sign = node.toString("sign", "");
            api.sendReq(req);
        } else {
            Toast.makeText(this, "请安装微信APP", Toast.LENGTH_SHORT).show();
        }
    }
}
