/*
 * Connects the seventeen form fields of FifthInspectActivity to views of its layout by resource
 * id, and later disconnects them. A constructor looks up each view under a root, checks its type
 * and writes it into the activity's field. unbind drops the activity reference and nulls those
 * fields; a second call throws.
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

public class FifthInspectActivity_ViewBinding implements Unbinder {
    private FifthInspectActivity target;

    /**
     * Searches from the window's decor view, so the activity's content must already be set.
     * ButterKnife.bind in FifthInspectActivity runs after its layout is set, and this lookup
     * depends on that order.
     */
    @UiThread
    public FifthInspectActivity_ViewBinding(FifthInspectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FifthInspectActivity_ViewBinding(FifthInspectActivity target, View view) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup throw with a message naming
        // the field. These ids must stay in step with the BindView annotations on the activity's
        // fields.
        target.record13DateTv = Utils.findRequiredViewAsType(view, R.id.record1_3_date_tv, "field 'record13DateTv'", TextView.class);
        target.recordDateTv = Utils.findRequiredViewAsType(view, R.id.record_date_tv, "field 'recordDateTv'", TextView.class);
        target.weightEt = Utils.findRequiredViewAsType(view, R.id.weight_et, "field 'weightEt'", EditText.class);
        target.lengthEt = Utils.findRequiredViewAsType(view, R.id.length_et, "field 'lengthEt'", EditText.class);
        target.headCircumferenceEt = Utils.findRequiredViewAsType(view, R.id.headCircumference_et, "field 'headCircumferenceEt'", EditText.class);
        // checkAbnormalRb is bound here, but it gets its listener only later, in the activity's
        // init, after this constructor has returned.
        target.checkNormalRb = Utils.findRequiredViewAsType(view, R.id.check_normal_rb, "field 'checkNormalRb'", AppCompatRadioButton.class);
        target.checkAbnormalRb = Utils.findRequiredViewAsType(view, R.id.check_abnormal_rb, "field 'checkAbnormalRb'", AppCompatRadioButton.class);
        target.checkRg = Utils.findRequiredViewAsType(view, R.id.check_rg, "field 'checkRg'", RadioGroup.class);
        target.abnormalEt = Utils.findRequiredViewAsType(view, R.id.abnormal_et, "field 'abnormalEt'", EditText.class);
        target.referralYesRb = Utils.findRequiredViewAsType(view, R.id.referral_yes_rb, "field 'referralYesRb'", AppCompatRadioButton.class);
        target.referralNoRb = Utils.findRequiredViewAsType(view, R.id.referral_no_rb, "field 'referralNoRb'", AppCompatRadioButton.class);
        target.referralRg = Utils.findRequiredViewAsType(view, R.id.referral_rg, "field 'referralRg'", RadioGroup.class);
        target.secondStageWantSay = Utils.findRequiredViewAsType(view, R.id.second_stage_want_say, "field 'secondStageWantSay'", EditText.class);
        target.timeTv = Utils.findRequiredViewAsType(view, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.checkUnit = Utils.findRequiredViewAsType(view, R.id.check_unit, "field 'checkUnit'", EditText.class);
        target.inspectorsEt = Utils.findRequiredViewAsType(view, R.id.inspectors_et, "field 'inspectorsEt'", EditText.class);
        target.secondStageSave = Utils.findRequiredViewAsType(view, R.id.second_stage_save, "field 'secondStageSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable for the nulling below after the binding's
        // own reference is cleared; a repeated call finds null and throws.
        FifthInspectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls all 17 view fields. The presenter and listeners set up in the activity are not
        // touched here.
        target.record13DateTv = null;
        target.recordDateTv = null;
        target.weightEt = null;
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
        target.secondStageSave = null;
    }
}
