/*
 * Collects a mother's identity, residence, recuperation-place and care-handbook details for a
 * birth-card record. It prefills the form from a server GET, checks it locally and POSTs it as
 * JSON. Pickers started from click handlers return their results to onActivityResult, keyed by
 * request codes 100 to 500 and 1000; those results update shared state such as the country code,
 * nation code and the four region codes pcaCodeStr1 to pcaCodeStr4. The country code decides which
 * sections are shown, which validation branch checkNull takes and which document type is sent. An
 * ID-card scan uploads a photo, scrapes the OCR text from the returned HTML and passes it through
 * mHandler to showMessage, which fills fields by regex.
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.UserInfoBean2;
import com.lorbedex.ddb.camera.CameraActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.ChineseId;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomDialog;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * The activity passes itself as the View.OnClickListener for the back, customer-service and next
 * buttons, so BaseActivity implements that interface; onClickEvent switches on the ids of those
 * three buttons.
 */
public class ActMessagePlusMother extends BaseActivity {
    private TextView tv_title;// title
    private Button bt_back;
    private Button titleRightBtn;// 右上角title

    /**
     * Fields are numbered in form order, 1 to 17. Fields typed by the user are EditText; fields
     * filled only by pickers or by the server are TextView.
     */
    private EditText et_1_name, et_2_phone;
    /**
     * Both are set from the country picker result or the server; sp_4_paper_model shows the
     * document-type label that matches paperCode.
     */
    private TextView et_3_country, sp_4_paper_model;
    private EditText et_5_paper_number;
    private TextView et_6_birth, et_7_nation;//出生日期、民族
    private TextView et_8_address;
    private TextView et_9_address_detail, et_10_address_now;
    private EditText et_11_address_detail;
    private TextView et_12_time, et_13_stay;//时间、休养地
    private EditText et_14_staydetail;
    private TextView et_15_build_place, et_16_build_time;//建册地、建册时间
    private EditText et_17_number;
    private RadioButton rb_1_yes, rb_2_no;//是否
    private Button bt_next_step;
    private Button bt_scan_idcard;//身份证扫描按钮

    /**
     * When checked, the handbook-number field is hidden and holds the placeholder "666666", which
     * goNext then sends as m_carehandno.
     */
    private CheckBox no;

    // 是否可以修改
    private boolean isCheck;
    /**
     * Country code. It starts at 142, the branch the code treats as mainland, and is replaced by
     * result/countrycode from the server or by the country picker. It controls section visibility,
     * ID validation and paperCode.
     */
    private int code = 142;
    /**
     * Nation code sent as m_nation. onActivityResult pairs 1 with the label "汉族" and 97 with "其他";
     * the nation picker and the scan lookup can also set it.
     */
    private int motherNationCode = 1;

    /**
     * Built in dealLogicAfterInitView; only uploadAndRecognize uses it.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * Tapping these rows opens the copy-address popups (showHjDialog and showXianjuDialog).
     */
    private LinearLayout plusMotherTong1;
    private LinearLayout plusMotherTong2;
    /**
     * Last date picked in the birth dialog, as "yyyy-MM-dd". It is kept after confirming, so
     * reopening the dialog starts from that date.
     */
    private String birthtime;
    /**
     * Written by the handbook-date picker and cleared after that dialog is confirmed.
     * modifyLiveDate also reads it to set its starting position.
     */
    private String time;//当选的第一个时间
    private String times;//当选的第二个时间
    /**
     * Yes/no group for whether a handbook has been built; its listener is attached only at the end
     * of getInfo's success path.
     */
    private RadioGroup rg_17_all;
    private LinearLayout message_mother_jiance_ll;//建册信息区域
    /**
     * Shown or hidden together by country: for code 142 the birth row is hidden and both household
     * rows are shown, otherwise the reverse.
     */
    private LinearLayout messageMotherBirthLl,messageHujiLl,messageHujiDetailLl;
    /**
     * Captured once in dealLogicAfterInitView; checkNull uses its year for the birth-year and
     * residence-year comparisons.
     */
    private Calendar mycalendar;// 日历
    /**
     * Filled from result/cid (empty string when the server sends null) or from the build-place
     * picker result, then sent in the bean as-is.
     */
    private String cid;

    //是否已建册
    private boolean isJiance = true;

    // 时间数据
    private int year, month, day;

    /**
     * Appends the fixed popup options here, before any popup can open; the adapters built later
     * read these lists. Calling this twice would add each option again.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message_plus_mother);
        huJiPlace();
        xianJuPlace();
    }
   /**
    * Fetches saved data for the session id from shared preferences and, on code "0", copies each
    * result value into its field and into shared state (codes, fphone, cid, paperCode). A value
    * whose string form is "null" leaves the field as it was. Any exception, such as a non-numeric
    * countrycode reaching parseInt, is caught and printed; fields after that point are then left
    * unfilled.
    */
   private void getInfo(){
       HttpHelper.Get(HttpHelper.ddbUrl + "birthcardinfo/getbirthcardinfo2.php?sid="
                       + SharedPreferenceHelper.getString(ActMessagePlusMother.this, "sid", ""),
               new HttpHelper.RestResult() {

                   @Override
                   public void doReady(Request request, JsonHelper.JsonNode json) {

                       try {
                           // A non-zero response code leaves the whole form untouched.
                           if (!json.toString("code", "").equals("0")) {

                           } else {
                               // 判断数据是否可以修改
                               if (json.byPath("result/readonly", true).toString().equals("true")) {
                                   isCheck = true;
                                   bt_next_step.setVisibility(View.GONE);
                               } else {
                                   isCheck = false;
                               }
                               // The server decides whether the ID-scan button is offered.
                               if (json.byPath("result/andriod_idscan", true).toString().equals("true")) {
                                   bt_scan_idcard.setVisibility(View.VISIBLE);
                               } else {
                                   bt_scan_idcard.setVisibility(View.GONE);
                               }
                               // fphone is compared with the mother's phone in checkNull; setting
                               // "" when the value is null keeps that equals call from failing on
                               // null.
                               if (!json.byPath("result/f_phone", true).toString().equals("null")) {
                                   fphone = json.byPath("result/f_phone", true).toString();
                               } else {
                                   fphone = "";
                               }

                               if (!json.byPath("result/m_name", true).toString().equals("null")) {
                                   et_1_name.setText(json.byPath("result/m_name", true).toString());
                               }
                               if (!json.byPath("result/m_phone", true).toString().equals("null")) {
                                   et_2_phone.setText(json.byPath("result/m_phone", true).toString());
                               }
                               if (!json.byPath("result/m_country", true).toString().equals("null")) {
                                   et_3_country.setText(json.byPath("result/m_country", true).toString());
                               }
                               if (!json.byPath("result/m_ctype", true).toString().equals("null")) {
                                   sp_4_paper_model.setText(json.byPath("result/m_ctype", true).toString());
                               }
                               if (!json.byPath("result/m_cardno", true).toString().equals("null")) {
                                   et_5_paper_number.setText(json.byPath("result/m_cardno", true).toString());
                               }
                               if (!json.byPath("result/m_birthday", true).toString().equals("null")) {
                                   et_6_birth.setText(json.byPath("result/m_birthday", true).toString());
                               }
                               if (!json.byPath("result/m_nation", true).toString().equals("null")) {
                                   et_7_nation.setText(json.byPath("result/m_nation", true).toString());
                               }
                               if (!json.byPath("result/m_home", true).toString().equals("null")) {
                                   et_8_address.setText(json.byPath("result/m_home", true).toString());
                               }
                               if (!json.byPath("result/m_homeaddr", true).toString().equals("null")) {
                                   et_9_address_detail.setText(json.byPath("result/m_homeaddr", true).toString());
                               }
                               if (!json.byPath("result/homecode", true).toString().equals("null")) {
                                   et_10_address_now.setText(json.byPath("result/homecode", true).toString());
                               }
                               if (!json.byPath("result/homeaddr", true).toString().equals("null")) {
                                   et_11_address_detail.setText(json.byPath("result/homeaddr", true).toString());
                               }
                               if (!json.byPath("result/currenttime", true).toString().equals("null")) {
                                   et_12_time.setText(json.byPath("result/currenttime", true).toString());
                               }
                               if (!json.byPath("result/m_recreation", true).toString().equals("null")) {
                                   et_13_stay.setText(json.byPath("result/m_recreation", true).toString());
                               }
                               if (!json.byPath("result/m_recreationaddr", true).toString().equals("null")) {
                                   et_14_staydetail.setText(json.byPath("result/m_recreationaddr", true).toString());
                               }
                               if (!json.byPath("result/m_carehandcode", true).toString().equals("null")) {
                                   et_15_build_place.setText(json.byPath("result/m_carehandcode", true).toString());
                               }
                               if (!json.byPath("result/m_carehandcreate", true).toString().equals("null")) {
                                   et_16_build_time.setText(json.byPath("result/m_carehandcreate", true).toString());
                               }
                               if (!json.byPath("result/m_carehandno", true).toString().equals("null")) {
                                   et_17_number.setText(json.byPath("result/m_carehandno", true).toString());
                                   // A stored number of "666666" restores the checkbox state: the
                                   // field is hidden and keeps that placeholder, just as the
                                   // checkbox listener does.
                                   if (json.byPath("result/m_carehandno", true).toString().equals("666666")) {
                                       no.setChecked(true);
                                       et_17_number.setVisibility(View.INVISIBLE);
                                       et_17_number.setText("666666");
                                   }

                               }

                               // When isbuildcarehand is missing, the record is treated as built.
                               // rg_17_all.check runs here before the group listener is attached
                               // at the end of this block, so restoring "no" does not open the
                               // warning dialog.
                               if (!json.byPath("result/isbuildcarehand", true).toString().equals("null")) {
                                   if (json.byPath("result/isbuildcarehand", true).toString().equals("true")) {
                                       rg_17_all.check(R.id.rb_1_yes);
                                       isJiance = true;
                                       message_mother_jiance_ll.setVisibility(View.VISIBLE);
                                   } else {
                                       rg_17_all.check(R.id.rb_1_no);
                                       isJiance = false;
                                       message_mother_jiance_ll.setVisibility(View.GONE);
                                   }
                               }else{//如果没有则默认为已建册
                                   rg_17_all.check(R.id.rb_1_yes);
                                   isJiance = true;
                                   message_mother_jiance_ll.setVisibility(View.VISIBLE);
                               }
                               // Integer.parseInt throws on non-numeric text; the catch below then
                               // stops the rest of the fill.
                               if (!json.byPath("result/countrycode", true).toString().equals("null")) {
                                   code =
                                           Integer.parseInt(json.byPath("result/countrycode", true).toString());
                               }
                               if (!json.byPath("result/nationcode", true).toString().equals("null")) {
                                   motherNationCode =
                                           Integer.parseInt(json.byPath("result/nationcode", true).toString());
                               }
                               // The four region codes are sent back unchanged by goNext, so a
                               // record that is saved again keeps these codes unless a picker
                               // replaces them.
                               if (!json.byPath("result/m_homecode", true).toString().equals("null")) {
                                   pcaCodeStr1 = json.byPath("result/m_homecode", true).toString();
                               }
                               if (!json.byPath("result/homecodes", true).toString().equals("null")) {
                                   pcaCodeStr2 = json.byPath("result/homecodes", true).toString();
                               }
                               if (!json.byPath("result/recreationcode", true).toString().equals("null")) {
                                   pcaCodeStr3 = json.byPath("result/recreationcode", true).toString();
                               }
                               if (!json.byPath("result/cid", true).toString().equals("null")) {
                                   cid = json.byPath("result/cid", true).toString();
                               }else{
                                   cid = "";
                               }
                               if (!json.byPath("result/carehandcode", true).toString().equals("null")) {
                                   pcaCodeStr4 = json.byPath("result/carehandcode", true).toString();
                               }
                               if(!json.byPath("result/ctypecode", true).toString().equals("null")){
                                   paperCode = json.byPath("result/ctypecode", true).toString();
                               }
                               // Same visibility switch as onActivityResult case 100. For a
                               // non-142 country the household detail text is overwritten with
                               // "其他地区" whatever the server sent.
                               if(code == 142){
                                   messageMotherBirthLl.setVisibility(View.GONE);
                                   messageHujiLl.setVisibility(View.VISIBLE);
                                   messageHujiDetailLl.setVisibility(View.VISIBLE);
                               }else{
                                   messageMotherBirthLl.setVisibility(View.VISIBLE);
                                   messageHujiLl.setVisibility(View.GONE);
                                   messageHujiDetailLl.setVisibility(View.GONE);
                                   et_9_address_detail.setText("其他地区");
                               }
                               // Choosing "no" does not hide the section directly;
                               // showNormalDialog hides it and clears isJiance only after the user
                               // confirms.
                               rg_17_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                   @Override
                                   public void onCheckedChanged(RadioGroup group, int checkedId) {
                                       switch (checkedId) {
                                           case R.id.rb_1_yes:
                                               message_mother_jiance_ll.setVisibility(View.VISIBLE);
                                               isJiance = true;
                                               break;
                                           case R.id.rb_1_no:
                                               showNormalDialog();
                                               break;
                                       }
                                   }
                               });
                           }

                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                   }
               });
   }
    /**
     * Binds every widget, sets the title and the customer-service label, then starts getInfo. The
     * checkbox listener is registered right after that call.
     */
    @Override
    public void initView() {
        et_1_name = (EditText) findViewById(R.id.et_1_name);
        et_2_phone = (EditText) findViewById(R.id.et_2_phone);
        et_3_country = (TextView) findViewById(R.id.et_3_country);
        sp_4_paper_model = (TextView) findViewById(R.id.sp_4_paper_model);
        et_5_paper_number = (EditText) findViewById(R.id.et_5_paper_number);
        et_6_birth = (TextView) findViewById(R.id.et_6_birth);
        et_7_nation = (TextView) findViewById(R.id.et_7_nation);
        et_8_address = (TextView) findViewById(R.id.et_8_address);
        et_9_address_detail = (TextView) findViewById(R.id.et_9_address_detail);
        et_10_address_now = (TextView) findViewById(R.id.et_10_address_now);
        et_11_address_detail = (EditText) findViewById(R.id.et_11_address_detail);
        et_12_time = (TextView) findViewById(R.id.et_12_time);
        et_13_stay = (TextView) findViewById(R.id.et_13_stay);
        et_14_staydetail = (EditText) findViewById(R.id.et_14_staydetail);
        et_15_build_place = (TextView) findViewById(R.id.et_15_build_place);
        et_16_build_time = (TextView) findViewById(R.id.et_16_build_time);
        et_17_number = (EditText) findViewById(R.id.et_17_number);
        rb_1_yes = (RadioButton) findViewById(R.id.rb_1_yes);
        rb_2_no = (RadioButton) findViewById(R.id.rb_2_no);
        bt_next_step = (Button) findViewById(R.id.bt_next_step);
        bt_next_step.setOnClickListener(this);
        bt_scan_idcard = (Button) findViewById(R.id.bt_scan_idcard);

        tv_title = (TextView) findViewById(R.id.title_center_tv);
        tv_title.setText("母亲信息");
        bt_back = (Button) findViewById(R.id.title_left_btn);
        bt_back.setOnClickListener(this);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleRightBtn.setText("联系客服");
        titleRightBtn.setOnClickListener(this);

        message_mother_jiance_ll = (LinearLayout) findViewById(R.id.message_mother_jiance_ll);

        rg_17_all = (RadioGroup) findViewById(R.id.rg_17_all);
        no = (CheckBox) findViewById(R.id.no);

        plusMotherTong1 = (LinearLayout) findViewById(R.id.plus_mother_tong1);
        plusMotherTong2 = (LinearLayout) findViewById(R.id.plus_mother_tong2);

        messageMotherBirthLl = (LinearLayout) findViewById(R.id.message_mother_birth_ll);
        messageHujiLl = (LinearLayout) findViewById(R.id.message_huji_ll);
        messageHujiDetailLl = (LinearLayout) findViewById(R.id.message_huji_detail_ll);

        // getStringExtra can return null, so it is checked before equals. "gride" also makes
        // goNext finish with a toast instead of opening the father screen.
        if(getIntent().getStringExtra("from") != null){
            if(getIntent().getStringExtra("from").equals("gride")){
                bt_next_step.setText("保存");
            }
        }
        getInfo();
        // Checked stores the placeholder "666666" in the hidden field so it is sent; unchecked
        // clears the field for manual entry.
        no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (no.isChecked()) {
                    et_17_number.setVisibility(View.INVISIBLE);
                    et_17_number.setText("666666");
                } else {
                    et_17_number.setVisibility(View.VISIBLE);
                    et_17_number.setText("");
                }
            }
        });
    }

    /**
     * No work is done before the views are bound.
     */
    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Builds the scan upload client with 1000-minute connect, read and write timeouts, then wires
     * each picker field. Each picker is started with a request code that matches a case in
     * onActivityResult.
     */
    @Override
    public void dealLogicAfterInitView() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.MINUTES)
                .readTimeout(1000, TimeUnit.MINUTES)
                .writeTimeout(1000, TimeUnit.MINUTES)
                .build();

        // 获取当前的年、月、日
        mycalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January gives 0.
        year = mycalendar.get(Calendar.YEAR);
        month = mycalendar.get(Calendar.MONTH);
        day = mycalendar.get(Calendar.DAY_OF_MONTH);
        et_3_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 国家
                Intent intent = new Intent();
                intent.setClass(ActMessagePlusMother.this, CountryActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        et_6_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 出生日期
                modifyBirth();
            }
        });
        et_7_nation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 民族
                ActNation.SelectNation(code, new ActNation.SelectNationEvent() {
                    @Override
                    public void onSelected(boolean bOK, int code, String name) {
                        if (bOK) {
                            motherNationCode = code;
                            et_7_nation.setText(name);
                        }
                    }
                });

            }
        });
        // Household-address picker, request code 200.
        et_8_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 户籍地址
                Intent intent = new Intent();
                intent.setClass(ActMessagePlusMother.this, ChangeAddressActivity.class);
                // For a mainland 18-character ID, the first two characters are passed as "code";
                // for example, an ID beginning "12" sends "12".
                if (et_5_paper_number.getText().toString() != null && code == 142 && et_5_paper_number.getText().toString().length() == 18) {
                    intent.putExtra("code", et_5_paper_number.getText().toString().substring(0, 2));
                }
                startActivityForResult(intent, 200);
            }
        });
        // Current-address picker, request code 300; the extra "type" = "1" goes to
        // ChangeAddressActivity.
        et_10_address_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 现居地址
                Intent intent = new Intent();
                intent.setClass(ActMessagePlusMother.this, ChangeAddressActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 300);
            }
        });
        et_12_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 时间，居住时间
                modifyLiveDate();
            }
        });
        // Recuperation-address picker, request code 400.
        et_13_stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 休养地址
                Intent intent = new Intent();
                intent.setClass(ActMessagePlusMother.this, ChangeAddressActivity.class);
                // Prefers the first two characters of the current-residence code when it has more
                // than 4 characters; otherwise it falls back to the ID prefix under the same rule
                // as the household picker.
                if (pcaCodeStr2 != null && pcaCodeStr2.length() > 4) {
                    intent.putExtra("code", pcaCodeStr2.substring(0, 2));
                } else if (et_5_paper_number.getText().toString() != null && code == 142 && et_5_paper_number.getText().toString().length() == 18) {
                    intent.putExtra("code", et_5_paper_number.getText().toString().substring(0, 2));
                }
                startActivityForResult(intent, 400);
            }
        });
        // Handbook-place picker, request code 500; it also returns the cid.
        et_15_build_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 建册地
                Intent intent = new Intent();
                intent.setClass(ActMessagePlusMother.this, ChangeAddressBuildActivity.class);
                // Here the residence prefix is used when the code has more than 2 characters.
                if (pcaCodeStr2 != null && pcaCodeStr2.length() > 2) {
                    intent.putExtra("code", pcaCodeStr2.substring(0, 2));
                }
                startActivityForResult(intent, 500);
            }
        });
        et_16_build_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 时间  建册时间
                modifyRegisterTime();
            }
        });

        //身份证扫描
        bt_scan_idcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that the scan was started; goNext sends this as getinto.
                getinto = 1;
                Intent intent = new Intent(ActMessagePlusMother.this, CameraActivity.class);
                // The photo is requested under the app's external files directory "/idcard/" as
                // "user.jpg", with the type "idcardFront"; the result returns to case 1000.
                String filePath = getExternalFilesDir("/idcard/").getAbsolutePath();
                if (!TextUtils.isEmpty(filePath)) {
                    intent.putExtra("path", filePath);
                }
                String fileName = "user.jpg";
                if (!TextUtils.isEmpty(fileName)) {
                    intent.putExtra("name", fileName);
                }
                String type = "idcardFront";
                if (!TextUtils.isEmpty(type)) {
                    intent.putExtra("type", type);
                }
                startActivityForResult(intent, 1000);
            }
        });

        // The first popup offers only "与户籍地相同", copying into the current-residence fields.
        plusMotherTong1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHjDialog(et_10_address_now);
            }
        });
        // The second popup copies into the recuperation fields from either the household or the
        // current residence.
        plusMotherTong2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showXianjuDialog(et_13_stay);
            }
        });
    }

    /**
     * Shared by both popups: each show replaces it, and the item handlers dismiss whichever one is
     * current.
     */
    PopupWindow popupWindow;
    private View dialogView;
    private ListView apply_dialog_lv;
    private ArrayAdapter<String> arrayAdapter;

    /**
     * Builds the one-item popup. Any item click copies the household region code into pcaCodeStr2
     * and the household texts into the current-residence fields; with no household code chosen, it
     * shows a toast instead.
     */
    private void showHjDialog(TextView et_address_huji) {
        showPopup1(et_address_huji);
        arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, hujiList);
        apply_dialog_lv.setAdapter(arrayAdapter);
        apply_dialog_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(pcaCodeStr1 != null && pcaCodeStr1.length() > 0){
                    pcaCodeStr2 = pcaCodeStr1;
                    et_10_address_now.setText(et_8_address.getText().toString());
                    et_11_address_detail.setText(et_9_address_detail.getText().toString());
                }else{
                    Toast.makeText(ActMessagePlusMother.this, "暂无户籍地信息!", Toast.LENGTH_SHORT).show();
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Position 0 copies the household region into the recuperation fields and position 1 copies
     * the current residence. Each copy needs its source code to be non-empty, otherwise a toast
     * shows.
     */
    private void showXianjuDialog(TextView et_address_xianju) {
        showPopup2(et_address_xianju);
        arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, xianjuiList);
        apply_dialog_lv.setAdapter(arrayAdapter);
        apply_dialog_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    if(pcaCodeStr1 != null && pcaCodeStr1.length() > 0){
                        pcaCodeStr3 = pcaCodeStr1;
                        et_13_stay.setText(et_8_address.getText().toString());
                        et_14_staydetail.setText(et_9_address_detail.getText().toString());
                    }else{
                        Toast.makeText(ActMessagePlusMother.this, "暂无户籍地信息!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if(pcaCodeStr2 != null && pcaCodeStr2.length() > 0){
                        pcaCodeStr3 = pcaCodeStr2;
                        et_13_stay.setText(et_10_address_now.getText().toString());
                        et_14_staydetail.setText(et_11_address_detail.getText().toString());
                    }else{
                        Toast.makeText(ActMessagePlusMother.this, "暂无居住地信息!", Toast.LENGTH_SHORT).show();
                    }
                }
                popupWindow.dismiss();
            }
        });

    }

    /**
     * One entry, so any click in showHjDialog means "same as household".
     */
    private List<String> hujiList = new ArrayList<String>();

    private void huJiPlace() {
        hujiList.add("与户籍地相同");
    }

    /**
     * The order matters: showXianjuDialog maps position 0 to household and 1 to current residence.
     */
    private List<String> xianjuiList = new ArrayList<String>();

    private void xianJuPlace() {
        xianjuiList.add("与户籍地相同");
        xianjuiList.add("与现居地相同");
    }

    /**
     * Width is half the screen with integer division; a width of 1080 gives 1080/4*2 = 540. Height
     * is a tenth, enough for one row. The popup is anchored under plusMotherTong1.
     */
    private void showPopup1(View v) {
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(AndroidHelper.getWidth(this) / 4 * 2);
        popupWindow.setHeight(AndroidHelper.getHeight(this) / 10);

        dialogView = LayoutInflater.from(this).inflate(R.layout.apply_dialog, null);
        apply_dialog_lv = (ListView) dialogView.findViewById(R.id.apply_dialog_lv);

        popupWindow.setContentView(dialogView);

        // The alpha byte 00 makes the background fully transparent. A background drawable is set
        // so outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00FF0000));
        // 设置点击popupwindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(plusMotherTong1);
    }

    /**
     * Same as showPopup1, but a seventh of the height fits two rows, and the popup is anchored
     * under plusMotherTong2.
     */
    private void showPopup2(View v) {
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(AndroidHelper.getWidth(this) / 4 * 2);
        popupWindow.setHeight(AndroidHelper.getHeight(this) / 7);

        dialogView = LayoutInflater.from(this).inflate(R.layout.apply_dialog, null);
        apply_dialog_lv = (ListView) dialogView.findViewById(R.id.apply_dialog_lv);

        popupWindow.setContentView(dialogView);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00FF0000));
        // 设置点击popupwindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(plusMotherTong2);
    }

    /**
     * Pads to two characters for the picker callbacks, which pass month+1 (1 to 12) and day (1 to
     * 31): 7 gives "07" and 12 gives "12".
     */
    private String padTwoDigits(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }

    /**
     * Handbook-date dialog, limited to today or earlier. The picker listener writes `time` only
     * when the user moves the picker. Confirm shows `time`, or today's date when nothing changed,
     * then resets `time` to null.
     */
    private void modifyRegisterTime() {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.select_time_dialog2, null);
        TextView sure = (TextView) view.findViewById(R.id.btn_sure);
        TextView cancel = (TextView) view.findViewById(R.id.btn_cancel);
        final DatePicker picker = (DatePicker) view.findViewById(R.id.datepicker);
        setDatePickerDividerColor(picker);
        String[] strys = new String[3];
        if (Miscs.isNotNull(time)) {
            strys = time.split("-");
        } else {
            // android.text.format.Time with the "GMT+8" zone, used when there is no earlier pick;
            // month is zero-based, hence the +1.
            Time t = new Time("GMT+8");
            t.setToNow(); // 获取系统时间
            strys[0] = t.year + "";
            strys[1] = ((t.month + 1) + "");
            strys[2] = t.monthDay + "";
        }
        picker.setMaxDate(new Date().getTime());
        picker.init(Integer.parseInt(strys[0]), Integer.parseInt(strys[1]), Integer.parseInt(strys[2]),
                new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        time = year + "-" + padTwoDigits(monthOfYear + 1) + "-"
                                + padTwoDigits(dayOfMonth);
                    }
                });
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // `time` is null if the picker was never moved since the dialog opened, or if an
                // earlier confirm cleared it.
                if (time == null) {

                    SimpleDateFormat sformat = new SimpleDateFormat("yyyy-MM-dd");
                    String today = sformat.format(new Date());
                    et_16_build_time.setText(today);
                } else {
                    et_16_build_time.setText(time);
                    time = null;
                }
                dialog.dismiss();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    //日期要求小于当前日期
    private void modifyLiveDate() {
        // Residence-date dialog, limited to dates at least one month before now. The day column is
        // hidden, so only year and month matter, and the result is written as "yyyy-MM" into
        // et_12_time.
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.select_time_dialog2, null);
        TextView sure = (TextView) view.findViewById(R.id.btn_sure);
        TextView cancel = (TextView) view.findViewById(R.id.btn_cancel);
        final DatePicker picker = (DatePicker) view.findViewById(R.id.datepicker);
        setDatePickerDividerColor(picker);
        String[] strys = new String[3];
        if (Miscs.isNotNull(time)) {
            strys = time.split("-");
        } else {
            Time t = new Time("GMT+8");
            t.setToNow(); // 获取系统时间
            strys[0] = t.year + "";
            strys[1] = ((t.month + 1) + "");
            strys[2] = t.monthDay + "";
        }

        // Sets the upper limit one calendar month before the current moment.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MONTH, -1);
        picker.setMaxDate(cal.getTime().getTime());

        picker.init(Integer.parseInt(strys[0]), Integer.parseInt(strys[1]), Integer.parseInt(strys[2]),
                new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        times= year + "-" + padTwoDigits(monthOfYear + 1) + "-"
                                + padTwoDigits(dayOfMonth);

                    }
                });
        // Reaches into DatePicker's internal spinner layout: child 0, then child 0, then child
        // index 2 is hidden as the day column. A different internal layout would break these casts
        // or this index.
        ViewGroup mSpinners = (ViewGroup) picker.getChildAt(0);
        ViewGroup mSpinners2 = (ViewGroup) mSpinners.getChildAt(0);
        mSpinners2.getChildAt(2).setVisibility(View.GONE);// 隐藏日

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Recomputed at confirm time so the default is the month before "now" when the
                // button is pressed.
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                cal.add(Calendar.MONTH, -1);
                long afterDate = cal.getTime().getTime();
                SimpleDateFormat sformat = new SimpleDateFormat("yyyy-MM");
                String beforeDate = sformat.format(afterDate);


                // With no pick, the previous month is shown; otherwise substring(0, 7) turns
                // "YYYY-MM-DD" into "YYYY-MM". `times` is then reset.
                if (times == null) {
                    et_12_time.setText(beforeDate.substring(0, 7));
                } else {
                    et_12_time.setText(times.substring(0, 7));
                    times = null;
                }
                dialog.dismiss();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    // 出生日期
    private void modifyBirth() {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.select_time_dialog2, null);
        TextView sure = (TextView) view.findViewById(R.id.btn_sure);
        TextView cancel = (TextView) view.findViewById(R.id.btn_cancel);
        final DatePicker picker = (DatePicker) view.findViewById(R.id.datepicker);
        setDatePickerDividerColor(picker);
        String[] strys = new String[3];
        if (Miscs.isNotNull(birthtime)) {
            strys = birthtime.split("-");
        } else {
            Time t = new Time("GMT+8");
            t.setToNow(); // 获取系统时间
            strys[0] = t.year + "";
            strys[1] = ((t.month + 1) + "");
            strys[2] = t.monthDay + "";
        }
        picker.init(Integer.parseInt(strys[0]), Integer.parseInt(strys[1]) - 1, Integer.parseInt(strys[2]),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        birthtime = year + "-" + padTwoDigits(monthOfYear + 1) + "-"
                                + padTwoDigits(dayOfMonth);
                    }
                });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // birthtime is null only if the picker has never been moved during this activity's
                // life; today's date is shown then.
                if (birthtime == null) {
                    SimpleDateFormat sformat = new SimpleDateFormat("yyyy-MM-dd");
                    String today = sformat.format(new Date());
                    et_6_birth.setText(today);
                } else {
                    et_6_birth.setText(birthtime);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Sets each NumberPicker's private mSelectionDivider field to grey through reflection, walking
     * DatePicker child 0 and its child 0. The LinearLayout and NumberPicker casts assume the
     * spinner layout. Reflection errors are caught and printed, leaving the default divider.
     */
    private void setDatePickerDividerColor(DatePicker datePicker) {
        // Divider changing:

        // 获取 mSpinner
        LinearLayout mSpinners = (LinearLayout) datePicker.getChildAt(0);

        // 获取 NumberPicker
        LinearLayout mSpinners2 = (LinearLayout) mSpinners.getChildAt(0);
        for (int i = 0; i < mSpinners2.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners2.getChildAt(i);

            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(Color.parseColor("#C4C4C4")));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Stops scanning the fields of NumberPicker once the divider field has been
                    // set.
                    break;
                }
            }
        }
    }
    /**
     * Warning shown when "not built" is chosen. Confirm hides the handbook section and clears
     * isJiance. "关闭" re-checks yes, which fires the group listener's yes case and shows the
     * section again.
     */
    private void showNormalDialog() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(ActMessagePlusMother.this);
        normalDialog.setTitle("警告");
        normalDialog.setMessage("只有您未建围产保健手册时才应该选择此项,否则请按围产手册上的信息进行填写,是否确认不填写该信息?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        message_mother_jiance_ll.setVisibility(View.GONE);
                        isJiance = false;
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rb_1_yes.setChecked(true);
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Back finishes the activity; customer service opens MyLxkfActivity with type "3"; next runs
     * checkNull, which calls goNext only when every check passes.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                this.finish();
                break;
            case R.id.title_right_btn:
                Intent intent1 = new Intent();
                intent1.setClass(ActMessagePlusMother.this, MyLxkfActivity.class);
                intent1.putExtra("type", "3");
                ActMessagePlusMother.this.startActivity(intent1);
                break;
            case R.id.bt_next_step:
                checkNull();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the checks in a fixed order. The first failure shows a toast and returns, so only one
     * message appears per press. The mainland branch also writes the birth date taken from the ID
     * into et_6_birth before the checks that use it.
     */
    private void checkNull() {
        if (PublicUtil.DelAllTrim(et_1_name.getText().toString()).length() == 0) {
            Toast.makeText(ActMessagePlusMother.this, "请填写母亲姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // isMobileNO is applied to the phone with all spaces removed; the next check rejects a
        // phone equal to the father's number loaded as fphone.
        if (!PublicUtil.isMobileNO(PublicUtil.DelAllTrim(et_2_phone.getText().toString()))) {
            Toast.makeText(ActMessagePlusMother.this, "请填写正确联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        if (PublicUtil.DelAllTrim(et_2_phone.getText().toString()).length() != 0){
            if(fphone.equals(PublicUtil.DelAllTrim(et_2_phone.getText().toString()))){
                Toast.makeText(ActMessagePlusMother.this, "母亲和父亲手机号不允许一致,请重新填写", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (code == 142) {// 大陆
            // 身份证 验证
            if (!ChineseId.Validate(et_5_paper_number.getText().toString().toUpperCase())) {
                Toast.makeText(this, "证件编号输入错误，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }

            // Index 16 is the 17th character. In the national ID layout its parity encodes sex and
            // odd means male, so only an even digit passes; for example, 3 gives 3 % 2 == 1 and
            // the ID is rejected.
            int ndGender = Integer.parseInt(et_5_paper_number.getText().toString().substring(16, 17));
            if (ndGender % 2 == 1) {
                Toast.makeText(this, "证件编号输入错误，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }

            int age = ChineseId.Decode(et_5_paper_number.getText().toString()).getAge();
            // Ages 6 to 69 pass; 5 or less and 70 or more are rejected.
            if (age <= 5||age >= 70) {
                Toast.makeText(this, "经办人年龄要求小于70周岁", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Characters 6 to 14 hold the birth date as YYYYMMDD, which becomes "YYYY-MM-DD"
                // in the birth field and is later sent as m_birthday.
                et_6_birth.setText(et_5_paper_number.getText().toString().substring(6, 10) + "-"
                        + et_5_paper_number.getText().toString().substring(10, 12) + "-"
                        + et_5_paper_number.getText().toString().substring(12, 14));
                // 户籍为空
                if (pcaCodeStr1 == null || pcaCodeStr1.length() == 0) {
                    Toast.makeText(ActMessagePlusMother.this, "请选择户籍地", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (PublicUtil.DelAllTrim(et_9_address_detail.getText().toString()).length() == 0) {
                    Toast.makeText(ActMessagePlusMother.this, "请输入户籍地详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 验证姓名
                if (!PublicUtil.isName(et_1_name.getText().toString(), true)) {
                    Toast.makeText(ActMessagePlusMother.this, "姓名不符合规则，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            if (PublicUtil.DelAllTrim(et_5_paper_number.getText().toString()).length() == 0) {
                Toast.makeText(ActMessagePlusMother.this, "请输入证件号码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Hong Kong/Macau (704, 705) and Taiwan (703) numbers get a format check; any other
            // foreign code only needs a non-empty number.
            if (code == 704 || code == 705) {// 港澳居民
                if (!PublicUtil.isCorrectCard(2, 1, et_5_paper_number.getText().toString())) {
                    Toast.makeText(this, "证件编号输入错误，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }

            } else if (code == 703) {// 台湾居民
                if (!PublicUtil.isCorrectCard(3, 1, et_5_paper_number.getText().toString())) {
                    Toast.makeText(this, "证件编号输入错误，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            if (PublicUtil.DelAllTrim(et_6_birth.getText().toString()).length() == 0) {
                Toast.makeText(ActMessagePlusMother.this, "请选择出生日期", Toast.LENGTH_SHORT).show();
                return;
            }

            // Rejects a birth year 10 or fewer years before the current year: a current-year
            // difference of 10 fails and 11 passes.
            if (PublicUtil.DelAllTrim(et_6_birth.getText().toString()).length() > 4) {
                if(mycalendar.get(Calendar.YEAR)
                        - Integer.parseInt(et_6_birth.getText().toString().substring(0, 4))<=10){
                    Toast.makeText(ActMessagePlusMother.this, "请选择正确出生日期", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // 验证姓名
            if (!PublicUtil.isName(et_1_name.getText().toString(), false)) {
                Toast.makeText(ActMessagePlusMother.this, "姓名不符合规则，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (pcaCodeStr2 == null || pcaCodeStr2.length() == 0) {
            Toast.makeText(ActMessagePlusMother.this, "请选择现居地", Toast.LENGTH_SHORT).show();
            return;
        }
        if (PublicUtil.DelAllTrim(et_11_address_detail.getText().toString()).length() == 0) {
            Toast.makeText(ActMessagePlusMother.this, "请输入现居地详细地址", Toast.LENGTH_SHORT).show();
            return;
        }

        if (PublicUtil.DelAllTrim(et_12_time.getText().toString()).length() == 0) {
            Toast.makeText(ActMessagePlusMother.this, "请选择居住日期", Toast.LENGTH_SHORT).show();
            return;
        }


        if (pcaCodeStr3 == null || pcaCodeStr3.length() == 0) {
            Toast.makeText(ActMessagePlusMother.this, "请选择休养地", Toast.LENGTH_SHORT).show();
            return;
        }
        if (PublicUtil.DelAllTrim(et_14_staydetail.getText().toString()).length() == 0) {
            Toast.makeText(ActMessagePlusMother.this, "请输入休养地详细地址", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both sides subtract from the same current year, so this reduces to residenceYear <
        // birthYear. A birth year Y with residence year Y-1 is rejected; equal years pass. Only
        // the first 4 characters of each field are parsed.
        if (mycalendar.get(Calendar.YEAR)
                - Integer.parseInt(et_6_birth.getText().toString().substring(0, 4)) <
                mycalendar.get(Calendar.YEAR)
                        - Integer.parseInt(et_12_time.getText().toString().substring(0, 4))) {
            Toast.makeText(ActMessagePlusMother.this, "居住日期不能早于出生日期，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }

        //如果已建册
        if (isJiance) {
            if (pcaCodeStr4 == null || pcaCodeStr4.length() == 0) {
                Toast.makeText(ActMessagePlusMother.this, "请选择建册地", Toast.LENGTH_SHORT).show();
                return;
            }
            if (PublicUtil.DelAllTrim(et_16_build_time.getText().toString()).length() == 0) {
                Toast.makeText(ActMessagePlusMother.this, "请选择建册时间", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        goNext();
    }

    /**
     * Builds the save bean from the fields and shared state, serialises it with Gson and POSTs it.
     * After the response the progress dialog closes; the code goes on only when
     * HttpHelper.DefaultRestHandler returns false. It then either finishes with a toast (from
     * "gride") or opens ActMessagePlusFather and finishes.
     */
    private void goNext() {
        DlgAndProHelper.showProgressDialog("正在保存数据...", this,false);
        final UserInfoBean2 bean = new UserInfoBean2();
        bean.setSid(SharedPreferenceHelper.getString(ActMessagePlusMother.this, "sid", ""));
        bean.setM_name(et_1_name.getText().toString());
        bean.setM_phone(PublicUtil.DelAllTrim(et_2_phone.getText().toString()));
        bean.setM_country(code + "");
        bean.setM_ctype(paperCode);
        // Spaces are removed and letters uppercased, matching the uppercase form
        // ChineseId.Validate checked.
        bean.setM_cardno(PublicUtil.DelAllTrim(et_5_paper_number.getText().toString()).toUpperCase());
        bean.setM_birthday(PublicUtil.DelAllTrim(et_6_birth.getText().toString()));
        bean.setM_nation(motherNationCode);
        bean.setM_home(pcaCodeStr1);
        // Detail addresses go through DelAllTrimAndSymbol, while the phone and dates go through
        // DelAllTrim only.
        bean.setM_homeaddr(PublicUtil.DelAllTrimAndSymbol(et_9_address_detail.getText().toString()));
        bean.setHomecode(pcaCodeStr2);
        bean.setHomeaddr(PublicUtil.DelAllTrimAndSymbol(et_11_address_detail.getText().toString()));
        bean.setCurrenttime(PublicUtil.DelAllTrim(et_12_time.getText().toString()));
        bean.setM_recreation(pcaCodeStr3);
        bean.setM_recreationaddr(PublicUtil.DelAllTrimAndSymbol(et_14_staydetail.getText().toString()));
        // The boolean becomes "true" or "false" as text.
        bean.setIsbuildcarehand("" + isJiance);
        bean.setCid(cid);
        bean.setCarehandcode(pcaCodeStr4);
        bean.setM_carehandcreate(PublicUtil.DelAllTrim(et_16_build_time.getText().toString()));
        bean.setM_carehandno(PublicUtil.DelAllTrim(et_17_number.getText().toString()));
        // checkempty is always 1 here; getinto and outsuccess carry the scan flags.
        bean.setCheckempty(1);
        bean.setGetinto(getinto);
        bean.setOutsuccess(outsuccess);

        Gson gson = new Gson();
        String userJson = gson.toJson(bean);
        JsonHelper.JsonNode json = new JsonHelper.JsonNode(userJson);
        HttpHelper.Post(HttpHelper.ddbUrl + "birthcardinfo/savebirthcardinfo2.php", json,
                new HttpHelper.RestResult() {

                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode json) {
                        DlgAndProHelper.dismissProgressDialog();
                        if (!HttpHelper.DefaultRestHandler(json)) {
                            if(getIntent().getStringExtra("from") != null
                                    && getIntent().getStringExtra("from").equals("gride")){
                                Toast.makeText(ActMessagePlusMother.this, "保存成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }else{
                                Intent intent = new Intent();
                                intent.setClass(ActMessagePlusMother.this, ActMessagePlusFather.class);
                                ActMessagePlusMother.this.startActivity(intent);
                                finish();
                            }
                        }
                    }

                });
    }

    /**
     * getinto becomes 1 when the scan button is pressed; outsuccess becomes 1 when OCR text comes
     * back non-empty.
     */
    private int getinto = 0;
    private int outsuccess = 0;

    /**
     * Region codes for household (1), current residence (2), recuperation (3) and handbook place
     * (4). They are set by pickers, popups, the server and the country switch, and sent as-is by
     * goNext.
     */
    private String pcaCodeStr1, pcaCodeStr2, pcaCodeStr3, pcaCodeStr4;// 国家区域信息
    private String fphone = "";
    /**
     * Document type sent as m_ctype. "0" is the default, matching the mainland branch; case 100
     * switches it to "9", "10" or "7" by country.
     */
    private String paperCode = "0";// 证件类型
    private String mPhotoPath;

    /**
     * resultCode is not checked: any returned Intent is used. Cases 100 to 500 also need a "name"
     * extra. Results without data, such as a cancelled picker, change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 100:// 国家
                    if (data != null && data.getStringExtra("name") != null) {
                        et_3_country.setText(data.getStringExtra("name"));
                        // A missing "code" extra falls back to 142, the mainland branch.
                        code = data.getIntExtra("code", 142);
                        if (code == 142) {// 大陆
                            messageMotherBirthLl.setVisibility(View.GONE);
                            messageHujiLl.setVisibility(View.VISIBLE);
                            messageHujiDetailLl.setVisibility(View.VISIBLE);
                            paperCode = "0";
                            motherNationCode = 1;
                            et_7_nation.setText("汉族");
                            sp_4_paper_model.setText("大陆居民二代身份证");
                            // Switching to the mainland clears the household code and detail, so
                            // checkNull forces a new household pick.
                            pcaCodeStr1 = null;
                            et_9_address_detail.setText("");
                        } else {
                            if (code == 704 || code == 705) {// 港澳居民
                                paperCode = "9";
                                sp_4_paper_model.setText("港澳居民来往内地通行证");
                            } else if (code == 703) {// 台湾居民
                                paperCode = "10";
                                sp_4_paper_model.setText("台湾居民来往内地通行证");
                            } else {
                                paperCode = "7";
                                sp_4_paper_model.setText("护照");
                            }
                            messageMotherBirthLl.setVisibility(View.VISIBLE);
                            messageHujiLl.setVisibility(View.GONE);
                            messageHujiDetailLl.setVisibility(View.GONE);
                            // Other countries get fixed values: nation 97 with "其他", household
                            // code "81999999" and detail "其他地区". These are sent as m_nation,
                            // m_home and m_homeaddr.
                            motherNationCode = 97;
                            et_7_nation.setText("其他");
                            pcaCodeStr1 = "81999999";
                            et_9_address_detail.setText("其他地区");
                        }
                    }
                    break;
                case 200:// 户籍
                    if (data != null && data.getStringExtra("name") != null) {
                        pcaCodeStr1 = data.getStringExtra("code");
                        et_8_address.setText(data.getStringExtra("name"));
                    }
                    break;
                case 300:// 现居地址
                    if (data != null && data.getStringExtra("name") != null) {
                        pcaCodeStr2 = data.getStringExtra("code");
                        et_10_address_now.setText(data.getStringExtra("name"));

                    }
                    break;
                case 400:// 休养地址
                    if (data != null && data.getStringExtra("name") != null) {
                        pcaCodeStr3 = data.getStringExtra("code");
                        et_13_stay.setText(data.getStringExtra("name"));

                    }
                    break;
                case 500:// 建册地
                    if (data != null && data.getStringExtra("name") != null) {
                        pcaCodeStr4 = data.getStringExtra("code");
                        et_15_build_place.setText(data.getStringExtra("name"));
                        // cid comes from the handbook-place picker and replaces any value the
                        // server returned.
                        cid = data.getStringExtra("cid");
                    }
                    break;
                case 1000://身份证扫描
                    // The photo path comes back in the "path" extra; with no extras a dialog asks
                    // for manual entry.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String path = extras.getString("path");
                        extras.getString("type");
                        Toast.makeText(getApplicationContext(), "扫描成功正在识别", Toast.LENGTH_LONG).show();
                        mPhotoPath = path;
                        uploadAndRecognize();

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActMessagePlusMother.this);
                        builder.setTitle("提示");
                        builder.setMessage("扫描失败，请手动输入");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
            }
        }
    }

    // 身份证识别
    private void uploadAndRecognize() {
        // Uploads the photo as multipart form data with three parts (callbackurl, action and the
        // JPEG as "img"). Progress is only logged. The call runs asynchronously on mOkHttpClient;
        // onFailure does nothing, so a failed upload leaves the form unchanged with no message.
        if (!TextUtils.isEmpty(mPhotoPath)) {
            File file = new File(mPhotoPath);
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addPart(Headers.of("Content-Disposition", "form-data; name=\"callbackurl\""),
                            RequestBody.create(null, "/idcard/"))
                    .addPart(Headers.of("Content-Disposition", "form-data; name=\"action\""),
                            RequestBody.create(null, "idcard"))
                    .addPart(Headers.of("Content-Disposition", "form-data; name=\"img\"; filename=\"idcardFront_user.jpg\""),
                            RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .build();
            RequestBody body = ProgressHelper.withProgress(requestBody, new ProgressUIListener() {
                @Override
                public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                    Log.e("TAG", "numBytes:" + numBytes);
                    Log.e("TAG", "totalBytes" + totalBytes);
                    Log.e("TAG", (100 * percent) + " % done ");
                    Log.e("TAG", "done:" + (percent >= 1.0));
                    Log.e("TAG", "================================");
                }
            });
            // Origin, Referer and a desktop browser User-Agent are sent with the POST to
            // UploadImage.action.
            Request request = new Request.Builder()
                    .header("Origin", HttpHelper.ddbUrl)
                    .header("Referer", HttpHelper.ddbUrl + "idcard/")
                    .header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/44.0.2398.0 Safari/537.36")
                    .url(HttpHelper.ddbUrl + "UploadImage.action")
                    .post(body)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on an OkHttp worker thread. The body is read as HTML and the text of
                    // div#ocrresult is extracted; widgets are not touched here, so the text goes
                    // to mHandler for the main thread.
                    Document document = Jsoup.parse(response.body().string());
                    Elements elements = document.select("div#ocrresult");
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = elements.text();
                    mHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so
     * handleMessage runs on the main thread. outsuccess is set to 1 as soon as the text is
     * non-empty, even if showMessage later fails to match.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String result = msg.obj.toString();
                if (result.length() > 0) {
                    outsuccess = 1;
                    showMessage(result);
                } else {
                    Toast.makeText(ActMessagePlusMother.this, "未能获取到身份证信息，请重新扫描", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    //展示身份证字段
    private void showMessage(String result) {
        // Each pattern captures one run of word or letter characters between two labels, for
        // example "姓名: X 性别:" gives "X". A value containing a space, such as an address split by
        // spaces, does not match and leads to the failure dialog.
        Pattern namePattern = Pattern.compile("姓名: ([\\w\\p{L}]+) 性别:");
        Pattern sexPattern = Pattern.compile("性别: ([\\w\\p{L}]+) 民族:");
        Pattern nationPattern = Pattern.compile("民族: ([\\w\\p{L}]+) 出生:");
        Pattern addressPattern = Pattern.compile("住址: ([\\w\\p{L}]+) 公民身份号码:");
        Pattern someIdPattern = Pattern.compile("公民身份号码: ([\\w\\p{L}]+) 签发机关:");
        Matcher namemMatcher = namePattern.matcher(result);
        Matcher sexMatcher = sexPattern.matcher(result);
        Matcher nationMatcher = nationPattern.matcher(result);
        Matcher addressMatcher = addressPattern.matcher(result);
        Matcher someIdMatcher = someIdPattern.matcher(result);
        // All five matchers must find a match. They are separate matchers, so the order of find
        // calls does not matter.
        if (sexMatcher.find() && someIdMatcher.find() && namemMatcher.find() && nationMatcher.find() && addressMatcher.find()) {
            // Only a card whose sex field is "女" fills the form; any other value shows a toast
            // asking for the mother's card.
            if (sexMatcher.group(1).trim().equals("女")) {
                et_5_paper_number.setText(someIdMatcher.group(1));
                et_1_name.setText(namemMatcher.group(1));
                et_7_nation.setText(nationMatcher.group(1));
                // The card names the nation without its suffix: 汉 is 汉族 in the nation table.
                Cursor nation = Globals.dbHelper.select("select code from nation where name = ? or name = ?", new String[]{nationMatcher.group(1), nationMatcher.group(1) + "族"});
                // The first matching row wins. If no row matches, motherNationCode keeps its old
                // value even though the label shows the scanned text.
                if (nation.moveToFirst()) {
                    motherNationCode = nation.getInt(0);
                }
                nation.close();
                // The scanned address goes into the household detail; the household region code is
                // not set by the scan.
                et_9_address_detail.setText(addressMatcher.group(1));
            }else{
                Toast.makeText(ActMessagePlusMother.this, "扫描失败，请扫描妈妈身份证", Toast.LENGTH_SHORT).show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActMessagePlusMother.this);
            builder.setTitle("提示");
            builder.setMessage("扫描失败，请重新扫描或者手动输入");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
