/*
 * Collects a baby's sex, surname, birth date, birth time and name format (single or double
 * character), plus an optional fixed character and its position, then posts them to the naming
 * service and opens the result screen. On start it fetches stored baby info with the saved sid and
 * pre-fills the form. The GET callback and the click handlers share the fields sex, nameStatusFlag
 * and namePosition with the widgets. onClickEvent routes each tap: pickers write formatted text
 * back into their TextViews, list dialogs set the name format and fixed position, and the start
 * button validates before SaveBabayInfo sends the request. A reply with code "0" forwards dsid,
 * delnum and orderId from the launching intent to SeeNameReslultActivity and closes this screen.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MasterBabyBean;
import com.lorbedex.ddb.bean.MasterNameNeedBean;
import com.lorbedex.ddb.ui.master.activity.SeeNameReslultActivity;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.NameSingleDialog;
import com.lorbedex.ddb.util.NameSingleDialogLi;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.Calendar;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Screen whose form state lives partly in widget text (birth date, time, name format, fixed
 * position) and partly in string fields; SaveBabayInfo reads both when building the request.
 */
public class MasterNameActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ScrollView svAll;
    private LinearLayout llAll;
    private LinearLayout switchBaby;
    private CheckBox masterNameMan;
    private ImageView masterImgMan;
    private TextView masterTextMan;
    private CheckBox masterNameWoman;
    private ImageView masterImgWoman;
    private TextView masterTextWoman;
    private EditText babySurname;
    private TextView babyBirth;
    private TextView babyTime;
    private TextView babyNameStatus;
    private CheckBox openOrCloseButton;
    private TextView openOrCloseText;
    private TextView fixedPosition;
    private EditText fixedWord;
    private TextView startMasterName;
    private LinearLayout openOrCloseSenior;
    private NameSingleDialog.Builder nameSingleDialog;
    private ArrayMap<String ,String> arrayMap;
    /**
     * Key of the chosen name-format entry, "1" or "2"; empty until the user picks one in the
     * format dialog, and the fixed-character checks run only when it equals "2".
     */
    private String nameStatusFlag = "";
    /**
     * Key of the chosen fixed-character position, "2" or "3"; starts at "2" and is overwritten
     * from the position dialog.
     */
    private String namePosition = "2";
    private MasterBabyBean babyBean;

    /**
     * Order id, dsid and delnum come from the launching intent, are posted with the request, and
     * are passed on unchanged to the result screen.
     */
    private String orderid;
    private String dsid;
    private String delnum;

    /**
     * Sex code sent to the server ("0" or "1"); the image taps and the fetched baby data set it,
     * and getBabyData clears it to "" when the sex is unknown.
     */
    String sex = "1";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_master_name);
    }

    /**
     * Starts the baby-info request. Its callback writes to widgets that initView assigns, so those
     * fields must be set by the time the response arrives.
     */
    @Override
    public void dealLogicBeforeInitView() {
        getBabyData();
    }

    /**
     * Binds the views, wires the sex images and the advanced-options checkbox, and hides the
     * advanced section until a double-character format is chosen.
     */
    @Override
    public void initView() {
        // The intent keys are "dsid", "delnum" and "orderId"; the same keys are used when
        // forwarding to the result screen.
        dsid = getIntent().getStringExtra("dsid");
        delnum = getIntent().getStringExtra("delnum");
        orderid = getIntent().getStringExtra("orderId");
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("国学大师起名");

        svAll = (ScrollView) findViewById(R.id.sv_all);
        llAll = (LinearLayout) findViewById(R.id.ll_all);
        switchBaby = (LinearLayout) findViewById(R.id.switch_baby);
        masterNameMan = (CheckBox) findViewById(R.id.master_name_man);
        masterNameWoman = (CheckBox) findViewById(R.id.master_name_woman);
        masterImgMan = (ImageView) findViewById(R.id.master_img_Man);
        masterTextMan = (TextView) findViewById(R.id.master_text_Man);
        masterImgWoman = (ImageView) findViewById(R.id.master_img_Woman);
        masterTextWoman = (TextView) findViewById(R.id.master_text_Woman);
        babySurname = (EditText) findViewById(R.id.baby_surname);
        babyBirth = (TextView) findViewById(R.id.baby_birth);
        babyTime = (TextView) findViewById(R.id.baby_time);
        babyNameStatus = (TextView) findViewById(R.id.baby_name_status);
        openOrCloseSenior = (LinearLayout) findViewById(R.id.open_or_close_senior);
        openOrCloseButton = (CheckBox) findViewById(R.id.open_or_close_button);
        openOrCloseText = (TextView) findViewById(R.id.open_or_close_text);
        fixedPosition = (TextView) findViewById(R.id.fixed_position);
        fixedWord = (EditText) findViewById(R.id.fixed_word);
        startMasterName = (TextView) findViewById(R.id.start_master_name);

        // Tapping the male image checks the male box, clears the female box and recolours both.
        // Only these image taps change the checkboxes, so the start button's sex check depends on
        // one of them, or on getBabyData.
        masterImgMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                masterNameMan.setChecked(true);
                masterNameWoman.setChecked(false);
                sex = "0";
                masterImgMan.setImageResource(R.drawable.nan_y);
                masterTextMan.setTextColor(ContextCompat.getColor(MasterNameActivity.this, R.color.blue));
                masterImgWoman.setImageResource(R.drawable.nv_n);
                masterTextWoman.setTextColor(ContextCompat.getColor(MasterNameActivity.this, R.color.text_gray));
            }
        });
        // Mirror of the male handler: checks the female box, sets sex to "1" and swaps the
        // highlighted image and text colour.
        masterImgWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                masterNameMan.setChecked(false);
                masterNameWoman.setChecked(true);
                sex = "1";
                masterImgMan.setImageResource(R.drawable.nan_n);
                masterTextMan.setTextColor(ContextCompat.getColor(MasterNameActivity.this, R.color.text_gray));
                masterImgWoman.setImageResource(R.drawable.nv_y);
                masterTextWoman.setTextColor(ContextCompat.getColor(MasterNameActivity.this, R.color.pink_text));
            }
        });
        // CompoundButton only calls this listener when the checked state actually changes. The
        // setChecked call inside it repeats the current state, so it does not fire the listener
        // again.
        openOrCloseButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Opening shows the fixed-position and fixed-word fields and scrolls to the bottom
                // of the form so they are visible. Closing also clears both fields, so
                // SaveBabayInfo then sends an empty position and an empty specific character.
                if (b) {
                    openOrCloseButton.setChecked(true);
                    openOrCloseText.setText("开启高级选项");
                    fixedPosition.setVisibility(View.VISIBLE);
                    fixedWord.setVisibility(View.VISIBLE);
                    svAll.scrollTo(0, llAll.getBottom());
                } else {
                    openOrCloseButton.setChecked(false);
                    openOrCloseText.setText("关闭高级选项");
                    fixedPosition.setVisibility(View.GONE);
                    fixedWord.setVisibility(View.GONE);
                    fixedPosition.setText("");
                    fixedWord.setText("");
                    svAll.scrollTo(0, 0);
                }
            }
        });
        openOrCloseButton.setChecked(false);
        //默认隐藏高级选项与固定字
        openOrCloseSenior.setVisibility(View.GONE);
        // Unchecking the box before these lines fires no listener when it was already unchecked,
        // so the hiding is done directly here.
        fixedPosition.setVisibility(View.GONE);
        fixedWord.setVisibility(View.GONE);
    }

    /**
     * Routes taps on the form rows to onClickEvent, the BaseActivity click callback this class
     * overrides.
     */
    @Override
    public void dealLogicAfterInitView() {
        switchBaby.setOnClickListener(this);
        babyBirth.setOnClickListener(this);
        babyTime.setOnClickListener(this);
        babyNameStatus.setOnClickListener(this);
        openOrCloseSenior.setOnClickListener(this);
        fixedPosition.setOnClickListener(this);
        startMasterName.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.switch_baby:
                arrayMap = new ArrayMap<String, String>();
                arrayMap.put("1", "");
                arrayMap.put("2", "");
                nameSingleDialog = new NameSingleDialog.Builder(this);

                nameSingleDialog.setTitle("提示");
                nameSingleDialog.setMessage("请选择宝宝");
                nameSingleDialog.setData(arrayMap);
                nameSingleDialog.setOnDialogItemClick(new NameSingleDialog.onDialogItemClick() {
                    @Override
                    public void onClick(int position, NameSingleDialog nameSingleDialog) {
                        nameSingleDialog.dismiss();
                    }
                });
                nameSingleDialog.create().show();
                break;
            // The current text is handed to the picker so it reopens on the previously chosen
            // date. Confirming a date then chains straight into the time picker.
            case R.id.baby_birth:
                onYearMonthDayPicker(babyBirth, babyBirth.getText().toString());
                break;
            case R.id.baby_time:
                onTimePicker(babyTime, babyTime.getText().toString());
                break;
            // Lets the user choose single or double characters. The chosen entry sets both the
            // visible label and nameStatusFlag.
            case R.id.baby_name_status:
                arrayMap = new ArrayMap<String, String>();
                // The trailing spaces in the first label are harmless: the split at "（" below
                // keeps only the text before the example.
                arrayMap.put("1", "单字（例：赵明）    ");
                arrayMap.put("2", "双字（例：赵雅轩）");
                NameSingleDialogLi.Builder nameSingleDialogLi = new NameSingleDialogLi.Builder(this);

                nameSingleDialogLi.setTitle("提示");
                nameSingleDialogLi.setMessage("请选择宝宝");
                nameSingleDialogLi.setCancel("返回");
                nameSingleDialogLi.setData(arrayMap);
                nameSingleDialogLi.setOnDialogItemClick(new NameSingleDialogLi.onDialogItemClick() {
                    @Override
                    public void onClick(int position, NameSingleDialogLi nameSingleDialogLi) {
                        // ArrayMap keeps entries ordered by key hash, so index 1 is the "2"
                        // (double-character) entry. Only that format exposes the advanced
                        // fixed-character toggle. Choosing single characters unchecks the toggle
                        // and hides its fields; the uncheck also clears them through the checkbox
                        // listener.
                        if (position == 1) {
                            openOrCloseSenior.setVisibility(View.VISIBLE);
                        } else {
                            openOrCloseButton.setChecked(false);
                            openOrCloseSenior.setVisibility(View.GONE);
                            fixedPosition.setVisibility(View.GONE);
                            fixedWord.setVisibility(View.GONE);
                        }
                        // The label is cut at the full-width bracket, e.g. "双字（例：赵雅轩）" becomes
                        // "双字". SaveBabayInfo later compares this text against "单字" to pick
                        // nametype.
                        babyNameStatus.setText(arrayMap.valueAt(position).split("（")[0]);
                        // keyAt and valueAt use the same position, so the flag always belongs to
                        // the same entry as the displayed label.
                        nameStatusFlag = arrayMap.keyAt(position);
                        nameSingleDialogLi.dismiss();
                    }
                });
                nameSingleDialogLi.create().show();
                break;
            // Tapping the row toggles the checkbox. The setChecked call also triggers the checkbox
            // listener, which applies the same visibility, text and scroll changes.
            case R.id.open_or_close_senior:
                if (!openOrCloseButton.isChecked()) {
                    openOrCloseButton.setChecked(true);
                    openOrCloseText.setText("开启高级选项");
                    fixedPosition.setVisibility(View.VISIBLE);
                    fixedWord.setVisibility(View.VISIBLE);
                    svAll.scrollTo(0, llAll.getBottom());
                } else {
                    openOrCloseButton.setChecked(false);
                    openOrCloseText.setText("关闭高级选项");
                    fixedPosition.setVisibility(View.GONE);
                    fixedWord.setVisibility(View.GONE);
                    fixedPosition.setText("");
                    fixedWord.setText("");
                    svAll.scrollTo(0, 0);
                }
                break;
            // Position choices map keys "2"/"3" to the labels "二"/"三". The label shown here is
            // what SaveBabayInfo converts back to the position parameter.
            case R.id.fixed_position:
                arrayMap = new ArrayMap<String, String>();
                arrayMap.put("2", "二");
                arrayMap.put("3", "三");
                nameSingleDialog = new NameSingleDialog.Builder(this);

                nameSingleDialog.setTitle("提示");
                nameSingleDialog.setMessage("请选择固定字位置");
                nameSingleDialog.setCancel("返回");
                nameSingleDialog.setData(arrayMap);
                nameSingleDialog.setOnDialogItemClick(new NameSingleDialog.onDialogItemClick() {
                    @Override
                    public void onClick(int position, NameSingleDialog nameSingleDialog) {
                        fixedPosition.setText(arrayMap.valueAt(position));
                        namePosition = arrayMap.keyAt(position);
                        nameSingleDialog.dismiss();
                    }
                });
                nameSingleDialog.create().show();
                break;
            // Validation runs in a fixed order and stops at the first failure, showing a
            // one-button dialog: sex, surname, birth date, birth time, name format.
            case R.id.start_master_name:
                // Sex is read from the checkboxes, not from the sex field, so a form whose fetched
                // sex was unknown cannot be submitted until an image is tapped.
                if (!masterNameMan.isChecked() && !masterNameWoman.isChecked()) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请选择宝宝性别!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                // Surname, date and time are checked only for emptiness. Their format is left to
                // the pickers that fill them.
                if (Miscs.isNullOrEmpty(babySurname.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "宝宝姓氏不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                if (Miscs.isNullOrEmpty(babyBirth.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "公历生日不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                if (Miscs.isNullOrEmpty(babyTime.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "出生时间不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                if (Miscs.isNullOrEmpty(babyNameStatus.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请选择姓名格式!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    return;
                }
                // The fixed position and fixed character are required only for the
                // double-character format with advanced options switched on. In every other case
                // they may be empty and are sent as such.
                if (nameStatusFlag.equals("2") && openOrCloseButton.isChecked()) {
                    if (Miscs.isNullOrEmpty(fixedPosition.getText().toString())) {
                        DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请选择固定字位置!", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        return;
                    }
                    if (Miscs.isNullOrEmpty(fixedWord.getText().toString())) {
                        DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "固定字不能为空!", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        return;
                    }
                }
                MasterNameNeedBean needBean = new MasterNameNeedBean();
                if (masterNameMan.isChecked()) {
                    needBean.setSex(0);
                } else {
                    needBean.setSex(1);
                }
                needBean.setNametype(nameStatusFlag);
                needBean.setSurName(babySurname.getText().toString().replaceAll(" ", ""));
                needBean.setBabyBirth(babyBirth.getText().toString());
                needBean.setBabyTime(babyTime.getText().toString());
                needBean.setSenior(openOrCloseButton.isChecked());
                needBean.setFixedPosition(nameStatusFlag);
                needBean.setFixedText(fixedWord.getText().toString());
                // The request is built from the widgets and the sex field directly.
                SaveBabayInfo();
                break;
        }
    }

    /**
     * Shows a progress dialog, posts the form to the v2 name-info endpoint, and on success code
     * "0" moves to the result screen. onFinished dismisses the progress dialog whatever the
     * outcome.
     */
    private void SaveBabayInfo() {
        DlgAndProHelper.showProgressDialog("保存中...", this);
        // The session id saved in shared preferences authenticates both this POST and the initial
        // GET. It falls back to "" when none is stored.
        String sid = SharedPreferenceHelper.getString(this, "sid", "");
        RequestParams params = new RequestParams(HttpHelper.ddbUrl+"babyname/v2/dsGetNameInfo.php");
        params.addParameter("sid", sid);
        params.addParameter("sex", sex); //0-男，1-女
        params.addParameter("familyname", babySurname.getText().toString());
        params.addParameter("birthday", babyBirth.getText().toString());
        params.addParameter("birthhour", babyTime.getText().toString());
        params.addParameter("dsid", dsid);
        params.addParameter("type", "7");
        // nametype is derived from the displayed label, not from nameStatusFlag: exactly "单字"
        // after trimming gives "1", and any other text, including a label that was never set,
        // gives "2".
        params.addParameter("nametype", babyNameStatus.getText().toString().trim().equals("单字") ? "1" : "2");//1-单字，2-双字
        params.addParameter("orderid", orderid); //订单号
        params.addParameter("type", "2");
        params.addParameter("delnum", delnum);
        //固定字位置（2或3）及固定字内容

        if (fixedPosition.getText().toString().equals("二")){
            params.addParameter("position","2");
        }else if (fixedPosition.getText().toString().equals("三")){
            params.addParameter("position","3");
        }else {
            params.addParameter("position","");
        }
        // The position label becomes "2" or "3", and anything else, such as text cleared when
        // advanced options close, becomes "". For example, picking "三" in the position dialog
        // sends position=3. The specific character is sent even when the advanced fields are
        // hidden.
        params.addParameter("specific",fixedWord.getText().toString());
        // xUtils delivers these callbacks on the main thread, which lets onSuccess start an
        // activity and finish this one directly.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("111",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code "0" leads anywhere. Any other code leaves the user on the form
                    // with no message. A reply that is not JSON, or lacks "code", is caught and
                    // only printed.
                    if (jsonObject.getString("code").equals("0")){
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), SeeNameReslultActivity.class);
                        intent.putExtra("dsid", dsid);
                        intent.putExtra("delnum", delnum);
                        intent.putExtra("orderId", orderid);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Called after success, error or cancellation alike, so the progress dialog shown at
            // the start of SaveBabayInfo is always dismissed here.
            @Override
            public void onFinished() {
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches the stored baby record (type=1) for the saved sid and pre-fills sex, surname, birth
     * date and birth time. Any non-"0" reply resets the sex controls to an unselected state.
     */
    private void getBabyData(){
        DlgAndProHelper.showProgressDialog(this);
        String sid = SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/babyinfo.php?sid=" + sid + "&type=1", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                // toString with a default of "" means a missing code is treated like a failure
                // code.
                if (response.toString("code", "").equals("0")) {
                    try {
                        // byPath with true is assumed to make the "result" node reachable before
                        // it is read back as a JSON string for Gson.
                        response.byPath("result",true);
                        Gson gson = new Gson();
                        String s = response.toString("result", "");
                        // Gson maps the "result" JSON onto MasterBabyBean. If the string is empty
                        // or malformed, Gson throws, the catch below prints it, and the form keeps
                        // its previous values.
                        babyBean = gson.fromJson(s, new TypeToken<MasterBabyBean>() {
                        }.getType());
                        // Server sex 0 selects male and 1 selects female, matching the codes the
                        // image handlers write. Any other value clears both boxes and sets sex to
                        // "", so the user must pick one before submitting.
                        if (babyBean.getSex() == 0){
                            sex = "0";
                            masterNameMan.setChecked(true);
                            masterNameWoman.setChecked(false);
                            masterImgMan.setImageResource(R.drawable.nan_y);
                            masterTextMan.setTextColor(ContextCompat.getColor(MasterNameActivity.this, R.color.blue));
                            masterImgWoman.setImageResource(R.drawable.nv_n);
                            masterTextWoman.setTextColor(ContextCompat.getColor(MasterNameActivity.this, R.color.text_gray));
                        }else if (babyBean.getSex() == 1){
                            sex = "1";
                            masterNameMan.setChecked(false);
                            masterNameWoman.setChecked(true);
                            masterImgMan.setImageResource(R.drawable.nan_n);
                            masterTextMan.setTextColor(ContextCompat.getColor(MasterNameActivity.this, R.color.text_gray));
                            masterImgWoman.setImageResource(R.drawable.nv_y);
                            masterTextWoman.setTextColor(ContextCompat.getColor(MasterNameActivity.this, R.color.pink_text));
                        }else {
                            sex = "";
                            masterNameMan.setChecked(false);
                            masterNameWoman.setChecked(false);
                            masterImgMan.setImageResource(R.drawable.nan_n);
                            masterTextMan.setTextColor(ContextCompat.getColor(MasterNameActivity.this, R.color.text_gray));
                            masterImgWoman.setImageResource(R.drawable.nv_n);
                            masterTextWoman.setTextColor(ContextCompat.getColor(MasterNameActivity.this, R.color.text_gray));
                        }
                        // The fetched birthday and birth hour must be in year-month-day and
                        // hour:minute text form, because the pickers parse this text when
                        // reopened.
                        babySurname.setText(babyBean.getF_familyname());
                        babyBirth.setText(babyBean.getBirthday());
                        babyTime.setText(babyBean.getBirthhour());
                        // The name format is always cleared after loading, so the user must choose
                        // it again and nameStatusFlag is set through the dialog.
                        babyNameStatus.setText("");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Failure branch: both sex images greyed and both boxes unchecked, identical
                    // to the unknown-sex case above.
                    sex = "";
                    masterNameMan.setChecked(false);
                    masterNameWoman.setChecked(false);
                    masterImgMan.setImageResource(R.drawable.nan_n);
                    masterTextMan.setTextColor(ContextCompat.getColor(MasterNameActivity.this, R.color.text_gray));
                    masterImgWoman.setImageResource(R.drawable.nv_n);
                    masterTextWoman.setTextColor(ContextCompat.getColor(MasterNameActivity.this, R.color.text_gray));
                }
                // Placed after both branches so the progress dialog closes whether the data
                // loaded, failed to parse or came back with a non-"0" code.
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    /**
     * Shows a year-month-day picker limited to 1949-01-01 through 2049-12-31. It starts on the
     * date already in the target text, or on today. The custom footer button writes the result and
     * then opens the time picker.
     */
    private void onYearMonthDayPicker(final TextView target, String date) {
        Calendar cal = Calendar.getInstance();
        int nowYear = cal.get(Calendar.YEAR);
        int nowMonth = cal.get(Calendar.MONTH) + 1;
        int nowDay = cal.get(Calendar.DATE);
        int nowHour = cal.get(Calendar.HOUR_OF_DAY);
        int nowMinute = cal.get(Calendar.MINUTE);
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        //自定义底部布局
        View headerView = View.inflate(this,R.layout.name_fr_picker,null);
        final TextView tvSubmit = (TextView) headerView.findViewById(R.id.tvSubmit);
        picker.setFooterView(headerView);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // The selected item should fall inside this range. A pre-filled birthday outside 1949–2049
        // gives the picker a start date beyond its limits.
        picker.setRangeEnd(2049, 12, 31);
        picker.setRangeStart(1949, 1, 1);
        if (!Miscs.isNullOrEmpty(date)) {
            // The text is split at the first and last "-", so it must hold exactly a
            // year-month-day form. For example, "2020-05-09" gives year "2020", month "05", day
            // "09", and Integer.valueOf turns these into 2020, 5, 9. Text without two dashes or
            // with non-digits throws.
            String year = date.substring(0, date.indexOf("-"));
            String month = date.substring(date.indexOf("-")+1, date.lastIndexOf("-"));
            String day = date.substring(date.lastIndexOf("-")+1, date.length());
            picker.setSelectedItem(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
        } else {
            picker.setSelectedItem(nowYear, nowMonth, nowDay);
        }
        picker.setTopLineColor(Color.TRANSPARENT);
        picker.setTextColor(Color.BLACK);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(ConvertUtils.toPx(this,15));
        picker.setResetWhileWheel(false);
        // Fired by the picker's built-in submit button, which is hidden after show, so in practice
        // the footer handler below writes the text.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                target.setText(String.format("%s-%s-%s", year, month, day));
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
         // Writes the date in the same dash form that the parser above expects. It then closes
         // this picker and opens the time picker seeded with the current time text, so entering a
         // date always continues into choosing a time.
         tvSubmit.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 target.setText(String.format("%s-%s-%s", picker.getSelectedYear(), picker.getSelectedMonth(), picker.getSelectedDay()));
                 picker.dismiss();
                 onTimePicker(babyTime, babyTime.getText().toString());
             }
         });
        // The built-in cancel and submit buttons are hidden only after show(). Touching outside
        // the dialog remains the way to dismiss it without choosing.
        picker.show();
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }

    /**
     * Shows a 24-hour hour/minute picker over 00:00–23:59. It starts on the time in the target
     * text, or on the current time. Its footer button writes the result back as hour:minute.
     */
    private void onTimePicker(final TextView target, String time) {
        Calendar cal = Calendar.getInstance();
        int nowYear = cal.get(Calendar.YEAR);
        int nowMonth = cal.get(Calendar.MONTH) + 1;
        int nowDay = cal.get(Calendar.DATE);
        int nowHour = cal.get(Calendar.HOUR_OF_DAY);
        int nowMinute = cal.get(Calendar.MINUTE);
        final TimePicker picker = new TimePicker(this, TimePicker.HOUR_24);
        picker.setUseWeight(false);
        // Disabling the cycle restriction lets the hour and minute wheels wrap around, e.g.
        // scrolling past 23 returns to 0.
        picker.setCycleDisable(false);
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23:59
        // An empty target means no time has been chosen yet, so the picker opens on the device's
        // current hour and minute.
        if (Miscs.isNullOrEmpty(time)) {
            picker.setSelectedItem(nowHour, nowMinute);
        } else {
            // The text is split at the last ":", e.g. "08:30" gives 8 and 30. It must therefore be
            // hour:minute digits as written by this picker or returned by getBabyData.
            String hour = time.substring(0, time.lastIndexOf(":"));
            String minute = time.substring(time.lastIndexOf(":")+1, time.length());
            picker.setSelectedItem(Integer.valueOf(hour), Integer.valueOf(minute));
        }
        picker.setTopLineVisible(false);
        picker.setTextColor(Color.BLACK);
        picker.setDividerVisible(false);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(ConvertUtils.toPx(this,15));
        // Only the hidden built-in submit button would call this. The footer handler below is what
        // writes the time during normal use.
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                target.setText(String.format("%s:%s", hour, minute));
            }
        });
        //自定义底部布局
        View headerView = View.inflate(this,R.layout.name_fr_picker,null);
        final TextView tvSubmit = (TextView) headerView.findViewById(R.id.tvSubmit);
        picker.setFooterView(headerView);

        // Writes the selection with the same colon format the parser above expects, then closes
        // the picker.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.setText(String.format("%s:%s", picker.getSelectedHour(), picker.getSelectedMinute()));
                picker.dismiss();
            }
        });

        // As with the date picker, the stock buttons are hidden after showing, leaving the footer
        // tvSubmit as the only confirm control.
        picker.show();
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }
}
