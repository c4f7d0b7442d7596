/*
 * Connects SeventhInspectActivity's view fields to the views in its layout and later releases
 * them. ButterKnife.bind in the activity reaches the two-argument constructor, which looks up each
 * view by id under the given root and assigns it to the matching field. unbind reverses this by
 * nulling every field, and it may run only once per binding.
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

public class SeventhInspectActivity_ViewBinding implements Unbinder {
  private SeventhInspectActivity target;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist somewhere in the
   * activity's content.
   */
  public SeventhInspectActivity_ViewBinding(SeventhInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeventhInspectActivity_ViewBinding(SeventhInspectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view is not of the requested class. A layout change that drops or retypes one
    // of these views therefore fails at bind time instead of later.
    target.record13DateTv = Utils.findRequiredViewAsType(source, R.id.record1_3_date_tv, "field 'record13DateTv'", TextView.class);
    target.recordDateTv = Utils.findRequiredViewAsType(source, R.id.record_date_tv, "field 'recordDateTv'", TextView.class);
    target.weightEt = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEt'", EditText.class);
    target.lengthEt = Utils.findRequiredViewAsType(source, R.id.length_et, "field 'lengthEt'", EditText.class);
    target.fontanelleNormalRb = Utils.findRequiredViewAsType(source, R.id.fontanelle_normal_rb, "field 'fontanelleNormalRb'", AppCompatRadioButton.class);
    target.fontanelleAbnormalRb = Utils.findRequiredViewAsType(source, R.id.fontanelle_abnormal_rb, "field 'fontanelleAbnormalRb'", AppCompatRadioButton.class);
    target.fontanelleRg = Utils.findRequiredViewAsType(source, R.id.fontanelle_rg, "field 'fontanelleRg'", RadioGroup.class);
    target.hemoglobinEt = Utils.findRequiredViewAsType(source, R.id.hemoglobin_et, "field 'hemoglobinEt'", EditText.class);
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
    SeventhInspectActivity target = this.target;
    // target is cleared first, so a second unbind call finds null and throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; using any of them after
    // unbind raises a NullPointerException.
    target.record13DateTv = null;
    target.recordDateTv = null;
    target.weightEt = null;
    target.lengthEt = null;
    target.fontanelleNormalRb = null;
    target.fontanelleAbnormalRb = null;
    target.fontanelleRg = null;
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
