/*
 * Binds the views of the Record1_3Activity screen into that activity's package-private fields and
 * releases them again. The constructor looks up every view by layout id in a source view and
 * assigns it to the matching activity field. unbind() later nulls the same fields in the same
 * order. A field added to the activity and to its layout must be added both to the constructor and
 * to unbind(), or it stays unbound or keeps a stale view after unbinding.
 */
package com.lorbedex.ddb.ui.record;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class Record1_3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  private Record1_3Activity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * when this runs, or every required lookup below fails.
   */
  public Record1_3Activity_ViewBinding(Record1_3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is not found under source or the view cannot
   * be cast to the given class. The quoted field name appears only in that error message, so a
   * layout that lacks any one of these ids fails the whole binding.
   */
  public Record1_3Activity_ViewBinding(Record1_3Activity target, View source) {
    this.target = target;

    // Date and gestational week are bound as plain TextViews, unlike the EditText inputs below.
    // TextView is also the parent class of EditText, so the cast alone would not catch the wrong
    // widget kind here.
    target.record13DateTv = Utils.findRequiredViewAsType(source, R.id.record1_3_date_tv, "field 'record13DateTv'", TextView.class);
    target.record13GestationalWeekTv = Utils.findRequiredViewAsType(source, R.id.record1_3_gestational_week_tv, "field 'record13GestationalWeekTv'", TextView.class);
    target.record13WeekLl = Utils.findRequiredViewAsType(source, R.id.record1_3_week_ll, "field 'record13WeekLl'", LinearLayout.class);
    target.record13WeightEt = Utils.findRequiredViewAsType(source, R.id.record1_3_weight_et, "field 'record13WeightEt'", EditText.class);
    target.record13HeightEt = Utils.findRequiredViewAsType(source, R.id.record1_3_height_et, "field 'record13HeightEt'", EditText.class);
    target.record13BloodPressureTv = Utils.findRequiredViewAsType(source, R.id.record1_3_blood_pressure_tv, "field 'record13BloodPressureTv'", TextView.class);
    target.record13HemoglobinEt = Utils.findRequiredViewAsType(source, R.id.record1_3_hemoglobin_et, "field 'record13HemoglobinEt'", EditText.class);
    target.record13PlateletNumEt = Utils.findRequiredViewAsType(source, R.id.record1_3_platelet_num_et, "field 'record13PlateletNumEt'", EditText.class);
    target.record13OtherEt = Utils.findRequiredViewAsType(source, R.id.record1_3_other_et, "field 'record13OtherEt'", EditText.class);
    // Each yes/no urine test binds three views: its two radio buttons and their RadioGroup.
    // Callers can read the choice either from the group's checked id or from each button's checked
    // state.
    target.record13UrineProteinNoRb = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_protein_no_rb, "field 'record13UrineProteinNoRb'", AppCompatRadioButton.class);
    target.record13UrineProteinYesRb = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_protein_yes_rb, "field 'record13UrineProteinYesRb'", AppCompatRadioButton.class);
    target.record13UrineProteinRg = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_protein_rg, "field 'record13UrineProteinRg'", RadioGroup.class);
    // A separate level TextView follows each urine RadioGroup, and the sugar and ketone blocks
    // below repeat this button, button, group, level pattern.
    target.record13UrineProteinLevelTv = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_protein_level_tv, "field 'record13UrineProteinLevelTv'", TextView.class);
    target.record13UrineSugarNoRb = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_sugar_no_rb, "field 'record13UrineSugarNoRb'", AppCompatRadioButton.class);
    target.record13UrineSugarYesRb = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_sugar_yes_rb, "field 'record13UrineSugarYesRb'", AppCompatRadioButton.class);
    target.record13UrineSugarRg = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_sugar_rg, "field 'record13UrineSugarRg'", RadioGroup.class);
    target.record13UrineSugarLevelTv = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_sugar_level_tv, "field 'record13UrineSugarLevelTv'", TextView.class);
    target.record13UrineKetoneBodyNoRb = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_ketone_body_no_rb, "field 'record13UrineKetoneBodyNoRb'", AppCompatRadioButton.class);
    target.record13UrineKetoneBodyYesRb = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_ketone_body_yes_rb, "field 'record13UrineKetoneBodyYesRb'", AppCompatRadioButton.class);
    target.record13UrineKetoneBodyRg = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_ketone_body_rg, "field 'record13UrineKetoneBodyRg'", RadioGroup.class);
    target.record13UrineKetoneBodyLevelTv = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_ketone_body_level_tv, "field 'record13UrineKetoneBodyLevelTv'", TextView.class);
    target.record13UrineOtherEt = Utils.findRequiredViewAsType(source, R.id.record1_3_urine_other_et, "field 'record13UrineOtherEt'", EditText.class);
    // Blood type and Rh type are TextViews, not EditTexts, like the date fields at the top.
    target.record13BloodTypeTv = Utils.findRequiredViewAsType(source, R.id.record1_3_blood_type_tv, "field 'record13BloodTypeTv'", TextView.class);
    target.record13RhBloodTypeTv = Utils.findRequiredViewAsType(source, R.id.record1_3_rh_blood_type_tv, "field 'record13RhBloodTypeTv'", TextView.class);
    // Liver and renal function each bind a normal button, an abnormal button and their group, with
    // no level view, unlike the urine tests.
    target.record13LiverFunctionNormalRb = Utils.findRequiredViewAsType(source, R.id.record1_3_liver_function_normal_rb, "field 'record13LiverFunctionNormalRb'", AppCompatRadioButton.class);
    target.record13LiverFunctionAbnormalRb = Utils.findRequiredViewAsType(source, R.id.record1_3_liver_function_abnormal_rb, "field 'record13LiverFunctionAbnormalRb'", AppCompatRadioButton.class);
    target.record13LiverFunctionRg = Utils.findRequiredViewAsType(source, R.id.record1_3_liver_function_rg, "field 'record13LiverFunctionRg'", RadioGroup.class);
    target.record13RenalFunctionNormalRb = Utils.findRequiredViewAsType(source, R.id.record1_3_renal_function_normal_rb, "field 'record13RenalFunctionNormalRb'", AppCompatRadioButton.class);
    target.record13RenalFunctionAbnormalRb = Utils.findRequiredViewAsType(source, R.id.record1_3_renal_function_abnormal_rb, "field 'record13RenalFunctionAbnormalRb'", AppCompatRadioButton.class);
    target.record13RenalFunctionRg = Utils.findRequiredViewAsType(source, R.id.record1_3_renal_function_rg, "field 'record13RenalFunctionRg'", RadioGroup.class);
    // The three serology results, hepatitis B antigen, syphilis and HIV, each bind a negative
    // button, a positive button and their group, in that order.
    target.record13HepatitisBAntigenNegativeRb = Utils.findRequiredViewAsType(source, R.id.record1_3_hepatitis_b_antigen_negative_rb, "field 'record13HepatitisBAntigenNegativeRb'", AppCompatRadioButton.class);
    target.record13HepatitisBAntigenPositiveRb = Utils.findRequiredViewAsType(source, R.id.record1_3_hepatitis_b_antigen_positive_rb, "field 'record13HepatitisBAntigenPositiveRb'", AppCompatRadioButton.class);
    target.record13HepatitisBAntigenRg = Utils.findRequiredViewAsType(source, R.id.record1_3_hepatitis_b_antigen_rg, "field 'record13HepatitisBAntigenRg'", RadioGroup.class);
    target.record13SyphilisNegativeRb = Utils.findRequiredViewAsType(source, R.id.record1_3_syphilis_negative_rb, "field 'record13SyphilisNegativeRb'", AppCompatRadioButton.class);
    target.record13SyphilisPositiveRb = Utils.findRequiredViewAsType(source, R.id.record1_3_syphilis_positive_rb, "field 'record13SyphilisPositiveRb'", AppCompatRadioButton.class);
    target.record13SyphilisRg = Utils.findRequiredViewAsType(source, R.id.record1_3_syphilis_rg, "field 'record13SyphilisRg'", RadioGroup.class);
    target.record13HivNegativeRb = Utils.findRequiredViewAsType(source, R.id.record1_3_hiv_negative_rb, "field 'record13HivNegativeRb'", AppCompatRadioButton.class);
    target.record13HivPositiveRb = Utils.findRequiredViewAsType(source, R.id.record1_3_hiv_positive_rb, "field 'record13HivPositiveRb'", AppCompatRadioButton.class);
    target.record13HivRg = Utils.findRequiredViewAsType(source, R.id.record1_3_hiv_rg, "field 'record13HivRg'", RadioGroup.class);
    // These two ids carry no _et suffix even though the fields are EditTexts, so renaming them in
    // the layout means changing the ids here, not just the field names.
    target.record13HandleProposalEt = Utils.findRequiredViewAsType(source, R.id.record1_3_handle_proposal, "field 'record13HandleProposalEt'", EditText.class);
    target.record13GuidelinesEt = Utils.findRequiredViewAsType(source, R.id.record1_3_guidelines, "field 'record13GuidelinesEt'", EditText.class);
    target.record13InoculationUnitEt = Utils.findRequiredViewAsType(source, R.id.record1_3_inoculation_unit_et, "field 'record13InoculationUnitEt'", EditText.class);
    target.record13InspectEt = Utils.findRequiredViewAsType(source, R.id.record1_3_inspect_et, "field 'record13InspectEt'", EditText.class);
    // The save button is only bound here; attaching its click behaviour is left to the activity.
    target.record13Keep = Utils.findRequiredViewAsType(source, R.id.record1_3_keep, "field 'record13Keep'", Button.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the fields can still be cleared through it after this.target has been
    // set to null.
    Record1_3Activity target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree, and any activity code
    // that touches these fields afterwards gets a NullPointerException.
    target.record13DateTv = null;
    target.record13GestationalWeekTv = null;
    target.record13WeekLl = null;
    target.record13WeightEt = null;
    target.record13HeightEt = null;
    target.record13BloodPressureTv = null;
    target.record13HemoglobinEt = null;
    target.record13PlateletNumEt = null;
    target.record13OtherEt = null;
    target.record13UrineProteinNoRb = null;
    target.record13UrineProteinYesRb = null;
    target.record13UrineProteinRg = null;
    target.record13UrineProteinLevelTv = null;
    target.record13UrineSugarNoRb = null;
    target.record13UrineSugarYesRb = null;
    target.record13UrineSugarRg = null;
    target.record13UrineSugarLevelTv = null;
    target.record13UrineKetoneBodyNoRb = null;
    target.record13UrineKetoneBodyYesRb = null;
    target.record13UrineKetoneBodyRg = null;
    target.record13UrineKetoneBodyLevelTv = null;
    target.record13UrineOtherEt = null;
    target.record13BloodTypeTv = null;
    target.record13RhBloodTypeTv = null;
    target.record13LiverFunctionNormalRb = null;
    target.record13LiverFunctionAbnormalRb = null;
    target.record13LiverFunctionRg = null;
    target.record13RenalFunctionNormalRb = null;
    target.record13RenalFunctionAbnormalRb = null;
    target.record13RenalFunctionRg = null;
    target.record13HepatitisBAntigenNegativeRb = null;
    target.record13HepatitisBAntigenPositiveRb = null;
    target.record13HepatitisBAntigenRg = null;
    target.record13SyphilisNegativeRb = null;
    target.record13SyphilisPositiveRb = null;
    target.record13SyphilisRg = null;
    target.record13HivNegativeRb = null;
    target.record13HivPositiveRb = null;
    target.record13HivRg = null;
    target.record13HandleProposalEt = null;
    target.record13GuidelinesEt = null;
    target.record13InoculationUnitEt = null;
    target.record13InspectEt = null;
    // This list must match the constructor one for one, or the missing field keeps holding its old
    // view after unbinding.
    target.record13Keep = null;
  }
}
