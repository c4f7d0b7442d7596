/*
 * Looks up the 19 views of TwelfthInspectActivity's layout by id, checks each one's type and
 * stores it in the matching activity field; unbind clears those fields again.
 * ButterKnife.bind(this) in the activity's onCreate creates this binding against the window's
 * decor view.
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

public class TwelfthInspectActivity_ViewBinding implements Unbinder {
    private TwelfthInspectActivity target;

    /**
     * Searches the whole window, so it only works once the activity's content view has been set.
     */
    public TwelfthInspectActivity_ViewBinding(TwelfthInspectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id not found under source, or found with another view class, throws at once and names
     * the field through the quoted string.
     */
    public TwelfthInspectActivity_ViewBinding(TwelfthInspectActivity target, View source) {
        this.target = target;

        // Field names and ids do not always match in spelling; the id, not the field name, decides
        // which view is bound.
        target.record13DateTv = Utils.findRequiredViewAsType(source, R.id.record1_3_date_tv, "field 'record13DateTv'", TextView.class);
        target.recordDateTv = Utils.findRequiredViewAsType(source, R.id.record_date_tv, "field 'recordDateTv'", TextView.class);
        target.weightEt = Utils.findRequiredViewAsType(source, R.id.weight_et, "field 'weightEt'", EditText.class);
        target.lengthEt = Utils.findRequiredViewAsType(source, R.id.length_et, "field 'lengthEt'", EditText.class);
        target.hemoglobinEt = Utils.findRequiredViewAsType(source, R.id.hemoglobin_et, "field 'hemoglobinEt'", EditText.class);
        target.leftEyeVisionEt = Utils.findRequiredViewAsType(source, R.id.leftEyeVision_et, "field 'leftEyeVisionEt'", EditText.class);
        target.rightEyeVisionEt = Utils.findRequiredViewAsType(source, R.id.rightEyeVision_et, "field 'rightEyeVisionEt'", EditText.class);
        target.checkNormalRb = Utils.findRequiredViewAsType(source, R.id.check_normal_rb, "field 'checkNormalRb'", AppCompatRadioButton.class);
        target.checkAbnormalRb = Utils.findRequiredViewAsType(source, R.id.check_abnormal_rb, "field 'checkAbnormalRb'", AppCompatRadioButton.class);
        // The activity's init uses checkAbnormalRb and abnormalEt right after binding, so both
        // must be present in the layout.
        target.checkRg = Utils.findRequiredViewAsType(source, R.id.check_rg, "field 'checkRg'", RadioGroup.class);
        target.abnormalEt = Utils.findRequiredViewAsType(source, R.id.abnormal_et, "field 'abnormalEt'", EditText.class);
        target.referralYesRb = Utils.findRequiredViewAsType(source, R.id.referral_yes_rb, "field 'referralYesRb'", AppCompatRadioButton.class);
        target.referralNoRb = Utils.findRequiredViewAsType(source, R.id.referral_no_rb, "field 'referralNoRb'", AppCompatRadioButton.class);
        target.referralRg = Utils.findRequiredViewAsType(source, R.id.referral_rg, "field 'referralRg'", RadioGroup.class);
        target.secondStageWantSay = Utils.findRequiredViewAsType(source, R.id.second_stage_want_say, "field 'secondStageWantSay'", EditText.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.checkUnit = Utils.findRequiredViewAsType(source, R.id.check_unit, "field 'checkUnit'", EditText.class);
        target.inspectorsEt = Utils.findRequiredViewAsType(source, R.id.inspectors_et, "field 'inspectorsEt'", EditText.class);
        // Only looked up here; its click handler is set in the activity's init.
        target.secondStageSave = Utils.findRequiredViewAsType(source, R.id.second_stage_save, "field 'secondStageSave'", TextView.class);
    }

    @Override
    public void unbind() {
        TwelfthInspectActivity target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that still touches these fields gets null, so unbind
        // should only be called once the views are no longer used.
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
