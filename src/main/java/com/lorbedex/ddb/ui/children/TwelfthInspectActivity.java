/*
 * Runs a form screen for one check record. Views are bound by ButterKnife, a presenter keyed by
 * the stored manual id, TYPE and SUBMIT_TAG is asked for data, and the JSON passed to onGetSuccess
 * fills the form. Saving, from either the save view or the title bar's right action, builds a
 * ChildrenTwelfthInspect from the current view contents and hands it to presenter.submit. Radio
 * choices travel as the checked button's text and are matched back by that text with spaces
 * removed.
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
import com.lorbedex.ddb.ui.children.entity.ChildrenTwelfthInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class TwelfthInspectActivity extends MyBaseActivity
        implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * These fields stay package-private because TwelfthInspectActivity_ViewBinding assigns them
     * directly; they are null until ButterKnife.bind runs in onCreate.
     */
    TextView record13DateTv;//记录日期
    TextView recordDateTv;
    EditText weightEt;//体重
    EditText lengthEt;//身长
    EditText hemoglobinEt;//血红蛋白
    EditText leftEyeVisionEt;//左眼视力
    EditText rightEyeVisionEt;//右眼视力
    AppCompatRadioButton checkNormalRb;//检查：正常
    AppCompatRadioButton checkAbnormalRb;//检查：异常
    RadioGroup checkRg;
    EditText abnormalEt;//异常情况
    AppCompatRadioButton referralYesRb;//转诊：是
    AppCompatRadioButton referralNoRb;//转诊：否
    RadioGroup referralRg;
    EditText secondStageWantSay;//想说的话
    TextView timeTv;
    EditText checkUnit;//检查单位
    EditText inspectorsEt;//检查人
    TextView secondStageSave;//保存
    ChildrenPresenter presenter;
    public final static String TYPE = "CHILDREN";
    /**
     * Read once when the activity object is created. If nothing is stored under MANUAL_ID, the
     * presenter gets an empty id.
     */
    private String MANUALID = SharedPreferenceHelper
            .getString(x.app(), "MANUAL_ID", "");
    public final static String SUBMIT_TAG = "CHILDREN_TWELFTHINSPECT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the bind call below, since the binding looks the views up
        // under the window's decor view.
        setContentViewForRightText(R.layout.activity_twelfth_inspect, this, "5岁检查记录", "保存");
        ButterKnife.bind(this);
        // init runs after binding because it dereferences the bound fields at once.
        init();
    }

    private void init() {
        presenter = new ChildrenPresenterImp(getApplicationContext(), this,
                new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        presenter.findData();
        // The two date-time fields share this year-month-day-time picker, while recordDateTv below
        // gets a day-only picker.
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
                // Performs the same action as rightClick, so the save view inside the form and the
                // title bar button behave identically.
                presenter.submit(buildParams());
            }
        });
        recordDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDayPicker(activityThis, recordDateTv);
            }
        });
        // 仅在选中"异常"时允许填写异常情况
        abnormalEt.setEnabled(false);
        checkAbnormalRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listens only to the abnormal button. Checking normal unchecks abnormal
                // within the RadioGroup, which fires this with false and disables the field again.
                // Text already typed stays in abnormalEt and is still sent by buildParams.
                abnormalEt.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onGetSuccess(Object object) {
        super.onGetSuccess(object);
        Gson gson = new Gson();
        final Result<List<ChildrenTwelfthInspect>> result = gson
                .fromJson(object.toString(), new TypeToken<Result<List<ChildrenTwelfthInspect>>>() {
                }.getType());
        // Any other code leaves the form as it is. A 200 result must carry a non-empty list,
        // because only its first element is read.
        if (result.getCode() == 200) {
            List<ChildrenTwelfthInspect> resultList = result.getResult();
            final ChildrenTwelfthInspect inspect = resultList.get(0);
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
            // Every child of checkRg is cast to RadioButton, so the group may hold nothing else.
            // Spaces are removed from both sides before comparing, so a stored "No " matches a
            // button labelled "No". With no match the group is left unchanged; a match is checked,
            // which unchecks its sibling.
            for (int i = 0; i < checkRg.getChildCount(); i++) {
                RadioButton rb = (RadioButton) checkRg.getChildAt(i);
                if (inspect.getCheckRg() != null && rb.getText().toString().replaceAll(" ", "").
                        equals(inspect.getCheckRg().replaceAll(" ", ""))) {
                    rb.setChecked(true);
                }
            }
            // The referral choice is matched the same way; a null stored value skips the
            // comparison for every child.
            for (int i = 0; i < referralRg.getChildCount(); i++) {
                RadioButton rb = (RadioButton) referralRg.getChildAt(i);
                if (inspect.getReferralRg() != null && rb.getText().toString().replaceAll(" ", "").
                        equals(inspect.getReferralRg().replaceAll(" ", ""))) {
                    rb.setChecked(true);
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
     * Reads every field as raw text without checks, so empty inputs are sent as empty strings. The
     * radio text stored here is what onGetSuccess later compares against the button labels.
     */
    ChildrenTwelfthInspect buildParams() {
        ChildrenTwelfthInspect inspect = new ChildrenTwelfthInspect();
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
        // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById gives null. In
        // that case the choice field is left unset on inspect.
        AppCompatRadioButton rb = (AppCompatRadioButton) findViewById(checkRg.getCheckedRadioButtonId());
        if (rb != null) {
            inspect.setCheckRg(rb.getText().toString());
        }
        rb = (AppCompatRadioButton) findViewById(referralRg.getCheckedRadioButtonId());
        if (rb != null) {
            inspect.setReferralRg(rb.getText().toString());
        }
        return inspect;
    }
}
