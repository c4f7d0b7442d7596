/*
 * Wires an activity's form views to its fields and later detaches them. Each constructor looks up
 * every required view by resource ID under a root view, casts it to the field's declared type, and
 * stores it straight into the target activity's fields. The unbind method clears those same fields
 * and forgets the activity. The target reference is the only state the methods share. Construction
 * must come after the activity's layout is in place, and unbind may run only once, because a
 * second call finds the reference gone and throws.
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
 * Keeps the activity it filled so that unbind can later clear that same object's view fields.
 */
public class FourthStageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and nulled by unbind; a null value marks the bindings as
   * already cleared.
   */
  private FourthStageActivity target;

  /**
   * Uses the window's decor view, the top of the activity's view tree, as the search root. This
   * form only finds the views if the content view has already been set; called before that, the
   * first lookup fails.
   */
  public FourthStageActivity_ViewBinding(FourthStageActivity target) {
    // Delegates so both constructors share one lookup path and one set of failure rules.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the views can be looked up under any view that contains them.
   * Lookups run in field order and stop at the first one that throws, leaving the fields before it
   * already assigned on the activity.
   */
  public FourthStageActivity_ViewBinding(FourthStageActivity target, View source) {
    // Recorded first so that unbind can reach the same activity whose fields are filled below.
    this.target = target;

    // Each lookup finds the view by ID under source and casts it to the given class. The quoted
    // field text only labels the error raised when the ID is missing or the view has another type,
    // so it must stay in step with the field name.
    target.fourthStageBabyMoveFirstTimeTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_baby_move_first_time_tv, "field 'fourthStageBabyMoveFirstTimeTv'", TextView.class);
    target.fourthStageBabyMoveFirstTimePregnantWeekTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_baby_move_first_time_pregnant_week_tv, "field 'fourthStageBabyMoveFirstTimePregnantWeekTv'", TextView.class);
    target.fourthStageMiddleBTimeTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_middle_B_time_tv, "field 'fourthStageMiddleBTimeTv'", TextView.class);
    target.fourthStageMiddleBTimePregnantWeekTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_middle_B_time_pregnant_week_tv, "field 'fourthStageMiddleBTimePregnantWeekTv'", TextView.class);
    // A choice's radio buttons are bound one by one, next to the RadioGroup that holds them. The
    // activity can then read either the individual buttons or the group's checked state.
    target.fourthStageWeightChangeRangeRb1 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_weight_change_range_rb_1, "field 'fourthStageWeightChangeRangeRb1'", AppCompatRadioButton.class);
    target.fourthStageWeightChangeRangeRb2 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_weight_change_range_rb_2, "field 'fourthStageWeightChangeRangeRb2'", AppCompatRadioButton.class);
    target.fourthStageWeightChangeRangeRb3 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_weight_change_range_rb_3, "field 'fourthStageWeightChangeRangeRb3'", AppCompatRadioButton.class);
    // The group follows its buttons; this choice has three buttons, while the later choices have
    // two each.
    target.fourthStageWeightChangeRangeRg = Utils.findRequiredViewAsType(source, R.id.fourth_stage_weight_change_range_rg, "field 'fourthStageWeightChangeRangeRg'", RadioGroup.class);
    target.fourthStageDangerReasonRb1 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_danger_reason_rb_1, "field 'fourthStageDangerReasonRb1'", AppCompatRadioButton.class);
    target.fourthStageDangerReasonRb2 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_danger_reason_rb_2, "field 'fourthStageDangerReasonRb2'", AppCompatRadioButton.class);
    target.fourthStageDangerReasonRg = Utils.findRequiredViewAsType(source, R.id.fourth_stage_danger_reason_rg, "field 'fourthStageDangerReasonRg'", RadioGroup.class);
    // The free-text box for this choice sits right after its group. The paired choices further
    // down bind a time TextView in the same position instead.
    target.fourthStageDangerReasonDescEt = Utils.findRequiredViewAsType(source, R.id.fourth_stage_danger_reason_desc_et, "field 'fourthStageDangerReasonDescEt'", EditText.class);
    target.fourthStageVaginaBloodRb1 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_vagina_blood_rb_1, "field 'fourthStageVaginaBloodRb1'", AppCompatRadioButton.class);
    target.fourthStageVaginaBloodRb2 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_vagina_blood_rb_2, "field 'fourthStageVaginaBloodRb2'", AppCompatRadioButton.class);
    target.fourthStageVaginaBloodRg = Utils.findRequiredViewAsType(source, R.id.fourth_stage_vagina_blood_rg, "field 'fourthStageVaginaBloodRg'", RadioGroup.class);
    // Each yes/no symptom block repeats the same four bindings in this order: two buttons, the
    // group, then a time text view.
    target.fourthStageVaginaBloodTimeTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_vagina_blood_time_tv, "field 'fourthStageVaginaBloodTimeTv'", TextView.class);
    target.fourthStageAbdominalPainRb1 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_abdominal_pain_rb_1, "field 'fourthStageAbdominalPainRb1'", AppCompatRadioButton.class);
    target.fourthStageAbdominalPainRb2 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_abdominal_pain_rb_2, "field 'fourthStageAbdominalPainRb2'", AppCompatRadioButton.class);
    target.fourthStageAbdominalPainRg = Utils.findRequiredViewAsType(source, R.id.fourth_stage_abdominal_pain_rg, "field 'fourthStageAbdominalPainRg'", RadioGroup.class);
    target.fourthStageAbdominalPainTimeTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_abdominal_pain_time_tv, "field 'fourthStageAbdominalPainTimeTv'", TextView.class);
    target.fourthStageFeverRb1 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_fever_rb_1, "field 'fourthStageFeverRb1'", AppCompatRadioButton.class);
    target.fourthStageFeverRb2 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_fever_rb_2, "field 'fourthStageFeverRb2'", AppCompatRadioButton.class);
    target.fourthStageFeverRg = Utils.findRequiredViewAsType(source, R.id.fourth_stage_fever_rg, "field 'fourthStageFeverRg'", RadioGroup.class);
    target.fourthStageFeverTimeTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_fever_time_tv, "field 'fourthStageFeverTimeTv'", TextView.class);
    target.fourthStageVomitRb1 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_vomit_rb_1, "field 'fourthStageVomitRb1'", AppCompatRadioButton.class);
    target.fourthStageVomitRb2 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_vomit_rb_2, "field 'fourthStageVomitRb2'", AppCompatRadioButton.class);
    target.fourthStageVomitRg = Utils.findRequiredViewAsType(source, R.id.fourth_stage_vomit_rg, "field 'fourthStageVomitRg'", RadioGroup.class);
    target.fourthStageVomitTimeTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_vomit_time_tv, "field 'fourthStageVomitTimeTv'", TextView.class);
    target.fourthStageHeadTroubleRb1 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_head_trouble_rb_1, "field 'fourthStageHeadTroubleRb1'", AppCompatRadioButton.class);
    target.fourthStageHeadTroubleRb2 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_head_trouble_rb_2, "field 'fourthStageHeadTroubleRb2'", AppCompatRadioButton.class);
    target.fourthStageHeadTroubleRg = Utils.findRequiredViewAsType(source, R.id.fourth_stage_head_trouble_rg, "field 'fourthStageHeadTroubleRg'", RadioGroup.class);
    target.fourthStageHeadTroubleTimeTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_head_trouble_time_tv, "field 'fourthStageHeadTroubleTimeTv'", TextView.class);
    target.fourthStageHeartTroubleRb1 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_heart_trouble_rb_1, "field 'fourthStageHeartTroubleRb1'", AppCompatRadioButton.class);
    target.fourthStageHeartTroubleRb2 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_heart_trouble_rb_2, "field 'fourthStageHeartTroubleRb2'", AppCompatRadioButton.class);
    target.fourthStageHeartTroubleRg = Utils.findRequiredViewAsType(source, R.id.fourth_stage_heart_trouble_rg, "field 'fourthStageHeartTroubleRg'", RadioGroup.class);
    target.fourthStageHeartTroubleTimeTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_heart_trouble_time_tv, "field 'fourthStageHeartTroubleTimeTv'", TextView.class);
    target.fourthStageBloodPressureRb1 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_blood_pressure_rb_1, "field 'fourthStageBloodPressureRb1'", AppCompatRadioButton.class);
    target.fourthStageBloodPressureRb2 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_blood_pressure_rb_2, "field 'fourthStageBloodPressureRb2'", AppCompatRadioButton.class);
    target.fourthStageBloodPressureRg = Utils.findRequiredViewAsType(source, R.id.fourth_stage_blood_pressure_rg, "field 'fourthStageBloodPressureRg'", RadioGroup.class);
    target.fourthStageBloodPressureTimeTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_blood_pressure_time_tv, "field 'fourthStageBloodPressureTimeTv'", TextView.class);
    target.fourthStageWeightTroubleRb1 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_weight_trouble_rb_1, "field 'fourthStageWeightTroubleRb1'", AppCompatRadioButton.class);
    target.fourthStageWeightTroubleRb2 = Utils.findRequiredViewAsType(source, R.id.fourth_stage_weight_trouble_rb_2, "field 'fourthStageWeightTroubleRb2'", AppCompatRadioButton.class);
    target.fourthStageWeightTroubleRg = Utils.findRequiredViewAsType(source, R.id.fourth_stage_weight_trouble_rg, "field 'fourthStageWeightTroubleRg'", RadioGroup.class);
    target.fourthStageWeightTroubleTimeTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_weight_trouble_time_tv, "field 'fourthStageWeightTroubleTimeTv'", TextView.class);
    // The closing text inputs and the save view are bound last and carry no radio group.
    target.fourthStageAskDoctorEt = Utils.findRequiredViewAsType(source, R.id.fourth_stage_ask_doctor_et, "field 'fourthStageAskDoctorEt'", EditText.class);
    target.fourthStageDoctorAnswerEt = Utils.findRequiredViewAsType(source, R.id.fourth_stage_doctor_answer_et, "field 'fourthStageDoctorAnswerEt'", EditText.class);
    target.fourthStageNoteEt = Utils.findRequiredViewAsType(source, R.id.fourth_stage_note_et, "field 'fourthStageNoteEt'", EditText.class);
    target.fourthStageSaveTv = Utils.findRequiredViewAsType(source, R.id.fourth_stage_save_tv, "field 'fourthStageSaveTv'", TextView.class);
  }

  /**
   * Releases the views so the activity object stops referring to them once this binding is no
   * longer needed.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the activity's view fields stay
    // reachable through the local.
    FourthStageActivity target = this.target;
    // A repeated call fails here rather than silently doing nothing, so a double unbind shows up
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that this object no longer holds the activity, even while
    // the clearing below is still running.
    this.target = null;

    // Every field set in the constructor is nulled here, one for one. A field added there must be
    // cleared here too, or the activity keeps a reference to that view after unbinding.
    target.fourthStageBabyMoveFirstTimeTv = null;
    target.fourthStageBabyMoveFirstTimePregnantWeekTv = null;
    target.fourthStageMiddleBTimeTv = null;
    target.fourthStageMiddleBTimePregnantWeekTv = null;
    target.fourthStageWeightChangeRangeRb1 = null;
    target.fourthStageWeightChangeRangeRb2 = null;
    target.fourthStageWeightChangeRangeRb3 = null;
    target.fourthStageWeightChangeRangeRg = null;
    target.fourthStageDangerReasonRb1 = null;
    target.fourthStageDangerReasonRb2 = null;
    target.fourthStageDangerReasonRg = null;
    target.fourthStageDangerReasonDescEt = null;
    target.fourthStageVaginaBloodRb1 = null;
    target.fourthStageVaginaBloodRb2 = null;
    target.fourthStageVaginaBloodRg = null;
    target.fourthStageVaginaBloodTimeTv = null;
    target.fourthStageAbdominalPainRb1 = null;
    target.fourthStageAbdominalPainRb2 = null;
    target.fourthStageAbdominalPainRg = null;
    target.fourthStageAbdominalPainTimeTv = null;
    target.fourthStageFeverRb1 = null;
    target.fourthStageFeverRb2 = null;
    target.fourthStageFeverRg = null;
    target.fourthStageFeverTimeTv = null;
    target.fourthStageVomitRb1 = null;
    target.fourthStageVomitRb2 = null;
    target.fourthStageVomitRg = null;
    target.fourthStageVomitTimeTv = null;
    target.fourthStageHeadTroubleRb1 = null;
    target.fourthStageHeadTroubleRb2 = null;
    target.fourthStageHeadTroubleRg = null;
    target.fourthStageHeadTroubleTimeTv = null;
    target.fourthStageHeartTroubleRb1 = null;
    target.fourthStageHeartTroubleRb2 = null;
    target.fourthStageHeartTroubleRg = null;
    target.fourthStageHeartTroubleTimeTv = null;
    target.fourthStageBloodPressureRb1 = null;
    target.fourthStageBloodPressureRb2 = null;
    target.fourthStageBloodPressureRg = null;
    target.fourthStageBloodPressureTimeTv = null;
    target.fourthStageWeightTroubleRb1 = null;
    target.fourthStageWeightTroubleRb2 = null;
    target.fourthStageWeightTroubleRg = null;
    target.fourthStageWeightTroubleTimeTv = null;
    target.fourthStageAskDoctorEt = null;
    target.fourthStageDoctorAnswerEt = null;
    target.fourthStageNoteEt = null;
    // The last field cleared matches the last lookup, closing the one-for-one pairing with the
    // constructor.
    target.fourthStageSaveTv = null;
  }
}
