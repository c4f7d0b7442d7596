/*
 * Fills the view fields of a ThirdStageChildrenNextActivity from its layout and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as the root and hands
 * off to the two-argument constructor. That constructor resolves every id to a view of the stated
 * class and assigns it straight into the activity's package-visible fields. The activity reads
 * those fields only after ButterKnife.bind in onCreate, which is where they get assigned.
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

public class ThirdStageChildrenNextActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind knows which activity to clear; null once released.
   */
  private ThirdStageChildrenNextActivity target;

  public ThirdStageChildrenNextActivity_ViewBinding(ThirdStageChildrenNextActivity target) {
    // Passing the decor view makes the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdStageChildrenNextActivity_ViewBinding(ThirdStageChildrenNextActivity target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message. A layout change that drops one of these views therefore fails at bind time
    // rather than later in init.
    target.thirdChildrenNextAgeOfDayTv = Utils.findRequiredViewAsType(source, R.id.third_children_next_age_of_day_tv, "field 'thirdChildrenNextAgeOfDayTv'", TextView.class);
    target.thirdChildrenNextFeedType1Rb = Utils.findRequiredViewAsType(source, R.id.third_children_next_feed_type_1_rb, "field 'thirdChildrenNextFeedType1Rb'", AppCompatRadioButton.class);
    target.thirdChildrenNextFeedType2Rb = Utils.findRequiredViewAsType(source, R.id.third_children_next_feed_type_2_rb, "field 'thirdChildrenNextFeedType2Rb'", AppCompatRadioButton.class);
    target.thirdChildrenNextFeedType3Rb = Utils.findRequiredViewAsType(source, R.id.third_children_next_feed_type_3_rb, "field 'thirdChildrenNextFeedType3Rb'", AppCompatRadioButton.class);
    // Both the radio buttons and their groups are bound; the activity reads the selection through
    // the group and matches saved values against each child button's text.
    target.thirdChildrenNextFeedTypeRg = Utils.findRequiredViewAsType(source, R.id.third_children_next_feed_type_rg, "field 'thirdChildrenNextFeedTypeRg'", RadioGroup.class);
    target.thirdChildrenNextEatMilkNumTv = Utils.findRequiredViewAsType(source, R.id.third_children_next_eat_milk_num_tv, "field 'thirdChildrenNextEatMilkNumTv'", TextView.class);
    target.thirdChildrenNextUrineNumTv = Utils.findRequiredViewAsType(source, R.id.third_children_next_urine_num_tv, "field 'thirdChildrenNextUrineNumTv'", TextView.class);
    target.thirdChildrenNextShitNumTv = Utils.findRequiredViewAsType(source, R.id.third_children_next_shit_num_tv, "field 'thirdChildrenNextShitNumTv'", TextView.class);
    target.thirdChildrenNextWeightEt = Utils.findRequiredViewAsType(source, R.id.third_children_next_weight_et, "field 'thirdChildrenNextWeightEt'", EditText.class);
    target.thirdChildrenNextSkinYellow1Rb = Utils.findRequiredViewAsType(source, R.id.third_children_next_skin_yellow_1_rb, "field 'thirdChildrenNextSkinYellow1Rb'", AppCompatRadioButton.class);
    target.thirdChildrenNextSkinYellow2Rb = Utils.findRequiredViewAsType(source, R.id.third_children_next_skin_yellow_2_rb, "field 'thirdChildrenNextSkinYellow2Rb'", AppCompatRadioButton.class);
    target.thirdChildrenNextSkinYellowRg = Utils.findRequiredViewAsType(source, R.id.third_children_next_skin_yellow_rg, "field 'thirdChildrenNextSkinYellowRg'", RadioGroup.class);
    target.thirdChildrenNextSave = Utils.findRequiredViewAsType(source, R.id.third_children_next_save, "field 'thirdChildrenNextSave'", TextView.class);
  }

  @Override
  public void unbind() {
    ThirdStageChildrenNextActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer refers to its views, so any of its code using
    // the fields after unbind gets null.
    target.thirdChildrenNextAgeOfDayTv = null;
    target.thirdChildrenNextFeedType1Rb = null;
    target.thirdChildrenNextFeedType2Rb = null;
    target.thirdChildrenNextFeedType3Rb = null;
    target.thirdChildrenNextFeedTypeRg = null;
    target.thirdChildrenNextEatMilkNumTv = null;
    target.thirdChildrenNextUrineNumTv = null;
    target.thirdChildrenNextShitNumTv = null;
    target.thirdChildrenNextWeightEt = null;
    target.thirdChildrenNextSkinYellow1Rb = null;
    target.thirdChildrenNextSkinYellow2Rb = null;
    target.thirdChildrenNextSkinYellowRg = null;
    target.thirdChildrenNextSave = null;
  }
}
