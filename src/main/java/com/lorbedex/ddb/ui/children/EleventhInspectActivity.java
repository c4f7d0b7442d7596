/*
 * Shows an inspection form, loads any saved copy into it and sends the edited copy back through a
 * ChildrenPresenter. onCreate sets the layout, binds the views and calls init. init builds the
 * presenter keyed by the manual id, TYPE and SUBMIT_TAG, asks it for data and wires the pickers
 * and save actions. onGetSuccess parses a JSON result and copies its first record into the text
 * fields and radio groups, and buildParams does the reverse. Both the save view and the title
 * bar's right action submit the object that buildParams returns, and radio choices are stored as
 * their button labels so a saved choice can be matched back.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.children.entity.ChildrenEleventhInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

public class EleventhInspectActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * Screen-specific part of the UniqueId key; it tells this record apart from other screens that
     * use the same TYPE.
     */
    public static final String SUBMIT_TAG = "CHILDREN_ELEVENTHINSPECT";

    /**
     * Shared category part of the UniqueId key, the same value used by the other children screen
     * below.
     */
    public static final String TYPE = "CHILDREN";

    @BindView(R.id.second_stage_save)
    TextView secondStageSave;
    @BindView(R.id.record1_3_date_tv)
    TextView record13DateTv;
    @BindView(R.id.record_date_tv)
    TextView recordDateTv;
    @BindView(R.id.weight_et)
    EditText weightEt;
    @BindView(R.id.length_et)
    EditText lengthEt;
    @BindView(R.id.hemoglobin_et)
    EditText hemoglobinEt;
    @BindView(R.id.leftEyeVision_et)
    EditText leftEyeVisionEt;
    @BindView(R.id.rightEyeVision_et)
    EditText rightEyeVisionEt;
    @BindView(R.id.check_normal_rb)
    AppCompatRadioButton checkNormalRb;
    @BindView(R.id.check_abnormal_rb)
    AppCompatRadioButton checkAbnormalRb;
    @BindView(R.id.check_rg)
    RadioGroup checkRg;
    @BindView(R.id.abnormal_et)
    EditText abnormalEt;
    @BindView(R.id.referral_yes_rb)
    AppCompatRadioButton referralYesRb;
    @BindView(R.id.referral_no_rb)
    AppCompatRadioButton referralNoRb;
    @BindView(R.id.referral_rg)
    RadioGroup referralRg;
    @BindView(R.id.second_stage_want_say)
    EditText secondStageWantSay;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.check_unit)
    EditText checkUnit;
    @BindView(R.id.inspectors_et)
    EditText inspectorsEt;

    /**
     * Read from shared preferences once, when the instance is created, so a later change to the
     * stored id reaches only activities created afterwards.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    /**
     * Created in init; onCreate must reach init before any click or title action can call submit.
     */
    ChildrenPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks views up in it; this
        // activity is passed as the title callback that receives back and rightClick.
        setContentViewForRightText(R.layout.activity_eleventh_inspect, this, "4岁检查记录", "保存");
        ButterKnife.bind(this);
        // Runs after binding because init uses the bound views straight away.
        init();
    }

    private void init() {
        // The activity is handed in as the ChildrenSync callback, and the UniqueId fixes which
        // stored record is read and written.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this,
                new UniqueId(MANUALID, TYPE, SUBMIT_TAG));

        presenter.findData();

        // Both date views and timeTv are filled through pickers rather than typing; recordDateTv
        // uses a day picker instead of the date-time picker.
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showYearMonthDayTimePicker(activityThis, timeTv);
            }
        });

        record13DateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showYearMonthDayTimePicker(activityThis, record13DateTv);
            }
        });

        // The save view and rightClick run the same submit path, so a change to one should be
        // mirrored in the other.
        secondStageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });

        recordDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDayPicker(activityThis, recordDateTv);
            }
        });

        // The abnormal detail field starts locked and follows the abnormal radio button. Because
        // setChecked fires this listener, restoring an abnormal choice in onGetSuccess also
        // unlocks the field.
        abnormalEt.setEnabled(false);
        checkAbnormalRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                abnormalEt.setEnabled(isChecked);
            }
        });


    }

    @Override
    public void onGetSuccess(Object entity) {
        super.onGetSuccess(entity);
        Gson gson = new Gson();
        // A TypeToken keeps the nested generic type that erasure would otherwise lose, so Gson can
        // build ChildrenEleventhInspect items instead of plain maps.
        Type type = new TypeToken<Result<List<ChildrenEleventhInspect>>>(){}.getType();
        Result<List<ChildrenEleventhInspect>> result = gson.fromJson(entity.toString(), type);
        // Any code other than 200 leaves the form untouched; otherwise only the first record in
        // the list is shown.
        if (result.getCode() == 200) {
            ChildrenEleventhInspect inspect = result.getResult().get(0);
            record13DateTv.setText(inspect.getRecord13DateTv());
            recordDateTv.setText(inspect.getRecordDateTv());
            weightEt.setText(inspect.getWeightEt());
            lengthEt.setText(inspect.getLengthEt());
            hemoglobinEt.setText(inspect.getHemoglobinEt());
            leftEyeVisionEt.setText(inspect.getLeftEyeVisionEt());
            rightEyeVisionEt.setText(inspect.getRightEyeVisionEt());
            abnormalEt.setText(inspect.getAbnormalEt());
            secondStageWantSay.setText(inspect.getSecondStageWantSay());
            timeTv.setText(inspect.getTimeTv());
            checkUnit.setText(inspect.getCheckUnit());
            inspectorsEt.setText(inspect.getInspectorsEt());

            // Stored radio values are button labels, and a null value skips the loop. A value
            // matching no label leaves the group unchanged.
            if (inspect.getCheckRg() != null) {
                for(int i=0;i<checkRg.getChildCount();i++){

                    // Every child of the group is cast to RadioButton. Spaces are removed from
                    // both texts before comparing, so a stored "Yes " matches the label "Yes".
                    RadioButton button = (RadioButton) checkRg.getChildAt(i);
                    if(button.getText().toString().replaceAll(" ","").equals(inspect.getCheckRg().replaceAll(" ",""))){
                        button.setChecked(true);
                    }
                }
            }
            if (inspect.getReferralRg() != null) {
                for(int i=0;i<referralRg.getChildCount();i++){

                    RadioButton button = (RadioButton) referralRg.getChildAt(i);
                    if(button.getText().toString().replaceAll(" ","").equals(inspect.getReferralRg().replaceAll(" ",""))){
                        button.setChecked(true);
                    }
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
        presenter.submit(buildParams());
    }

    /**
     * Copies the current text of every field into a new entity. A radio group with no choice
     * reports -1, findViewById then returns null, and that group's setter is not called at all.
     */
    ChildrenEleventhInspect buildParams(){
        ChildrenEleventhInspect inspect = new ChildrenEleventhInspect();
        inspect.setRecord13DateTv(record13DateTv.getText().toString());
        inspect.setRecordDateTv(recordDateTv.getText().toString());
        inspect.setWeightEt(weightEt.getText().toString());
        inspect.setLengthEt(lengthEt.getText().toString());
        inspect.setHemoglobinEt(hemoglobinEt.getText().toString());
        inspect.setLeftEyeVisionEt(leftEyeVisionEt.getText().toString());
        inspect.setRightEyeVisionEt(rightEyeVisionEt.getText().toString());
        inspect.setAbnormalEt(abnormalEt.getText().toString());
        inspect.setSecondStageWantSay(secondStageWantSay.getText().toString());
        inspect.setTimeTv(timeTv.getText().toString());
        inspect.setCheckUnit(checkUnit.getText().toString());
        inspect.setInspectorsEt(inspectorsEt.getText().toString());
        AppCompatRadioButton checkRadio = (AppCompatRadioButton) findViewById(checkRg.getCheckedRadioButtonId());
        if(checkRadio!=null)
            inspect.setCheckRg(checkRadio.getText().toString());
        AppCompatRadioButton referralRadio = (AppCompatRadioButton) findViewById(referralRg.getCheckedRadioButtonId());
        if(referralRadio!=null)
            inspect.setReferralRg(referralRadio.getText().toString());
        return inspect;
    }
}
