/*
 * Links the activity's annotated view fields to the views of a layout and releases them again. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * content view is set. The two-argument constructor looks up each id in the given root and assigns
 * the matching field. unbind drops the link and nulls every field, and it may run only once.
 */
package com.lorbedex.ddb.ui.children;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class EleventhInspectActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private EleventhInspectActivity target;

  @UiThread
  public EleventhInspectActivity_ViewBinding(EleventhInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleventhInspectActivity_ViewBinding(EleventhInspectActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, raises an exception whose
    // message names the quoted field. Fields without a binding annotation, such as the presenter,
    // are left to the activity.
    target.record13DateTv = Utils.findRequiredViewAsType(source, R.id.record1_3_date_tv, "field 'record13DateTv'", TextView.class);
    target.recordDateTv = Utils.findRequiredViewAsType(source, R.id.record_date_tv, "field 'recordDateTv'", TextView.class);
    target.weightEt = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEt'", EditText.class);
    target.lengthEt = Utils.findRequiredViewAsType(source, R.id.length_et, "field 'lengthEt'", EditText.class);
    target.hemoglobinEt = Utils.findRequiredViewAsType(source, R.id.hemoglobin_et, "field 'hemoglobinEt'", EditText.class);
    target.leftEyeVisionEt = Utils.findRequiredViewAsType(source, R.id.leftEyeVision_et, "field 'leftEyeVisionEt'", EditText.class);
    target.rightEyeVisionEt = Utils.findRequiredViewAsType(source, R.id.rightEyeVision_et, "field 'rightEyeVisionEt'", EditText.class);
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
  @CallSuper
  public void unbind() {
    EleventhInspectActivity target = this.target;
    // A second call finds target already null and fails instead of resetting the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that, once unbind has run, this binding no longer refers to the activity.
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any later use of these
    // fields in the activity will throw a NullPointerException.
    target.record13DateTv = null;
    target.recordDateTv = null;
    target.weightEt = null;
    target.lengthEt = null;
    target.hemoglobinEt = null;
    target.leftEyeVisionEt = null;
    target.rightEyeVisionEt = null;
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
