/*
 * Binds the FourthInspectActivity fields to their layout views and later releases them, following
 * ButterKnife's Unbinder contract. The constructor resolves each view id under a root view and
 * assigns it straight into the activity's package-private fields. unbind nulls those same fields
 * and may succeed only once.
 */
package com.lorbedex.ddb.ui.children;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class FourthInspectActivity_ViewBinding implements Unbinder {
  private FourthInspectActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the lookups below fail.
   */
  public FourthInspectActivity_ViewBinding(FourthInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FourthInspectActivity_ViewBinding(FourthInspectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when an id is absent or the view is
    // not of the requested type; the quoted field name is only used in that error message.
    target.record13DateTv = Utils.findRequiredViewAsType(source, R.id.record1_3_date_tv, "field 'record13DateTv'", TextView.class);
    target.recordDateTv = Utils.findRequiredViewAsType(source, R.id.record_date_tv, "field 'recordDateTv'", TextView.class);
    target.weightEt = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEt'", EditText.class);
    target.lengthEt = Utils.findRequiredViewAsType(source, R.id.length_et, "field 'lengthEt'", EditText.class);
    // headCircumferenceEt and hemoglobinEt are bound as TextView, matching their declared types in
    // the activity despite their names.
    target.headCircumferenceEt = Utils.findRequiredViewAsType(source, R.id.headCircumference_et, "field 'headCircumferenceEt'", TextView.class);
    target.hemoglobinEt = Utils.findRequiredViewAsType(source, R.id.hemoglobin_et, "field 'hemoglobinEt'", TextView.class);
    target.checkNormalRb = Utils.findRequiredViewAsType(source, R.id.check_normal_rb, "field 'checkNormalRb'", AppCompatRadioButton.class);
    target.checkAbnormalRb = Utils.findRequiredViewAsType(source, R.id.check_abnormal_rb, "field 'checkAbnormalRb'", AppCompatRadioButton.class);
    target.checkRg = Utils.findRequiredViewAsType(source, R.id.check_rg, "field 'checkRg'", RadioGroup.class);
    target.abnormalEt = Utils.findRequiredViewAsType(source, R.id.abnormal_et, "field 'abnormalEt'", TextView.class);
    target.referralYesRb = Utils.findRequiredViewAsType(source, R.id.referral_yes_rb, "field 'referralYesRb'", AppCompatRadioButton.class);
    target.referralNoRb = Utils.findRequiredViewAsType(source, R.id.referral_no_rb, "field 'referralNoRb'", AppCompatRadioButton.class);
    target.referralRg = Utils.findRequiredViewAsType(source, R.id.referral_rg, "field 'referralRg'", RadioGroup.class);
    target.secondStageWantSay = Utils.findRequiredViewAsType(source, R.id.second_stage_want_say, "field 'secondStageWantSay'", EditText.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.checkUnit = Utils.findRequiredViewAsType(source, R.id.check_unit, "field 'checkUnit'", EditText.class);
    target.inspectorsEt = Utils.findRequiredViewAsType(source, R.id.inspectors_et, "field 'inspectorsEt'", EditText.class);
    target.secondStageSave = Utils.findRequiredViewAsType(source, R.id.second_stage_save, "field 'secondStageSave'", TextView.class);
  }

  @Override
  public void unbind() {
    FourthInspectActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reaches these fields sees null.
    target.record13DateTv = null;
    target.recordDateTv = null;
    target.weightEt = null;
    target.lengthEt = null;
    target.headCircumferenceEt = null;
    target.hemoglobinEt = null;
    target.checkNormalRb = null;
    target.checkAbnormalRb = null;
    target.checkRg = null;
    target.abnormalEt = null;
    target.referralYesRb = null;
    target.referralNoRb = null;
    target.referralRg = null;
    target.secondStageWantSay = null;
    target.timeTv = null;
    target.checkUnit = null;
    target.inspectorsEt = null;
    target.secondStageSave = null;
  }
}
