/*
 * Shows a form for a child's check-up record, fills it from a saved record and sends it back on
 * save. onCreate binds the layout fields and calls init, which builds the presenter from a
 * UniqueId of the manual id and the two constants, asks it for saved data, and wires the date
 * pickers, two save actions and the enabled state of two free-text fields. onGetSuccess parses a
 * JSON reply into ChildrenTenthInspect and copies each value into its view, picking radio buttons
 * by label text. buildParams does the reverse, reading every view into a new ChildrenTenthInspect
 * that presenter.submit receives.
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
import com.lorbedex.ddb.ui.children.entity.ChildrenTenthInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

/**
 * 10次 检查
 */
public class TenthInspectActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {

    /**
     * Filled by ButterKnife.bind in onCreate; each field needs a view with the matching id and
     * type in activity_tenth_inspect, or binding throws before init runs.
     */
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
    @BindView(R.id.dental_caries_no_rb)
    AppCompatRadioButton dentalCariesNoRb;
    @BindView(R.id.dental_caries_yes_rb)
    AppCompatRadioButton dentalCariesYesRb;
    @BindView(R.id.dental_caries_rg)
    RadioGroup dentalCariesRg;
    @BindView(R.id.dental_caries_et)
    EditText dentalCariesEt;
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


    ChildrenPresenter presenter;
    /**
     * Read once when the activity object is built; an absent key yields an empty string, which
     * goes into the UniqueId unchanged.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");
    /**
     * Passed to the presenter together with SUBMIT_TAG and MANUALID, so changing either string
     * changes what the presenter receives for both findData and submit.
     */
    public static final String TYPE = "CHILDREN";
    public static final String SUBMIT_TAG = "CHILDREN_TENTHINSPECT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must come before init, because
        // init uses the bound views and would hit null fields otherwise.
        setContentViewForRightText(R.layout.activity_tenth_inspect, this, "3岁检查记录", "保存");
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        // Built once with the application context and this activity as its ChildrenSync callback,
        // then reused by both save actions.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        presenter.findData();
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeTv itself is handed to the picker, and buildParams later reads whatever text
                // that view holds.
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
                // The same submit as rightClick, so the in-page save text and the title bar's
                // right-hand action send identical data.
                presenter.submit(buildParams());
            }
        });
        recordDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDayPicker(activityThis, recordDateTv);
            }
        });
        // Starts disabled, so the abnormal detail is editable only while the abnormal button is
        // checked. A RadioGroup also reports isChecked false to the button it unchecks, so
        // choosing normal disables the field again. Text already typed is kept, and buildParams
        // still sends it.
        abnormalEt.setEnabled(false);
        checkAbnormalRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                abnormalEt.setEnabled(isChecked);
            }
        });
        dentalCariesEt.setEnabled(false);
        // Same pattern for the caries detail: only the yes button controls whether the field is
        // enabled.
        dentalCariesYesRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dentalCariesEt.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onGetSuccess(Object message) {
        super.onGetSuccess(message);
        // The reply's string form must be a Result wrapping a list of ChildrenTenthInspect;
        // malformed JSON makes Gson throw here.
        Result<List<ChildrenTenthInspect>> result = new Gson().fromJson(message.toString(), new TypeToken<Result<List<ChildrenTenthInspect>>>() {
        }.getType());
        if (result.getCode() == 200) {
            List<ChildrenTenthInspect> data = result.getResult();
            // Only the first record of the list is shown; any later entries are ignored.
            ChildrenTenthInspect ChildrenTenthInspect = data.get(0);
            record13DateTv.setText(ChildrenTenthInspect.getRecord13DateTv());
            recordDateTv.setText(ChildrenTenthInspect.getRecordDateTv());
            weightEt.setText(ChildrenTenthInspect.getWeightEt());
            lengthEt.setText(ChildrenTenthInspect.getLengthEt());
            hemoglobinEt.setText(ChildrenTenthInspect.getHemoglobinEt());
            dentalCariesEt.setText(ChildrenTenthInspect.getDentalCariesEt());
            abnormalEt.setText(ChildrenTenthInspect.getAbnormalEt());
            secondStageWantSay.setText(ChildrenTenthInspect.getSecondStageWantSay());
            timeTv.setText(ChildrenTenthInspect.getTimeTv());
            checkUnit.setText(ChildrenTenthInspect.getCheckUnit());
            inspectorsEt.setText(ChildrenTenthInspect.getInspectorsEt());
            // Choices are stored as button labels, so each button's text with all spaces removed
            // is compared to the stored value with spaces removed. For example, a stored "A B"
            // checks a button labelled "AB", and if nothing matches, this loop checks no button.
            for (int i = 0; i < checkRg.getChildCount(); i++) {
                RadioButton rb = (RadioButton) checkRg.getChildAt(i);
                String rbString = rb.getText().toString().replaceAll(" ", "");
                // the check choice may not have been saved, so null falls back to an empty value
                String strActivity = ChildrenTenthInspect.getCheckRg() == null ? "" : ChildrenTenthInspect.getCheckRg().replaceAll(" ", "");
                if (rbString.equals(strActivity)) {
                    rb.setChecked(true);
                }
            }
            // The referral choice is restored the same way; a null value becomes an empty string,
            // which matches no button unless one has empty text.
            for (int i = 0; i < referralRg.getChildCount(); i++) {
                RadioButton rb = (RadioButton) referralRg.getChildAt(i);
                String rbString = rb.getText().toString().replaceAll(" ", "");
                String strActivity = ChildrenTenthInspect.getReferralRg() == null ? "" : ChildrenTenthInspect.getReferralRg().replaceAll(" ", "");
                if (rbString.equals(strActivity)) {
                    rb.setChecked(true);
                }
            }
            // the dental caries choice may not have been saved
            String dentalCaries = ChildrenTenthInspect.getDentalCariesRg() == null ? "" : ChildrenTenthInspect.getDentalCariesRg();
            // Checking the yes button here also fires its listener, which enables dentalCariesEt
            // if the listener is already registered.
            for (int i = 0; i < dentalCariesRg.getChildCount(); i++) {
                RadioButton rb = (RadioButton) dentalCariesRg.getChildAt(i);
                String rbString = rb.getText().toString().replaceAll(" ", "");
                String strActivity = dentalCaries.replaceAll(" ", "");
                if (rbString.equals(strActivity)) {
                    rb.setChecked(true);
                }
            }

        }
    }

    @Override
    public void back() {
        // back does not call submit, so edits made since the last save are not sent.
        finishActivity();
    }

    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    /**
     * Reads every view into a fresh record when called; empty text fields become empty strings,
     * not null. For a radio group with nothing checked, getCheckedRadioButtonId is -1,
     * findViewById returns null, and that group's setter is skipped, so the record keeps
     * ChildrenTenthInspect's default for it.
     */
    ChildrenTenthInspect buildParams() {
        ChildrenTenthInspect ChildrenTenthInspect = new ChildrenTenthInspect();
        ChildrenTenthInspect.setRecord13DateTv(record13DateTv.getText().toString());
        ChildrenTenthInspect.setRecordDateTv(recordDateTv.getText().toString());
        ChildrenTenthInspect.setWeightEt(weightEt.getText().toString());
        ChildrenTenthInspect.setLengthEt(lengthEt.getText().toString());
        ChildrenTenthInspect.setHemoglobinEt(hemoglobinEt.getText().toString());
        ChildrenTenthInspect.setDentalCariesEt(dentalCariesEt.getText().toString());
        ChildrenTenthInspect.setSecondStageWantSay(secondStageWantSay.getText().toString());
        ChildrenTenthInspect.setTimeTv(timeTv.getText().toString());
        ChildrenTenthInspect.setCheckUnit(checkUnit.getText().toString());
        ChildrenTenthInspect.setInspectorsEt(inspectorsEt.getText().toString());
        ChildrenTenthInspect.setAbnormalEt(abnormalEt.getText().toString());
        // The label is stored as shown, spaces included; onGetSuccess strips spaces on both sides
        // when matching, so the saved value still finds its button.
        AppCompatRadioButton rb = (AppCompatRadioButton) findViewById(this.checkRg.getCheckedRadioButtonId());
        if (rb != null) {
            String strActivity = rb.getText().toString();
            ChildrenTenthInspect.setCheckRg(strActivity);
        }
        AppCompatRadioButton rb2 = (AppCompatRadioButton) findViewById(this.referralRg.getCheckedRadioButtonId());
        if (rb2 != null) {
            String strActivity = rb2.getText().toString();
            ChildrenTenthInspect.setReferralRg(strActivity);
        }
        AppCompatRadioButton rb3 = (AppCompatRadioButton) findViewById(this.dentalCariesRg.getCheckedRadioButtonId());
        if (rb3 != null) {
            String strActivity = rb3.getText().toString();
            ChildrenTenthInspect.setDentalCariesRg(strActivity);
        }
        return ChildrenTenthInspect;
    }
}
