/*
 * Shows and edits one saved check-up record for a child, keyed by a manual id from shared
 * preferences plus two fixed strings. onCreate sets the layout and title bar, binds the views,
 * then builds a presenter with that key, asks it to find data and wires the pickers, the save
 * control and the abnormal-detail toggle. A JSON reply handed to onGetSuccess is parsed, and its
 * first record is copied into the form. buildParams does the reverse, building a new record that
 * both the save control and the title bar's right button submit. Radio choices are stored and
 * restored as button label text.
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
import com.lorbedex.ddb.ui.children.entity.ChildrenFifthInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class FifthInspectActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync{
    /**
     * Together with TYPE and the manual id, this forms the key given to the presenter, so changing
     * either string addresses a different stored record.
     */
    public static final String SUBMIT_TAG="CHILDREN_FIFTHINSPECT";
    public static final String TYPE="CHILDREN";

    /**
     * Read once, when the activity object is created, and empty when no id is stored. A later
     * change to the preference is not seen by this instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(),"MANUAL_ID","");

    @BindView(R.id.record1_3_date_tv)
    TextView record13DateTv;
    @BindView(R.id.record_date_tv)
    TextView recordDateTv;
    @BindView(R.id.weight_et)
    EditText weightEt;
    @BindView(R.id.length_et)
    EditText lengthEt;
    @BindView(R.id.headCircumference_et)
    EditText headCircumferenceEt;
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
    @BindView(R.id.second_stage_save)
    TextView secondStageSave;

    /**
     * Built in init with the application context rather than the activity, and used both to load
     * and to submit.
     */
    ChildrenPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before binding, because binding searches the window's view tree
        // for each id; init in turn needs the bound views.
        setContentViewForRightText(R.layout.activity_fifth_inspect,this,"8个月健康检查记录","保存");
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The key joins the stored manual id with TYPE and SUBMIT_TAG; with no stored id, its
        // first part is the empty string.
        presenter = new ChildrenPresenterImp(getApplicationContext(),this,
                new UniqueId(MANUALID,TYPE,SUBMIT_TAG));
        presenter.findData();
        // timeTv and record13DateTv get a year, month, day and time picker, while recordDateTv
        // below gets a day picker; each picker is handed the view it belongs to.
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showYearMonthDayTimePicker(activityThis,timeTv);
            }
        });
        record13DateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showYearMonthDayTimePicker(activityThis,record13DateTv);
            }
        });
        // Submits the same thing rightClick does: a fresh record built from the current screen.
        secondStageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
        recordDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDayPicker(activityThis,recordDateTv);
            }
        });
        // Starts disabled, and the listener enables it only while the abnormal button is checked.
        // Choosing normal in the same group disables it again, but any text already typed stays
        // and is still saved by buildParams.
        abnormalEt.setEnabled(false);
        checkAbnormalRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    abnormalEt.setEnabled(true);
                }else {
                    abnormalEt.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onGetSuccess(Object result) {
        super.onGetSuccess(result);
        Gson gson=new Gson();
        // Parses the string form of the reply into a result wrapper around a list of records. Only
        // a code of 200 fills the form; any other code leaves the screen unchanged.
        Result<List<ChildrenFifthInspect>>res=gson.fromJson(result.toString(),new TypeToken<Result<List<ChildrenFifthInspect>>>(){}.getType());
        if(res.getCode()==200){
            List<ChildrenFifthInspect>result1=res.getResult();
            // Expects at least one record in the list and uses only the first.
            ChildrenFifthInspect bean=result1.get(0);
            recordDateTv.setText(bean.getRecordDateTv());
            record13DateTv.setText(bean.getRecord13DateTv());
            weightEt.setText(bean.getWeightEt());
            lengthEt.setText(bean.getLengthEt());
            headCircumferenceEt.setText(bean.getHeadCircumferenceEt());
            abnormalEt.setText(bean.getAbnormalEt());
            secondStageWantSay.setText(bean.getSecondStageWantSay());
            timeTv.setText(bean.getTimeTv());
            checkUnit.setText(bean.getCheckUnit());
            inspectorsEt.setText(bean.getInspectorsEt());
            // Restores the choice by label text, with spaces removed on both sides; e.g. a button
            // labelled "Yes " matches a stored "Yes". Checking the abnormal button here also fires
            // its listener and enables the detail field. A missing stored value checks nothing.
            for (int i = 0; i < checkRg.getChildCount(); i++) {
                RadioButton radioButton= (RadioButton) checkRg.getChildAt(i);
                if(   bean.getCheckRg() != null && radioButton.getText().toString().replaceAll(" ","").equals(  bean.getCheckRg().replaceAll(" ","")   )) {
                    radioButton.setChecked(true);
                }
            }
            // Same label matching for the referral group. Both loops cast every child to
            // RadioButton, so each group must contain radio buttons only.
            for (int i = 0; i < referralRg.getChildCount(); i++) {
                RadioButton radioButton= (RadioButton) referralRg.getChildAt(i);
                if(   bean.getReferralRg() != null && radioButton.getText().toString().replaceAll(" ","").equals(  bean.getReferralRg().replaceAll(" ","")   )) {
                    radioButton.setChecked(true);
                }
            }
        }
    }

    @Override
    public void back() {
        // The back action only finishes the activity; it does not submit.
        finishActivity();
    }

    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    /**
     * Builds a new record on each call, taking every text field as shown, empty text included.
     */
    ChildrenFifthInspect buildParams() {
        ChildrenFifthInspect result=new ChildrenFifthInspect();
        result.setRecord13DateTv(record13DateTv.getText().toString());
        result.setRecordDateTv(recordDateTv.getText().toString());
        result.setWeightEt(weightEt.getText().toString());
        result.setLengthEt(lengthEt.getText().toString());
        result.setHeadCircumferenceEt(headCircumferenceEt.getText().toString());
        result.setAbnormalEt(abnormalEt.getText().toString());
        result.setSecondStageWantSay(secondStageWantSay.getText().toString());
        result.setTimeTv(timeTv.getText().toString());
        result.setCheckUnit(checkUnit.getText().toString());
        result.setInspectorsEt(inspectorsEt.getText().toString());

        // With nothing checked the group reports -1, for which findViewById returns null, so the
        // choice stays unset on the record. Otherwise the checked button's label is stored, and
        // that label is what onGetSuccess matches when restoring.
        AppCompatRadioButton checkButton = (AppCompatRadioButton) findViewById(checkRg.getCheckedRadioButtonId());
        if(checkButton != null){
            result.setCheckRg(checkButton.getText().toString());
        }
        AppCompatRadioButton referralButton = (AppCompatRadioButton) findViewById(referralRg.getCheckedRadioButtonId());
        if(referralButton != null){
            result.setReferralRg(referralButton.getText().toString());
        }
        return result;
    }
}
