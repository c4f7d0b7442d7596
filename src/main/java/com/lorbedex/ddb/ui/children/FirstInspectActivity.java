/*
 * Shows an inspection form for weight, temperature, breathing, a normal/abnormal result and a
 * referral choice, loads any saved record into it and sends the edited values back. onCreate sets
 * the layout with a title and a right-hand save label, binds the views with ButterKnife and calls
 * init. init builds a ChildrenPresenterImp keyed by a UniqueId, calls findData and wires the
 * pickers and the save view. onGetSuccess fills the views from the JSON text of a response, and
 * buildParams reads them back into an entity for presenter.submit. Radio groups are stored by the
 * text of the checked button, not by view id.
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
import com.lorbedex.ddb.ui.children.entity.ChildrenFirstInspect;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.util.List;

import org.xutils.x;

public class FirstInspectActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, ChildrenSync {
    /**
     * These package-private view fields stay unset until ButterKnife.bind in onCreate assigns them
     * from the layout, so no code may use them before that call.
     */
    TextView recordDateTv;
    TextView record13DateTv;
    EditText weightTv;
    EditText bodytemperatureEt;
    EditText breathingEt;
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
    ChildrenPresenter presenter;

    /**
     * SUBMIT_TAG and TYPE go into the UniqueId given to the presenter. TYPE is shared with
     * FirstStageChildrenActivity while the tag differs per screen.
     */
    public static final String SUBMIT_TAG = "CHILDREN_FIRSTINSPECT";
    public static final String TYPE = "CHILDREN";

    /**
     * Read once, when the activity object is constructed, through the xUtils application context,
     * so xUtils must already be initialised. An absent key yields an empty string.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_first_inspect, this, "新生儿早期健康检查记录", "保存");
        // The layout must be set before bind searches it for the view ids, and bind must run
        // before init, which uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The presenter gets the application context rather than the activity, plus this activity,
        // and is created before any click handler that calls it is attached.
        presenter = new ChildrenPresenterImp(getApplicationContext(), this, new UniqueId(MANUALID,TYPE,SUBMIT_TAG));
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
                presenter.submit(buildParams());
            }
        });
        recordDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelPicker.showDayPicker(activityThis,recordDateTv);
            }
        });
        // The details field starts disabled and is enabled only while the abnormal button is
        // checked. Restoring a saved abnormal result through setChecked in onGetSuccess fires this
        // listener, so the field is enabled then too. Checking normal disables it but keeps its
        // text, which buildParams still sends.
        abnormalEt.setEnabled(false);
        checkAbnormalRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    abnormalEt.setEnabled(true);
                else{
                    abnormalEt.setEnabled(false);
                }

            }
        });
    }

    @Override
    public void onGetSuccess(Object response) {
        super.onGetSuccess(response);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
        // ChildrenFirstInspect elements instead of plain maps.
        Result<List<ChildrenFirstInspect>> result = gson.fromJson(response.toString(), new TypeToken<Result<List<ChildrenFirstInspect>>>() {
        }.getType());
        // Only code 200 fills the form; any other code leaves the views as they are. Only the
        // first record of the list is shown, so the list must hold at least one.
        if (result.getCode() == 200) {
            List<ChildrenFirstInspect> results = result.getResult();
            ChildrenFirstInspect inspect = results.get(0);
            recordDateTv.setText(inspect.getRecordDateTv());
            record13DateTv.setText(inspect.getRecord13DateTv());
            weightTv.setText(inspect.getWeightTv());
            bodytemperatureEt.setText(inspect.getBodytemperatureEt());
            breathingEt.setText(inspect.getBreathingEt());
            abnormalEt.setText(inspect.getAbnormalEt());
            secondStageWantSay.setText(inspect.getSecondStageWantSay());
            timeTv.setText(inspect.getTimeTv());
            checkUnit.setText(inspect.getCheckUnit());
            inspectorsEt.setText(inspect.getInspectorsEt());
            // Check the radio button whose label matches the saved value, ignoring spaces
            if (inspect.getCheckRg() != null) {
                // Each child is cast to RadioButton, so the group must hold nothing else. If no
                // label matches, the group's state is left unchanged.
                for (int i = 0; i < checkRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) checkRg.getChildAt(i);
                    if(rb.getText().toString().replaceAll(" ","").equals(inspect.getCheckRg().replaceAll(" ","")))
                        rb.setChecked(true);
                }
            }
            // Same matching for the referral group: a saved value "A B" checks a button labelled
            // "AB".
            if (inspect.getReferralRg() != null) {
                for (int i = 0; i < referralRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) referralRg.getChildAt(i);
                    if(rb.getText().toString().replaceAll(" ","").equals(inspect.getReferralRg().replaceAll(" ","")))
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
        // Sends the same data as the in-form save view.
        presenter.submit(buildParams());
    }

    /**
     * Copies each view's current text into a new entity. Text fields are always set, possibly to
     * empty strings, while each radio value is set only when a button is checked.
     */
    ChildrenFirstInspect buildParams() {
        ChildrenFirstInspect inspect = new ChildrenFirstInspect();
        inspect.setRecordDateTv(recordDateTv.getText().toString());
        inspect.setRecord13DateTv(record13DateTv.getText().toString());
        inspect.setWeightTv(weightTv.getText().toString());
        inspect.setBodytemperatureEt(bodytemperatureEt.getText().toString());
        inspect.setBreathingEt(breathingEt.getText().toString());
        inspect.setAbnormalEt(abnormalEt.getText().toString());
        inspect.setSecondStageWantSay(secondStageWantSay.getText().toString());
        inspect.setTimeTv(timeTv.getText().toString());
        inspect.setCheckUnit(checkUnit.getText().toString());
        inspect.setInspectorsEt(inspectorsEt.getText().toString());
        // With nothing checked, the id is -1, findViewById returns null and the check value stays
        // unset on the entity. The cast requires the checked button to be an AppCompatRadioButton.
        AppCompatRadioButton arb1 = (AppCompatRadioButton) findViewById(checkRg.getCheckedRadioButtonId());
        if (arb1 != null) {
            inspect.setCheckRg(arb1.getText().toString());
        }
        AppCompatRadioButton arb2 = (AppCompatRadioButton) findViewById(referralRg.getCheckedRadioButtonId());
        if (arb2 != null) {
            inspect.setReferralRg(arb2.getText().toString());
        }
        return inspect;
    }

}
