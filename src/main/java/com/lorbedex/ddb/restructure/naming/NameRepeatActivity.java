/*
 * Lets the user enter a baby name, checks it, and pays for a name-duplication lookup with WeChat
 * or Alipay. The presenter first fetches a price bean. Tapping go validates the input and, once
 * the bean is present, opens a bottom payment dialog that keeps the user's choice in payType.
 * Confirming sends the chosen type, bean and name to the presenter, and onSuccessOrder starts the
 * matching payment with the returned order data. onSuccess, when called, opens
 * NameRepeatDetailsActivity with the entered name.
 */
package com.lorbedex.ddb.restructure.naming;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.naming.entity.NameRepeatBean;
import com.lorbedex.ddb.restructure.naming.presenter.NameRepeatPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.NameRepeatPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.NameRepeatSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 名查重页
 */

public class NameRepeatActivity extends BaseActivity implements NameRepeatSync {

    private ImageView titleLeftBtn;
    private EditText nameEt;//姓名
    private TextView go;

    /**
     * Payment choice: -1 means none, 0 WeChat, 1 Alipay. The same codes are passed to setOrder and
     * come back as type in onSuccessOrder.
     */
    private int payType = -1;

    private NameRepeatPresenter presenter;
    /**
     * Price data from the presenter. It stays null until onSuccessData runs, and go will not open
     * the payment dialog while it is null.
     */
    private NameRepeatBean bean = null;

    private IWXAPI msgApi;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_name_repeat);

        // Created here so both wxpay overloads can use it later; registering binds it to the app
        // id that each PayReq carries.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        nameEt = findViewById(R.id.name);
        go = findViewById(R.id.go);
    }

    @Override
    public void dealLogicAfterInitView() {
        presenter = new NameRepeatPresenterImp(this,this);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are stripped before the empty check, so a name made only of spaces counts
                // as empty.
                if (Miscs.isNullOrEmpty(PublicUtil.DelAllTrim(nameEt.getText().toString()))) {
                    Toast.makeText(NameRepeatActivity.this, "请输入要查重的宝宝名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PublicUtil.isCorrectContent(nameEt.getText().toString(), 100)) {
                    Toast.makeText(NameRepeatActivity.this, "请正确输入要查询的文字信息,不能含有特殊字符或数字！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rejects a digit anywhere in the text by comparing each character with the ten
                // digit strings; e.g. "小明2" stops at index 2 with the same message as the content
                // check.
                String[] numbers = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
                for (int j = 0; j < nameEt.getText().toString().length(); j++) {
                    for (int i = 0; i < 10; i++) {
                        String digit = numbers[i];
                        String character = String.valueOf(nameEt.getText().toString().charAt(j));
                        if (character.equals(digit)) {
                            Toast.makeText(NameRepeatActivity.this, "请正确输入要查询的文字信息,不能含有特殊字符或数字！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                // If the price has not arrived yet, a new request is made and the tap ends; the
                // user must tap again after onSuccessData fills bean.
                if (bean == null) {
                    Toast.makeText(NameRepeatActivity.this, "正在获取价格，请稍后再试", Toast.LENGTH_SHORT).show();
                    presenter.getData();
                    return;
                }
                showPay(bean.getPrice());
            }
        });

        presenter.getData();
    }

    private void showPay(String price) {
        // Reset each time the dialog opens, so a choice made in an earlier dialog does not carry
        // over to confirm.
        payType = -1;

        View contentView = LayoutInflater.from(this).inflate(R.layout.pay_type_name, null);
        LinearLayout zfbLl = contentView.findViewById(R.id.zfb_ll);
        final ImageView zfbImg = contentView.findViewById(R.id.zfb_img);
        LinearLayout wxLl = contentView.findViewById(R.id.wx_ll);
        final ImageView wxImg = contentView.findViewById(R.id.wx_img);
        TextView priceTv = contentView.findViewById(R.id.price);
        TextView OK = contentView.findViewById(R.id.pay_ok);

        priceTv.setText(price);

        // The tapped row gets the selected icon and the other row the unselected one, so only one
        // method ever looks chosen.
        zfbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                zfbImg.setImageResource(R.mipmap.wx_zfb_s);
                wxImg.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfbImg.setImageResource(R.mipmap.wx_zfb_n);
                wxImg.setImageResource(R.mipmap.wx_zfb_s);
            }
        });


        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        Rect dialogRect = new Rect();
        //获取window窗体的显示范围
        win.getDecorView().getWindowVisibleDisplayFrame(dialogRect);
        // Full width and content height, together with bottom gravity, make the dialog sit as a
        // sheet along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setAttributes(lp);
        dialog.show();

        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With payType still -1, the dialog stays open and a toast asks for a method; only
                // 0 or 1 send the order and close it.
                switch (payType){
                    case 0:
                        presenter.setOrder(0, bean, nameEt.getText().toString());
                        dialog.dismiss();
                        break;
                    case 1:
                        presenter.setOrder(1, bean, nameEt.getText().toString());
                        dialog.dismiss();
                        break;
                        default:
                            ScyToast.showTextToas(NameRepeatActivity.this,"请选择支付方式！");
                            break;
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * 微信支付
     **/
    public void wxpay(ShuttleOrderBean ret) {
        // Fields are copied from the server order; packageValue is the fixed value the WeChat SDK
        // expects for app payment. Without WeChat installed, a toast is shown a fifth of the
        // screen height above the bottom instead.
        if (msgApi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId = ret.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = ret.getNoncestr();
            request.timeStamp = ret.getTimestamp();
            request.sign = ret.getSign();
            msgApi.sendReq(request);
        } else {
            CustomToast.makeText(NameRepeatActivity.this, "请安装微信APP", 2000).show(
                    Gravity.BOTTOM, 0, AndroidHelper.getHeight(NameRepeatActivity.this) / 5);
        }
    }

    /**
     * 微信支付
     **/
    public void wxpay(AlipayBean.WxpayBean ret) {
        // Builds the same request as the other overload, from the wxpay part of an AlipayBean;
        // this is the overload onSuccessOrder calls.
        if (msgApi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId = ret.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = ret.getNoncestr();
            request.timeStamp = ret.getTimestamp();
            request.sign = ret.getSign();
            msgApi.sendReq(request);
        } else {
            CustomToast.makeText(NameRepeatActivity.this, "请安装微信APP", 2000).show(
                    Gravity.BOTTOM, 0, AndroidHelper.getHeight(NameRepeatActivity.this) / 5);
        }
    }

    @Override
    public void onSuccessOrder(AlipayBean result, int type) {
        Miscs.log("Http Get completeUrl:", type+"     "+new Gson().toJson(result),Log.INFO);
        try {
            // The flag is stored before the payment screen opens, so it is already saved whatever
            // happens during payment.
            SharedPreferenceHelper.saveString(this, "flag", "name_repeat_pay");
            if(type == 1){
                AliPayUtils zhifubao = AliPayUtils.getInstance();
                // Alipay is started on SoftApplication's top activity, not this one, with the
                // alipay part of the result.
                zhifubao.pay(SoftApplication.getTopActivity(), result.getAlipay());
            }else if(type == 0){
                wxpay(result.getWxpay());
            }

        } catch (Exception e) {
            // Any exception while saving the flag or starting payment is printed and otherwise
            // dropped; the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessData(NameRepeatBean result) {
        // After this, the next go tap that passes the checks opens the payment dialog.
        bean = result;
    }

    public void onSuccess() {
        Toast.makeText(NameRepeatActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(NameRepeatActivity.this, NameRepeatDetailsActivity.class);
        // Passes the raw text from the field, not the space-stripped version used in the empty
        // check.
        intent.putExtra("name", nameEt.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onFail(String msg) {

    }
}
