/*
 * Binds the sixteen form views of EighthInspectActivity into its fields from a root view, and sets
 * them all back to null on unbind. Each lookup is required: findRequiredViewAsType throws if the
 * id is not found under the root or the view has a different type. The quoted field name goes into
 * that error so the failing binding can be identified. A new view field in the activity needs a
 * matching line in both the constructor and unbind.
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

public class EighthInspectActivity_ViewBinding implements Unbinder {
  private EighthInspectActivity target;

  public EighthInspectActivity_ViewBinding(EighthInspectActivity target) {
    // Uses the window's decor view as the root, which holds the form only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public EighthInspectActivity_ViewBinding(EighthInspectActivity target, View source) {
    this.target = target;

    // The field name and the layout id are spelled differently here (record1_3_date_tv), so
    // renaming either one must keep this pairing.
    target.record13DateTv = Utils.findRequiredViewAsType(source, R.id.record1_3_date_tv, "field 'record13DateTv'", TextView.class);
    target.recordDateTv = Utils.findRequiredViewAsType(source, R.id.record_date_tv, "field 'recordDateTv'", TextView.class);
    target.weightEt = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEt'", EditText.class);
    target.lengthEt = Utils.findRequiredViewAsType(source, R.id.length_et, "field 'lengthEt'", EditText.class);
    // The buttons are bound alongside their RadioGroups. The activity reads selections through the
    // groups and watches checkAbnormalRb separately.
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
    EighthInspectActivity target = this.target;
    // Clearing twice throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset, so the activity holds null views after this
    // call, and any later use of them throws NullPointerException.
    target.record13DateTv = null;
    target.recordDateTv = null;
    target.weightEt = null;
    target.lengthEt = null;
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
