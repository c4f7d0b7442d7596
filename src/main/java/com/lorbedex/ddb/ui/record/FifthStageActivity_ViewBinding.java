/*
 * Connects each view field of FifthStageActivity to the view with the matching resource id under a
 * given root view, and later releases those references. The constructor does every lookup at once,
 * so the activity's layout must already be in place when it runs. The fields are free-text
 * EditTexts, AppCompatRadioButtons and the RadioGroups named for the same topics, TextViews next
 * to most topics, and a TextView named keep. unbind nulls the same fields and marks the binder
 * spent, so it can be called only once.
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

public class FifthStageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binder fills. The constructor sets it and unbind clears it, and
   * unbind checks for null here to reject a second call.
   */
  private FifthStageActivity target;

  /**
   * Binds against the window's decor view, which holds the whole content, so this must run after
   * the activity's content view is set. ButterKnife.bind(activity) reaches this form.
   */
  public FifthStageActivity_ViewBinding(FifthStageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through Utils.findRequiredViewAsType. It finds the view by id under source,
   * casts it to the given class, and throws with the quoted field description if the id is missing
   * or the view has another type. One absent or mismatched view therefore stops the whole binding,
   * and the fields assigned before the failure keep their values.
   */
  public FifthStageActivity_ViewBinding(FifthStageActivity target, View source) {
    this.target = target;

    target.fifthStageHospitalAddressEt = Utils.findRequiredViewAsType(source, R.id.fifth_stage_hospital_address_et, "field 'fifthStageHospitalAddressEt'", EditText.class);
    target.fifthStageBeckoningYesRb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_beckoning_yes_rb, "field 'fifthStageBeckoningYesRb'", AppCompatRadioButton.class);
    target.fifthStageBeckoningNoRb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_beckoning_no_rb, "field 'fifthStageBeckoningNoRb'", AppCompatRadioButton.class);
    target.fifthStageBeckoningRg = Utils.findRequiredViewAsType(source, R.id.fifth_stage_beckoning_rg, "field 'fifthStageBeckoningRg'", RadioGroup.class);
    // The weight increase topic has three buttons (normal, overweight and insufficient), all named
    // for fifthStageWeightIncreaseRg, rather than a no/yes pair.
    target.fifthStageIncreaseNormalRb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_increase_normal_rb, "field 'fifthStageIncreaseNormalRb'", AppCompatRadioButton.class);
    target.fifthStageIncreaseOverweightRb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_increase_overweight_rb, "field 'fifthStageIncreaseOverweightRb'", AppCompatRadioButton.class);
    target.fifthStageIncreaseInsufficientRb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_increase_insufficient_rb, "field 'fifthStageIncreaseInsufficientRb'", AppCompatRadioButton.class);
    target.fifthStageWeightIncreaseRg = Utils.findRequiredViewAsType(source, R.id.fifth_stage_weight_increase_rg, "field 'fifthStageWeightIncreaseRg'", RadioGroup.class);
    target.fifthStageRiskFactorsNoRb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_risk_factors_no_rb, "field 'fifthStageRiskFactorsNoRb'", AppCompatRadioButton.class);
    target.fifthStageRiskFactorsYesRb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_risk_factors_yes_rb, "field 'fifthStageRiskFactorsYesRb'", AppCompatRadioButton.class);
    target.fifthStageRiskFactorsRg = Utils.findRequiredViewAsType(source, R.id.fifth_stage_risk_factors_rg, "field 'fifthStageRiskFactorsRg'", RadioGroup.class);
    target.fifthStageSpecificCircumstancesEt = Utils.findRequiredViewAsType(source, R.id.fifth_stage_specific_circumstances_et, "field 'fifthStageSpecificCircumstancesEt'", EditText.class);
    // From here each topic is bound as its no and yes buttons, then its RadioGroup, then a
    // TextView. The field names must match the activity's fields exactly, suffix included.
    target.fifthStageVaginalBleedingNoGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_vaginal_bleeding_no_gb, "field 'fifthStageVaginalBleedingNoGb'", AppCompatRadioButton.class);
    target.fifthStageVaginalBleedingYesGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_vaginal_bleeding_yes_gb, "field 'fifthStageVaginalBleedingYesGb'", AppCompatRadioButton.class);
    target.fifthStageVaginalBleedingGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_vaginal_bleeding_gr, "field 'fifthStageVaginalBleedingGr'", RadioGroup.class);
    // The field name ends in Gb, but the id ends in _time_tv and the view is cast to TextView. The
    // id and the class argument decide what is found, not the field name.
    target.fifthStageVaginalBleedingTimeGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_vaginal_bleeding_time_tv, "field 'fifthStageVaginalBleedingTimeGb'", TextView.class);
    target.fifthStageAbdominalPainNoGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_abdominal_pain_no_gb, "field 'fifthStageAbdominalPainNoGb'", AppCompatRadioButton.class);
    target.fifthStageAbdominalPainYesGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_abdominal_pain_yes_gb, "field 'fifthStageAbdominalPainYesGb'", AppCompatRadioButton.class);
    target.fifthStageAbdominalPainGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_abdominal_pain_gr, "field 'fifthStageAbdominalPainGr'", RadioGroup.class);
    // The id ends in _time_gb, yet the lookup casts to TextView. The layout view under this id
    // must therefore be a TextView or a subclass, or binding throws.
    target.fifthStageAbdominalPainTimeGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_abdominal_pain_time_gb, "field 'fifthStageAbdominalPainTimeGb'", TextView.class);
    target.fifthStageFlowingWaterNoGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_flowing_water_no_gb, "field 'fifthStageFlowingWaterNoGb'", AppCompatRadioButton.class);
    target.fifthStageFlowingWaterYesGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_flowing_water_yes_gb, "field 'fifthStageFlowingWaterYesGb'", AppCompatRadioButton.class);
    target.fifthStageFlowingWaterGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_flowing_water_gr, "field 'fifthStageFlowingWaterGr'", RadioGroup.class);
    target.fifthStageFlowingWaterTimeGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_flowing_water_time_gb, "field 'fifthStageFlowingWaterTimeGb'", TextView.class);
    target.fifthStageSwollenNoGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_swollen_no_gb, "field 'fifthStageSwollenNoGb'", AppCompatRadioButton.class);
    target.fifthStageSwollenYesGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_swollen_yes_gb, "field 'fifthStageSwollenYesGb'", AppCompatRadioButton.class);
    target.fifthStageSwollenGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_swollen_gr, "field 'fifthStageSwollenGr'", RadioGroup.class);
    target.fifthStageSwollenTimeTv = Utils.findRequiredViewAsType(source, R.id.fifth_stage_swollen_time_tv, "field 'fifthStageSwollenTimeTv'", TextView.class);
    // The dizzy buttons carry the Gr suffix, as the groups do. Each is still cast to
    // AppCompatRadioButton, so the class argument, not the suffix, sets the type checked.
    target.fifthStageDizzyNoGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_dizzy_no_gr, "field 'fifthStageDizzyNoGr'", AppCompatRadioButton.class);
    target.fifthStageDizzyYesGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_dizzy_yes_gr, "field 'fifthStageDizzyYesGr'", AppCompatRadioButton.class);
    target.fifthStageDizzyGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_dizzy_gr, "field 'fifthStageDizzyGr'", RadioGroup.class);
    target.fifthStageDizzyTimeTv = Utils.findRequiredViewAsType(source, R.id.fifth_stage_dizzy_time_tv, "field 'fifthStageDizzyTimeTv'", TextView.class);
    target.fifthStageBloodPressureNoGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_blood_pressure_no_gb, "field 'fifthStageBloodPressureNoGb'", AppCompatRadioButton.class);
    target.fifthStageBloodPressureYesGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_blood_pressure_yes_gb, "field 'fifthStageBloodPressureYesGb'", AppCompatRadioButton.class);
    target.fifthStageBloodPressureGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_blood_pressure_gr, "field 'fifthStageBloodPressureGr'", RadioGroup.class);
    target.fifthStageBloodPressureTimeTv = Utils.findRequiredViewAsType(source, R.id.fifth_stage_blood_pressure_time_tv, "field 'fifthStageBloodPressureTimeTv'", TextView.class);
    target.fifthStageTheFetalMovementNoGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_the_fetal_movement_no_gb, "field 'fifthStageTheFetalMovementNoGb'", AppCompatRadioButton.class);
    target.fifthStageTheFetalMovementYesGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_the_fetal_movement_yes_gb, "field 'fifthStageTheFetalMovementYesGb'", AppCompatRadioButton.class);
    target.fifthStageTheFetalMovementGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_the_fetal_movement_gr, "field 'fifthStageTheFetalMovementGr'", RadioGroup.class);
    target.fifthStageTheFetalMovementTimeTv = Utils.findRequiredViewAsType(source, R.id.fifth_stage_the_fetal_movement_time_tv, "field 'fifthStageTheFetalMovementTimeTv'", TextView.class);
    target.fifthStageGestationalWeekNoGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_gestational_week_no_gb, "field 'fifthStageGestationalWeekNoGb'", AppCompatRadioButton.class);
    target.fifthStageGestationalWeekYesGb = Utils.findRequiredViewAsType(source, R.id.fifth_stage_gestational_week_yes_gb, "field 'fifthStageGestationalWeekYesGb'", AppCompatRadioButton.class);
    target.fifthStageGestationalWeekGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_gestational_week_gr, "field 'fifthStageGestationalWeekGr'", RadioGroup.class);
    target.fifthStageGestationalWeekTimeTv = Utils.findRequiredViewAsType(source, R.id.fifth_stage_gestational_week_time_tv, "field 'fifthStageGestationalWeekTimeTv'", TextView.class);
    // These three EditTexts (questions, doctor advice and informal essay) are plain free-text
    // inputs with no paired group.
    target.fifthStageAskQuestionsEt = Utils.findRequiredViewAsType(source, R.id.fifth_stage_ask_questions_et, "field 'fifthStageAskQuestionsEt'", EditText.class);
    target.fifthStageDoctorAdviceEt = Utils.findRequiredViewAsType(source, R.id.fifth_stage_doctor_advice_et, "field 'fifthStageDoctorAdviceEt'", EditText.class);
    target.fifthStageInformalEssayEt = Utils.findRequiredViewAsType(source, R.id.fifth_stage_informal_essay_et, "field 'fifthStageInformalEssayEt'", EditText.class);
    // fifthStageKeepTv is bound as a plain TextView. This binder attaches no listeners, so any
    // click handling for it must be set up by the activity.
    target.fifthStageKeepTv = Utils.findRequiredViewAsType(source, R.id.fifth_stage_keep_tv, "field 'fifthStageKeepTv'", TextView.class);
    // The palpitate set is bound last, after keep. The lookups are independent of each other, so
    // this position only affects which field a failure would name.
    target.fifthStagePalpitateNoGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_palpitate_no_gr, "field 'fifthStagePalpitateNoGr'", AppCompatRadioButton.class);
    target.fifthStagePalpitateYesGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_palpitate_yes_gr, "field 'fifthStagePalpitateYesGr'", AppCompatRadioButton.class);
    target.fifthStagePalpitateGr = Utils.findRequiredViewAsType(source, R.id.fifth_stage_palpitate_gr, "field 'fifthStagePalpitateGr'", RadioGroup.class);
    target.fifthStagePalpitateTimeTv = Utils.findRequiredViewAsType(source, R.id.fifth_stage_palpitate_time_tv, "field 'fifthStagePalpitateTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the method clear this.target first and still reach the activity's
    // fields through the local.
    FifthStageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binder drops its own reference to the activity
    // whatever happens below.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the activity keeps
    // no view references after unbinding. Any field added to the constructor needs a matching line
    // here.
    target.fifthStageHospitalAddressEt = null;
    target.fifthStageBeckoningYesRb = null;
    target.fifthStageBeckoningNoRb = null;
    target.fifthStageBeckoningRg = null;
    target.fifthStageIncreaseNormalRb = null;
    target.fifthStageIncreaseOverweightRb = null;
    target.fifthStageIncreaseInsufficientRb = null;
    target.fifthStageWeightIncreaseRg = null;
    target.fifthStageRiskFactorsNoRb = null;
    target.fifthStageRiskFactorsYesRb = null;
    target.fifthStageRiskFactorsRg = null;
    target.fifthStageSpecificCircumstancesEt = null;
    target.fifthStageVaginalBleedingNoGb = null;
    target.fifthStageVaginalBleedingYesGb = null;
    target.fifthStageVaginalBleedingGr = null;
    target.fifthStageVaginalBleedingTimeGb = null;
    target.fifthStageAbdominalPainNoGb = null;
    target.fifthStageAbdominalPainYesGb = null;
    target.fifthStageAbdominalPainGr = null;
    target.fifthStageAbdominalPainTimeGb = null;
    target.fifthStageFlowingWaterNoGb = null;
    target.fifthStageFlowingWaterYesGb = null;
    target.fifthStageFlowingWaterGr = null;
    target.fifthStageFlowingWaterTimeGb = null;
    target.fifthStageSwollenNoGb = null;
    target.fifthStageSwollenYesGb = null;
    target.fifthStageSwollenGr = null;
    target.fifthStageSwollenTimeTv = null;
    target.fifthStageDizzyNoGr = null;
    target.fifthStageDizzyYesGr = null;
    target.fifthStageDizzyGr = null;
    target.fifthStageDizzyTimeTv = null;
    target.fifthStageBloodPressureNoGb = null;
    target.fifthStageBloodPressureYesGb = null;
    target.fifthStageBloodPressureGr = null;
    target.fifthStageBloodPressureTimeTv = null;
    target.fifthStageTheFetalMovementNoGb = null;
    target.fifthStageTheFetalMovementYesGb = null;
    target.fifthStageTheFetalMovementGr = null;
    target.fifthStageTheFetalMovementTimeTv = null;
    target.fifthStageGestationalWeekNoGb = null;
    target.fifthStageGestationalWeekYesGb = null;
    target.fifthStageGestationalWeekGr = null;
    target.fifthStageGestationalWeekTimeTv = null;
    target.fifthStageAskQuestionsEt = null;
    target.fifthStageDoctorAdviceEt = null;
    target.fifthStageInformalEssayEt = null;
    target.fifthStageKeepTv = null;
    target.fifthStagePalpitateNoGr = null;
    target.fifthStagePalpitateYesGr = null;
    target.fifthStagePalpitateGr = null;
    // After this line the activity's view fields all read null, so activity code that touches them
    // after unbind would hit a NullPointerException.
    target.fifthStagePalpitateTimeTv = null;
  }
}
