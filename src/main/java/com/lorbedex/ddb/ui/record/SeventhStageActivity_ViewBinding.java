/*
 * Connects every widget field of SeventhStageActivity to a view from its inflated layout, and
 * disconnects them again later. One constructor looks up each view id under a given root view and
 * stores the typed result directly in the activity's package-visible field. The other constructor
 * uses the window's decor view as that root. unbind reverses this by nulling the same fields and
 * dropping the activity, so a second unbind call fails. Binding must run after the layout is set
 * on the activity, or the lookups find nothing and throw.
 */
package com.lorbedex.ddb.ui.record;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can later call unbind to clear
 * the bindings made in the constructor.
 */
public class SeventhStageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and its null value
   * afterwards is what marks the bindings as already cleared.
   */
  private SeventhStageActivity target;

  /**
   * Convenience entry for binding an activity. The search root is the decor view of its window,
   * which contains the content layout, so every id below must be present in the layout the
   * activity has set by the time this runs.
   */
  @UiThread
  public SeventhStageActivity_ViewBinding(SeventhStageActivity target) {
    // Without a content layout set, the decor view holds none of these ids and the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds all fields against an explicit root view. The lookups run in the order written, and the
   * first id that is absent, or whose view is not of the requested class, throws
   * IllegalStateException, so no binding object is returned.
   */
  @UiThread
  public SeventhStageActivity_ViewBinding(SeventhStageActivity target, View source) {
    this.target = target;

    // Each call finds the view by id beneath source and casts it to the given class. The quoted
    // text names the field and appears only in the exception message when the view is missing or
    // of another type.
    target.seventhStageFeedTypeRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_feed_type_rb_1, "field 'seventhStageFeedTypeRb1'", AppCompatRadioButton.class);
    target.seventhStageFeedTypeRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_feed_type_rb_2, "field 'seventhStageFeedTypeRb2'", AppCompatRadioButton.class);
    target.seventhStageFeedTypeRb3 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_feed_type_rb_3, "field 'seventhStageFeedTypeRb3'", AppCompatRadioButton.class);
    // The group gets its own field besides the button fields above. An id renamed in the layout
    // must be renamed here too, or binding throws at this call.
    target.seventhStageFeedTypeRg = Utils.findRequiredViewAsType(source, R.id.seventh_stage_feed_type_rg, "field 'seventhStageFeedTypeRg'", RadioGroup.class);
    target.seventhStageFirstFeedTimeTv = Utils.findRequiredViewAsType(source, R.id.seventh_stage_first_feed_time_tv, "field 'seventhStageFirstFeedTimeTv'", TextView.class);
    // Looked up as a plain TextView, so the lookup succeeds for an EditText as well as for any
    // other TextView subclass the layout puts at this id.
    target.seventhStageAfterBirthBloodDaysEt = Utils.findRequiredViewAsType(source, R.id.seventh_stage_after_birth_blood_days_et, "field 'seventhStageAfterBirthBloodDaysEt'", TextView.class);
    target.seventhStageAfterBirthVisitResultTypeRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_after_birth_visit_result_type_rb_1, "field 'seventhStageAfterBirthVisitResultTypeRb1'", AppCompatRadioButton.class);
    target.seventhStageAfterBirthVisitResultTypeRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_after_birth_visit_result_type_rb_2, "field 'seventhStageAfterBirthVisitResultTypeRb2'", AppCompatRadioButton.class);
    target.seventhStageAfterBirthVisitResultTypeRg = Utils.findRequiredViewAsType(source, R.id.seventh_stage_after_birth_visit_result_type_rg, "field 'seventhStageAfterBirthVisitResultTypeRg'", RadioGroup.class);
    target.seventhStageAfterBirthVisitDescEt = Utils.findRequiredViewAsType(source, R.id.seventh_stage_after_birth_visit_desc_et, "field 'seventhStageAfterBirthVisitDescEt'", EditText.class);
    target.seventhStageAfterBirth42DaysResultRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_after_birth_42_days_result_rb_1, "field 'seventhStageAfterBirth42DaysResultRb1'", AppCompatRadioButton.class);
    target.seventhStageAfterBirth42DaysResultRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_after_birth_42_days_result_rb_2, "field 'seventhStageAfterBirth42DaysResultRb2'", AppCompatRadioButton.class);
    target.seventhStageAfterBirth42DaysResultRg = Utils.findRequiredViewAsType(source, R.id.seventh_stage_after_birth_42_days_result_rg, "field 'seventhStageAfterBirth42DaysResultRg'", RadioGroup.class);
    target.seventhStageAfterBirth42DaysDescEt = Utils.findRequiredViewAsType(source, R.id.seventh_stage_after_birth_42_days_desc_et, "field 'seventhStageAfterBirth42DaysDescEt'", EditText.class);
    target.seventhStageAfterBirth42DaysWeightEt = Utils.findRequiredViewAsType(source, R.id.seventh_stage_after_birth_42_days_weight_et, "field 'seventhStageAfterBirth42DaysWeightEt'", TextView.class);
    // Matched by R.id.tv_6 alone, an id without the seventh_stage prefix that the other fields
    // share, so it must stay unique within the whole layout under source.
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.seventhStageMotherSisterResultRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_mother_sister_result_rb_1, "field 'seventhStageMotherSisterResultRb1'", AppCompatRadioButton.class);
    target.seventhStageMotherSisterResultRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_mother_sister_result_rb_2, "field 'seventhStageMotherSisterResultRb2'", AppCompatRadioButton.class);
    target.seventhStageMotherSisterResultRg = Utils.findRequiredViewAsType(source, R.id.seventh_stage_mother_sister_result_rg, "field 'seventhStageMotherSisterResultRg'", RadioGroup.class);
    target.seventhStageMotherSisterBackYearTv = Utils.findRequiredViewAsType(source, R.id.seventh_stage_mother_sister_back_year_tv, "field 'seventhStageMotherSisterBackYearTv'", TextView.class);
    target.seventhStageContraceptionStateRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_contraception_state_rb_1, "field 'seventhStageContraceptionStateRb1'", AppCompatRadioButton.class);
    target.seventhStageContraceptionStateRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_contraception_state_rb_2, "field 'seventhStageContraceptionStateRb2'", AppCompatRadioButton.class);
    target.seventhStageContraceptionStateRg = Utils.findRequiredViewAsType(source, R.id.seventh_stage_contraception_state_rg, "field 'seventhStageContraceptionStateRg'", RadioGroup.class);
    // The four contraception-method options are bound as CheckBox, not as radio buttons, so the
    // lookup throws if the layout puts a radio button at these ids. More than one of them can be
    // checked at the same time.
    target.seventhStageContraceptionMethodRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_contraception_method_rb_1, "field 'seventhStageContraceptionMethodRb1'", CheckBox.class);
    target.seventhStageContraceptionMethodRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_contraception_method_rb_2, "field 'seventhStageContraceptionMethodRb2'", CheckBox.class);
    // The containers for those checkboxes are bound as LinearLayout rather than RadioGroup.
    // RadioGroup itself extends LinearLayout, so either kind of container at this id satisfies the
    // lookup.
    target.seventhStageContraceptionMethodRg1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_contraception_method_rg_1, "field 'seventhStageContraceptionMethodRg1'", LinearLayout.class);
    target.seventhStageContraceptionMethodRb3 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_contraception_method_rb_3, "field 'seventhStageContraceptionMethodRb3'", CheckBox.class);
    target.seventhStageContraceptionMethodRb4 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_contraception_method_rb_4, "field 'seventhStageContraceptionMethodRb4'", CheckBox.class);
    target.seventhStageContraceptionMethodRg2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_contraception_method_rg_2, "field 'seventhStageContraceptionMethodRg2'", LinearLayout.class);
    target.seventhStageOtherStateRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_other_state_rb_1, "field 'seventhStageOtherStateRb1'", AppCompatRadioButton.class);
    target.seventhStageOtherStateRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_other_state_rb_2, "field 'seventhStageOtherStateRb2'", AppCompatRadioButton.class);
    target.seventhStageOtherStateRg = Utils.findRequiredViewAsType(source, R.id.seventh_stage_other_state_rg, "field 'seventhStageOtherStateRg'", RadioGroup.class);
    // Here and for the three text fields further down, the field name ends in Et while the
    // resource id has no _et suffix. The binding goes by the id, so renaming the id in the layout
    // means changing only the R.id reference here.
    target.seventhStageOtherStateDescEt = Utils.findRequiredViewAsType(source, R.id.seventh_stage_other_state_desc, "field 'seventhStageOtherStateDescEt'", EditText.class);
    target.seventhStageAbdominalPainRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_abdominal_pain_rb_1, "field 'seventhStageAbdominalPainRb1'", AppCompatRadioButton.class);
    target.seventhStageAbdominalPainRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_abdominal_pain_rb_2, "field 'seventhStageAbdominalPainRb2'", AppCompatRadioButton.class);
    target.seventhStageAbdominalPainRg = Utils.findRequiredViewAsType(source, R.id.seventh_stage_abdominal_pain_rg, "field 'seventhStageAbdominalPainRg'", RadioGroup.class);
    target.seventhStageFeverRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_fever_rb_1, "field 'seventhStageFeverRb1'", AppCompatRadioButton.class);
    target.seventhStageFeverRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_fever_rb_2, "field 'seventhStageFeverRb2'", AppCompatRadioButton.class);
    target.seventhStageFeverRg = Utils.findRequiredViewAsType(source, R.id.seventh_stage_fever_rg, "field 'seventhStageFeverRg'", RadioGroup.class);
    target.seventhStageVaginaSmellyRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_vagina_smelly_rb_1, "field 'seventhStageVaginaSmellyRb1'", AppCompatRadioButton.class);
    target.seventhStageVaginaSmellyRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_vagina_smelly_rb_2, "field 'seventhStageVaginaSmellyRb2'", AppCompatRadioButton.class);
    target.seventhStageVaginaSmellyRg = Utils.findRequiredViewAsType(source, R.id.seventh_stage_vagina_smelly_rg, "field 'seventhStageVaginaSmellyRg'", RadioGroup.class);
    target.seventhStageBreastTroubleRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_breast_trouble_rb_1, "field 'seventhStageBreastTroubleRb1'", AppCompatRadioButton.class);
    target.seventhStageBreastTroubleRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_breast_trouble_rb_2, "field 'seventhStageBreastTroubleRb2'", AppCompatRadioButton.class);
    target.seventhStageBreastTroubleRg = Utils.findRequiredViewAsType(source, R.id.seventh_stage_breast_trouble_rg, "field 'seventhStageBreastTroubleRg'", RadioGroup.class);
    target.seventhStageWoundTroubleRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_wound_trouble_rb_1, "field 'seventhStageWoundTroubleRb1'", AppCompatRadioButton.class);
    target.seventhStageWoundTroubleRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_wound_trouble_rb_2, "field 'seventhStageWoundTroubleRb2'", AppCompatRadioButton.class);
    target.seventhStageWoundTroubleRg = Utils.findRequiredViewAsType(source, R.id.seventh_stage_wound_trouble_rg, "field 'seventhStageWoundTroubleRg'", RadioGroup.class);
    target.seventhStageMoodTroubleRb1 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_mood_trouble_rb_1, "field 'seventhStageMoodTroubleRb1'", AppCompatRadioButton.class);
    target.seventhStageMoodTroubleRb2 = Utils.findRequiredViewAsType(source, R.id.seventh_stage_mood_trouble_rb_2, "field 'seventhStageMoodTroubleRb2'", AppCompatRadioButton.class);
    target.seventhStageMoodTroubleRg = Utils.findRequiredViewAsType(source, R.id.seventh_stage_mood_trouble_rg, "field 'seventhStageMoodTroubleRg'", RadioGroup.class);
    target.seventhStageWantAskDoctorEt = Utils.findRequiredViewAsType(source, R.id.seventh_stage_want_ask_doctor, "field 'seventhStageWantAskDoctorEt'", EditText.class);
    target.seventhStageDoctorProposalEt = Utils.findRequiredViewAsType(source, R.id.seventh_stage_doctor_proposal, "field 'seventhStageDoctorProposalEt'", EditText.class);
    target.seventhStageNewMotherFatherHeartEt = Utils.findRequiredViewAsType(source, R.id.seventh_stage_new_mother_father_heart, "field 'seventhStageNewMotherFatherHeartEt'", EditText.class);
    target.seventhStageSaveTv = Utils.findRequiredViewAsType(source, R.id.seventh_stage_save_tv, "field 'seventhStageSaveTv'", TextView.class);
    // Bound as RelativeLayout, so a layout that wraps the first-feed-time row in another container
    // type fails here at bind time rather than later, when the field is used.
    target.seventh_stage_first_feed_time_li = Utils.findRequiredViewAsType(source, R.id.seventh_stage_first_feed_time_li, "field 'seventh_stage_first_feed_time_li'", RelativeLayout.class);
  }

  /**
   * Clears every field set in the constructor so the activity no longer holds these views. It can
   * succeed only once per binding instance.
   */
  @Override
  public void unbind() {
    SeventhStageActivity target = this.target;
    // A second call finds target already null and throws, which makes double unbinding visible
    // instead of silently ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding object no longer keeps the activity
    // reachable, and it marks the instance as unbound for any later call.
    this.target = null;

    // Uses the local copy because this.target is already null. The list mirrors the constructor
    // one for one, so a field added there must be nulled here too, or the activity keeps a view
    // reference after unbinding.
    target.seventhStageFeedTypeRb1 = null;
    target.seventhStageFeedTypeRb2 = null;
    target.seventhStageFeedTypeRb3 = null;
    target.seventhStageFeedTypeRg = null;
    target.seventhStageFirstFeedTimeTv = null;
    target.seventhStageAfterBirthBloodDaysEt = null;
    target.seventhStageAfterBirthVisitResultTypeRb1 = null;
    target.seventhStageAfterBirthVisitResultTypeRb2 = null;
    target.seventhStageAfterBirthVisitResultTypeRg = null;
    target.seventhStageAfterBirthVisitDescEt = null;
    target.seventhStageAfterBirth42DaysResultRb1 = null;
    target.seventhStageAfterBirth42DaysResultRb2 = null;
    target.seventhStageAfterBirth42DaysResultRg = null;
    target.seventhStageAfterBirth42DaysDescEt = null;
    target.seventhStageAfterBirth42DaysWeightEt = null;
    target.tv6 = null;
    target.seventhStageMotherSisterResultRb1 = null;
    target.seventhStageMotherSisterResultRb2 = null;
    target.seventhStageMotherSisterResultRg = null;
    target.seventhStageMotherSisterBackYearTv = null;
    target.seventhStageContraceptionStateRb1 = null;
    target.seventhStageContraceptionStateRb2 = null;
    target.seventhStageContraceptionStateRg = null;
    target.seventhStageContraceptionMethodRb1 = null;
    target.seventhStageContraceptionMethodRb2 = null;
    target.seventhStageContraceptionMethodRg1 = null;
    target.seventhStageContraceptionMethodRb3 = null;
    target.seventhStageContraceptionMethodRb4 = null;
    target.seventhStageContraceptionMethodRg2 = null;
    target.seventhStageOtherStateRb1 = null;
    target.seventhStageOtherStateRb2 = null;
    target.seventhStageOtherStateRg = null;
    target.seventhStageOtherStateDescEt = null;
    target.seventhStageAbdominalPainRb1 = null;
    target.seventhStageAbdominalPainRb2 = null;
    target.seventhStageAbdominalPainRg = null;
    target.seventhStageFeverRb1 = null;
    target.seventhStageFeverRb2 = null;
    target.seventhStageFeverRg = null;
    target.seventhStageVaginaSmellyRb1 = null;
    target.seventhStageVaginaSmellyRb2 = null;
    target.seventhStageVaginaSmellyRg = null;
    target.seventhStageBreastTroubleRb1 = null;
    target.seventhStageBreastTroubleRb2 = null;
    target.seventhStageBreastTroubleRg = null;
    target.seventhStageWoundTroubleRb1 = null;
    target.seventhStageWoundTroubleRb2 = null;
    target.seventhStageWoundTroubleRg = null;
    target.seventhStageMoodTroubleRb1 = null;
    target.seventhStageMoodTroubleRb2 = null;
    target.seventhStageMoodTroubleRg = null;
    target.seventhStageWantAskDoctorEt = null;
    target.seventhStageDoctorProposalEt = null;
    target.seventhStageNewMotherFatherHeartEt = null;
    target.seventhStageSaveTv = null;
    target.seventh_stage_first_feed_time_li = null;
  }
}
