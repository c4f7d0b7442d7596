/*
 * Runs a paid video-consultation form. The screen loads doctor, price, coupon and package data
 * through VideoConsultationPresenter and receives it in onSuccess. It then gathers a patient, a
 * description capped at wordsNum characters, two yes/no sections with optional text and up to six
 * images. The pay and addMessage buttons run the same validation chain and, when it passes, pack
 * the form into a VoicePayBean with type 3 for presenter.pay, which reports back through the
 * VideoConsultationSync callbacks implemented here. Picker results (request 11111 for the patient,
 * 2222 for images) return through onActivityResult into hzId and mPicList, which the submit code
 * reads directly, so whatever a listener or callback wrote last is what gets sent.
 * dealLogicAfterInitView uses the views that initView looks up, so initView must run before it.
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
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.lorbedex.ddb.restructure.diagnosis.presenter.VideoConsultationPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.VideoConsultationPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.VideoConsultationSync;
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
 * @description: 视频咨询页
 */
public class VideoConsultationActivity extends BaseActivity implements VideoConsultationSync {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    /**
     * Image grid whose adapter is built over mPicList in initGridView; taps on it either open the
     * picker or preview an image.
     */
    private MyGridView gridView;
    private TextView jwbsY;
    private TextView jwbsW;
    private LinearLayout jwbsLl,isBsLl;
    private EditText jwbsEt;
    private TextView gmywY;
    private TextView gmywW;
    private LinearLayout gmywLl;
    private EditText gmywEt;
    private GridViewAdapterSix mGridViewAddImgAdapter;
    /**
     * Paths of the chosen images after compression. The adapter receives this same list instance,
     * so refreshAdapter only appends to it and calls notifyDataSetChanged rather than handing the
     * adapter a new list.
     */
    private List<String> mPicList = new ArrayList<>();
    /**
     * Caps the image count. The picker is asked for the remaining slots, so with 2 paths already
     * stored, selectPic receives 6 - 2 = 4.
     */
    private int MAX_SELECT_PIC_NUM = 6;
    /**
     * Both are set to 2 in dealLogicAfterInitView before any listener can fire, and each tap on
     * the yes/no views sets them to 1 or 2. The -1 checks in the submit handlers test this field's
     * initial value.
     */
    private int jwbsType= -1,gmywType= -1;  //-1未选择  1是   2否
    private TextView wzmsNumTv;
    /**
     * Used both as the cap and as the denominator of the counter. With 120 characters typed, the
     * counter reads 380/500.
     */
    private int wordsNum = 500;  //最大字数
    private EditText wzmsEt;
    /**
     * Only one of these is visible at a time. onSuccess shows addMessage when the loaded package
     * still has a nonzero sp_num, and shows pay otherwise.
     */
    private TextView pay,addMessage;

    private VideoConsultationPresenter presenter;
    /**
     * showPay resets this to -1 each time it builds the dialog, so a choice never carries over
     * from an earlier dialog. payOk maps 0 to payMode 2 and 1 to payMode 1.
     */
    int payType = -1;  //-1 未选择支付方式     0微信  1支付宝
    /**
     * Decides both the price shown in showPay and whether priceYhId is sent as coupon_id. Because
     * it is a field, a toggle made in one payment dialog persists into the next dialog and into
     * the bean built by the submit handlers.
     */
    int yhqType = 0;  //0优惠券没开启  1开启
    private TextView yhxy;
    /**
     * An empty string means no patient is chosen, and both submit buttons refuse to continue in
     * that state. onSuccess fills it from the default patient, and the picker result in
     * onActivityResult overwrites it.
     */
    private String hzId = "";
    private String priceStr = "";  //原始价格
    private String priceYhStr = "";  //优惠金额
    private String priceYhId = "";  //优惠劵ID
    private String notice = "";  //用户须知
    private String protocol = "";  //协议
    private int sjdZNum = -1;
    /**
     * Cleared at the start of every onSuccess and filled only when the loaded package has a
     * nonzero sp_num. It is copied into every bean that is built.
     */
    private String taocan_id = "";
    /**
     * Mirrors the visibility of showImg; rhmsBt flips both together so they stay in step.
     */
    private int imgIsShow = 0;  //示例图片是否显示  0隐藏  1显示
    private LinearLayout hzLl,sjdLl;
    private TextView hzName,sjdTv;
    private RoundedImageView headImage;
    private TextView name;
    private String doctor_id,doctor_type;
    /**
     * Read once from the launching Intent. Only the beans built in the pay handler carry it;
     * showPayOnSuccessBefore does not set it.
     */
    private String order_id;
    private TextView rhmsBt;
    private ImageView showImg;
    private TextView twTvTitle;
    /**
     * The same constant is used to create and register the IWXAPI and as the appId in each PayReq,
     * so both must hold the same value.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created in setContentLayout; wxpay dereferences it, so wxpay must not run before
     * setContentLayout.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates to BaseActivity; the screen is built through the overridden hooks below.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_video_information);
        // Registering right after the layout is set gives wxpay a ready API object for the rest of
        // the activity's life.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // These extras are not checked here, so each field is null when the caller omits it.
        // doctor_type is passed unchanged to getData and into every bean.
        doctor_type = getIntent().getStringExtra("doctor_type");
        doctor_id = getIntent().getStringExtra("doctor_id");
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void initView() {
        RelativeLayout barLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, barLayout);
        gridView = (MyGridView) findViewById(R.id.gridView);
        jwbsY = (TextView) findViewById(R.id.jwbs_y);
        jwbsW = (TextView) findViewById(R.id.jwbs_w);
        jwbsLl = (LinearLayout) findViewById(R.id.jwbs_ll);
        gmywY = (TextView) findViewById(R.id.gmyw_y);
        isBsLl = (LinearLayout) findViewById(R.id.is_bs_ll);
        gmywW = (TextView) findViewById(R.id.gmyw_w);
        gmywLl = (LinearLayout) findViewById(R.id.gmyw_ll);
        pay = (TextView) findViewById(R.id.pay);
        addMessage = (TextView) findViewById(R.id.add_message);
        wzmsEt = (EditText) findViewById(R.id.wzms_et);
        twTvTitle = (TextView) findViewById(R.id.tw_tv_title);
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
        rhmsBt = (TextView) findViewById(R.id.rhms_bt);
        showImg = (ImageView) findViewById(R.id.show_img);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("视频咨询");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The grid is wired before any image can be picked, so refreshAdapter can rely on
        // mGridViewAddImgAdapter existing when results arrive.
        initGridView();
        // Both yes/no sections start on "no", which also hides their text inputs through setJwbs
        // and setGmyw.
        jwbsType = 2;
        setJwbs(jwbsType);
        jwbsY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jwbsType = 1;
                setJwbs(jwbsType);
            }
        });
        jwbsW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jwbsType = 2;
                setJwbs(jwbsType);
            }
        });
        gmywType = 2;
        setGmyw(gmywType);
        gmywY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gmywType = 1;
                setGmyw(gmywType);
            }
        });
        gmywW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gmywType = 2;
                setGmyw(gmywType);
            }
        });
        // Keeps the description within wordsNum characters and updates the remaining-count label
        // on every edit.
        wzmsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Caches the full new text so afterTextChanged can compare its length with the
                // cap.
                wordNum = charSequence;
            }

            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void afterTextChanged(Editable editable) {
                // 得到剩余字数
                int number =wordsNum - editable.length();
                // Shows remaining over total. After a paste that pushes the text past the cap, the
                // remaining number can be negative until the trimming below runs.
                wzmsNumTv.setText(number + "/" + wordsNum);

                selectionStart = wzmsEt.getSelectionStart();
                selectionEnd = wzmsEt.getSelectionEnd();

                // When the text exceeds the cap, the character just before the cursor is removed.
                // For example, typing a 501st character with the cursor at 501 deletes index 500.
                // The text is then set back and the cursor restored to the old end, and setting
                // the text fires this watcher again with the shorter text.
                if (wordNum.length() > wordsNum) {
                    editable.delete(selectionStart-1, selectionEnd);
                    int tempSelction = selectionEnd;
                    wzmsEt.setText(editable);
                    wzmsEt.setSelection(tempSelction);
                }
            }
        });
        // Toggles the sample image, keeping imgIsShow equal to its visibility (1 shown, 0 hidden).
        rhmsBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imgIsShow==1){
                    imgIsShow = 0;
                    showImg.setVisibility(View.GONE);
                }else{
                    showImg.setVisibility(View.VISIBLE);
                    imgIsShow = 1;
                }
            }
        });
        // Checks run in a fixed order, and the first failing check shows its toast and stops:
        // patient chosen, description non-empty, jwbs choice made, jwbs text if jwbsType is 1,
        // gmyw choice made, gmyw text if gmywType is 1. Each of the four passing paths builds the
        // same bean and calls presenter.pay.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(hzId.equals("")){
                    ScyToast.showTextToas(VideoConsultationActivity.this,"请选择患者信息");
                }else{
                    if(wzmsEt.getText().toString().equals("")){
                        ScyToast.showTextToas(VideoConsultationActivity.this,"请输入问诊描述");
                    }else{
                        if(jwbsType==-1){
                            ScyToast.showTextToas(VideoConsultationActivity.this,"请选择是否有既往病史");
                        }else{
                            if(jwbsType==1){  //是
                                if(jwbsEt.getText().toString().equals("")){
                                    ScyToast.showTextToas(VideoConsultationActivity.this,"请输入既往病史");
                                }else{
                                    if(gmywType==-1){
                                        ScyToast.showTextToas(VideoConsultationActivity.this,"请选择是否有过敏药物");
                                    }else{
                                        if(gmywType==1){  //是
                                            if(gmywEt.getText().toString().equals("")){
                                                ScyToast.showTextToas(VideoConsultationActivity.this,"请输入过敏药物");
                                            }else{    //有
                                                // The bean carries the session id from shared
                                                // preferences, the ids, the description and both
                                                // yes/no values. Text fields are sent only for "yes"
                                                // answers, coupon_id only while yhqType is 1, the
                                                // fixed type 3, the image files, the package id, the
                                                // doctor type and order_id.
                                                VoicePayBean mVoicePayBean = new VoicePayBean();
                                                mVoicePayBean.setSid(SharedPreferenceHelper.getString(VideoConsultationActivity.this,"sid",""));
                                                mVoicePayBean.setDoctor_id(getIntent().getStringExtra("doctor_id"));
                                                mVoicePayBean.setBaby_id(hzId);
                                                mVoicePayBean.setContent(wzmsEt.getText().toString());
                                                mVoicePayBean.setIs_sick(jwbsType);
                                                if(jwbsType==1){   //是
                                                    mVoicePayBean.setSick_content(jwbsEt.getText().toString());
                                                }else{
                                                    mVoicePayBean.setSick_content("");
                                                }
                                                mVoicePayBean.setIs_allergy(gmywType);
                                                if(gmywType==1){   //是
                                                    mVoicePayBean.setAllergy_conent(gmywEt.getText().toString());
                                                }else{
                                                    mVoicePayBean.setAllergy_conent("");
                                                }
                                                if(yhqType==1){  //开启
                                                    mVoicePayBean.setCoupon_id(priceYhId);
                                                }else{
                                                    mVoicePayBean.setCoupon_id("");
                                                }
                                                mVoicePayBean.setType(3);
                                                // Each stored path is wrapped in a File, in the
                                                // order the images were added.
                                                List<File> mList = new ArrayList<>();
                                                for(int i = 0; i < mPicList.size(); i++){
                                                    File file = new File(mPicList.get(i));
                                                    mList.add(file);
                                                }
                                                mVoicePayBean.setList(mList);
                                                mVoicePayBean.setTaocan_id(taocan_id);
                                                mVoicePayBean.setDoctor_type(doctor_type);
                                                mVoicePayBean.setOrder_id(order_id);
                                                // The request is handed off here; the outcome
                                                // returns through the VideoConsultationSync
                                                // callbacks implemented in this class.
                                                presenter.pay(mVoicePayBean);
                                            }
                                        }else{    //没有
                                            // Same bean as the branch above, reached when jwbs is
                                            // "yes" with text and gmyw is "no".
                                            VoicePayBean mVoicePayBean = new VoicePayBean();
                                            mVoicePayBean.setSid(SharedPreferenceHelper.getString(VideoConsultationActivity.this,"sid",""));
                                            mVoicePayBean.setDoctor_id(getIntent().getStringExtra("doctor_id"));
                                            mVoicePayBean.setBaby_id(hzId);
                                            mVoicePayBean.setContent(wzmsEt.getText().toString());
                                            mVoicePayBean.setIs_sick(jwbsType);
                                            if(jwbsType==1){   //是
                                                mVoicePayBean.setSick_content(jwbsEt.getText().toString());
                                            }else{
                                                mVoicePayBean.setSick_content("");
                                            }
                                            mVoicePayBean.setIs_allergy(gmywType);
                                            if(gmywType==1){   //是
                                                mVoicePayBean.setAllergy_conent(gmywEt.getText().toString());
                                            }else{
                                                mVoicePayBean.setAllergy_conent("");
                                            }
                                            if(yhqType==1){  //开启
                                                mVoicePayBean.setCoupon_id(priceYhId);
                                            }else{
                                                mVoicePayBean.setCoupon_id("");
                                            }
                                            mVoicePayBean.setType(3);
                                            List<File> mList = new ArrayList<>();
                                            for(int i = 0; i < mPicList.size(); i++){
                                                File file = new File(mPicList.get(i));
                                                mList.add(file);
                                            }
                                            mVoicePayBean.setList(mList);
                                            mVoicePayBean.setTaocan_id(taocan_id);
                                            mVoicePayBean.setDoctor_type(doctor_type);
                                            mVoicePayBean.setOrder_id(order_id);
                                            presenter.pay(mVoicePayBean);
                                        }
                                    }
                                }
                            }else{   //否
                                if(gmywType==-1){
                                    ScyToast.showTextToas(VideoConsultationActivity.this,"请选择是否有过敏药物");
                                }else{
                                    if(gmywType==1){  //是
                                        if(gmywEt.getText().toString().equals("")){
                                            ScyToast.showTextToas(VideoConsultationActivity.this,"请输入过敏药物");
                                        }else{    //有
                                            // Same bean again, reached when jwbs is "no" and gmyw
                                            // is "yes" with text.
                                            VoicePayBean mVoicePayBean = new VoicePayBean();
                                            mVoicePayBean.setSid(SharedPreferenceHelper.getString(VideoConsultationActivity.this,"sid",""));
                                            mVoicePayBean.setDoctor_id(getIntent().getStringExtra("doctor_id"));
                                            mVoicePayBean.setBaby_id(hzId);
                                            mVoicePayBean.setContent(wzmsEt.getText().toString());
                                            mVoicePayBean.setIs_sick(jwbsType);
                                            if(jwbsType==1){   //是
                                                mVoicePayBean.setSick_content(jwbsEt.getText().toString());
                                            }else{
                                                mVoicePayBean.setSick_content("");
                                            }
                                            mVoicePayBean.setIs_allergy(gmywType);
                                            if(gmywType==1){   //是
                                                mVoicePayBean.setAllergy_conent(gmywEt.getText().toString());
                                            }else{
                                                mVoicePayBean.setAllergy_conent("");
                                            }
                                            if(yhqType==1){  //开启
                                                mVoicePayBean.setCoupon_id(priceYhId);
                                            }else{
                                                mVoicePayBean.setCoupon_id("");
                                            }
                                            mVoicePayBean.setType(3);
                                            List<File> mList = new ArrayList<>();
                                            for(int i = 0; i < mPicList.size(); i++){
                                                File file = new File(mPicList.get(i));
                                                mList.add(file);
                                            }
                                            mVoicePayBean.setList(mList);
                                            mVoicePayBean.setTaocan_id(taocan_id);
                                            mVoicePayBean.setDoctor_type(doctor_type);
                                            mVoicePayBean.setOrder_id(order_id);
                                            presenter.pay(mVoicePayBean);
                                        }
                                    }else{    //没有
                                        // Same bean again, reached when both sections are "no".
                                        VoicePayBean mVoicePayBean = new VoicePayBean();
                                        mVoicePayBean.setSid(SharedPreferenceHelper.getString(VideoConsultationActivity.this,"sid",""));
                                        mVoicePayBean.setDoctor_id(getIntent().getStringExtra("doctor_id"));
                                        mVoicePayBean.setBaby_id(hzId);
                                        mVoicePayBean.setContent(wzmsEt.getText().toString());
                                        mVoicePayBean.setIs_sick(jwbsType);
                                        if(jwbsType==1){   //是
                                            mVoicePayBean.setSick_content(jwbsEt.getText().toString());
                                        }else{
                                            mVoicePayBean.setSick_content("");
                                        }
                                        mVoicePayBean.setIs_allergy(gmywType);
                                        if(gmywType==1){   //是
                                            mVoicePayBean.setAllergy_conent(gmywEt.getText().toString());
                                        }else{
                                            mVoicePayBean.setAllergy_conent("");
                                        }
                                        if(yhqType==1){  //开启
                                            mVoicePayBean.setCoupon_id(priceYhId);
                                        }else{
                                            mVoicePayBean.setCoupon_id("");
                                        }
                                        mVoicePayBean.setType(3);
                                        List<File> mList = new ArrayList<>();
                                        for(int i = 0; i < mPicList.size(); i++){
                                            File file = new File(mPicList.get(i));
                                            mList.add(file);
                                        }
                                        mVoicePayBean.setList(mList);
                                        mVoicePayBean.setTaocan_id(taocan_id);
                                        mVoicePayBean.setDoctor_type(doctor_type);
                                        mVoicePayBean.setOrder_id(order_id);
                                        presenter.pay(mVoicePayBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Runs the same validation as the pay button but submits through
        // showPayOnSuccessBefore(-1). The bean then carries pay_type -1 and the package id, but no
        // order_id.
        addMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(hzId.equals("")){
                    ScyToast.showTextToas(VideoConsultationActivity.this,"请选择患者信息");
                }else{
                    if(wzmsEt.getText().toString().equals("")){
                        ScyToast.showTextToas(VideoConsultationActivity.this,"请输入问诊描述");
                    }else{
                        if(jwbsType==-1){
                            ScyToast.showTextToas(VideoConsultationActivity.this,"请选择是否有既往病史");
                        }else{
                            if(jwbsType==1){  //是
                                if(jwbsEt.getText().toString().equals("")){
                                    ScyToast.showTextToas(VideoConsultationActivity.this,"请输入既往病史");
                                }else{
                                    if(gmywType==-1){
                                        ScyToast.showTextToas(VideoConsultationActivity.this,"请选择是否有过敏药物");
                                    }else{
                                        if(gmywType==1){  //是
                                            if(gmywEt.getText().toString().equals("")){
                                                ScyToast.showTextToas(VideoConsultationActivity.this,"请输入过敏药物");
                                            }else{    //有
                                                showPayOnSuccessBefore(-1);
                                            }
                                        }else{    //没有
                                            showPayOnSuccessBefore(-1);
                                        }
                                    }
                                }
                            }else{   //否
                                if(gmywType==-1){
                                    ScyToast.showTextToas(VideoConsultationActivity.this,"请选择是否有过敏药物");
                                }else{
                                    if(gmywType==1){  //是
                                        if(gmywEt.getText().toString().equals("")){
                                            ScyToast.showTextToas(VideoConsultationActivity.this,"请输入过敏药物");
                                        }else{    //有
                                            showPayOnSuccessBefore(-1);
                                        }
                                    }else{    //没有
                                        showPayOnSuccessBefore(-1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Opens the patient picker; onActivityResult matches request 11111 and copies back the
        // name and id.
        hzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VideoConsultationActivity.this,HzChoiceActivity.class);
                startActivityForResult(intent,11111);
            }
        });
        sjdLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time dialog is built fresh on every tap, so nothing from an earlier dialog
                // is kept.
                showTime(sjdTv);
            }
        });
        // The activity is passed both as the context and as the sync callback. getData's result
        // reaches onSuccess, which fills notice and protocol, the two values the spans below read.
        presenter = new VideoConsultationPresenterImp(this,this);
        presenter.getData(getIntent().getStringExtra("doctor_id"),doctor_type);
        // The two clickable phrases are found in this text with indexOf, so any edit to the
        // wording has to keep both phrases intact.
        yhxy.setText("1.回复时段：提交咨询信息后预计 4 小时内回复，超过 12 小时未回复，您可申请客服介入。\n" +
                "2.服务时效：购买服务，用户提交信息后\n" +
                "图文咨询 -  服务有效时长为 48 小时，请 48 小时内完成咨询，含一次咨询及两次免费追加咨询。 \n" +
                "语音、视频咨询 -  服务有效时长为 24 小时，请 24 小时内完成咨询。\n" +
                "3.隐私保障：您上传的内容，仅供为您解答的医生可见。\n" +
                "4.咨询须知：使用本服务时，请提供准确信息以帮助医务人员进行更准确判断。\n" +
                "5.付款须知：付款即同意用户须知和用户协议条款");
        //协议条款文字——设置点击跳转功能
        SpannableString spannableStringSerchHis = new SpannableString(yhxy.getText().toString());
        // Reads protocol when tapped, not when the span is created, so the URL loaded later by
        // onSuccess is the one that opens.
        ClickableSpan fuwuxySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(VideoConsultationActivity.this, ActWebView.class);
                intent.putExtra("url", protocol);
                intent.putExtra("caption", "用户服务协议");
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };

        // indexOf returns the first occurrence. The span length of 6 is the length of the searched
        // phrase, so both numbers change together.
        int indexFwxy = yhxy.getText().toString().indexOf("用户协议条款");
        if (indexFwxy != -1) {
            spannableStringSerchHis.setSpan(fuwuxySpan, indexFwxy, indexFwxy + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //设置文字颜色
        spannableStringSerchHis.setSpan(new ForegroundColorSpan(Color
                .parseColor("#02a7f0")), indexFwxy, indexFwxy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Reads notice when tapped, so the value from the latest onSuccess is the one used.
        ClickableSpan gzsmSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(VideoConsultationActivity.this, ActWebView.class);
                intent.putExtra("url", notice);
                intent.putExtra("caption","用户须知");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };

        // The first occurrence of this phrase is inside item 5, and the span length of 4 matches
        // its length.
        int index = yhxy.getText().toString().indexOf("用户须知");

        if (index != -1) {

            spannableStringSerchHis.setSpan(gzsmSpan, index, index + 4, Spanned
                    .SPAN_INCLUSIVE_EXCLUSIVE);

        }

        spannableStringSerchHis.setSpan(new ForegroundColorSpan(Color
                .parseColor("#02a7f0")), index, index + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpans.
        // The highlight color is the tint shown while a span is pressed.
        yhxy.setMovementMethod(LinkMovementMethod.getInstance());
        yhxy.setHighlightColor(Color.parseColor("#36969696"));

        // The spannable is set last so the view shows the text with both spans applied.
        yhxy.setText(spannableStringSerchHis);
    }

    /**
     * 返回PopupWindow---popuWindow的内容View 的layout可以随便，里面内容随意，需要干嘛就响应的去做
     */
    private PopupWindow makePopupWindow(Context mContext ) {
        // Builds a full-width, content-height window from R.layout.popwindow. It is focusable and
        // closes when the user touches outside it.
        PopupWindow popuWindow = new PopupWindow(mContext);
        View views = LayoutInflater.from(this).inflate(R.layout.popwindow, null);
        popuWindow.setContentView(views);
        popuWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.jhhgfhg));
        popuWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗体的宽
        popuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的高
        popuWindow.setFocusable(true);// 设置弹出窗体可获得焦点
        popuWindow.setTouchable(true);
        popuWindow.setOutsideTouchable(true);
        return popuWindow;
    }


    /**
     * Shows the sjd_dalog layout as a full-width dialog pinned to the bottom of the screen, with a
     * transparent window background; a touch outside cancels it.
     */
    private void showTime(TextView tvSjd) {
        final View timepickerview = LayoutInflater.from(this).inflate(R.layout.sjd_dalog,
                null);
        ListView listView = (ListView) timepickerview.findViewById(R.id.list_hs);

        // 自定义View
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(timepickerview);

        // 设置能否通过外面取消
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect visibleRect = new Rect();
        // 获取窗口可见区域
        window.getDecorView().getWindowVisibleDisplayFrame(visibleRect);

        p.width=ViewGroup.LayoutParams.MATCH_PARENT;
        p.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(p);
        dialog.show();
    }


    /**
     * The dialog is not cancelable, so its ok button is the only way to close it.
     */
    private void showTytk() {
        View view = View.inflate(this,
                R.layout.fx_layout_ddxgmm, null);
        final Dialog dialog = new Dialog(this,
                R.style.MeDialog);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Payment sheet. The coupon row is hidden when yh is empty, and the price shown depends on
     * yhqType: with priceStr "30", yh "5" and yhqType 1, it shows "¥" plus ScyUtil.m2(25.0); with
     * yhqType 0 it shows ScyUtil.m2(30.0).
     */
    private void showPay(final String priceStr,String yh,String order_id){
        payType = -1;
        View view = LayoutInflater.from(this).inflate(R.layout.fx_layout_pay, null);
        final LinearLayout yhqWll = (LinearLayout) view.findViewById(R.id.yhq_w_ll);
        LinearLayout yhqLl = (LinearLayout) view.findViewById(R.id.yhq_ll);
        TextView priceYhTv = (TextView) view.findViewById(R.id.price_yh);
        final ImageView yhqImg = (ImageView) view.findViewById(R.id.yhq_img);
        LinearLayout zfbLl = (LinearLayout) view.findViewById(R.id.zfb_ll);
        final ImageView zfbImg = (ImageView) view.findViewById(R.id.zfb_img);
        LinearLayout wxLl = (LinearLayout) view.findViewById(R.id.wx_ll);
        final ImageView wxImg = (ImageView) view.findViewById(R.id.wx_img);
        final TextView price = (TextView) view.findViewById(R.id.price);
        TextView payOk = (TextView) view.findViewById(R.id.pay_ok);

        price.setText("¥"+priceStr);
        priceYhTv.setText("（减"+yh+"元）");
        if(yh.equals("")){
            yhqWll.setVisibility(View.GONE);
        }else{
            yhqWll.setVisibility(View.VISIBLE);
        }
        if(yhqType==1){
            yhqImg.setImageResource(R.mipmap.wx_zfb_s);
            price.setText("¥"+ ScyUtil.m2(Double.valueOf(priceStr)-Double.valueOf(yh)));
        }else{
            yhqImg.setImageResource(R.mipmap.wx_zfb_n);
            price.setText("¥"+ScyUtil.m2(Double.valueOf(priceStr)));
        }
        // Each tap flips yhqType and redraws the price and the check image. Because yhqType is a
        // field, the flip also changes the coupon_id sent in later beans.
        yhqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(yhqType==1){
                    yhqType = 0;
                    price.setText("¥"+ScyUtil.m2(Double.valueOf(priceStr)));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_n);
                }else{
                    yhqType = 1;
                    price.setText("¥"+ ScyUtil.m2(Double.valueOf(priceStr)-Double.valueOf(yh)));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_s);
                }
            }
        });
        yhqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(yhqType==1){
                    yhqType = 0;
                    price.setText("¥"+ScyUtil.m2(Double.valueOf(priceStr)));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_n);
                }else{
                    yhqType = 1;
                    price.setText("¥"+ ScyUtil.m2(Double.valueOf(priceStr)-Double.valueOf(yh)));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_s);
                }
            }
        });
        // The two pay-method rows are mutually exclusive; each tap sets payType and swaps the two
        // check images.
        zfbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                zfbImg.setImageResource(R.mipmap.wx_zfb_s);
                wxImg.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 0;
                zfbImg.setImageResource(R.mipmap.wx_zfb_n);
                wxImg.setImageResource(R.mipmap.wx_zfb_s);
            }
        });
        // Bottom-anchored dialog with a transparent window background. It can be dismissed by
        // touching outside, which leaves payType as it was.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);

        // 设置能否通过外面取消
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect visibleRect = new Rect();
        // 获取窗口可见区域
        window.getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(p);
        dialog.show();

        // With no method chosen, the dialog stays open behind a toast. Otherwise payType 0 becomes
        // payMode 2 and payType 1 becomes payMode 1 for showPayOnSuccessBefore.
        payOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (payType){
                    case -1:
                        ScyToast.showTextToas(VideoConsultationActivity.this, "请选择支付方式！");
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
     * Builds the same bean as the pay handler, plus pay_type set to payMode and without order_id.
     * It is called with -1 from addMessage and with 2 or 1 from the payment sheet.
     */
    private void showPayOnSuccessBefore(int payMode){
        VoicePayBean mVoicePayBean = new VoicePayBean();
        mVoicePayBean.setSid(SharedPreferenceHelper.getString(VideoConsultationActivity.this,"sid",""));
        mVoicePayBean.setDoctor_id(getIntent().getStringExtra("doctor_id"));
        mVoicePayBean.setBaby_id(hzId);
        mVoicePayBean.setContent(wzmsEt.getText().toString());
        mVoicePayBean.setPay_type(payMode);
        mVoicePayBean.setIs_sick(jwbsType);
        if(jwbsType==1){   //是
            mVoicePayBean.setSick_content(jwbsEt.getText().toString());
        }else{
            mVoicePayBean.setSick_content("");
        }
        mVoicePayBean.setIs_allergy(gmywType);
        if(gmywType==1){   //是
            mVoicePayBean.setAllergy_conent(gmywEt.getText().toString());
        }else{
            mVoicePayBean.setAllergy_conent("");
        }
        if(yhqType==1){  //开启
            mVoicePayBean.setCoupon_id(priceYhId);
        }else{
            mVoicePayBean.setCoupon_id("");
        }
        mVoicePayBean.setType(3);
        List<File> mList = new ArrayList<>();
        for(int i = 0; i < mPicList.size(); i++){
            File file = new File(mPicList.get(i));
            mList.add(file);
        }
        mVoicePayBean.setList(mList);
        mVoicePayBean.setTaocan_id(taocan_id);
        mVoicePayBean.setDoctor_type(doctor_type);
        presenter.pay(mVoicePayBean);
    }

    //支付成功
    public void showPayOnSuccess(boolean isSubmit){
        SharedPreferenceHelper.saveBoolean(this,"SpFragmentIsRefresh",true);
        presenter.getData(getIntent().getStringExtra("doctor_id"),doctor_type);
        View view = LayoutInflater.from(this).inflate(R.layout.fx_layout_pay_s, null);
        TextView lookOk = (TextView) view.findViewById(R.id.look_ok);
        TextView titleZf = (TextView) view.findViewById(R.id.title_zf);
        TextView neiRong = (TextView) view.findViewById(R.id.nei_rong);
        if(isSubmit){
            titleZf.setText("信息提交成功");
        }else{
            titleZf.setText("支付成功");
        }
        neiRong.setText("医生会尽快为您解答，\n" +
                "请保持APP处于开启状态，非医生工作时间，将会延迟回复\n" +
                "医生工作时间：8:00-21:00\n" +
                "请下单后24小时内完成咨询和追问");
        SpannableString spannableString = new SpannableString(neiRong.getText().toString());
        // The span length of 12 is the character count of the searched phrase, so the red color
        // covers exactly that sentence.
        int index = neiRong.getText().toString().indexOf("请保持APP处于开启状态");
        if(index!=-1){
            spannableString.setSpan(new ForegroundColorSpan(Color
                    .parseColor("#ff4b4b")), index, index + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        neiRong.setText(spannableString);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);

        // 设置能否通过外面取消
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect visibleRect = new Rect();
        // 获取窗口可见区域
        window.getDecorView().getWindowVisibleDisplayFrame(visibleRect);

        p.width=ViewGroup.LayoutParams.MATCH_PARENT;
        p.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(p);
        dialog.show();

        // Opens WzRecordActivity and finishes this screen, so pressing back from the record list
        // does not return to the submitted form.
        lookOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VideoConsultationActivity.this,WzRecordActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Draws one of three states: -1 greys both options, 1 highlights yes and shows gmywLl, and 2
     * highlights no and hides it. Any other value leaves the views unchanged. The parameter
     * shadows the field, so callers assign the field first.
     */
    private void setGmyw(int gmywType) {
        switch (gmywType) {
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
     * Same three-state drawing as setGmyw, applied to the jwbs views and jwbsLl.
     */
    private void setJwbs(int jwbsType) {
        switch (jwbsType) {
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
     * 九宫格-添加图片
     */
    private void initGridView() {
        // The tapped position is compared with the last visible child. Unless the list already
        // holds MAX_SELECT_PIC_NUM paths, that last cell opens the picker; when the list is full,
        // every position previews its image, including the last.
        mGridViewAddImgAdapter = new GridViewAdapterSix(mContext, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == parent.getChildCount() - 1) { // 点击最后一个，弹出选择照片弹框
                    if (mPicList.size() == MAX_SELECT_PIC_NUM) {
                        viewPluImg(position);
                    } else {
                        // Checks only read access to external storage. Without it, showTx explains
                        // the need first, and its confirm button opens the picker.
                        if (ActivityCompat.checkSelfPermission(VideoConsultationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED){
                            //没有读取权限，先弹出权限说明
                            showTx();
                        }else{//有权限了，直接选择
                            selectPic(MAX_SELECT_PIC_NUM - mPicList.size());    //选择照片
                        }
                    }
                } else { // 点击照片，查看大图
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * Non-cancelable explanation dialog. Close only dismisses it; ok opens the picker for the
     * remaining slots, then dismisses.
     */
    private void showTx(){
        //权限使用说明
        View view = View.inflate(this,
                R.layout.eeddfasdfadfad, null);
        final Dialog dialog = new Dialog(this,
                R.style.MeDialog);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        TextView tipText = (TextView) view.findViewById(R.id.tip_text);
        tipText.setText("权限使用说明\n"+"需要申请相机及SDCard的读写权限，用于视频咨询服务");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPic(MAX_SELECT_PIC_NUM - mPicList.size());    //选择照片
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 选择照片
     *
     * @param size 最大选择数
     */
    private void selectPic(int size) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())         // 相册 media.getPictureType
                .maxSelectNum(size)                             // 最大图片选择数量
                .minSelectNum(1)                                // 最小选择数量
                .imageSpanCount(4)                              // 每行显示个数
                .selectionMode(2)           // 多选 or 单选
                .previewImage(true)                             // 是否可预览图片
                .previewVideo(false)                            // 是否可预览视频
                .enablePreviewAudio(false)                       // 是否可播放音频
                .isCamera(true)                                 // 是否显示拍照按钮
                .imageFormat(".png")                            // 拍照保存图片格式后缀
                .isZoomAnim(true)                               // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)                           // glide 加载图片大小 0~1之间
                .enableCrop(false)                              // 是否裁剪 true or false
                .compress(true)                                 // 是否压缩 true or false
                .hideBottomControls(true)                       // 是否隐藏uCrop工具栏
                .isGif(false)                                   // 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)                    // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)                       // 是否圆形裁剪 true or false
                .showCropFrame(false)                           // 是否显示裁剪矩形边框
                .showCropGrid(false)                            // 是否显示裁剪矩形网格
                .openClickSound(false)                          // 是否开启点击声音 true or false
                .previewEggs(true)                             // 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(90)                        // 裁剪压缩质量
                .minimumCompressSize(100)                       // 小于100kb的图片不压缩
                .synOrAsy(true)                                 // 同步或异步压缩
                .rotateEnabled(true)                            // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)                             // 裁剪是否可放大缩小图片 true or false
                .videoQuality(1)                                // 视频录制质量 0 or 1 int
                .recordVideoSecond(180)                           // 录制视频秒数 int
                .isDragFrame(false)                             // 是否可拖动裁剪框(固定)
                .forResult(2222);       //结果回调onActivityResult code
    }

    /**
     * 刷新适配器
     *
     * @param path 选择的图片
     */
    private void refreshAdapter(List<LocalMedia> path) {
        // Only media marked as compressed are appended; any other entry in the result is skipped.
        // The adapter is notified after each append.
        for (LocalMedia media : path) {
            if (media.isCompressed()) {
                String compressPath = media.getCompressPath();
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, so cancelling either picker leaves the images and the chosen
        // patient unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2222:
                    List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(selectListPic);
                    break;
                case 11111:
                    // A non-null result replaces both the shown name and hzId; hzId must hold the
                    // picked id, since it is what the bean sends as baby_id.
                    if(data!=null){
                        hzName.setText(data.getStringExtra("name"));
                        hzId = data.getStringExtra("id");
                    }
                    break;
            }
        }
    }

    /**
     * 图片预览
     *
     * @param position 图片位置
     */
    private void viewPluImg(int position) {
        // Precondition: position must index mPicList, because the path passed to LookImgActivity
        // is read from it. The shared-element view comes from a fresh adapter getView call for
        // that position.
        Intent intent = new Intent(VideoConsultationActivity.this, LookImgActivity.class);
        intent.putExtra("img",mPicList.get(position));
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, mGridViewAddImgAdapter.getView(position,null,null), "sharedView");
        startActivity(intent,options.toBundle());
    }

    /**
     * Runs on the first load and again after each submission. It replaces taocan_id, the notice
     * and protocol URLs, the default patient, the price and the coupon, so a reload discards a
     * patient picked earlier.
     */
    @Override
    public void onSuccess(TwInformationBean twInformationBean) {
        taocan_id = "";
        notice = twInformationBean.getNotice();
        protocol = twInformationBean.getProtocol();
        Glide.with(this).load(twInformationBean.getDoctor().getHead_image()).into(headImage);
        name.setText(twInformationBean.getDoctor().getName());
        // A missing patient or a patient without a name clears hzId, so the submit buttons then
        // require the picker.
        if(twInformationBean.getMr_baby()!=null){
            if(twInformationBean.getMr_baby().getName()==null){
                hzName.setText("");
                hzId = "";
            }else{
                hzName.setText(twInformationBean.getMr_baby().getName());
                hzId = twInformationBean.getMr_baby().getId()+"";
            }
        }else{
            hzName.setText("");
            hzId = "";
        }
        priceStr = twInformationBean.getMoney();
        // Only the first coupon in the list is used; with no coupons, both coupon values become
        // empty strings.
        if(twInformationBean.getUser_coupon()!=null&&twInformationBean.getUser_coupon().size()>0){
            priceYhStr = twInformationBean.getUser_coupon().get(0).getMoney();
            priceYhId = twInformationBean.getUser_coupon().get(0).getCoupon_id();
        }else{
            priceYhStr = "";
            priceYhId = "";
        }
        if(twInformationBean.getTaocan_order()!=null){
            // For example, a package with sp_num 3 stores its id and swaps pay for addMessage; a
            // package with sp_num 0 is treated like no package at all.
            if(twInformationBean.getTaocan_order().getSp_num()!=0){
                taocan_id = twInformationBean.getTaocan_order().getId();
                addMessage.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
            }else{
                addMessage.setVisibility(View.GONE);
                pay.setVisibility(View.VISIBLE);
            }
        }else{
            addMessage.setVisibility(View.GONE);
            pay.setVisibility(View.VISIBLE);
        }
        // Doctor type 2 hides the isBsLl section and switches the title and hint to vaccine
        // questions; any other type shows the section with the illness prompts.
        if(twInformationBean.getDoctor().getDoctor_type()==2){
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
    public void onFail(String error) {

    }

    /**
     * 微信支付
     */
    public void wxpay(AlipayBean.WxpayBean wxpayBean) {
        // The request is sent only when WeChat is installed; otherwise a toast asks the user to
        // install it. The prepay id, nonce, timestamp and signature all come from the server bean,
        // while packageValue is a fixed value.
        if (api.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = APP_ID;
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = wxpayBean.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxpayBean.getNoncestr();
            request.timeStamp = wxpayBean.getTimestamp();
            request.sign = wxpayBean.getSign();
            api.sendReq(request);
        } else {
            ScyToast.showTextToas(VideoConsultationActivity.this,"请安装微信APP");
        }
    }

    @Override
    public void onPaySuccess(String success) {
       // Sets the DoctorDetailsNewActivityRefresh preference flag, then opens the result dialog
       // with isSubmit true on either branch. Any exception raised while building the dialog is
       // printed instead of ending the activity.
       try {
           SharedPreferenceHelper.saveBoolean(this,"DoctorDetailsNewActivityRefresh",true);
           if(addMessage.getVisibility()==View.VISIBLE){
               showPayOnSuccess(true);
           }else{
               showPayOnSuccess(true);
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }
}
