/*
 * Shows and saves one children's health-check form. onCreate sets the layout, binds the views and
 * calls init. init builds a presenter keyed by the stored manual id plus TYPE and SUBMIT_TAG, asks
 * it for existing data, and wires the pickers and the save actions. onGetSuccess copies the first
 * record of a code-200 JSON result into the views, and buildParams reads the views back into a
 * ChildrenFourthInspect for presenter.submit. Radio choices are stored as the checked button's
 * label text, not its view id.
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
import com.lorbedex.ddb.ui.children.entity.ChildrenFourthInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class FourthInspectActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync{
    public static final String TYPE = "CHILDREN";
    public static final String SUBMIT_TAG = "CHILDREN_FOURTHINSPECT";
    /**
     * Read once, when the activity object is created, and falls back to an empty string when no
     * MANUAL_ID is stored; a value written later is seen only by a new instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");


    TextView record13DateTv;
    TextView recordDateTv;
    EditText weightEt;
    EditText lengthEt;
    TextView headCircumferenceEt;
    TextView hemoglobinEt;
    AppCompatRadioButton checkNormalRb;
    AppCompatRadioButton checkAbnormalRb;
    RadioGroup checkRg;
    TextView abnormalEt;
    AppCompatRadioButton referralYesRb;
    AppCompatRadioButton referralNoRb;
    RadioGroup referralRg;
    EditText secondStageWantSay;
    TextView timeTv;
    EditText checkUnit;
    EditText inspectorsEt;
    TextView secondStageSave;


    /**
     * Created in init; every load and submit for this screen goes through this one instance.
     */
    ChildrenPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_fourth_inspect, this, "6个月健康检查记录", "保存");
        // ButterKnife.bind needs the layout that the previous line sets, and init needs the bound
        // fields, so these three calls must keep this order.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The UniqueId pairs the stored manual id with this screen's TYPE and SUBMIT_TAG, which is
        // what separates this form's data from other screens using the same presenter class;
        // findData is requested before any listener below is attached.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        presenter.findData();

        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker is handed the TextView it belongs to, so this one serves only the
                // time field.
                WheelPicker.showYearMonthDayTimePicker(activityThis, timeTv);
            }
        });
        record13DateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showYearMonthDayTimePicker(activityThis, record13DateTv);
            }
        });
        // The in-page save view and the title bar's right text (rightClick) both submit the same
        // snapshot built by buildParams.
        secondStageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
        recordDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visit date uses a day-only picker, unlike the two date-time fields above.
                WheelPicker.showDayPicker(activityThis, recordDateTv);
            }
        });
        // The abnormal-details field starts disabled and is editable only while the abnormal
        // option is checked; disabling does not clear its text, so buildParams still saves
        // whatever it holds.
        abnormalEt.setEnabled(false);
        // When onGetSuccess checks the abnormal button from a saved record, this listener fires as
        // well and enables the field.
        checkAbnormalRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                abnormalEt.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onGetSuccess(Object object) {
        super.onGetSuccess(object);
        // The payload's string form is parsed as a Result wrapping a list; only a 200 code updates
        // the views, and only the first element of the list is used.
        Result<List<ChildrenFourthInspect>> result = new Gson().fromJson(object.toString(), new TypeToken<Result<List<ChildrenFourthInspect>>>(){}.getType());
        if(result.getCode() == 200){
            List<ChildrenFourthInspect> records = result.getResult();
            ChildrenFourthInspect record = records.get(0);
            record13DateTv.setText(record.getRecord13DateTv());
            recordDateTv.setText(record.getRecordDateTv());
            weightEt.setText(record.getWeightEt());
            lengthEt.setText(record.getLengthEt());
            headCircumferenceEt.setText(record.getHeadCircumferenceEt());
            hemoglobinEt.setText(record.getHemoglobinEt());


            abnormalEt.setText(record.getAbnormalEt());
            secondStageWantSay.setText(record.getSecondStageWantSay());
            timeTv.setText(record.getTimeTv());
            checkUnit.setText(record.getCheckUnit());
            inspectorsEt.setText(record.getInspectorsEt());

            // A record saved without a selection has no value for the radio groups
            if(record.getCheckRg() != null){
                for (int i = 0; i < checkRg.getChildCount(); i++){
                    RadioButton button = (RadioButton) checkRg.getChildAt(i);
                    // Matching strips every space on both sides, so a stored "Normal " still
                    // checks a button labelled "Normal"; if no label matches, the group keeps its
                    // current state.
                    if(button.getText().toString().replaceAll(" ", "").equals(record.getCheckRg().replaceAll(" ", ""))){
                        button.setChecked(true);
                    }
                }
            }

            if(record.getReferralRg() != null){
                for (int i = 0; i < referralRg.getChildCount(); i++){
                    RadioButton button = (RadioButton) referralRg.getChildAt(i);
                    // Same space-insensitive label match as the check group above.
                    if(button.getText().toString().replaceAll(" ", "").equals(record.getReferralRg().replaceAll(" ", ""))){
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
     * Builds a fresh entity from the current text of every field with no checks, so empty inputs
     * are sent as empty strings.
     */
    ChildrenFourthInspect buildParams(){
        ChildrenFourthInspect record = new ChildrenFourthInspect();
        record.setRecord13DateTv(record13DateTv.getText().toString());
        record.setRecordDateTv(recordDateTv.getText().toString());
        record.setWeightEt(weightEt.getText().toString());
        record.setLengthEt(lengthEt.getText().toString());
        record.setHeadCircumferenceEt(headCircumferenceEt.getText().toString());
        record.setHemoglobinEt(hemoglobinEt.getText().toString());
        record.setAbnormalEt(abnormalEt.getText().toString());
        record.setSecondStageWantSay(secondStageWantSay.getText().toString());
        record.setTimeTv(timeTv.getText().toString());

        record.setCheckUnit(checkUnit.getText().toString());
        record.setInspectorsEt(inspectorsEt.getText().toString());

        // getCheckedRadioButtonId gives -1 when nothing is checked, findViewById(-1) then returns
        // null, and the check result is left unset on the record.
        int checkIndex = checkRg.getCheckedRadioButtonId();
        AppCompatRadioButton checkButton = (AppCompatRadioButton) findViewById(checkIndex);
        if(checkButton != null){
            record.setCheckRg(checkButton.getText().toString());
        }

        // Same lookup for the referral group; an unselected group again leaves the field unset.
        int refereeIndex = referralRg.getCheckedRadioButtonId();
        AppCompatRadioButton refereeButton = (AppCompatRadioButton) findViewById(refereeIndex);
        if(refereeButton != null){
            record.setReferralRg(refereeButton.getText().toString());
        }

        return record;
    }

}
