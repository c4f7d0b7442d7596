/*
 * Binds the views of the third-stage record screen to fields of ThirdStageActivity and clears them
 * again. The one-argument constructor passes the activity's window decor view as the root to the
 * two-argument constructor. That constructor looks up each view by resource id and casts it to the
 * field's type, throwing if the id is absent or the view has another type. unbind nulls the same
 * fields and works only once per binding, because it empties the stored target.
 */
package com.lorbedex.ddb.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class ThirdStageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind, then null; unbind relies on that null to
   * reject a second call.
   */
  private ThirdStageActivity target;

  @UiThread
  public ThirdStageActivity_ViewBinding(ThirdStageActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content can be
    // found; the activity must have set its content view first, or the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdStageActivity_ViewBinding(ThirdStageActivity target, View source) {
    // Stored before the lookups so that unbind later reaches the same activity.
    this.target = target;

    // Each description string names its field so a failed lookup reports which one; the first
    // failure stops the constructor, leaving earlier fields set and later ones unassigned.
    target.thirdStageLastMotherSisterYearTv = Utils.findRequiredViewAsType(source, R.id.third_stage_last_mother_sister_year_tv, "field 'thirdStageLastMotherSisterYearTv'", TextView.class);
    target.third_stage_should_birth_time_year_tv = Utils.findRequiredViewAsType(source, R.id.third_stage_should_birth_time_year_tv, "field 'third_stage_should_birth_time_year_tv'", TextView.class);
    // The weight-range group is the only one here with three buttons; every other radio group
    // below binds two.
    target.thirdStageWeightRangeRb1 = Utils.findRequiredViewAsType(source, R.id.third_stage_weight_range_rb_1, "field 'thirdStageWeightRangeRb1'", AppCompatRadioButton.class);
    target.thirdStageWeightRangeRb2 = Utils.findRequiredViewAsType(source, R.id.third_stage_weight_range_rb_2, "field 'thirdStageWeightRangeRb2'", AppCompatRadioButton.class);
    target.thirdStageWeightRangeRb3 = Utils.findRequiredViewAsType(source, R.id.third_stage_weight_range_rb_3, "field 'thirdStageWeightRangeRb3'", AppCompatRadioButton.class);
    target.thirdStageWeightRangeRg = Utils.findRequiredViewAsType(source, R.id.third_stage_weight_range_rg, "field 'thirdStageWeightRangeRg'", RadioGroup.class);
    target.thirdStageLearnAtGravidaSchoolRb1 = Utils.findRequiredViewAsType(source, R.id.third_stage_learn_at_gravida_school_rb_1, "field 'thirdStageLearnAtGravidaSchoolRb1'", AppCompatRadioButton.class);
    target.thirdStageLearnAtGravidaSchoolRb2 = Utils.findRequiredViewAsType(source, R.id.third_stage_learn_at_gravida_school_rb_2, "field 'thirdStageLearnAtGravidaSchoolRb2'", AppCompatRadioButton.class);
    target.thirdStageLearnAtGravidaSchoolRg = Utils.findRequiredViewAsType(source, R.id.third_stage_learn_at_gravida_school_rg, "field 'thirdStageLearnAtGravidaSchoolRg'", RadioGroup.class);
    target.thirdStageDangerReasonRb1 = Utils.findRequiredViewAsType(source, R.id.third_stage_danger_reason_rb_1, "field 'thirdStageDangerReasonRb1'", AppCompatRadioButton.class);
    target.thirdStageDangerReasonRb2 = Utils.findRequiredViewAsType(source, R.id.third_stage_danger_reason_rb_2, "field 'thirdStageDangerReasonRb2'", AppCompatRadioButton.class);
    target.thirdStageDangerReasonRg = Utils.findRequiredViewAsType(source, R.id.third_stage_danger_reason_rg, "field 'thirdStageDangerReasonRg'", RadioGroup.class);
    // A free-text field follows the danger-reason group, the only group paired with an EditText.
    target.thirdStageDangerReasonDescEt = Utils.findRequiredViewAsType(source, R.id.third_stage_danger_reason_desc_et, "field 'thirdStageDangerReasonDescEt'", EditText.class);
    // The vagina-blood, abdominal-pain, fever and vomit-not-eat blocks each bind two buttons,
    // their group and then a year TextView, in that order.
    target.thirdStageVaginaBloodRb1 = Utils.findRequiredViewAsType(source, R.id.third_stage_vagina_blood_rb_1, "field 'thirdStageVaginaBloodRb1'", AppCompatRadioButton.class);
    target.thirdStageVaginaBloodRb2 = Utils.findRequiredViewAsType(source, R.id.third_stage_vagina_blood_rb_2, "field 'thirdStageVaginaBloodRb2'", AppCompatRadioButton.class);
    target.thirdStageVaginaBloodRg = Utils.findRequiredViewAsType(source, R.id.third_stage_vagina_blood_rg, "field 'thirdStageVaginaBloodRg'", RadioGroup.class);
    target.thirdStageVaginaBloodYearTv = Utils.findRequiredViewAsType(source, R.id.third_stage_vagina_blood_year_tv, "field 'thirdStageVaginaBloodYearTv'", TextView.class);
    target.thirdStageAbdominalPainRb1 = Utils.findRequiredViewAsType(source, R.id.third_stage_abdominal_pain_rb_1, "field 'thirdStageAbdominalPainRb1'", AppCompatRadioButton.class);
    target.thirdStageAbdominalPainRb2 = Utils.findRequiredViewAsType(source, R.id.third_stage_abdominal_pain_rb_2, "field 'thirdStageAbdominalPainRb2'", AppCompatRadioButton.class);
    target.thirdStageAbdominalPainRg = Utils.findRequiredViewAsType(source, R.id.third_stage_abdominal_pain_rg, "field 'thirdStageAbdominalPainRg'", RadioGroup.class);
    target.thirdStageAbdominalPainYearTv = Utils.findRequiredViewAsType(source, R.id.third_stage_abdominal_pain_year_tv, "field 'thirdStageAbdominalPainYearTv'", TextView.class);
    target.thirdStageFeverRb1 = Utils.findRequiredViewAsType(source, R.id.third_stage_fever_rb_1, "field 'thirdStageFeverRb1'", AppCompatRadioButton.class);
    target.thirdStageFeverRb2 = Utils.findRequiredViewAsType(source, R.id.third_stage_fever_rb_2, "field 'thirdStageFeverRb2'", AppCompatRadioButton.class);
    target.thirdStageFeverRg = Utils.findRequiredViewAsType(source, R.id.third_stage_fever_rg, "field 'thirdStageFeverRg'", RadioGroup.class);
    target.thirdStageFeverYearTv = Utils.findRequiredViewAsType(source, R.id.third_stage_fever_year_tv, "field 'thirdStageFeverYearTv'", TextView.class);
    target.thirdStageVomitNotEatRb1 = Utils.findRequiredViewAsType(source, R.id.third_stage_vomit_not_eat_rb_1, "field 'thirdStageVomitNotEatRb1'", AppCompatRadioButton.class);
    target.thirdStageVomitNotEatRb2 = Utils.findRequiredViewAsType(source, R.id.third_stage_vomit_not_eat_rb_2, "field 'thirdStageVomitNotEatRb2'", AppCompatRadioButton.class);
    target.thirdStageVomitNotEatRg = Utils.findRequiredViewAsType(source, R.id.third_stage_vomit_not_eat_rg, "field 'thirdStageVomitNotEatRg'", RadioGroup.class);
    target.thirdStageVomitNotEatYearTv = Utils.findRequiredViewAsType(source, R.id.third_stage_vomit_not_eat_year_tv, "field 'thirdStageVomitNotEatYearTv'", TextView.class);
    // Three EditText fields for free text, all outside any radio group.
    target.thirdStageAskDoctorEt = Utils.findRequiredViewAsType(source, R.id.third_stage_ask_doctor_et, "field 'thirdStageAskDoctorEt'", EditText.class);
    target.thirdStageDoctorAnswerEt = Utils.findRequiredViewAsType(source, R.id.third_stage_doctor_answer_et, "field 'thirdStageDoctorAnswerEt'", EditText.class);
    target.thirdStageMotherNoteEt = Utils.findRequiredViewAsType(source, R.id.third_stage_mother_note_et, "field 'thirdStageMotherNoteEt'", EditText.class);
    // The save control is bound as a TextView, so a layout using any other view type for this id
    // would fail the cast check.
    target.thirdStageSaveTv = Utils.findRequiredViewAsType(source, R.id.third_stage_save_tv, "field 'thirdStageSaveTv'", TextView.class);
    // Bound as a LinearLayout; the lookup throws if the layout gives this id to another view type.
    target.yuchanqi_li = Utils.findRequiredViewAsType(source, R.id.yuchanqi_li, "field 'yuchanqi_li'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the fields can still be nulled after this binding already
    // counts as cleared.
    ThirdStageActivity target = this.target;
    // A repeated call reaches this throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity no longer
    // holds its views; the activity must not use these fields after unbind.
    target.thirdStageLastMotherSisterYearTv = null;
    target.third_stage_should_birth_time_year_tv = null;
    target.thirdStageWeightRangeRb1 = null;
    target.thirdStageWeightRangeRb2 = null;
    target.thirdStageWeightRangeRb3 = null;
    target.thirdStageWeightRangeRg = null;
    target.thirdStageLearnAtGravidaSchoolRb1 = null;
    target.thirdStageLearnAtGravidaSchoolRb2 = null;
    target.thirdStageLearnAtGravidaSchoolRg = null;
    target.thirdStageDangerReasonRb1 = null;
    target.thirdStageDangerReasonRb2 = null;
    target.thirdStageDangerReasonRg = null;
    target.thirdStageDangerReasonDescEt = null;
    target.thirdStageVaginaBloodRb1 = null;
    target.thirdStageVaginaBloodRb2 = null;
    target.thirdStageVaginaBloodRg = null;
    target.thirdStageVaginaBloodYearTv = null;
    target.thirdStageAbdominalPainRb1 = null;
    target.thirdStageAbdominalPainRb2 = null;
    target.thirdStageAbdominalPainRg = null;
    target.thirdStageAbdominalPainYearTv = null;
    target.thirdStageFeverRb1 = null;
    target.thirdStageFeverRb2 = null;
    target.thirdStageFeverRg = null;
    target.thirdStageFeverYearTv = null;
    target.thirdStageVomitNotEatRb1 = null;
    target.thirdStageVomitNotEatRb2 = null;
    target.thirdStageVomitNotEatRg = null;
    target.thirdStageVomitNotEatYearTv = null;
    target.thirdStageAskDoctorEt = null;
    target.thirdStageDoctorAnswerEt = null;
    target.thirdStageMotherNoteEt = null;
    target.thirdStageSaveTv = null;
    target.yuchanqi_li = null;
  }
}
