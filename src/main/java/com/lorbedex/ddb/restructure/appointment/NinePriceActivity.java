/*
 * Runs a vaccine appointment screen that loads vaccine details, collects a name, phone number and
 * SMS code, and starts a paid order through Alipay or WeChat. The launching Intent's "id" extra
 * selects the vaccine, and dealLogicAfterInitView wires the listeners and fires the detail GET.
 * Responses come back through the UnifiedSync callbacks, keyed by flag: GET flag 1 fills the page,
 * POST flag 1 is the order reply and POST flag 2 is the SMS reply. The fields vaccines_id,
 * payType, result and order_id carry state between the form, the payment dialog, the order reply
 * and the result screens.
 */
package com.lorbedex.ddb.restructure.appointment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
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

import java.lang.reflect.Type;

public class NinePriceActivity extends BaseActivity implements UnifiedSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView img;
    private LinearLayout llType;
    private ImageView imgType;
    private TextView lxdhTv;
    private TextView num;
    private TextView xhTv;
    private EditText nameEt;
    private EditText phoneEd;
    private TextView getCodeTv;
    private EditText codeEt;
    private TextView yyTv;
    private LinearLayout ok;
    /**
     * Agreement state toggled by llType: 0 means not accepted, and the order is blocked with a
     * toast; 1 means accepted.
     */
    private int type = 0;
    private int xhId = -1;
    private int xhNum = -1;
    /**
     * Order id from the latest order reply, passed on to both result screens; it stays empty until
     * a flag-1 POST succeeds.
     */
    private String order_id ="";
    /**
     * Starts as the Intent's "id" extra and is replaced by the selected model's id once the detail
     * GET succeeds. It must parse as an int when the order is built, or Integer.valueOf throws
     * NumberFormatException.
     */
    private String vaccines_id;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    /**
     * Last parsed order reply; paySuccess reads its customer service field, so it is null until an
     * order reply arrives.
     */
    AlipayVaccineLotteryBean result;
    /**
     * Payment method picked in the dialog: -1 none, 0 WeChat, 1 Alipay. onSuccessPost reads it
     * again to choose which SDK receives the reply.
     */
    int payType = -1;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nine_price);
        // Created once per screen; wxpay later uses this same handle to check that WeChat is
        // installed and to send the PayReq.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicBeforeInitView() {
        vaccines_id=getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        RelativeLayout title = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, title);
        img=findViewById(R.id.img);
        llType=findViewById(R.id.ll_type);
        imgType=findViewById(R.id.img_type);
        imgType.setImageResource(R.mipmap.bty_icon);
        lxdhTv=findViewById(R.id.lxdh_tv);
        num=findViewById(R.id.num);
        xhTv=findViewById(R.id.xh_tv);
        nameEt=findViewById(R.id.name_et);
        phoneEd=findViewById(R.id.phone_ed);
        getCodeTv=findViewById(R.id.get_code_tv);
        codeEt=findViewById(R.id.code_et);
        yyTv=findViewById(R.id.yy_tv);
        ok=findViewById(R.id.ok);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("疫苗预约");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips between 0 and 1 and swaps the icon to match; any other value
                // would be left unchanged.
                if(type==0){
                    type=1;
                    imgType.setImageResource(R.mipmap.ty_icon);
                }else {
                    if(1==type){
                        type=0;
                        imgType.setImageResource(R.mipmap.bty_icon);
                    }
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first problem, so one tap shows at most one
                // toast; empty means exactly "", so a field holding only spaces passes.
                if(nameEt.getText().toString().equals("")){
                    Toast.makeText(NinePriceActivity.this,"请填写姓名！",Toast.LENGTH_SHORT).show();
                }else if(phoneEd.getText().toString().equals("")){
                    Toast.makeText(NinePriceActivity.this,"请填写手机号！",Toast.LENGTH_SHORT).show();
                }else if(codeEt.getText().toString().equals("")){
                    Toast.makeText(NinePriceActivity.this,"请填写验证码！",Toast.LENGTH_SHORT).show();
                }else if(type==0){
                    Toast.makeText(NinePriceActivity.this,"同意预约协议后购买！",Toast.LENGTH_SHORT).show();
                }else{
                    PostLotteryBean postLotteryBean=new PostLotteryBean();
                    postLotteryBean.setVaccines_id(Integer.valueOf(vaccines_id));
                    postLotteryBean.setName(nameEt.getText().toString());
                    postLotteryBean.setPhone(phoneEd.getText().toString());
                    postLotteryBean.setCode(codeEt.getText().toString());
                    // Reset on every submit so a choice from an earlier dialog cannot carry over;
                    // the pay button refuses to post until a method is tapped.
                    payType=-1;
                    final View dialogAlert1 = View.inflate(NinePriceActivity.this,R.layout.dfadfhghh,null);
                    final Dialog dialog = new Dialog(NinePriceActivity.this,R.style.MeDialog);
                    ImageView close =  dialogAlert1.findViewById(R.id.close);
                    LinearLayout wxLl=dialogAlert1.findViewById(R.id.wx_ll);
                    ImageView wxImg=dialogAlert1.findViewById(R.id.wx_img);
                    LinearLayout zfbLl=dialogAlert1.findViewById(R.id.zfb_ll);
                    ImageView zfbImg=dialogAlert1.findViewById(R.id.zfb_im);
                    TextView pay=dialogAlert1.findViewById(R.id.pay);
                    zfbLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payType=1;
                            zfbImg.setImageResource(R.mipmap.xz_s);
                            wxImg.setImageResource(R.mipmap.xz_w);
                        }
                    });
                    wxLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payType=0;
                            zfbImg.setImageResource(R.mipmap.xz_w);
                            wxImg.setImageResource(R.mipmap.xz_s);
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Maps the dialog choice to the server's pay_type: WeChat (0) sends
                            // "2" and Alipay (1) sends "1". Both post to the same endpoint with
                            // flag 1, whose reply goes to onSuccessPost.
                            switch (payType){
                                case -1:
                                    ScyToast.showTextToas(NinePriceActivity.this,"请选择支付方式！");
                                    break;
                                case 0:
                                    postLotteryBean.setPay_type("2");
                                    ScyRequest.postProgramme(NinePriceActivity.this, "api/vaccines_pay_order/",  postLotteryBean,NinePriceActivity.this,1);
                                    dialog.dismiss();
                                    break;
                                case 1:
                                    postLotteryBean.setPay_type("1");
                                    ScyRequest.postProgramme(NinePriceActivity.this, "api/vaccines_pay_order/",  postLotteryBean,NinePriceActivity.this,1);
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                    // Places the sheet at the bottom, full width, with a transparent window
                    // background so the layout's own background shows; tapping outside or pressing
                    // back closes it without ordering.
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams wl = window.getAttributes();
                    window.setGravity(Gravity.BOTTOM);//方向
                    Rect rect = new Rect();
                    final View view1 = window.getDecorView();
                    view1.getWindowVisibleDisplayFrame(rect);
                    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setAttributes(wl);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContentView(dialogAlert1);
                    dialog.show();

                }
            }
        });
        // Opens the agreement screen with no extras until the detail GET replaces this listener
        // with one that passes a title and content.
        yyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(NinePriceActivity.this,XyShowActivity.class);
                startActivity(intent);
            }
        });
        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCodeInfo();
            }
        });
        // Fetches the details with the Intent id under flag 1; the reply lands in onSuccessGet.
        NinePriceGetBean ninePriceGetBean = new NinePriceGetBean();
        ninePriceGetBean.setVaccines_id(vaccines_id);
        ScyRequest.getProgramme(this, "api/vaccines_appointment/", ninePriceGetBean, this, 1);
    }

    @Override
    public void onFail(int flag, String msg) {
        // Shows the message for every flag, so a failed detail load, order or SMS request all
        // surface the same way.
        Toast.makeText(NinePriceActivity.this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessGet(String response, int flag) {
        switch (flag) {
            case 1:
                Gson gson = new Gson();
                Type type = new TypeToken<NinePricePostBean>() {
                }.getType();
                // If the reply lacks the vaccines or select_vaccines_model object, the getters
                // below throw and the rest of the page stays unfilled.
                NinePricePostBean bean = gson.fromJson(response, type);
                Glide.with(this)
                        .load(bean.getPic_url()+bean.getVaccines().getCover_pic())
                        .into(img);
                lxdhTv.setText(bean.getVaccines().getPhone());
                num.setText("已有"+bean.getAppointment_num()+"人预约");
                lxdhTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ScyUtil.call(lxdhTv.getText().toString(),NinePriceActivity.this);
                    }
                });
                // From here on, orders use the selected model's id rather than the Intent extra.
                vaccines_id=bean.getSelect_vaccines_model().getId();
                xhTv.setText(bean.getSelect_vaccines_model().getName());
                yyTv.setText(bean.getVaccines().getVaccines_agreement_name());
                // Replaces the earlier listener so the agreement screen now receives this
                // vaccine's title and content.
                yyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent();
                        intent.setClass(NinePriceActivity.this,XyShowActivity.class);
                        intent.putExtra("title",bean.getVaccines().getTitle());
                        intent.putExtra("content",bean.getVaccines().getContent());
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onSuccessPost(String response, int flag) {
        switch (flag){
            case 1:
                try {
                    Gson gson=new Gson();
                    Type type=new TypeToken<AlipayVaccineLotteryBean>(){}.getType();
                    // Parsing, the preference write and the SDK launch share one try block, so a
                    // malformed reply is only logged and no payment starts.
                    result=gson.fromJson(response,type);
                    // Saved before either SDK is launched, so it is in place whichever payment
                    // path follows.
                    SharedPreferenceHelper.saveString(NinePriceActivity.this,"flag", "lottery_call_pay_new_flag");
                    order_id = result.getOrder_id();
                    Miscs.log("Http Get completeUrl:", order_id + "", 4);
                    // payType still holds the dialog choice because only the submit button resets
                    // it. If the form is submitted again before this reply arrives, payType is
                    // back to -1 and neither SDK starts.
                    if (payType==1){
                        AliPayUtils.getInstance().pay( SoftApplication.getTopActivity(), result.getAlipay());
                    }else  if (payType==0){
                        wxpay(result.getWxpay());
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }
                break;
            // Reply to the SMS request from getCodeInfo; only a confirmation toast is shown and
            // the body is not read.
            case 2:
                Toast.makeText(NinePriceActivity.this,"短信已发送，请注意查收",Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Launches WeChat Pay using the prepay id, nonce, timestamp and signature from the order
     * reply, along with the partner id and the fixed "Sign=WXPay" package value that PayReq
     * requires. If WeChat is not installed, only a toast shows and nothing is paid.
     */
    public void wxpay(AlipayVaccineLotteryBean.WxpayBean bean) {
        if (api.isWXAppInstalled()) {

            PayReq req = new PayReq();
            req.appId=APP_ID;
            req.partnerId= "YOUR_WECHAT_PARTNER_ID";
            req.prepayId=  bean.getPrepayid();
            req.packageValue= "Sign=WXPay";
            req.nonceStr= bean.getNoncestr();
            req.timeStamp=bean.getTimestamp();
            req.sign= bean.getSign();
            api.sendReq(req);

        } else {
            //未安装
            ScyToast.showTextToas(this, "请安装微信APP");
        }
    }

    /**
     * Opens the success screen with the order's customer service data and id, then closes this
     * screen so back does not return to the paid form; result must already be set by an order
     * reply.
     */
    public void paySuccess() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultSuccessActivity.class);
        intent.putExtra("bean", result.getCustomer_service()); //客服
        intent.putExtra("order_id", order_id);

        startActivity(intent);  //启动一个新的Activity
        finish();
    }
    /**
     * Opens the failure screen with the order id but keeps this screen open, so closing the
     * failure screen returns to the form for another try.
     */
    public void payFail() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultFailActivity.class);
        intent.putExtra("order_id", order_id);

        startActivity(intent);  //启动一个新的Activity
    }

    /**
     * Validates the trimmed phone number first. On success it starts a timer bound to getCodeTv
     * for 60000 ms, ticking every 1000 ms, and posts the SMS request with flag 2; on failure it
     * clears the field. The timer starts before any reply, so it runs even if sending fails.
     */
    private void getCodeInfo() {//获取验证码
        if (PublicUtil.isMobileNO(phoneEd.getText().toString().trim())) {
            CancerLoginUtils myCountDownTimer= new CancerLoginUtils(getCodeTv, 60000L, 1000L);
            myCountDownTimer.start();
            CodeGetBean codeGetBean = new CodeGetBean();
            codeGetBean.setPhone(phoneEd.getText().toString().trim());
            ScyRequest.postProgramme(this, "api/send_vaccines_sms", codeGetBean, this, 2);
        } else {
            Toast.makeText(this, "手机号格式不正确！", Toast.LENGTH_SHORT).show();
            phoneEd.setText("");
        }

    }
    /**
     * Reverses the whole char array, then reverses back each run that ends just before a space.
     * Example "ab cd": full reversal gives "dc ba"; the space at index 2 reverses indexes 0..1,
     * giving "cd ba"; no space follows the last run, so "cd ba" is returned. An empty string
     * yields "" because swap(0, -1) does nothing.
     */
    public String swapWords(String s){
        char[] chars = s.toCharArray();
        int n = chars.length, start=0;
        swap(chars, 0, n-1);
        for (int i = 1; i < chars.length; i++){
            if (chars[i] == ' '){
                swap(chars, start, i-1);
                start = i +1;
            }
        }
        return new String(chars);
    }
    /**
     * Reverses chars from i to n inclusive, in place, by swapping the two ends and moving inward;
     * when i >= n nothing changes. Example: i=0, n=3 on "abcd" swaps 0↔3, then 1↔2, giving "dcba".
     */
    public void swap(char[] chars, int i, int n){
        while (i < n){
            char t = chars[i];
            chars[i] = chars[n];
            chars[n] = t;
            i++;
            n--;
        }
    }
}
