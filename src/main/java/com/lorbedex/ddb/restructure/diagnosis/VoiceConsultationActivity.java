/*
 * Collects a phone-consultation request for one doctor and submits it through the presenter. The
 * form holds a chosen patient, a description capped at 500 characters, yes/no toggles for past
 * illness and drug allergy with their text fields, and up to six compressed images. The views must
 * be bound in initView before dealLogicAfterInitView wires listeners and asks the presenter for
 * doctor data. The presenter answers through onSuccess, which fills the price, coupon, default
 * patient and which submit button shows, and through onPaySuccess, which shows the result dialog.
 * The submit paths read the shared fields hzId, jwbsType, gmywType, yhqType, taocan_id and
 * mPicList to build a VoicePayBean.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.GridViewAdapterSix;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.VoicePayBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.VoiceConsultationPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.VoiceConsultationPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.VoiceConsultationSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 电话咨询
 */
public class VoiceConsultationActivity extends BaseActivity implements VoiceConsultationSync {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private MyGridView gridView;
    /**
     * Paths of the compressed images the user picked. The grid adapter is built on this same list
     * object, so appending a path and calling notifyDataSetChanged is enough to show it. On submit
     * each path is wrapped in a File.
     */
    private List<String> mPicList = new ArrayList<>();
    private GridViewAdapterSix mGridViewAddImgAdapter;
    /**
     * Image cap. The picker is asked for the free slots only, e.g. with 4 images already chosen it
     * allows 6 - 4 = 2 more.
     */
    private int MAX_SELECT_PIC_NUM = 6;
    private TextView jwbsY;
    private TextView jwbsW;
    /**
     * Past-illness choice: -1 nothing chosen, 1 yes (text field shown and required), 2 no. It is
     * sent as is_sick.
     */
    private int jwbsType = -1;
    private LinearLayout jwbsLl;
    private LinearLayout isBsLl;
    private TextView gmywY;
    private TextView gmywW;
    /**
     * Allergy choice with the same coding as jwbsType (-1, 1 yes, 2 no), sent as is_allergy.
     */
    private int gmywType = -1;
    private LinearLayout gmywLl;
    private TextView pay;
    private TextView addMessage;
    private EditText wzmsEt;
    /**
     * Character limit for the description box. It feeds both the remaining-count label and the
     * trimming in its TextWatcher.
     */
    private int wordsNum = 500;
    private TextView wzmsNumTv;
    private LinearLayout hzLl;
    private TextView hzName;
    private TextView yhxy;
    private RoundedImageView headImage;
    private EditText jwbsEt;
    private EditText gmywEt;
    private LinearLayout sjdLl;
    private TextView sjdTv;
    private TextView name;
    private EditText phoneEt;
    private TextView rhmsBt;
    private ImageView showImg;
    /**
     * Payment method picked in the payment dialog: -1 none, 1 for the zfb row, 0 for the wx row.
     * It is reset to -1 each time the dialog opens.
     */
    int payType = -1;
    /**
     * 1 while the coupon row in the payment dialog is ticked, else 0. When it is 1 the request
     * carries priceYhId as coupon_id and the shown price has the discount taken off.
     */
    int yhqType = 0;

    private IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Id of the selected patient. An empty string means none is chosen and blocks both submit
     * buttons. It is set from the default patient in onSuccess or from the HzChoiceActivity
     * result.
     */
    private String hzId = "";
    /**
     * Base price, coupon amount and coupon id, all strings filled by onSuccess. The coupon values
     * come from the first coupon in the list, or are empty when there is none.
     */
    private String priceStr = "";
    private String priceYhStr = "";
    private String priceYhId = "";
    private VoiceConsultationPresenter presenter;
    /**
     * Addresses opened by the two links in the notice text. The link handlers read them when
     * tapped, so values loaded later by onSuccess are the ones used.
     */
    private String notice = "";
    private String protocol = "";
    private String doctor_id;
    private String order_id;
    private int sjdZNum = -1;
    /**
     * Package order id. onSuccess clears it and sets it only when the doctor data has a package
     * order with a non-zero yy_num. It is sent with every request.
     */
    private String taocan_id = "";
    private TextView twTvTitle;
    /**
     * 0 while showImg is hidden, 1 while it is shown; flipped by rhmsBt.
     */
    private int imgIsShow = 0;

    private String doctor_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_voice_information);
        // The API object is created and the app id registered here, before any payment request can
        // be sent through wxpay.
        api = WXAPIFactory.createWXAPI(VoiceConsultationActivity.this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // order_id may be absent. When it is null, onSuccess shows the add-message button instead
        // of the pay button.
        doctor_type = getIntent().getStringExtra("doctor_type");
        doctor_id = getIntent().getStringExtra("doctor_id");
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout=(RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv=(TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this,relativeLayout);
        gridView = (MyGridView) findViewById(R.id.gridView);
        jwbsY = (TextView) findViewById(R.id.jwbs_y);
        jwbsW = (TextView) findViewById(R.id.jwbs_w);
        jwbsLl = (LinearLayout) findViewById(R.id.jwbs_ll);
        isBsLl = (LinearLayout) findViewById(R.id.is_bs_ll);
        gmywY = (TextView) findViewById(R.id.gmyw_y);
        gmywW = (TextView) findViewById(R.id.gmyw_w);
        gmywLl = (LinearLayout) findViewById(R.id.gmyw_ll);
        pay = (TextView) findViewById(R.id.pay);
        addMessage = (TextView) findViewById(R.id.add_message);
        wzmsEt = (EditText) findViewById(R.id.wzms_et);
        twTvTitle = findViewById(R.id.tw_tv_title);
        wzmsNumTv = (TextView) findViewById(R.id.wzms_num_tv);
        hzLl = (LinearLayout) findViewById(R.id.hz_ll);
        hzName = (TextView) findViewById(R.id.hz_name);
        yhxy = (TextView) findViewById(R.id.yhxy);
        headImage = (RoundedImageView) findViewById(R.id.head_image);
        jwbsEt = (EditText) findViewById(R.id.jwbs_et);
        gmywEt = (EditText) findViewById(R.id.gmyw_et);
        sjdLl = (LinearLayout) findViewById(R.id.sjd_ll);
        sjdTv = (TextView) findViewById(R.id.sjd_tv);
        name = (TextView) findViewById(R.id.name);
        phoneEt = findViewById(R.id.phone_et);
        rhmsBt=findViewById(R.id.rhms_bt);
        showImg=findViewById(R.id.show_img);

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("电话咨询");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initGridView();
        // Both yes/no questions start on "no", so the form is valid before the user touches them.
        // Their text fields stay hidden until "yes" is picked.
        jwbsType = 2;
        setJwbs(jwbsType);
        jwbsY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jwbsType = 1;
                setJwbs(jwbsType);
            }
        });
        jwbsW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jwbsType = 2;
                setJwbs(jwbsType);
            }
        });
        gmywType = 2;
        setGmyw(gmywType);
        gmywY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gmywType = 1;
                setGmyw(gmywType);
            }
        });
        gmywW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gmywType = 2;
                setGmyw(gmywType);
            }
        });
        rhmsBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping rhmsBt toggles showImg, using imgIsShow to remember the current state.
                if (imgIsShow==1){
                    imgIsShow=0;
                    showImg.setVisibility(View.GONE);
                }else{
                    showImg.setVisibility(View.VISIBLE);
                    imgIsShow=1;
                }
            }
        });
        // Keeps the description within wordsNum characters and shows how many remain.
        wzmsEt.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum; // 记录输入的文字
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count, e.g. 480 characters typed gives "20/500".
                int number = wordsNum - s.length();
                wzmsNumTv.setText(number + "/" + wordsNum);
                selectionStart = wzmsEt.getSelectionStart();
                selectionEnd = wzmsEt.getSelectionEnd();
                // When the text grows past the limit, the character just before the cursor is
                // removed and the trimmed text is put back. setText fires this watcher again,
                // which refreshes the counter for the shorter text.
                if (wordNum.length() > wordsNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    wzmsEt.setText(s);
                    wzmsEt.setSelection(tempSelection);
                }
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: patient, description, past-illness choice and text,
                // allergy choice and text. The first one that fails shows a toast and stops the
                // submit.
                if (hzId.equals("")) {
                    ScyToast.showTextToas(VoiceConsultationActivity.this, "请选择患者信息");
                    if (true){
                        return;
                    }
                }
                if (wzmsEt.getText().toString().equals("")) {
                    ScyToast.showTextToas(VoiceConsultationActivity.this, "请输入问诊描述");
                    if (true){
                        return;
                    }
                }
                if (jwbsType == -1) {
                    ScyToast.showTextToas(VoiceConsultationActivity.this, "请选择是否有既往病史");
                    if (true){
                        return;
                    }
                }
                if (jwbsType == 1) {
                    if (jwbsEt.getText().toString().equals("")) {
                        ScyToast.showTextToas(VoiceConsultationActivity.this, "请输入既往病史");
                        if (true){
                            return;
                        }
                    }
                }
                if (gmywType == -1) {
                    ScyToast.showTextToas(VoiceConsultationActivity.this, "请选择是否有过敏药物");
                    if (true){
                        return;
                    }
                }
                if (gmywType == 1) {
                    if (gmywEt.getText().toString().equals("")) {
                        ScyToast.showTextToas(VoiceConsultationActivity.this, "请输入过敏药物");
                        if (true){
                            return;
                        }
                    }
                }


                // Builds the request from the current form state. The illness and allergy texts
                // are sent only for a "yes" answer, the coupon id only when yhqType is 1, and
                // order_id from the launching intent. The type is fixed at 2.
                VoicePayBean voicePayBean=new VoicePayBean();
                voicePayBean.setSid(SharedPreferenceHelper.getString(VoiceConsultationActivity.this, "sid", ""));
                voicePayBean.setDoctor_id(getIntent().getStringExtra("doctor_id"));
                voicePayBean.setBaby_id(hzId);
                voicePayBean.setPhone(phoneEt.getText().toString());
                voicePayBean.setContent(wzmsEt.getText().toString());
                voicePayBean.setIs_sick(jwbsType);
                if (jwbsType == 1) {
                    voicePayBean.setSick_content(jwbsEt.getText().toString());
                }else{
                    voicePayBean.setSick_content("");
                }
                voicePayBean.setIs_allergy(gmywType);
                if (gmywType == 1) {
                    voicePayBean.setAllergy_conent(gmywEt.getText().toString());
                }else{
                    voicePayBean.setAllergy_conent("");
                }
                if (yhqType==1){
                    voicePayBean.setCoupon_id(priceYhId);
                }else{
                    voicePayBean.setCoupon_id("");
                }

                voicePayBean.setType(2);
                List<File> list=new ArrayList<>();
                // Each stored image path becomes a File in the upload list, in the order the
                // images were added.
                for (int i=0;i<mPicList.size();i++){
                    list.add(new File(mPicList.get(i)));
                }
                voicePayBean.setList(list);
                voicePayBean.setTaocan_id(taocan_id);
                voicePayBean.setDoctor_type(doctor_type);
                voicePayBean.setOrder_id(order_id);

                // The outcome comes back through the VoiceConsultationSync callbacks this activity
                // implements.
                presenter.pay(voicePayBean);
            }
        });
        // Same checks as the pay button. On success it submits directly with pay_type -1 and shows
        // no payment dialog.
        addMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hzId.equals("")) {
                    ScyToast.showTextToas(VoiceConsultationActivity.this, "请选择患者信息");
                    if (true){
                        return;
                    }
                }
                if (wzmsEt.getText().toString().equals("")) {
                    ScyToast.showTextToas(VoiceConsultationActivity.this, "请输入问诊描述");
                    if (true){
                        return;
                    }
                }
                if (jwbsType == -1) {
                    ScyToast.showTextToas(VoiceConsultationActivity.this, "请选择是否有既往病史");
                    if (true){
                        return;
                    }
                }
                if (jwbsType == 1) {
                    if (jwbsEt.getText().toString().equals("")) {
                        ScyToast.showTextToas(VoiceConsultationActivity.this, "请输入既往病史");
                        if (true){
                            return;
                        }
                    }
                }
                if (gmywType == -1) {
                    ScyToast.showTextToas(VoiceConsultationActivity.this, "请选择是否有过敏药物");
                    if (true){
                        return;
                    }
                }
                if (gmywType == 1) {
                    if (gmywEt.getText().toString().equals("")) {
                        ScyToast.showTextToas(VoiceConsultationActivity.this, "请输入过敏药物");
                        if (true){
                            return;
                        }
                    }
                }
                showPayOnSuccessBefore(-1);
            }
        });
        hzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VoiceConsultationActivity.this, HzChoiceActivity.class);
                // Request code 11111 is matched in onActivityResult to take the chosen patient's
                // name and id.
                startActivityForResult(intent, 11111);
            }
        });
        sjdLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(sjdTv);
            }
        });


        // The activity is passed both as the context and as the callback target. getData loads the
        // doctor details that arrive in onSuccess.
        presenter = new VoiceConsultationPresenterImp(this, this);
        presenter.getData(getIntent().getStringExtra("doctor_id"),doctor_type);


        // The links below are placed by searching this text for the exact phrases "用户协议条款" and
        // "用户须知". Changing either phrase in the text removes its link.
        yhxy.setText("1.回复时段：提交咨询信息后预计 4 小时内回复，超过 12 小时未回复，您可申请客服介入。\n" +
                "2.服务时效：购买服务，用户提交信息后\n" +
                "图文咨询 -  服务有效时长为 48 小时，请 48 小时内完成咨询，含一次咨询及两次免费追加咨询。 \n" +
                "语音、视频咨询 -  服务有效时长为 24 小时，请 24 小时内完成咨询。\n" +
                "3.隐私保障：您上传的内容，仅供为您解答的医生可见。\n" +
                "4.咨询须知：使用本服务时，请提供准确信息以帮助医务人员进行更准确判断。\n" +
                "5.付款须知：付款即同意用户须知和用户协议条款"
        );
        SpannableString spanableInfo = new SpannableString(yhxy.getText().toString());
        // Underlined link that opens the protocol address in ActWebView under the caption
        // "用户服务协议".
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(VoiceConsultationActivity.this, ActWebView.class);
                intent.putExtra("url", protocol);
                intent.putExtra("caption", "用户服务协议");
                startActivity(intent);
            }
        };
        // 6 is the length of "用户协议条款", so the span covers exactly that phrase.
        int start = yhxy.getText().toString().indexOf("用户协议条款");
        if (start != -1) {
            spanableInfo.setSpan(clickableSpan, start, start + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#02a7f0")), start, start + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Underlined link that opens the notice address in ActWebView under the caption "用户须知".
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(VoiceConsultationActivity.this, ActWebView.class);
                intent.putExtra("url", notice);
                intent.putExtra("caption", "用户须知");
                startActivity(intent);
            }
        };
        // 4 is the length of "用户须知".
        int start2 = yhxy.getText().toString().indexOf("用户须知");
        if (start2 != -1) {
            spanableInfo.setSpan(clickableSpan2, start2, start2 + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#02a7f0")), start2, start2 + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver taps to its ClickableSpans. The
        // translucent highlight colour shows while a link is pressed.
        yhxy.setMovementMethod(LinkMovementMethod.getInstance());
        yhxy.setHighlightColor(Color.parseColor("#36969696"));
        yhxy.setText(spanableInfo);
    }

    /**
     * Builds a full-width, wrap-height popup from R.layout.popwindow and returns it without
     * showing it. It is focusable and dismisses on an outside touch, and the background drawable
     * is set alongside these options.
     */
    private PopupWindow makePopupWindow(Context mContext) {
        PopupWindow pw = new PopupWindow(mContext);
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow, null);
        pw.setContentView(view);
        Drawable dra = getResources().getDrawable(R.drawable.jhhgfhg);
        pw.setBackgroundDrawable(dra);
        pw.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pw.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        pw.setFocusable(true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        return pw;
    }

    /**
     * Shows the sjd_dalog layout as a bottom-anchored, full-width dialog that closes on an outside
     * tap. The transparent window background lets the layout's own background show.
     */
    private void showTime(TextView sdjTv) {
        View view = LayoutInflater.from(this).inflate(R.layout.sjd_dalog, null);
        ListView listView = view.findViewById(R.id.list_hs);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Dialog that cannot be cancelled with back or an outside tap, so only its ok button closes
     * it.
     */
    private void showTytk() {
        View view = View.inflate(this, R.layout.fx_layout_ddxgmm, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView ok = view.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Bottom payment dialog for the given base price and coupon amount. price must parse as a
     * number, and so must priceYh whenever the coupon is ticked, since Double.valueOf is applied
     * to them. The coupon row is hidden when priceYh is empty.
     */
    private void showPay(String price, String priceYh, String yhStr) {
        payType = -1;
        View view = LayoutInflater.from(this).inflate(R.layout.fx_layout_pay, null);
        LinearLayout yhqWLl = view.findViewById(R.id.yhq_w_ll);
        LinearLayout yhqLl = view.findViewById(R.id.yhq_ll);
        TextView priceYhTextView = (TextView) view.findViewById(R.id.price_yh);
        ImageView yhqImg = view.findViewById(R.id.yhq_img);
        LinearLayout zfbLl = view.findViewById(R.id.zfb_ll);
        ImageView zfbImg = view.findViewById(R.id.zfb_img);
        LinearLayout wxLl = view.findViewById(R.id.wx_ll);
        ImageView wxImg = view.findViewById(R.id.wx_img);
        TextView priceTv = view.findViewById(R.id.price);
        TextView payOk = view.findViewById(R.id.pay_ok);
        priceTv.setText("¥" + price);
        priceYhTextView.setText("（减" + priceYh + "元）");
        if (priceYh.equals("")) {
            yhqWLl.setVisibility(View.GONE);
        } else {
            yhqWLl.setVisibility(View.VISIBLE);
        }
        // Shows the discounted price when the coupon is already ticked. For example price "30" and
        // priceYh "5" pass 25.0 to ScyUtil.m2 for display, and otherwise 30.0.
        if (yhqType == 1) {
            yhqImg.setImageResource(R.mipmap.wx_zfb_s);
            priceTv.setText("¥" + ScyUtil.m2(Double.valueOf(price) - Double.valueOf(priceYh)));
        } else {
            yhqImg.setImageResource(R.mipmap.wx_zfb_n);
            priceTv.setText("¥" + ScyUtil.m2(Double.valueOf(price)));
        }
        // Each tap flips yhqType and redraws the price and tick, so the choice also carries into
        // the next request built.
        yhqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yhqType == 1) {
                    yhqType = 0;
                    priceTv.setText("¥" + ScyUtil.m2(Double.valueOf(price)));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_n);
                } else {
                    yhqType = 1;
                    priceTv.setText("¥" + ScyUtil.m2(Double.valueOf(price) - Double.valueOf(priceYh)));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_s);
                }
            }
        });
        // Picking a row sets payType and moves the selected icon to that row. The two rows are
        // exclusive.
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
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        dialog.show();
        payOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the dialog choice to the request's pay_type: the wx row (0) sends 2, the
                // zfb row (1) sends 1. With nothing chosen a toast is shown and the dialog stays
                // open.
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(VoiceConsultationActivity.this, "请选择支付方式！");
                        break;
                    case 0:
                        dialog.dismiss();
                        showPayOnSuccessBefore(2);
                        break;
                    case 1:
                        showPayOnSuccessBefore(1);
                        dialog.dismiss();
                        break;

                }
            }
        });

    }

    /**
     * Builds and sends the request the same way the pay button does, with pay_type taken from the
     * argument: -1 from the add-message button, or 2 or 1 from the payment dialog.
     */
    private void showPayOnSuccessBefore(int payType) {

        VoicePayBean voicePayBean=new VoicePayBean();
        voicePayBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
        voicePayBean.setDoctor_id(getIntent().getStringExtra("doctor_id"));
        voicePayBean.setBaby_id(hzId);
        voicePayBean.setPhone(phoneEt.getText().toString());
        voicePayBean.setContent(wzmsEt.getText().toString());
        voicePayBean.setPay_type(payType);
        voicePayBean.setIs_sick(jwbsType);
        if (jwbsType == 1) {
            voicePayBean.setSick_content(jwbsEt.getText().toString());
        }else{
            voicePayBean.setSick_content("");
        }
        voicePayBean.setIs_allergy(gmywType);
        if (gmywType == 1) {
            voicePayBean.setAllergy_conent(gmywEt.getText().toString());
        }else{
            voicePayBean.setAllergy_conent("");
        }
        if (yhqType==1){
            voicePayBean.setCoupon_id(priceYhId);
        }else{
            voicePayBean.setCoupon_id("");
        }

        // The type is fixed at 2 here as well, and the image paths are converted to Files in list
        // order.
        voicePayBean.setType(2);
        List<File> list=new ArrayList<>();
        for (int i=0;i<mPicList.size();i++){
            list.add(new File(mPicList.get(i)));
        }
        voicePayBean.setList(list);
        voicePayBean.setTaocan_id(taocan_id);
        voicePayBean.setDoctor_type(doctor_type);

        presenter.pay(voicePayBean);
    }

    /**
     * Marks YyFragmentIsRefresh so that screen can reload, and fetches the doctor data again. It
     * then shows a bottom dialog titled "信息提交成功" when isYf is true, otherwise "支付成功".
     */
    public void showPayOnSuccess(boolean isYf) {
        SharedPreferenceHelper.saveBoolean(this, "YyFragmentIsRefresh", true);
        presenter.getData(getIntent().getStringExtra("doctor_id"),doctor_type);
        View view1 = LayoutInflater.from(this).inflate(R.layout.fx_layout_pay_s, null);
        TextView lookOk = (TextView) view1.findViewById(R.id.look_ok);
        TextView neiRong = view1.findViewById(R.id.nei_rong);
        TextView titleZf = view1.findViewById(R.id.title_zf);
        if (isYf) {
            titleZf.setText("信息提交成功");
        } else {
            titleZf.setText("支付成功");
        }
        neiRong.setText("医生会尽快为您解答，\n请保持APP处于开启状态，非医生工作时间，将会延迟回复\n医生工作时间：8:00-21:00\n请下单后24小时内完成咨询和追问");
        SpannableString spanableInfo = new SpannableString(neiRong.getText().toString());
        // 12 is the length of "请保持APP处于开启状态", so that phrase alone is coloured red. The span is
        // skipped if the phrase is not found.
        int start = neiRong.getText().toString().indexOf("请保持APP处于开启状态");
        if (start != -1) {
            spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4b4b")), start, start + 12,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        neiRong.setText(spanableInfo);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view1);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        dialog.show();
        lookOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WzRecordActivity and finishes this screen, so going back does not return
                // to the form that was just submitted.
                Intent intent = new Intent(VoiceConsultationActivity.this, WzRecordActivity.class);
                startActivity(intent);
                dialog.dismiss();
                VoiceConsultationActivity.this.finish();
            }
        });
    }

    /**
     * Redraws the allergy toggle: -1 greys both options, 1 highlights "yes" and shows the allergy
     * text area, 2 highlights "no" and hides it. Any other value leaves the views unchanged.
     */
    private void setGmyw(int type) {
        switch (type) {
            case -1:
                gmywY.setTextColor(Color.parseColor("#C0C0C0"));
                gmywY.setBackgroundResource(R.drawable.bg_dwjjd);
                gmywW.setTextColor(Color.parseColor("#C0C0C0"));
                gmywW.setBackgroundResource(R.drawable.bg_dwjjd);
                gmywLl.setVisibility(View.GONE);
                break;
            case 1:
                gmywY.setTextColor(Color.parseColor("#FFFFFF"));
                gmywY.setBackgroundResource(R.drawable.bg_djjd);
                gmywW.setTextColor(Color.parseColor("#C0C0C0"));
                gmywW.setBackgroundResource(R.drawable.bg_dwjjd);
                gmywLl.setVisibility(View.VISIBLE);
                break;
            case 2:
                gmywY.setTextColor(Color.parseColor("#C0C0C0"));
                gmywY.setBackgroundResource(R.drawable.bg_dwjjd);
                gmywW.setTextColor(Color.parseColor("#FFFFFF"));
                gmywW.setBackgroundResource(R.drawable.bg_djjd);
                gmywLl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Redraws the past-illness toggle with the same -1, 1, 2 rules as setGmyw, using the jwbs
     * views and jwbsLl.
     */
    private void setJwbs(int type) {
        switch (type) {
            case -1:
                jwbsY.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsY.setBackgroundResource(R.drawable.bg_dwjjd);
                jwbsW.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsW.setBackgroundResource(R.drawable.bg_dwjjd);
                jwbsLl.setVisibility(View.GONE);
                break;
            case 1:
                jwbsY.setTextColor(Color.parseColor("#FFFFFF"));
                jwbsY.setBackgroundResource(R.drawable.bg_djjd);
                jwbsW.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsW.setBackgroundResource(R.drawable.bg_dwjjd);
                jwbsLl.setVisibility(View.VISIBLE);
                break;
            case 2:
                jwbsY.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsY.setBackgroundResource(R.drawable.bg_dwjjd);
                jwbsW.setTextColor(Color.parseColor("#FFFFFF"));
                jwbsW.setBackgroundResource(R.drawable.bg_djjd);
                jwbsLl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Binds the image grid to mPicList. A tap on the last child opens the picker while fewer than
     * six images are held. Once six are held every cell is an image, so the last one is previewed
     * like the rest.
     */
    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapterSix(mContext, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == MAX_SELECT_PIC_NUM) {
                        // 预览图片
                        viewPluImg(position);
                    } else {
                        // 去添加图片
                        if (ActivityCompat.checkSelfPermission(VoiceConsultationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                            // Without storage read permission an explanation dialog is shown
                            // first. Its ok button opens the picker, which asks for the remaining
                            // free slots.
                            showTx();

                        } else {
                            selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                        }
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * Explanation dialog that cannot be cancelled, so only close (dismiss) or ok (open picker,
     * then dismiss) end it.
     */
    private void showTx() {
        View view = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView close = view.findViewById(R.id.close);
        TextView ok = view.findViewById(R.id.ok);
        TextView tipText = view.findViewById(R.id.tip_text);
        tipText.setText("权限使用说明\n需要申请相机及SDCard的读写权限，用于电话咨询服务");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic(MAX_SELECT_PIC_NUM - mPicList.size());
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Opens the gallery for images only, in multi-select mode, with the camera allowed. It allows
     * between 1 and maxSelectNum picks. Compression is on, which refreshAdapter relies on. Results
     * return to onActivityResult under request code 2222.
     */
    private void selectPic(int maxSelectNum) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)//是否开启预览功能
                .previewVideo(false)//是否预览视频
                .enablePreviewAudio(false)//是否预览音频
                .isCamera(true)
                .imageFormat(".png")//拍照保存图片格式后缀
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)//glide 加载图片大小
                .enableCrop(false)//是否裁剪
                .compress(true)//是否压缩
                .hideBottomControls(true)//是否隐藏uCrop工具栏
                .isGif(false)//是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(false)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)//是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)//裁剪压缩质量
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoQuality(1)//视频录制质量 0 or 1
                .recordVideoSecond(180)//录制视频秒数
                .isDragFrame(false)//是否可拖动裁剪框(固定)
                .forResult(2222);
        //结果回调onActivityResult code
    }


    /**
     * 处理选择的照片地址
     */
    private void refreshAdapter(List<LocalMedia> photos) {
        // Only items marked compressed are added, using their compressed path. Other items are
        // skipped, and the adapter is refreshed after each image added.
        for (LocalMedia localMedia : photos) {
            if (localMedia.isCompressed()) {
                String photoPath = localMedia.getCompressPath();
                mPicList.add(photoPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. 2222 carries picked images, and 11111 carries
        // the patient's "name" and "id" extras, which replace hzName and hzId.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2222:
                    List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(photos);
                    break;
                case 11111:
                    if (data != null) {
                        hzName.setText(data.getStringExtra("name"));
                        hzId = data.getStringExtra("id");
                    }
                    break;
            }
        }
    }


    /**
     * 预览图片
     */
    private void viewPluImg(int position) {
        // Passes the image path to LookImgActivity. The shared-element view for the transition is
        // a fresh view built by the adapter for that position, not the cell on screen.
        Intent intent = new Intent(VoiceConsultationActivity.this, LookImgActivity.class);
        intent.putExtra("img", mPicList.get(position));
        ActivityOptions options =
                ActivityOptions.makeSceneTransitionAnimation(this,
                        mGridViewAddImgAdapter.getView(position, null, null), "sharedView");
        startActivity(intent, options.toBundle());
    }

    @Override
    public void onPaySuccess(String msg) {

        // Sets DoctorDetailsNewActivityRefresh so that screen reloads, then shows the success
        // dialog with the "submitted" title. Any exception is printed and swallowed, so the form
        // stays open.
        try {
            SharedPreferenceHelper.saveBoolean(this, "DoctorDetailsNewActivityRefresh", true);
            if (addMessage.getVisibility() == View.VISIBLE) {
                showPayOnSuccess(true);
            } else {
                showPayOnSuccess(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(TwInformationBean bean) {
        // taocan_id is cleared first so a stale package id is not reused when the data is reloaded
        // after a submit.
        taocan_id="";
        notice = bean.getNotice();
        protocol = bean.getProtocol();
        Glide.with(this).load(bean.getDoctor().getHead_image()).into(headImage);
        name.setText(bean.getDoctor().getName());
        // A default patient with a name is preselected. Otherwise the selection is cleared and the
        // user must pick one before submitting.
        if (bean.getMr_baby() != null && bean.getMr_baby().getName() != null) {
            hzName.setText(bean.getMr_baby().getName());
            hzId = bean.getMr_baby().getId() + "";
        } else {
            hzName.setText("");
            hzId = "";
        }
        // Only the first coupon in the list is offered. With none, both coupon strings are empty,
        // which hides the coupon row in the payment dialog.
        if (bean.getUser_coupon() != null && bean.getUser_coupon().size() > 0) {
            priceYhStr = bean.getUser_coupon().get(0).getMoney();
            priceYhId = bean.getUser_coupon().get(0).getCoupon_id();
        } else {
            priceYhStr = "";
            priceYhId = "";
        }
        priceStr = bean.getMoney();
        // The package check sets taocan_id and a button choice. The order_id block that follows
        // sets both buttons again, so the visible button ends up decided by order_id alone: null
        // shows add-message, otherwise pay.
        if (bean.getTaocan_order()==null||bean.getTaocan_order().getYy_num()==0){
            addMessage.setVisibility(View.GONE);
            pay.setVisibility(View.VISIBLE);
        }else{
            taocan_id=bean.getTaocan_order().getId();
            addMessage.setVisibility(View.VISIBLE);
            pay.setVisibility(View.GONE);
        }
        if (order_id==null){
            addMessage.setVisibility(View.VISIBLE);
            pay.setVisibility(View.GONE);
        }else {
            addMessage.setVisibility(View.GONE);
            pay.setVisibility(View.VISIBLE);
        }
        // For doctor type 2 the past-illness and allergy section is hidden and the vaccine prompts
        // are used. jwbsType and gmywType keep their "no" defaults, so validation still passes.
        if (bean.getDoctor().getDoctor_type()==2){
            isBsLl.setVisibility(View.GONE);
            twTvTitle.setText("(疫苗接种后症状表现、疫苗前后状况和服药记录/需要为您解答的问题)");
            wzmsEt.setHint("温馨提示：\n" +
                    "1.询问过程中尽量详细描述宝宝情况及想要询问的疫苗相关问题。(例如描述宝宝接种的疫苗名称、时间，疫苗接种前宝宝状态，服药记录，接种后的的症状反应，药物或食品过敏史、家族遗传病史等。)\n" +
                    "2.该服务只提供解答宝宝疫苗方面相关问题。");
        }else{
            isBsLl.setVisibility(View.VISIBLE);
            twTvTitle.setText("(症状描述、患病时长、医院检查和用药情况)");
            wzmsEt.setHint("请描述疾病名称或者症状，患病时间，做过什么检查，用药情况，目前病情是加重还是缓解，想要获得医生什么帮助？描述越详细，医生回复质量越高。");
        }
    }

    @Override
    public void onFail(String msg) {

    }

    /**
     * Sends a payment request built from the server's prepay id, nonce, timestamp and sign.
     * "Sign=WXPay" is the fixed package value the SDK expects. If the WeChat app is missing, only
     * a toast is shown.
     */
    public void wxpay(AlipayBean.WxpayBean wxpay) {
        if (api.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = wxpay.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxpay.getNoncestr();
            req.timeStamp = wxpay.getTimestamp();
            req.sign = wxpay.getSign();
            api.sendReq(req);
        } else {
            ScyToast.showTextToas(VoiceConsultationActivity.this, "请安装微信APP");
        }
    }
}
