/*
 * Shows and edits one checkup record form. On creation it binds the views, builds a
 * ChildrenPresenter keyed by the stored manual id, TYPE and SUBMIT_TAG, and asks that presenter
 * for saved data. onGetSuccess parses the JSON reply and copies the first record into the text
 * fields and the three radio groups, matching radio buttons by their label text. Saving can start
 * from the in-page button or from the title bar's right button. Either way it goes through
 * buildParams, which reads every view back into a ChildrenSeventhInspect and hands it to
 * presenter.submit.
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
import com.lorbedex.ddb.ui.children.entity.ChildrenSeventhInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

public class SeventhInspectActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {


    /**
     * SUBMIT_TAG and TYPE go into the UniqueId given to the presenter.
     * SeventhStageChildrenActivity uses the same TYPE with a different tag, so the tag is what
     * tells the two forms apart.
     */
    public static final String SUBMIT_TAG = "CHILDREN_SEVENTHINSPECT";
    public static final String TYPE = "CHILDREN";

    TextView record13DateTv;
    TextView recordDateTv;
    EditText weightEt;
    EditText lengthEt;
    AppCompatRadioButton fontanelleNormalRb;
    AppCompatRadioButton fontanelleAbnormalRb;
    RadioGroup fontanelleRg;
    EditText hemoglobinEt;
    AppCompatRadioButton checkNormalRb;
    AppCompatRadioButton checkAbnormalRb;
    RadioGroup checkRg;
    EditText abnormalEt;
    AppCompatRadioButton referralYesRb;
    AppCompatRadioButton referralNoRb;
    RadioGroup referralRg;
    EditText secondStageWantSay;
    TextView timeTv;
    TextView secondStageSave;
    EditText checkUnit;
    EditText inspectorsEt;


    ChildrenPresenter presenter;

    /**
     * Read from shared preferences once, when the instance is constructed and before onCreate
     * runs. It falls back to an empty string when no id is stored, and later changes to the
     * preference are not seen by this instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is passed as the title callback, which is why back() and rightClick()
        // exist below; the two strings are the title and the text of the right-hand button.
        setContentViewForRightText(R.layout.activity_seventh_inspect, this, "1岁6个月检查记录", "保存");
        // ButterKnife.bind fills the view fields through SeventhInspectActivity_ViewBinding, so it
        // must run before init touches any of them.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // Loading is started before the listeners are attached; the reply comes back through
        // onGetSuccess.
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
        // The in-page save button and rightClick submit the same snapshot built by buildParams.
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

        // The abnormal-details field starts disabled and follows checkAbnormalRb. Checking that
        // button enables the field, and picking the other option in checkRg unchecks it and
        // disables the field again. Text already typed is kept and is still sent by buildParams.
        abnormalEt.setEnabled(false);
        checkAbnormalRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                abnormalEt.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onGetSuccess(Object result) {
        super.onGetSuccess(result);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type
        // Result<List<ChildrenSeventhInspect>> at runtime; a plain class literal would lose the
        // element type to erasure.
        Type type = new TypeToken<Result<List<ChildrenSeventhInspect>>>() {
        }.getType();
        Result<List<ChildrenSeventhInspect>> person = gson.fromJson(result.toString(), type);
        // Only a code of 200 fills the form; any other code leaves the views as they are. With 200
        // the result list is expected to hold at least one record, and only the first one is used.
        if (person.getCode() == 200) {
            List<ChildrenSeventhInspect> data = person.getResult();
            ChildrenSeventhInspect seventhInspect = data.get(0);
            record13DateTv.setText(seventhInspect.getRecord13DateTv());
            recordDateTv.setText(seventhInspect.getRecordDateTv());
            weightEt.setText(seventhInspect.getWeightEt());
            lengthEt.setText(seventhInspect.getLengthEt());
            hemoglobinEt.setText(seventhInspect.getHemoglobinEt());
            abnormalEt.setText(seventhInspect.getAbnormalEt());
            secondStageWantSay.setText(seventhInspect.getSecondStageWantSay());
            timeTv.setText(seventhInspect.getTimeTv());
            checkUnit.setText(seventhInspect.getCheckUnit());
            inspectorsEt.setText(seventhInspect.getInspectorsEt());
            // Each radio group is restored by label. A button is checked when its text equals the
            // stored string once all space characters are removed from both, e.g. a stored "Yes "
            // checks a button labelled "Yes". A null stored value checks nothing, and a value that
            // matches no label leaves the group as it was, since the loop never unchecks.
            for (int i = 0; i < checkRg.getChildCount(); i++) {
                RadioButton rb = (RadioButton) checkRg.getChildAt(i);
                if (seventhInspect.getCheckRg() != null && rb.getText().toString().replaceAll(" ", "").equals(seventhInspect.getCheckRg().replaceAll(" ", ""))) {
                    rb.setChecked(true);
                }
            }
            for (int i = 0; i < referralRg.getChildCount(); i++) {
                RadioButton rb = (RadioButton) referralRg.getChildAt(i);
                if (seventhInspect.getReferralRg() != null && rb.getText().toString().replaceAll(" ", "").equals(seventhInspect.getReferralRg().replaceAll(" ", ""))) {
                    rb.setChecked(true);
                }
            }
            for (int i = 0; i < fontanelleRg.getChildCount(); i++) {
                RadioButton rb = (RadioButton) fontanelleRg.getChildAt(i);
                if (seventhInspect.getFontanelleRg() != null && rb.getText().toString().replaceAll(" ", "").equals(seventhInspect.getFontanelleRg().replaceAll(" ", ""))) {
                    rb.setChecked(true);
                }
            }
        }
    }

    @Override
    public void back() {
        // Closes the screen through the inherited finishActivity() when the title bar's back
        // action fires.
        finishActivity();
    }

    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }


    /**
     * Builds a fresh record from the current view text on every call, so what gets submitted is
     * whatever is on screen at that moment, including dates written by the pickers.
     */
    ChildrenSeventhInspect buildParams(){
        ChildrenSeventhInspect seventhInspect = new ChildrenSeventhInspect();
        seventhInspect.setRecord13DateTv(record13DateTv.getText().toString());
        seventhInspect.setRecordDateTv(recordDateTv.getText().toString());
        seventhInspect.setWeightEt(weightEt.getText().toString());
        seventhInspect.setLengthEt(lengthEt.getText().toString());
        seventhInspect.setHemoglobinEt(hemoglobinEt.getText().toString());
        seventhInspect.setAbnormalEt(abnormalEt.getText().toString());
        seventhInspect.setSecondStageWantSay(secondStageWantSay.getText().toString());
        seventhInspect.setTimeTv(timeTv.getText().toString());
        seventhInspect.setCheckUnit(checkUnit.getText().toString());
        seventhInspect.setInspectorsEt(inspectorsEt.getText().toString());

        // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById then
        // returns null. An unanswered group therefore leaves that field of the record unset rather
        // than writing an empty string.
        AppCompatRadioButton check_button = (AppCompatRadioButton) findViewById(checkRg.getCheckedRadioButtonId());
        if (check_button != null) {
            seventhInspect.setCheckRg(check_button.getText().toString());
        }
        AppCompatRadioButton referral_button = (AppCompatRadioButton) findViewById(referralRg.getCheckedRadioButtonId());
        if (referral_button != null) {
            seventhInspect.setReferralRg(referral_button.getText().toString());
        }
        AppCompatRadioButton fontanelle_button = (AppCompatRadioButton) findViewById(fontanelleRg.getCheckedRadioButtonId());
        if (fontanelle_button != null) {
            seventhInspect.setFontanelleRg(fontanelle_button.getText().toString());
        }

        return seventhInspect;
    }


}
