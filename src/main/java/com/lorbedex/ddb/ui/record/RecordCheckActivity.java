/*
 * Shows and edits one postpartum doctor's checkup form. At startup the views are bound and a
 * presenter is built with a UniqueId made from the stored manual id, a fixed type and a submit
 * tag; it is then asked to load the record. onGetSuccess parses the JSON reply and copies the
 * first record into the form. The bottom button and the title bar's right text both submit the
 * same snapshot from buildParams. Two pickers fill the blood pressure and date views.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.record.entity.RecordCheck;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.RecordCheckPresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.RecordCheckPresenterImp;
import com.lorbedex.ddb.ui.record.sync.RecordCheckSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

public class RecordCheckActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, RecordCheckSync {

    /**
     * Read once from shared preferences when the instance is created, before onCreate runs; if the
     * key is absent it falls back to the default, and that value is what goes into the UniqueId.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");
    /**
     * 提交子表单标记
     */
    public static final String SUBMIT_TAG = "RECORD_CHECK";
    /**
     * 类型
     */
    public static final String TYPE = "PREGNANCY";
    /**
     * 民生检查日期
     */
    @BindView(R.id.record_check_date_tv)
    TextView recordCheckDateTv;
    /**
     * 民生检查日期入口
     */
    @BindView(R.id.record_check_date_ll)
    LinearLayout recordCheckDateLl;
    /**
     * 民生检查产后次数
     */
    @BindView(R.id.record_check_postpartum_num_et)
    EditText recordCheckPostpartumNumEt;
    /**
     * 民生检查主诉
     */
    @BindView(R.id.record_check_main_complaint)
    EditText recordCheckMainComplaintEt;
    /**
     * 民生检查血压
     */
    @BindView(R.id.record_check_blood_pressure_et)
    TextView recordCheckBloodPressureEt;
    /**
     * 民生检查体重
     */
    @BindView(R.id.record_check_weight_tv)
    EditText recordCheckWeightTv;
    /**
     * 民生检查乳房
     */
    @BindView(R.id.record_check_breast_et)
    EditText recordCheckBreastEt;
    /**
     * 民生检查乳汁
     */
    @BindView(R.id.record_check_milk_et)
    EditText recordCheckMilkEt;
    /**
     * 民生检查恶露(正常)
     */
    @BindView(R.id.record_check_lochia_normal_rg)
    AppCompatRadioButton recordCheckLochiaNormalRg;
    /**
     * 民生检查恶露(异常)
     */
    @BindView(R.id.record_check_lochia_abnormal_rg)
    AppCompatRadioButton recordCheckLochiaAbnormalRg;
    /**
     * 民生检查恶露(组合)
     */
    @BindView(R.id.record_check_lochia_rg)
    RadioGroup recordCheckLochiaRg;
    /**
     * 民生检查伤口
     */
    @BindView(R.id.record_check_wound_et)
    EditText recordCheckWoundEt;
    /**
     * 民生检查会阴
     */
    @BindView(R.id.record_check_vulva_et)
    EditText recordCheckVulvaEt;
    /**
     * 民生检查阴道
     */
    @BindView(R.id.record_check_vagina_et)
    EditText recordCheckVaginaEt;
    /**
     * 民生检查宫颈
     */
    @BindView(R.id.record_check_cervix_et)
    EditText recordCheckCervixEt;
    /**
     * 民生检查宫体
     */
    @BindView(R.id.record_check_uterine_body_et)
    EditText recordCheckUterineBodyEt;
    /**
     * 民生检查附件
     */
    @BindView(R.id.record_check_enclosure_et)
    EditText recordCheckEnclosureEt;
    /**
     * 民生检查血红蛋白
     */
    @BindView(R.id.record_check_hemoglobin_et)
    EditText recordCheckHemoglobinEt;
    /**
     * 民生检查尿常规
     */
    @BindView(R.id.record_check_urine_routine_et)
    EditText recordCheckUrineRoutineEt;
    /**
     * 民生检查处理意见及指导
     */
    @BindView(R.id.record_check_treatment_and_guidance_et)
    EditText recordCheckTreatmentAndGuidanceEt;
    /**
     * 民生检查检查者
     */
    @BindView(R.id.record_check_examiner_et)
    EditText recordCheckExaminerEt;
    /**
     * 民生检查保存按钮
     */
    @BindView(R.id.record_check_keep)
    Button recordCheckKeep;
    /**
     * Created in onCreate and used by both submit paths, so those paths must not run before
     * onCreate.
     */
    RecordCheckPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_record_check, this, "产后42天医生检查表", "保存");
        ButterKnife.bind(this);
        // The manual id, the type and the submit tag together tell the presenter which stored
        // record this form reads and writes.
        presenter = new RecordCheckPresenterImp(this, this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // Runs only after binding, since any reply fills the bound views.
        presenter.findData();
        recordCheckKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits a fresh snapshot of every field at click time, the same as the title
                // bar's right text does.
                presenter.submit(buildParams());
            }
        });
        recordCheckBloodPressureEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker writes its chosen value straight into this TextView, which
                // buildParams later reads.
                WheelPicker.showBloodPressurePicker(activityThis,recordCheckBloodPressureEt);
            }
        });
        recordCheckDateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen date lands in the date TextView; the whole row is the touch target,
                // not just the text.
                WheelPicker.showDate(activityThis,recordCheckDateTv);
            }
        });
    }

    /**
     * The reply's toString must be JSON shaped as a Result that wraps a list of RecordCheck; a
     * reply that does not parse makes Gson throw here.
     */
    @Override
    public void onGetSuccess(Object obj) {
        super.onGetSuccess(obj);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the nested generic type, which Gson needs to
        // build RecordCheck items instead of plain maps.
        Type type = new TypeToken<Result<List<RecordCheck>>>() {
        }.getType();
        Result<List<RecordCheck>> result = gson.fromJson(obj.toString(), type);
        List<RecordCheck> list = result.getResult();
        // Only the first record is used; a null or empty list gives null, and the form is left as
        // it is.
        RecordCheck item = list != null && !list.isEmpty() ? list.get(0) : null;
        if (item != null){
            recordCheckDateTv.setText(item.getRecordCheckDateTv());
            recordCheckPostpartumNumEt.setText(item.getRecordCheckPostpartumNumEt());
            recordCheckMainComplaintEt.setText(item.getRecordCheckMainComplaint());
            recordCheckBloodPressureEt.setText(item.getRecordCheckBloodPressureEt());
            recordCheckWeightTv.setText(item.getRecordCheckWeightTv());
            recordCheckBreastEt.setText(item.getRecordCheckBreastEt());
            recordCheckMilkEt.setText(item.getRecordCheckMilkEt());
            // Skips the radio selection when the stored value is null, empty or the literal text
            // "null", so no button is checked.
            if (item.getRecordCheckLochiaRg() != null && !item.getRecordCheckLochiaRg().equals("") && !item.getRecordCheckLochiaRg().equals("null")){
                for (int i = 0 ; i < recordCheckLochiaRg.getChildCount() ; i ++){
                    // The cast assumes every child of the group is a RadioButton; any other child
                    // view would throw here.
                    RadioButton radioButton = (RadioButton) recordCheckLochiaRg.getChildAt(i);
                    // Compares with all spaces removed on both sides, so a stored "a b" still
                    // checks a button labelled "ab"; if no label matches, nothing is checked.
                    if (radioButton.getText().toString().replaceAll(" ", "").
                            equals(item.getRecordCheckLochiaRg().replaceAll(" ", ""))){
                        radioButton.setChecked(true);
                    }
                }
            }
            recordCheckWoundEt.setText(item.getRecordCheckWoundEt());
            recordCheckVulvaEt.setText(item.getRecordCheckVulvaEt());
            recordCheckVaginaEt.setText(item.getRecordCheckVaginaEt());
            recordCheckCervixEt.setText(item.getRecordCheckCervixEt());
            recordCheckUterineBodyEt.setText(item.getRecordCheckUterineBodyEt());
            recordCheckEnclosureEt.setText(item.getRecordCheckEnclosureEt());
            recordCheckHemoglobinEt.setText(item.getRecordCheckHemoglobinEt());
            recordCheckUrineRoutineEt.setText(item.getRecordCheckUrineRoutineEt());
            recordCheckTreatmentAndGuidanceEt.setText(item.getRecordCheckTreatmentAndGuidanceEt());
            recordCheckExaminerEt.setText(item.getRecordCheckExaminerEt());
        }
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    /**
     * Copies every form view's current text into a new RecordCheck; empty views give empty
     * strings, not null.
     */
    RecordCheck buildParams() {
        RecordCheck record = new RecordCheck();
        record.setRecordCheckDateTv(recordCheckDateTv.getText().toString());
        record.setRecordCheckPostpartumNumEt(recordCheckPostpartumNumEt.getText().toString());
        record.setRecordCheckMainComplaint(recordCheckMainComplaintEt.getText().toString());
        record.setRecordCheckBloodPressureEt(recordCheckBloodPressureEt.getText().toString());
        record.setRecordCheckWeightTv(recordCheckWeightTv.getText().toString());
        record.setRecordCheckBreastEt(recordCheckBreastEt.getText().toString());
        record.setRecordCheckMilkEt(recordCheckMilkEt.getText().toString());
        // With nothing checked, the group returns -1 and the lookup gives null.
        RadioButton radioButton = (RadioButton) findViewById(recordCheckLochiaRg.getCheckedRadioButtonId());
        // Saves the checked button's label, the same form that onGetSuccess matches against, or an
        // empty string when nothing is checked.
        String lochiaRg = radioButton != null ? "" + radioButton.getText().toString() : "";
        record.setRecordCheckLochiaRg(lochiaRg);
        record.setRecordCheckWoundEt(recordCheckWoundEt.getText().toString());
        record.setRecordCheckVulvaEt(recordCheckVulvaEt.getText().toString());
        record.setRecordCheckVaginaEt(recordCheckVaginaEt.getText().toString());
        record.setRecordCheckCervixEt(recordCheckCervixEt.getText().toString());
        record.setRecordCheckUterineBodyEt(recordCheckUterineBodyEt.getText().toString());
        record.setRecordCheckEnclosureEt(recordCheckEnclosureEt.getText().toString());
        record.setRecordCheckHemoglobinEt(recordCheckHemoglobinEt.getText().toString());
        record.setRecordCheckUrineRoutineEt(recordCheckUrineRoutineEt.getText().toString());
        record.setRecordCheckTreatmentAndGuidanceEt(recordCheckTreatmentAndGuidanceEt.getText().toString());
        record.setRecordCheckExaminerEt(recordCheckExaminerEt.getText().toString());
        return record;
    }
}
