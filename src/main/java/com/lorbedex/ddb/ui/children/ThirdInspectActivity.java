/*
 * Shows an inspection record form for one manual, loads any saved copy through a presenter and
 * submits the current view values back through it. onCreate inflates the layout with this activity
 * as the title-bar callback, binds the views, then init builds the presenter from the stored
 * manual id, TYPE and SUBMIT_TAG and calls findData. onGetSuccess fills the views from the first
 * returned record. Both the title bar's right button and the save view call buildParams, so each
 * field written in onGetSuccess should also be read in buildParams for a saved record to
 * round-trip.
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
import com.lorbedex.ddb.ui.children.entity.ChildrenThirdInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class ThirdInspectActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    @BindView(R.id.record_date_tv)
    TextView recordDateTv;
    @BindView(R.id.record1_3_date_tv)
    TextView record13DateTv;
    @BindView(R.id.weight_tv)
    EditText weightTv;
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
     * Read once, when the activity object is constructed, from the "MANUAL_ID" preference with an
     * empty default; a later change to that preference does not reach this instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    ChildrenPresenter presenter;
    /**
     * SUBMIT_TAG and TYPE, together with MANUALID, make the UniqueId the presenter is built with
     * in init, so they pick which stored record this form finds and submits.
     */
    public static final String SUBMIT_TAG = "CHILDREN_THIRDINSPECT";
    public static final String TYPE = "CHILDREN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this registers back() and rightClick() for the title bar; ButterKnife.bind comes
        // after it because the bound views only exist once the layout is set.
        setContentViewForRightText(R.layout.activity_third_inspect, this, "3个月健康检查记录", "保存");
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The presenter must exist before findData and before any save click, since both the click
        // handlers and rightClick use it.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this,new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        presenter.findData();
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is given timeTv itself; buildParams later reads whatever text that
                // view holds.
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
                presenter.submit(buildParams());
            }
        });
        recordDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two date-time fields above, recordDateTv uses a month-and-day picker.
                WheelPicker.showMonthAndDayPicker(activityThis, recordDateTv);
            }
        });
        // The abnormality text starts disabled and follows the abnormal radio: checking it enables
        // the field, and checking the other option in checkRg unchecks it and disables the field
        // again. Text already typed stays and is still read by buildParams.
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
        // The response text is parsed as a Result holding a list of ChildrenThirdInspect; only
        // code 200 changes the views, any other code leaves them as they are.
        Result result1 = new Gson().fromJson(result.toString(), new TypeToken<Result<List<ChildrenThirdInspect>>>(){}.getType());
        if (result1.getCode() == 200) {
            List<ChildrenThirdInspect> automations = (List<ChildrenThirdInspect>) result1.getResult();
            // Only the first record of the list is shown.
            ChildrenThirdInspect automation = automations.get(0);
            recordDateTv.setText(automation.getRecordDateTv());

            record13DateTv.setText(automation.getRecord13DateTv());
            weightTv.setText(automation.getWeightTv());
            lengthEt.setText(automation.getLengthEt());
            headCircumferenceEt.setText(automation.getHeadCircumferenceEt());
            abnormalEt.setText(automation.getAbnormalEt());
            secondStageWantSay.setText(automation.getSecondStageWantSay());
            timeTv.setText(automation.getTimeTv());
            checkUnit.setText(automation.getCheckUnit());
            inspectorsEt.setText(automation.getInspectorsEt());

            // A stored choice is restored by label text: every space is removed from both the
            // button label and the stored value before comparing, so "a b" matches "ab". If no
            // label matches, no button is checked.
            for (int i = 0; i < checkRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) checkRg.getChildAt(i);
                if(radioButton.getText().toString().replaceAll(" ", "").
                        equals(automation.getCheckRg().replaceAll(" ", ""))) {// 遍历找到和name一样的单选框
                    radioButton.setChecked(true);// 然后设置他为选中状态
                }
            }
            for (int i = 0; i < referralRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) referralRg.getChildAt(i);
                if(radioButton.getText().toString().replaceAll(" ", "").
                        equals(automation.getReferralRg().replaceAll(" ", ""))) {// 遍历找到和name一样的单选框
                    radioButton.setChecked(true);// 然后设置他为选中状态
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
     * Copies the current text of every view into a new ChildrenThirdInspect; each radio group is
     * stored as the label of its checked button, which is what onGetSuccess matches against.
     */
    ChildrenThirdInspect buildParams(){
        ChildrenThirdInspect automation = new ChildrenThirdInspect();
        automation.setRecordDateTv(recordDateTv.getText().toString());
        automation.setRecord13DateTv(record13DateTv.getText().toString());
        automation.setWeightTv(weightTv.getText().toString());
        automation.setLengthEt(lengthEt.getText().toString());
        automation.setHeadCircumferenceEt(headCircumferenceEt.getText().toString());
        automation.setAbnormalEt(abnormalEt.getText().toString());
        automation.setSecondStageWantSay(secondStageWantSay.getText().toString());
        automation.setTimeTv(timeTv.getText().toString());
        automation.setCheckUnit(checkUnit.getText().toString());
        automation.setInspectorsEt(inspectorsEt.getText().toString());
        // nothing checked yields a null view, stored as an empty choice
        RadioButton radioButton = findViewById(checkRg.getCheckedRadioButtonId());
        automation.setCheckRg(radioButton != null ? radioButton.getText().toString() : "");
        RadioButton radioButton1 = findViewById(referralRg.getCheckedRadioButtonId());
        automation.setReferralRg(radioButton1 != null ? radioButton1.getText().toString() : "");
        return automation;
    }
}
