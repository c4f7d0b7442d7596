/*
 * Shows a checkup form that is filled from the saved record and submitted back through a
 * ChildrenPresenter. init builds the presenter with a UniqueId made from the stored manual id and
 * the two class constants, asks it to find data, and wires pickers, the save view and two enable
 * toggles. onGetSuccess parses a JSON reply and, when its code is 200, copies the first record
 * into the text fields and checks the matching radio buttons. The save view and the title bar's
 * right-hand action both submit what buildParams reads from the current form; back leaves without
 * submitting.
 */
package com.lorbedex.ddb.ui.children;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.children.entity.ChildrenThirteenthInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class ThirteenthInspectActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    TextView record13DateTv;
    TextView recordDateTv;
    EditText weightEt;
    EditText lengthEt;
    EditText hemoglobinEt;
    EditText leftEyeVisionEt;
    EditText rightEyeVisionEt;
    AppCompatRadioButton cariesAbnormalRb;
    AppCompatRadioButton cariesNormalRb;
    EditText cariesEt;
    AppCompatRadioButton checkAbnormalRb;
    AppCompatRadioButton checkNormalRb;
    EditText abnormalEt;
    AppCompatRadioButton referralYesRb;
    AppCompatRadioButton referralNoRb;
    RadioGroup checkRg;
    RadioGroup referralRg;
    RadioGroup cariesRg;
    TextView timeTv;
    EditText checkUnit;
    EditText inspectorsEt;
    EditText secondStageWantSay;
    TextView secondStageSave;


    ChildrenPresenter presenter;

    public static final String TYPE = "CHILDREN";
    /**
     * TYPE and SUBMIT_TAG go with the manual id into the UniqueId the presenter is built with.
     */
    public static final String SUBMIT_TAG = "CHILDREN_THIRTEENTHINSPECT";

    /**
     * Read from shared preferences when the activity object is created, defaulting to empty; a
     * later change to the stored value is not seen by this instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_thirteenth_inspect, this, "6岁检查记录","保存");
        // Binding comes before init, which uses the fields at once.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // Starts loading the saved record for this UniqueId; onGetSuccess below parses replies
        // shaped as a Result holding a list of records.
        presenter.findData();
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showYearMonthDayTimePicker(activityThis, timeTv);
            }
        });
        record13DateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showYearMonthDayTimePicker(activityThis, record13DateTv);
            }
        });
        secondStageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submit( buildParams());
            }
        });
        recordDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This date uses a day picker, while record13DateTv and timeTv use the
                // year-month-day-time picker.
                WheelPicker.showDayPicker(activityThis, recordDateTv);
            }
        });
        // The abnormal-details field starts disabled and then follows checkAbnormalRb. The
        // listener fires on every change of that button, including when another button in the
        // group takes the check and when onGetSuccess checks it, so a loaded abnormal result
        // enables the field.
        abnormalEt.setEnabled(false);

        checkAbnormalRb.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                abnormalEt.setEnabled(isChecked);
            }
        });
        // The caries text field follows cariesAbnormalRb the same way.
        cariesEt.setEnabled(false);
        cariesAbnormalRb.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                cariesEt.setEnabled(isChecked);

            }
        });

    }




    @Override
    public void onGetSuccess(Object success) {
        super.onGetSuccess(success);
        Gson gson = new Gson();
        // The reply's toString is parsed as JSON; the TypeToken carries the full generic type,
        // which a plain class literal would lose to erasure.
        Result<List<ChildrenThirteenthInspect>> result = gson.fromJson(success.toString(),new TypeToken<Result<List<ChildrenThirteenthInspect>>>(){}.getType());
        // Any other code leaves the form as it was.
        if(result.getCode() == 200){
           List<ChildrenThirteenthInspect> childrenThirteenthInspects = result.getResult();
           // Only the first record is used; an empty list makes get(0) throw
           // IndexOutOfBoundsException.
           ChildrenThirteenthInspect childrenFirstOneWeeks = childrenThirteenthInspects.get(0);
            record13DateTv.setText(childrenFirstOneWeeks.getRecord13DateTv());
            recordDateTv.setText(childrenFirstOneWeeks.getRecordDateTv());
            weightEt.setText(childrenFirstOneWeeks.getWeightEt());
            lengthEt.setText(childrenFirstOneWeeks.getLengthEt());
            hemoglobinEt.setText(childrenFirstOneWeeks.getHemoglobinEt());
            leftEyeVisionEt.setText(childrenFirstOneWeeks.getLeftEyeVisionEt());
            rightEyeVisionEt.setText(childrenFirstOneWeeks.getRightEyeVisionEt());
            cariesEt.setText(childrenFirstOneWeeks.getCariesEt());
            abnormalEt.setText(childrenFirstOneWeeks.getAbnormalEt());
            secondStageWantSay.setText(childrenFirstOneWeeks.getSecondStageWantSay());
            timeTv.setText(childrenFirstOneWeeks.getTimeTv());
            checkUnit.setText(childrenFirstOneWeeks.getCheckUnit());
            inspectorsEt.setText(childrenFirstOneWeeks.getInspectorsEt());
            // Spaces are stripped on both sides before comparing, so a stored "a b" checks a
            // button labelled "ab". A null stored value is skipped by the guard and checks
            // nothing.
            for(int i = 0; i < checkRg.getChildCount(); i++){
                RadioButton radioButton = (RadioButton) checkRg.getChildAt(i);
                if(childrenFirstOneWeeks.getCheckRg() != null && radioButton.getText().toString().replaceAll(" ","").equals(childrenFirstOneWeeks.getCheckRg().replaceAll(" ",""))){
                    radioButton.setChecked(true);
                }
            }
            for(int i = 0; i < referralRg.getChildCount(); i++){
                RadioButton radioButton = (RadioButton) referralRg.getChildAt(i);
                if(childrenFirstOneWeeks.getReferralRg() != null && radioButton.getText().toString().replaceAll(" ","").equals(childrenFirstOneWeeks.getReferralRg().replaceAll(" ",""))){
                    radioButton.setChecked(true);
                }
            }
            for(int i = 0; i < cariesRg.getChildCount(); i++){
                RadioButton radioButton = (RadioButton) cariesRg.getChildAt(i);
                if(childrenFirstOneWeeks.getCariesRg() != null && radioButton.getText().toString().replaceAll(" ","").equals(childrenFirstOneWeeks.getCariesRg().replaceAll(" ",""))){
                    radioButton.setChecked(true);
                }
            }

        }
    }

    @Override
    public void back() {
        finishActivity();
    }

    @Override
    public void rightClick() {
        // Same submission as the save view.
        presenter.submit(buildParams());
    }

    /**
     * Builds a new record from the form's current text. Each radio choice is set only if its group
     * has a checked button, because an unchecked group reports -1 and findViewById then returns
     * null.
     */
    ChildrenThirteenthInspect buildParams(){
        ChildrenThirteenthInspect childrenFirstOneWeeks = new ChildrenThirteenthInspect();
        childrenFirstOneWeeks.setRecord13DateTv(record13DateTv.getText().toString());
        childrenFirstOneWeeks.setRecordDateTv(recordDateTv.getText().toString());
        childrenFirstOneWeeks.setWeightEt(weightEt.getText().toString());
        childrenFirstOneWeeks.setLengthEt(lengthEt.getText().toString());
        childrenFirstOneWeeks.setHemoglobinEt(hemoglobinEt.getText().toString());
        childrenFirstOneWeeks.setLeftEyeVisionEt(leftEyeVisionEt.getText().toString());
        childrenFirstOneWeeks.setRightEyeVisionEt(rightEyeVisionEt.getText().toString());
        // The caries and abnormal texts are saved even while their fields are disabled, so text
        // entered or loaded earlier is kept after the normal option is chosen.
        childrenFirstOneWeeks.setCariesEt(cariesEt.getText().toString());
        childrenFirstOneWeeks.setAbnormalEt(abnormalEt.getText().toString());
        childrenFirstOneWeeks.setSecondStageWantSay(secondStageWantSay.getText().toString());
        childrenFirstOneWeeks.setTimeTv(timeTv.getText().toString());
        childrenFirstOneWeeks.setCheckUnit(checkUnit.getText().toString());
        childrenFirstOneWeeks.setInspectorsEt(inspectorsEt.getText().toString());
       AppCompatRadioButton checkRgRb = (AppCompatRadioButton)findViewById( checkRg.getCheckedRadioButtonId());
        if(checkRgRb != null){
            childrenFirstOneWeeks.setCheckRg(checkRgRb.getText().toString());
        }
        AppCompatRadioButton referralRgRb = (AppCompatRadioButton)findViewById( referralRg.getCheckedRadioButtonId());
        if(referralRgRb != null){
            childrenFirstOneWeeks.setReferralRg(referralRgRb.getText().toString());
        }  AppCompatRadioButton cariesRgRb = (AppCompatRadioButton)findViewById( cariesRg.getCheckedRadioButtonId());
        if(cariesRgRb != null){
            childrenFirstOneWeeks.setCariesRg(cariesRgRb.getText().toString());
        }
        return childrenFirstOneWeeks;

    }


}
