/*
 * Collects a surname, a given name, a birth date, a birth hour and a baby's sex, checks them, and
 * then asks the user to pay for a name test through Alipay or WeChat Pay. The activity is the view
 * for a presenter: it creates the presenter after wiring its listeners, and getData delivers a
 * price bean through onSuccessData. The "go" button opens the payment dialog only once that bean
 * has arrived. The method picked in the dialog is kept in payType, the presenter's order result
 * comes back through onSuccessOrder, and that method hands the signed order to the matching
 * payment SDK. Date, hour and sex are chosen in pickers or a dialog that write their results as
 * label text, and validation reads them back from that text.
 */
package com.lorbedex.ddb.restructure.naming;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingUserBean;
import com.lorbedex.ddb.restructure.naming.presenter.NameTestingPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.NameTestingPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.NameTestingSync;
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

import java.util.Calendar;

/**
 * Implements NameTestingSync so the presenter can report the loaded price bean and the created
 * order back to this screen.
 */
public class NameTestingActivity extends BaseActivity implements NameTestingSync {
    private ImageView titleLeftBtn;

    private EditText surname;
    private EditText name;
    private LinearLayout timeLl;
    private TextView time;
    private LinearLayout sexLl;
    private TextView sexTv;
    private TextView timeDetile;
    private LinearLayout timeDetileLl;
    private TextView go;

    /**
     * Rebound every time the sex dialog is inflated, so choiceSex always restyles the views of the
     * dialog currently on screen.
     */
    private ImageView boyImg;
    private TextView boyTv;
    private ImageView girlImg;
    private TextView girlTv;
    private NameTestingPresenter presenter;

    private IWXAPI msgApi;//微信

    /**
     * Reset to -1 each time the payment dialog opens, so a method chosen in an earlier dialog
     * never carries over; onSuccessOrder reads this field, not its type argument.
     */
    private int payType = -1;//1为支付宝，0为微信
    /**
     * Rebuilt on every press of go that passes validation, then sent with the order and passed to
     * the details screen.
     */
    private NameTestingUserBean userBean;

    /**
     * Kept between openings of the sex dialog so the last choice is highlighted again; userBean
     * encodes sex differently, as "0" for 男宝宝 and "1" otherwise.
     */
    private int sex = -1;//1为男，2为女

    /**
     * Null until onSuccessData runs, and while it is null the go button opens no dialog.
     */
    private NameTestingBean bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any payment can start; wxpay uses this instance both to test whether
        // WeChat is installed and to send the pay request.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_name_testing);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        ScyUtil.transportStatusAn(this, titleBar);

        // All views stored here are used by listeners set in dealLogicAfterInitView, so these
        // lookups must finish before that method runs.
        surname = findViewById(R.id.surname);
        name = findViewById(R.id.name);
        timeLl = findViewById(R.id.time_ll);
        time = findViewById(R.id.time);
        sexLl = findViewById(R.id.sex_ll);
        sexTv = findViewById(R.id.sex);
        go = findViewById(R.id.go);
        timeDetileLl = findViewById(R.id.time_detile_ll);
        timeDetile = findViewById(R.id.time_detile);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(view -> {
            finish();
        });
        go.setOnClickListener(view -> {
            // Checks run in a fixed order and stop at the first failure with one toast: empty
            // surname, surname rejected by isCorrectContent with limit 20, digits in the surname,
            // then the same three for the given name, then the date, hour and sex labels.
            // DelAllTrim is applied only for the emptiness test; the later checks see the raw
            // text.
            if (Miscs.isNullOrEmpty(PublicUtil.DelAllTrim(surname.getText().toString()))) {
                Toast.makeText(NameTestingActivity.this, "请输入姓氏", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!PublicUtil.isCorrectContent(surname.getText().toString(), 20)) {
                Toast.makeText(NameTestingActivity.this, "请正确输入要查询的文字信息,不能含有特殊字符或数字！", Toast.LENGTH_SHORT).show();
                return;
            }

            // Each character is compared as a one-character string with the ten ASCII digits; for
            // example "王2" fails on its second character, and the handler returns after a single
            // toast.
            String[] n_array = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
            for (int i = 0; i < surname.getText().toString().length(); i++) {
                String s = String.valueOf(surname.getText().toString().charAt(i));
                for (String aN_array : n_array) {
                    if (s.equals(aN_array)) {
                        Toast.makeText(NameTestingActivity.this, "请正确输入要查询的文字信息,不能含有特殊字符或数字！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            if (Miscs.isNullOrEmpty(PublicUtil.DelAllTrim(name.getText().toString()))) {
                Toast.makeText(NameTestingActivity.this, "请输入要查重的宝宝名", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!PublicUtil.isCorrectContent(name.getText().toString(), 20)) {
                Toast.makeText(NameTestingActivity.this, "请正确输入要查询的文字信息,不能含有特殊字符或数字！", Toast.LENGTH_SHORT).show();
                return;
            }

            for (int i = 0; i < name.getText().toString().length(); i++) {
                String s = String.valueOf(name.getText().toString().charAt(i));
                for (String aN_array : n_array) {
                    if (s.equals(aN_array)) {
                        Toast.makeText(NameTestingActivity.this, "请正确输入要查询的文字信息,不能含有特殊字符或数字！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            // Only the date picker, the time picker and the sex dialog fill these labels, so empty
            // text means the user never confirmed that choice.
            if (time.getText().toString().equals("")) {
                Toast.makeText(NameTestingActivity.this, "请选择出生日期", Toast.LENGTH_SHORT).show();
                return;
            }
            if (timeDetile.getText().toString().equals("")) {
                Toast.makeText(NameTestingActivity.this, "请选择生日时辰", Toast.LENGTH_SHORT).show();
                return;
            }
            if (sexTv.getText().toString().equals("")) {
                Toast.makeText(NameTestingActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
                return;
            }

            userBean = new NameTestingUserBean();
            userBean.setSurname(surname.getText().toString());
            userBean.setName(name.getText().toString());
            userBean.setDate(time.getText().toString());
            userBean.setTime(timeDetile.getText().toString());
            // Only the exact label "男宝宝" maps to "0"; any other non-empty label, which the sex
            // dialog only sets to "女宝宝", maps to "1".
            if (sexTv.getText().toString().equals("男宝宝")) {
                userBean.setSex("0");
            } else {
                userBean.setSex("1");
            }

            // 价格数据尚未加载
            if (bean == null) {
                return;
            }
            // The price string from the loaded bean is shown as-is in the dialog's price label.
            showPay(bean.getPrice());
        });

        timeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(time);
            }
        });

        timeDetileLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimePicker(timeDetile);
            }
        });

        sexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSexSelect(sexTv);
            }
        });

        // Created last, after every listener is in place; the price result arrives in
        // onSuccessData and fills bean.
        presenter = new NameTestingPresenterImp(this, this);
        presenter.getData();
    }

    private void showPay(String price) {
        // Cleared on every opening so that pressing confirm before tapping a method shows the
        // prompt instead of reusing a previous choice.
        payType = -1;
        View v = LayoutInflater.from(NameTestingActivity.this).inflate(R.layout.pay_type_name, null);
        LinearLayout zfbLl = v.findViewById(R.id.zfb_ll);
        ImageView zfbImg = v.findViewById(R.id.zfb_img);
        LinearLayout wxLl = v.findViewById(R.id.wx_ll);
        ImageView wxImg = v.findViewById(R.id.wx_img);
        TextView priceTv = v.findViewById(R.id.price);
        TextView payOkTv = v.findViewById(R.id.pay_ok);

        priceTv.setText(price);

        // Tapping a row records its method and swaps the selected and unselected icons, so exactly
        // one row looks selected.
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
        // Styles the dialog as a full-width bottom sheet with a transparent window background; the
        // width and height changes take effect only once written back with setAttributes.
        final Dialog dialog = new Dialog(NameTestingActivity.this);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);

        Rect dm = new Rect();
        w.getDecorView().getWindowVisibleDisplayFrame(dm);

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setBackgroundDrawableResource(android.R.color.transparent);

        w.setAttributes(lp);
        dialog.show();

        payOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With -1 the dialog stays open; with 0 (WeChat) or 1 (Alipay) the order is
                // requested with the current price bean and the user data from the last valid
                // press of go, and the dialog closes.
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(NameTestingActivity.this, "请选择支付方式！");
                        break;
                    case 0:
                        presenter.setOrder(0, bean, userBean);
                        dialog.dismiss();
                        break;
                    case 1:
                        presenter.setOrder(1, bean, userBean);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void onSuccessData(NameTestingBean bean) {
        // Storing the bean enables the payment dialog; before this, a valid press of go still
        // builds userBean but shows nothing.
        this.bean = bean;
    }

    public void onSuccess() {
        // Opens the details screen with the user data that was paid for and the is_ce flag set to
        // true.
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(NameTestingActivity.this, NameTestingDetailsActivity.class);
        intent.putExtra("bean", userBean);
        intent.putExtra("is_ce", true);
        startActivity(intent);
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * 时间选择
     */
    public void onTimePicker(final TextView et) {
        // A 24-hour picker limited to 00:00 through 23:59; it starts at the current hour and
        // minute unless the label already holds a time.
        TimePicker picker = new TimePicker(this, TimePicker.HOUR_24);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        picker.setRangeStart(0, 0);
        picker.setRangeEnd(23, 59);
        int cHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int cMinutte = Calendar.getInstance().get(Calendar.MINUTE);
        // This label is only ever set by this picker as hour:minute, so splitting on ":" recovers
        // both parts; for example "08:30" reselects hour 8 and minute 30.
        if (!et.getText().toString().equals("")) {
            cHours = Integer.parseInt(et.getText().toString().split(":")[0]);
            cMinutte = Integer.parseInt(et.getText().toString().split(":")[1]);
        }
        picker.setSelectedItem(cHours, cMinutte);
        picker.setTopLineVisible(false);
        picker.setTextColor(Color.BLACK);
        picker.setDividerVisible(false);
        picker.setLabelTextColor(Color.BLACK);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        picker.setTextSize(18);
        picker.setTextPadding(30);
        picker.setResetWhileWheel(false);

        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#FC86BA"));
        picker.setSubmitTextSize(18);

        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // Written back in the same hour:minute form that the parsing above expects.
                et.setText(hour + ":" + minute);
            }
        });
        picker.show();
    }

    /**
     * 出生日期选择
     */
    private void onYearMonthDayPicker(final TextView et) {
        Calendar cal = Calendar.getInstance();
        int cYear = 0;
        int cMonth = 0;
        int cDay = 0;
        cYear = cal.get(Calendar.YEAR);//获取年份
        cMonth = cal.get(Calendar.MONTH) + 1;//获取月份，0表示1月份
        cDay = cal.get(Calendar.DAY_OF_MONTH);//获取当前天数
        // A previously picked date such as "2020-05-17" splits on "-" into 2020, 5 and 17, so the
        // wheels reopen on it instead of today.
        if (!et.getText().toString().equals("")) {
            cYear = Integer.parseInt(et.getText().toString().split("-")[0]);
            cMonth = Integer.parseInt(et.getText().toString().split("-")[1]);
            cDay = Integer.parseInt(et.getText().toString().split("-")[2]);
        }
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        // Bounds the wheels to the years 1949 through 2049.
        picker.setRangeEnd(2049, 12, 31);
        picker.setRangeStart(1949, 10, 1);
        picker.setSelectedItem(cYear, cMonth, cDay);
        picker.setTextColor(Color.BLACK);
        picker.setTextSize(18);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(30);
        picker.setResetWhileWheel(false);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#FC86BA"));
        picker.setSubmitTextSize(18);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joined with "-" in year-month-day order, the form that the parsing above and the
                // empty-text check in go rely on.
                et.setText(year + "-" + month + "-" + day);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
            }

            @Override
            public void onMonthWheeled(int index, String month) {
            }

            @Override
            public void onDayWheeled(int index, String day) {
            }
        });
        picker.show();
    }

    /**
     * 性别选择（宝宝性别）
     */
    private void onSexSelect(final TextView bbSex) {
        // The option views are stored in fields so choiceSex can restyle them; they must be
        // assigned before choiceSex is called below.
        View sexView = LayoutInflater.from(this).inflate(R.layout.sex_menu, null);
        TextView closeTv = sexView.findViewById(R.id.close);
        TextView okTV = sexView.findViewById(R.id.ok);
        LinearLayout boyLl = sexView.findViewById(R.id.boy_ll);
        boyImg = sexView.findViewById(R.id.boy_img);
        boyTv = sexView.findViewById(R.id.boy_tv);
        LinearLayout girlLl = sexView.findViewById(R.id.girl_ll);
        girlImg = sexView.findViewById(R.id.girl_img);
        girlTv = sexView.findViewById(R.id.girl_tv);
        final Dialog dialog = new Dialog(NameTestingActivity.this);
        dialog.setContentView(sexView);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);

        Rect dm = new Rect();
        w.getDecorView().getWindowVisibleDisplayFrame(dm);

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setBackgroundDrawableResource(android.R.color.transparent);

        w.setAttributes(lp);

        // Restores the highlight of the last choice; while sex is still -1 no case in choiceSex
        // matches, and both options keep their layout styling.
        choiceSex(sex);

        // Closing keeps whatever choiceSex stored in sex even without confirming, so the next
        // opening highlights it while the label keeps its old text.
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming reads the value choiceSex last stored: -1 keeps the dialog open with
                // a prompt, while 1 and 2 write the label that go later checks.
                switch (sex) {
                    case -1:
                        Toast.makeText(NameTestingActivity.this, "请选择宝宝性别", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        bbSex.setText("男宝宝");
                        dialog.dismiss();
                        break;
                    case 2:
                        bbSex.setText("女宝宝");
                        dialog.dismiss();
                        break;
                }
            }
        });
        boyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceSex(1);
            }
        });
        girlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceSex(2);
            }
        });
        dialog.show();
    }

    /**
     * Stores the choice, then paints the chosen option with white text and the selected background
     * and the other with dark text and the plain background; values other than 1 or 2 only update
     * the field.
     */
    private void choiceSex(int sex) {
        this.sex = sex;
        switch (sex) {
            case 1:
                boyImg.setImageResource(R.mipmap.boy_s);
                boyTv.setTextColor(Color.parseColor("#FFFFFF"));
                boyTv.setBackgroundResource(R.drawable.bg_sf_xz_s);
                girlImg.setImageResource(R.mipmap.girl_n);
                girlTv.setTextColor(Color.parseColor("#3B3B38"));
                girlTv.setBackgroundResource(R.drawable.bg_sf_xz);
                break;
            case 2:
                boyImg.setImageResource(R.mipmap.boy_n);
                boyTv.setTextColor(Color.parseColor("#3B3B38"));
                boyTv.setBackgroundResource(R.drawable.bg_sf_xz);
                girlImg.setImageResource(R.mipmap.girl_s);
                girlTv.setTextColor(Color.parseColor("#FFFFFF"));
                girlTv.setBackgroundResource(R.drawable.bg_sf_xz_s);
                break;
        }
    }

    @Override
    public void onSuccessOrder(AlipayBean bean, int type) {
        // The SDK is picked from payType, the method chosen in the dialog, rather than from the
        // type argument. The order bean is logged as JSON, and any exception thrown while saving
        // the flag or launching a payment is only printed.
        Gson gson = new Gson();
        String str = gson.toJson(bean);
        Miscs.log("Http Get completeUrl:", payType + "     " + str, 4);
        try {
            // "name_testing_pay" is stored under "flag" before either payment app is launched, so
            // the marker is already saved when the payment flow takes over.
            SharedPreferenceHelper.saveString(NameTestingActivity.this, "flag", "name_testing_pay");
            if (payType == 1) {
                // Alipay is started from SoftApplication's top activity with the order string
                // taken from the response.
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), bean.getAlipay());
            } else if (payType == 0) {
                wxpay(bean.getWxpay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void wxpay(AlipayBean.WxpayBean body) {
        // The request combines the server's prepay id, nonce, timestamp and signature with the app
        // and partner ids and the fixed "Sign=WXPay" package value; the installed check is the
        // only condition before sending.
        boolean isPaySupported = msgApi.isWXAppInstalled();
        if (isPaySupported) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = body.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = body.getNoncestr();
            req.timeStamp = body.getTimestamp();
            req.sign = body.getSign();
            msgApi.sendReq(req);
        } else {
            // Without WeChat installed no request is sent, and a custom toast appears near the
            // bottom, raised by a fifth of AndroidHelper.getHeight, for example 384 when that
            // height is 1920.
            CustomToast toast = CustomToast.makeText(this, "请安装微信APP", 2000);
            toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
        }
    }
}
