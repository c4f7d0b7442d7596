/*
 * Finds the form views of NinthInspectActivity by layout id, assigns them to the activity's
 * package-visible fields, and nulls them again in unbind(). ButterKnife.bind(this) in the
 * activity's onCreate reaches this class, so every id below must exist in the activity's window or
 * onCreate fails.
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

public class NinthInspectActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() nulls it and uses that null to reject a second call.
   */
  private NinthInspectActivity target;

  /**
   * Searches the window decor view, so the content view must already be set when this runs.
   */
  public NinthInspectActivity_ViewBinding(NinthInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NinthInspectActivity_ViewBinding(NinthInspectActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view is not of the given class. headCircumferenceEt, hemoglobinEt and abnormalEt are bound
    // as TextView, so their layout views need only be TextViews.
    target.record13DateTv = Utils.findRequiredViewAsType(source, R.id.record1_3_date_tv, "field 'record13DateTv'", TextView.class);
    target.recordDateTv = Utils.findRequiredViewAsType(source, R.id.record_date_tv, "field 'recordDateTv'", TextView.class);
    target.weightEt = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEt'", EditText.class);
    target.lengthEt = Utils.findRequiredViewAsType(source, R.id.length_et, "field 'lengthEt'", EditText.class);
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
    NinthInspectActivity target = this.target;
    // A second unbind() throws, because the first call nulls target. Copying to a local first lets
    // the fields below still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so its click listeners and buildParams()
    // must not run afterwards.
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
