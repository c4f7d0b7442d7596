/*
 * Looks up the views of the InspectActivity form under one root view by resource id, stores each
 * in a field of the activity, and sets those fields back to null on unbind. The binding object
 * keeps the activity reference between the two steps. A constructor must run first, and unbind can
 * succeed only once, because a second call finds that reference null and throws. Views come in
 * families: a RadioGroup with its option buttons per question, plus EditText or TextView entries.
 * There is one set for the main items and a shorter parallel set whose ids and fields start with
 * f.
 */
package com.lorbedex.ddb.ui.record;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

/**
 * Implements Unbinder so whoever holds this object can later release every view field it filled,
 * without knowing the fields one by one.
 */
public class InspectActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is non-null from construction until the first unbind
   * and null afterwards, which is how a repeated unbind is detected.
   */
  private InspectActivity target;

  /**
   * Searches the activity window's decor view. The content layout must already be set, or the
   * first required lookup finds nothing and throws before any binding object is returned.
   */
  public InspectActivity_ViewBinding(InspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the target first and then fills the fields in order. If a lookup throws partway, the
   * fields assigned before it keep their views, the later ones are left untouched, and no binding
   * object reaches the caller.
   */
  public InspectActivity_ViewBinding(InspectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view by id and checks its class. It throws an
    // IllegalStateException if the id is absent or the view is not of the given type, and the
    // quoted field string only serves to name the field in that message.
    target.inspectDateTv = Utils.findRequiredViewAsType(source, R.id.inspect_date, "field 'inspectDateTv'", TextView.class);
    // Despite its name, pressureEt is checked only as a TextView. An EditText in the layout still
    // passes, because EditText extends TextView.
    target.pressureEt = Utils.findRequiredViewAsType(source, R.id.pressure_et, "field 'pressureEt'", TextView.class);
    // Each question gets its option buttons and their RadioGroup as separate fields. Nothing here
    // links a button to its group, so that tie depends only on the layout ids.
    target.healthyNormal = Utils.findRequiredViewAsType(source, R.id.reproductive_healthy_normal, "field 'healthyNormal'", AppCompatRadioButton.class);
    target.healthyAbnormal = Utils.findRequiredViewAsType(source, R.id.reproductive_healthy_abnormal, "field 'healthyAbnormal'", AppCompatRadioButton.class);
    // The group is bound on its own so activity code can reach it directly, for example to read or
    // set the checked option, alongside the individual buttons.
    target.healthyRg = Utils.findRequiredViewAsType(source, R.id.reproductive_healthy_rg, "field 'healthyRg'", RadioGroup.class);
    // The four blood type options, A, B, O and AB, are bound one by one and then their group. The
    // same five-field shape repeats for the f-prefixed set further down.
    target.bloodTypeA = Utils.findRequiredViewAsType(source, R.id.blood_type_a, "field 'bloodTypeA'", AppCompatRadioButton.class);
    target.bloodTypeB = Utils.findRequiredViewAsType(source, R.id.blood_type_b, "field 'bloodTypeB'", AppCompatRadioButton.class);
    target.bloodTypeO = Utils.findRequiredViewAsType(source, R.id.blood_type_o, "field 'bloodTypeO'", AppCompatRadioButton.class);
    target.bloodTypeAb = Utils.findRequiredViewAsType(source, R.id.blood_type_ab, "field 'bloodTypeAb'", AppCompatRadioButton.class);
    target.bloodTypeRg = Utils.findRequiredViewAsType(source, R.id.blood_type_rg, "field 'bloodTypeRg'", RadioGroup.class);
    // Here Rh1 is looked up before Rh0, while the f set does Rh0 first. Each lookup is independent
    // by id, so the order has no effect on the result.
    target.bloodTypeRh1 = Utils.findRequiredViewAsType(source, R.id.blood_type_rh_1, "field 'bloodTypeRh1'", AppCompatRadioButton.class);
    target.bloodTypeRh0 = Utils.findRequiredViewAsType(source, R.id.blood_type_rh_0, "field 'bloodTypeRh0'", AppCompatRadioButton.class);
    target.bloodTypeRhRg = Utils.findRequiredViewAsType(source, R.id.blood_type_rh_rg, "field 'bloodTypeRhRg'", RadioGroup.class);
    // Unlike pressureEt, these text fields must be EditText. A plain TextView under this id would
    // fail the type check and throw.
    target.hemoglobinEt = Utils.findRequiredViewAsType(source, R.id.hemoglobin_et, "field 'hemoglobinEt'", EditText.class);
    target.plateletEt = Utils.findRequiredViewAsType(source, R.id.platelet_et, "field 'plateletEt'", EditText.class);
    target.bloodSugarEt = Utils.findRequiredViewAsType(source, R.id.blood_sugar_et, "field 'bloodSugarEt'", EditText.class);
    // Yes/no questions follow the pattern of the No button first, the Yes button second, then the
    // group. Renaming a layout id here requires the matching R.id constant to exist, or this line
    // will not compile.
    target.bloodPressureNo = Utils.findRequiredViewAsType(source, R.id.blood_pressure_no, "field 'bloodPressureNo'", AppCompatRadioButton.class);
    target.bloodPressureYes = Utils.findRequiredViewAsType(source, R.id.blood_pressure_yes, "field 'bloodPressureYes'", AppCompatRadioButton.class);
    target.bloodPressureRg = Utils.findRequiredViewAsType(source, R.id.blood_pressure_rg, "field 'bloodPressureRg'", RadioGroup.class);
    target.diabetesNo = Utils.findRequiredViewAsType(source, R.id.diabetes_no, "field 'diabetesNo'", AppCompatRadioButton.class);
    target.diabetesYes = Utils.findRequiredViewAsType(source, R.id.diabetes_yes, "field 'diabetesYes'", AppCompatRadioButton.class);
    target.diabetesRg = Utils.findRequiredViewAsType(source, R.id.diabetes_rg, "field 'diabetesRg'", RadioGroup.class);
    target.liverNormal = Utils.findRequiredViewAsType(source, R.id.liver_normal, "field 'liverNormal'", AppCompatRadioButton.class);
    target.liverAbnormal = Utils.findRequiredViewAsType(source, R.id.liver_abnormal, "field 'liverAbnormal'", AppCompatRadioButton.class);
    target.liverRg = Utils.findRequiredViewAsType(source, R.id.liver_rg, "field 'liverRg'", RadioGroup.class);
    // An abnormal result has a companion EditText that stays bound like every other view. Nothing
    // in this class shows or hides it depending on the radio choice.
    target.liverAbnormalEt = Utils.findRequiredViewAsType(source, R.id.liver_abnormal_et, "field 'liverAbnormalEt'", EditText.class);
    target.renalNormal = Utils.findRequiredViewAsType(source, R.id.renal_normal, "field 'renalNormal'", AppCompatRadioButton.class);
    target.renalAbnormal = Utils.findRequiredViewAsType(source, R.id.renal_abnormal, "field 'renalAbnormal'", AppCompatRadioButton.class);
    target.renalRg = Utils.findRequiredViewAsType(source, R.id.renal_rg, "field 'renalRg'", RadioGroup.class);
    target.renalAbnormalEt = Utils.findRequiredViewAsType(source, R.id.renal_abnormal_et, "field 'renalAbnormalEt'", EditText.class);
    target.thyroglobulinNormal = Utils.findRequiredViewAsType(source, R.id.thyroglobulin_normal, "field 'thyroglobulinNormal'", AppCompatRadioButton.class);
    target.thyroglobulinAbnormal = Utils.findRequiredViewAsType(source, R.id.thyroglobulin_abnormal, "field 'thyroglobulinAbnormal'", AppCompatRadioButton.class);
    target.thyroglobulinRg = Utils.findRequiredViewAsType(source, R.id.thyroglobulin_rg, "field 'thyroglobulinRg'", RadioGroup.class);
    // The thyroglobulin entry field carries no Abnormal in its name, unlike the liver and renal
    // ones, but it is bound the same way, as a required EditText.
    target.thyroglobulinEt = Utils.findRequiredViewAsType(source, R.id.thyroglobulin_et, "field 'thyroglobulinEt'", EditText.class);
    target.bacteriaNo = Utils.findRequiredViewAsType(source, R.id.bacteria_no, "field 'bacteriaNo'", AppCompatRadioButton.class);
    target.bacteriaYes = Utils.findRequiredViewAsType(source, R.id.bacteria_yes, "field 'bacteriaYes'", AppCompatRadioButton.class);
    target.bacteriaRg = Utils.findRequiredViewAsType(source, R.id.bacteria_rg, "field 'bacteriaRg'", RadioGroup.class);
    // From here on, the options of each test are suffixed 0 and 1 rather than No and Yes. Each
    // pair is still followed by its RadioGroup.
    target.trichomonad0 = Utils.findRequiredViewAsType(source, R.id.trichomonad_0, "field 'trichomonad0'", AppCompatRadioButton.class);
    target.trichomonad1 = Utils.findRequiredViewAsType(source, R.id.trichomonad_1, "field 'trichomonad1'", AppCompatRadioButton.class);
    target.trichomonadRg = Utils.findRequiredViewAsType(source, R.id.trichomonad_rg, "field 'trichomonadRg'", RadioGroup.class);
    target.neisseria0 = Utils.findRequiredViewAsType(source, R.id.neisseria_0, "field 'neisseria0'", AppCompatRadioButton.class);
    target.neisseria1 = Utils.findRequiredViewAsType(source, R.id.neisseria_1, "field 'neisseria1'", AppCompatRadioButton.class);
    target.neisseriaRg = Utils.findRequiredViewAsType(source, R.id.neisseria_rg, "field 'neisseriaRg'", RadioGroup.class);
    target.candida0 = Utils.findRequiredViewAsType(source, R.id.candida_0, "field 'candida0'", AppCompatRadioButton.class);
    target.candida1 = Utils.findRequiredViewAsType(source, R.id.candida_1, "field 'candida1'", AppCompatRadioButton.class);
    target.candidaRg = Utils.findRequiredViewAsType(source, R.id.candida_rg, "field 'candidaRg'", RadioGroup.class);
    target.trachoma0 = Utils.findRequiredViewAsType(source, R.id.trachoma_0, "field 'trachoma0'", AppCompatRadioButton.class);
    target.trachoma1 = Utils.findRequiredViewAsType(source, R.id.trachoma_1, "field 'trachoma1'", AppCompatRadioButton.class);
    target.trachomaRg = Utils.findRequiredViewAsType(source, R.id.trachoma_rg, "field 'trachomaRg'", RadioGroup.class);
    target.hepatitis0 = Utils.findRequiredViewAsType(source, R.id.hepatitis_0, "field 'hepatitis0'", AppCompatRadioButton.class);
    target.hepatitis1 = Utils.findRequiredViewAsType(source, R.id.hepatitis_1, "field 'hepatitis1'", AppCompatRadioButton.class);
    target.hepatitisRg = Utils.findRequiredViewAsType(source, R.id.hepatitis_rg, "field 'hepatitisRg'", RadioGroup.class);
    target.syphilis0 = Utils.findRequiredViewAsType(source, R.id.syphilis_0, "field 'syphilis0'", AppCompatRadioButton.class);
    target.syphilis1 = Utils.findRequiredViewAsType(source, R.id.syphilis_1, "field 'syphilis1'", AppCompatRadioButton.class);
    target.syphilisRg = Utils.findRequiredViewAsType(source, R.id.syphilis_rg, "field 'syphilisRg'", RadioGroup.class);
    target.hiv0 = Utils.findRequiredViewAsType(source, R.id.hiv_0, "field 'hiv0'", AppCompatRadioButton.class);
    target.hiv1 = Utils.findRequiredViewAsType(source, R.id.hiv_1, "field 'hiv1'", AppCompatRadioButton.class);
    target.hivRg = Utils.findRequiredViewAsType(source, R.id.hiv_rg, "field 'hivRg'", RadioGroup.class);
    target.rubella0 = Utils.findRequiredViewAsType(source, R.id.rubella_0, "field 'rubella0'", AppCompatRadioButton.class);
    target.rubella1 = Utils.findRequiredViewAsType(source, R.id.rubella_1, "field 'rubella1'", AppCompatRadioButton.class);
    target.rubellaRg = Utils.findRequiredViewAsType(source, R.id.rubella_rg, "field 'rubellaRg'", RadioGroup.class);
    // The Lgm and Lgg suffixes split each of these tests into two independent button pairs, each
    // with its own group.
    target.cytomegalovirusLgm0 = Utils.findRequiredViewAsType(source, R.id.cytomegalovirus_lgm_0, "field 'cytomegalovirusLgm0'", AppCompatRadioButton.class);
    target.cytomegalovirusLgm1 = Utils.findRequiredViewAsType(source, R.id.cytomegalovirus_lgm_1, "field 'cytomegalovirusLgm1'", AppCompatRadioButton.class);
    target.cytomegalovirusLgmRg = Utils.findRequiredViewAsType(source, R.id.cytomegalovirus_lgm_rg, "field 'cytomegalovirusLgmRg'", RadioGroup.class);
    target.cytomegalovirusLgg0 = Utils.findRequiredViewAsType(source, R.id.cytomegalovirus_lgg_0, "field 'cytomegalovirusLgg0'", AppCompatRadioButton.class);
    target.cytomegalovirusLgg1 = Utils.findRequiredViewAsType(source, R.id.cytomegalovirus_lgg_1, "field 'cytomegalovirusLgg1'", AppCompatRadioButton.class);
    target.cytomegalovirusLggRg = Utils.findRequiredViewAsType(source, R.id.cytomegalovirus_lgg_rg, "field 'cytomegalovirusLggRg'", RadioGroup.class);
    target.toxoplasmaLgm0 = Utils.findRequiredViewAsType(source, R.id.toxoplasma_lgm_0, "field 'toxoplasmaLgm0'", AppCompatRadioButton.class);
    target.toxoplasmaLgm1 = Utils.findRequiredViewAsType(source, R.id.toxoplasma_lgm_1, "field 'toxoplasmaLgm1'", AppCompatRadioButton.class);
    target.toxoplasmaLgmRg = Utils.findRequiredViewAsType(source, R.id.toxoplasma_lgm_rg, "field 'toxoplasmaLgmRg'", RadioGroup.class);
    target.toxoplasmaLgg0 = Utils.findRequiredViewAsType(source, R.id.toxoplasma_lgg_0, "field 'toxoplasmaLgg0'", AppCompatRadioButton.class);
    target.toxoplasmaLgg1 = Utils.findRequiredViewAsType(source, R.id.toxoplasma_lgg_1, "field 'toxoplasmaLgg1'", AppCompatRadioButton.class);
    target.toxoplasmaLggRg = Utils.findRequiredViewAsType(source, R.id.toxoplasma_lgg_rg, "field 'toxoplasmaLggRg'", RadioGroup.class);
    // Start of the f-prefixed set. It mirrors only part of the main set: pressure, health, blood
    // type, Rh, blood pressure, diabetes, liver, renal, hepatitis, syphilis and HIV. There is no
    // counterpart for hemoglobin, platelets, blood sugar, thyroglobulin or the other infection
    // tests.
    target.fPressureEt = Utils.findRequiredViewAsType(source, R.id.f_pressure_et, "field 'fPressureEt'", TextView.class);
    // This pair is named Rb with Healthy and Disease, not Normal and Abnormal, but it follows the
    // same two-buttons-then-group shape.
    target.fHealthyRb = Utils.findRequiredViewAsType(source, R.id.f_healthy_rb, "field 'fHealthyRb'", AppCompatRadioButton.class);
    target.fDiseaseRb = Utils.findRequiredViewAsType(source, R.id.f_disease_rb, "field 'fDiseaseRb'", AppCompatRadioButton.class);
    target.fHealthyRg = Utils.findRequiredViewAsType(source, R.id.f_healthy_rg, "field 'fHealthyRg'", RadioGroup.class);
    target.fBloodTypeA = Utils.findRequiredViewAsType(source, R.id.f_blood_type_a, "field 'fBloodTypeA'", AppCompatRadioButton.class);
    target.fBloodTypeB = Utils.findRequiredViewAsType(source, R.id.f_blood_type_b, "field 'fBloodTypeB'", AppCompatRadioButton.class);
    target.fBloodTypeO = Utils.findRequiredViewAsType(source, R.id.f_blood_type_o, "field 'fBloodTypeO'", AppCompatRadioButton.class);
    target.fBloodTypeAb = Utils.findRequiredViewAsType(source, R.id.f_blood_type_ab, "field 'fBloodTypeAb'", AppCompatRadioButton.class);
    target.fBloodTypeRg = Utils.findRequiredViewAsType(source, R.id.f_blood_type_rg, "field 'fBloodTypeRg'", RadioGroup.class);
    target.fBloodTypeRh0 = Utils.findRequiredViewAsType(source, R.id.f_blood_type_rh_0, "field 'fBloodTypeRh0'", AppCompatRadioButton.class);
    target.fBloodTypeRh1 = Utils.findRequiredViewAsType(source, R.id.f_blood_type_rh_1, "field 'fBloodTypeRh1'", AppCompatRadioButton.class);
    target.fBloodTypeRhRg = Utils.findRequiredViewAsType(source, R.id.f_blood_type_rh_rg, "field 'fBloodTypeRhRg'", RadioGroup.class);
    target.fBloodPressureNo = Utils.findRequiredViewAsType(source, R.id.f_blood_pressure_no, "field 'fBloodPressureNo'", AppCompatRadioButton.class);
    target.fBloodPressureYes = Utils.findRequiredViewAsType(source, R.id.f_blood_pressure_yes, "field 'fBloodPressureYes'", AppCompatRadioButton.class);
    target.fBloodPressureRg = Utils.findRequiredViewAsType(source, R.id.f_blood_pressure_rg, "field 'fBloodPressureRg'", RadioGroup.class);
    target.fDiabetesNo = Utils.findRequiredViewAsType(source, R.id.f_diabetes_no, "field 'fDiabetesNo'", AppCompatRadioButton.class);
    target.fDiabetesYes = Utils.findRequiredViewAsType(source, R.id.f_diabetes_yes, "field 'fDiabetesYes'", AppCompatRadioButton.class);
    target.fDiabetesRg = Utils.findRequiredViewAsType(source, R.id.f_diabetes_rg, "field 'fDiabetesRg'", RadioGroup.class);
    target.fLiverNormal = Utils.findRequiredViewAsType(source, R.id.f_liver_normal, "field 'fLiverNormal'", AppCompatRadioButton.class);
    target.fLiverAbnormal = Utils.findRequiredViewAsType(source, R.id.f_liver_abnormal, "field 'fLiverAbnormal'", AppCompatRadioButton.class);
    target.fLiverRg = Utils.findRequiredViewAsType(source, R.id.f_liver_rg, "field 'fLiverRg'", RadioGroup.class);
    target.fLiverAbnormalEt = Utils.findRequiredViewAsType(source, R.id.f_liver_abnormal_et, "field 'fLiverAbnormalEt'", EditText.class);
    target.fRenalNormal = Utils.findRequiredViewAsType(source, R.id.f_renal_normal, "field 'fRenalNormal'", AppCompatRadioButton.class);
    target.fRenalAbnormal = Utils.findRequiredViewAsType(source, R.id.f_renal_abnormal, "field 'fRenalAbnormal'", AppCompatRadioButton.class);
    target.fRenalRg = Utils.findRequiredViewAsType(source, R.id.f_renal_rg, "field 'fRenalRg'", RadioGroup.class);
    // Where the main renal question pairs with renalAbnormalEt, the f set pairs its renal group
    // with fCreatinineEt instead. The two sets are not field-for-field copies.
    target.fCreatinineEt = Utils.findRequiredViewAsType(source, R.id.f_creatinine_et, "field 'fCreatinineEt'", EditText.class);
    target.fHepatitis0 = Utils.findRequiredViewAsType(source, R.id.f_hepatitis_0, "field 'fHepatitis0'", AppCompatRadioButton.class);
    target.fHepatitis1 = Utils.findRequiredViewAsType(source, R.id.f_hepatitis_1, "field 'fHepatitis1'", AppCompatRadioButton.class);
    target.fHepatitisRg = Utils.findRequiredViewAsType(source, R.id.f_hepatitis_rg, "field 'fHepatitisRg'", RadioGroup.class);
    target.fSyphilis0 = Utils.findRequiredViewAsType(source, R.id.f_syphilis_0, "field 'fSyphilis0'", AppCompatRadioButton.class);
    target.fSyphilis1 = Utils.findRequiredViewAsType(source, R.id.f_syphilis_1, "field 'fSyphilis1'", AppCompatRadioButton.class);
    target.fSyphilisRg = Utils.findRequiredViewAsType(source, R.id.f_syphilis_rg, "field 'fSyphilisRg'", RadioGroup.class);
    target.fHiv0 = Utils.findRequiredViewAsType(source, R.id.f_hiv_0, "field 'fHiv0'", AppCompatRadioButton.class);
    target.fHiv1 = Utils.findRequiredViewAsType(source, R.id.f_hiv_1, "field 'fHiv1'", AppCompatRadioButton.class);
    target.fHivRg = Utils.findRequiredViewAsType(source, R.id.f_hiv_rg, "field 'fHivRg'", RadioGroup.class);
    // The field name and the id differ here: the field is pregnantIdeaEt, while the id is
    // pregnant_idea. The quoted string uses the field name, so an error message points to the Java
    // field.
    target.pregnantIdeaEt = Utils.findRequiredViewAsType(source, R.id.pregnant_idea, "field 'pregnantIdeaEt'", EditText.class);
    target.inspectCompanyRecordEd = Utils.findRequiredViewAsType(source, R.id.inspect_company_record_ed, "field 'inspectCompanyRecordEd'", EditText.class);
    target.inspectNameRecordEd = Utils.findRequiredViewAsType(source, R.id.inspect_name_record_ed, "field 'inspectNameRecordEd'", EditText.class);
    // The last lookup. Once it returns, every field has a non-null view of the checked type, and
    // the constructor completes.
    target.keepRecord = Utils.findRequiredViewAsType(source, R.id.keep_record, "field 'keepRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the member can be cleared before the fields are nulled
    // through the local reference.
    InspectActivity target = this.target;
    // A second unbind, or an unbind after the target was cleared, throws here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference first. After this line the object is spent, and any
    // further unbind fails at the check above.
    this.target = null;

    // Each field assigned in the constructor is set to null here, one to one and in the same
    // order. When a view is added to or removed from the constructor, this list must change with
    // it, or a view stays referenced after unbind.
    target.inspectDateTv = null;
    target.pressureEt = null;
    target.healthyNormal = null;
    target.healthyAbnormal = null;
    target.healthyRg = null;
    target.bloodTypeA = null;
    target.bloodTypeB = null;
    target.bloodTypeO = null;
    target.bloodTypeAb = null;
    target.bloodTypeRg = null;
    target.bloodTypeRh1 = null;
    target.bloodTypeRh0 = null;
    target.bloodTypeRhRg = null;
    target.hemoglobinEt = null;
    target.plateletEt = null;
    target.bloodSugarEt = null;
    target.bloodPressureNo = null;
    target.bloodPressureYes = null;
    target.bloodPressureRg = null;
    target.diabetesNo = null;
    target.diabetesYes = null;
    target.diabetesRg = null;
    target.liverNormal = null;
    target.liverAbnormal = null;
    target.liverRg = null;
    target.liverAbnormalEt = null;
    target.renalNormal = null;
    target.renalAbnormal = null;
    target.renalRg = null;
    target.renalAbnormalEt = null;
    target.thyroglobulinNormal = null;
    target.thyroglobulinAbnormal = null;
    target.thyroglobulinRg = null;
    target.thyroglobulinEt = null;
    target.bacteriaNo = null;
    target.bacteriaYes = null;
    target.bacteriaRg = null;
    target.trichomonad0 = null;
    target.trichomonad1 = null;
    target.trichomonadRg = null;
    target.neisseria0 = null;
    target.neisseria1 = null;
    target.neisseriaRg = null;
    target.candida0 = null;
    target.candida1 = null;
    target.candidaRg = null;
    target.trachoma0 = null;
    target.trachoma1 = null;
    target.trachomaRg = null;
    target.hepatitis0 = null;
    target.hepatitis1 = null;
    target.hepatitisRg = null;
    target.syphilis0 = null;
    target.syphilis1 = null;
    target.syphilisRg = null;
    target.hiv0 = null;
    target.hiv1 = null;
    target.hivRg = null;
    target.rubella0 = null;
    target.rubella1 = null;
    target.rubellaRg = null;
    target.cytomegalovirusLgm0 = null;
    target.cytomegalovirusLgm1 = null;
    target.cytomegalovirusLgmRg = null;
    target.cytomegalovirusLgg0 = null;
    target.cytomegalovirusLgg1 = null;
    target.cytomegalovirusLggRg = null;
    target.toxoplasmaLgm0 = null;
    target.toxoplasmaLgm1 = null;
    target.toxoplasmaLgmRg = null;
    target.toxoplasmaLgg0 = null;
    target.toxoplasmaLgg1 = null;
    target.toxoplasmaLggRg = null;
    // The f-prefixed fields are cleared in the same sequence they were bound, including Rh0 before
    // Rh1.
    target.fPressureEt = null;
    target.fHealthyRb = null;
    target.fDiseaseRb = null;
    target.fHealthyRg = null;
    target.fBloodTypeA = null;
    target.fBloodTypeB = null;
    target.fBloodTypeO = null;
    target.fBloodTypeAb = null;
    target.fBloodTypeRg = null;
    target.fBloodTypeRh0 = null;
    target.fBloodTypeRh1 = null;
    target.fBloodTypeRhRg = null;
    target.fBloodPressureNo = null;
    target.fBloodPressureYes = null;
    target.fBloodPressureRg = null;
    target.fDiabetesNo = null;
    target.fDiabetesYes = null;
    target.fDiabetesRg = null;
    target.fLiverNormal = null;
    target.fLiverAbnormal = null;
    target.fLiverRg = null;
    target.fLiverAbnormalEt = null;
    target.fRenalNormal = null;
    target.fRenalAbnormal = null;
    target.fRenalRg = null;
    target.fCreatinineEt = null;
    target.fHepatitis0 = null;
    target.fHepatitis1 = null;
    target.fHepatitisRg = null;
    target.fSyphilis0 = null;
    target.fSyphilis1 = null;
    target.fSyphilisRg = null;
    target.fHiv0 = null;
    target.fHiv1 = null;
    target.fHivRg = null;
    // The three free-text fields at the end were bound as EditText and are released like the rest.
    target.pregnantIdeaEt = null;
    target.inspectCompanyRecordEd = null;
    target.inspectNameRecordEd = null;
    // The last field is cleared here. After this the activity holds none of the bound views, and
    // this object holds no activity.
    target.keepRecord = null;
  }
}
