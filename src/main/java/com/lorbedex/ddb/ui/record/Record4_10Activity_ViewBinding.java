/*
 * Binds the views of the Record4_10Activity screen into its package-private fields and clears them
 * again. The constructor looks up each field's view by id and casts it, throwing on a missing id
 * or a wrong type. unbind() nulls the same fields once and refuses a second call. The two
 * containers the activity finds by hand are not part of this binding.
 */
package com.lorbedex.ddb.ui.record;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class Record4_10Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is what the repeat-call check relies on.
   */
  private Record4_10Activity target;

  public Record4_10Activity_ViewBinding(Record4_10Activity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Record4_10Activity_ViewBinding(Record4_10Activity target, View source) {
    this.target = target;

    // The field named record410YearTv is bound to the record4_10_date_tv id. Renaming either side
    // means changing this line.
    target.record410YearTv = Utils.findRequiredViewAsType(source, R.id.record4_10_date_tv, "field 'record410YearTv'", TextView.class);
    target.record410GestationalWeekTv = Utils.findRequiredViewAsType(source, R.id.record4_10_gestational_week_tv, "field 'record410GestationalWeekTv'", TextView.class);
    target.record410BloodPressureTv = Utils.findRequiredViewAsType(source, R.id.record4_10_blood_pressure_tv, "field 'record410BloodPressureTv'", TextView.class);
    target.record410WeightEt = Utils.findRequiredViewAsType(source, R.id.record4_10_weight_et, "field 'record410WeightEt'", EditText.class);
    target.record410UterusHeightEt = Utils.findRequiredViewAsType(source, R.id.record4_10_uterus_height_et, "field 'record410UterusHeightEt'", EditText.class);
    target.record410FetalPositionEt = Utils.findRequiredViewAsType(source, R.id.record4_10_fetal_position_et, "field 'record410FetalPositionEt'", EditText.class);
    target.record410FetalHeartSoundEt = Utils.findRequiredViewAsType(source, R.id.record4_10_fetal_heart_sound_et, "field 'record410FetalHeartSoundEt'", EditText.class);
    target.record410UrineProteinEt = Utils.findRequiredViewAsType(source, R.id.record4_10_urine_protein_et, "field 'record410UrineProteinEt'", EditText.class);
    target.record410HemoglobinEt = Utils.findRequiredViewAsType(source, R.id.record4_10_hemoglobin_et, "field 'record410HemoglobinEt'", EditText.class);
    target.record410HighRiskFactorEt = Utils.findRequiredViewAsType(source, R.id.record4_10_high_risk_factor_et, "field 'record410HighRiskFactorEt'", EditText.class);
    target.record410GuidelinesEt = Utils.findRequiredViewAsType(source, R.id.record4_10_guidelines_et, "field 'record410GuidelinesEt'", EditText.class);
    target.record410DateOfReservationTv = Utils.findRequiredViewAsType(source, R.id.record4_10_date_of_reservation_tv, "field 'record410DateOfReservationTv'", TextView.class);
    target.record410ExaminerEt = Utils.findRequiredViewAsType(source, R.id.record4_10_examiner_et, "field 'record410ExaminerEt'", EditText.class);
    // The save button only gets bound here, and its listener is attached in the activity's
    // onCreate.
    target.record410Keep = Utils.findRequiredViewAsType(source, R.id.record4_10_keep, "field 'record410Keep'", Button.class);
  }

  @Override
  public void unbind() {
    Record4_10Activity target = this.target;
    // Calling unbind() a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must list exactly the fields the constructor assigns, or the one left out keeps its old view
    // after unbinding.
    target.record410YearTv = null;
    target.record410GestationalWeekTv = null;
    target.record410BloodPressureTv = null;
    target.record410WeightEt = null;
    target.record410UterusHeightEt = null;
    target.record410FetalPositionEt = null;
    target.record410FetalHeartSoundEt = null;
    target.record410UrineProteinEt = null;
    target.record410HemoglobinEt = null;
    target.record410HighRiskFactorEt = null;
    target.record410GuidelinesEt = null;
    target.record410DateOfReservationTv = null;
    target.record410ExaminerEt = null;
    target.record410Keep = null;
  }
}
