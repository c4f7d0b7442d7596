/*
 * Binds the SecondInspectActivity view fields to views in its layout, following the ButterKnife
 * binder pattern. The constructor resolves each resource id against a source view, checks its
 * type, and assigns it to the matching field on the target. unbind() reverses this by nulling
 * every field and dropping the target. A second unbind() on the same binder is rejected.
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

public class SecondInspectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target from construction until unbind(); a null value means the bindings have
   * already been cleared.
   */
  private SecondInspectActivity target;

  @UiThread
  public SecondInspectActivity_ViewBinding(SecondInspectActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondInspectActivity_ViewBinding(SecondInspectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // requested class. The quoted field name appears in that exception's message.
    target.secondStageSave = Utils.findRequiredViewAsType(source, R.id.second_stage_save, "field 'secondStageSave'", TextView.class);
    target.recordDateTv = Utils.findRequiredViewAsType(source, R.id.record_date_tv, "field 'recordDateTv'", TextView.class);
    target.record13DateTv = Utils.findRequiredViewAsType(source, R.id.record1_3_date_tv, "field 'record13DateTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", EditText.class);
    target.lengthEt = Utils.findRequiredViewAsType(source, R.id.length_et, "field 'lengthEt'", EditText.class);
    target.headCircumferenceEt = Utils.findRequiredViewAsType(source, R.id.headCircumference_et, "field 'headCircumferenceEt'", EditText.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the rest of unbind can
    // still reach the activity while any later call finds null.
    SecondInspectActivity target = this.target;
    // Calling unbind twice fails here instead of silently writing null into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to its views. The activity's
    // fields must not be used after this point.
    target.secondStageSave = null;
    target.recordDateTv = null;
    target.record13DateTv = null;
    target.weightTv = null;
    target.lengthEt = null;
    target.headCircumferenceEt = null;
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
  }
}
