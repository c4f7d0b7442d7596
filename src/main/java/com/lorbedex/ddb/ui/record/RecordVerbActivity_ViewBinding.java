/*
 * Connects the activity's annotated view fields to the views in its layout and disconnects them
 * again. The constructor looks up each view by id under a source view, checks its type and assigns
 * it straight into the activity's field. unbind sets the same fields back to null and can run only
 * once per binding. The two row layouts that the activity fetches itself are not handled here.
 */
package com.lorbedex.ddb.ui.record;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class RecordVerbActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; becoming null marks the bindings as cleared.
     */
    private RecordVerbActivity target;

    @UiThread
    public RecordVerbActivity_ViewBinding(RecordVerbActivity target) {
        // Searches under the window's decor view. It therefore only finds views after the activity
        // has installed its layout, which onCreate does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordVerbActivity_ViewBinding(RecordVerbActivity target, View source) {
        // Fields are written directly, so they must stay non-private in the activity.
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted text names the field in that error message.
        target.recordVerbYearTv = Utils.findRequiredViewAsType(source, R.id.record_verb_year_tv, "field 'recordVerbYearTv'", TextView.class);
        target.recordVerbYieldRb = Utils.findRequiredViewAsType(source, R.id.record_verb_yield_rb, "field 'recordVerbYieldRb'", AppCompatRadioButton.class);
        target.recordVerbPlaningPalaceRb = Utils.findRequiredViewAsType(source, R.id.record_verb_planing_palace_rb, "field 'recordVerbPlaningPalaceRb'", AppCompatRadioButton.class);
        target.recordVerbModeOfDeliveryRg = Utils.findRequiredViewAsType(source, R.id.record_verb_mode_of_delivery_rg, "field 'recordVerbModeOfDeliveryRg'", RadioGroup.class);
        target.recordVerbExtraVaginalMidwiferyRb = Utils.findRequiredViewAsType(source, R.id.record_verb_extra_vaginal_midwifery_rb, "field 'recordVerbExtraVaginalMidwiferyRb'", AppCompatRadioButton.class);
        target.recordVerbObstetricForcepsRb = Utils.findRequiredViewAsType(source, R.id.record_verb_obstetric_forceps_rb, "field 'recordVerbObstetricForcepsRb'", AppCompatRadioButton.class);
        target.recordVerbAttractRb = Utils.findRequiredViewAsType(source, R.id.record_verb_attract_rb, "field 'recordVerbAttractRb'", AppCompatRadioButton.class);
        target.recordVerbObstetricForcepsRg = Utils.findRequiredViewAsType(source, R.id.record_verb_obstetric_forceps_rg, "field 'recordVerbObstetricForcepsRg'", RadioGroup.class);
        target.recordVerbNeedsYearTv = Utils.findRequiredViewAsType(source, R.id.record_verb_needs_year_tv, "field 'recordVerbNeedsYearTv'", TextView.class);
        target.recordVerbNeedsDateLl = Utils.findRequiredViewAsType(source, R.id.record_verb_needs_date_ll, "field 'recordVerbNeedsDateLl'", LinearLayout.class);
        target.recordVerbHaemorrhageLessRb = Utils.findRequiredViewAsType(source, R.id.record_verb_haemorrhage_less_rb, "field 'recordVerbHaemorrhageLessRb'", AppCompatRadioButton.class);
        target.recordVerbHaemorrhageSecondaryRb = Utils.findRequiredViewAsType(source, R.id.record_verb_haemorrhage_secondary_rb, "field 'recordVerbHaemorrhageSecondaryRb'", AppCompatRadioButton.class);
        target.recordVerbHaemorrhageManyRb = Utils.findRequiredViewAsType(source, R.id.record_verb_haemorrhage_many_rb, "field 'recordVerbHaemorrhageManyRb'", AppCompatRadioButton.class);
        target.recordVerbHaemorrhageRg = Utils.findRequiredViewAsType(source, R.id.record_verb_haemorrhage_rg, "field 'recordVerbHaemorrhageRg'", RadioGroup.class);
        target.recordVerbHaemorrhageEt = Utils.findRequiredViewAsType(source, R.id.record_verb_haemorrhage_et, "field 'recordVerbHaemorrhageEt'", EditText.class);
        target.recordVerbBloodTransfusionYesRb = Utils.findRequiredViewAsType(source, R.id.record_verb_blood_transfusion_yes_rb, "field 'recordVerbBloodTransfusionYesRb'", AppCompatRadioButton.class);
        target.recordVerbBloodTransfusionNoRb = Utils.findRequiredViewAsType(source, R.id.record_verb_blood_transfusion_no_rb, "field 'recordVerbBloodTransfusionNoRb'", AppCompatRadioButton.class);
        target.recordVerbBloodTransfusionRg = Utils.findRequiredViewAsType(source, R.id.record_verb_blood_transfusion_rg, "field 'recordVerbBloodTransfusionRg'", RadioGroup.class);
        target.recordVerbBloodTransfusionNumEt = Utils.findRequiredViewAsType(source, R.id.record_verb_blood_transfusion_num_et, "field 'recordVerbBloodTransfusionNumEt'", EditText.class);
        target.recordVerbAbnormalYesRb = Utils.findRequiredViewAsType(source, R.id.record_verb_abnormal_yes_rb, "field 'recordVerbAbnormalYesRb'", AppCompatRadioButton.class);
        target.recordVerbAbnormalNoRb = Utils.findRequiredViewAsType(source, R.id.record_verb_abnormal_no_rb, "field 'recordVerbAbnormalNoRb'", AppCompatRadioButton.class);
        target.recordVerbAbnormalRg = Utils.findRequiredViewAsType(source, R.id.record_verb_abnormal_rg, "field 'recordVerbAbnormalRg'", RadioGroup.class);
        target.recordVerbSpecificEt = Utils.findRequiredViewAsType(source, R.id.record_verb_specific_et, "field 'recordVerbSpecificEt'", EditText.class);
        target.recordVerbTreatmentAndAdviceEt = Utils.findRequiredViewAsType(source, R.id.record_verb_treatment_and_advice_et, "field 'recordVerbTreatmentAndAdviceEt'", EditText.class);
        target.recordVerbGuidelinesEt = Utils.findRequiredViewAsType(source, R.id.record_verb_guidelines_et, "field 'recordVerbGuidelinesEt'", EditText.class);
        target.recordVerbDeliveryInstitutionEt = Utils.findRequiredViewAsType(source, R.id.record_verb_delivery_institution_et, "field 'recordVerbDeliveryInstitutionEt'", EditText.class);
        target.recordVerbDoctorSignatureEt = Utils.findRequiredViewAsType(source, R.id.record_verb_doctor_signature_et, "field 'recordVerbDoctorSignatureEt'", EditText.class);
        // The Keep button is the last binding; the activity attaches its click listener only after
        // binding completes.
        target.recordVerbKeep = Utils.findRequiredViewAsType(source, R.id.record_verb_keep, "field 'recordVerbKeep'", Button.class);
    }

    @Override
    public void unbind() {
        RecordVerbActivity target = this.target;
        // Copying the target to a local, throwing on a second call and nulling the field first
        // together ensure that a repeated unbind fails loudly instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any access to a bound field in the activity finds null, so listeners that
        // touch these views must not run past unbind.
        target.recordVerbYearTv = null;
        target.recordVerbYieldRb = null;
        target.recordVerbPlaningPalaceRb = null;
        target.recordVerbModeOfDeliveryRg = null;
        target.recordVerbExtraVaginalMidwiferyRb = null;
        target.recordVerbObstetricForcepsRb = null;
        target.recordVerbAttractRb = null;
        target.recordVerbObstetricForcepsRg = null;
        target.recordVerbNeedsYearTv = null;
        target.recordVerbNeedsDateLl = null;
        target.recordVerbHaemorrhageLessRb = null;
        target.recordVerbHaemorrhageSecondaryRb = null;
        target.recordVerbHaemorrhageManyRb = null;
        target.recordVerbHaemorrhageRg = null;
        target.recordVerbHaemorrhageEt = null;
        target.recordVerbBloodTransfusionYesRb = null;
        target.recordVerbBloodTransfusionNoRb = null;
        target.recordVerbBloodTransfusionRg = null;
        target.recordVerbBloodTransfusionNumEt = null;
        target.recordVerbAbnormalYesRb = null;
        target.recordVerbAbnormalNoRb = null;
        target.recordVerbAbnormalRg = null;
        target.recordVerbSpecificEt = null;
        target.recordVerbTreatmentAndAdviceEt = null;
        target.recordVerbGuidelinesEt = null;
        target.recordVerbDeliveryInstitutionEt = null;
        target.recordVerbDoctorSignatureEt = null;
        target.recordVerbKeep = null;
    }
}
