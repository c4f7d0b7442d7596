/*
 * Collects a phone number and pays for a doctor consultation. The product id, name and price come
 * from the intent. The sure button leads to saveData, which checks the phone, shows the shared
 * dialogLode and opens a bottom sheet for choosing a payment type. Each choice calls createOrder
 * with pt0 set to 1 or 0. createOrder posts the order to the prepay endpoint, and the response
 * closes dialogLode and hands the result node to AliPayUtils or to wxpay. dialogLode is created
 * before any click, is shown by saveData, and is closed by the prepay response or by cancelling
 * the sheet.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.StartEvaluationBean;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 开始咨询页面
 * */
public class StartEvaluationActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private EditText phone;
    private Button sure;
    private int typeP;
    private String product_id = "";
    private String name = "";
    private String price = "";
    private String orderid = "";
    /**
     * Created and registered in setContentLayout; wxpay creates and registers its own local
     * instance instead of using this one.
     */
    private IWXAPI msgApi;  // IWXAPI 是第三方app和微信通信的openapi接口

    @Override
    public void setContentLayout() {
        //将该app注册到微信
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        setContentView(R.layout.activity_start_evaluation);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Created before the button can be pressed. saveData shows it, and the prepay response
        // or cancelling the payment sheet dismisses it.
        dialogLode = new ScyDialog(StartEvaluationActivity.this, "创建订单中...");
        // Each extra overwrites its "" default, so a missing extra leaves that field null.
        if (getIntent() != null){
            product_id = getIntent().getStringExtra("product_id");
            name = getIntent().getStringExtra("name");
            price = getIntent().getStringExtra("price");
        }
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        sure = (Button) findViewById(R.id.sure);
        titleCenterTv.setText("联系医生");
        phone = (EditText) findViewById(R.id.phone);
    }

    @Override
    public void dealLogicAfterInitView() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }


    private void saveData() {
        // Catches an empty field; text made only of spaces passes here and is left to
        // PublicUtil.isMobileNO.
        if (TextUtils.isEmpty(phone.getText())) {
            Toast.makeText(StartEvaluationActivity.this, "请填写手机号", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PublicUtil.isMobileNO(phone.getText().toString())) {
            Toast.makeText(StartEvaluationActivity.this, "请填写正确手机号", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the payment sheet opens, and stays up until the prepay response or a
        // cancel.
        dialogLode.show();
        pay();
    }

    private void pay() {
        View payView = LayoutInflater.from(this).inflate(R.layout.pay_type_set_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(payView);
        dialog.setCanceledOnTouchOutside(true);
        // Fires for a touch outside the sheet, for back, and for the cancel button, which calls
        // cancel(). The choice buttons call dismiss(), which does not fire this, so dialogLode
        // stays visible while the order request runs.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                dialogLode.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        // The window is only adjusted when the dialog has one.
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            Rect frame = new Rect();
            dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
        //选择微信支付宝
        TextView payTypeZFB = (TextView) payView.findViewById(R.id.pay_type_zfb);
        TextView payTypeWX = (TextView) payView.findViewById(R.id.pay_type_wx);
        TextView payTypeCancle = (TextView) payView.findViewById(R.id.pay_type_cancle);
        payTypeZFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View w) {
                // pt0 of 1 selects the AliPayUtils branch in createOrder's response handler.
                createOrder(1);
                dialog.dismiss();
            }
        });
        payTypeWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View w) {
                // pt0 of 0 selects the wxpay branch.
                createOrder(0);
                dialog.dismiss();
            }
        });
        payTypeCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View w) {
                dialog.cancel();
            }
        });
    }

    /**
     * pt0 picks the payment branch and is also sent as the pt string. Values other than 0 and 1
     * create the order but start no payment.
     */
    public void createOrder(final int pt0) {
        Gson gson = new Gson();
        StartEvaluationBean payBean = new StartEvaluationBean();
        payBean.setAid("0");
        payBean.setDec("顶顶棒-咨询医生");
        payBean.setOid("0");
        StartEvaluationBean.OrderBean order = new StartEvaluationBean.OrderBean();
        // The price extra is parsed and scaled by 100: "12.5" becomes 1250.0. The total matches
        // the single item, whose quantity is "1".
        order.setTotal(Double.valueOf(price) * 100);
        order.setLinkPhone(phone.getText().toString());
        List<StartEvaluationBean.OrderBean.ItemsBean> items = new ArrayList<>();
        StartEvaluationBean.OrderBean.ItemsBean i = new StartEvaluationBean.OrderBean.ItemsBean();
        i.setId(product_id);
        i.setName(name);
        i.setPrice(Double.valueOf(price) * 100);
        i.setQuantity("1");
        items.add(i);
        order.setItems(items);
        payBean.setOrder(order);
        payBean.setPt(pt0 + "");
        payBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        payBean.setSource("DDB");
        payBean.setType("14");
        String json0 = gson.toJson(payBean);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php", new JsonHelper.JsonNode(json0), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode root) {
                // Dismissed before the response is inspected, so the progress dialog closes on
                // both success and error.
                dialogLode.dismiss();
                // A false result from HttpHelper.DefaultRestHandler leads to payment; a true
                // result shows the response's message field instead.
                if (!HttpHelper.DefaultRestHandler(root)) {
                    try {
                        // Saved before the payment is started, so it is already in preferences
                        // when the payment flow runs.
                        SharedPreferenceHelper.saveString(StartEvaluationActivity.this, "flag", "start_evaluation");
                        JsonHelper.JsonNode node = root.byPath("result", true);
                        switch (pt0) {
                            case 0:
                                wxpay(node);
                                break;
                            case 1:
                                AliPayUtils ali = AliPayUtils.getInstance();
                                // The top activity from SoftApplication hosts the payment, using
                                // the paystr field of the result node.
                                ali.pay(SoftApplication.getTopActivity(), node.toString("paystr", ""));
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(StartEvaluationActivity.this, root.toString("message", ""), android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //微信支付
    public void wxpay(JsonHelper.JsonNode node) {
        // Builds the request from the prepayid, noncestr, timestamp and sign fields of the result
        // node, with a fixed package value. It only sends the request if WeChat is installed.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        if (msgApi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId = node.toString("prepayid", "");
            request.packageValue = "Sign=WXPay";
            request.nonceStr = node.toString("noncestr", "");
            request.timeStamp = node.toString("timestamp", "");
            request.sign = node.toString("sign", "");
            msgApi.sendReq(request);
        } else {
            // The toast sits at the bottom, raised by one fifth of the height returned by
            // AndroidHelper.getHeight.
            CustomToast.makeText(this, "请安装微信APP", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
        }
    }

    public void onSuccess() {
        Toast.makeText(this, "支付成功", android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Progress dialog shared by saveData, the sheet's cancel listener and the prepay callback.
     */
    private ScyDialog dialogLode;
}
