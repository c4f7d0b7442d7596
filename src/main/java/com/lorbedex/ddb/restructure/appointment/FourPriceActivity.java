/*
 * Runs a vaccine appointment form that takes a name, phone and SMS code, then pays for the booking
 * through Alipay or WeChat. Setup reads the intent's "id", binds the views and wires the
 * listeners, then requests the vaccine details. Network replies come back through the UnifiedSync
 * callbacks: request code 1 is the details fetch or the order post, and code 2 is the SMS send.
 * The fields payType, vaccines_id, result and order_id carry state between the click handlers and
 * these callbacks. paySuccess depends on onSuccessPost having stored result and order_id first.
 */
package com.lorbedex.ddb.restructure.appointment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.appointment.entity.CodeGetBean;
import com.lorbedex.ddb.restructure.appointment.entity.NinePriceGetBean;
import com.lorbedex.ddb.restructure.appointment.entity.NinePricePostBean;
import com.lorbedex.ddb.restructure.appointment.entity.PostLotteryBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.AlipayVaccineLotteryBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.CancerLoginUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class FourPriceActivity extends BaseActivity implements UnifiedSync {
    /**
     * Agreement flag: 0 means the booking agreement is not accepted and 1 means accepted. The
     * llType click toggles it, and the submit handler refuses to continue while it is 0.
     */
    private int type = 0;
    private RelativeLayout relativeLayoutBar;
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private String vaccines_id;
    private ImageView img;
    private LinearLayout llType;
    private ImageView imgType;
    private TextView yyTv;
    private TextView lxdhTv;
    private TextView xhTv;
    private TextView num;
    private EditText phoneEd, nameEt, codeEt;
    private TextView getCodeTv;
    private int xhId = -1;
    private int xhNum = -1;
    private LinearLayout ok;
    /**
     * Last parsed order response. paySuccess reads its customer service data, so this is null
     * until onSuccessPost has succeeded once.
     */
    AlipayVaccineLotteryBean result;
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    // APP_ID 替换为你的应用从官方网站申请到的合法appID
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_four_price);

        // Creates the WeChat API handle with signature checking enabled and registers the app id.
        // This must happen before wxpay calls sendReq on the same handle.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        // 将该app注册到微信
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // This id is only the starting value. onSuccessGet replaces it with the selected model's
        // id, and the submit handler later parses whichever value is current with Integer.valueOf,
        // which throws on a non-numeric or null string.
        vaccines_id=getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        img = (ImageView) findViewById(R.id.img);
        llType = (LinearLayout) findViewById(R.id.ll_type);
        imgType = (ImageView) findViewById(R.id.img_type);
        imgType.setImageResource(R.mipmap.bty_icon);
        yyTv = (TextView) findViewById(R.id.yy_tv);
        lxdhTv = (TextView) findViewById(R.id.lxdh_tv);
        num = (TextView) findViewById(R.id.num);
        xhTv = (TextView) findViewById(R.id.xh_tv);
        nameEt = (EditText) findViewById(R.id.name_et);
        phoneEd = (EditText) findViewById(R.id.phone_ed);
        getCodeTv = (TextView) findViewById(R.id.get_code_tv);
        codeEt = (EditText) findViewById(R.id.code_et);
        ok = (LinearLayout) findViewById(R.id.ok);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("疫苗预约");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two agreement states and swaps the checkbox icon to match. Any
                // other value of type is left unchanged.
                if (type == 0) {
                    type = 1;
                    imgType.setImageResource(R.mipmap.ty_icon);

                } else if (1 == type) {
                    type = 0;
                    imgType.setImageResource(R.mipmap.bty_icon);
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order (name, phone, code, agreement), and the first
                // one that fails shows its message and stops the submission. Only an exactly empty
                // string fails, so whitespace-only input passes.
                if (nameEt.getText().toString().equals("")) {
                    Toast.makeText(FourPriceActivity.this, "请填写姓名！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (phoneEd.getText().toString().equals("")) {
                    Toast.makeText(FourPriceActivity.this, "请填写手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (codeEt.getText().toString().equals("")) {
                    Toast.makeText(FourPriceActivity.this, "请填写验证码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (type == 0) {
                    Toast.makeText(FourPriceActivity.this, "同意预约协议后购买！", Toast.LENGTH_SHORT).show();

                    return;
                }
                // A fresh request bean is built on every submit. payType is reset to -1 so that a
                // choice made in an earlier dialog does not carry over into this one.
                PostLotteryBean bean = new PostLotteryBean();
                bean.setVaccines_id(Integer.valueOf(vaccines_id));
                bean.setName(nameEt.getText().toString());
                bean.setPhone(phoneEd.getText().toString());

                bean.setCode(codeEt.getText().toString());
                //支付方式
                payType = -1;
                View view = View.inflate(FourPriceActivity.this, R.layout.dfadfhghh, null);
                final Dialog dialog = new Dialog(FourPriceActivity.this, R.style.MeDialog);
                ImageView close = (ImageView) view.findViewById(R.id.close);
                LinearLayout wxLl = (LinearLayout) view.findViewById(R.id.wx_ll);
                final ImageView wx_img = (ImageView) view.findViewById(R.id.wx_img);
                LinearLayout zfbLl = (LinearLayout) view.findViewById(R.id.zfb_ll);
                final ImageView zfb_img = (ImageView) view.findViewById(R.id.zfb_im);
                TextView pay1 = (TextView) view.findViewById(R.id.pay);

                // Each payment row sets payType and swaps the two radio icons, so only one method
                // looks selected at a time.
                zfbLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payType = 1;
                        zfb_img.setImageResource(R.mipmap.xz_s);
                        wx_img.setImageResource(R.mipmap.xz_w);
                    }
                });
                wxLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payType = 0;
                        zfb_img.setImageResource(R.mipmap.xz_w);
                        wx_img.setImageResource(R.mipmap.xz_s);
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                pay1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The payment choice is mapped to the server's pay_type code: Alipay (1)
                        // sends "1" and WeChat (0) sends "2". Both post the same order request
                        // with code 1, which onSuccessPost handles. With no choice (-1), the
                        // dialog stays open and shows a prompt.
                        switch (payType) {

                            case -1:
                                ScyToast.showTextToas(FourPriceActivity.this, "请选择支付方式！");

                                break;
                            case 1:
                                //支付宝
                                bean.setPay_type("1");
                                ScyRequest.postProgramme(FourPriceActivity.this, "api/vaccines_pay_order/", bean, FourPriceActivity.this, 1);
                                dialog.dismiss();
                                break;

                            case 0:
                                //微信
                                bean.setPay_type("2");
                                ScyRequest.postProgramme(FourPriceActivity.this, "api/vaccines_pay_order/", bean, FourPriceActivity.this, 1);
                                dialog.dismiss();

                                break;


                        }


                    }
                });
                // Turns the dialog into a full-width bottom sheet with a transparent window
                // background, so only the inflated layout is drawn.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                View v1 = window.getDecorView();
                Rect rect1 = new Rect();
                v1.getWindowVisibleDisplayFrame(rect1);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setAttributes(lp);
                // Back and outside touches cancel the dialog without any request being made.
                dialog.setCancelable(true);  //返回键可取消
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(view);
                dialog.show();
            }
        });
        yyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FourPriceActivity.this, XyShowActivity.class);
                startActivity(intent);
            }
        });
        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getCodeInfo();

            }
        });
        // Request code 1 routes the reply to the details branch of onSuccessGet.
        NinePriceGetBean bean = new NinePriceGetBean();
        bean.setVaccines_id(vaccines_id);
        ScyRequest.getProgramme(this, "api/vaccines_appointment/", bean, this, 1);

    }

    @Override
    public void onSuccessGet(String result, int type) {
        // The parameter type is the request code and hides the agreement field of the same name
        // inside this method.
        if (type == 1) {
            Gson gson = new Gson();
            final NinePricePostBean b = gson.fromJson(result, new TypeToken<NinePricePostBean>() {
            }.getType());
            // The cover image URL is the server's base picture URL with the vaccine's cover path
            // appended.
            Glide.with(this).load(b.getPic_url() + b.getVaccines().getCover_pic()).into(img);
            lxdhTv.setText(b.getVaccines().getPhone());
            num.setText("已有" + b.getAppointment_num() + "人预约");

            // The dial listener is attached only after the phone text is filled in, and it dials
            // whatever text the view currently holds.
            lxdhTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScyUtil.call(lxdhTv.getText().toString(), FourPriceActivity.this);


                }
            });
            // The selected model's id replaces the intent id, so the order posted afterwards
            // carries this model id.
            vaccines_id = b.getSelect_vaccines_model().getId();

            xhTv.setText(b.getSelect_vaccines_model().getName());
            yyTv.setText(b.getVaccines().getVaccines_agreement_name());
            // Replaces the listener set in dealLogicAfterInitView, so taps from now on pass the
            // agreement title and content. Taps made before this reply open XyShowActivity with no
            // extras.
            yyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(FourPriceActivity.this, XyShowActivity.class);
                    intent.putExtra("title", b.getVaccines().getTitle());
                    intent.putExtra("content", b.getVaccines().getContent());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onSuccessPost(String json, int type) {
        // Code 1 is the order reply and code 2 is the SMS send reply.
        if (type == 1) {
            try {
                Gson gson = new Gson();
                result = gson.fromJson(json, new TypeToken<AlipayVaccineLotteryBean>() {

                }.getType());

                // A marker string is stored under "flag" in shared preferences before the payment
                // SDK is launched.
                SharedPreferenceHelper.saveString(this, "flag", "fourprice_call_pay_new_flag");
                order_id = result.getOrder_id();
                Miscs.log("Http Get completeUrl:", "" + order_id, 4);
                // payType still holds the choice made when pay was tapped, because the dialog was
                // dismissed right after posting. It decides which SDK receives the matching part
                // of the response.
                if (payType == 1) {
                    AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), result.getAlipay());

                } else if (payType == 0) {
                    wxpay(result.getWxpay());
                }
            } catch (Exception e) {
                // Any parse or launch error is only printed, and the user sees no message.
                e.printStackTrace();
            }
        } else if (type == 2) {
            Toast.makeText(this, "短信已发送，请注意查收", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFail(int type, String result) {
        // Every failed request, whatever its code, shows the server's message text as a toast.
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickEvent(View view) {

    }

    int payType = -1;
    private String order_id = "";

    /**
     * Builds a WeChat PayReq from the prepay fields returned by the server, using the fixed
     * package value "Sign=WXPay" that the WeChat app-pay SDK expects. If the WeChat client is not
     * installed, the user is asked to install it instead.
     */
    public void wxpay(AlipayVaccineLotteryBean.WxpayBean bean) {
        // 是否安装了微信客户端
        if (api.isWXAppInstalled()) {
            // 向微信发送支付请求，所需参数与上述请求的服务器返回值一致
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = bean.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = bean.getNoncestr();
            req.timeStamp = bean.getTimestamp();
            req.sign = bean.getSign();

            api.sendReq(req);
        } else {
            ScyToast.showTextToas(FourPriceActivity.this, "请安装微信APP");
        }
    }

    /**
     * Opens the success screen with the customer service data and the order id, then closes this
     * form so the user cannot return to it. result must already be set, otherwise
     * getCustomer_service fails.
     */
    public void paySuccess() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultSuccessActivity.class);
        intent.putExtra("bean", result.getCustomer_service());
        intent.putExtra("order_id", order_id);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the failure screen but keeps this form open, so the user can retry.
     */
    public void payFail() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultFailActivity.class);
        startActivity(intent);
    }

    /**
     * The number is checked with PublicUtil.isMobileNO before anything is sent. A valid number
     * starts the button countdown (60000 ms total, 1000 ms per tick) and posts the SMS request
     * with code 2. The countdown starts before the reply arrives, so it runs even when the send
     * fails. An invalid number clears the phone field.
     */
    private void getCodeInfo() {
        String number = phoneEd.getText().toString().trim();
        boolean is = PublicUtil.isMobileNO(number);
        if (is) {
            //倒计时一分钟初始化
            new CancerLoginUtils(getCodeTv, 60000, 1000).start();

            CodeGetBean bean = new CodeGetBean();
            bean.setPhone(phoneEd.getText().toString().trim());
            ScyRequest.postProgramme(this, "api/send_vaccines_sms", bean, this, 2);

        } else {
            //提示手机格式不正确
            Toast.makeText(FourPriceActivity.this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            phoneEd.setText("");
        }
    }

    /**
     * Works in place on a char array: first reverses the whole string, then reverses each run of
     * characters that ends just before a space. j marks the start of the current run and moves to
     * i + 1 after each space.
     */
    public String swapWords(String s) {
        char[] arr = s.toCharArray();
        int n = arr.length;
        swap(arr, 0, n - 1);

        for (int i = 1, j = 0; i < arr.length; i++) {
            if (arr[i] == ' ') {
                swap(arr, j, i - 1);
                j = i + 1;
            }
        }

        return new String(arr);
    }

    /**
     * Reverses the inclusive range arr[i..j] in place by swapping the two ends and moving them
     * inward. The array is left unchanged when i >= j, which includes the empty-string call
     * swap(arr, 0, -1).
     */
    public void swap(char[] arr, int i, int j) {
        while (i < j) {
            char temp = arr[i];
            arr[i] = arr[j];
            arr[j] = temp;
            i++;
            j--;
        }
    }


}
