/*
 * Wires the inspection screen's view fields to the views with matching ids in its layout, and
 * later detaches them. The constructor looks each view up under a root view through Butterknife's
 * Utils.findRequiredViewAsType, which throws instead of returning null when a view is absent or of
 * the wrong class. unbind() reverses the work by setting every bound field back to null. It may
 * run only once per binding instance.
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

public class ThirteenthInspectActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind(), and that null is what
   * marks this binding as already cleared.
   */
  private ThirteenthInspectActivity target;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity's
   * content view is set, or the required lookups throw.
   */
  public ThirteenthInspectActivity_ViewBinding(ThirteenthInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field is looked up under source; the quoted "field '...'" text names the field in the
   * exception thrown when the id is missing or the view has another type.
   */
  public ThirteenthInspectActivity_ViewBinding(ThirteenthInspectActivity target, View source) {
    this.target = target;

    target.record13DateTv = Utils.findRequiredViewAsType(source, R.id.record1_3_date_tv, "field 'record13DateTv'", TextView.class);
    target.recordDateTv = Utils.findRequiredViewAsType(source, R.id.record_date_tv, "field 'recordDateTv'", TextView.class);
    target.weightEt = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEt'", EditText.class);
    target.lengthEt = Utils.findRequiredViewAsType(source, R.id.length_et, "field 'lengthEt'", EditText.class);
    target.hemoglobinEt = Utils.findRequiredViewAsType(source, R.id.hemoglobin_et, "field 'hemoglobinEt'", EditText.class);
    target.leftEyeVisionEt = Utils.findRequiredViewAsType(source, R.id.leftEyeVision_et, "field 'leftEyeVisionEt'", EditText.class);
    target.rightEyeVisionEt = Utils.findRequiredViewAsType(source, R.id.rightEyeVision_et, "field 'rightEyeVisionEt'", EditText.class);
    // The two radio buttons and their RadioGroup are bound as separate fields, so code can read
    // the group's checked id or address each button directly.
    target.cariesNormalRb = Utils.findRequiredViewAsType(source, R.id.caries_normal_rb, "field 'cariesNormalRb'", AppCompatRadioButton.class);
    target.cariesAbnormalRb = Utils.findRequiredViewAsType(source, R.id.caries_abnormal_rb, "field 'cariesAbnormalRb'", AppCompatRadioButton.class);
    target.cariesRg = Utils.findRequiredViewAsType(source, R.id.caries_rg, "field 'cariesRg'", RadioGroup.class);
    target.cariesEt = Utils.findRequiredViewAsType(source, R.id.caries_et, "field 'cariesEt'", EditText.class);
    target.checkNormalRb = Utils.findRequiredViewAsType(source, R.id.check_normal_rb, "field 'checkNormalRb'", AppCompatRadioButton.class);
    target.checkAbnormalRb = Utils.findRequiredViewAsType(source, R.id.check_abnormal_rb, "field 'checkAbnormalRb'", AppCompatRadioButton.class);
    target.checkRg = Utils.findRequiredViewAsType(source, R.id.check_rg, "field 'checkRg'", RadioGroup.class);
    target.abnormalEt = Utils.findRequiredViewAsType(source, R.id.abnormal_et, "field 'abnormalEt'", EditText.class);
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
    ThirteenthInspectActivity target = this.target;
    // A second unbind() finds target already null and throws, which surfaces a double unbind
    // instead of silently ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops referring to the activity even
    // though the local copy is still used below.
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbinding; touching
    // any of these fields afterwards gives a NullPointerException.
    target.record13DateTv = null;
    target.recordDateTv = null;
    target.weightEt = null;
    target.lengthEt = null;
    target.hemoglobinEt = null;
    target.leftEyeVisionEt = null;
    target.rightEyeVisionEt = null;
    target.cariesNormalRb = null;
    target.cariesAbnormalRb = null;
    target.cariesRg = null;
    target.cariesEt = null;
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
