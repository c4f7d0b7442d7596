/*
 * Connects NinthStageChildrenActivity's view fields to views in its layout and later disconnects
 * them. ButterKnife.bind on the activity finds this class by the activity's class name plus the
 * _ViewBinding suffix. The constructor looks up each field's view ID in the source view and
 * assigns the result directly, and unbind nulls the same fields. The fields set here must match
 * the activity's fields and the layout's IDs, so renaming either side means editing this class as
 * well.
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

public class NinthStageChildrenActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private NinthStageChildrenActivity target;

  public NinthStageChildrenActivity_ViewBinding(NinthStageChildrenActivity target) {
    // Uses the window's decor view as the search root, so any view in the content layout can be
    // found. The layout must therefore already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NinthStageChildrenActivity_ViewBinding(NinthStageChildrenActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view is not of the stated class,
    // and the quoted string names the field in that error. Because the activity binds before init,
    // a missing view fails at bind time rather than later in a click handler.
    target.ninthChildrenEatYesRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_eat_yes_rb, "field 'ninthChildrenEatYesRb'", AppCompatRadioButton.class);
    target.ninthChildrenEatNoRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_eat_no_rb, "field 'ninthChildrenEatNoRb'", AppCompatRadioButton.class);
    target.ninthChildrenIsEatRg = Utils.findRequiredViewAsType(source, R.id.ninth_children_is_eat_rg, "field 'ninthChildrenIsEatRg'", RadioGroup.class);
    target.ninthChildrenDrinkWaterYesRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_drink_water_yes_rb, "field 'ninthChildrenDrinkWaterYesRb'", AppCompatRadioButton.class);
    target.ninthChildrenDrinkWaterNoRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_drink_water_no_rb, "field 'ninthChildrenDrinkWaterNoRb'", AppCompatRadioButton.class);
    target.ninthChildrenIsDrinkWaterRg = Utils.findRequiredViewAsType(source, R.id.ninth_children_is_drink_water_rg, "field 'ninthChildrenIsDrinkWaterRg'", RadioGroup.class);
    target.ninthChildrenGameYesRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_game_yes_rb, "field 'ninthChildrenGameYesRb'", AppCompatRadioButton.class);
    target.ninthChildrenGameNoRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_game_no_rb, "field 'ninthChildrenGameNoRb'", AppCompatRadioButton.class);
    target.ninthChildrenIsGameRg = Utils.findRequiredViewAsType(source, R.id.ninth_children_is_game_rg, "field 'ninthChildrenIsGameRg'", RadioGroup.class);
    // Bound as a TextView, matching the activity's field, since the walking time is picked rather
    // than typed.
    target.ninthChildrenIndependentWalkingTimeTv = Utils.findRequiredViewAsType(source, R.id.ninth_children_independent_walking_time_tv, "field 'ninthChildrenIndependentWalkingTimeTv'", TextView.class);
    target.ninthChildrenCallDadYesRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_call_dad_yes_rb, "field 'ninthChildrenCallDadYesRb'", AppCompatRadioButton.class);
    target.ninthChildrenCallDadNoRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_call_dad_no_rb, "field 'ninthChildrenCallDadNoRb'", AppCompatRadioButton.class);
    target.ninthChildrenIsCallDadRg = Utils.findRequiredViewAsType(source, R.id.ninth_children_is_call_dad_rg, "field 'ninthChildrenIsCallDadRg'", RadioGroup.class);
    target.ninthChildrenReferToPeopleYesRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_refer_to_people_yes_rb, "field 'ninthChildrenReferToPeopleYesRb'", AppCompatRadioButton.class);
    target.ninthChildrenReferToPeopleNoRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_refer_to_people_no_rb, "field 'ninthChildrenReferToPeopleNoRb'", AppCompatRadioButton.class);
    target.ninthChildrenIsReferToPeopleRg = Utils.findRequiredViewAsType(source, R.id.ninth_children_is_refer_to_people_rg, "field 'ninthChildrenIsReferToPeopleRg'", RadioGroup.class);
    target.ninthChildrenEyeContactYesRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_eye_contact_yes_rb, "field 'ninthChildrenEyeContactYesRb'", AppCompatRadioButton.class);
    target.ninthChildrenEyeContactNoRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_eye_contact_no_rb, "field 'ninthChildrenEyeContactNoRb'", AppCompatRadioButton.class);
    target.ninthChildrenIsEyeContactRg = Utils.findRequiredViewAsType(source, R.id.ninth_children_is_eye_contact_rg, "field 'ninthChildrenIsEyeContactRg'", RadioGroup.class);
    target.ninthChildrenWalkAloneYesRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_walk_alone_yes_rb, "field 'ninthChildrenWalkAloneYesRb'", AppCompatRadioButton.class);
    target.ninthChildrenWalkAloneNoRb = Utils.findRequiredViewAsType(source, R.id.ninth_children_walk_alone_no_rb, "field 'ninthChildrenWalkAloneNoRb'", AppCompatRadioButton.class);
    target.ninthChildrenIsWalkAloneRg = Utils.findRequiredViewAsType(source, R.id.ninth_children_is_walk_alone_rg, "field 'ninthChildrenIsWalkAloneRg'", RadioGroup.class);
    // Bound as an EditText so buildParams can read the typed note.
    target.ninthChildrenInformalEssayEt = Utils.findRequiredViewAsType(source, R.id.ninth_children_informal_essay_et, "field 'ninthChildrenInformalEssayEt'", EditText.class);
    // The save control is a TextView; init gives it a click listener that submits the form.
    target.ninthChildrenSave = Utils.findRequiredViewAsType(source, R.id.ninth_children_save, "field 'ninthChildrenSave'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a second unbind sees null and throws
    // IllegalStateException instead of running again.
    NinthStageChildrenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Any later use of them, such
    // as buildParams, would then throw NullPointerException.
    target.ninthChildrenEatYesRb = null;
    target.ninthChildrenEatNoRb = null;
    target.ninthChildrenIsEatRg = null;
    target.ninthChildrenDrinkWaterYesRb = null;
    target.ninthChildrenDrinkWaterNoRb = null;
    target.ninthChildrenIsDrinkWaterRg = null;
    target.ninthChildrenGameYesRb = null;
    target.ninthChildrenGameNoRb = null;
    target.ninthChildrenIsGameRg = null;
    target.ninthChildrenIndependentWalkingTimeTv = null;
    target.ninthChildrenCallDadYesRb = null;
    target.ninthChildrenCallDadNoRb = null;
    target.ninthChildrenIsCallDadRg = null;
    target.ninthChildrenReferToPeopleYesRb = null;
    target.ninthChildrenReferToPeopleNoRb = null;
    target.ninthChildrenIsReferToPeopleRg = null;
    target.ninthChildrenEyeContactYesRb = null;
    target.ninthChildrenEyeContactNoRb = null;
    target.ninthChildrenIsEyeContactRg = null;
    target.ninthChildrenWalkAloneYesRb = null;
    target.ninthChildrenWalkAloneNoRb = null;
    target.ninthChildrenIsWalkAloneRg = null;
    target.ninthChildrenInformalEssayEt = null;
    target.ninthChildrenSave = null;
  }
}
