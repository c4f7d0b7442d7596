/*
 * Connects each view field of EighthStageChildrenActivity to its view in the layout and later
 * releases them. The constructors look up every view id in a source view, check its type and store
 * it in the matching activity field. unbind sets those fields back to null and can run only once
 * per binding, because it drops its own reference to the activity first.
 */
package com.lorbedex.ddb.ui.children;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class EighthStageChildrenActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks a binding already cleared.
   */
  private EighthStageChildrenActivity target;

  @UiThread
  public EighthStageChildrenActivity_ViewBinding(EighthStageChildrenActivity target) {
    // Without an explicit source, lookups search the window's decor view, so the activity's
    // content must already be set, as it is in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EighthStageChildrenActivity_ViewBinding(EighthStageChildrenActivity target, View source) {
    this.target = target;

    target.eighthChildrenHeadDateTv = Utils.findRequiredViewAsType(source, R.id.eighth_children_head_date_tv, "field 'eighthChildrenHeadDateTv'", TextView.class);
    // AppCompatRadioButton is a RadioButton subclass, so the activity's casts of group children to
    // RadioButton also hold for these buttons.
    target.eighthChildrenContinueFeedByMotherMilk1Rb = Utils.findRequiredViewAsType(source, R.id.eighth_children_continue_feed_by_mother_milk_1_rb, "field 'eighthChildrenContinueFeedByMotherMilk1Rb'", AppCompatRadioButton.class);
    target.eighthChildrenContinueFeedByMotherMilk2Rb = Utils.findRequiredViewAsType(source, R.id.eighth_children_continue_feed_by_mother_milk_2_rb, "field 'eighthChildrenContinueFeedByMotherMilk2Rb'", AppCompatRadioButton.class);
    // The group has its own id, separate from its two buttons, and it is what the activity queries
    // for the checked answer.
    target.eighthChildrenContinueFeedByMotherMilkRg = Utils.findRequiredViewAsType(source, R.id.eighth_children_continue_feed_by_mother_milk_rg, "field 'eighthChildrenContinueFeedByMotherMilkRg'", RadioGroup.class);
    target.eighthChildrenEatSituation1Rb = Utils.findRequiredViewAsType(source, R.id.eighth_children_eat_situation_1_rb, "field 'eighthChildrenEatSituation1Rb'", AppCompatRadioButton.class);
    target.eighthChildrenEatSituation2Rb = Utils.findRequiredViewAsType(source, R.id.eighth_children_eat_situation_2_rb, "field 'eighthChildrenEatSituation2Rb'", AppCompatRadioButton.class);
    target.eighthChildrenEatSituationRg = Utils.findRequiredViewAsType(source, R.id.eighth_children_eat_situation_rg, "field 'eighthChildrenEatSituationRg'", RadioGroup.class);
    target.eighthChildrenEatNumEverydayTv = Utils.findRequiredViewAsType(source, R.id.eighth_children_eat_num_everyday_tv, "field 'eighthChildrenEatNumEverydayTv'", TextView.class);
    target.eighthChildrenToothNumTv = Utils.findRequiredViewAsType(source, R.id.eighth_children_tooth_num_tv, "field 'eighthChildrenToothNumTv'", TextView.class);
    target.eighthChildrenKnowCallName1Rb = Utils.findRequiredViewAsType(source, R.id.eighth_children_know_call_name_1_rb, "field 'eighthChildrenKnowCallName1Rb'", AppCompatRadioButton.class);
    target.eighthChildrenKnowCallName2Rb = Utils.findRequiredViewAsType(source, R.id.eighth_children_know_call_name_2_rb, "field 'eighthChildrenKnowCallName2Rb'", AppCompatRadioButton.class);
    target.eighthChildrenKnowCallNameRg = Utils.findRequiredViewAsType(source, R.id.eighth_children_know_call_name_rg, "field 'eighthChildrenKnowCallNameRg'", RadioGroup.class);
    target.eighthChildrenCopyBayOrWelcome1Rb = Utils.findRequiredViewAsType(source, R.id.eighth_children_copy_bay_or_welcome_1_rb, "field 'eighthChildrenCopyBayOrWelcome1Rb'", AppCompatRadioButton.class);
    target.eighthChildrenCopyBayOrWelcome2Rb = Utils.findRequiredViewAsType(source, R.id.eighth_children_copy_bay_or_welcome_2_rb, "field 'eighthChildrenCopyBayOrWelcome2Rb'", AppCompatRadioButton.class);
    target.eighthChildrenCopyBayOrWelcomeRg = Utils.findRequiredViewAsType(source, R.id.eighth_children_copy_bay_or_welcome_rg, "field 'eighthChildrenCopyBayOrWelcomeRg'", RadioGroup.class);
    target.eighthChildrenTakeSomethingByFinger1Rb = Utils.findRequiredViewAsType(source, R.id.eighth_children_take_something_by_finger_1_rb, "field 'eighthChildrenTakeSomethingByFinger1Rb'", AppCompatRadioButton.class);
    target.eighthChildrenTakeSomethingByFinger2Rb = Utils.findRequiredViewAsType(source, R.id.eighth_children_take_something_by_finger_2_rb, "field 'eighthChildrenTakeSomethingByFinger2Rb'", AppCompatRadioButton.class);
    target.eighthChildrenTakeSomethingByFingerRg = Utils.findRequiredViewAsType(source, R.id.eighth_children_take_something_by_finger_rg, "field 'eighthChildrenTakeSomethingByFingerRg'", RadioGroup.class);
    target.eighthChildrenStandBySomething1Rb = Utils.findRequiredViewAsType(source, R.id.eighth_children_stand_by_something_1_rb, "field 'eighthChildrenStandBySomething1Rb'", AppCompatRadioButton.class);
    target.eighthChildrenStandBySomething2Rb = Utils.findRequiredViewAsType(source, R.id.eighth_children_stand_by_something_2_rb, "field 'eighthChildrenStandBySomething2Rb'", AppCompatRadioButton.class);
    target.eighthChildrenStandBySomethingRg = Utils.findRequiredViewAsType(source, R.id.eighth_children_stand_by_something_rg, "field 'eighthChildrenStandBySomethingRg'", RadioGroup.class);
    target.eighthChildrenParentSayEt = Utils.findRequiredViewAsType(source, R.id.eighth_children_parent_say_et, "field 'eighthChildrenParentSayEt'", EditText.class);
    target.eighthChildrenParentSayToOneYearBirthdayEt = Utils.findRequiredViewAsType(source, R.id.eighth_children_parent_say_to_one_year_birthday_et, "field 'eighthChildrenParentSayToOneYearBirthdayEt'", EditText.class);
    // The save view is bound like the others; its click listener is attached by the activity in
    // init, not here.
    target.eighthChildrenSaveTv = Utils.findRequiredViewAsType(source, R.id.eighth_children_save_tv, "field 'eighthChildrenSaveTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the binding clear its own field before touching the activity's
    // fields.
    EighthStageChildrenActivity target = this.target;
    // A second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity, so later access through these
    // fields gets null; listeners set in init stay on the views themselves.
    target.eighthChildrenHeadDateTv = null;
    target.eighthChildrenContinueFeedByMotherMilk1Rb = null;
    target.eighthChildrenContinueFeedByMotherMilk2Rb = null;
    target.eighthChildrenContinueFeedByMotherMilkRg = null;
    target.eighthChildrenEatSituation1Rb = null;
    target.eighthChildrenEatSituation2Rb = null;
    target.eighthChildrenEatSituationRg = null;
    target.eighthChildrenEatNumEverydayTv = null;
    target.eighthChildrenToothNumTv = null;
    target.eighthChildrenKnowCallName1Rb = null;
    target.eighthChildrenKnowCallName2Rb = null;
    target.eighthChildrenKnowCallNameRg = null;
    target.eighthChildrenCopyBayOrWelcome1Rb = null;
    target.eighthChildrenCopyBayOrWelcome2Rb = null;
    target.eighthChildrenCopyBayOrWelcomeRg = null;
    target.eighthChildrenTakeSomethingByFinger1Rb = null;
    target.eighthChildrenTakeSomethingByFinger2Rb = null;
    target.eighthChildrenTakeSomethingByFingerRg = null;
    target.eighthChildrenStandBySomething1Rb = null;
    target.eighthChildrenStandBySomething2Rb = null;
    target.eighthChildrenStandBySomethingRg = null;
    target.eighthChildrenParentSayEt = null;
    target.eighthChildrenParentSayToOneYearBirthdayEt = null;
    target.eighthChildrenSaveTv = null;
  }
}
