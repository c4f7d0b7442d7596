/*
 * Assigns each view field of TenthInspectActivity from the inflated layout and later clears those
 * fields, in the form ButterKnife uses for its bindings. The one-argument constructor takes the
 * window's decor view as the root and passes it to the two-argument one, which looks up every
 * field by id, checks its type and stores it on the target. unbind nulls the target reference and
 * every field, and a second unbind throws.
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

/**
 * The only state is the target; it stays non-null from construction until unbind, which relies on
 * this to detect a repeated call.
 */
public class TenthInspectActivity_ViewBinding implements Unbinder {
    private TenthInspectActivity target;

    public TenthInspectActivity_ViewBinding(TenthInspectActivity target) {
        // The decor view spans the whole window, so every id must already be in the content view.
        // This is why setContentViewForRightText runs before ButterKnife.bind in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public TenthInspectActivity_ViewBinding(TenthInspectActivity tenthInspectActivity, View source) {
        this.target = tenthInspectActivity;
        // findRequiredViewAsType throws IllegalStateException when an id is missing or the view
        // has another type; the string names the field in that message. Each id here must match
        // the @BindView on the same field in TenthInspectActivity.
        tenthInspectActivity.record13DateTv = Utils.findRequiredViewAsType(source, R.id.record1_3_date_tv, "field 'record13DateTv'", TextView.class);
        tenthInspectActivity.recordDateTv = Utils.findRequiredViewAsType(source, R.id.record_date_tv, "field 'recordDateTv'", TextView.class);
        tenthInspectActivity.weightEt = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEt'", EditText.class);
        tenthInspectActivity.lengthEt = Utils.findRequiredViewAsType(source, R.id.length_et, "field 'lengthEt'", EditText.class);
        tenthInspectActivity.hemoglobinEt = Utils.findRequiredViewAsType(source, R.id.hemoglobin_et, "field 'hemoglobinEt'", EditText.class);
        tenthInspectActivity.dentalCariesNoRb = Utils.findRequiredViewAsType(source, R.id.dental_caries_no_rb, "field 'dentalCariesNoRb'", AppCompatRadioButton.class);
        tenthInspectActivity.dentalCariesYesRb = Utils.findRequiredViewAsType(source, R.id.dental_caries_yes_rb, "field 'dentalCariesYesRb'", AppCompatRadioButton.class);
        tenthInspectActivity.dentalCariesRg = Utils.findRequiredViewAsType(source, R.id.dental_caries_rg, "field 'dentalCariesRg'", RadioGroup.class);
        tenthInspectActivity.dentalCariesEt = Utils.findRequiredViewAsType(source, R.id.dental_caries_et, "field 'dentalCariesEt'", EditText.class);
        tenthInspectActivity.checkNormalRb = Utils.findRequiredViewAsType(source, R.id.check_normal_rb, "field 'checkNormalRb'", AppCompatRadioButton.class);
        tenthInspectActivity.checkAbnormalRb = Utils.findRequiredViewAsType(source, R.id.check_abnormal_rb, "field 'checkAbnormalRb'", AppCompatRadioButton.class);
        // The activity reads this group's checked id in buildParams and walks its children in
        // onGetSuccess, casting each to RadioButton, so the group should hold only radio buttons.
        tenthInspectActivity.checkRg = Utils.findRequiredViewAsType(source, R.id.check_rg, "field 'checkRg'", RadioGroup.class);
        tenthInspectActivity.abnormalEt = Utils.findRequiredViewAsType(source, R.id.abnormal_et, "field 'abnormalEt'", EditText.class);
        tenthInspectActivity.referralYesRb = Utils.findRequiredViewAsType(source, R.id.referral_yes_rb, "field 'referralYesRb'", AppCompatRadioButton.class);
        tenthInspectActivity.referralNoRb = Utils.findRequiredViewAsType(source, R.id.referral_no_rb, "field 'referralNoRb'", AppCompatRadioButton.class);
        tenthInspectActivity.referralRg = Utils.findRequiredViewAsType(source, R.id.referral_rg, "field 'referralRg'", RadioGroup.class);
        tenthInspectActivity.secondStageWantSay = Utils.findRequiredViewAsType(source, R.id.second_stage_want_say, "field 'secondStageWantSay'", EditText.class);
        tenthInspectActivity.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        tenthInspectActivity.checkUnit = Utils.findRequiredViewAsType(source, R.id.check_unit, "field 'checkUnit'", EditText.class);
        tenthInspectActivity.inspectorsEt = Utils.findRequiredViewAsType(source, R.id.inspectors_et, "field 'inspectorsEt'", EditText.class);
        // secondStageSave is typed as TextView, so its id must point to a TextView or a subclass
        // in the layout.
        tenthInspectActivity.secondStageSave = Utils.findRequiredViewAsType(source, R.id.second_stage_save, "field 'secondStageSave'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so the field can be cleared before the views are
        // and any later call sees null.
        TenthInspectActivity tenthInspectActivity = this.target;
        if (tenthInspectActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each field is nulled so the activity keeps no view references after unbind; code that
        // touches them afterwards gets null.
        tenthInspectActivity.record13DateTv = null;
        tenthInspectActivity.recordDateTv = null;
        tenthInspectActivity.weightEt = null;
        tenthInspectActivity.lengthEt = null;
        tenthInspectActivity.hemoglobinEt = null;
        tenthInspectActivity.dentalCariesNoRb = null;
        tenthInspectActivity.dentalCariesYesRb = null;
        tenthInspectActivity.dentalCariesRg = null;
        tenthInspectActivity.dentalCariesEt = null;
        tenthInspectActivity.checkNormalRb = null;
        tenthInspectActivity.checkAbnormalRb = null;
        tenthInspectActivity.checkRg = null;
        tenthInspectActivity.abnormalEt = null;
        tenthInspectActivity.referralYesRb = null;
        tenthInspectActivity.referralNoRb = null;
        tenthInspectActivity.referralRg = null;
        tenthInspectActivity.secondStageWantSay = null;
        tenthInspectActivity.timeTv = null;
        tenthInspectActivity.checkUnit = null;
        tenthInspectActivity.inspectorsEt = null;
        tenthInspectActivity.secondStageSave = null;
    }
}
