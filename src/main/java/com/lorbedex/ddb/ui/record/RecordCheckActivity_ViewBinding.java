/*
 * Binds the twenty-two views of a RecordCheckActivity from a root view into its fields and nulls
 * them all on unbind. Each lookup pairs a layout id with the field's type and a description used
 * in error messages. The activity's own code reads these fields after binding, so every listed id
 * must be present in the layout it shows.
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

public class RecordCheckActivity_ViewBinding implements Unbinder {
  private RecordCheckActivity target;

  public RecordCheckActivity_ViewBinding(RecordCheckActivity target) {
    // Searches the whole decor view, so the activity's content must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecordCheckActivity_ViewBinding(RecordCheckActivity target, View source) {
    // The target is kept so that unbind can later clear the same fields.
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when its id is missing from the
    // root or the view has a different type, so changing a view's class in the layout means
    // changing its type here too.
    target.recordCheckDateTv = Utils.findRequiredViewAsType(source, R.id.record_check_date_tv, "field 'recordCheckDateTv'", TextView.class);
    target.recordCheckDateLl = Utils.findRequiredViewAsType(source, R.id.record_check_date_ll, "field 'recordCheckDateLl'", LinearLayout.class);
    target.recordCheckPostpartumNumEt = Utils.findRequiredViewAsType(source, R.id.record_check_postpartum_num_et, "field 'recordCheckPostpartumNumEt'", EditText.class);
    target.recordCheckMainComplaintEt = Utils.findRequiredViewAsType(source, R.id.record_check_main_complaint, "field 'recordCheckMainComplaintEt'", EditText.class);
    // The blood pressure view is bound as a TextView even though its field name ends in Et; the
    // activity only sets its text and reads it back.
    target.recordCheckBloodPressureEt = Utils.findRequiredViewAsType(source, R.id.record_check_blood_pressure_et, "field 'recordCheckBloodPressureEt'", TextView.class);
    target.recordCheckWeightTv = Utils.findRequiredViewAsType(source, R.id.record_check_weight_tv, "field 'recordCheckWeightTv'", EditText.class);
    target.recordCheckBreastEt = Utils.findRequiredViewAsType(source, R.id.record_check_breast_et, "field 'recordCheckBreastEt'", EditText.class);
    target.recordCheckMilkEt = Utils.findRequiredViewAsType(source, R.id.record_check_milk_et, "field 'recordCheckMilkEt'", EditText.class);
    // The two lochia radio buttons are bound on their own as well as inside their group; the
    // activity itself works through the group.
    target.recordCheckLochiaNormalRg = Utils.findRequiredViewAsType(source, R.id.record_check_lochia_normal_rg, "field 'recordCheckLochiaNormalRg'", AppCompatRadioButton.class);
    target.recordCheckLochiaAbnormalRg = Utils.findRequiredViewAsType(source, R.id.record_check_lochia_abnormal_rg, "field 'recordCheckLochiaAbnormalRg'", AppCompatRadioButton.class);
    // The group is needed by both load and save; the activity walks its children and asks it for
    // the checked id.
    target.recordCheckLochiaRg = Utils.findRequiredViewAsType(source, R.id.record_check_lochia_rg, "field 'recordCheckLochiaRg'", RadioGroup.class);
    target.recordCheckWoundEt = Utils.findRequiredViewAsType(source, R.id.record_check_wound_et, "field 'recordCheckWoundEt'", EditText.class);
    target.recordCheckVulvaEt = Utils.findRequiredViewAsType(source, R.id.record_check_vulva_et, "field 'recordCheckVulvaEt'", EditText.class);
    target.recordCheckVaginaEt = Utils.findRequiredViewAsType(source, R.id.record_check_vagina_et, "field 'recordCheckVaginaEt'", EditText.class);
    target.recordCheckCervixEt = Utils.findRequiredViewAsType(source, R.id.record_check_cervix_et, "field 'recordCheckCervixEt'", EditText.class);
    target.recordCheckUterineBodyEt = Utils.findRequiredViewAsType(source, R.id.record_check_uterine_body_et, "field 'recordCheckUterineBodyEt'", EditText.class);
    target.recordCheckEnclosureEt = Utils.findRequiredViewAsType(source, R.id.record_check_enclosure_et, "field 'recordCheckEnclosureEt'", EditText.class);
    target.recordCheckHemoglobinEt = Utils.findRequiredViewAsType(source, R.id.record_check_hemoglobin_et, "field 'recordCheckHemoglobinEt'", EditText.class);
    target.recordCheckUrineRoutineEt = Utils.findRequiredViewAsType(source, R.id.record_check_urine_routine_et, "field 'recordCheckUrineRoutineEt'", EditText.class);
    target.recordCheckTreatmentAndGuidanceEt = Utils.findRequiredViewAsType(source, R.id.record_check_treatment_and_guidance_et, "field 'recordCheckTreatmentAndGuidanceEt'", EditText.class);
    target.recordCheckExaminerEt = Utils.findRequiredViewAsType(source, R.id.record_check_examiner_et, "field 'recordCheckExaminerEt'", EditText.class);
    // The keep button is the bottom submit trigger that the activity wires in onCreate.
    target.recordCheckKeep = Utils.findRequiredViewAsType(source, R.id.record_check_keep, "field 'recordCheckKeep'", Button.class);
  }

  @Override
  public void unbind() {
    RecordCheckActivity target = this.target;
    // Unbinding is single-use: the stored target is cleared on the next line, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so that the activity no longer holds the views; any
    // use after unbind gets null.
    target.recordCheckDateTv = null;
    target.recordCheckDateLl = null;
    target.recordCheckPostpartumNumEt = null;
    target.recordCheckMainComplaintEt = null;
    target.recordCheckBloodPressureEt = null;
    target.recordCheckWeightTv = null;
    target.recordCheckBreastEt = null;
    target.recordCheckMilkEt = null;
    target.recordCheckLochiaNormalRg = null;
    target.recordCheckLochiaAbnormalRg = null;
    target.recordCheckLochiaRg = null;
    target.recordCheckWoundEt = null;
    target.recordCheckVulvaEt = null;
    target.recordCheckVaginaEt = null;
    target.recordCheckCervixEt = null;
    target.recordCheckUterineBodyEt = null;
    target.recordCheckEnclosureEt = null;
    target.recordCheckHemoglobinEt = null;
    target.recordCheckUrineRoutineEt = null;
    target.recordCheckTreatmentAndGuidanceEt = null;
    target.recordCheckExaminerEt = null;
    target.recordCheckKeep = null;
  }
}
