/*
 * Fills the seven view fields of FirstStageActivity from a root view by resource id, and clears
 * them again on unbind. All lookups happen in the constructor, and unbind may run only once.
 */
package com.lorbedex.ddb.ui.record;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class FirstStageActivity_ViewBinding implements Unbinder {
  private FirstStageActivity target;

  /**
   * Uses the window's decor view, so the activity's content must be set first, as
   * FirstStageActivity.onCreate does before binding.
   */
  public FirstStageActivity_ViewBinding(FirstStageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstStageActivity_ViewBinding(FirstStageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The mood
    // inputs must be EditTexts, while the time views and keep only need to be TextViews.
    target.firstStageKnowMomTimeTv = Utils.findRequiredViewAsType(source, R.id.first_stage_know_mom_time_tv, "field 'firstStageKnowMomTimeTv'", TextView.class);
    target.firstStageKnowBecomeMomMoodEt = Utils.findRequiredViewAsType(source, R.id.first_stage_know_become_mom_mood_et, "field 'firstStageKnowBecomeMomMoodEt'", EditText.class);
    target.firstStageKnowHearFetalHeartTimeTv = Utils.findRequiredViewAsType(source, R.id.first_stage_know_hear_fetal_heart_time_tv, "field 'firstStageKnowHearFetalHeartTimeTv'", TextView.class);
    target.firstStageKnowHearFetalHeartMoodEt = Utils.findRequiredViewAsType(source, R.id.first_stage_know_hear_fetal_heart_mood_et, "field 'firstStageKnowHearFetalHeartMoodEt'", EditText.class);
    target.firstStageTheFetalMovementTimeTv = Utils.findRequiredViewAsType(source, R.id.first_stage_the_fetal_movement_time_tv, "field 'firstStageTheFetalMovementTimeTv'", TextView.class);
    target.firstStageTheFetalMovementMoodEd = Utils.findRequiredViewAsType(source, R.id.first_stage_the_fetal_movement_mood_ed, "field 'firstStageTheFetalMovementMoodEd'", EditText.class);
    target.firstStageKeep = Utils.findRequiredViewAsType(source, R.id.first_stage_keep, "field 'firstStageKeep'", TextView.class);
  }

  @Override
  public void unbind() {
    FirstStageActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in constructor order, so the activity holds no views after unbinding. Any
    // field added above needs a matching line here.
    target.firstStageKnowMomTimeTv = null;
    target.firstStageKnowBecomeMomMoodEt = null;
    target.firstStageKnowHearFetalHeartTimeTv = null;
    target.firstStageKnowHearFetalHeartMoodEt = null;
    target.firstStageTheFetalMovementTimeTv = null;
    target.firstStageTheFetalMovementMoodEd = null;
    target.firstStageKeep = null;
  }
}
