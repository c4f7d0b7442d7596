/*
 * Connects SecondStageActivity's view fields to the views of its layout and clears them again. The
 * constructor looks up each id in a source view and assigns it to the matching field, failing if a
 * view is absent or has the wrong type. unbind undoes this once and only once.
 */
package com.lorbedex.ddb.ui.record;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class SecondStageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private SecondStageActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set
   * before this binding is created.
   */
  public SecondStageActivity_ViewBinding(SecondStageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another class stops binding with an error
   * that names the field from the description string. The types here must match the field types
   * declared in SecondStageActivity, such as CheckBox for the six security type fields and
   * TextView for the two time fields.
   */
  public SecondStageActivity_ViewBinding(SecondStageActivity target, View source) {
    this.target = target;

    target.secondStageOccupationEt = Utils.findRequiredViewAsType(source, R.id.second_stage_occupation, "field 'secondStageOccupationEt'", EditText.class);
    target.secondStageJobQuietRb = Utils.findRequiredViewAsType(source, R.id.second_stage_job_quiet, "field 'secondStageJobQuietRb'", AppCompatRadioButton.class);
    target.secondStageNormalRb = Utils.findRequiredViewAsType(source, R.id.second_stage_normal, "field 'secondStageNormalRb'", AppCompatRadioButton.class);
    target.secondStageJobBadRb = Utils.findRequiredViewAsType(source, R.id.second_stage_job_bad, "field 'secondStageJobBadRb'", AppCompatRadioButton.class);
    target.secondStageJobAroundRg = Utils.findRequiredViewAsType(source, R.id.second_stage_job_around, "field 'secondStageJobAroundRg'", RadioGroup.class);
    target.secondStageGoWorkToolEt = Utils.findRequiredViewAsType(source, R.id.second_stage_go_work_tool, "field 'secondStageGoWorkToolEt'", EditText.class);
    target.secondStageGoWorkTimeTv = Utils.findRequiredViewAsType(source, R.id.second_stage_go_work_time, "field 'secondStageGoWorkTimeTv'", TextView.class);
    target.secondStageAfterHaveBabyEt = Utils.findRequiredViewAsType(source, R.id.second_stage_after_have_baby, "field 'secondStageAfterHaveBabyEt'", EditText.class);
    target.secondStageHomeQuietRb = Utils.findRequiredViewAsType(source, R.id.second_stage_home_quiet, "field 'secondStageHomeQuietRb'", AppCompatRadioButton.class);
    target.secondStageHomeNoemalRb = Utils.findRequiredViewAsType(source, R.id.second_stage_home_noemal, "field 'secondStageHomeNoemalRb'", AppCompatRadioButton.class);
    target.secondStageHomeBadRb = Utils.findRequiredViewAsType(source, R.id.second_stage_home_bad, "field 'secondStageHomeBadRb'", AppCompatRadioButton.class);
    target.secondStageHomeAroundRg = Utils.findRequiredViewAsType(source, R.id.second_stage_home_around, "field 'secondStageHomeAroundRg'", RadioGroup.class);
    target.secondStageCreateCardUnityOrPhoneEt = Utils.findRequiredViewAsType(source, R.id.second_stage_create_card_unity_or_phone, "field 'secondStageCreateCardUnityOrPhoneEt'", EditText.class);
    target.secondStageCreateCardTimeTv = Utils.findRequiredViewAsType(source, R.id.second_stage_create_card_time, "field 'secondStageCreateCardTimeTv'", TextView.class);
    target.secondStagePlanHospitalEt = Utils.findRequiredViewAsType(source, R.id.second_stage_plan_hospital, "field 'secondStagePlanHospitalEt'", EditText.class);
    target.secondStagePlanRestAddEt = Utils.findRequiredViewAsType(source, R.id.second_stage_plan_rest_add, "field 'secondStagePlanRestAddEt'", EditText.class);
    target.secondStageVisitUnityPhoneEt = Utils.findRequiredViewAsType(source, R.id.second_stage_visit_unity_phone, "field 'secondStageVisitUnityPhoneEt'", EditText.class);
    target.secondStageSecurityType1Rb = Utils.findRequiredViewAsType(source, R.id.second_stage_security_type_1, "field 'secondStageSecurityType1Rb'", CheckBox.class);
    target.secondStageSecurityType2Rb = Utils.findRequiredViewAsType(source, R.id.second_stage_security_type_2, "field 'secondStageSecurityType2Rb'", CheckBox.class);
    target.secondStageSecurityType3Rb = Utils.findRequiredViewAsType(source, R.id.second_stage_security_type_3, "field 'secondStageSecurityType3Rb'", CheckBox.class);
    target.secondStageSecurityType4Rb = Utils.findRequiredViewAsType(source, R.id.second_stage_security_type_4, "field 'secondStageSecurityType4Rb'", CheckBox.class);
    target.secondStageSecurityType5Rb = Utils.findRequiredViewAsType(source, R.id.second_stage_security_type_5, "field 'secondStageSecurityType5Rb'", CheckBox.class);
    target.secondStageSecurityType6Rb = Utils.findRequiredViewAsType(source, R.id.second_stage_security_type_6, "field 'secondStageSecurityType6Rb'", CheckBox.class);
    target.secondStageWantSayEt = Utils.findRequiredViewAsType(source, R.id.second_stage_want_say, "field 'secondStageWantSayEt'", EditText.class);
    target.secondStageSave = Utils.findRequiredViewAsType(source, R.id.second_stage_save, "field 'secondStageSave'", TextView.class);
  }

  /**
   * Drops the activity reference first, then nulls every view field so the activity no longer
   * holds its views. Calling it again throws IllegalStateException, because the target has already
   * been set to null.
   */
  @Override
  public void unbind() {
    SecondStageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondStageOccupationEt = null;
    target.secondStageJobQuietRb = null;
    target.secondStageNormalRb = null;
    target.secondStageJobBadRb = null;
    target.secondStageJobAroundRg = null;
    target.secondStageGoWorkToolEt = null;
    target.secondStageGoWorkTimeTv = null;
    target.secondStageAfterHaveBabyEt = null;
    target.secondStageHomeQuietRb = null;
    target.secondStageHomeNoemalRb = null;
    target.secondStageHomeBadRb = null;
    target.secondStageHomeAroundRg = null;
    target.secondStageCreateCardUnityOrPhoneEt = null;
    target.secondStageCreateCardTimeTv = null;
    target.secondStagePlanHospitalEt = null;
    target.secondStagePlanRestAddEt = null;
    target.secondStageVisitUnityPhoneEt = null;
    target.secondStageSecurityType1Rb = null;
    target.secondStageSecurityType2Rb = null;
    target.secondStageSecurityType3Rb = null;
    target.secondStageSecurityType4Rb = null;
    target.secondStageSecurityType5Rb = null;
    target.secondStageSecurityType6Rb = null;
    target.secondStageWantSayEt = null;
    target.secondStageSave = null;
  }
}
