/*
 * Looks up each view the activity declares with @BindView, casts it to the declared type and
 * stores it in the matching field, then clears those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the search root and delegates to the two-argument
 * one. unbind may run only once; a second call throws because target has already been set to null.
 */
package com.lorbedex.ddb.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

/**
 * An Unbinder, the type ButterKnife.bind returns, so whoever holds it can later release the
 * activity's view fields.
 */
public class AddRecordPostParamedicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it doubles as the already-unbound flag.
   */
  private AddRecordPostParamedicActivity target;

  @UiThread
  public AddRecordPostParamedicActivity_ViewBinding(AddRecordPostParamedicActivity target) {
    // The decor view is the root of the whole window, so any id in the content view is found. The
    // layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRecordPostParamedicActivity_ViewBinding(AddRecordPostParamedicActivity target, View source) {
    // Kept so that unbind clears the fields of this same activity.
    this.target = target;

    // Each lookup finds the id under source and casts it. If the id is missing or the view has
    // another type, it throws and puts the quoted field description in the message, so every id
    // listed here must exist in the layout.
    target.postParamedicDateTv = Utils.findRequiredViewAsType(source, R.id.post_paramedic_date_tv, "field 'postParamedicDateTv'", TextView.class);
    target.postParamedicPostpartumNumEt = Utils.findRequiredViewAsType(source, R.id.post_paramedic_postpartum_num_et, "field 'postParamedicPostpartumNumEt'", EditText.class);
    target.postParamedicTemperatureEt = Utils.findRequiredViewAsType(source, R.id.post_paramedic_temperature_et, "field 'postParamedicTemperatureEt'", EditText.class);
    target.postParamedicBloodPressureTv = Utils.findRequiredViewAsType(source, R.id.post_paramedic_blood_pressure_tv, "field 'postParamedicBloodPressureTv'", TextView.class);
    // The layout view must be an AppCompatRadioButton or a subclass of it, or the cast in the
    // lookup fails.
    target.postParamedicManyRb = Utils.findRequiredViewAsType(source, R.id.post_paramedic_many_rb, "field 'postParamedicManyRb'", AppCompatRadioButton.class);
    target.postParamedicLessRb = Utils.findRequiredViewAsType(source, R.id.post_paramedic_less_rb, "field 'postParamedicLessRb'", AppCompatRadioButton.class);
    target.postParamedicMilkRg = Utils.findRequiredViewAsType(source, R.id.post_paramedic_milk_rg, "field 'postParamedicMilkRg'", RadioGroup.class);
    target.postParamedicYesRb = Utils.findRequiredViewAsType(source, R.id.post_paramedic_yes_rb, "field 'postParamedicYesRb'", AppCompatRadioButton.class);
    target.postParamedicNoRb = Utils.findRequiredViewAsType(source, R.id.post_paramedic_no_rb, "field 'postParamedicNoRb'", AppCompatRadioButton.class);
    target.postParamedicSwellingRg = Utils.findRequiredViewAsType(source, R.id.post_paramedic_swelling_rg, "field 'postParamedicSwellingRg'", RadioGroup.class);
    target.postParamedicChapYesRb = Utils.findRequiredViewAsType(source, R.id.post_paramedic_chap_yes_rb, "field 'postParamedicChapYesRb'", AppCompatRadioButton.class);
    target.postParamedicChapNoRb = Utils.findRequiredViewAsType(source, R.id.post_paramedic_chap_no_rb, "field 'postParamedicChapNoRb'", AppCompatRadioButton.class);
    target.postParamedicChapRg = Utils.findRequiredViewAsType(source, R.id.post_paramedic_chap_rg, "field 'postParamedicChapRg'", RadioGroup.class);
    target.postParamedicFundusHeightEt = Utils.findRequiredViewAsType(source, R.id.post_paramedic_fundus_height_et, "field 'postParamedicFundusHeightEt'", EditText.class);
    target.postParamedicWoundGoodRb = Utils.findRequiredViewAsType(source, R.id.post_paramedic_wound_good_rb, "field 'postParamedicWoundGoodRb'", AppCompatRadioButton.class);
    target.postParamedicWoundLousyRb = Utils.findRequiredViewAsType(source, R.id.post_paramedic_wound_lousy_rb, "field 'postParamedicWoundLousyRb'", AppCompatRadioButton.class);
    target.postParamedicWoundRg = Utils.findRequiredViewAsType(source, R.id.post_paramedic_wound_rg, "field 'postParamedicWoundRg'", RadioGroup.class);
    target.postParamedicChromaticityEt = Utils.findRequiredViewAsType(source, R.id.post_paramedic_chromaticity_et, "field 'postParamedicChromaticityEt'", EditText.class);
    target.postParamedicColorTasteYesRb = Utils.findRequiredViewAsType(source, R.id.post_paramedic_color_taste_yes_rb, "field 'postParamedicColorTasteYesRb'", AppCompatRadioButton.class);
    target.postParamedicColorTasteNoRb = Utils.findRequiredViewAsType(source, R.id.post_paramedic_color_taste_no_rb, "field 'postParamedicColorTasteNoRb'", AppCompatRadioButton.class);
    target.postParamedicColorTasteRg = Utils.findRequiredViewAsType(source, R.id.post_paramedic_color_taste_rg, "field 'postParamedicColorTasteRg'", RadioGroup.class);
    target.postParamedicOtherEt = Utils.findRequiredViewAsType(source, R.id.post_paramedic_other_et, "field 'postParamedicOtherEt'", EditText.class);
    target.postParamedicGuidanceAndTreatmentEt = Utils.findRequiredViewAsType(source, R.id.post_paramedic_guidance_and_treatment_et, "field 'postParamedicGuidanceAndTreatmentEt'", EditText.class);
    // Bound as a TextView to match the field type, so an EditText in the layout would also pass,
    // because EditText extends TextView.
    target.postParamedicTimeOfAppointmentEt = Utils.findRequiredViewAsType(source, R.id.post_paramedic_time_of_appointment_et, "field 'postParamedicTimeOfAppointmentEt'", TextView.class);
    target.postParamedicExaminerEt = Utils.findRequiredViewAsType(source, R.id.post_paramedic_examiner_et, "field 'postParamedicExaminerEt'", EditText.class);
    target.postParamedicKeep = Utils.findRequiredViewAsType(source, R.id.post_paramedic_keep, "field 'postParamedicKeep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    AddRecordPostParamedicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so any later call hits the guard above.
    this.target = null;

    // Setting each field to null drops the activity's references to the views. After this, the
    // click handlers, buildParams and onGetSuccess would find null fields.
    target.postParamedicDateTv = null;
    target.postParamedicPostpartumNumEt = null;
    target.postParamedicTemperatureEt = null;
    target.postParamedicBloodPressureTv = null;
    target.postParamedicManyRb = null;
    target.postParamedicLessRb = null;
    target.postParamedicMilkRg = null;
    target.postParamedicYesRb = null;
    target.postParamedicNoRb = null;
    target.postParamedicSwellingRg = null;
    target.postParamedicChapYesRb = null;
    target.postParamedicChapNoRb = null;
    target.postParamedicChapRg = null;
    target.postParamedicFundusHeightEt = null;
    target.postParamedicWoundGoodRb = null;
    target.postParamedicWoundLousyRb = null;
    target.postParamedicWoundRg = null;
    target.postParamedicChromaticityEt = null;
    target.postParamedicColorTasteYesRb = null;
    target.postParamedicColorTasteNoRb = null;
    target.postParamedicColorTasteRg = null;
    target.postParamedicOtherEt = null;
    target.postParamedicGuidanceAndTreatmentEt = null;
    target.postParamedicTimeOfAppointmentEt = null;
    target.postParamedicExaminerEt = null;
    target.postParamedicKeep = null;
  }
}
