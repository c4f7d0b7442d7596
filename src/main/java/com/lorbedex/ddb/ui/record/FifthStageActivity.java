/*
 * Shows a self-record form of free-text fields, single-choice radio groups and date fields, loads
 * any saved record into it, and submits the edited form. The constructor reads a manual id from
 * shared preferences. onCreate then binds the views, builds a presenter keyed by that id plus TYPE
 * and SUBMIT_TAG, asks it for saved data, and wires listeners in initViews. Saved data comes back
 * through onGetSuccess as JSON, and its first record is copied into the views; each radio choice
 * travels as the label text of the checked button and is matched back with spaces removed. Saving,
 * from either the keep view or the title bar's right button, goes through buildParams, which reads
 * every view into a new FifthStage and hands it to presenter.submit.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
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
import com.lorbedex.ddb.ui.record.entity.FifthStage;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.FifthStagePresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.FifthStagePresenterImp;
import com.lorbedex.ddb.ui.record.sync.FifthStageSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

/**
 * Serves both as the title-bar callback, which receives back and rightClick, and as the
 * FifthStageSync view; onCreate passes this activity twice to the presenter constructor, once for
 * each role.
 */
public class FifthStageActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, FifthStageSync {

    /**
     * Second part of the UniqueId handed to the presenter in onCreate, after the manual id and
     * before SUBMIT_TAG; changing it changes the key the presenter is given.
     */
    public static final String TYPE = "PREPREGNANCY";
    /**
     * Third part of that UniqueId, passed unchanged to the presenter for both find and submit.
     */
    public static final String SUBMIT_TAG = "FIFTHSTAGE";
    /**
     * Assigned only in the constructor, so it holds one value for the activity's whole life; it is
     * an empty string when no manual id was stored.
     */
    private String MANUALID;

    /**
     * Free-text hospital address, copied as-is to and from the record with no check for empty
     * input.
     */
    @BindView(R.id.fifth_stage_hospital_address_et)
    EditText fifthStageHospitalAddressEt;

    /**
     * Single-choice group whose stored value is the checked button's label; every RadioGroup field
     * below follows the same pattern, with label text in and label text out.
     */
    @BindView(R.id.fifth_stage_beckoning_rg)
    RadioGroup fifthStageBeckoningRg;

    /**
     * The labels of these buttons are the persisted values, so renaming a button in the layout
     * stops older saved records from re-checking it.
     */
    @BindView(R.id.fifth_stage_beckoning_yes_rb)
    AppCompatRadioButton fifthStageBeckoningYesRb;
    @BindView(R.id.fifth_stage_beckoning_no_rb)
    AppCompatRadioButton fifthStageBeckoningNoRb;

    /**
     * Three-way choice; at most one button is checked on restore, because onGetSuccess compares
     * every child against one stored label.
     */
    @BindView(R.id.fifth_stage_weight_increase_rg)
    RadioGroup fifthStageWeightIncreaseRg;

    @BindView(R.id.fifth_stage_increase_normal_rb)
    AppCompatRadioButton fifthStageIncreaseNormalRb;

    @BindView(R.id.fifth_stage_increase_insufficient_rb)
    AppCompatRadioButton fifthStageIncreaseInsufficientRb;

    @BindView(R.id.fifth_stage_increase_overweight_rb)
    AppCompatRadioButton fifthStageIncreaseOverweightRb;

    /**
     * Its checked change shows or hides fifthStageSpecificCircumstancesEt, through the listener
     * set in initViews.
     */
    @BindView(R.id.fifth_stage_risk_factors_rg)
    RadioGroup fifthStageRiskFactorsRg;

    @BindView(R.id.fifth_stage_risk_factors_yes_rb)
    AppCompatRadioButton fifthStageRiskFactorsYesRb;
    @BindView(R.id.fifth_stage_risk_factors_no_rb)
    AppCompatRadioButton fifthStageRiskFactorsNoRb;

    /**
     * Toggled with INVISIBLE rather than GONE, so the field keeps its place in the layout and the
     * form does not shift when the answer changes.
     */
    @BindView(R.id.fifth_stage_specific_circumstances_et)
    EditText fifthStageSpecificCircumstancesEt;

    /**
     * First of the yes/no-plus-date sets: a group, its two buttons, and a date TextView that the
     * group enables on yes and disables on no. Abdominal pain, flowing water, swollen, dizzy,
     * blood pressure, fetal movement, gestational week and palpitate have the same shape.
     */
    @BindView(R.id.fifth_stage_vaginal_bleeding_gr)
    RadioGroup fifthStageVaginalBleedingGr;

    @BindView(R.id.fifth_stage_vaginal_bleeding_yes_gb)
    AppCompatRadioButton fifthStageVaginalBleedingYesGb;

    @BindView(R.id.fifth_stage_vaginal_bleeding_no_gb)
    AppCompatRadioButton fifthStageVaginalBleedingNoGb;

    /**
     * Date field filled through WheelPicker.showDate when tapped; it is a TextView, so it has no
     * free typing of its own.
     */
    @BindView(R.id.fifth_stage_vaginal_bleeding_time_gb)
    TextView fifthStageVaginalBleedingTimeGb;

    @BindView(R.id.fifth_stage_abdominal_pain_gr)
    RadioGroup fifthStageAbdominalPainGr;

    @BindView(R.id.fifth_stage_abdominal_pain_yes_gb)
    AppCompatRadioButton fifthStageAbdominalPainYesGb;

    @BindView(R.id.fifth_stage_abdominal_pain_no_gb)
    AppCompatRadioButton fifthStageAbdominalPainNoGb;

    @BindView(R.id.fifth_stage_abdominal_pain_time_gb)
    TextView fifthStageAbdominalPainTimeGb;

    @BindView(R.id.fifth_stage_flowing_water_gr)
    RadioGroup fifthStageFlowingWaterGr;

    @BindView(R.id.fifth_stage_flowing_water_yes_gb)
    AppCompatRadioButton fifthStageFlowingWaterYesGb;

    @BindView(R.id.fifth_stage_flowing_water_no_gb)
    AppCompatRadioButton fifthStageFlowingWaterNoGb;

    @BindView(R.id.fifth_stage_flowing_water_time_gb)
    TextView fifthStageFlowingWaterTimeGb;

    @BindView(R.id.fifth_stage_swollen_gr)
    RadioGroup fifthStageSwollenGr;

    @BindView(R.id.fifth_stage_swollen_yes_gb)
    AppCompatRadioButton fifthStageSwollenYesGb;

    @BindView(R.id.fifth_stage_swollen_no_gb)
    AppCompatRadioButton fifthStageSwollenNoGb;

    @BindView(R.id.fifth_stage_swollen_time_tv)
    TextView fifthStageSwollenTimeTv;

    @BindView(R.id.fifth_stage_dizzy_gr)
    RadioGroup fifthStageDizzyGr;

    @BindView(R.id.fifth_stage_dizzy_yes_gr)
    AppCompatRadioButton fifthStageDizzyYesGr;

    @BindView(R.id.fifth_stage_dizzy_no_gr)
    AppCompatRadioButton fifthStageDizzyNoGr;

    @BindView(R.id.fifth_stage_dizzy_time_tv)
    TextView fifthStageDizzyTimeTv;

    @BindView(R.id.fifth_stage_blood_pressure_gr)
    RadioGroup fifthStageBloodPressureGr;

    @BindView(R.id.fifth_stage_blood_pressure_yes_gb)
    AppCompatRadioButton fifthStageBloodPressureYesGb;

    @BindView(R.id.fifth_stage_blood_pressure_no_gb)
    AppCompatRadioButton fifthStageBloodPressureNoGb;

    @BindView(R.id.fifth_stage_blood_pressure_time_tv)
    TextView fifthStageBloodPressureTimeTv;

    @BindView(R.id.fifth_stage_the_fetal_movement_gr)
    RadioGroup fifthStageTheFetalMovementGr;

    @BindView(R.id.fifth_stage_the_fetal_movement_yes_gb)
    AppCompatRadioButton fifthStageTheFetalMovementYesGb;

    @BindView(R.id.fifth_stage_the_fetal_movement_no_gb)
    AppCompatRadioButton fifthStageTheFetalMovementNoGb;

    @BindView(R.id.fifth_stage_the_fetal_movement_time_tv)
    TextView fifthStageTheFetalMovementTimeTv;

    @BindView(R.id.fifth_stage_gestational_week_gr)
    RadioGroup fifthStageGestationalWeekGr;

    @BindView(R.id.fifth_stage_gestational_week_yes_gb)
    AppCompatRadioButton fifthStageGestationalWeekYesGb;

    @BindView(R.id.fifth_stage_gestational_week_no_gb)
    AppCompatRadioButton fifthStageGestationalWeekNoGb;

    @BindView(R.id.fifth_stage_gestational_week_time_tv)
    TextView fifthStageGestationalWeekTimeTv;

    /**
     * Closing free-text fields; all three are loaded and saved as plain strings with no
     * validation.
     */
    @BindView(R.id.fifth_stage_ask_questions_et)
    EditText fifthStageAskQuestionsEt;

    @BindView(R.id.fifth_stage_doctor_advice_et)
    EditText fifthStageDoctorAdviceEt;

    @BindView(R.id.fifth_stage_informal_essay_et)
    EditText fifthStageInformalEssayEt;

    /**
     * In-form save control; its click runs the same submit path as the title bar's right button.
     */
    @BindView(R.id.fifth_stage_keep_tv)
    TextView fifthStageKeepTv;

    @BindView(R.id.fifth_stage_palpitate_gr)
    RadioGroup fifthStagePalpitateGr;

    @BindView(R.id.fifth_stage_palpitate_yes_gr)
    AppCompatRadioButton fifthStagePalpitateYesGr;

    @BindView(R.id.fifth_stage_palpitate_no_gr)
    AppCompatRadioButton fifthStagePalpitateNoGr;

    @BindView(R.id.fifth_stage_palpitate_time_tv)
    TextView fifthStagePalpitateTimeTv;

    /**
     * Created in onCreate after ButterKnife.bind and before initViews, so every listener that
     * calls it finds it set.
     */
    FifthStagePresenter presenter;

    /**
     * Runs before onCreate, when the activity is not yet attached to a context, so the preference
     * lookup goes through the xUtils application context from x.app().
     */
    public FifthStageActivity() {
        MANUALID = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the form layout into the base activity's frame with a title and a right-hand
        // text button; passing this registers the activity as the callback whose back and
        // rightClick handle the title bar.
        setContentViewForRightText(R.layout.activity_fifth_stage, this, "孕8~10月自我记录","保存");
        // Must follow the content-view call, because binding looks up every @BindView id in the
        // inflated layout; a required id that is missing makes bind throw here rather than later.
        ButterKnife.bind(this);
        // The UniqueId bundles the manual id, TYPE and SUBMIT_TAG in that order; with no stored
        // manual id its first part is the empty string.
        presenter = new FifthStagePresenterImp(this, this, new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        // Requests the saved record, which arrives in onGetSuccess. This call comes before
        // initViews attaches the listeners, so a result delivered before they are attached checks
        // buttons without toggling the paired views, while one delivered afterwards toggles them
        // through the listeners.
        presenter.findData();
        initViews();
    }

    /**
     * Attaches every listener: one on the risk-factor group that controls its text field, nine
     * group listeners that gate the nine date views, the keep view's submit, and a date picker on
     * each of those nine date views.
     */
    private void initViews() {
        fifthStageRiskFactorsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two buttons of this group reach the switch; a cleared group reports
                // checkedId -1, matches neither case, and leaves the visibility as it was.
                switch (checkedId) {
                    case R.id.fifth_stage_risk_factors_no_rb:
                        fifthStageSpecificCircumstancesEt.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.fifth_stage_risk_factors_yes_rb:
                        fifthStageSpecificCircumstancesEt.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        fifthStageVaginalBleedingGr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // No disables the date view, which also stops it from delivering the click that
                // opens the picker; yes enables it again. A previously picked date stays in the
                // text either way.
                switch (checkedId) {
                    case R.id.fifth_stage_vaginal_bleeding_no_gb:
                        fifthStageVaginalBleedingTimeGb.setEnabled(false);
                        break;
                    case R.id.fifth_stage_vaginal_bleeding_yes_gb:
                        fifthStageVaginalBleedingTimeGb.setEnabled(true);
                        break;
                }
            }
        });
        fifthStageAbdominalPainGr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fifth_stage_abdominal_pain_no_gb:
                        fifthStageAbdominalPainTimeGb.setEnabled(false);
                        break;
                    case R.id.fifth_stage_abdominal_pain_yes_gb:
                        fifthStageAbdominalPainTimeGb.setEnabled(true);
                        break;
                }
            }
        });
        fifthStageFlowingWaterGr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fifth_stage_flowing_water_no_gb:
                        fifthStageFlowingWaterTimeGb.setEnabled(false);
                        break;
                    case R.id.fifth_stage_flowing_water_yes_gb:
                        fifthStageFlowingWaterTimeGb.setEnabled(true);
                        break;
                }
            }
        });
        fifthStageSwollenGr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fifth_stage_swollen_no_gb:
                        fifthStageSwollenTimeTv.setEnabled(false);
                        break;
                    case R.id.fifth_stage_swollen_yes_gb:
                        fifthStageSwollenTimeTv.setEnabled(true);
                        break;
                }
            }
        });
        fifthStageDizzyGr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fifth_stage_dizzy_no_gr:
                        fifthStageDizzyTimeTv.setEnabled(false);
                        break;
                    case R.id.fifth_stage_dizzy_yes_gr:
                        fifthStageDizzyTimeTv.setEnabled(true);
                        break;
                }
            }
        });
        fifthStagePalpitateGr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fifth_stage_palpitate_no_gr:
                        fifthStagePalpitateTimeTv.setEnabled(false);
                        break;
                    case R.id.fifth_stage_palpitate_yes_gr:
                        fifthStagePalpitateTimeTv.setEnabled(true);
                        break;
                }
            }
        });
        fifthStageBloodPressureGr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fifth_stage_blood_pressure_no_gb:
                        fifthStageBloodPressureTimeTv.setEnabled(false);
                        break;
                    case R.id.fifth_stage_blood_pressure_yes_gb:
                        fifthStageBloodPressureTimeTv.setEnabled(true);
                        break;
                }
            }
        });
        fifthStageTheFetalMovementGr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fifth_stage_the_fetal_movement_no_gb:
                        fifthStageTheFetalMovementTimeTv.setEnabled(false);
                        break;
                    case R.id.fifth_stage_the_fetal_movement_yes_gb:
                        fifthStageTheFetalMovementTimeTv.setEnabled(true);
                        break;
                }
            }
        });
        fifthStageGestationalWeekGr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fifth_stage_gestational_week_no_gb:
                        fifthStageGestationalWeekTimeTv.setEnabled(false);
                        break;
                    case R.id.fifth_stage_gestational_week_yes_gb:
                        fifthStageGestationalWeekTimeTv.setEnabled(true);
                        break;
                }
            }
        });


        // Same action as rightClick: each tap builds a fresh FifthStage from the current views and
        // passes it to the presenter, so repeated taps submit repeatedly.
        fifthStageKeepTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });

        fifthStageVaginalBleedingTimeGb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the date view itself to WheelPicker.showDate along with activityThis from
                // the base class; whatever text ends up in the view is what buildParams saves.
                WheelPicker.showDate(activityThis, fifthStageVaginalBleedingTimeGb);
            }
        });
        fifthStageAbdominalPainTimeGb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDate(activityThis, fifthStageAbdominalPainTimeGb);
            }
        });
        fifthStageFlowingWaterTimeGb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDate(activityThis, fifthStageFlowingWaterTimeGb);
            }
        });
        fifthStageSwollenTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDate(activityThis, fifthStageSwollenTimeTv);
            }
        });
        fifthStageDizzyTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDate(activityThis, fifthStageDizzyTimeTv);
            }
        });
        fifthStagePalpitateTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDate(activityThis, fifthStagePalpitateTimeTv);
            }
        });
        fifthStageBloodPressureTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDate(activityThis, fifthStageBloodPressureTimeTv);
            }
        });
        fifthStageTheFetalMovementTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDate(activityThis, fifthStageTheFetalMovementTimeTv);
            }
        });
        fifthStageGestationalWeekTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelPicker.showDate(activityThis, fifthStageGestationalWeekTimeTv);
            }
        });
    }

    /**
     * Fills the form from the presenter's find result. The object's string form is parsed as JSON
     * into a Result that wraps a list of FifthStage, and only the first element is applied. Text
     * fields and date views take the stored strings directly. Each radio group is searched for the
     * button whose label, with spaces removed, equals the stored value with spaces removed.
     */
    @Override
    public void onGetSuccess(Object object) {
        super.onGetSuccess(object);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic Result<List<FifthStage>> type at
        // runtime, which Gson needs in order to build FifthStage elements instead of untyped maps.
        Type type = new TypeToken<Result<List<FifthStage>>>() {
        }.getType();
        // object.toString() must yield the JSON text; input that is not valid JSON makes Gson
        // throw JsonSyntaxException here, before any view is touched.
        Result<List<FifthStage>> result = gson.fromJson(object.toString(), type);
        List<FifthStage> fifthStages = result.getResult();
        // Only the first record is used, so the response must carry a non-null list with at least
        // one element; the null check below covers just a null first element.
        FifthStage fifthStage = fifthStages.get(0);

        if (fifthStage != null) {
            // TextView.setText treats a null value as empty text, so a missing stored field clears
            // the view instead of failing.
            fifthStageHospitalAddressEt.setText(fifthStage.getFifthStageHospitalAddressEt());
            // Skips the match for null, for an empty string, or for the literal text "null",
            // leaving the group as it is. Otherwise every child is cast to RadioButton, so the
            // group must hold only radio buttons. Example: a stored value of "Yes " and a label of
            // "Yes" both reduce to "Yes" and match.
            if (fifthStage.getFifthStageBeckoningRg() != null && !fifthStage.getFifthStageBeckoningRg().equals("") && !fifthStage.getFifthStageBeckoningRg().equals("null")) {
                for (int i = 0; i < fifthStageBeckoningRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifthStageBeckoningRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fifthStage.getFifthStageBeckoningRg().replaceAll(" ", ""))) {
                        // The loop does not stop at the first match, so if two labels reduced to
                        // the same text the later button would end up checked, since checking one
                        // unchecks the rest of the group.
                        rb.setChecked(true);
                    }
                }
            }
            if (fifthStage.getFifthStageWeightIncreaseRg() != null && !fifthStage.getFifthStageWeightIncreaseRg().equals("") && !fifthStage.getFifthStageWeightIncreaseRg().equals("null")) {
                for (int i = 0; i < fifthStageWeightIncreaseRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifthStageWeightIncreaseRg.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fifthStage.getFifthStageWeightIncreaseRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            if (fifthStage.getFifthStageRiskFactorsRg() != null && !fifthStage.getFifthStageRiskFactorsRg().equals("") && !fifthStage.getFifthStageRiskFactorsRg().equals("null")) {
                for (int i = 0; i < fifthStageRiskFactorsRg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifthStageRiskFactorsRg.getChildAt(i);
                    // Checking yes here fires the group's listener once initViews has run, making
                    // the specific-circumstances field visible; checking no hides it.
                    if (rb.getText().toString().replaceAll(" ", "").equals(fifthStage.getFifthStageRiskFactorsRg().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fifthStageSpecificCircumstancesEt.setText(fifthStage.getFifthStageSpecificCircumstancesEt());
            if (fifthStage.getFifthStageVaginalBleedingGr() != null && !fifthStage.getFifthStageVaginalBleedingGr().equals("") && !fifthStage.getFifthStageVaginalBleedingGr().equals("null")) {
                for (int i = 0; i < fifthStageVaginalBleedingGr.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifthStageVaginalBleedingGr.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fifthStage.getFifthStageVaginalBleedingGr().replaceAll(" ", ""))) {
                        // setChecked on a child makes the group uncheck the others and fire its
                        // checked-change listener, so restoring yes or no also enables or disables
                        // the paired date view when the listener is already attached.
                        rb.setChecked(true);
                    }
                }
            }
            // The date text is set whether or not a button matched, so a stored date shows even
            // when the group stays unchecked.
            fifthStageVaginalBleedingTimeGb.setText(fifthStage.getFifthStageVaginalBleedingTimeGb());
            if (fifthStage.getFifthStageAbdominalPainGr() != null && !fifthStage.getFifthStageAbdominalPainGr().equals("") && !fifthStage.getFifthStageAbdominalPainGr().equals("null")) {
                for (int i = 0; i < fifthStageAbdominalPainGr.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifthStageAbdominalPainGr.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fifthStage.getFifthStageAbdominalPainGr().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fifthStageAbdominalPainTimeGb.setText(fifthStage.getFifthStageAbdominalPainTimeGb());
            if (fifthStage.getFifthStageFlowingWaterGr() != null && !fifthStage.getFifthStageFlowingWaterGr().equals("") && !fifthStage.getFifthStageFlowingWaterGr().equals("null")) {
                for (int i = 0; i < fifthStageFlowingWaterGr.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifthStageFlowingWaterGr.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fifthStage.getFifthStageFlowingWaterGr().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fifthStageFlowingWaterTimeGb.setText(fifthStage.getFifthStageFlowingWaterTimeGb());
            if (fifthStage.getFifthStageSwollenGr() != null && !fifthStage.getFifthStageSwollenGr().equals("") && !fifthStage.getFifthStageSwollenGr().equals("null")) {
                for (int i = 0; i < fifthStageSwollenGr.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifthStageSwollenGr.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fifthStage.getFifthStageSwollenGr().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fifthStageSwollenTimeTv.setText(fifthStage.getFifthStageSwollenTimeTv());
            if (fifthStage.getFifthStageDizzyGr() != null && !fifthStage.getFifthStageDizzyGr().equals("") && !fifthStage.getFifthStageDizzyGr().equals("null")) {
                for (int i = 0; i < fifthStageDizzyGr.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifthStageDizzyGr.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fifthStage.getFifthStageDizzyGr().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fifthStageDizzyTimeTv.setText(fifthStage.getFifthStageDizzyTimeTv());
            if (fifthStage.getFifthStageBloodPressureGr() != null && !fifthStage.getFifthStageBloodPressureGr().equals("") && !fifthStage.getFifthStageBloodPressureGr().equals("null")) {
                for (int i = 0; i < fifthStageBloodPressureGr.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifthStageBloodPressureGr.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fifthStage.getFifthStageBloodPressureGr().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fifthStageBloodPressureTimeTv.setText(fifthStage.getFifthStageBloodPressureTimeTv());
            if (fifthStage.getFifthStageTheFetalMovementGr() != null && !fifthStage.getFifthStageTheFetalMovementGr().equals("") && !fifthStage.getFifthStageTheFetalMovementGr().equals("null")) {
                for (int i = 0; i < fifthStageTheFetalMovementGr.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifthStageTheFetalMovementGr.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fifthStage.getFifthStageTheFetalMovementGr().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fifthStageTheFetalMovementTimeTv.setText(fifthStage.getFifthStageTheFetalMovementTimeTv());
            if (fifthStage.getFifthStageGestationalWeekGr() != null && !fifthStage.getFifthStageGestationalWeekGr().equals("") && !fifthStage.getFifthStageGestationalWeekGr().equals("null")) {
                for (int i = 0; i < fifthStageGestationalWeekGr.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifthStageGestationalWeekGr.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fifthStage.getFifthStageGestationalWeekGr().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fifthStageGestationalWeekTimeTv.setText(fifthStage.getFifthStageGestationalWeekTimeTv());
            fifthStageAskQuestionsEt.setText(fifthStage.getFifthStageAskQuestionsEt());
            fifthStageDoctorAdviceEt.setText(fifthStage.getFifthStageDoctorAdviceEt());
            fifthStageInformalEssayEt.setText(fifthStage.getFifthStageInformalEssayEt());
            if (fifthStage.getFifthStagePalpitateGr() != null && !fifthStage.getFifthStagePalpitateGr().equals("") && !fifthStage.getFifthStagePalpitateGr().equals("null")) {
                for (int i = 0; i < fifthStagePalpitateGr.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) fifthStagePalpitateGr.getChildAt(i);
                    if (rb.getText().toString().replaceAll(" ", "").equals(fifthStage.getFifthStagePalpitateGr().replaceAll(" ", ""))) {
                        rb.setChecked(true);
                    }
                }
            }
            fifthStagePalpitateTimeTv.setText(fifthStage.getFifthStagePalpitateTimeTv());
        }
    }

    @Override
    public void back() {
        this.finish();
    }

    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    /**
     * Snapshots the whole form into a new FifthStage on each call, so nothing from the loaded
     * record carries over except what the views still show. Text fields and date views give their
     * current text. Each radio group gives the label of its checked button, or an empty string
     * when none is checked, which onGetSuccess skips on the next restore.
     */
    FifthStage buildParams() {
        FifthStage fifthStage = new FifthStage();
        fifthStage.setFifthStageHospitalAddressEt(fifthStageHospitalAddressEt.getText().toString());
        // getCheckedRadioButtonId returns -1 when nothing is selected, and findViewById(-1)
        // returns null, which the next line turns into an empty string. The lookup searches the
        // whole activity, so button ids must be unique across the layout.
        RadioButton rb = (RadioButton) findViewById(fifthStageBeckoningRg.getCheckedRadioButtonId());
        fifthStage.setFifthStageBeckoningRg(rb != null ? "" + rb.getText().toString() : "");
        rb = (RadioButton) findViewById(fifthStageWeightIncreaseRg.getCheckedRadioButtonId());
        fifthStage.setFifthStageWeightIncreaseRg(rb != null ? "" + rb.getText().toString() : "");
        rb = (RadioButton) findViewById(fifthStageRiskFactorsRg.getCheckedRadioButtonId());
        fifthStage.setFifthStageRiskFactorsRg(rb != null ? "" + rb.getText().toString() : "");
        // Saved even when risk factors is answered no and the field is invisible, so earlier text
        // stays in the record until the user clears it.
        fifthStage.setFifthStageSpecificCircumstancesEt(fifthStageSpecificCircumstancesEt.getText().toString());
        rb = (RadioButton) findViewById(fifthStageVaginalBleedingGr.getCheckedRadioButtonId());
        fifthStage.setFifthStageVaginalBleedingGr(rb != null ? "" + rb.getText().toString() : "");
        // Date text is read as displayed, enabled or not, so a date picked before switching to no
        // is still saved together with the no answer.
        fifthStage.setFifthStageVaginalBleedingTimeGb(fifthStageVaginalBleedingTimeGb.getText().toString());
        rb = (RadioButton) findViewById(fifthStageAbdominalPainGr.getCheckedRadioButtonId());
        fifthStage.setFifthStageAbdominalPainGr(rb != null ? "" + rb.getText().toString() : "");
        fifthStage.setFifthStageAbdominalPainTimeGb(fifthStageAbdominalPainTimeGb.getText().toString());
        rb = (RadioButton) findViewById(fifthStageFlowingWaterGr.getCheckedRadioButtonId());
        fifthStage.setFifthStageFlowingWaterGr(rb != null ? "" + rb.getText().toString() : "");
        fifthStage.setFifthStageFlowingWaterTimeGb(fifthStageFlowingWaterTimeGb.getText().toString());
        rb = (RadioButton) findViewById(fifthStageSwollenGr.getCheckedRadioButtonId());
        fifthStage.setFifthStageSwollenGr(rb != null ? "" + rb.getText().toString() : "");
        fifthStage.setFifthStageSwollenTimeTv(fifthStageSwollenTimeTv.getText().toString());
        rb = (RadioButton) findViewById(fifthStageDizzyGr.getCheckedRadioButtonId());
        fifthStage.setFifthStageDizzyGr(rb != null ? "" + rb.getText().toString() : "");
        fifthStage.setFifthStageDizzyTimeTv(fifthStageDizzyTimeTv.getText().toString());
        rb = (RadioButton) findViewById(fifthStageBloodPressureGr.getCheckedRadioButtonId());
        fifthStage.setFifthStageBloodPressureGr(rb != null ? "" + rb.getText().toString() : "");
        fifthStage.setFifthStageBloodPressureTimeTv(fifthStageBloodPressureTimeTv.getText().toString());
        rb = (RadioButton) findViewById(fifthStageTheFetalMovementGr.getCheckedRadioButtonId());
        fifthStage.setFifthStageTheFetalMovementGr(rb != null ? "" + rb.getText().toString() : "");
        fifthStage.setFifthStageTheFetalMovementTimeTv(fifthStageTheFetalMovementTimeTv.getText().toString());
        rb = (RadioButton) findViewById(fifthStageGestationalWeekGr.getCheckedRadioButtonId());
        fifthStage.setFifthStageGestationalWeekGr(rb != null ? "" + rb.getText().toString() : "");
        fifthStage.setFifthStageGestationalWeekTimeTv(fifthStageGestationalWeekTimeTv.getText().toString());
        fifthStage.setFifthStageAskQuestionsEt(fifthStageAskQuestionsEt.getText().toString());
        fifthStage.setFifthStageDoctorAdviceEt(fifthStageDoctorAdviceEt.getText().toString());
        fifthStage.setFifthStageInformalEssayEt(fifthStageInformalEssayEt.getText().toString());
        rb = (RadioButton) findViewById(fifthStagePalpitateGr.getCheckedRadioButtonId());
        fifthStage.setFifthStagePalpitateGr(rb != null ? "" + rb.getText().toString() : "");
        fifthStage.setFifthStagePalpitateTimeTv(fifthStagePalpitateTimeTv.getText().toString());

        // Both callers, the keep view and rightClick, pass this straight to presenter.submit.
        return fifthStage;
    }
}
