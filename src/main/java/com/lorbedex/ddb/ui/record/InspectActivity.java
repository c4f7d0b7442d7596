/*
 * Shows an editable pre-pregnancy examination form: it loads a saved record through a presenter,
 * spreads it across the views, and gathers the views back into an Inspct object for saving.
 * onCreate inflates the layout, binds the views, attaches click handlers, builds the presenter
 * with a UniqueId made from the stored manual id and the two string constants, and then asks it
 * for data. A successful response is parsed from JSON as Result<List<Inspct>>, and its first
 * element fills the form. Text fields are copied directly, and each radio group is restored by
 * finding the child button whose label matches the stored string. Saving, from either the
 * keep-record text or the title-bar right action, calls buildParams. That method stores the text
 * of every field and the label of every checked button, so button labels are the shared contract
 * between loading and saving.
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
import com.lorbedex.ddb.ui.record.entity.Inspct;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.InspectPresenter;
import com.lorbedex.ddb.ui.record.presenter.imp.InspectPresenterImp;
import com.lorbedex.ddb.ui.record.sync.InspectSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.WheelPicker;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.x;

/**
 * Serves both as the title-bar callback for back and rightClick and as an InspectSync, and it
 * passes itself twice to the presenter constructor. Changing a radio button's label in the layout
 * stops older records that hold the previous label from being restored, because onGetSuccess
 * matches buttons by that label.
 */
public class InspectActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback, InspectSync {


    /**
     * Every field below is injected by ButterKnife.bind in onCreate and stays null until then.
     * Nothing may touch these fields before the layout is set and bound.
     */
    @BindView(R.id.inspect_date_tv)
    TextView inspectDateTv;
    /**
     * Declared as a TextView rather than an EditText because its value is set by the
     * blood-pressure picker wired in initViews, or by onGetSuccess, not typed directly.
     */
    @BindView(R.id.pressure_et)
    TextView pressureEt;
    /**
     * Radio groups are read and written through their children and labels, not through the
     * individual button fields. onGetSuccess casts every direct child of a group to RadioButton,
     * so each group may contain only RadioButtons.
     */
    @BindView(R.id.healthy_rg)
    RadioGroup healthyRg;
    @BindView(R.id.healthy_normal)
    AppCompatRadioButton healthyNormal;
    @BindView(R.id.healthy_abnormal)
    AppCompatRadioButton healthyAbnormal;
    @BindView(R.id.blood_type_rg)
    RadioGroup bloodTypeRg;
    @BindView(R.id.blood_type_a)
    AppCompatRadioButton bloodTypeA;
    @BindView(R.id.blood_type_b)
    AppCompatRadioButton bloodTypeB;
    @BindView(R.id.blood_type_o)
    AppCompatRadioButton bloodTypeO;
    @BindView(R.id.blood_type_ab)
    AppCompatRadioButton bloodTypeAb;
    @BindView(R.id.blood_type_rh_rg)
    RadioGroup bloodTypeRhRg;
    @BindView(R.id.blood_type_rh0)
    AppCompatRadioButton bloodTypeRh0;
    @BindView(R.id.blood_type_rh1)
    AppCompatRadioButton bloodTypeRh1;
    @BindView(R.id.hemoglobin_et)
    EditText hemoglobinEt;
    @BindView(R.id.platelet_et)
    EditText plateletEt;
    @BindView(R.id.blood_sugar_et)
    EditText bloodSugarEt;
    @BindView(R.id.blood_pressure_rg)
    RadioGroup bloodPressureRg;
    @BindView(R.id.blood_pressure_yes)
    AppCompatRadioButton bloodPressureYes;
    @BindView(R.id.blood_pressure_no)
    AppCompatRadioButton bloodPressureNo;
    @BindView(R.id.diabetes_rg)
    RadioGroup diabetesRg;
    @BindView(R.id.diabetes_yes)
    AppCompatRadioButton diabetesYes;
    @BindView(R.id.diabetes_no)
    AppCompatRadioButton diabetesNo;
    @BindView(R.id.liver_rg)
    RadioGroup liverRg;
    @BindView(R.id.liver_normal)
    AppCompatRadioButton liverNormal;
    @BindView(R.id.liver_abnormal)
    AppCompatRadioButton liverAbnormal;
    /**
     * Free-text detail that buildParams saves whether or not the abnormal option of liverRg is
     * checked, so stale text survives switching back to normal.
     */
    @BindView(R.id.liver_abnormal_et)
    EditText liverAbnormalEt;
    @BindView(R.id.renal_rg)
    RadioGroup renalRg;
    @BindView(R.id.renal_normal)
    AppCompatRadioButton renalNormal;
    @BindView(R.id.renal_abnormal)
    AppCompatRadioButton renalAbnormal;
    @BindView(R.id.renal_abnormal_et)
    EditText renalAbnormalEt;
    @BindView(R.id.thyroglobulin_rg)
    RadioGroup thyroglobulinRg;
    @BindView(R.id.thyroglobulin_normal)
    AppCompatRadioButton thyroglobulinNormal;
    @BindView(R.id.thyroglobulin_abnormal)
    AppCompatRadioButton thyroglobulinAbnormal;
    @BindView(R.id.thyroglobulin_et)
    EditText thyroglobulinEt;
    @BindView(R.id.bacteria_rg)
    RadioGroup bacteriaRg;
    @BindView(R.id.bacteria_yes)
    AppCompatRadioButton bacteriaYes;
    @BindView(R.id.bacteria_no)
    AppCompatRadioButton bacteriaNo;
    @BindView(R.id.trichomonad_rg)
    RadioGroup trichomonadRg;
    @BindView(R.id.trichomonad_0)
    AppCompatRadioButton trichomonad0;
    @BindView(R.id.trichomonad_1)
    AppCompatRadioButton trichomonad1;
    @BindView(R.id.neisseria_rg)
    RadioGroup neisseriaRg;
    @BindView(R.id.neisseria_0)
    AppCompatRadioButton neisseria0;
    @BindView(R.id.neisseria_1)
    AppCompatRadioButton neisseria1;
    @BindView(R.id.candida_rg)
    RadioGroup candidaRg;
    @BindView(R.id.candida_0)
    AppCompatRadioButton candida0;
    @BindView(R.id.candida_1)
    AppCompatRadioButton candida1;
    @BindView(R.id.trachoma_rg)
    RadioGroup trachomaRg;
    @BindView(R.id.trachoma_0)
    AppCompatRadioButton trachoma0;
    @BindView(R.id.trachoma_1)
    AppCompatRadioButton trachoma1;
    @BindView(R.id.hepatitis_rg)
    RadioGroup hepatitisRg;
    @BindView(R.id.hepatitis_0)
    AppCompatRadioButton hepatitis0;
    @BindView(R.id.hepatitis_1)
    AppCompatRadioButton hepatitis1;
    @BindView(R.id.syphilis_rg)
    RadioGroup syphilisRg;
    @BindView(R.id.syphilis_0)
    AppCompatRadioButton syphilis0;
    @BindView(R.id.syphilis_1)
    AppCompatRadioButton syphilis1;
    @BindView(R.id.hiv_rg)
    RadioGroup hivRg;
    @BindView(R.id.hiv_0)
    AppCompatRadioButton hiv0;
    @BindView(R.id.hiv_1)
    AppCompatRadioButton hiv1;
    @BindView(R.id.rubella_rg)
    RadioGroup rubellaRg;
    @BindView(R.id.rubella_0)
    AppCompatRadioButton rubella0;
    @BindView(R.id.rubella_1)
    AppCompatRadioButton rubella1;
    /**
     * The Lgm and Lgg groups for each infection are separate fields in Inspct and are restored and
     * saved independently of each other.
     */
    @BindView(R.id.cytomegalovirus_lgm_rg)
    RadioGroup cytomegalovirusLgmRg;
    @BindView(R.id.cytomegalovirus_lgm_0)
    AppCompatRadioButton cytomegalovirusLgm0;
    @BindView(R.id.cytomegalovirus_lgm_1)
    AppCompatRadioButton cytomegalovirusLgm1;
    @BindView(R.id.cytomegalovirus_lgg_rg)
    RadioGroup cytomegalovirusLggRg;
    @BindView(R.id.cytomegalovirus_lgg_0)
    AppCompatRadioButton cytomegalovirusLgg0;
    @BindView(R.id.cytomegalovirus_lgg_1)
    AppCompatRadioButton cytomegalovirusLgg1;
    @BindView(R.id.toxoplasma_lgm_rg)
    RadioGroup toxoplasmaLgmRg;
    @BindView(R.id.toxoplasma_lgm_0)
    AppCompatRadioButton toxoplasmaLgm0;
    @BindView(R.id.toxoplasma_lgm_1)
    AppCompatRadioButton toxoplasmaLgm1;
    @BindView(R.id.toxoplasma_lgg_rg)
    RadioGroup toxoplasmaLggRg;
    @BindView(R.id.toxoplasma_lgg_0)
    AppCompatRadioButton toxoplasmaLgg0;
    @BindView(R.id.toxoplasma_lgg_1)
    AppCompatRadioButton toxoplasmaLgg1;
    /**
     * Start of the f-prefixed set, which mirrors part of the first set with its own pressure
     * picker, radio groups and fields such as fCreatinineEt. It is restored and saved by the same
     * label-matching scheme.
     */
    @BindView(R.id.f_pressure_et)
    TextView fPressureEt;
    @BindView(R.id.f_healthy_rg)
    RadioGroup fHealthyRg;
    /**
     * The disease button is listed before the healthy one. That order does not matter to loading
     * or saving, because both sides go by button text and not by position.
     */
    @BindView(R.id.f_healthy_disease_rb)
    AppCompatRadioButton fDiseaseRb;
    @BindView(R.id.f_healthy_healthy_rb)
    AppCompatRadioButton fHealthyRb;
    @BindView(R.id.f_blood_type_rg)
    RadioGroup fBloodTypeRg;
    @BindView(R.id.f_blood_type_a)
    AppCompatRadioButton fBloodTypeA;
    @BindView(R.id.f_blood_type_b)
    AppCompatRadioButton fBloodTypeB;
    @BindView(R.id.f_blood_type_o)
    AppCompatRadioButton fBloodTypeO;
    @BindView(R.id.f_blood_type_ab)
    AppCompatRadioButton fBloodTypeAb;
    @BindView(R.id.f_blood_type_rh_rg)
    RadioGroup fBloodTypeRhRg;
    @BindView(R.id.f_blood_type_rh0)
    AppCompatRadioButton fBloodTypeRh0;
    @BindView(R.id.f_blood_type_rh1)
    AppCompatRadioButton fBloodTypeRh1;
    @BindView(R.id.f_blood_pressure_rg)
    RadioGroup fBloodPressureRg;
    @BindView(R.id.f_blood_pressure_yes)
    AppCompatRadioButton fBloodPressureYes;
    @BindView(R.id.f_blood_pressure_no)
    AppCompatRadioButton fBloodPressureNo;
    @BindView(R.id.f_diabetes_rg)
    RadioGroup fDiabetesRg;
    @BindView(R.id.f_diabetes_yes)
    AppCompatRadioButton fDiabetesYes;
    @BindView(R.id.f_diabetes_no)
    AppCompatRadioButton fDiabetesNo;
    @BindView(R.id.f_liver_rg)
    RadioGroup fLiverRg;
    @BindView(R.id.f_liver_normal)
    AppCompatRadioButton fLiverNormal;
    @BindView(R.id.f_liver_abnormal)
    AppCompatRadioButton fLiverAbnormal;
    @BindView(R.id.f_liver_abnormal_et)
    EditText fLiverAbnormalEt;
    @BindView(R.id.f_renal_rg)
    RadioGroup fRenalRg;
    @BindView(R.id.f_renal_normal)
    AppCompatRadioButton fRenalNormal;
    @BindView(R.id.f_renal_abnormal)
    AppCompatRadioButton fRenalAbnormal;
    @BindView(R.id.f_creatinine_et)
    EditText fCreatinineEt;
    @BindView(R.id.f_hepatitis_rg)
    RadioGroup fHepatitisRg;
    @BindView(R.id.f_hepatitis_0)
    AppCompatRadioButton fHepatitis0;
    @BindView(R.id.f_hepatitis_1)
    AppCompatRadioButton fHepatitis1;
    @BindView(R.id.f_syphilis_rg)
    RadioGroup fSyphilisRg;
    @BindView(R.id.f_syphilis_0)
    AppCompatRadioButton fSyphilis0;
    @BindView(R.id.f_syphilis_1)
    AppCompatRadioButton fSyphilis1;
    @BindView(R.id.f_hiv_rg)
    RadioGroup fHivRg;
    @BindView(R.id.f_hiv_0)
    AppCompatRadioButton fHiv0;
    @BindView(R.id.f_hiv_1)
    AppCompatRadioButton fHiv1;
    /**
     * The last three fields are plain free text, copied verbatim into and out of Inspct.
     */
    @BindView(R.id.pregnant_idea_et)
    EditText pregnantIdeaEt;
    @BindView(R.id.inspect_company_record_ed)
    EditText inspectCompanyRecordEd;
    @BindView(R.id.inspect_name_record_ed)
    EditText inspectNameRecordEd;
    /**
     * A second save trigger alongside the title-bar right text. Both end up in
     * presenter.submit(buildParams()).
     */
    @BindView(R.id.keep_record)
    TextView keepRecord;

    /**
     * Assigned in onCreate after views are bound. The click listeners only dereference it when
     * clicked, so creating it after initViews is not a problem.
     */
    InspectPresenter presenter;
    /**
     * TYPE and SUBMIT_TAG are combined with manualId into the single UniqueId handed to the
     * presenter. Whatever the presenter uses for getData and submit therefore comes from one key.
     */
    public static final String TYPE = "PREPREGNANCY";
    /**
     * Read when the activity instance is constructed, before onCreate runs, from the application
     * context returned by x.app(). It falls back to an empty string when MANUAL_ID was never
     * stored. A later change to the preference is not seen by this instance.
     */
    private String manualId = SharedPreferenceHelper.getString(x.app(), "MANUAL_ID", "");

    public static final String SUBMIT_TAG = "INSPECT";

    UniqueId uniqueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the layout together with this activity as the title callback, the screen title
        // and the right-hand title-bar label that triggers rightClick.
        setContentViewForRightText(R.layout.activity_record_inspect, this,
                "孕前优生健康检查", "保存");
        ButterKnife.bind(this);
        initViews();
        presenter = new InspectPresenterImp(this, this, new UniqueId(manualId, TYPE, SUBMIT_TAG));
        // Starts the load. Until a response reaches onGetSuccess, the form shows the layout's
        // default values, and a save in that window submits those defaults.
        presenter.getData();
    }

    /**
     * Attaches the three click handlers. It does no data loading; that belongs to the presenter
     * call in onCreate.
     */
    private void initViews() {
        keepRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh Inspct from the views as they stand at the moment of the click.
                presenter.submit(buildParams());
            }
        });
        pressureEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the activity and the target view to the picker helper. The chosen value is
                // expected to land in pressureEt's text, which buildParams later reads.
                WheelPicker.showBloodPressurePicker(activityThis, pressureEt);
            }
        });
        fPressureEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker as for pressureEt, aimed at the f-prefixed pressure view, so the two
                // readings are picked and stored separately.
                WheelPicker.showBloodPressurePicker(activityThis, fPressureEt);
            }
        });
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void rightClick() {
        presenter.submit(buildParams());
    }

    @Override
    public void onGetSuccess(Object result) {
        // The base-class handling runs before the views are filled.
        super.onGetSuccess(result);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic arguments at runtime. This lets Gson
        // build Inspct objects for the list elements instead of generic maps.
        Type type = new TypeToken<Result<List<Inspct>>>() {}.getType();
        // A null result throws a NullPointerException here, and text that is not valid JSON makes
        // Gson throw, before any view changes.
        Result<List<Inspct>> resultBean = gson.fromJson(result.toString(), type);
        List<Inspct> inspcts = resultBean.getResult();
        // Only the first record is shown. An empty list throws IndexOutOfBoundsException, and a
        // missing result field leaves inspcts null, so in both cases nothing is filled.
        Inspct inspct = inspcts.get(0);
        // Guards against a JSON null element inside the list. In that case the form keeps whatever
        // it showed before.
        if (inspct != null) {
            inspectDateTv.setText(inspct.getInspectDate());
            pressureEt.setText(inspct.getPressureEt());
            // Skips restoration when the stored value is null, empty or the literal four-letter
            // string "null". The last case appears when a null value has been turned into text. In
            // all three cases the group keeps its current selection.
            if (inspct.getHealthyRg() != null && !inspct.getHealthyRg().equals("") && !inspct.getHealthyRg().equals("null")) {
                // Walks the group's children in order and compares labels with spaces removed. For
                // example, a stored value of " A " and a button labelled "A" both become "A" and
                // match. Only the space character is removed, so tabs or other whitespace still
                // cause a mismatch.
                for (int j = 0; j < healthyRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) healthyRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getHealthyRg().replaceAll(" ", ""))) {
                        // When no label matches, nothing is checked here and the earlier selection
                        // remains. When several children match, RadioGroup leaves only the last
                        // one checked.
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getBloodTypeRg() != null && !inspct.getBloodTypeRg().equals("") && !inspct.getBloodTypeRg().equals("null")) {
                for (int j = 0; j < bloodTypeRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) bloodTypeRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getBloodTypeRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getBloodTypeRhRg() != null && !inspct.getBloodTypeRhRg().equals("") && !inspct.getBloodTypeRhRg().equals("null")) {
                for (int j = 0; j < bloodTypeRhRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) bloodTypeRhRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getBloodTypeRhRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // Text fields are copied without any null or "null" filtering, unlike the radio
            // groups, so a stored "null" string would appear as text.
            hemoglobinEt.setText(inspct.getHemoglobinEt());
            plateletEt.setText(inspct.getPlateletEt());
            bloodSugarEt.setText(inspct.getBloodSugarEt());
            if (inspct.getBloodPressureRg() != null && !inspct.getBloodPressureRg().equals("") && !inspct.getBloodPressureRg().equals("null")) {
                for (int j = 0; j < bloodPressureRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) bloodPressureRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getBloodPressureRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getDiabetesRg() != null && !inspct.getDiabetesRg().equals("") && !inspct.getDiabetesRg().equals("null")) {
                for (int j = 0; j < diabetesRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) diabetesRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getDiabetesRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getLiverRg() != null && !inspct.getLiverRg().equals("") && !inspct.getLiverRg().equals("null")) {
                for (int j = 0; j < liverRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) liverRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getLiverRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // Restored after liverRg, but it does not depend on which liver option matched.
            liverAbnormalEt.setText(inspct.getLiverAbnormalEt());
            if (inspct.getRenalRg() != null && !inspct.getRenalRg().equals("") && !inspct.getRenalRg().equals("null")) {
                for (int j = 0; j < renalRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) renalRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getRenalRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // Like liverAbnormalEt, this detail text is restored regardless of renalRg's
            // selection.
            renalAbnormalEt.setText(inspct.getRenalAbnormalEt());
            if (inspct.getThyroglobulinRg() != null && !inspct.getThyroglobulinRg().equals("") && !inspct.getThyroglobulinRg().equals("null")) {
                for (int j = 0; j < thyroglobulinRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) thyroglobulinRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getThyroglobulinRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // The thyroglobulin text is restored independently of the thyroglobulinRg match above.
            thyroglobulinEt.setText(inspct.getThyroglobulinEt());
            if (inspct.getBacteriaRg() != null && !inspct.getBacteriaRg().equals("") && !inspct.getBacteriaRg().equals("null")) {
                for (int j = 0; j < bacteriaRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) bacteriaRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getBacteriaRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getTrichomonadRg() != null && !inspct.getTrichomonadRg().equals("") && !inspct.getTrichomonadRg().equals("null")) {
                for (int j = 0; j < trichomonadRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) trichomonadRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getTrichomonadRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getNeisseriaRg() != null && !inspct.getNeisseriaRg().equals("") && !inspct.getNeisseriaRg().equals("null")) {
                for (int j = 0; j < neisseriaRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) neisseriaRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getNeisseriaRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getCandidaRg() != null && !inspct.getCandidaRg().equals("") && !inspct.getCandidaRg().equals("null")) {
                for (int j = 0; j < candidaRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) candidaRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getCandidaRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getTrachomaRg() != null && !inspct.getTrachomaRg().equals("") && !inspct.getTrachomaRg().equals("null")) {
                for (int j = 0; j < trachomaRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) trachomaRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getTrachomaRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getHepatitisRg() != null && !inspct.getHepatitisRg().equals("") && !inspct.getHepatitisRg().equals("null")) {
                for (int j = 0; j < hepatitisRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) hepatitisRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getHepatitisRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getSyphilisRg() != null && !inspct.getSyphilisRg().equals("") && !inspct.getSyphilisRg().equals("null")) {
                for (int j = 0; j < syphilisRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) syphilisRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getSyphilisRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getHivRg() != null && !inspct.getHivRg().equals("") && !inspct.getHivRg().equals("null")) {
                for (int j = 0; j < hivRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) hivRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getHivRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getRubellaRg() != null && !inspct.getRubellaRg().equals("") && !inspct.getRubellaRg().equals("null")) {
                for (int j = 0; j < rubellaRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) rubellaRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getRubellaRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // From here to the end of the first set, each block repeats the same guard-and-match
            // pattern on its own group and getter. Editing one group's rule means editing its
            // block, because nothing here is shared.
            if (inspct.getCytomegalovirusLgmRg() != null && !inspct.getCytomegalovirusLgmRg().equals("") && !inspct.getCytomegalovirusLgmRg().equals("null")) {
                for (int j = 0; j < cytomegalovirusLgmRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) cytomegalovirusLgmRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getCytomegalovirusLgmRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getCytomegalovirusLggRg() != null && !inspct.getCytomegalovirusLggRg().equals("") && !inspct.getCytomegalovirusLggRg().equals("null")) {
                for (int j = 0; j < cytomegalovirusLggRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) cytomegalovirusLggRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getCytomegalovirusLggRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getToxoplasmaLgmRg() != null && !inspct.getToxoplasmaLgmRg().equals("") && !inspct.getToxoplasmaLgmRg().equals("null")) {
                for (int j = 0; j < toxoplasmaLgmRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) toxoplasmaLgmRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getToxoplasmaLgmRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getToxoplasmaLggRg() != null && !inspct.getToxoplasmaLggRg().equals("") && !inspct.getToxoplasmaLggRg().equals("null")) {
                for (int j = 0; j < toxoplasmaLggRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) toxoplasmaLggRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getToxoplasmaLggRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // The f-prefixed set is restored with the same rules. Its values come from the same
            // Inspct instance, not from a separate record.
            fPressureEt.setText(inspct.getfPressureEt());
            if (inspct.getfHealthyRg() != null && !inspct.getfHealthyRg().equals("") && !inspct.getfHealthyRg().equals("null")) {
                for (int j = 0; j < fHealthyRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) fHealthyRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getfHealthyRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getfBloodTypeRg() != null && !inspct.getfBloodTypeRg().equals("") && !inspct.getfBloodTypeRg().equals("null")) {
                for (int j = 0; j < fBloodTypeRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) fBloodTypeRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getfBloodTypeRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getfBloodTypeRhRg() != null && !inspct.getfBloodTypeRhRg().equals("") && !inspct.getfBloodTypeRhRg().equals("null")) {
                for (int j = 0; j < fBloodTypeRhRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) fBloodTypeRhRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getfBloodTypeRhRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getfBloodPressureRg() != null && !inspct.getfBloodPressureRg().equals("") && !inspct.getfBloodPressureRg().equals("null")) {
                for (int j = 0; j < fBloodPressureRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) fBloodPressureRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getfBloodPressureRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getfDiabetesRg() != null && !inspct.getfDiabetesRg().equals("") && !inspct.getfDiabetesRg().equals("null")) {
                for (int j = 0; j < fDiabetesRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) fDiabetesRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getfDiabetesRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getfLiverRg() != null && !inspct.getfLiverRg().equals("") && !inspct.getfLiverRg().equals("null")) {
                for (int j = 0; j < fLiverRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) fLiverRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getfLiverRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            fLiverAbnormalEt.setText(inspct.getfLiverAbnormalEt());
            if (inspct.getfRenalRg() != null && !inspct.getfRenalRg().equals("") && !inspct.getfRenalRg().equals("null")) {
                for (int j = 0; j < fRenalRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) fRenalRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getfRenalRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // This creatinine text sits where the first set has renal detail text, and it is
            // copied without filtering.
            fCreatinineEt.setText(inspct.getfCreatinineEt());
            if (inspct.getfHepatitisRg() != null && !inspct.getfHepatitisRg().equals("") && !inspct.getfHepatitisRg().equals("null")) {
                for (int j = 0; j < fHepatitisRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) fHepatitisRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getfHepatitisRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getfSyphilisRg() != null && !inspct.getfSyphilisRg().equals("") && !inspct.getfSyphilisRg().equals("null")) {
                for (int j = 0; j < fSyphilisRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) fSyphilisRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getfSyphilisRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            if (inspct.getfHivRg() != null && !inspct.getfHivRg().equals("") && !inspct.getfHivRg().equals("null")) {
                for (int j = 0; j < fHivRg.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) fHivRg.getChildAt(j);
                    if (radioButton.getText().toString().replaceAll(" ", "").equals(inspct.getfHivRg().replaceAll(" ", ""))) {
                        radioButton.setChecked(true);
                    }
                }
            }
            // The closing free-text fields are copied directly, so empty strings from a previous
            // save come back empty.
            pregnantIdeaEt.setText(inspct.getPregnantIdea());
            inspectCompanyRecordEd.setText(inspct.getInspectCompanyRecordEd());
            inspectNameRecordEd.setText(inspct.getInspectNameRecordEd());
        }
    }

    /**
     * Builds a new Inspct from the current view state in the same field order that onGetSuccess
     * restores. It never changes the views, so it can be called any number of times.
     */
    Inspct buildParams(){
        // Reused for every group. Each assignment replaces the previous lookup, so no selection
        // carries over from one group to the next.
        RadioButton rb;
        Inspct inspct = new Inspct();
        inspct.setInspectDate(inspectDateTv.getText().toString());
        inspct.setPressureEt(pressureEt.getText().toString());
        // When nothing in the group is checked, getCheckedRadioButtonId returns -1.
        // findViewById(-1) then returns null, which the next line turns into an empty string.
        // findViewById searches the whole activity, so button ids must be unique across the
        // layout.
        rb = (RadioButton)findViewById(healthyRg.getCheckedRadioButtonId());
        // Stores the checked button's label, or "" when none is checked, so the saved value is
        // never null. The label is exactly what onGetSuccess later compares against, after
        // removing spaces.
        inspct.setHealthyRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(bloodTypeRg.getCheckedRadioButtonId());
        inspct.setBloodTypeRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(bloodTypeRhRg.getCheckedRadioButtonId());
        inspct.setBloodTypeRhRg("" + (rb!=null?rb.getText().toString():""));
        inspct.setHemoglobinEt(hemoglobinEt.getText().toString());
        inspct.setPlateletEt(plateletEt.getText().toString());
        inspct.setBloodSugarEt(bloodSugarEt.getText().toString());
        rb = (RadioButton)findViewById(bloodPressureRg.getCheckedRadioButtonId());
        inspct.setBloodPressureRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(diabetesRg.getCheckedRadioButtonId());
        inspct.setDiabetesRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(liverRg.getCheckedRadioButtonId());
        inspct.setLiverRg("" + (rb!=null?rb.getText().toString():""));
        // Read unconditionally, so text typed while liverAbnormal was checked is still saved after
        // switching to liverNormal.
        inspct.setLiverAbnormalEt(liverAbnormalEt.getText().toString());
        rb = (RadioButton)findViewById(renalRg.getCheckedRadioButtonId());
        inspct.setRenalRg("" + (rb!=null?rb.getText().toString():""));
        inspct.setRenalAbnormalEt(renalAbnormalEt.getText().toString());
        rb = (RadioButton)findViewById(thyroglobulinRg.getCheckedRadioButtonId());
        inspct.setThyroglobulinRg("" + (rb!=null?rb.getText().toString():""));
        // Saved no matter which thyroglobulin option is checked, mirroring how onGetSuccess
        // restores it.
        inspct.setThyroglobulinEt(thyroglobulinEt.getText().toString());
        rb = (RadioButton)findViewById(bacteriaRg.getCheckedRadioButtonId());
        inspct.setBacteriaRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(trichomonadRg.getCheckedRadioButtonId());
        inspct.setTrichomonadRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(neisseriaRg.getCheckedRadioButtonId());
        inspct.setNeisseriaRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(candidaRg.getCheckedRadioButtonId());
        inspct.setCandidaRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(trachomaRg.getCheckedRadioButtonId());
        inspct.setTrachomaRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(hepatitisRg.getCheckedRadioButtonId());
        inspct.setHepatitisRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(syphilisRg.getCheckedRadioButtonId());
        inspct.setSyphilisRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(hivRg.getCheckedRadioButtonId());
        inspct.setHivRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(rubellaRg.getCheckedRadioButtonId());
        inspct.setRubellaRg("" + (rb!=null?rb.getText().toString():""));
        // The Lgm and Lgg groups are saved into separate Inspct fields, matching their separate
        // restore blocks.
        rb = (RadioButton)findViewById(cytomegalovirusLgmRg.getCheckedRadioButtonId());
        inspct.setCytomegalovirusLgmRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(cytomegalovirusLggRg.getCheckedRadioButtonId());
        inspct.setCytomegalovirusLggRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(toxoplasmaLgmRg.getCheckedRadioButtonId());
        inspct.setToxoplasmaLgmRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(toxoplasmaLggRg.getCheckedRadioButtonId());
        inspct.setToxoplasmaLggRg("" + (rb!=null?rb.getText().toString():""));
        // Collection of the f-prefixed set begins here and follows the same pattern of checked
        // label or "" as the first set.
        inspct.setfPressureEt(fPressureEt.getText().toString());
        rb = (RadioButton)findViewById(fHealthyRg.getCheckedRadioButtonId());
        inspct.setfHealthyRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(fBloodTypeRg.getCheckedRadioButtonId());
        inspct.setfBloodTypeRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(fBloodTypeRhRg.getCheckedRadioButtonId());
        inspct.setfBloodTypeRhRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(fBloodPressureRg.getCheckedRadioButtonId());
        inspct.setfBloodPressureRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(fDiabetesRg.getCheckedRadioButtonId());
        inspct.setfDiabetesRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(fLiverRg.getCheckedRadioButtonId());
        inspct.setfLiverRg("" + (rb!=null?rb.getText().toString():""));
        // Like the first set, this detail text is collected even when the normal liver option is
        // checked.
        inspct.setfLiverAbnormalEt(fLiverAbnormalEt.getText().toString());
        rb = (RadioButton)findViewById(fRenalRg.getCheckedRadioButtonId());
        inspct.setfRenalRg("" + (rb!=null?rb.getText().toString():""));
        // Saved as plain text with no numeric check, so any typed string, including an empty one,
        // is submitted.
        inspct.setfCreatinineEt(fCreatinineEt.getText().toString());
        rb = (RadioButton)findViewById(fHepatitisRg.getCheckedRadioButtonId());
        inspct.setfHepatitisRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(fSyphilisRg.getCheckedRadioButtonId());
        inspct.setfSyphilisRg("" + (rb!=null?rb.getText().toString():""));
        rb = (RadioButton)findViewById(fHivRg.getCheckedRadioButtonId());
        inspct.setfHivRg("" + (rb!=null?rb.getText().toString():""));
        // The closing free-text fields go in as typed. An untouched field yields "", not null.
        inspct.setPregnantIdea(pregnantIdeaEt.getText().toString());
        inspct.setInspectCompanyRecordEd(inspectCompanyRecordEd.getText().toString());
        inspct.setInspectNameRecordEd(inspectNameRecordEd.getText().toString());
        // Returns a new object each time; the activity keeps no reference to it after the
        // presenter receives it.
        return inspct;
    }
}
