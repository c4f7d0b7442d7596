/*
 * Shows and saves a first-trimester pregnancy health check form, one Record1_3 per UniqueId built
 * from the stored manual ID, TYPE and SUBMIT_TAG. onCreate binds the views, creates the presenter,
 * asks it to find saved data and wires the picker, radio-group and save listeners. When a result
 * reaches onGetSuccess, its JSON is parsed and the first record's fields are copied into the
 * views, with radio groups restored by matching button labels. Saving, from either the keep button
 * or the title bar's right text, runs buildParams to snapshot every view into a new Record1_3 and
 * hands it to presenter.submit.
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
import com.lorbedex.ddb.ui.record.entity.Record1_3;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.Record1_3APresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.Record1_3APresenterImp;
import com.lorbedex.ddb.ui.record.sync.Record1_3Sync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

/**
 * 孕1~3月健康检查记录
 */
public class Record1_3Activity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback,Record1_3Sync {
    @BindView(R.id.record1_3_date_tv)
    TextView record13DateTv;//测量日期
    @BindView(R.id.record1_3_gestational_week_tv)
    TextView record13GestationalWeekTv;//孕周
    @BindView(R.id.record1_3_week_ll)
    LinearLayout record13WeekLl;
    @BindView(R.id.record1_3_weight_et)
    EditText record13WeightEt;//当前体重
    @BindView(R.id.record1_3_height_et)
    EditText record13HeightEt;//身高
    @BindView(R.id.record1_3_blood_pressure_tv)
    TextView record13BloodPressureTv;//血压
    @BindView(R.id.record1_3_hemoglobin_et)
    EditText record13HemoglobinEt;//血红蛋白
    @BindView(R.id.record1_3_platelet_num_et)
    EditText record13PlateletNumEt;//血小板数量
    @BindView(R.id.record1_3_other_et)
    EditText record13OtherEt;//其它
    @BindView(R.id.record1_3_urine_protein_rg)
    RadioGroup record13UrineProteinRg;//尿蛋白
    @BindView(R.id.record1_3_urine_protein_yes_rb)
    AppCompatRadioButton record13UrineProteinYesRb;
    @BindView(R.id.record1_3_urine_protein_no_rb)
    AppCompatRadioButton record13UrineProteinNoRb;
    @BindView(R.id.record1_3_urine_protein_level_tv)
    TextView record13UrineProteinLevelTv;//尿蛋白水平
    @BindView(R.id.record1_3_urine_sugar_rg)
    RadioGroup record13UrineSugarRg;//尿糖
    @BindView(R.id.record1_3_urine_sugar_yes_rb)
    AppCompatRadioButton record13UrineSugarYesRb;
    @BindView(R.id.record1_3_urine_sugar_no_rb)
    AppCompatRadioButton record13UrineSugarNoRb;
    @BindView(R.id.record1_3_urine_sugar_level_tv)
    TextView record13UrineSugarLevelTv;//尿糖水平
    @BindView(R.id.record1_3_urine_ketone_body_rg)
    RadioGroup record13UrineKetoneBodyRg;//尿酮体
    @BindView(R.id.record1_3_urine_ketone_body_yes_rb)
    AppCompatRadioButton record13UrineKetoneBodyYesRb;
    @BindView(R.id.record1_3_urine_ketone_body_no_rb)
    AppCompatRadioButton record13UrineKetoneBodyNoRb;
    @BindView(R.id.record1_3_urine_ketone_body_level_tv)
    TextView record13UrineKetoneBodyLevelTv;//尿酮体水平
    @BindView(R.id.record1_3_urine_other_et)
    EditText record13UrineOtherEt;//尿检其它
    @BindView(R.id.record1_3_blood_type_tv)
    TextView record13BloodTypeTv;//血型
    @BindView(R.id.record1_3_rh_blood_type_tv)
    TextView record13RhBloodTypeTv;//RH血型
    @BindView(R.id.record1_3_liver_function_rg)
    RadioGroup record13LiverFunctionRg;//肝功能
    @BindView(R.id.record1_3_liver_function_normal_rb)
    AppCompatRadioButton record13LiverFunctionNormalRb;
    @BindView(R.id.record1_3_liver_function_abnormal_rb)
    AppCompatRadioButton record13LiverFunctionAbnormalRb;
    @BindView(R.id.record1_3_renal_function_rg)
    RadioGroup record13RenalFunctionRg;//肾功能
    @BindView(R.id.record1_3_renal_function_normal_rb)
    AppCompatRadioButton record13RenalFunctionNormalRb;
    @BindView(R.id.record1_3_renal_function_abnormal_rb)
    AppCompatRadioButton record13RenalFunctionAbnormalRb;
    @BindView(R.id.record1_3_hepatitis_b_antigen_rg)
    RadioGroup record13HepatitisBAntigenRg;//乙肝抗原
    @BindView(R.id.record1_3_hepatitis_b_antigen_positive_rb)
    AppCompatRadioButton record13HepatitisBAntigenPositiveRb;
    @BindView(R.id.record1_3_hepatitis_b_antigen_negative_rb)
    AppCompatRadioButton record13HepatitisBAntigenNegativeRb;
    @BindView(R.id.record1_3_syphilis_rg)
    RadioGroup record13SyphilisRg;//梅毒
    @BindView(R.id.record1_3_syphilis_positive_rb)
    AppCompatRadioButton record13SyphilisPositiveRb;
    @BindView(R.id.record1_3_syphilis_negative_rb)
    AppCompatRadioButton record13SyphilisNegativeRb;
    @BindView(R.id.record1_3_hiv_rg)
    RadioGroup record13HivRg;//HIV
    @BindView(R.id.record1_3_hiv_positive_rb)
    AppCompatRadioButton record13HivPositiveRb;
    @BindView(R.id.record1_3_hiv_negative_rb)
    AppCompatRadioButton record13HivNegativeRb;
    @BindView(R.id.record1_3_handle_proposal_et)
    EditText record13HandleProposalEt;//处理意见
    @BindView(R.id.record1_3_guidelines_et)
    EditText record13GuidelinesEt;//指导

    /**
     * Save button at the bottom of the form; it submits the same snapshot as the title bar's right
     * text.
     */
    @BindView(R.id.record1_3_keep_btn)
    Button record13Keep;
    @BindView(R.id.record1_3_inoculation_unit_et)
    EditText record13InoculationUnitEt;//接种单位
    @BindView(R.id.record1_3_inspect_et)
    EditText record13InspectEt;//检查医生
    /**
     * TYPE and SUBMIT_TAG are fixed keys that, with MANUALID, make up the UniqueId given to the
     * presenter, so every instance of this screen addresses the same kind of record for the
     * current manual.
     */
    public static final String TYPE= "PREGNANCY";
    public static final String SUBMIT_TAG= "RECORE_1_3";
    Record1_3APresenter presenter;
    /**
     * Read once, when the activity object is constructed, from shared preferences under
     * "MANUAL_ID" via the xUtils application context, with an empty-string default; a value stored
     * after that only reaches a new instance of this activity.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID","");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout with the title and a right-side "保存" label, passing this activity as
        // the title callback that receives back() and rightClick().
        setContentViewForRightText(R.layout.activity_recore_1_3,this,"孕1~3月健康检查记录","保存");
        // Must follow the content view, because ButterKnife resolves every @BindView field from
        // the inflated layout; binding earlier would leave the fields unset.
        ButterKnife.bind(this);

        // Created after binding so the presenter's later calls back into this activity find the
        // views already in place; the application context is passed rather than the activity.
        presenter = new Record1_3APresenterImp(getApplicationContext(),this,new UniqueId(MANUALID,TYPE,SUBMIT_TAG));

        // Starts loading the saved record for this UniqueId; nothing is filled in here, since the
        // views are only populated when a result arrives in onGetSuccess.
        presenter.findData();

        //设置保存按钮点击事件
        record13Keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // buildParams reads the views at click time, so whatever is currently shown,
                // including text in disabled level fields, is submitted.
                presenter.submit(buildParams());
            }
        });



        // Tapping the blood pressure text opens a wheel picker, with the text view passed as the
        // target for the chosen value; the listeners below follow the same pattern for their own
        // fields.
        record13BloodPressureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showBloodPressurePicker(activityThis,record13BloodPressureTv);
            }
        });

        record13BloodTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showBloodType(activityThis,record13BloodTypeTv);
            }
        });

        record13UrineProteinLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showPlus serves all three urine level fields (protein, sugar, ketone body), so
                // the three share one set of picker choices.
                WheelPicker.showPlus(activityThis,record13UrineProteinLevelTv);
            }
        });

        record13UrineSugarLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showPlus(activityThis,record13UrineSugarLevelTv);
            }
        });

        record13UrineKetoneBodyLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showPlus(activityThis,record13UrineKetoneBodyLevelTv);
            }
        });
        record13BloodTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showBloodType(activityThis,record13BloodTypeTv);
            }
        });
        record13RhBloodTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showRH(activityThis,record13RhBloodTypeTv);
            }
        });
        record13DateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date and gestational week are also chosen only through pickers.
                WheelPicker.showDate(activityThis,record13DateTv);
            }
        });
        record13GestationalWeekTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showGestationalWeek(activityThis,record13GestationalWeekTv);
            }
        });

        // The protein level picker is usable only while "yes" is checked; the sugar and ketone
        // body groups below apply the same rule to their own level fields.
        record13UrineProteinRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the ID of the newly checked button; any other ID, such as -1 after the
                // group is cleared, matches no case and leaves the enabled state unchanged.
                switch (i){
                    case R.id.record1_3_urine_protein_no_rb:
                        // Disabling stops the picker from opening but keeps the existing text,
                        // which buildParams still reads and submits.
                        record13UrineProteinLevelTv.setEnabled(false);
                        break;
                    case R.id.record1_3_urine_protein_yes_rb:
                        record13UrineProteinLevelTv.setEnabled(true);
                        break;
                }
            }
        });



        record13UrineSugarRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.record1_3_urine_sugar_no_rb:
                        record13UrineSugarLevelTv.setEnabled(false);
                        break;
                    case R.id.record1_3_urine_sugar_yes_rb:
                        record13UrineSugarLevelTv.setEnabled(true);
                        break;
                }
            }
        });

        record13UrineKetoneBodyRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.record1_3_urine_ketone_body_no_rb:
                        record13UrineKetoneBodyLevelTv.setEnabled(false);
                        break;
                    case R.id.record1_3_urine_ketone_body_yes_rb:
                        record13UrineKetoneBodyLevelTv.setEnabled(true);
                        break;
                }
            }
        });



    }

    @Override
    public void onGetSuccess(Object result) {
        super.onGetSuccess(result);
        Gson gson =new Gson();
        // The anonymous TypeToken subclass keeps the full generic type Result<List<Record1_3>>, so
        // Gson builds Record1_3 objects for the list entries; a plain class literal would lose the
        // element type to erasure.
        Type type = new TypeToken<Result<List<Record1_3>>>() {}.getType();
        Result<List<Record1_3>> mresult = gson.fromJson(result.toString(),type);
        List<Record1_3> record1_3s = mresult.getResult();
        // Only the first record is shown, and the list must hold at least one entry, since index 0
        // is read before any check.
        Record1_3 record1_3 = record1_3s.get(0);
        // Guards only against a null first element; each field is then copied as stored, so a null
        // getter result gives the view no text.
        if (record1_3!=null){
            record13DateTv.setText(record1_3.getRecord13DateTv());
            record13GestationalWeekTv.setText(record1_3.getRecord13GestationalWeekTv());
            record13WeightEt.setText(record1_3.getRecord13WeightEt());
            record13HeightEt.setText(record1_3.getRecord13HeightEt());
            record13BloodPressureTv.setText(record1_3.getRecord13BloodPressureTv());
            record13HemoglobinEt.setText(record1_3.getRecord13HemoglobinEt());
            record13PlateletNumEt.setText(record1_3.getRecord13PlateletNumEt());
            record13OtherEt.setText(record1_3.getRecord13OtherEt());
            // A radio value is restored only when it is present, non-empty and not the literal
            // text "null"; otherwise the group keeps its layout default.
            if(record1_3.getRecord13UrineProteinRg()!=null
                    &&!record1_3.getRecord13UrineProteinRg().equals("")
                    &&!record1_3.getRecord13UrineProteinRg().equals("null")){
                // Each child is cast to RadioButton, so the group must contain only radio buttons.
                // The stored value is the label text that buildParams saved, so matching is done
                // by label, with ASCII spaces removed from both sides; for example, a stored "A B"
                // matches a button labelled "AB". If nothing matches, no button changes.
                for (int i = 0; i < record13UrineProteinRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) record13UrineProteinRg.getChildAt(i);
                    if(child.getText().toString().replaceAll(" ","").equals(record1_3.getRecord13UrineProteinRg().replaceAll(" ",""))){
                        // Checking a child through the RadioGroup unchecks its siblings and fires
                        // the group's change listener, so restoring "yes" or "no" here also sets
                        // whether the level field below is enabled.
                        child.setChecked(true);
                    }
                }
            }
            // The level text is set after the radio group, and whether the field is enabled does
            // not affect setText, so the saved level shows even when "no" was restored.
            record13UrineProteinLevelTv.setText(record1_3.getRecord13UrineProteinLevelTv());
            if(record1_3.getRecord13UrineSugarRg()!=null
                    &&!record1_3.getRecord13UrineSugarRg().equals("")
                    &&!record1_3.getRecord13UrineSugarRg().equals("null")){
                for (int i = 0; i < record13UrineSugarRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) record13UrineSugarRg.getChildAt(i);
                    if(child.getText().toString().replaceAll(" ","").equals(record1_3.getRecord13UrineSugarRg().replaceAll(" ",""))){
                        child.setChecked(true);
                    }
                }
            }
            record13UrineSugarLevelTv.setText(record1_3.getRecord13UrineSugarLevelTv());
            if(record1_3.getRecord13UrineKetoneBodyRg()!=null
                    &&!record1_3.getRecord13UrineKetoneBodyRg().equals("")
                    &&!record1_3.getRecord13UrineKetoneBodyRg().equals("null")){
                for (int i = 0; i < record13UrineKetoneBodyRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) record13UrineKetoneBodyRg.getChildAt(i);
                    if(child.getText().toString().replaceAll(" ","").equals(record1_3.getRecord13UrineKetoneBodyRg().replaceAll(" ",""))){
                        child.setChecked(true);
                    }
                }
            }
            record13UrineKetoneBodyLevelTv.setText(record1_3.getRecord13UrineKetoneBodyLevelTv());
            record13UrineOtherEt.setText(record1_3.getRecord13UrineOtherEt());
            record13BloodTypeTv.setText(record1_3.getRecord13BloodTypeTv());
            record13RhBloodTypeTv.setText(record1_3.getRecord13RhBloodTypeTv());
            // Liver function, renal function, hepatitis B antigen, syphilis and HIV are restored
            // with the same label-matching loop but have no dependent level field.
            if(record1_3.getRecord13LiverFunctionRg()!=null
                    &&!record1_3.getRecord13LiverFunctionRg().equals("")
                    &&!record1_3.getRecord13LiverFunctionRg().equals("null")){
                for (int i = 0; i < record13LiverFunctionRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) record13LiverFunctionRg.getChildAt(i);
                    if(child.getText().toString().replaceAll(" ","").equals(record1_3.getRecord13LiverFunctionRg().replaceAll(" ",""))){
                        child.setChecked(true);
                    }
                }
            }
            if(record1_3.getRecord13RenalFunctionRg()!=null
                    &&!record1_3.getRecord13RenalFunctionRg().equals("")
                    &&!record1_3.getRecord13RenalFunctionRg().equals("null")){
                for (int i = 0; i < record13RenalFunctionRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) record13RenalFunctionRg.getChildAt(i);
                    if(child.getText().toString().replaceAll(" ","").equals(record1_3.getRecord13RenalFunctionRg().replaceAll(" ",""))){
                        child.setChecked(true);
                    }
                }
            }
            if(record1_3.getRecord13HepatitisBAntigenRg()!=null
                    &&!record1_3.getRecord13HepatitisBAntigenRg().equals("")
                    &&!record1_3.getRecord13HepatitisBAntigenRg().equals("null")){
                for (int i = 0; i < record13HepatitisBAntigenRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) record13HepatitisBAntigenRg.getChildAt(i);
                    if(child.getText().toString().replaceAll(" ","").equals(record1_3.getRecord13HepatitisBAntigenRg().replaceAll(" ",""))){
                        child.setChecked(true);
                    }
                }
            }
            if(record1_3.getRecord13SyphilisRg()!=null
                    &&!record1_3.getRecord13SyphilisRg().equals("")
                    &&!record1_3.getRecord13SyphilisRg().equals("null")){
                for (int i = 0; i < record13SyphilisRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) record13SyphilisRg.getChildAt(i);
                    if(child.getText().toString().replaceAll(" ","").equals(record1_3.getRecord13SyphilisRg().replaceAll(" ",""))){
                        child.setChecked(true);
                    }
                }
            }
            if(record1_3.getRecord13HivRg()!=null
                    &&!record1_3.getRecord13HivRg().equals("")
                    &&!record1_3.getRecord13HivRg().equals("null")){
                for (int i = 0; i < record13HivRg.getChildCount(); i++) {
                    RadioButton child = (RadioButton) record13HivRg.getChildAt(i);
                    if(child.getText().toString().replaceAll(" ","").equals(record1_3.getRecord13HivRg().replaceAll(" ",""))){
                        child.setChecked(true);
                    }
                }
            }
            // The free-text advice, guidance, unit and doctor fields close the copy; these are
            // plain EditText values with no validation.
            record13HandleProposalEt.setText(record1_3.getRecord13HandleProposal());
            record13GuidelinesEt.setText(record1_3.getRecord13Guidelines());
            record13InoculationUnitEt.setText(record1_3.getRecord13InoculationUnitEt());
            record13InspectEt.setText(record1_3.getRecord13InspectEt());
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
     * Builds a fresh Record1_3 from the current text of every bound view. Each radio group becomes
     * the checked button's label, or an empty string when none is checked, since
     * getCheckedRadioButtonId then returns -1 and findViewById(-1) returns null. This is the
     * inverse of the restore in onGetSuccess, which matches those same labels.
     */
    Record1_3 buildParams(){

        Record1_3 record1_3 =new Record1_3();
        record1_3.setRecord13DateTv(record13DateTv.getText().toString());
        record1_3.setRecord13GestationalWeekTv(record13GestationalWeekTv.getText().toString());
        record1_3.setRecord13WeightEt(record13WeightEt.getText().toString());
        record1_3.setRecord13HeightEt(record13HeightEt.getText().toString());
        record1_3.setRecord13BloodPressureTv(record13BloodPressureTv.getText().toString());
        record1_3.setRecord13HemoglobinEt(record13HemoglobinEt.getText().toString());
        record1_3.setRecord13PlateletNumEt(record13PlateletNumEt.getText().toString());
        record1_3.setRecord13OtherEt(record13OtherEt.getText().toString());

        // The local String declared on the next line has the same name as the RadioGroup field;
        // this lookup runs before that declaration, so the name here still refers to the field.
        // The same pattern repeats for each group below.
        RadioButton record13UrineProteinRgRb = (RadioButton) findViewById(record13UrineProteinRg.getCheckedRadioButtonId());
        String record13UrineProteinRg = "";
        if(record13UrineProteinRgRb != null){
            // Appending to the empty string yields just the label, for example "" plus "No" gives
            // "No".
            record13UrineProteinRg = record13UrineProteinRg + record13UrineProteinRgRb.getText().toString();
        }
        record1_3.setRecord13UrineProteinRg(record13UrineProteinRg);

        // The level text is stored whether or not "yes" is checked, so a level picked earlier
        // remains in the record after switching to "no".
        record1_3.setRecord13UrineProteinLevelTv(record13UrineProteinLevelTv.getText().toString());

        RadioButton record13UrineSugarRgRb = (RadioButton) findViewById(record13UrineSugarRg.getCheckedRadioButtonId());
        String record13UrineSugarRg = "";
        if(record13UrineSugarRgRb != null){
            record13UrineSugarRg = record13UrineSugarRg + record13UrineSugarRgRb.getText().toString();
        }
        record1_3.setRecord13UrineSugarRg(record13UrineSugarRg);

        record1_3.setRecord13UrineSugarLevelTv(record13UrineSugarLevelTv.getText().toString());

        RadioButton record13UrineKetoneBodyRgRb = (RadioButton) findViewById(record13UrineKetoneBodyRg.getCheckedRadioButtonId());
        String record13UrineKetoneBodyRg = "";
        if(record13UrineKetoneBodyRgRb != null){
            record13UrineKetoneBodyRg = record13UrineKetoneBodyRg + record13UrineKetoneBodyRgRb.getText().toString();
        }
        record1_3.setRecord13UrineKetoneBodyRg(record13UrineKetoneBodyRg);

        record1_3.setRecord13UrineKetoneBodyLevelTv(record13UrineKetoneBodyLevelTv.getText().toString());
        record1_3.setRecord13UrineOtherEt(record13UrineOtherEt.getText().toString());
        record1_3.setRecord13BloodTypeTv(record13BloodTypeTv.getText().toString());
        record1_3.setRecord13RhBloodTypeTv(record13RhBloodTypeTv.getText().toString());

        // The liver, renal, hepatitis B, syphilis and HIV groups follow the same label-or-empty
        // rule, keeping the stored value in the form that onGetSuccess compares against button
        // labels.
        RadioButton record13LiverFunctionRgRb = (RadioButton) findViewById(record13LiverFunctionRg.getCheckedRadioButtonId());
        String record13LiverFunctionRg = "";
        if(record13LiverFunctionRgRb != null){
            record13LiverFunctionRg = record13LiverFunctionRg + record13LiverFunctionRgRb.getText().toString();
        }
        record1_3.setRecord13LiverFunctionRg(record13LiverFunctionRg);

        RadioButton record13RenalFunctionRgRb = (RadioButton) findViewById(record13RenalFunctionRg.getCheckedRadioButtonId());
        String record13RenalFunctionRg = "";
        if(record13RenalFunctionRgRb != null){
            record13RenalFunctionRg = record13RenalFunctionRg + record13RenalFunctionRgRb.getText().toString();
        }
        record1_3.setRecord13RenalFunctionRg(record13RenalFunctionRg);

        RadioButton record13HepatitisBAntigenRgRb = (RadioButton) findViewById(record13HepatitisBAntigenRg.getCheckedRadioButtonId());
        String record13HepatitisBAntigenRg = "";
        if(record13HepatitisBAntigenRgRb != null){
            record13HepatitisBAntigenRg = record13HepatitisBAntigenRg + record13HepatitisBAntigenRgRb.getText().toString();
        }
        record1_3.setRecord13HepatitisBAntigenRg(record13HepatitisBAntigenRg);

        RadioButton record13SyphilisRgRb = (RadioButton) findViewById(record13SyphilisRg.getCheckedRadioButtonId());
        String record13SyphilisRg = "";
        if(record13SyphilisRgRb != null){
            record13SyphilisRg = record13SyphilisRg + record13SyphilisRgRb.getText().toString();
        }
        record1_3.setRecord13SyphilisRg(record13SyphilisRg);

        RadioButton record13HivRgRb = (RadioButton) findViewById(record13HivRg.getCheckedRadioButtonId());
        String record13HivRg = "";
        if(record13HivRgRb != null){
            record13HivRg = record13HivRg + record13HivRgRb.getText().toString();
        }
        record1_3.setRecord13HivRg(record13HivRg);

        record1_3.setRecord13HandleProposal(record13HandleProposalEt.getText().toString());
        record1_3.setRecord13Guidelines(record13GuidelinesEt.getText().toString());
        record1_3.setRecord13InoculationUnitEt(record13InoculationUnitEt.getText().toString());
        record1_3.setRecord13InspectEt(record13InspectEt.getText().toString());
        // A new object is returned on each call, so what is submitted is a snapshot that later
        // edits to the form do not change.
        return record1_3;
    }
}
