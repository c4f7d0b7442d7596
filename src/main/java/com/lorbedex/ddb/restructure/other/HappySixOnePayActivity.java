/*
 * Lets the user buy a goods item chosen by the "id" intent extra: it loads the item, steps the
 * quantity between numMin and numMax, takes receiver name, phone and address, and sends an order.
 * setContentLayout registers the WeChat API, initView starts the item request, and
 * dealLogicAfterInitView wires the title, stepper and pay buttons. The fields numShow and price
 * drive both the shown and the sent total. A pay tap validates input and calls payData through
 * showPay; onSuccess(AlipayBean) saves a flag and order id, then hands off to Alipay or WeChat by
 * payType.
 */
package com.lorbedex.ddb.restructure.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.other.adapter.LyHappyAdapter;
import com.lorbedex.ddb.restructure.other.entity.HappySixOnePayBean;
import com.lorbedex.ddb.restructure.other.entity.SixOnePayBean;
import com.lorbedex.ddb.restructure.other.presenter.HappySixOnePayPresenter;
import com.lorbedex.ddb.restructure.other.presenter.imp.HappySixOnePayPresenterImp;
import com.lorbedex.ddb.restructure.other.sync.HappySixOnePaySync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class HappySixOnePayActivity extends BaseActivity implements HappySixOnePaySync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private RoundedImageView img;
    private TextView title;
    private TextView tv;
    private ImageView del;
    private TextView num;
    private ImageView add;
    private EditText name;
    private EditText phone;
    private EditText address;
    private TextView numPrice;
    private LinearLayout pay;

    private int numMin = 1;//最小购买
    private int numMax = 200000;//最大购买
    /**
     * The one quantity used for the num label, the total text and the request, so each place reads
     * this field rather than the label's text.
     */
    private int numShow = 1;//显示购买
    /**
     * Stays 0 until onSuccess(HappySixOnePayBean) sets it, so a total shown or sent before the
     * item loads is m2(0).
     */
    private double price = 0;//单价
    private HappySixOnePayPresenter presenter;
    /**
     * Overwritten by each payment reply's order id, so it holds only the latest one.
     */
    private String orderid = "";

    /**
     * APPID
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * IWXAPI 是第三方app和微信通信的openapi接口
     */
    private IWXAPI api;
    /**
     * Picks the channel in onSuccess(AlipayBean): 1 goes to Alipay, 0 to WeChat, and -1, the start
     * value, to neither; showPay sets it to 1.
     */
    int payType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

                @Override
                public void dealLogicBeforeInitView() {

                }

                @Override
                public void setContentLayout() {
                    setContentView(R.layout.activity_happy_six_one_pay);
                    //微信支付
                    api = WXAPIFactory.createWXAPI(this, APP_ID, true);
                    api.registerApp(APP_ID);
                }

                @Override
                public void initView() {
                    RelativeLayout titleLayout = findViewById(R.id.relativeLayout_Bar);
                    titleLeftBtn = findViewById(R.id.title_left_btn);
                    titleCenterTv = findViewById(R.id.title_center_tv);
                    titleRightTv = findViewById(R.id.title_right_tv);
                    ScyUtil.transportStatusAn(this, titleLayout);

                    img = findViewById(R.id.img);
                    title = findViewById(R.id.title);
                    tv = findViewById(R.id.tv);
                    del = findViewById(R.id.del);
                    num = findViewById(R.id.num);
                    add = findViewById(R.id.add);
                    name = findViewById(R.id.name);
                    phone = findViewById(R.id.phone);
                    address = findViewById(R.id.address);
                    numPrice = findViewById(R.id.num_price);
                    pay = findViewById(R.id.pay);

                    // Unlike the goods and order screens, the item request starts in initView,
                    // before any listener is wired; onSuccess only uses views found just above, so
                    // it can run at any later time.
                    presenter = new HappySixOnePayPresenterImp(this,this);
                    presenter.getData(getIntent().getStringExtra("id"));
                }

                @Override
                public void dealLogicAfterInitView() {
                    titleCenterTv.setText("订单详情");
                    //返回
                    titleLeftBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    //客服
                    titleRightTv.setText("联系客服");
                    titleRightTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(HappySixOnePayActivity.this, MyLxkfActivity.class);
                            intent.putExtra("type", "5");
                            startActivity(intent);
                        }
                    });

                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The message quotes numMin, so changing the minimum also changes the
                            // text.
                            if(numShow <= 0){
                                int min=numMin;
                                ScyToast.showTextToas(HappySixOnePayActivity.this, "至少购买" + min + "件商品");
                                return;
                            }

                            // Checks run in this order and stop at the first failure, so only one
                            // toast shows per tap; equals("") rejects only the empty string, so a
                            // name of spaces passes.
                            if (name.getText().toString().equals("")) {
                                ScyToast.showTextToas(HappySixOnePayActivity.this, "您未填写收货人姓名");
                                return;
                            }

                            // An empty phone gets its own message before isMobileNO judges the
                            // format.
                            if (phone.getText().toString().equals("")) {
                                ScyToast.showTextToas(HappySixOnePayActivity.this, "您未填写收货人电话号");
                                return;
                            }

                            if (!ScyUtil.isMobileNO(phone.getText().toString())) {
                                ScyToast.showTextToas(HappySixOnePayActivity.this, "请填写正确的收货人电话号");
                                return;
                            }

                            if (address.getText().toString().equals("")) {
                                ScyToast.showTextToas(HappySixOnePayActivity.this, "您未填写收货人地址");
                                return;
                            }

                            // The goods id is read again from the intent extra, not from the
                            // loaded item, and the total is worked out on the device from numShow
                            // and the loaded price.
                            SixOnePayBean sixOnePayBean = new SixOnePayBean();
                            sixOnePayBean.setId(getIntent().getStringExtra("id"));
                            sixOnePayBean.setNum(numShow);
                            sixOnePayBean.setName(name.getText().toString());
                            sixOnePayBean.setPhone(phone.getText().toString());
                            sixOnePayBean.setAddress(address.getText().toString());
                            // m2 keeps the total's cents. For example, 3 × 19.99 = 59.97 is sent
                            // as "59.97".
                            sixOnePayBean.setTotal(m2(numShow*price));


                            // The reply to this order arrives in onSuccess(AlipayBean), which
                            // reads payType as set inside showPay.
                            showPay(sixOnePayBean);
                        }
                    });

                    del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Decrement first, then clamp: 3 becomes 2, above numMin, with the
                            // jh_kdz image; 2 becomes 1 and 1 becomes 0 then back to numMin, both
                            // with jh_bkd. add gets add_kd again because the count is now below
                            // numMax. Only images change; both buttons stay clickable and the
                            // clamp handles extra taps.
                            numShow = numShow - 1;
                            add.setImageResource(R.mipmap.add_kd);
                            if (numShow > numMin) {
                                del.setImageResource(R.mipmap.jh_kdz);
                                num.setText("" + numShow);
                            } else {
                                numShow = numMin;
                                del.setImageResource(R.mipmap.jh_bkd);
                                num.setText("" + numShow);
                            }
                            // The total line is rebuilt from numShow and price on every tap, e.g.
                            // 2 × 10.5 passes 21.0 to m2.
                            numPrice.setText("共" + numShow + "件 应付总额:"+m2(numShow*price)+"元");
                        }
                    });

                    add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Mirror of del: 5 becomes 6, below numMax, with add_kd; 199999
                            // becomes 200000, equal to numMax, so add shows add_bkd and later taps
                            // stay at 200000. del gets jh_kdz because any count reached by add is
                            // above numMin.
                            numShow = numShow + 1;
                            del.setImageResource(R.mipmap.jh_kdz);
                            if (numShow < numMax) {
                                add.setImageResource(R.mipmap.add_kd);
                                num.setText("" + numShow);
                            } else {
                                numShow = numMax;
                                add.setImageResource(R.mipmap.add_bkd);
                                num.setText("" + numShow);
                            }
                            numPrice.setText("共" + numShow + "件 应付总额:"+m2(numShow*price)+"元");
                        }
                    });
                }

                /**
                 * payType is set before payData so that the reply, handled in
                 * onSuccess(AlipayBean), finds the channel already chosen; the request carries the
                 * same channel as the string "1".
                 */
                private void showPay(SixOnePayBean sixOnePayBean) {
                    payType = 1;
                    sixOnePayBean.setPayType("1");
                    presenter.payData(sixOnePayBean);
                }

                @Override
                public void onSuccess(HappySixOnePayBean body) {
                    Glide.with(this).load(body.getUrl() + body.getCover_img()).into(img);
                    title.setText(body.getName());
                    tv.setText(body.getSpecs());
                    // Taps made before the load used price 0, so after price is set the stepper
                    // image, count and total are redrawn with the current numShow.
                    price = body.getPrice();

                    if (numShow > numMin) {
                        del.setImageResource(R.mipmap.jh_kdz);
                        num.setText("" + numShow);
                    } else {
                        del.setImageResource(R.mipmap.jh_bkd);
                        num.setText("" + numShow);
                    }
                    numPrice.setText("共" + numShow + "件 应付总额:"+m2(numShow*price)+"元");
                }

                @Override
                public void onSuccess(AlipayBean body) {
                    // The "flag" value is saved first, before the order id and payment call, so it
                    // is stored even if a later step throws; any exception is only printed, with
                    // no message to the user.
                    try {
                        SharedPreferenceHelper.saveString(HappySixOnePayActivity.this,"flag","happy_six_one_pay_activity_pay_flag_order");

                        orderid = body.getOrder_id();
                        if (payType == 1) {
                            // Alipay is started from SoftApplication.getTopActivity() with the
                            // reply's alipay field; when payType is -1 neither channel runs.
                            AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), body.getAlipay());
                        } else if (payType == 0) {
                            wxpay(body.getWxpay());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * Without the WeChat app a toast is shown and no request goes out. Otherwise the
                 * request joins the fixed app and partner ids with prepayid, noncestr, timestamp
                 * and sign from the server reply, plus the "Sign=WXPay" package value the WeChat
                 * SDK takes for app payments.
                 */
                public void wxpay(final AlipayBean.WxpayBean wxpay) {
                    if (!api.isWXAppInstalled()) {
                        ScyToast.showTextToas(this, "请安装微信APP");
                    } else {
                        PayReq request = new PayReq();
                        request.appId = APP_ID;
                        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
                        request.prepayId = wxpay.getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxpay.getNoncestr();
                        request.timeStamp = wxpay.getTimestamp();
                        request.sign = wxpay.getSign();
                        api.sendReq(request);
                    }
                }

                /**
                 * Shows a centered short toast, then opens HappySixOneOrderActivity for the same
                 * goods id and finishes, so Back does not return to the filled-in form; "" + extra
                 * turns a missing id into the text "null".
                 */
                public void onSuccessPayBack() {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    // Inflated with a null parent because the view is shown by a Toast, not
                    // attached to this screen's layout.
                    View v = inflater.inflate(R.layout.toast_image_layout, null);
                    TextView tvMessage = (TextView) v.findViewById(R.id.tv_message);
                    ImageView img = (ImageView) v.findViewById(R.id.img);
                    img.setImageResource(R.mipmap.fkcg_fdsfsa);
                    tvMessage.setText("付款成功");

                    Toast toast = new Toast(this);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(v);
                    toast.show();

                    Intent intent = new Intent();
                    intent.setClass(HappySixOnePayActivity.this, HappySixOneOrderActivity.class);
                    intent.putExtra("id", "" + getIntent().getStringExtra("id"));
                    startActivity(intent);

                    finish();
                }

                /**
                 * Empty: a failure reported here changes nothing on screen, and payType keeps its
                 * last value.
                 */
                @Override
                public void onFail(String msg) {

                }

                /**
                 * Every total on this screen, shown or sent in the request, goes through this one
                 * forwarder to LyHappyAdapter.m2, so a change there changes both.
                 */
                public static String m2(double price) {
                    // "#0.0#" prints one or two decimals, for example 12 → "12.0", 39.8 →
                    // "39.8" and 59.97 → "59.97". It rounds half-even.
                    return LyHappyAdapter.m2(price);
                }

                @Override
                public void onClickEvent(View view) {

                }
            }
