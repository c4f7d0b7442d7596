/*
 * Wallet top-up screen where the user types an amount, picks one of two payment rows and presses
 * ok. Pressing ok posts a one-item order to the prepay endpoint and hands the reply to WeChat pay
 * or Alipay. A text watcher keeps the amount field to at most two decimal places and no more than
 * zPrice. The screen's own type field is mapped to the opposite pt value before createOrder is
 * called. The is_c_z preference is set to "0" when the screen is set up and to "1" by onSuccess,
 * and a prepay reply stores flag "c_z_my_wallet" before payment starts.
 */
package com.lorbedex.ddb.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.CZBean;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

//充值
public class CZActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private RelativeLayout title;
    private EditText jinE;
    private ImageView qingChu;
    private LinearLayout slLl;
    private ImageView sl;
    private LinearLayout noLl;
    private ImageView no;
    /**
     * Holds the selected payment row: 0 after the sl row is tapped, 1 after the no row. It starts
     * at 0.
     */
    private int type=0;
    private TextView ok;//充值
    private ScyDialog dialog;
    /**
     * 2E06 is 2,000,000. Amounts above it are replaced with this cap as the user types.
     */
    private double zPrice = 2E06;//单次充值金额上限
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatusAn(this);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_cz);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialog=new ScyDialog(this,"创建订单中...");
        // Resets the top-up marker each time this screen is set up; onSuccess later sets it to
        // "1".
        SharedPreferenceHelper.saveString(this,"is_c_z","0");
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        title = (RelativeLayout) findViewById(R.id.title);
        jinE = (EditText) findViewById(R.id.jin_e);
        qingChu = (ImageView) findViewById(R.id.qing_chu);
        slLl = (LinearLayout) findViewById(R.id.sl_ll);
        sl = (ImageView) findViewById(R.id.sl);
        noLl = (LinearLayout) findViewById(R.id.no_ll);
        no = (ImageView) findViewById(R.id.no);
        ok = (TextView) findViewById(R.id.ok);
    }

    @Override
    public void dealLogicAfterInitView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast assumes the title's parent is a LinearLayout. On API 21 and above the title
            // is pushed down by the status bar height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(this), 0, 0);
            title.setLayoutParams(layoutParams);
        }

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        jinE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text and a lone "." are kept away from Double.valueOf, which would throw
                // on both.
                if (editable != null && !editable.toString().equals("") && !editable.toString().equals(".")) {
                    Double a=Double.valueOf(editable.toString());
                    if(a>zPrice){
                        // Concatenating the double gives "2000000.0", so typing 2500000 becomes
                        // 2000000.0 with the cursor moved to the end.
                        jinE.setText(""+zPrice);
                        Editable etext = jinE.getText();
                        Selection.setSelection((Spannable) etext, etext.length());
                    }
                    // The amount is truncated, not rounded, to two decimals: "12.345" splits into
                    // "12" and "345" and is rewritten as "12.34". Each setText fires this watcher
                    // again on the new text.
                    String[] texts = editable.toString().split("\\.");
                    if (texts.length == 2 && texts[1].length() > 2) {
                        String with = texts[1].substring(0, 2);
                        String last = texts[0] + "." + with;
                        jinE.setText(last);
                        Editable etext = jinE.getText();
                        Selection.setSelection((Spannable) etext, etext.length());
                    }
                } else if (editable.toString().equals(".")) {
                    // A lone "." typed first becomes "0.", so the text stays parseable on the next
                    // change.
                    jinE.setText("0.");
                    Editable etext = jinE.getText();
                    Selection.setSelection((Spannable) etext, etext.length());
                }
            }
        });

        qingChu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jinE.setText("");
            }
        });

        slLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type=0;
                sl.setImageResource(R.mipmap.zf_s);
                no.setImageResource(R.mipmap.zf_n);
            }
        });

        noLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type=1;
                sl.setImageResource(R.mipmap.zf_n);
                no.setImageResource(R.mipmap.zf_s);
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(jinE.getText().toString().equals("")){
                    Toast.makeText(CZActivity.this,"请输入充值金额",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rejects amounts that parse to zero, such as "0" or "0.00", because the watcher
                // lets them through.
                if (!(Double.valueOf(jinE.getText().toString()) > 0)) {
                    Toast.makeText(CZActivity.this,"最少充值金额1元",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The mapping is crossed. Screen type 0 (the sl row) sends pt 1, which createOrder
                // pays through Alipay. Screen type 1 sends pt 0, which is paid through WeChat.
                switch (type){
                    case 0:
                        createOrder(1,jinE.getText().toString());
                        break;
                    case 1:
                        createOrder(0,jinE.getText().toString());
                        break;
                }
            }
        });
    }

    /**
     * type is the pt value sent to the server. 0 routes the reply to WeChat pay and 1 to Alipay.
     * The amount is sent multiplied by 100, so "12.34" gives price and total 1234.0. The product
     * is rounded to the nearest whole cent.
     */
    private void createOrder(final int type,String monney){
        // The dialog is dismissed only inside the reply callback.
        dialog.show();
        CZBean bean=new CZBean();
        bean.setDec("顶顶棒-钱包充值");
        bean.setSid(SharedPreferenceHelper.getString(this,"sid",""));
        bean.setPt(type);
        bean.setSource("DDB");
        bean.setType("12");
        CZBean.OrderBean orderBean=new CZBean.OrderBean();
        List<CZBean.OrderBean.ItemsBean> itemsBeanList=new ArrayList<>();
        // Builds exactly one item, whose price equals the order total in cents, so the two always
        // agree.
        for (int i=0;i<1;i++){
            CZBean.OrderBean.ItemsBean itemsBean=new CZBean.OrderBean.ItemsBean();
            itemsBean.setId("579");
            itemsBean.setName("钱包充值");
            itemsBean.setPrice(Math.round(Double.parseDouble(monney)*100));
            itemsBean.setQuantity(1);
            itemsBeanList.add(itemsBean);
        }
        orderBean.setItems(itemsBeanList);
        orderBean.setTotal(Math.round(Double.parseDouble(monney)*100));
        bean.setOrder(orderBean);
        final String mjson=new Gson().toJson(bean);
        HttpHelper.Post(HttpHelper.ddbUrl+"mywallet/pay/prepay.php", new JsonHelper.JsonNode(mjson), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode paramJson) {
                // A false return from DefaultRestHandler is taken as a usable prepay reply.
                // Otherwise the reply's message field is shown in a toast.
                if(!HttpHelper.DefaultRestHandler(paramJson)){
                    // Parsing or launch errors are only printed. Execution still reaches the
                    // dismiss call below, so the dialog closes after every reply.
                    try {
                        // This value is stored before either payment app is launched.
                        SharedPreferenceHelper.saveString(CZActivity.this,"flag","c_z_my_wallet");
                        switch (type){
                            case 0:
                                ShuttleOrderBean order=new ShuttleOrderBean();
                                JsonHelper.JsonNode result=paramJson.byPath(
                                        "result",true
                                );
                                // orderid and paystr are copied too, but WXPay reads only
                                // prepayid, noncestr, timestamp and sign.
                                order.setOrderid(result.toString("orderid",""));
                                order.setTimestamp(result.toString("timestamp",""));
                                order.setPaystr(result.toString("paystr",""));
                                order.setPrepayid(result.toString("prepayid",""));
                                order.setNoncestr(result.toString("noncestr",""));
                                order.setSign(result.toString("sign",""));
                                WXPay(order);
                                break;
                            case 1:
                                JsonHelper.JsonNode result2=paramJson.byPath("result",true);
                                // Alipay is started from SoftApplication's top activity with the
                                // result's paystr. If paystr is missing, an empty string is
                                // passed.
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(),result2.toString("paystr", ""));
                                break;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(CZActivity.this,paramJson.toString("message",""),Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
    }
    //微信支付
    public void WXPay(ShuttleOrderBean shuttleOrderBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        // The request is built and sent only when the WeChat app is installed. Otherwise a custom
        // toast is shown near the bottom, offset by a fifth of AndroidHelper.getHeight.
        if (api.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId = shuttleOrderBean.getPrepayid();
            // packageValue is a fixed string and is not taken from the server reply.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = shuttleOrderBean.getNoncestr();
            request.timeStamp = shuttleOrderBean.getTimestamp();
            request.sign = shuttleOrderBean.getSign();
            api.sendReq(request);
        } else {
            CustomToast.makeText(this, "请安装微信APP", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
        }
    }
    /**
     * Shows the success toast, records is_c_z as "1" and closes the screen.
     */
    public void onSuccess(){
        Toast.makeText(CZActivity.this,"充值成功",Toast.LENGTH_SHORT).show();
        SharedPreferenceHelper.saveString(this,"is_c_z","1");
        finish();
    }

    @Override
    public void onClickEvent(View view) {

    }
}
