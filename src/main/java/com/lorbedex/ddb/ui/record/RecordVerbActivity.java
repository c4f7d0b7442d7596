/*
 * Shows a form for recording a delivery, fills it from saved data and sends its contents back when
 * the user saves. onCreate installs the layout, binds the views, builds the presenter around a
 * UniqueId, asks it to load data, and then wires the click and radio listeners. The loaded data
 * comes back through onGetSuccess as a JSON string, which is parsed and written into the views.
 * Two controls start a save: the bottom Keep button and the title bar's right-hand button. Both
 * run buildParams and hand the result to presenter.submit. Radio choices are stored as the visible
 * text of the checked button, and loaded choices are matched back by that text.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.lorbedex.ddb.ui.record.entity.RecordVerb;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.RecordVerbPresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.RecordVerbPresenterImp;
import com.lorbedex.ddb.ui.record.sync.RecordVerbSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

public class RecordVerbActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, RecordVerbSync {

    /**
     * Passed with TYPE and the manual id into the UniqueId that the presenter is built with in
     * onCreate.
     */
    public static final String SUBMIT_TAG = "RECORD_VERB";
    public static final String TYPE = "PREGNANCY";
    /**
     * Read from shared preferences once, when the activity instance is constructed, so a change to
     * MANUAL_ID made later is not seen by this instance.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");
    @BindView(R.id.record_verb_year_tv)
    TextView recordVerbYearTv;
    @BindView(R.id.record_verb_yield_rb)
    AppCompatRadioButton recordVerbYieldRb;
    @BindView(R.id.record_verb_planing_palace_rb)
    AppCompatRadioButton recordVerbPlaningPalaceRb;
    @BindView(R.id.record_verb_mode_of_delivery_rg)
    RadioGroup recordVerbModeOfDeliveryRg;
    @BindView(R.id.record_verb_extra_vaginal_midwifery_rb)
    AppCompatRadioButton recordVerbExtraVaginalMidwiferyRb;
    @BindView(R.id.record_verb_obstetric_forceps_rb)
    AppCompatRadioButton recordVerbObstetricForcepsRb;
    @BindView(R.id.record_verb_attract_rb)
    AppCompatRadioButton recordVerbAttractRb;
    @BindView(R.id.record_verb_obstetric_forceps_rg)
    RadioGroup recordVerbObstetricForcepsRg;
    @BindView(R.id.record_verb_needs_year_tv)
    TextView recordVerbNeedsYearTv;
    @BindView(R.id.record_verb_needs_date_ll)
    LinearLayout recordVerbNeedsDateLl;
    @BindView(R.id.record_verb_haemorrhage_less_rb)
    AppCompatRadioButton recordVerbHaemorrhageLessRb;
    @BindView(R.id.record_verb_haemorrhage_secondary_rb)
    AppCompatRadioButton recordVerbHaemorrhageSecondaryRb;
    @BindView(R.id.record_verb_haemorrhage_many_rb)
    AppCompatRadioButton recordVerbHaemorrhageManyRb;
    @BindView(R.id.record_verb_haemorrhage_rg)
    RadioGroup recordVerbHaemorrhageRg;
    @BindView(R.id.record_verb_haemorrhage_et)
    EditText recordVerbHaemorrhageEt;
    @BindView(R.id.record_verb_blood_transfusion_yes_rb)
    AppCompatRadioButton recordVerbBloodTransfusionYesRb;
    @BindView(R.id.record_verb_blood_transfusion_no_rb)
    AppCompatRadioButton recordVerbBloodTransfusionNoRb;
    @BindView(R.id.record_verb_blood_transfusion_rg)
    RadioGroup recordVerbBloodTransfusionRg;
    @BindView(R.id.record_verb_blood_transfusion_num_et)
    EditText recordVerbBloodTransfusionNumEt;
    @BindView(R.id.record_verb_abnormal_yes_rb)
    AppCompatRadioButton recordVerbAbnormalYesRb;
    @BindView(R.id.record_verb_abnormal_no_rb)
    AppCompatRadioButton recordVerbAbnormalNoRb;
    @BindView(R.id.record_verb_abnormal_rg)
    RadioGroup recordVerbAbnormalRg;
    @BindView(R.id.record_verb_specific_et)
    EditText recordVerbSpecificEt;
    @BindView(R.id.record_verb_treatment_and_advice_et)
    EditText recordVerbTreatmentAndAdviceEt;
    @BindView(R.id.record_verb_guidelines_et)
    EditText recordVerbGuidelinesEt;
    @BindView(R.id.record_verb_delivery_institution_et)
    EditText recordVerbDeliveryInstitutionEt;
    @BindView(R.id.record_verb_doctor_signature_et)
    EditText recordVerbDoctorSignatureEt;
    @BindView(R.id.record_verb_keep)
    Button recordVerbKeep;
    /**
     * Looked up with findViewById in onCreate rather than bound by annotation; both rows only
     * serve as larger tap targets for the pickers.
     */
    private LinearLayout recordVerbYearLl;
    /**
     * Refers to R.id.record_verb_needs_year_ll, a different view from the bound
     * recordVerbNeedsDateLl field.
     */
    private LinearLayout recordVerbDateLl;
    RecordVerbPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_record_verb, this, "分娩情况医生记录", "保存");
        // These lookups need the layout that setContentViewForRightText has just installed.
        recordVerbYearLl = (LinearLayout) findViewById(R.id.record_verb_year_ll);
        recordVerbDateLl = (LinearLayout) findViewById(R.id.record_verb_needs_year_ll);
        // Binding has to happen before presenter.findData, because the load result is written into
        // these bound fields.
        ButterKnife.bind(this);
        presenter = new RecordVerbPresenterImp(this, this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // The loaded record arrives later through onGetSuccess; listeners are attached after this
        // call.
        presenter.findData();
        initClick();
        setTimeSelect();
    }

    private void initClick() {
        recordVerbYearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a date-and-time picker that writes its choice straight into
                // recordVerbYearTv, the text buildParams later reads.
                WheelPicker.showYearMonthDayTimePicker(RecordVerbActivity.this, recordVerbYearTv);
            }
        });
        recordVerbKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same action as rightClick, so the bottom button and the title button save
                // identically.
                presenter.submit(buildParams());
            }
        });
    }

    private void setTimeSelect() {
        recordVerbYearLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the surrounding row opens the same picker as tapping the text itself.
                WheelPicker.showYearMonthDayTimePicker(activityThis, recordVerbYearTv);
            }
        });

        recordVerbDateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hour picker for the second time field; its result lands in
                // recordVerbNeedsYearTv.
                WheelPicker.showTimeHourPicker(activityThis, recordVerbNeedsYearTv);
            }
        });

        // Choosing yes shows the detail field. Choosing no hides it with INVISIBLE, which keeps
        // its layout space, and empties it so buildParams sends an empty detail.
        recordVerbAbnormalRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.record_verb_abnormal_yes_rb:
                        recordVerbSpecificEt.setVisibility(View.VISIBLE);
                        break;
                    case R.id.record_verb_abnormal_no_rb:
                        recordVerbSpecificEt.setVisibility(View.INVISIBLE);
                        recordVerbSpecificEt.setText("");
                        break;
                }
            }
        });

        // Same show and clear pattern for the transfusion amount: a no answer leaves an empty
        // string in the submitted record.
        recordVerbBloodTransfusionRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.record_verb_blood_transfusion_yes_rb:
                        recordVerbBloodTransfusionNumEt.setVisibility(View.VISIBLE);
                        break;
                    case R.id.record_verb_blood_transfusion_no_rb:
                        recordVerbBloodTransfusionNumEt.setVisibility(View.INVISIBLE);
                        recordVerbBloodTransfusionNumEt.setText("");
                        break;
                }
            }
        });

        recordVerbAbnormalRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.record_verb_abnormal_yes_rb:
                        recordVerbSpecificEt.setVisibility(View.VISIBLE);
                        break;
                    case R.id.record_verb_abnormal_no_rb:
                        recordVerbSpecificEt.setVisibility(View.INVISIBLE);
                        recordVerbSpecificEt.setText("");
                        break;
                }
            }
        });
    }

    @Override
    public void onGetSuccess(Object o) {
        super.onGetSuccess(o);
        // A TypeToken is needed because the generic type Result<List<RecordVerb>> is erased at
        // runtime. Without it Gson could not build RecordVerb objects inside the list.
        Gson gson = new Gson();
        Type type = new TypeToken<Result<List<RecordVerb>>>() {
        }.getType();
        Result<List<RecordVerb>> result = gson.fromJson(o.toString(), type);
        // Only the first record in the result list is shown.
        RecordVerb form = result.getResult().get(0);
        if (form != null) {
            recordVerbYearTv.setText(form.getRecordVerbYearTv());
            // A choice is restored only when the stored text is non-null, non-empty and not the
            // literal word null. The loop then checks every button whose text equals it once
            // spaces are removed. For example, a stored "A B" matches a button labelled "AB".
            if (form.getRecordVerbModeOfDeliveryRg() != null && !form.getRecordVerbModeOfDeliveryRg().equals("") && !form.getRecordVerbModeOfDeliveryRg().equals("null")) {
                for (int i = 0; i < recordVerbModeOfDeliveryRg.getChildCount(); i++) {
                    RadioButton childAt = (RadioButton) recordVerbModeOfDeliveryRg.getChildAt(i);
                    if (childAt.getText().toString().replaceAll(" ", "").equals(form.getRecordVerbModeOfDeliveryRg().replaceAll(" ", ""))) {
                        childAt.setChecked(true);
                    }
                }
            }
            if (form.getRecordVerbObstetricForcepsRg() != null && !form.getRecordVerbObstetricForcepsRg().equals("") && !form.getRecordVerbObstetricForcepsRg().equals("null")) {
                for (int i = 0; i < recordVerbObstetricForcepsRg.getChildCount(); i++) {
                    RadioButton childAt = (RadioButton) recordVerbObstetricForcepsRg.getChildAt(i);
                    if (childAt.getText().toString().replaceAll(" ", "").equals(form.getRecordVerbObstetricForcepsRg().replaceAll(" ", ""))) {
                        childAt.setChecked(true);
                    }
                }
                recordVerbExtraVaginalMidwiferyRb.setChecked(true);
            }
            // Plain text fields are copied directly, without the emptiness checks used for the
            // radio groups.
            recordVerbNeedsYearTv.setText(form.getRecordVerbNeedsYearTv());
            if (form.getRecordVerbHaemorrhageRg() != null && !form.getRecordVerbHaemorrhageRg().equals("") && !form.getRecordVerbHaemorrhageRg().equals("null")) {
                for (int i = 0; i < recordVerbHaemorrhageRg.getChildCount(); i++) {
                    RadioButton childAt = (RadioButton) recordVerbHaemorrhageRg.getChildAt(i);
                    if (childAt.getText().toString().replaceAll(" ", "").equals(form.getRecordVerbHaemorrhageRg().replaceAll(" ", ""))) {
                        childAt.setChecked(true);
                    }
                }
            }
            recordVerbHaemorrhageEt.setText(form.getRecordVerbHaemorrhageEt());
            // Restoring this group fires the checked-change listener from setTimeSelect, so a
            // stored no hides and clears the amount field. The amount is then written on the next
            // line.
            if (form.getRecordVerbBloodTransfusionRg() != null && !form.getRecordVerbBloodTransfusionRg().equals("") && !form.getRecordVerbBloodTransfusionRg().equals("null")) {
                for (int i = 0; i < recordVerbBloodTransfusionRg.getChildCount(); i++) {
                    RadioButton childAt = (RadioButton) recordVerbBloodTransfusionRg.getChildAt(i);
                    if (childAt.getText().toString().replaceAll(" ", "").equals(form.getRecordVerbBloodTransfusionRg().replaceAll(" ", ""))) {
                        childAt.setChecked(true);
                    }
                }
            }
            recordVerbBloodTransfusionNumEt.setText(form.getRecordVerbBloodTransfusionNumEt());
            // Fires its checked-change listener too. That is why the specific text is set only
            // after the group is restored, so a no choice cannot wipe a value restored afterwards.
            if (form.getRecordVerbAbnormalRg() != null && !form.getRecordVerbAbnormalRg().equals("") && !form.getRecordVerbAbnormalRg().equals("null")) {
                for (int i = 0; i < recordVerbAbnormalRg.getChildCount(); i++) {
                    RadioButton childAt = (RadioButton) recordVerbAbnormalRg.getChildAt(i);
                    if (childAt.getText().toString().replaceAll(" ", "").equals(form.getRecordVerbAbnormalRg().replaceAll(" ", ""))) {
                        childAt.setChecked(true);
                    }
                }
            }
            recordVerbSpecificEt.setText(form.getRecordVerbSpecificEt());
            recordVerbTreatmentAndAdviceEt.setText(form.getRecordVerbTreatmentAndAdviceEt());
            recordVerbGuidelinesEt.setText(form.getRecordVerbGuidelinesEt());
            recordVerbDeliveryInstitutionEt.setText(form.getRecordVerbDeliveryInstitutionEt());
            recordVerbDoctorSignatureEt.setText(form.getRecordVerbDoctorSignatureEt());
        }
    }

    @Override
    public void back() {
        // Closes the screen without saving.
        finish();
    }

    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    /**
     * Builds a new RecordVerb from the current contents of every field; the order of the setters
     * does not matter. For each radio group, getCheckedRadioButtonId gives -1 when nothing is
     * checked. findViewById then returns null, so the group is sent as an empty string rather than
     * a button label.
     */
    RecordVerb buildParams() {
        RecordVerb params = new RecordVerb();
        params.setRecordVerbYearTv(recordVerbYearTv.getText().toString());
        RadioButton recordVerbModeOfDeliveryRb = (RadioButton) findViewById(recordVerbModeOfDeliveryRg.getCheckedRadioButtonId());
        params.setRecordVerbModeOfDeliveryRg(recordVerbModeOfDeliveryRb != null ? "" + recordVerbModeOfDeliveryRb.getText().toString() : "");
        RadioButton recordVerbObstetricForcepsRb = (RadioButton) findViewById(recordVerbObstetricForcepsRg.getCheckedRadioButtonId());
        params.setRecordVerbObstetricForcepsRg(recordVerbObstetricForcepsRb != null ? "" + recordVerbObstetricForcepsRb.getText().toString() : "");
        params.setRecordVerbNeedsYearTv(recordVerbNeedsYearTv.getText().toString());
        RadioButton recordVerbHaemorrhageRb = (RadioButton) findViewById(recordVerbHaemorrhageRg.getCheckedRadioButtonId());
        params.setRecordVerbHaemorrhageRg(recordVerbHaemorrhageRb != null ? "" + recordVerbHaemorrhageRb.getText().toString() : "");
        params.setRecordVerbHaemorrhageEt(recordVerbHaemorrhageEt.getText().toString());
        RadioButton recordVerbBloodTransfusionRb = (RadioButton) findViewById(recordVerbBloodTransfusionRg.getCheckedRadioButtonId());
        params.setRecordVerbBloodTransfusionRg(recordVerbBloodTransfusionRb != null ? "" + recordVerbBloodTransfusionRb.getText().toString() : "");
        params.setRecordVerbBloodTransfusionNumEt(recordVerbBloodTransfusionNumEt.getText().toString());
        RadioButton recordVerbAbnormalRb = (RadioButton) findViewById(recordVerbAbnormalRg.getCheckedRadioButtonId());
        params.setRecordVerbAbnormalRg(recordVerbAbnormalRb != null ? "" + recordVerbAbnormalRb.getText().toString() : "");
        params.setRecordVerbSpecificEt(recordVerbSpecificEt.getText().toString());
        params.setRecordVerbTreatmentAndAdviceEt(recordVerbTreatmentAndAdviceEt.getText().toString());
        params.setRecordVerbGuidelinesEt(recordVerbGuidelinesEt.getText().toString());
        params.setRecordVerbDeliveryInstitutionEt(recordVerbDeliveryInstitutionEt.getText().toString());
        params.setRecordVerbDoctorSignatureEt(recordVerbDoctorSignatureEt.getText().toString());
        return params;
    }
}
