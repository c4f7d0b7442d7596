/*
 * An activity that collects a baby's gender, surname, Gregorian birth date and hour, and a single-
 * or double-character name format, plus both parents' names and birthdays when that optional
 * section is open, and submits them for master naming. On start it fetches the stored baby profile
 * and pre-fills gender, surname, date and hour, but leaves the name format for the user to choose.
 * Date and time fields are filled through wheel pickers whose footer button writes the confirmed
 * value back as text, and the baby's date picker chains straight into the time picker. Pressing
 * start validates the fields in a fixed order, copies them into a request bean and posts it as
 * JSON; on success the form bean goes back to the caller as a JSON extra. The click handlers and
 * network callbacks share the bound views, the sex string and nameStatusFlag.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MasterBabyBean;
import com.lorbedex.ddb.bean.MasterNameNeedNewBean;
import com.lorbedex.ddb.bean.MasterPersonBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.NameSingleDialog;
import com.lorbedex.ddb.util.NameSingleDialogLi;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AndroidBug5497Workaround;

import java.lang.reflect.Field;
import java.util.Calendar;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MasterNameNewActivity extends BaseActivity {

    /**
     * Key of the chosen name format, "1" for single and "2" for double character. It is set only
     * by the name-format dialog and copied into the request as nametype, so it stays empty until
     * the user picks.
     */
    private String nameStatusFlag = "";

    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    /**
     * Order context read from the launching intent in initView. delnum and orderid go into both
     * save requests; this dsid field is used only by the form-encoded one.
     */
    private String dsid;
    private String delnum;
    private String orderid;

    /**
     * Profile fetched by getBabyData; only its sex, surname, birthday and birth hour are copied
     * into the form.
     */
    private MasterBabyBean babyBean;

    private ScrollView svAll;
    private LinearLayout llAll;
    private LinearLayout switchBaby;
    private CheckBox masterNameMan;
    private CheckBox masterNameWoman;
    private ImageView masterImgMan;
    private TextView masterTextMan;
    private ImageView masterImgWoman;
    private TextView masterTextWoman;
    private EditText babySurname;
    private TextView babyBirth;
    private TextView babyTime;
    private TextView babyNameStatus;
    private LinearLayout openOrCloseSenior;
    private CheckBox openOrCloseButton;
    private TextView openOrCloseText;
    private LinearLayout addMessage;
    private EditText maName;
    private TextView maBirth;
    private EditText baName;
    private TextView baBirth;
    private TextView startMasterName;

    private NameSingleDialog.Builder nameSingleDialog;
    /**
     * Entries for whichever selection dialog was opened last. The name-format dialog's click
     * handler reads this field at click time to map the chosen index back to a key and label.
     */
    private ArrayMap<String, String> arrayMap;
    /**
     * Gender code: "0" male, "1" female, or "" when none is known. The gender images and
     * getBabyData set it, and only SaveBabayInfo reads it; saveBabayInfo takes gender from the
     * check boxes instead.
     */
    String sex = "1";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_master_name_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // getBabyData's callback writes to the gender, surname, date and time views, so those
        // views must already be bound by initView when the response arrives.
        getBabyData();
    }

    @Override
    public void initView() {
        // The order id is read under the key "orderId" with a capital I, while the other two keys
        // are lower case.
        dsid = getIntent().getStringExtra("dsid");
        delnum = getIntent().getStringExtra("delnum");
        orderid = getIntent().getStringExtra("orderId");
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        // The back arrow closes the screen without setting a result.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Lets the layout draw under a transparent status bar and pushes the title bar down by the
        // status bar height. The title bar's parent must be a LinearLayout for the cast inside to
        // succeed.
        transportStatusAn(this, relativeLayoutBar);
        AndroidBug5497Workaround.assistActivity(this);
        titleCenterTv.setText("国学大师起名");
        svAll = (ScrollView) findViewById(R.id.sv_all);
        llAll = (LinearLayout) findViewById(R.id.ll_all);
        switchBaby = (LinearLayout) findViewById(R.id.switch_baby);
        masterNameMan = (CheckBox) findViewById(R.id.master_name_man);
        masterNameWoman = (CheckBox) findViewById(R.id.master_name_woman);
        masterImgMan = (ImageView) findViewById(R.id.master_img_Man);
        masterTextMan = (TextView) findViewById(R.id.master_text_Man);
        masterImgWoman = (ImageView) findViewById(R.id.master_img_Woman);
        masterTextWoman= (TextView) findViewById(R.id.master_text_Woman);
        babySurname = (EditText) findViewById(R.id.baby_surname);
        babyBirth = (TextView) findViewById(R.id.baby_birth);
        babyTime = (TextView) findViewById(R.id.baby_time);
        babyNameStatus = (TextView) findViewById(R.id.baby_name_status);
        openOrCloseSenior= (LinearLayout) findViewById(R.id.open_or_close_senior);
        openOrCloseButton= (CheckBox) findViewById(R.id.open_or_close_button);
        openOrCloseText= (TextView) findViewById(R.id.open_or_close_text);
        addMessage = (LinearLayout) findViewById(R.id.add_message);
        maName= (EditText) findViewById(R.id.ma_name);
        maBirth= (TextView) findViewById(R.id.ma_birth);
        baName= (EditText) findViewById(R.id.ba_name);
        baBirth= (TextView) findViewById(R.id.ba_birth);
        startMasterName = (TextView) findViewById(R.id.start_master_name);
        // Tapping the boy image selects male. Both boxes are set so exactly one is checked, sex
        // becomes "0", the boy icon and label are highlighted and the girl's turn gray. The same
        // three display states recur in getBabyData and must stay consistent with these.
        masterImgMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                masterNameMan.setChecked(true);
                masterNameWoman.setChecked(false);
                sex = "0";
                masterImgMan.setImageResource(R.drawable.nan_y);
                masterTextMan.setTextColor(ContextCompat.getColor(MasterNameNewActivity.this, R.color.blue));
                masterImgWoman.setImageResource(R.drawable.nv_n);
                masterTextWoman.setTextColor(ContextCompat.getColor(MasterNameNewActivity.this, R.color.text_gray));
            }
        });
        // Mirror of the boy handler: it selects female, sets sex to "1" and highlights the girl
        // side in pink while graying the boy side.
        masterImgWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                masterNameMan.setChecked(false);
                masterNameWoman.setChecked(true);
                sex = "1";
                masterImgMan.setImageResource(R.drawable.nan_n);
                masterTextMan.setTextColor(ContextCompat.getColor(MasterNameNewActivity.this, R.color.text_gray));
                masterImgWoman.setImageResource(R.drawable.nv_y);
                masterTextWoman.setTextColor(ContextCompat.getColor(MasterNameNewActivity.this, R.color.pink_text));
            }
        });
        // The one place that shows or hides the parent section. Checking reveals it and scrolls
        // toward the bottom of the form. Unchecking hides it, clears the four parent fields so
        // nothing stale is sent, and scrolls to the top. Calling setChecked with the value just
        // received fires no second change event.
        openOrCloseButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    openOrCloseButton.setChecked(true);
                    openOrCloseText.setText("开启父母信息选项");
                    addMessage.setVisibility(View.VISIBLE);
                    svAll.scrollTo(0,llAll.getBottom());
                }else {
                    openOrCloseButton.setChecked(false);
                    openOrCloseText.setText("关闭父母信息选项");
                    addMessage.setVisibility(View.GONE);
                    maBirth.setText("");
                    maName.setText("");
                    baBirth.setText("");
                    baName.setText("");
                    svAll.scrollTo(0,0);
                }
            }
        });
        // Sets the collapsed state now that the listener exists. The lines below repeat the
        // unchecked branch because setChecked(false) on a box that is already unchecked fires no
        // change event.
        openOrCloseButton.setChecked(false);
        addMessage.setVisibility(View.GONE);
        maBirth.setText("");
        maName.setText("");
        baBirth.setText("");
        baName.setText("");
    }

    @Override
    public void dealLogicAfterInitView() {
        // Routes taps on these views to onClickEvent, which dispatches on view id.
        switchBaby.setOnClickListener(this);
        babyBirth.setOnClickListener(this);
        babyTime.setOnClickListener(this);
        babyNameStatus.setOnClickListener(this);
        openOrCloseSenior.setOnClickListener(this);
        startMasterName.setOnClickListener(this);
        maBirth.setOnClickListener(this);
        baBirth.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.switch_baby :   //切换宝宝
                // Offers two entries with empty labels. Picking one only closes the dialog and
                // changes no form state.
                arrayMap = new ArrayMap<>();
                arrayMap.put("1", "");
                arrayMap.put("2", "");
                nameSingleDialog = new NameSingleDialog.Builder(this);
                nameSingleDialog.setTitle("提示");
                nameSingleDialog.setMessage("请选择宝宝");
                nameSingleDialog.setData(arrayMap);
                nameSingleDialog.setOnDialogItemClick(new NameSingleDialog.onDialogItemClick() {
                    @Override
                    public void onClick(int index, NameSingleDialog dialog) {
                        dialog.dismiss();
                    }
                });
                nameSingleDialog.create().show();
                break;
            case R.id.baby_birth:
                // Passes the current text so the picker opens on the date already shown.
                // Confirming it chains into the birth-hour picker.
                onYearMonthDayPicker(babyBirth,babyBirth.getText().toString());
                break;
            case R.id.baby_time:
                onTimePicker(babyTime,babyTime.getText().toString());
                break;
            // Toggles through setChecked, which fires the listener from initView. This branch then
            // repeats the same visibility, text, clearing and scroll steps, so both paths leave
            // the same state.
            case R.id.open_or_close_senior:
                if (!openOrCloseButton.isChecked()){
                    openOrCloseButton.setChecked(true);
                    openOrCloseText.setText("开启父母信息选项");
                    addMessage.setVisibility(View.VISIBLE);
                    svAll.scrollTo(0,llAll.getBottom());
                }else {
                    openOrCloseButton.setChecked(false);
                    openOrCloseText.setText("关闭父母信息选项");
                    addMessage.setVisibility(View.GONE);
                    maBirth.setText("");
                    maName.setText("");
                    baBirth.setText("");
                    baName.setText("");
                    svAll.scrollTo(0,0);
                }
                break;
            case R.id.baby_name_status:  //名字状态
                // ArrayMap orders keys by hash code, so "1" (hash 49) sits at index 0 and "2"
                // (hash 50) at index 1. The click handler relies on the dialog reporting indexes
                // in this same order.
                arrayMap = new ArrayMap<>();
                arrayMap.put("1", "单字（例：赵明）    ");
                arrayMap.put("2", "双字（例：赵雅轩）");
                NameSingleDialogLi.Builder nameSingleDialogLi = new NameSingleDialogLi.Builder(MasterNameNewActivity.this);
                nameSingleDialogLi.setTitle("提示");
                nameSingleDialogLi.setMessage("请选择宝宝");
                nameSingleDialogLi.setCancel("返回");
                nameSingleDialogLi.setData(arrayMap);
                nameSingleDialogLi.setOnDialogItemClick(new NameSingleDialogLi.onDialogItemClick() {
                    @Override
                    public void onClick(int index, NameSingleDialogLi dialog) {
                        // Shows only the text before the full-width parenthesis, so "单字（例：赵明）    "
                        // becomes "单字". It also records the entry's key, "1" or "2", as
                        // nameStatusFlag.
                        babyNameStatus.setText(arrayMap.valueAt(index).split("（")[0]);
                        nameStatusFlag = arrayMap.keyAt(index);
                        dialog.dismiss();
                    }
                });
                nameSingleDialogLi.create().show();
                break;
            case R.id.start_master_name: //开始大师起名
                // Checks run in a fixed order: gender, surname, birth date, birth hour, name
                // format, then the parent fields when that section is open. The first empty one
                // shows a one-button notice and stops. The matching failure dialogs sit in the
                // else branches below, in reverse order.
                if (masterNameMan.isChecked()||masterNameWoman.isChecked()){
                    if (!Miscs.isNullOrEmpty(babySurname.getText().toString())){
                        if (!Miscs.isNullOrEmpty(babyBirth.getText().toString())){
                            if (!Miscs.isNullOrEmpty(babyTime.getText().toString())){
                                // Only the name-format dialog writes nonempty text here, and it
                                // sets nameStatusFlag at the same time, so passing this check
                                // means the flag holds "1" or "2".
                                if (!Miscs.isNullOrEmpty(babyNameStatus.getText().toString())){
                                    if (openOrCloseButton.isChecked()){
                                        // 父母信息开启时逐项校验
                                        String parentTip = null;
                                        if (Miscs.isNullOrEmpty(maName.getText().toString())){
                                            parentTip = "请输入宝妈姓名!";
                                        }else if (Miscs.isNullOrEmpty(maBirth.getText().toString())){
                                            parentTip = "请选择宝妈生日!";
                                        }else if (Miscs.isNullOrEmpty(baName.getText().toString())){
                                            parentTip = "请输入宝爸姓名!";
                                        }else if (Miscs.isNullOrEmpty(baBirth.getText().toString())){
                                            parentTip = "请选择宝宝生日!";
                                        }
                                        if (parentTip != null){
                                            DlgAndProHelper.showOneBtnDialog(MasterNameNewActivity.this,"温馨提示",
                                                    parentTip,
                                                    "确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            // Returns before building the bean, so nothing is sent
                                            // while a parent field is empty.
                                            return;
                                        }
                                    }
                                    MasterNameNeedNewBean bean = new MasterNameNeedNewBean();
                                    // The outer check guarantees one box is checked, so an
                                    // unchecked male box means female: male maps to 0 and female
                                    // to 1.
                                    if (masterNameMan.isChecked()){
                                        bean.setSex(0);
                                    }else {
                                        bean.setSex(1);
                                    }
                                    // Removes ASCII spaces anywhere in the surname, so "欧 阳" is
                                    // sent as "欧阳"; other whitespace characters are kept.
                                    bean.setSurName(babySurname.getText().toString().replaceAll(" ",""));
                                    bean.setBabyBirth(babyBirth.getText().toString());
                                    bean.setBabyTime(babyTime.getText().toString());
                                    bean.setNametype(nameStatusFlag);
                                    bean.setSenior(openOrCloseButton.isChecked());
                                    // Parent fields are copied even when the section is closed.
                                    // Closing it clears them, so they are then sent as empty
                                    // strings.
                                    bean.setMaName(maName.getText().toString());
                                    bean.setMaBirth(maBirth.getText().toString());
                                    bean.setBaName(baName.getText().toString());
                                    bean.setBaBirth(baBirth.getText().toString());
                                    // Sends the bean as JSON and, on success, hands it back to the
                                    // caller.
                                    saveBabayInfo(bean);
                                }else {
                                    DlgAndProHelper.showOneBtnDialog(MasterNameNewActivity.this,"温馨提示",
                                            "请选择姓名格式!",
                                            "确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                }
                            }else {
                                DlgAndProHelper.showOneBtnDialog(MasterNameNewActivity.this,"温馨提示",
                                        "出生时间不能为空!",
                                        "确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        }else {
                            DlgAndProHelper.showOneBtnDialog(MasterNameNewActivity.this,"温馨提示",
                                    "公历生日不能为空!",
                                    "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }else {
                        DlgAndProHelper.showOneBtnDialog(MasterNameNewActivity.this,"温馨提示",
                                "宝宝姓氏不能为空!",
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }else {
                    DlgAndProHelper.showOneBtnDialog(MasterNameNewActivity.this,"温馨提示",
                            "请选择宝宝性别!",
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            // Parent birthdays use the same date range and text format as the baby's, but do not
            // chain into the time picker.
            case R.id.ma_birth:
                onfumDayPicker(maBirth,maBirth.getText().toString());
                break;
            case R.id.ba_birth:
                onfumDayPicker(baBirth,baBirth.getText().toString());
                break;
            default:
                break;
        }
    }

    private void saveBabayInfo(final MasterNameNeedNewBean bean) {
        // Maps the form bean onto the request's field names: surName goes to familyname and the
        // mother and father fields to the mu and fu fields. Sex becomes text by string
        // concatenation, so 0 becomes "0"; type is fixed at "2", and the order fields come from
        // the intent.
        MasterPersonBean babyBean = new MasterPersonBean();
        babyBean.setSex(bean.getSex()+"");
        babyBean.setFamilyname(bean.getSurName());
        babyBean.setBirthday(bean.getBabyBirth());
        babyBean.setBirthhour(bean.getBabyTime());
        babyBean.setNametype(bean.getNametype());
        babyBean.setMuname(bean.getMaName());
        babyBean.setMubirthday(bean.getMaBirth());
        babyBean.setFuname(bean.getBaName());
        babyBean.setFubirthday(bean.getBaBirth());
        // This dsid comes from the intent under the key "dSid", not from the dsid field filled in
        // initView.
        babyBean.setDsid(getIntent().getStringExtra("dSid"));
        babyBean.setType("2");
        babyBean.setOrderid(orderid);
        babyBean.setDelnum(delnum);

        Gson gson = new Gson();
        // The whole person bean, serialized by Gson, becomes the POST body. The sid stored in
        // shared preferences is appended as a query parameter, or left empty when none is stored.
        String payParameter = gson.toJson(babyBean);
        Log.e("payParameter", payParameter);
        HttpHelper.Post(HttpHelper.ddbUrl + "babyname/v2/dsGetNameInfo_arr.php?sid="
                        + SharedPreferenceHelper.getString(MasterNameNewActivity.this, "sid", ""),
                new JsonHelper.JsonNode(payParameter), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        // Closes any progress dialog before the outcome is checked, so it is
                        // dismissed whether or not the save passes.
                        DlgAndProHelper.dismissProgressDialog();
                        // Continues only when HttpHelper.DefaultRestHandler returns false for the
                        // response; otherwise the screen stays open and no result is set.
                        if (!HttpHelper.DefaultRestHandler(result)) {
                            try {
                                Toast.makeText(MasterNameNewActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                Gson gson = new Gson();
                                // The caller receives the original form bean, not the server
                                // response, as JSON under the "result" extra together with
                                // RESULT_OK.
                                String json = gson.toJson(bean);
                                Intent intent = new Intent();
                                intent.putExtra("result", json);
                                MasterNameNewActivity.this.setResult(RESULT_OK, intent);
                                MasterNameNewActivity.this.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void SaveBabayInfo(final MasterNameNeedNewBean bean) {
        // Shows a progress dialog that onFinished later closes. The form-encoded POST is built
        // from the views' current text rather than from the bean passed in.
        DlgAndProHelper.showProgressDialog("保存中...", this);
        String sid = SharedPreferenceHelper.getString(this, "sid", "");
        RequestParams params = new RequestParams(HttpHelper.ddbUrl + "babyname/v2/dsGetNameInfo.php");
        params.addParameter("sid", sid);
        // Uses the sex field, which is "" when the fetched profile had no known gender and no
        // gender image has been tapped since.
        params.addParameter("sex", sex);
        params.addParameter("familyname", babySurname.getText().toString());
        params.addParameter("birthday", babyBirth.getText().toString());
        params.addParameter("birthhour", babyTime.getText().toString());
        params.addParameter("dsid", dsid);
        params.addParameter("type", "7");
        // Derives nametype from the label: "单字" gives "1", and any other text, including empty,
        // gives "2".
        params.addParameter("nametype", babyNameStatus.getText().toString().trim().equals("单字") ? "1" : "2");
        params.addParameter("orderid", orderid);
        params.addParameter("type", "2");
        params.addParameter("delnum", delnum);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("111", result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Finishes only when the response's code is "0", and sets no result.
                    // Unparseable text or a missing code field throws JSONException, which is
                    // caught and leaves the screen open.
                    if (json.getString("code").equals("0")) {
                        Toast.makeText(MasterNameNewActivity.this, "回调", Toast.LENGTH_SHORT).show();
                        MasterNameNewActivity.this.finish();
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

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the progress dialog opened at the
                // start always closes.
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    private void getBabyData() {
        // Loads the stored baby profile with type=1 and the shared-preference sid. Code "0"
        // pre-fills the form; any other code resets gender to unselected.
        DlgAndProHelper.showProgressDialog(MasterNameNewActivity.this);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/babyinfo.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&type=1",
                null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        String rt = result.toString("code", "");
                        if (rt.equals("0")) {
                            try {
                                result.byPath("result", true);
                                Gson gson = new Gson();
                                // Parses the "result" member as MasterBabyBean. Any exception in
                                // this block, including one from a null bean, is caught, so the
                                // progress dialog is still dismissed below.
                                babyBean = gson.fromJson(result.toString("result", ""), new TypeToken<MasterBabyBean>() {
                                }.getType());
                                // Sex 0 selects male and 1 selects female. Any other value clears
                                // both boxes and sets sex to "", so start will then ask for a
                                // gender choice.
                                if (babyBean.getSex() == 0) {
                                    sex = "0";
                                    masterNameMan.setChecked(true);
                                    masterNameWoman.setChecked(false);
                                    masterImgMan.setImageResource(R.drawable.nan_y);
                                    masterTextMan.setTextColor(ContextCompat.getColor(MasterNameNewActivity.this, R.color.blue));
                                    masterImgWoman.setImageResource(R.drawable.nv_n);
                                    masterTextWoman.setTextColor(ContextCompat.getColor(MasterNameNewActivity.this, R.color.text_gray));
                                } else if (babyBean.getSex() == 1) {
                                    sex = "1";
                                    masterNameMan.setChecked(false);
                                    masterNameWoman.setChecked(true);
                                    masterImgMan.setImageResource(R.drawable.nan_n);
                                    masterTextMan.setTextColor(ContextCompat.getColor(MasterNameNewActivity.this, R.color.text_gray));
                                    masterImgWoman.setImageResource(R.drawable.nv_y);
                                    masterTextWoman.setTextColor(ContextCompat.getColor(MasterNameNewActivity.this, R.color.pink_text));
                                }else {
                                    sex = "";
                                    masterNameMan.setChecked(false);
                                    masterNameWoman.setChecked(false);
                                    masterImgMan.setImageResource(R.drawable.nan_n);
                                    masterTextMan.setTextColor(ContextCompat.getColor(MasterNameNewActivity.this, R.color.text_gray));
                                    masterImgWoman.setImageResource(R.drawable.nv_n);
                                    masterTextWoman.setTextColor(ContextCompat.getColor(MasterNameNewActivity.this, R.color.text_gray));
                                }
                                babySurname.setText(babyBean.getF_familyname());
                                babyBirth.setText(babyBean.getBirthday());
                                babyTime.setText(babyBean.getBirthhour());
                                // The name format is always cleared, so the user must pick one in
                                // the dialog before start passes validation.
                                babyNameStatus.setText("");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            sex = "";
                            masterNameMan.setChecked(false);
                            masterNameWoman.setChecked(false);
                            masterImgMan.setImageResource(R.drawable.nan_n);
                            masterTextMan.setTextColor(ContextCompat.getColor(MasterNameNewActivity.this, R.color.text_gray));
                            masterImgWoman.setImageResource(R.drawable.nv_n);
                            masterTextWoman.setTextColor(ContextCompat.getColor(MasterNameNewActivity.this, R.color.text_gray));
                        }
                        // Reached on both branches and after a caught exception, so the dialog
                        // shown at the top never stays up once a response arrives.
                        DlgAndProHelper.dismissProgressDialog();
                    }
                });
    }

    // 公历日期选择，确定后接着选择出生时间
    private void onYearMonthDayPicker(final TextView et,String string) {
        // Opens a wheel date picker limited to 1949-01-01 through 2049-12-31. It starts on the
        // date in the field's text, or on today when the field is empty, and writes the confirmed
        // date back to et.
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        View view = View.inflate(this, R.layout.name_fr_picker, null);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        picker.setFooterView(view);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2049, 12, 31);
        picker.setRangeStart(1949, 1, 1);
        // Expects "year-month-day", with the first and last dash separating the parts: "2018-5-20"
        // gives year "2018", month "5" and day "20". Text without two dashes throws from
        // substring, and non-digit parts throw from Integer.valueOf, so every value written here,
        // including the fetched birthday, must keep this shape.
        if (!Miscs.isNullOrEmpty(string)){
            String yearString = string.substring(0,string.indexOf("-"));
            String monthString = string.substring(string.indexOf("-")+1,string.lastIndexOf("-"));
            String dayString = string.substring(string.lastIndexOf("-")+1,string.length());
            picker.setSelectedItem(Integer.valueOf(yearString), Integer.valueOf(monthString), Integer.valueOf(dayString));
        }else {
            picker.setSelectedItem(year, month, day);
        }
        picker.setTopLineColor(0x00000000);
        picker.setTextColor(0xFF000000);
        picker.setLabelTextColor(0xFF000000);
        picker.setTextPadding(ConvertUtils.toPx(this, 15));
        picker.setResetWhileWheel(false);
        // Bound to the picker's own submit button, which is hidden after show(), so the footer's
        // tvSubmit is the confirm path the user sees.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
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
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String knowYear = String.valueOf(picker.getSelectedYear());
                String knowMonth = String.valueOf(picker.getSelectedMonth());
                String knowDay = String.valueOf(picker.getSelectedDay());
                // Writes the selection as year, month and day joined by dashes, the same shape the
                // parsing above reads back.
                et.setText(knowYear+"-"+knowMonth+"-"+knowDay);
                picker.dismiss();
                // Confirming the baby's date always continues to the birth-hour picker for
                // babyTime, which starts on babyTime's current text.
                onTimePicker(babyTime,babyTime.getText().toString());
            }
        });
        picker.show();
        // Only the footer confirms. Tapping outside dismisses the picker and leaves the field
        // unchanged.
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }

    private void onfumDayPicker(final TextView et,String string) {
        // Same date picker as onYearMonthDayPicker, used for the parent birthdays; confirming only
        // writes the date and closes.
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        View view = View.inflate(this, R.layout.name_fr_picker, null);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        picker.setFooterView(view);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2049, 12, 31);
        picker.setRangeStart(1949, 1, 1);
        // Same "year-month-day" parsing rule as the baby's date picker, so malformed field text
        // throws here too.
        if (!Miscs.isNullOrEmpty(string)){
            String yearString = string.substring(0,string.indexOf("-"));
            String monthString = string.substring(string.indexOf("-")+1,string.lastIndexOf("-"));
            String dayString = string.substring(string.lastIndexOf("-")+1,string.length());
            picker.setSelectedItem(Integer.valueOf(yearString), Integer.valueOf(monthString), Integer.valueOf(dayString));
        }else {
            picker.setSelectedItem(year, month, day);
        }
        picker.setTopLineColor(0x00000000);
        picker.setTextColor(0xFF000000);
        picker.setLabelTextColor(0xFF000000);
        picker.setTextPadding(ConvertUtils.toPx(this, 15));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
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
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String knowYear = String.valueOf(picker.getSelectedYear());
                String knowMonth = String.valueOf(picker.getSelectedMonth());
                String knowDay = String.valueOf(picker.getSelectedDay());
                et.setText(knowYear+"-"+knowMonth+"-"+knowDay);
                picker.dismiss();
            }
        });
        picker.show();
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }

    private void onTimePicker(final TextView et,String string) {
        // Opens an hour-and-minute wheel over 00:00 to 23:59. It starts on the field's
        // "hour:minute" text, or on the current time when the field is empty, and writes the
        // confirmed time to et.
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        final TimePicker picker = new TimePicker(this, 3);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23:59
        // Text is split on the last colon: "8:30" gives hour "8" and minute "30". Text without a
        // colon throws from substring, and non-numeric parts throw from Integer.valueOf.
        if (Miscs.isNullOrEmpty(string)){
            picker.setSelectedItem(hour, minute);
        }else {
            String hourString = string.substring(0,string.lastIndexOf(":"));
            String minuteString = string.substring(string.lastIndexOf(":")+1,string.length());
            picker.setSelectedItem(Integer.valueOf(hourString), Integer.valueOf(minuteString));
        }
        picker.setTopLineVisible(false);
        picker.setTextColor(Color.BLACK);
        picker.setDividerVisible(false);
        picker.setLabelTextColor(0xFF000000);
        picker.setTextPadding(ConvertUtils.toPx(this, 15));
        // As with the date pickers, this listener is bound to the library's submit button, which
        // is hidden after show(); the footer's tvSubmit writes the value instead.
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                et.setText(hour + ":" + minute);
            }
        });
        View view = View.inflate(this, R.layout.name_fr_picker, null);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        picker.setFooterView(view);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String chioceHour = String.valueOf(picker.getSelectedHour());
                String chioceMinute = String.valueOf(picker.getSelectedMinute());
                // Joins hour and minute with a colon, the shape the split above expects when the
                // picker is reopened.
                et.setText(chioceHour+":"+chioceMinute);
                picker.dismiss();
            }
        });
        picker.show();
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }

    public static void transportStatusAn(Activity mActivity, View view) {
        // Only on API 21 and later: content is laid out under a transparent status bar with light
        // status-bar icons requested, and the view gets a top margin equal to ScyUtil's status bar
        // height so it is not covered. Earlier versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (null != view) {
                // The cast requires the view's layout params to be LinearLayout.LayoutParams, so
                // the view must sit in a LinearLayout. A null view skips the margin but keeps the
                // window flags.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(mActivity), 0, 0);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the status_bar_height resource id by reflection on the platform's internal
        // dimension class and converts it to pixels. Any failure along the way is caught and
        // leaves the result at 0.
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int y = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
