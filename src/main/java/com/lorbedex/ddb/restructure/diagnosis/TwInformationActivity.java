/*
 * Collects a consultation request for one doctor and sends it through a TwInformationPresenter.
 * Setup does several things: it reads doctor_type, doctor_id and order_id from the Intent, binds
 * the views, and wires the three tri-state choice groups, the description length watcher, the
 * picture grid and the two submit buttons. It then asks the presenter for page data. onSuccess
 * fills the doctor, default patient, price, coupon and package fields that later submits read, and
 * whether order_id is null decides which submit button shows. Each submit checks the form in a
 * fixed order, packs the fields into a TwInformationPayBean and calls presenter.pay. onPaySuccess
 * then opens a result dialog that leads to WzRecordActivity.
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
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorbedex.ddb.restructure.diagnosis.entity.TwInformationPayBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.TwInformationPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.TwInformationPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.TwInformationSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements TwInformationSync, whose onSuccess, onPaySuccess and onFail are this page's data and
 * result handlers. The instance itself is handed to TwInformationPresenterImp when that presenter
 * is built in dealLogicAfterInitView.
 */
public class TwInformationActivity extends BaseActivity implements TwInformationSync {
    private TextView titleCenterTv;
    private ImageView titleLeftBtn;
    private MyGridView gridView;
    private GridViewAdapterSix mGridViewAddImgAdapter;
    /**
     * Paths of the compressed pictures picked so far. The same list object is given to the grid
     * adapter, and refreshAdapter appends to it before notifying. Each submit turns every entry
     * into a File for the bean.
     */
    private List<String> mPicList = new ArrayList<>();
    /**
     * Cap on attached pictures. The grid click handler compares mPicList.size() to it, and it also
     * sets how many more images the picker may return.
     */
    private int MAX_SELECT_PIC_NUM = 6;
    private TextView wzmsNumTv,addMessage;
    private TextView jwbsBqd, jwbsW, jwbsY, gmywBqd, gmywW, gmywY, pay,jzbsW,jzbsY,jzbsBqd;
    private LinearLayout jwbsLl, gmywLl,isBsLl,hzLl,jzbsLl;
    /**
     * Each *Type holds the chosen button of one choice group: -1 for none, 1 for the Y button (the
     * only value that shows the group's detail field and requires its text), 2 for W and 3 for
     * Bqd. wordsNum is the character limit enforced on wzmsEt.
     */
    private int jwbsType = -1,gmywType = -1,jzbsType = -1, wordsNum = 500;
    private EditText wzmsEt,jwbsEt,gmywEt,jzbsEt;
    private TwInformationPresenter presenter;
    /**
     * payType is set by the method rows in showPay: -1 means none picked, 0 the wx row, 1 the zfb
     * row. yhqType is 1 when the coupon is applied, and only then do submits put priceYhId into
     * the bean.
     */
    int payType = -1, yhqType = 0;
    private RoundedImageView headImage;
    private TextView name, hzName, yhxy;
    /**
     * hzId is the selected patient id; an empty string blocks both submits. notice and protocol
     * are the web addresses the agreement links open. taocan_id stays empty unless onSuccess finds
     * a package order with a non-zero tw count.
     */
    private String hzId = "",priceStr = "",priceYhStr = "",priceYhId = "",doctor_type,notice = "",protocol = "",taocan_id="",doctor_id;
    private TextView rhmsBt;
    private ImageView showImg;
    /**
     * Toggle flag for showImg: 1 while the image is visible, 0 while it is hidden.
     */
    private int imgIsShow = 0;
    /**
     * Used only in setContentLayout, where api is created with this id and the id is registered on
     * it.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    /**
     * Read from the Intent. When null, onSuccess shows addMessage and hides pay; otherwise the
     * reverse. Only the pay button's bean carries it.
     */
    private String order_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the layout and creates and registers the IWXAPI instance before any view work.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_tw_information);
        api = WXAPIFactory.createWXAPI(TwInformationActivity.this, APP_ID, true);
        api.registerApp(APP_ID);

        // Stores false under SpFragmentIsRefresh each time this page's content is set. The key is
        // read elsewhere.
        SharedPreferenceHelper.saveBoolean(this, "SpFragmentIsRefresh", false);
    }

    /**
     * Reads the three extras up front. getStringExtra yields null for a missing key, and a null
     * order_id decides the button layout in onSuccess.
     */
    @Override
    public void dealLogicBeforeInitView() {
        doctor_type = getIntent().getStringExtra("doctor_type");
        doctor_id = getIntent().getStringExtra("doctor_id");
        order_id = getIntent().getStringExtra("order_id");
    }

    /**
     * Looks up every view the page uses. dealLogicAfterInitView and all later handlers assume
     * these fields are non-null, so this must run before them.
     */
    @Override
    public void initView() {
        RelativeLayout titleBtn = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBtn);

        gridView = findViewById(R.id.gridView);

        jwbsY = findViewById(R.id.jwbs_y);
        jwbsW = findViewById(R.id.jwbs_w);
        jwbsLl = findViewById(R.id.jwbs_ll);
        gmywY = findViewById(R.id.gmyw_y);
        gmywW = findViewById(R.id.gmyw_w);
        gmywLl = findViewById(R.id.gmyw_ll);
        isBsLl = findViewById(R.id.is_bs_ll);
        pay = findViewById(R.id.pay);
        addMessage = findViewById(R.id.add_message);
        wzmsEt = findViewById(R.id.wzms_et);
        twTvTitle = findViewById(R.id.tw_tv_title);
        wzmsNumTv = findViewById(R.id.wzms_num_tv);
        hzLl = findViewById(R.id.hz_ll);
        hzName = findViewById(R.id.hz_name);
        yhxy = findViewById(R.id.yhxy);
        headImage = findViewById(R.id.head_image);
        name = findViewById(R.id.name);
        jwbsEt = findViewById(R.id.jwbs_et);
        gmywEt = findViewById(R.id.gmyw_et);
        jwbsBqd = findViewById(R.id.jwbs_bqd);
        gmywBqd = findViewById(R.id.gmyw_bqd);
        jzbsY = findViewById(R.id.jzbs_y);
        jzbsBqd = findViewById(R.id.jzbs_bqd);
        jzbsW = findViewById(R.id.jzbs_w);
        jzbsLl = findViewById(R.id.jzbs_ll);
        jzbsEt = findViewById(R.id.jzbs_et);
        rhmsBt = findViewById(R.id.rhms_bt);
        showImg = findViewById(R.id.show_img);
    }

    /**
     * Wires all listeners, sets the starting state of each choice group, creates the presenter and
     * asks it for data. Then it builds the clickable agreement text. It depends on initView having
     * filled the view fields.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("图文咨询");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tap flips showImg between GONE and VISIBLE and keeps imgIsShow in step, so the next
        // tap reverses the last one.
        rhmsBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imgIsShow == 1){
                    imgIsShow = 0;
                    showImg.setVisibility(View.GONE);
                }else{
                    showImg.setVisibility(View.VISIBLE);
                    imgIsShow = 1;
                }
            }
        });

        initGridView();

        // The group starts on option 2, so a choice is already made when the page opens. setJwbs
        // also paints the buttons to match.
        jwbsType =2;
        setJwbs(2);
        // The three buttons of each group store their own value (1, 2 or 3) in the group's field,
        // then repaint the group through its set method. The field, not the button colours, is
        // what submits read.
        jwbsY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jwbsType =1;
                setJwbs(jwbsType);
            }
        });
        jwbsW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jwbsType =2;
                setJwbs(jwbsType);
            }
        });
        jwbsBqd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jwbsType =3;
                setJwbs(jwbsType);
            }
        });

        // Same pattern as the jwbs group: starts on 2, and each button stores its value and
        // repaints.
        gmywType = 2;
        setGmyw(gmywType);
        gmywY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gmywType =1;
                setGmyw(gmywType);
            }
        });
        gmywW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gmywType =2;
                setGmyw(gmywType);
            }
        });
        gmywBqd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gmywType =3;
                setGmyw(gmywType);
            }
        });

        // Same pattern again for the jzbs group, starting on 2.
        jzbsType = 2;
        setJzbs(jzbsType);
        jzbsY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jzbsType =1;
                setJzbs(jzbsType);
            }
        });
        jzbsW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jzbsType =2;
                setJzbs(jzbsType);
            }
        });
        jzbsBqd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jzbsType =3;
                setJzbs(jzbsType);
            }
        });

        // Shows how many characters remain out of wordsNum and cuts the text back when it grows
        // past that limit.
        wzmsEt.addTextChangedListener(new TextWatcher() {

            // Holds the latest text seen in onTextChanged. afterTextChanged tests its length to
            // decide whether to trim.
            private CharSequence wordNum;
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

                // Remaining count. For example, 480 characters with wordsNum 500 shows "20/500".
                // Once past the limit the number goes negative before the trim below runs.
                int newLen = wordsNum - s.length();
                wzmsNumTv.setText(newLen + "/" + wordsNum);

                selectionStart = wzmsEt.getSelectionStart();
                selectionEnd = wzmsEt.getSelectionEnd();

                // When over the limit, it deletes from one position before the selection start to
                // the selection end, which removes the last typed character at a plain cursor. It
                // then sets the text again and restores the cursor. Both edits re-enter this
                // watcher, which repeats the check on the shorter text.
                if (wordNum.length() > wordsNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    wzmsEt.setText(s);
                    wzmsEt.setSelection(tempSelection);

                }
            }
        });

        // Shown only when order_id is non-null. Checks run in a fixed order and stop at the first
        // failure with a toast. The order is: patient chosen, description non-empty, then for each
        // group a choice made and, when that choice is 1, its text box non-empty.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hzId.equals("")) {
                    ScyToast.showTextToas(TwInformationActivity.this, "请选择患者信息");
                } else {
                    if (wzmsEt.getText().toString().equals("")) {
                        ScyToast.showTextToas(TwInformationActivity.this, "请输入问诊描述");
                    } else {
                        if(jwbsType == -1){
                            ScyToast.showTextToas(TwInformationActivity.this, "请选择是否有既往病史");
                        }else{
                            if(jwbsType == 1 && jwbsEt.getText().toString().equals("")){
                                ScyToast.showTextToas(TwInformationActivity.this, "请输入既往病史");
                            }else{
                                if(gmywType == -1){
                                    ScyToast.showTextToas(TwInformationActivity.this, "请选择是否有过敏药物");
                                }else{
                                    if(gmywType == 1 && gmywEt.getText().toString().equals("")){
                                        ScyToast.showTextToas(TwInformationActivity.this, "请输入过敏药物");
                                    }else{
                                        if(jzbsType == -1){
                                            ScyToast.showTextToas(TwInformationActivity.this, "请选择是否有过家族病史");
                                        }else{
                                            if(jzbsType == 1 && jzbsEt.getText().toString().equals("")){
                                                ScyToast.showTextToas(TwInformationActivity.this, "请输入家族病史");
                                            }else{

                                                // Every check passed, so the request bean is built
                                                // here. Unlike showPayOnSuccessBefore, this path
                                                // sets order_id and leaves pay_type unset.
                                                TwInformationPayBean bean = new TwInformationPayBean();
                                                bean.setSid(SharedPreferenceHelper.getString(TwInformationActivity.this, "sid", ""));
                                                bean.setDoctor_id(getIntent().getStringExtra("doctor_id"));
                                                bean.setBaby_id(hzId);
                                                bean.setContent(wzmsEt.getText().toString());
                                                bean.setIs_sick(jwbsType);
                                                // Detail text is sent only for choice 1. Choices 2
                                                // and 3 send an empty string even if the hidden box
                                                // still holds text.
                                                if(jwbsType == 1){
                                                    bean.setSick_content(jwbsEt.getText().toString());
                                                }else{
                                                    bean.setSick_content("");
                                                }
                                                bean.setIs_allergy(gmywType);
                                                if(gmywType == 1){
                                                    bean.setAllergy_conent(gmywEt.getText().toString());
                                                }else{
                                                    bean.setAllergy_conent("");
                                                }
                                                bean.setJzbsType(jzbsType);
                                                if(jzbsType == 1){
                                                    bean.setJzbsStr(jzbsEt.getText().toString());
                                                }else{
                                                    bean.setJzbsStr("");
                                                }
                                                // The coupon id is sent only when yhqType is 1. Only
                                                // the coupon toggle in showPay sets it.
                                                if(yhqType == 1){
                                                    bean.setCoupon_id(priceYhId);
                                                }else{
                                                    bean.setCoupon_id("");
                                                }
                                                bean.setType(1);
                                                // Converts each stored path into a File in list
                                                // order. With no pictures the bean gets an empty
                                                // list.
                                                List<File> list = new ArrayList<>();
                                                for (int i = 0; i < mPicList.size(); i++) {
                                                    list.add(new File(mPicList.get(i)));
                                                }
                                                bean.setList(list);
                                                bean.setTaocan_id(taocan_id);
                                                bean.setDoctor_type(doctor_type);
                                                bean.setOrder_id(order_id);
                                                presenter.pay(bean);
                                            }
                                        }
                                    }
                                }
                            }
                        }


                    }
                }

            }
        });

        // Shown only when order_id is null. It runs the same check chain as the pay button, then
        // submits through showPayOnSuccessBefore with -1 as the pay type.
        addMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hzId.equals("")) {
                    ScyToast.showTextToas(TwInformationActivity.this, "请选择患者信息");
                } else {
                    if (wzmsEt.getText().toString().equals("")) {
                        ScyToast.showTextToas(TwInformationActivity.this, "请输入问诊描述");
                    } else {
                        if(jwbsType == -1){
                            ScyToast.showTextToas(TwInformationActivity.this, "请选择是否有既往病史");
                        }else{
                            if(jwbsType == 1 && jwbsEt.getText().toString().equals("")){
                                ScyToast.showTextToas(TwInformationActivity.this, "请输入既往病史");
                            }else{
                                if(gmywType == -1){
                                    ScyToast.showTextToas(TwInformationActivity.this, "请选择是否有过敏药物");
                                }else{
                                    if(gmywType == 1 && gmywEt.getText().toString().equals("")){
                                        ScyToast.showTextToas(TwInformationActivity.this, "请输入过敏药物");
                                    }else{
                                        if(jzbsType == -1){
                                            ScyToast.showTextToas(TwInformationActivity.this, "请选择是否有过家族病史");
                                        }else{
                                            if(jzbsType == 1 && jzbsEt.getText().toString().equals("")){
                                                ScyToast.showTextToas(TwInformationActivity.this, "请输入家族病史");
                                            }else{


                                                showPayOnSuccessBefore(-1);
                                            }
                                        }
                                    }
                                }
                            }
                        }


                    }
                }

            }
        });

        // Opens the patient picker. The chosen name and id come back in onActivityResult under
        // request code 11111.
        hzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TwInformationActivity.this, HzChoiceActivity.class);
                startActivityForResult(intent, 11111);
            }
        });

        // The click handlers above read presenter only when tapped, which is after this method
        // finishes, so creating it here is early enough. getData uses the doctor_id extra and the
        // stored doctor_type.
        presenter = new TwInformationPresenterImp(this, this);
        presenter.getData(getIntent().getStringExtra("doctor_id"), doctor_type);

        // Fixed notice text. The two phrases linked below must appear in it exactly, because their
        // positions are found by indexOf.
        yhxy.setText("1.回复时段：提交咨询信息后预计 4 小时内回复，超过 12 小时未回复，您可申请客服介入。\n" +
                "2.服务时效：购买服务，用户提交信息后\n" +
                "图文咨询 -  服务有效时长为 48 小时，请 48 小时内完成咨询，含一次咨询及两次免费追加咨询。 \n" +
                "语音、视频咨询 -  服务有效时长为 24 小时，请 24 小时内完成咨询。\n" +
                "3.隐私保障：您上传的内容，仅供为您解答的医生可见。\n" +
                "4.咨询须知：使用本服务时，请提供准确信息以帮助医务人员进行更准确判断。\n" +
                "5.付款须知：付款即同意用户须知和用户协议条款");
        // Builds a spannable copy of the notice so that two phrases can become links with colour
        // and underline.
        SpannableString ss2 = new SpannableString(yhxy.getText().toString());
        // Opens the protocol address in ActWebView. The link reads the field at tap time, so it
        // uses whatever onSuccess last stored, or an empty string before data arrives.
        ClickableSpan c = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(TwInformationActivity.this, ActWebView.class);
                intent.putExtra("url", protocol);
                intent.putExtra("caption", "用户服务协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        // Start of the six-character agreement phrase. The span covers ky to ky + 6, so changing
        // the phrase means changing that length too.
        int ky = yhxy.getText().toString().indexOf("用户协议条款");
        if (ky != -1) {
            ss2.setSpan(c, ky, ky + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Colours the same six characters used by the clickable span.
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#02a7f0")), ky, ky + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Opens the notice address in ActWebView, read at tap time like the protocol link.
        ClickableSpan s = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(TwInformationActivity.this, ActWebView.class);
                intent.putExtra("url", notice);
                intent.putExtra("caption", "用户须知");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        // Start of the first match of the four-character notice phrase, which lies in the last
        // notice line. The span runs from sy to sy + 4.
        int sy = yhxy.getText().toString().indexOf("用户须知");
        if (sy != -1) {
            ss2.setSpan(s, sy, sy + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#02a7f0")), sy, sy + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what passes taps on the text to the ClickableSpans. The highlight
        // colour tints a link while it is pressed.
        yhxy.setMovementMethod(LinkMovementMethod.getInstance());
        yhxy.setHighlightColor(Color.parseColor("#36969696"));
        yhxy.setText(ss2);
    }

    /**
     * Builds a full-width, wrap-height popup from R.layout.popwindow. It is focusable and
     * dismisses on an outside touch, which works because a background drawable is set.
     */
    private PopupWindow makePopupWindow(Context context) {
        PopupWindow popupWindow = new PopupWindow(context);
        View view = LayoutInflater.from(TwInformationActivity.this).inflate(R.layout.popwindow, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.jhhgfhg));
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Shows a dialog that the back key cannot cancel. Only its ok button closes it.
     */
    private void showTytk() {
        View view = View.inflate(TwInformationActivity.this, R.layout.fx_layout_ddxgmm, null);
        final Dialog dialog = new Dialog(TwInformationActivity.this, R.style.MeDialog);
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
     * Bottom sheet for choosing the coupon and the payment method. The priceStr parameter shadows
     * the field of the same name. yh is the coupon amount as text, and an empty yh hides the
     * coupon row.
     */
    private void showPay(String priceStr, String yh,String couponName) {

        // Clears any earlier method choice, so each time the sheet opens the user must pick again
        // before pay_ok goes on.
        payType = -1;
        View view = LayoutInflater.from(TwInformationActivity.this).inflate(R.layout.fx_layout_pay, null);
        LinearLayout yhqWLl = view.findViewById(R.id.yhq_w_ll);
        LinearLayout yhqLl = view.findViewById(R.id.yhq_ll);
        TextView priceYh = view.findViewById(R.id.price_yh);
        final ImageView yhqImg = view.findViewById(R.id.yhq_img);
        LinearLayout zfbLl = view.findViewById(R.id.zfb_ll);
        final ImageView zfbImg = view.findViewById(R.id.zfb_img);
        LinearLayout wxLl = view.findViewById(R.id.wx_ll);
        final ImageView wxImg = view.findViewById(R.id.wx_img);

        final TextView price = view.findViewById(R.id.price);
        TextView pay_ok = view.findViewById(R.id.pay_ok);

        price.setText("¥" + priceStr);
        priceYh.setText("（减" + yh + "元）");
        if(yh.equals("")){
            yhqWLl.setVisibility(View.GONE);
        }else{
            yhqWLl.setVisibility(View.VISIBLE);
        }

        // The starting price follows the coupon state from earlier openings, since yhqType is a
        // field. For example, priceStr "30" and yh "5" with yhqType 1 show the result of
        // ScyUtil.m2(25.0).
        if (yhqType == 1) {
            yhqImg.setImageResource(R.mipmap.wx_zfb_s);
            price.setText("¥" + ScyUtil.m2(Double.valueOf(priceStr) - Double.valueOf(yh)));
        } else {
            yhqImg.setImageResource(R.mipmap.wx_zfb_n);
            price.setText("¥" + ScyUtil.m2(Double.valueOf(priceStr)));
        }

        // Toggles the coupon. It flips yhqType, recomputes the shown price from the full price,
        // and swaps the tick image. The field then decides whether later beans carry the coupon
        // id.
        yhqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (yhqType == 1) {
                    yhqType = 0;
                    price.setText("¥" + ScyUtil.m2(Double.valueOf(priceStr)));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_n);
                } else {
                    yhqType = 1;
                    price.setText("¥" + ScyUtil.m2(Double.valueOf(priceStr) - Double.valueOf(yh)));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_s);
                }
            }
        });

        // Picking the zfb row sets payType 1 and moves the tick to that row.
        zfbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                zfbImg.setImageResource(R.mipmap.wx_zfb_s);
                wxImg.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        // Picking the wx row sets payType 0 and moves the tick to that row.
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfbImg.setImageResource(R.mipmap.wx_zfb_n);
                wxImg.setImageResource(R.mipmap.wx_zfb_s);
            }
        });

        // Pins the sheet to the bottom of the screen on a transparent background, so only the
        // layout's own shape shows. Tapping outside closes it.
        final Dialog bottomDialog = new Dialog(TwInformationActivity.this);
        bottomDialog.setContentView(view);
        bottomDialog.setCanceledOnTouchOutside(true);
        final Window window = bottomDialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        final Rect rect = new Rect();
        final View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        bottomDialog.show();

        // Maps the choice to the value sent to the server. With no choice it shows a toast and
        // keeps the sheet open; payType 0 submits 2 and payType 1 submits 1, and both close the
        // sheet.
        pay_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (payType) {
                    case -1:
                        ScyToast.showTextToas(TwInformationActivity.this, "请选择支付方式！");
                        break;
                    case 0:
                        bottomDialog.dismiss();
                        showPayOnSuccessBefore(2);
                        break;
                    case 1:
                        showPayOnSuccessBefore(1);
                        bottomDialog.dismiss();
                        break;
                }
            }
        });

    }

    /**
     * Builds and sends the request bean the same way as the pay button. It adds the given pay type
     * and sends no order_id. The parameter shadows the payType field, so the field's value is
     * ignored here.
     */
    private void showPayOnSuccessBefore(int payType) {
        TwInformationPayBean bean = new TwInformationPayBean();
        bean.setSid(SharedPreferenceHelper.getString(TwInformationActivity.this, "sid", ""));
        bean.setDoctor_id(getIntent().getStringExtra("doctor_id"));
        bean.setBaby_id(hzId);
        bean.setContent(wzmsEt.getText().toString());
        bean.setPay_type(payType);
        bean.setIs_sick(jwbsType);
        if(jwbsType == 1){
            bean.setSick_content(jwbsEt.getText().toString());
        }else{
            bean.setSick_content("");
        }
        bean.setIs_allergy(gmywType);
        if(gmywType == 1){
            bean.setAllergy_conent(gmywEt.getText().toString());
        }else{
            bean.setAllergy_conent("");
        }
        bean.setJzbsType(jzbsType);
        if(jzbsType == 1){
            bean.setJzbsStr(jzbsEt.getText().toString());
        }else{
            bean.setJzbsStr("");
        }
        if(yhqType == 1){
            bean.setCoupon_id(priceYhId);
        }else{
            bean.setCoupon_id("");
        }
        bean.setType(1);
        List<File> list = new ArrayList<>();
        for (int i = 0; i < mPicList.size(); i++) {
            list.add(new File(mPicList.get(i)));
        }
        bean.setList(list);
        bean.setTaocan_id(taocan_id);
        bean.setDoctor_type(doctor_type);

        presenter.pay(bean);
    }

    /**
     * Stores true under DoctorDetailsNewActivityRefresh and then opens the result dialog. Both
     * branches pass true, so the title is always the submitted text. Any exception is caught and
     * printed.
     */
    @Override
    public void onPaySuccess(String data) {
        try {
            SharedPreferenceHelper.saveBoolean(TwInformationActivity.this, "DoctorDetailsNewActivityRefresh", true);
            if(addMessage.getVisibility() == View.VISIBLE){

                showPayOnSuccess(true);
            }else{
                showPayOnSuccess(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the page data: the doctor header, the default patient, the price, the first coupon
     * and the package id. It also picks the submit button and the description wording by doctor
     * type.
     */
    @Override
    public void onSuccess(TwInformationBean bean) {
        // Cleared first, so a response without a usable package order leaves no stale id from an
        // earlier response.
        taocan_id = "";
        notice = bean.getNotice();
        protocol = bean.getProtocol();
        Glide.with(this).load(bean.getDoctor().getHead_image()).into(headImage);
        name.setText(bean.getDoctor().getName());
        // Uses the default patient only when it and its name are non-null. Otherwise hzId becomes
        // empty, which blocks submitting until a patient is picked.
        if (bean.getMr_baby() != null && bean.getMr_baby().getName() != null) {
            hzName.setText(bean.getMr_baby().getName());
            hzId = "" + bean.getMr_baby().getId();
        } else {
            hzName.setText("");
            hzId = "";
        }
        priceStr = bean.getMoney();
        // Only the first coupon in the list is used. With none, both coupon fields are empty
        // strings.
        if (bean.getUser_coupon() != null && bean.getUser_coupon().size() > 0) {
            priceYhStr = bean.getUser_coupon().get(0).getMoney();
            priceYhId = bean.getUser_coupon().get(0).getCoupon_id();
        } else {
            priceYhStr = "";
            priceYhId = "";
        }
        // A package id is kept only when the package order exists and its tw count is not 0.
        if (bean.getTaocan_order() != null && bean.getTaocan_order().getTw_num() != 0) {
            taocan_id = bean.getTaocan_order().getId();
        }
        // Exactly one submit button is visible. A null order_id shows addMessage; any other value
        // shows pay.
        if (order_id == null) {
            addMessage.setVisibility(View.VISIBLE);
            pay.setVisibility(View.GONE);
        } else {
            addMessage.setVisibility(View.GONE);
            pay.setVisibility(View.VISIBLE);
        }
        // Doctor type 2 hides the isBsLl block and swaps the title and hint text. Any other type
        // restores the block with the general wording. The group fields still hold their values
        // and are still sent.
        if (bean.getDoctor().getDoctor_type() == 2) {
            isBsLl.setVisibility(View.GONE);
            twTvTitle.setText("（疫苗接种后症状表现、疫苗前后状况和服药记录/需要为您解答的问题）");
            wzmsEt.setHint("温馨提示：\n1.询问过程中尽量详细描述宝宝情况及想要询问的疫苗相关问题。(例如描述宝宝接种的疫苗名称、时间，疫苗接种前宝宝状态，服药记录，接种后的的症状反应，药物或食品过敏史、家族遗传病史等。)\n2.该服务只提供解答宝宝疫苗方面相关问题。");
        } else {
            twTvTitle.setText("（症状描述、患病时长、医院检查和用药情况）");
            wzmsEt.setHint("请描述疾病名称或者症状，患病时间，做过什么检查，用药情况，目前病情是加重还是缓解，想要获得医生什么帮助？描述越详细，医生回复质量越高。");
            isBsLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * A failed request leaves the page unchanged, with no message to the user.
     */
    @Override
    public void onFail(String msg) {

    }

    /**
     * Marks TwFragmentIsRefresh true and asks the presenter for page data again, then shows the
     * result sheet. isTijiao chooses between the submitted title and the paid title.
     */
    public void showPayOnSuccess(boolean isTijiao){

        SharedPreferenceHelper.saveBoolean(TwInformationActivity.this, "TwFragmentIsRefresh", true);
        presenter.getData(getIntent().getStringExtra("doctor_id"), doctor_type);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View view1 = mInflater.inflate(R.layout.fx_layout_pay_s, null);


        TextView title = view1.findViewById(R.id.title_zf);
        TextView look_ok = view1.findViewById(R.id.look_ok);
        TextView neiRong = view1.findViewById(R.id.nei_rong);
        if(isTijiao){
            title.setText("信息提交成功");
        }else{
            title.setText("支付成功");
        }

        neiRong.setText("医生会尽快为您解答，\n非医生工作时间，将会延迟回复\n医生工作时间：8:00-21:00\n请下单后48小时内完成咨询和追问");
        SpannableString ss2 = new SpannableString(neiRong.getText().toString());

        // Colours the first "48小时" in the text. Its length of four characters sets the span end.
        int ky = neiRong.getText().toString().indexOf("48小时");
        if (ky != -1) {
            ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4b4b")), ky, ky + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        neiRong.setText(ss2);

        final Dialog bottomDialog = new Dialog(this);
        bottomDialog.setContentView(view1);
        bottomDialog.setCanceledOnTouchOutside(true);
        final Window window = bottomDialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        final Rect rect = new Rect();
        final View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Unlike the payment sheet, this one is forced to full screen width, with height fitting
        // its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        bottomDialog.show();

        // Opens WzRecordActivity, closes the sheet and finishes this page, so going back does not
        // return to the submitted form.
        look_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TwInformationActivity.this,WzRecordActivity.class);
                startActivity(intent);
                bottomDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Paints the gmyw group for the given choice: the chosen button gets white text on bg_djjd,
     * and the others get grey text on bg_dwjjd. Only choice 1 shows gmywLl, and -1 greys all
     * three. Other values change nothing.
     */
    private void setGmyw(int gmywType) {
        switch (gmywType) {
            case -1:
                gmywY.setTextColor(Color.parseColor("#C0C0C0"));
                gmywY.setBackgroundResource(R.drawable.bg_dwjjd);
                gmywW.setTextColor(Color.parseColor("#C0C0C0"));
                gmywW.setBackgroundResource(R.drawable.bg_dwjjd);
                gmywBqd.setTextColor(Color.parseColor("#C0C0C0"));
                gmywBqd.setBackgroundResource(R.drawable.bg_dwjjd);
                gmywLl.setVisibility(View.GONE);
                break;
            case 1:
                gmywY.setTextColor(Color.parseColor("#FFFFFF"));
                gmywY.setBackgroundResource(R.drawable.bg_djjd);
                gmywW.setTextColor(Color.parseColor("#C0C0C0"));
                gmywW.setBackgroundResource(R.drawable.bg_dwjjd);
                gmywBqd.setTextColor(Color.parseColor("#C0C0C0"));
                gmywBqd.setBackgroundResource(R.drawable.bg_dwjjd);
                gmywLl.setVisibility(View.VISIBLE);
                break;
            case 2:
                gmywY.setTextColor(Color.parseColor("#C0C0C0"));
                gmywY.setBackgroundResource(R.drawable.bg_dwjjd);
                gmywW.setTextColor(Color.parseColor("#FFFFFF"));
                gmywW.setBackgroundResource(R.drawable.bg_djjd);
                gmywLl.setVisibility(View.GONE);
                gmywBqd.setTextColor(Color.parseColor("#C0C0C0"));
                gmywBqd.setBackgroundResource(R.drawable.bg_dwjjd);
                break;
            case 3:
                gmywY.setTextColor(Color.parseColor("#C0C0C0"));
                gmywY.setBackgroundResource(R.drawable.bg_dwjjd);
                gmywW.setTextColor(Color.parseColor("#C0C0C0"));
                gmywW.setBackgroundResource(R.drawable.bg_dwjjd);
                gmywBqd.setTextColor(Color.parseColor("#FFFFFF"));
                gmywBqd.setBackgroundResource(R.drawable.bg_djjd);
                gmywLl.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Same painting rules as setGmyw, applied to the jwbs buttons and jwbsLl.
     */
    private void setJwbs(int jwbsType) {
        switch (jwbsType) {
            case -1:
                jwbsY.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsY.setBackgroundResource(R.drawable.bg_dwjjd);
                jwbsW.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsW.setBackgroundResource(R.drawable.bg_dwjjd);
                jwbsBqd.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsBqd.setBackgroundResource(R.drawable.bg_dwjjd);
                jwbsLl.setVisibility(View.GONE);
                break;
            case 1:
                jwbsY.setTextColor(Color.parseColor("#FFFFFF"));
                jwbsY.setBackgroundResource(R.drawable.bg_djjd);
                jwbsW.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsW.setBackgroundResource(R.drawable.bg_dwjjd);
                jwbsLl.setVisibility(View.VISIBLE);
                jwbsBqd.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsBqd.setBackgroundResource(R.drawable.bg_dwjjd);
                break;
            case 2:
                jwbsY.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsY.setBackgroundResource(R.drawable.bg_dwjjd);
                jwbsW.setTextColor(Color.parseColor("#FFFFFF"));
                jwbsW.setBackgroundResource(R.drawable.bg_djjd);
                jwbsLl.setVisibility(View.GONE);
                jwbsBqd.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsBqd.setBackgroundResource(R.drawable.bg_dwjjd);
                break;
            case 3:
                jwbsY.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsY.setBackgroundResource(R.drawable.bg_dwjjd);
                jwbsW.setTextColor(Color.parseColor("#C0C0C0"));
                jwbsW.setBackgroundResource(R.drawable.bg_dwjjd);
                jwbsBqd.setTextColor(Color.parseColor("#FFFFFF"));
                jwbsBqd.setBackgroundResource(R.drawable.bg_djjd);
                jwbsLl.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * Same painting rules as setGmyw, applied to the jzbs buttons and jzbsLl.
     */
    private void setJzbs(int jzbsType) {
        switch (jzbsType) {
            case -1:
                jzbsY.setTextColor(Color.parseColor("#C0C0C0"));
                jzbsY.setBackgroundResource(R.drawable.bg_dwjjd);
                jzbsW.setTextColor(Color.parseColor("#C0C0C0"));
                jzbsW.setBackgroundResource(R.drawable.bg_dwjjd);
                jzbsBqd.setTextColor(Color.parseColor("#C0C0C0"));
                jzbsBqd.setBackgroundResource(R.drawable.bg_dwjjd);
                jzbsLl.setVisibility(View.GONE);
                break;
            case 1:
                jzbsY.setTextColor(Color.parseColor("#FFFFFF"));
                jzbsY.setBackgroundResource(R.drawable.bg_djjd);
                jzbsW.setTextColor(Color.parseColor("#C0C0C0"));
                jzbsW.setBackgroundResource(R.drawable.bg_dwjjd);
                jzbsLl.setVisibility(View.VISIBLE);
                jzbsBqd.setTextColor(Color.parseColor("#C0C0C0"));
                jzbsBqd.setBackgroundResource(R.drawable.bg_dwjjd);
                break;
            case 2:
                jzbsY.setTextColor(Color.parseColor("#C0C0C0"));
                jzbsY.setBackgroundResource(R.drawable.bg_dwjjd);
                jzbsW.setTextColor(Color.parseColor("#FFFFFF"));
                jzbsW.setBackgroundResource(R.drawable.bg_djjd);
                jzbsLl.setVisibility(View.GONE);
                jzbsBqd.setTextColor(Color.parseColor("#C0C0C0"));
                jzbsBqd.setBackgroundResource(R.drawable.bg_dwjjd);
                break;
            case 3:
                jzbsY.setTextColor(Color.parseColor("#C0C0C0"));
                jzbsY.setBackgroundResource(R.drawable.bg_dwjjd);
                jzbsW.setTextColor(Color.parseColor("#C0C0C0"));
                jzbsW.setBackgroundResource(R.drawable.bg_dwjjd);
                jzbsBqd.setTextColor(Color.parseColor("#FFFFFF"));
                jzbsBqd.setBackgroundResource(R.drawable.bg_djjd);
                jzbsLl.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * Title above the description box. It is set in initView and reworded in onSuccess by doctor
     * type.
     */
    private TextView twTvTitle;

    /**
     * Connects the grid to mPicList through GridViewAdapterSix and handles taps on its cells.
     */
    private void initGridView() {

        mGridViewAddImgAdapter = new GridViewAdapterSix(mContext, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);

        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // A tap on the last visible child opens the picker while fewer than
                // MAX_SELECT_PIC_NUM pictures are held. With the list full it previews the picture
                // at that position, as every other cell does.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == MAX_SELECT_PIC_NUM) {
                        viewPluImg(position);
                    } else {
                        // Without read-storage permission the explanation dialog is shown first.
                        // With it, the picker opens directly.
                        if (ActivityCompat.checkSelfPermission(TwInformationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED
                        ) {
                            showTx();

                        } else {
                            // Asks only for the free slots. For example, 2 stored pictures let the
                            // picker return at most 4 more.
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
     * Non-cancellable dialog that explains why storage and camera access are needed. close just
     * dismisses it.
     */
    private void showTx() {

        View view = View.inflate(this, R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView close = view.findViewById(R.id.close);
        TextView ok = view.findViewById(R.id.ok);
        TextView txText = view.findViewById(R.id.tip_text);
        txText.setText("权限使用说明\n需要申请相机及SDCard的读写权限，用于图文咨询服务");

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // ok opens the picker for the remaining slots and then closes the dialog.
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
     * Opens the PictureSelector gallery for images only, in multi-select mode with the camera
     * entry, compression on and cropping off. The maximum is the given count and the minimum is 1.
     * Results return through onActivityResult with request code 2222.
     */
    private void selectPic(int maxSelectPicNum) {
        PictureSelector.create(TwInformationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectPicNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .videoQuality(1)
                .recordVideoSecond(180)
                .isDragFrame(false)
                .forResult(2222);
    }


    /**
     * Appends each compressed result's path to mPicList and refreshes the grid. Items that were
     * not compressed are skipped, so their pictures never reach a submit.
     */
    private void refreshAdapter(List<LocalMedia> picList) {
        for (LocalMedia localMedia : picList) {

            if (localMedia.isCompressed()) {
                String path = localMedia.getCompressPath();
                mPicList.add(path);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Handles only RESULT_OK. Cancelled picks leave the patient and the pictures as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 11111:
                    // The patient picker returns name and id extras. The id replaces hzId, which
                    // both submits then check.
                    if (data != null) {
                        hzName.setText(data.getStringExtra("name"));
                        hzId = data.getStringExtra("id");
                    }

                    break;
                case 2222:
                    // Reads the picker's selection from the result Intent and adds the usable
                    // items to the grid.
                    List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(picList);
                    break;
            }
        }

    }


    /**
     * Opens LookImgActivity with the stored path at this position.
     */
    private void viewPluImg(int position) {

        Intent intent = new Intent(this, LookImgActivity.class).putExtra("img", mPicList.get(position));

        // The shared-element animation uses a view freshly built by the adapter for this position,
        // not the cell on screen, under the name "sharedView".
        ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation(this, mGridViewAddImgAdapter.getView(position, null, null), "sharedView");

        startActivity(intent, optionsCompat.toBundle());
    }


}
