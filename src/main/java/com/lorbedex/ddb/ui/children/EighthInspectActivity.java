/*
 * Form screen for one child checkup record. It loads any saved record through a presenter, fills
 * the text fields and radio groups from it, and on save reads the form back into a
 * ChildrenEighthInspect for the presenter to submit. The presenter is keyed by the manual id from
 * preferences plus the fixed TYPE and SUBMIT_TAG, and the loaded data arrives in onGetSuccess.
 * ButterKnife must bind the views before init runs, because init both reads and wires them.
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
import com.lorbedex.ddb.ui.children.entity.ChildrenEighthInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class EighthInspectActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * Together with TYPE and the manual id, forms the UniqueId the presenter uses to find and save
     * this record.
     */
    public static final String SUBMIT_TAG = "CHILDREN_EIGHTHINSPECT";
    public static final String TYPE = "CHILDREN";
    TextView record13DateTv;
    TextView recordDateTv;
    EditText weightEt;
    EditText lengthEt;
    AppCompatRadioButton checkNormalRb;
    AppCompatRadioButton checkAbnormalRb;
    RadioGroup checkRg;
    EditText abnormalEt;
    AppCompatRadioButton referralYesRb;
    AppCompatRadioButton referralNoRb;
    RadioGroup referralRg;
    EditText secondStageWantSay;
    TextView timeTv;
    EditText checkUnit;
    EditText inspectorsEt;
    TextView secondStageSave;
    /**
     * Read once, when the instance is created, with an empty string if no manual id is stored;
     * later changes are not picked up.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(),"MANUAL_ID","");
    ChildrenPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_eighth_inspect, this, "2岁检查记录", "保存");
        // Binding comes after the layout is set, and init needs the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        presenter = new ChildrenPresenterImp(getApplicationContext(),this,new UniqueId(MANUALID,TYPE,SUBMIT_TAG));
        // Asks for the stored record; the response is handled in onGetSuccess.
        presenter.findData();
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

        secondStageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same submit path as rightClick from the title bar.
                presenter.submit(buildParams());
            }
        });

        recordDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recordDateTv uses a day-only picker, unlike the two date-time fields above.
                WheelPicker.showDayPicker(activityThis, recordDateTv);
            }
        });

        // The abnormal details field stays disabled until the abnormal option is checked. The
        // listener below switches it both ways, and it also fires when onGetSuccess checks that
        // button in code.
        abnormalEt.setEnabled(false);
        checkAbnormalRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    abnormalEt.setEnabled(true);
                } else {
                    abnormalEt.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onGetSuccess(Object response) {
        super.onGetSuccess(response);
        // The response text is parsed as a Result that wraps a list. Only code 200 fills the form;
        // any other code leaves it as it is.
        Result<List<ChildrenEighthInspect>> listResult = new Gson().fromJson(response.toString(), new TypeToken<Result<List<ChildrenEighthInspect>>>() {
        }.getType());
        if (listResult.getCode() == 200) {
            List<ChildrenEighthInspect> result = listResult.getResult();
            // The first entry is taken as this form's record, so the list must hold at least one
            // element.
            ChildrenEighthInspect eighthInspect = result.get(0);
            record13DateTv.setText(eighthInspect.getRecord13DateTv());
            recordDateTv.setText(eighthInspect.getRecordDateTv());
            weightEt.setText(eighthInspect.getWeightEt());
            lengthEt.setText(eighthInspect.getLengthEt());
            abnormalEt.setText(eighthInspect.getAbnormalEt());
            secondStageWantSay.setText(eighthInspect.getSecondStageWantSay());
            timeTv.setText(eighthInspect.getTimeTv());
            checkUnit.setText(eighthInspect.getCheckUnit());
            inspectorsEt.setText(eighthInspect.getInspectorsEt());
            // Each child of the group is cast to RadioButton, so the group must contain only radio
            // buttons. Spaces are stripped from both sides before comparing, so a stored "No "
            // matches a button labelled "No", and a null stored value selects nothing.
            for (int i = 0; i < checkRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) checkRg.getChildAt(i);
                if (eighthInspect.getCheckRg() != null && radioButton.getText().toString().replaceAll(" ", "").equals(eighthInspect.getCheckRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);//根据获取的文本选中单选按钮
                }
            }
            for (int i = 0; i < referralRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) referralRg.getChildAt(i);
                if (eighthInspect.getReferralRg() != null && radioButton.getText().toString().replaceAll(" ", "").equals(eighthInspect.getReferralRg().replaceAll(" ", ""))) {
                    radioButton.setChecked(true);//根据获取的文本选中单选按钮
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
     * Takes a snapshot of the form. Empty fields give empty strings, and each radio value is the
     * checked button's label, the same text onGetSuccess matches on when it restores the form.
     */
    ChildrenEighthInspect buildParams() {
        ChildrenEighthInspect eighthInspect = new ChildrenEighthInspect();
        eighthInspect.setRecord13DateTv(record13DateTv.getText().toString());
        eighthInspect.setRecordDateTv(recordDateTv.getText().toString());
        eighthInspect.setWeightEt(weightEt.getText().toString());
        eighthInspect.setLengthEt(lengthEt.getText().toString());
        eighthInspect.setAbnormalEt(abnormalEt.getText().toString());
        eighthInspect.setSecondStageWantSay(secondStageWantSay.getText().toString());
        eighthInspect.setTimeTv(timeTv.getText().toString());
        eighthInspect.setCheckUnit(checkUnit.getText().toString());
        eighthInspect.setInspectorsEt(inspectorsEt.getText().toString());
        // getCheckedRadioButtonId returns -1 when nothing is checked. findViewById then returns
        // null, and the radio value is left unset.
        AppCompatRadioButton appButton = (AppCompatRadioButton) findViewById(checkRg.getCheckedRadioButtonId());
        if (appButton != null){
            eighthInspect.setCheckRg(appButton.getText().toString());
        }
        AppCompatRadioButton referralButton = (AppCompatRadioButton) findViewById(referralRg.getCheckedRadioButtonId());
        if (referralButton != null){
            eighthInspect.setReferralRg(referralButton.getText().toString());
        }
        return eighthInspect;
    }

}
