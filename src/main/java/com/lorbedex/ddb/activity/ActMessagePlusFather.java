/*
 * Screen where the user loads, edits and saves the father's details for a birth-certificate
 * record, or declares that no father is to be recorded. On start, getInfo fetches the saved record
 * and fills the fields. The country, household-address and baby-settlement-address pickers return
 * through onActivityResult under request codes 100, 200 and 202, and they update the code fields
 * that later go into the saved record. The scan button opens the camera under request 1000.
 * uploadAndRecognize then posts the photo for recognition on an OkHttp worker thread, and mHandler
 * brings the recognized text back to the main thread, where showMessage parses it into the form.
 * The next button runs checkNull, which stops at the first failing rule or calls goNext, or
 * setNoFather when the no-father box is ticked; both post a UserInfoBean3 as JSON, and the country
 * code held in code decides which validation branch, document type and layouts apply.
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
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.UserInfoBean3;
import com.lorbedex.ddb.camera.CameraActivity;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.util.ChineseId;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.MyParams;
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
import java.util.Calendar;
import java.util.Date;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.xutils.x;

public class ActMessagePlusFather extends BaseActivity {
    private EditText et_1_name;
    private EditText et_2_phone;
    private TextView et_3_country;
    private TextView sp_4_paper_model;
    private EditText et_5_paper_number;
    private TextView et_6_birth;
    private TextView et_7_nation;
    private TextView et_8_address;
    private EditText et_9_address_detail;
    private Button bt_next_step;
    private Button bt_scan_idcard;
    private LinearLayout messageFatherHujiLlNew;
    private TextView et8AddressNew;
    private EditText et9AddressDetailNew;
    /**
     * Set true when the loaded record is marked readonly; in that case the next button is also
     * hidden.
     */
    private boolean isCheck;
    private Calendar mycalendar;
    /**
     * Current date parts, read once in dealLogicAfterInitView.
     */
    private int year, month, day;
    /**
     * Country code of the father's document. For 142 the form treats the document as a mainland
     * resident ID card: it validates it with ChineseId and derives the birth date from it. The
     * value is replaced from the server record or from the country picker.
     */
    private int code = 142;
    private LinearLayout message_father_huji_ll;
    private LinearLayout message_father_birth_ll;
    /**
     * Document type sent as f_ctype. onActivityResult sets it to "0", "9", "10" or "7" from the
     * chosen country, and getInfo takes it from the record's ctypecode.
     */
    private String paperCode = "0";
    /**
     * Nation code sent as f_nation. It is set from the record, the nation picker, the country
     * picker (1 or 97) or the local nation table after a scan.
     */
    private int fatherNationCode = 1;
    private TextView tv_title;
    private OkHttpClient mOkHttpClient;
    private Button bt_back;
    /**
     * Path of the captured ID card photo as returned by the camera screen; uploadAndRecognize
     * reads it.
     */
    private String mPhotoPath;
    private Button titleRightBtn;
    private LinearLayout father_layout;
    private CheckBox nofather;
    /**
     * Becomes 1 once the scan button is pressed and is sent as getinto. Nothing on this screen
     * resets it.
     */
    private int getinto = 0;
    /**
     * Becomes 1 when a scan returns non-empty recognized text; it is sent as outsuccess.
     */
    private int outsuccess = 0;

    /**
     * Mother's phone from the loaded record, or empty when absent. checkNull rejects a father's
     * phone equal to it.
     */
    private String mphone;

    /**
     * Household region code chosen through request 200 or loaded as homecode. It is required in
     * the mainland branch and sent as f_home.
     */
    private String pcaCodeStr;
    /**
     * Baby settlement region code from request 202 or babyhomecode. It is required and sent only
     * while the rb_1_qi option is selected.
     */
    private String pcaCodeStrNew;

    private RadioGroup rg_1_all;
    private RadioButton rb1Qi;

    /**
     * Built in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, the main thread. The OkHttp callback sends the OCR text here with what 1 so that
     * views are touched only on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                String message = msg.obj.toString();
                // An empty string means the page held no recognized text. In that case only a
                // retry toast is shown and outsuccess keeps its value.
                if (message.length() > 0) {
                    outsuccess = 1;
                    showMessage(message);
                } else {
                    Toast toast = Toast.makeText(ActMessagePlusFather.this,
                            "未能获取到身份证信息，请重新扫描", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    };

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message_plus_father);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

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
        et_9_address_detail = (EditText) findViewById(R.id.et_9_address_detail);
        bt_next_step = (Button) findViewById(R.id.bt_next_step);
        rb1Qi = (RadioButton) findViewById(R.id.rb_1_qi);

        messageFatherHujiLlNew = (LinearLayout) findViewById(R.id.message_father_huji_ll_new);
        et8AddressNew = (TextView) findViewById(R.id.et_8_address_new);
        et9AddressDetailNew = (EditText) findViewById(R.id.et_9_address_detail_new);

        bt_next_step.setOnClickListener(this);
        bt_scan_idcard = (Button) findViewById(R.id.bt_scan_idcard);

        tv_title = (TextView) findViewById(R.id.title_center_tv);
        tv_title.setText("父亲信息");
        bt_back = (Button) findViewById(R.id.title_left_btn);
        bt_back.setOnClickListener(this);

        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleRightBtn.setText("联系客服");
        titleRightBtn.setOnClickListener(this);

        message_father_huji_ll = (LinearLayout) findViewById(R.id.message_father_huji_ll);

        message_father_birth_ll = (LinearLayout) findViewById(R.id.message_father_birth_ll);
        nofather = (CheckBox) findViewById(R.id.nofather);
        father_layout = (LinearLayout) findViewById(R.id.message_father_layout);
        rg_1_all = (RadioGroup) findViewById(R.id.rg_1_all);

        // When opened with the extra from = "gride", the screen works as an editor: the button
        // reads save, and a successful save just finishes instead of moving on to the main screen.
        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("gride")) {
            bt_next_step.setText("保存");
        }

        // Shows the extra settlement-address block only while rb_1_qi is checked. The
        // rg_1_all.check calls in getInfo also fire this listener.
        rg_1_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb1Qi.isChecked()) {
                    messageFatherHujiLlNew.setVisibility(View.VISIBLE);
                } else {
                    messageFatherHujiLlNew.setVisibility(View.GONE);
                }
            }
        });

        // Loading starts only after every view is bound, because the response callback writes into
        // them.
        getInfo();
    }

    @Override
    public void dealLogicAfterInitView() {
        // Client used only for the ID card upload. The very long timeouts give slow photo uploads
        // and recognition time to finish rather than time out.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.MINUTES)
                .readTimeout(1000, TimeUnit.MINUTES)
                .writeTimeout(1000, TimeUnit.MINUTES)
                .build();
        mycalendar = Calendar.getInstance();
        year = mycalendar.get(Calendar.YEAR);
        month = mycalendar.get(Calendar.MONTH);
        day = mycalendar.get(Calendar.DAY_OF_MONTH);

        // The country picker answers under request 100, and that result also resets the document
        // type and nation.
        et_3_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ActMessagePlusFather.this, CountryActivity.class);
                startActivityForResult(intent, 100);
            }
        });

        et_6_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyFBirth();
            }
        });

        // The nation picker opens with the current country code and reports back through a
        // callback. A selection with selectStatus false leaves both the code and the text
        // unchanged.
        et_7_nation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActNation.SelectNation(code, new ActNation.SelectNationEvent() {
                    @Override
                    public void onSelected(boolean selectStatus,
                                           int selectNationCode,
                                           String selectNationDescription) {
                        if (selectStatus) {
                            fatherNationCode = selectNationCode;
                            et_7_nation.setText(selectNationDescription);
                        }
                    }
                });
            }
        });

        et_8_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ActMessagePlusFather.this, ChangeAddressActivity.class);
                // For a mainland ID of exactly 18 characters, the first two characters go to the
                // address picker as its code extra; for example, a number beginning "44" sends
                // "44". Other countries, and numbers of any other length, open the picker without
                // it.
                if (code == 142 && et_5_paper_number.getText().toString() != null && et_5_paper_number.getText().toString().length() == 18) {
                    intent.putExtra("code", et_5_paper_number.getText().toString().substring(0, 2));
                }
                startActivityForResult(intent, 200);
            }
        });

        // Settlement-address picker for the baby, answered under request 202.
        et8AddressNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ActMessagePlusFather.this, ChangeAddressActivity.class);
                startActivityForResult(intent, 202);
            }
        });

        bt_scan_idcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getinto is marked before the camera launches, so it is recorded even if the scan
                // is then cancelled.
                getinto = 1;
                Intent intent = new Intent(ActMessagePlusFather.this, CameraActivity.class);
                // The camera screen is told to store the photo under the app's external files
                // idcard folder as user.jpg, front side. The path it returns in the result is what
                // gets uploaded.
                String pp = getExternalFilesDir("/idcard/").getAbsolutePath();
                if (!TextUtils.isEmpty(pp)) {
                    intent.putExtra("path", pp);
                }
                String curFileName = "user.jpg";
                if (!TextUtils.isEmpty(curFileName)) {
                    intent.putExtra("name", curFileName);
                }
                String contentType = "idcardFront";
                if (!TextUtils.isEmpty(contentType)) {
                    intent.putExtra("type", contentType);
                }
                startActivityForResult(intent, 1000);
            }
        });
    }

    /**
     * Asks for confirmation after the no-father box is ticked. Confirm keeps the box ticked and
     * hides the father fields. Close unticks it, and the listener set in getInfo then shows the
     * fields again.
     */
    private void showNormalDialog() {
        final android.app.AlertDialog.Builder normalDialog =
                new android.app.AlertDialog.Builder(this);
        normalDialog.setTitle("警告");
        normalDialog.setMessage("选中该选项则会在《新生儿出生医学证明》上不打印任何父亲的信息。而出生证发放后不能因此进行更改。强烈建议您在可能的情况下录入相关信息。是否确定不录入任何父亲信息?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        nofather.setChecked(true);
                        father_layout.setVisibility(View.GONE);
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        nofather.setChecked(false);
                        father_layout.setVisibility(View.VISIBLE);
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Fetches the saved birth card record for the stored session id and fills the form from its
     * fatherinfo object. A value whose text form is "null" is treated as missing.
     */
    private void getInfo() {
        String url = HttpHelper.ddbUrl + "birthcardinfo/getbirthcardinfo3.php?sid="
                + SharedPreferenceHelper.getString(ActMessagePlusFather.this, "sid", "");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                try {
                    // The form is filled only when the response code is "0" and a father name
                    // exists. Otherwise only the mother's phone is kept, for the duplicate-phone
                    // check.
                    if (data.toString("code", "").equals("0") && !data.byPath("result/fatherinfo/f_name", true).toString().equals("null")) {
                        // A readonly record hides the next button, so no save path can be started
                        // from this screen.
                        if (data.byPath("result/fatherinfo/readonly", true).toString().equals("true")) {
                            isCheck = true;
                            bt_next_step.setVisibility(View.GONE);
                        } else {
                            isCheck = false;
                        }
                        if (!data.byPath("result/fatherinfo/m_phone", true).toString().equals("null")) {
                            mphone = data.byPath("result/fatherinfo/m_phone", true).toString();
                        } else {
                            mphone = "";
                        }
                        // The server decides whether the ID scan button is offered; the response
                        // spells the key andriod_idscan.
                        if (data.byPath("result/fatherinfo/andriod_idscan", true).toString().equals("true")) {
                            bt_scan_idcard.setVisibility(View.VISIBLE);
                        } else {
                            bt_scan_idcard.setVisibility(View.GONE);
                        }
                        // <NO_FATHER> is the marker name that setNoFather saves. A record saved
                        // that way reopens with the box ticked and the fields hidden.
                        if (data.byPath("result/fatherinfo/f_name", true).toString().equals("<NO_FATHER>")) {
                            nofather.setChecked(true);
                            father_layout.setVisibility(View.GONE);
                        } else {
                            nofather.setChecked(false);
                            father_layout.setVisibility(View.VISIBLE);
                            et_1_name.setText(data.byPath("result/fatherinfo/f_name", true).toString());
                            et_2_phone.setText(data.byPath("result/fatherinfo/f_phone", true).toString());
                            et_3_country.setText(data.byPath("result/fatherinfo/f_country", true).toString());
                            sp_4_paper_model.setText(data.byPath("result/fatherinfo/f_ctype", true).toString());
                            et_5_paper_number.setText(data.byPath("result/fatherinfo/f_cardno", true).toString());
                            et_6_birth.setText(data.byPath("result/fatherinfo/f_birthday", true).toString());
                            et_7_nation.setText(data.byPath("result/fatherinfo/f_nation", true).toString());
                            et_8_address.setText(data.byPath("result/fatherinfo/f_home", true).toString());
                            et_9_address_detail.setText(data.byPath("result/fatherinfo/f_homeaddr", true).toString());
                            // countrycode and nationcode are parsed as integers. A non-numeric
                            // value throws into the catch below, which skips the later fields and
                            // the checkbox listener.
                            code = Integer.parseInt(data.byPath("result/fatherinfo/countrycode", true).toString());
                            paperCode = data.byPath("result/fatherinfo/ctypecode", true).toString();
                            pcaCodeStr = data.byPath("result/fatherinfo/homecode", true).toString();

                            pcaCodeStrNew = data.byPath("result/fatherinfo/babyhomecode", true).toString();
                            et8AddressNew.setText(data.byPath("result/fatherinfo/babyhome", true).toString());
                            et9AddressDetailNew.setText(data.byPath("result/fatherinfo/babyhomeaddr", true).toString());

                            fatherNationCode = Integer.parseInt(data.byPath("result/fatherinfo/nationcode", true).toString());

                            // Mainland documents use the household address block. Other documents
                            // hide it, show the birth date block and put the fixed placeholder
                            // text into the detail address.
                            if (code == 142) {
                                message_father_birth_ll.setVisibility(View.GONE);
                                message_father_huji_ll.setVisibility(View.VISIBLE);
                                message_father_huji_ll.setVisibility(View.VISIBLE);
                            } else {
                                message_father_birth_ll.setVisibility(View.VISIBLE);
                                message_father_huji_ll.setVisibility(View.GONE);
                                message_father_huji_ll.setVisibility(View.GONE);
                                et_9_address_detail.setText("其他地区");
                            }

                            // hometypecode picks the settlement option: "0" selects rb_1_yes, "1"
                            // rb_1_no and "9" rb_1_qi, and goNext writes the same mapping back.
                            // Any other value leaves no option checked, which checkNull then
                            // rejects.
                            if (data.byPath("result/fatherinfo/hometypecode", true).toString().equals("1")) {
                                rg_1_all.check(R.id.rb_1_no);
                            } else if (data.byPath("result/fatherinfo/hometypecode", true).toString().equals("0")) {
                                rg_1_all.check(R.id.rb_1_yes);
                            } else if (data.byPath("result/fatherinfo/hometypecode", true).toString().equals("9")) {
                                rg_1_all.check(R.id.rb_1_qi);
                                messageFatherHujiLlNew.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        nofather.setChecked(false);
                        if (!data.byPath("result/fatherinfo/m_phone", true).toString().equals("null")) {
                            mphone = data.byPath("result/fatherinfo/m_phone", true).toString();
                        } else {
                            mphone = "";
                        }
                    }
                    // Attached only after the fields are filled, so the setChecked calls above do
                    // not open the warning dialog.
                    nofather.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                showNormalDialog();
                            } else {
                                father_layout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles the next, back and contact buttons. The contact screen is opened with type "3".
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.bt_next_step:
                checkNull();
                break;
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.title_right_btn:
                Intent intent = new Intent();
                intent.setClass(this, MyLxkfActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
        }
    }

    /**
     * Validates the form as one chain of else-if rules: the first failing rule shows a toast and
     * nothing is saved. A ticked no-father box skips every other check. Mainland documents (code
     * 142) take the first long branch, other countries the branch at the end, and only input that
     * passes every rule reaches goNext.
     */
    private void checkNull() {
        if (nofather.isChecked()) {
            setNoFather();
        } else if (PublicUtil.DelAllTrim(et_1_name.getText().toString()).length() == 0) {
            Toast.makeText(ActMessagePlusFather.this, "请填写父亲姓名", Toast.LENGTH_SHORT).show();
        } else if (!PublicUtil.isMobileNO(et_2_phone.getText().toString())) {
            Toast.makeText(ActMessagePlusFather.this, "请填写正确联系电话", Toast.LENGTH_SHORT).show();
        } else if (PublicUtil.DelAllTrim(et_2_phone.getText().toString()).length() != 0 && et_2_phone.getText().toString().equals(mphone)) {
            Toast.makeText(ActMessagePlusFather.this, "父亲和母亲手机号不允许一致,请重新填写", Toast.LENGTH_SHORT).show();
        } else if (code == 142 && !ChineseId.Validate(et_5_paper_number.getText().toString())) {
            Toast.makeText(ActMessagePlusFather.this, "证件编号输入错误，请重新输入", Toast.LENGTH_SHORT).show();
        } else if (code == 142
                && Integer.parseInt(et_5_paper_number.getText().toString().substring(16, 17)) % 2 == 0
                ) {
            Toast.makeText(ActMessagePlusFather.this, "证件编号输入错误，请重新输入", Toast.LENGTH_SHORT).show();
        } else if (code == 142
                && (ChineseId.Decode(et_5_paper_number.getText().toString()).getAge() < 70 == false
                || ChineseId.Decode(et_5_paper_number.getText().toString()).getAge() > 5 == false
                )) {
            Toast.makeText(ActMessagePlusFather.this, "经办人年龄要求小于70周岁", Toast.LENGTH_SHORT).show();
        } else if (code == 142) {
            // The birth date field is overwritten from characters 7 to 14 of the ID, so the digits
            // 19900115 there become 1990-01-15. The later birth-year check therefore tests this
            // derived date.
            et_6_birth.setText(
                    et_5_paper_number.getText().toString().substring(6, 10)
                            + "-"
                            + et_5_paper_number.getText().toString().substring(10, 12)
                            + "-"
                            + et_5_paper_number.getText().toString().substring(12, 14));
            if (pcaCodeStr == null || pcaCodeStr.length() == 0) {
                Toast.makeText(ActMessagePlusFather.this, "请选择户籍地", Toast.LENGTH_SHORT).show();
                // This return, and the ones in the settlement check, only end validation; the
                // other toasts in the chain end it by falling through.
                return;
            } else if (PublicUtil.DelAllTrim(et_9_address_detail.getText().toString()).length() == 0) {
                Toast.makeText(ActMessagePlusFather.this, "请输入户籍地详细地址", Toast.LENGTH_SHORT).show();
            } else if (!PublicUtil.isName(et_1_name.getText().toString(), true)) {
                Toast.makeText(ActMessagePlusFather.this, "姓名不符合规则，请重新输入", Toast.LENGTH_SHORT).show();
            } else if (PublicUtil.DelAllTrim(et_6_birth.getText().toString()).length() > 4
                    && mycalendar.get(Calendar.YEAR) - Integer.parseInt(et_6_birth.getText().toString().substring(0, 4)) <= 10
                    ) {
                Toast.makeText(ActMessagePlusFather.this, "请选择正确出生日期", Toast.LENGTH_SHORT).show();
            } else if (rg_1_all.getCheckedRadioButtonId() == -1) {
                Toast.makeText(ActMessagePlusFather.this, "请选择落户", Toast.LENGTH_SHORT).show();
            } else {
                // The third settlement option needs the baby's settlement region and detail
                // address and sends them through goNext(true). The other options send neither.
                if (rb1Qi.isChecked()) {
                    if (pcaCodeStrNew == null || pcaCodeStrNew.length() == 0) {
                        Toast.makeText(ActMessagePlusFather.this, "请填写宝宝落户地", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (PublicUtil.DelAllTrim(et9AddressDetailNew.getText().toString()).length() == 0) {
                        Toast.makeText(ActMessagePlusFather.this, "请输入落户地详细地址", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        goNext(true);
                    }
                } else {
                    goNext(false);
                }

            }
        } else if (PublicUtil.DelAllTrim(et_5_paper_number.getText().toString()).length() == 0) {
            Toast.makeText(ActMessagePlusFather.this, "请输入证件号码", Toast.LENGTH_SHORT).show();
        } else if ((code == 704 || code == 705) && !PublicUtil.isCorrectCard(
                2, 1, et_5_paper_number.getText().toString())) {
            Toast.makeText(ActMessagePlusFather.this, "证件编号输入错误，请重新输入", Toast.LENGTH_SHORT).show();
        } else if (code == 703 && !PublicUtil.isCorrectCard(
                3, 1, et_5_paper_number.getText().toString())) {
            Toast.makeText(ActMessagePlusFather.this, "证件编号输入错误，请重新输入", Toast.LENGTH_SHORT).show();
        } else if (PublicUtil.DelAllTrim(et_6_birth.getText().toString()).length() == 0) {
            Toast.makeText(ActMessagePlusFather.this, "请选择出生日期", Toast.LENGTH_SHORT).show();
        } else if (!PublicUtil.isName(et_1_name.getText().toString(), false)) {
            Toast.makeText(ActMessagePlusFather.this, "姓名不符合规则，请重新输入", Toast.LENGTH_SHORT).show();
        } else if (PublicUtil.DelAllTrim(et_6_birth.getText().toString()).length() > 4
                && mycalendar.get(Calendar.YEAR) - Integer.parseInt(et_6_birth.getText().toString().substring(0, 4)) <= 10
                ) {
            Toast.makeText(ActMessagePlusFather.this, "请选择正确出生日期", Toast.LENGTH_SHORT).show();
        } else if (rg_1_all.getCheckedRadioButtonId() == -1) {
            Toast.makeText(ActMessagePlusFather.this, "请选择落户", Toast.LENGTH_SHORT).show();
        } else {
            if (rb1Qi.isChecked()) {
                if (pcaCodeStrNew == null || pcaCodeStrNew.length() == 0) {
                    Toast.makeText(ActMessagePlusFather.this, "请填写宝宝落户地", Toast.LENGTH_SHORT).show();
                    return;
                } else if (PublicUtil.DelAllTrim(et9AddressDetailNew.getText().toString()).length() == 0) {
                    Toast.makeText(ActMessagePlusFather.this, "请输入落户地详细地址", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    goNext(true);
                }
            } else {
                goNext(false);
            }
        }
    }

    /**
     * Saves only the no-father marker, the session id and checkempty 1, with no progress dialog.
     * If DefaultRestHandler handles the response, nothing more happens. Code "0" shows a toast and
     * then either finishes (editor mode) or opens the main screen; any other code shows nothing.
     */
    private void setNoFather() {
        UserInfoBean3 userInfoBean3 = new UserInfoBean3();
        userInfoBean3.setF_name("<NO_FATHER>");
        userInfoBean3.setCheckempty(1);
        userInfoBean3.setSid(SharedPreferenceHelper.getString(ActMessagePlusFather.this, "sid", ""));
        String j = new Gson().toJson(userInfoBean3);
        String url = HttpHelper.ddbUrl + "birthcardinfo/savebirthcardinfo3.php";
        HttpHelper.Post(url, new JsonHelper.JsonNode(j), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                if (HttpHelper.DefaultRestHandler(data)) return;
                if (data.toString("code", toString()).equals("0")) {
                    if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("gride")) {
                        Toast.makeText(ActMessagePlusFather.this, "保存成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(ActMessagePlusFather.this, MainNewActivity.class);
                        Toast.makeText(ActMessagePlusFather.this, "保存成功", Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Builds the full father record from the form and posts it to the same save endpoint as
     * setNoFather. Codes held in fields (code, paperCode, fatherNationCode, pcaCodeStr) are sent
     * as they are, while typed text is trimmed with PublicUtil helpers.
     */
    private void goNext(boolean babyAddressStatus) {
        DlgAndProHelper.showProgressDialog("正在保存数据...", ActMessagePlusFather.this, false);
        UserInfoBean3 userInfoBean3 = new UserInfoBean3();
        userInfoBean3.setSid(SharedPreferenceHelper.getString(ActMessagePlusFather.this, "sid", ""));
        userInfoBean3.setF_name(et_1_name.getText().toString());
        userInfoBean3.setF_phone(PublicUtil.DelAllTrim(et_2_phone.getText().toString()));
        userInfoBean3.setF_country(code + "");
        userInfoBean3.setF_ctype(paperCode);

        // Uppercasing turns a trailing lowercase x check character into X before sending.
        userInfoBean3.setF_cardno(PublicUtil.DelAllTrim(et_5_paper_number.getText().toString().toUpperCase()));
        userInfoBean3.setF_birthday(PublicUtil.DelAllTrim(et_6_birth.getText().toString()));
        userInfoBean3.setF_nation(fatherNationCode + "");
        userInfoBean3.setF_home(pcaCodeStr);
        userInfoBean3.setF_homeaddr(PublicUtil.DelAllTrimAndSymbol(et_9_address_detail.getText().toString()));

        // The baby settlement fields are set only for the third option; otherwise they stay at the
        // bean's defaults.
        if (babyAddressStatus) {
            userInfoBean3.setBabyhome(pcaCodeStrNew);
            userInfoBean3.setBabyhomeaddr(PublicUtil.DelAllTrimAndSymbol(et9AddressDetailNew.getText().toString()));
        }

        // Reverses the mapping that getInfo applies to hometypecode.
        if (rg_1_all.getCheckedRadioButtonId() == R.id.rb_1_yes) {
            userInfoBean3.setHometype("0");
        } else if (rg_1_all.getCheckedRadioButtonId() == R.id.rb_1_no) {
            userInfoBean3.setHometype("1");
        } else if (rg_1_all.getCheckedRadioButtonId() == R.id.rb_1_qi) {
            userInfoBean3.setHometype("9");
        }

        // The scan flags tell the server whether the scanner was opened and whether it returned
        // text.
        userInfoBean3.setGetinto(getinto);
        userInfoBean3.setOutsuccess(outsuccess);
        userInfoBean3.setCheckempty(1);

        // Serialized with Gson and wrapped as a JsonNode for HttpHelper.Post, the same way
        // setNoFather sends its record.
        String j = new Gson().toJson(userInfoBean3);
        String url = HttpHelper.ddbUrl + "birthcardinfo/savebirthcardinfo3.php";
        HttpHelper.Post(url, new JsonHelper.JsonNode(j), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // The progress dialog is closed before DefaultRestHandler runs, so it is dismissed
                // on every response this callback receives.
                DlgAndProHelper.dismissProgressDialog();
                if (HttpHelper.DefaultRestHandler(data)) return;
                // In editor mode the save just closes the screen. Otherwise a dialog explains the
                // next step: confirm opens the main screen, and cancel leaves the user on this
                // form.
                if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("gride")) {
                    Toast.makeText(ActMessagePlusFather.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    final AlertDialog.Builder dlg = new AlertDialog.Builder(ActMessagePlusFather.this);
                    dlg.setTitle("提示");
                    dlg.setMessage("您好，恭喜您，信息已登记完成，请在宝宝起完姓名以后，进入出生医学证明模块的宝宝信息更改姓名！");
                    dlg.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dlg.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setClass(ActMessagePlusFather.this, MainNewActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dlg.create().show();
                }
            }
        });
    }

    /**
     * Posts the session id with regtype "1" to API.WHY_SIGN_UP through xUtils. Response code 200
     * opens the main screen and 400 shows the server's errorMessage from result. Any other code,
     * or a network error, shows a failure toast, and a body that is not valid JSON is only logged.
     */
    private void saveState() {
        DlgAndProHelper.showProgressDialog("加载中...", ActMessagePlusFather.this);
        MyParams params = new MyParams(API.WHY_SIGN_UP);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(ActMessagePlusFather.this, "sid", ""));
        params.addBodyParameter("regtype", "1");
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    int i = Integer.parseInt(object.getString("code"));
                    if (i == 200) {
                        Intent intent = new Intent();
                        intent.setClass(ActMessagePlusFather.this, MainNewActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (i == 400) {
                        JSONObject object1 = object.getJSONObject("result");
                        if (object1.getString("errorMessage") != null) {
                            Toast.makeText(ActMessagePlusFather.this, object1.getString("errorMessage"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ActMessagePlusFather.this, "登陆失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ActMessagePlusFather.this, "登陆失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(ActMessagePlusFather.this, "登陆失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Applies results from the four screens started here. A null data intent returns before any
     * field changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        switch (requestCode) {
            // Country picked: code defaults to 142 when the extra is absent. Mainland resets the
            // document type to the ID card and the nation to code 1 with its name, and shows the
            // household fields. Otherwise 704 or 705 selects paper type 9, 703 type 10 and any
            // other country type 7, each with nation 97 and the placeholder detail address.
            case 100:
                if (data != null) {
                    if (data.getStringExtra("name") != null) {
                        et_3_country.setText(data.getStringExtra("name"));
                        code = data.getIntExtra("code", 142);
                        if (code == 142) {
                            message_father_birth_ll.setVisibility(View.GONE);
                            message_father_huji_ll.setVisibility(View.VISIBLE);
                            paperCode = "0";
                            fatherNationCode = 1;
                            et_7_nation.setText("汉族");
                            sp_4_paper_model.setText("大陆居民二代身份证");
                        } else {
                            if (code == 704 || code == 705) {
                                paperCode = "9";
                                sp_4_paper_model.setText("港澳居民来往内地通行证");
                            } else if (code == 703) {
                                paperCode = "10";
                                sp_4_paper_model.setText("台湾居民来往内地通行证");
                            } else {
                                paperCode = "7";
                                sp_4_paper_model.setText("护照");
                            }
                            message_father_birth_ll.setVisibility(View.VISIBLE);
                            message_father_huji_ll.setVisibility(View.GONE);
                            fatherNationCode = 97;
                            et_7_nation.setText("其他");
                            et_9_address_detail.setText("其他地区");
                        }
                    }
                }
                break;
            // Household region: the name is shown and its code is stored in pcaCodeStr, which
            // checkNull requires in the mainland branch.
            case 200:
                if (data != null) {
                    if (data.getStringExtra("name") != null) {
                        pcaCodeStr = data.getStringExtra("code");
                        et_8_address.setText(data.getStringExtra("name"));
                    }
                }
                break;
            // Baby settlement region: the code is stored in pcaCodeStrNew for the third settlement
            // option.
            case 202:
                if (data != null) {
                    if (data.getStringExtra("name") != null) {
                        pcaCodeStrNew = data.getStringExtra("code");
                        et8AddressNew.setText(data.getStringExtra("name"));
                    }
                }
                break;
            // Camera result: the extras give the photo path, which starts the upload. A result
            // without extras shows a dialog asking for manual entry.
            case 1000:
                String filePath = null;
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    filePath = bundle.getString("path");
                    bundle.getString("type");
                    Toast.makeText(getApplicationContext(),
                            "扫描成功正在识别",
                            Toast.LENGTH_LONG).show();
                    mPhotoPath = filePath;
                    uploadAndRecognize();
                } else {
                    android.app.AlertDialog.Builder dlg =
                            new android.app.AlertDialog.Builder(this);
                    dlg.setTitle("提示");
                    dlg.setMessage("扫描失败，请手动输入");
                    dlg.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    dlg.create().show();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Uploads the captured photo as multipart form data with the fields callbackurl, action and
     * img to the server's UploadImage.action, using browser-style Origin, Referer and User-Agent
     * headers. The recognized text is then handed to mHandler. Nothing is sent when no photo path
     * is set.
     */
    private void uploadAndRecognize() {
        if (!TextUtils.isEmpty(mPhotoPath)) {
            File file = new File(mPhotoPath);
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"callbackurl\""),
                            RequestBody.create(null, "/idcard/"))
                    .addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"action\""),
                            RequestBody.create(null, "idcard"))
                    .addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"img\"; filename=\"idcardFront_user.jpg\""),
                            RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .build();
            // The body is wrapped only so that upload progress can be logged.
            RequestBody progressBody = ProgressHelper.withProgress(requestBody, new ProgressUIListener() {

                @Override
                public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                    Log.e("TAG", "numBytes:" + numBytes);
                    Log.e("TAG", "totalBytes" + totalBytes);
                    Log.e("TAG", (100 * percent) + " % done ");
                    Log.e("TAG", "done:" + (percent >= 1.0f));
                    Log.e("TAG", "================================");
                }
            });
            Request request = new Request.Builder()
                    .header("Origin", HttpHelper.ddbUrl)
                    .header("Referer", HttpHelper.ddbUrl + "idcard/")
                    .header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/44.0.2398.0 Safari/537.36")
                    .url(HttpHelper.ddbUrl + "UploadImage.action")
                    .post(progressBody)
                    .build();
            // Runs asynchronously. On failure nothing is shown and the form stays as it was.
            mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response is an HTML page, and only the text of the div with id ocrresult
                    // is passed on, possibly empty. This runs on an OkHttp thread, so the form
                    // update is left to mHandler.
                    Document doc = Jsoup.parse(response.body().string());
                    Elements select = doc.select("div#ocrresult");
                    Log.e("TAG", "select：" + select.text());
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = select.text();
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Parses the OCR text by its labels: each pattern captures one run of letters, digits or
     * underscores between two consecutive labels, so a value containing a space does not match.
     * All five must match, or a retry dialog appears. Only a card whose sex value is the male
     * character fills the form; any other card is refused with a toast.
     */
    private void showMessage(String message) {
        Pattern p2 = Pattern.compile("姓名: ([\\w\\p{L}]+) 性别:");
        Pattern p3 = Pattern.compile("性别: ([\\w\\p{L}]+) 民族:");
        Pattern p4 = Pattern.compile("民族: ([\\w\\p{L}]+) 出生:");
        Pattern p5 = Pattern.compile("住址: ([\\w\\p{L}]+) 公民身份号码:");
        Pattern p6 = Pattern.compile("公民身份号码: ([\\w\\p{L}]+) 签发机关:");
        Matcher m2 = p2.matcher(message);
        Matcher m3 = p3.matcher(message);
        Matcher m4 = p4.matcher(message);
        Matcher m5 = p5.matcher(message);
        Matcher m6 = p6.matcher(message);
        // Because of short-circuiting, the first failed find stops the rest and leads straight to
        // the dialog.
        if (m3.find() && m6.find() && m2.find() && m4.find() && m5.find()) {
            String sex = m3.group(1).trim();
            if (sex.equals("男")) {
                et_5_paper_number.setText(m6.group(1));
                et_1_name.setText(m2.group(1));
                et_7_nation.setText(m4.group(1));
                // The card names the nation without its suffix: 汉 is 汉族 in the nation table.
                Cursor nation = Globals.dbHelper.select("select code from nation where name = ? or name = ?", new String[]{m4.group(1), m4.group(1) + "族"});
                // If no row matches, fatherNationCode keeps its previous value even though the
                // nation text has changed.
                if (nation.moveToFirst()) {
                    fatherNationCode = nation.getInt(0);
                }
                nation.close();
                // The card's address goes only into the detail field; the household region code is
                // not set, so the region picker is still required.
                et_9_address_detail.setText(m5.group(1));
            } else {
                Toast.makeText(ActMessagePlusFather.this, "扫描失败，请扫描父亲身份证", Toast.LENGTH_SHORT).show();
            }
        } else {
            android.app.AlertDialog.Builder dlg = new android.app.AlertDialog.Builder(this);
            dlg.setTitle("提示");
            dlg.setMessage("扫描失败，请重新扫描或者手动输入");
            dlg.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dlg.create().show();
        }
    }

    /**
     * Date last chosen in the picker, as yyyy-MM-dd. It is kept across openings of the dialog, so
     * the dialog reopens on it, and it stays null until the picker is first changed.
     */
    private String fbirthtime;

    /**
     * Shows a date picker dialog and writes the chosen date into the birth field on confirm.
     * Cancel leaves the field unchanged.
     */
    private void modifyFBirth() {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View viewDialog = View.inflate(this, R.layout.select_time_dialog2, null);
        TextView tv_sec = (TextView) viewDialog.findViewById(R.id.btn_sure);//确定
        TextView btnCancel = (TextView) viewDialog.findViewById(R.id.btn_cancel);//取消
        DatePicker datePicker = (DatePicker) viewDialog.findViewById(R.id.datepicker);//选择器

        setDatePickerDividerColor(datePicker);

        String[] initial_date = new String[3];
        // The picker opens on the last picked date, or on today in GMT+8 when there is none. Time
        // months are 0-based, so 1 is added here and removed again for DatePicker.
        if (Miscs.isNotNull(fbirthtime)) {
            initial_date = fbirthtime.split("-");
        } else {
            Time time = new Time("GMT+8");
            time.setToNow();
            initial_date[0] = time.year + "";
            initial_date[1] = (time.month + 1) + "";
            initial_date[2] = time.monthDay + "";
        }
        datePicker.init(Integer.parseInt(initial_date[0]), Integer.parseInt(initial_date[1]) - 1,
                Integer.parseInt(initial_date[2]), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                        // monthOfYear is 0-based, so choosing March gives 2 + 1 = 3, padded to 03.
                        ActMessagePlusFather.this.fbirthtime = year + "-" +
                                padTwoDigits(monthOfYear + 1) + "-" +
                                padTwoDigits(dayOfMonth);
                    }
                });

        tv_sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // If the picker was never changed, fbirthtime is still null and today's date is
                // written, which is the date the picker opened on.
                if (fbirthtime == null) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String today = sdf.format(date);
                    et_6_birth.setText(today);
                } else {
                    et_6_birth.setText(fbirthtime);
                }
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setContentView(viewDialog);
        dialog.show();
    }

    /**
     * Recolors the selection divider of each NumberPicker inside the DatePicker to light gray by
     * setting NumberPicker's private mSelectionDivider field through reflection. It relies on the
     * spinner layout, in which the first child holds a LinearLayout of pickers, and each cast
     * depends on that shape.
     */
    private void setDatePickerDividerColor(DatePicker datePicker) {

        // Divider changing:

        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);

        // 获取 mSpinners
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);

            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                // Field scanning stops once the divider field is found. Errors while setting it
                // are only logged, and the default color remains.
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
                    break;
                }
            }
        }
    }

    /**
     * Left-pads single-digit values: 5 gives 05, while 12 stays 12.
     */
    private String padTwoDigits(int date) {
        return date < 10 ? "0" + date : date + "";
    }
}
