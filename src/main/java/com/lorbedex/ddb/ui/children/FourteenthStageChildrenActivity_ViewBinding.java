/*
 * Wires each annotated view field of FourteenthStageChildrenActivity to its view in the layout and
 * clears those fields again later. The one-argument constructor searches the activity window's
 * decor view, and the two-argument constructor looks up every field by resource id with a required
 * lookup that checks the type. unbind can run once, and it sets every bound field back to null.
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
 * Holds the activity until unbind, and every view field is set or cleared only through that
 * reference.
 */
public class FourteenthStageChildrenActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which is how a repeat call is detected.
   */
  private FourteenthStageChildrenActivity target;

  public FourteenthStageChildrenActivity_ViewBinding(FourteenthStageChildrenActivity target) {
    // The decor view is the root of the whole window, so the ids must belong to the layout the
    // activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws at once if its id is missing or its view is not of the stated class. A
   * layout lacking any one of these views fails when binding happens, not later when the field is
   * used.
   */
  public FourteenthStageChildrenActivity_ViewBinding(FourteenthStageChildrenActivity target,
      View source) {
    // target is stored before the lookups, so an exception in the middle leaves some fields
    // assigned and the rest still unset.
    this.target = target;

    // The quoted field description is used only to build the error message when this lookup fails.
    target.fourteenthChildrenFullFiveTimeTv = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_full_five_time_tv, "field 'fourteenthChildrenFullFiveTimeTv'", TextView.class);
    // The single yes/no buttons are bound as AppCompatRadioButton, so the layout must provide that
    // class or a subclass of it.
    target.fourteenthChildrenEveryDayDrawYesRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_every_day_draw_yes_rb, "field 'fourteenthChildrenEveryDayDrawYesRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenEveryDayDrawNoRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_every_day_draw_no_rb, "field 'fourteenthChildrenEveryDayDrawNoRb'", AppCompatRadioButton.class);
    // Each group is bound as a plain RadioGroup, and the activity reaches its buttons through this
    // field.
    target.fourteenthChildrenIsEveryDayDrawRg = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_is_every_day_draw_rg, "field 'fourteenthChildrenIsEveryDayDrawRg'", RadioGroup.class);
    target.fourteenthChildrenDistinguishColorYesRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_distinguish_color_yes_rb, "field 'fourteenthChildrenDistinguishColorYesRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenDistinguishColorNoRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_distinguish_color_no_rb, "field 'fourteenthChildrenDistinguishColorNoRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenIsDistinguishColorRg = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_is_distinguish_color_rg, "field 'fourteenthChildrenIsDistinguishColorRg'", RadioGroup.class);
    target.fourteenthChildrenHabitLifeYesRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_habit_life_yes_rb, "field 'fourteenthChildrenHabitLifeYesRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenHabitLifeNoRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_habit_life_no_rb, "field 'fourteenthChildrenHabitLifeNoRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenIsHabitLifeRg = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_is_habit_life_rg, "field 'fourteenthChildrenIsHabitLifeRg'", RadioGroup.class);
    target.fourteenthChildrenDressOneselfYesRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_dress_oneself_yes_rb, "field 'fourteenthChildrenDressOneselfYesRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenDressOneselfNoRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_dress_oneself_no_rb, "field 'fourteenthChildrenDressOneselfNoRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenIsDressOneselfRg = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_is_dress_oneself_rg, "field 'fourteenthChildrenIsDressOneselfRg'", RadioGroup.class);
    target.fourteenthChildrenThingsGoThroughYesRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_things_go_through_yes_rb, "field 'fourteenthChildrenThingsGoThroughYesRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenThingsGoThroughNoRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_things_go_through_no_rb, "field 'fourteenthChildrenThingsGoThroughNoRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenIsThingsGoThroughRg = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_is_things_go_through_rg, "field 'fourteenthChildrenIsThingsGoThroughRg'", RadioGroup.class);
    target.fourteenthChildrenOneselfSexYesRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_oneself_sex_yes_rb, "field 'fourteenthChildrenOneselfSexYesRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenOneselfSexNoRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_oneself_sex_no_rb, "field 'fourteenthChildrenOneselfSexNoRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenIsOneselfSexRg = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_is_oneself_sex_rg, "field 'fourteenthChildrenIsOneselfSexRg'", RadioGroup.class);
    target.fourteenthChildrenUseChopsticksYesRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_use_chopsticks_yes_rb, "field 'fourteenthChildrenUseChopsticksYesRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenUseChopsticksNoRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_use_chopsticks_no_rb, "field 'fourteenthChildrenUseChopsticksNoRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenIsUseChopsticksRg = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_is_use_chopsticks_rg, "field 'fourteenthChildrenIsUseChopsticksRg'", RadioGroup.class);
    target.fourteenthChildrenJumpYesRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_jump_yes_rb, "field 'fourteenthChildrenJumpYesRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenJumpNoRb = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_jump_no_rb, "field 'fourteenthChildrenJumpNoRb'", AppCompatRadioButton.class);
    target.fourteenthChildrenIsJumpRg = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_is_jump_rg, "field 'fourteenthChildrenIsJumpRg'", RadioGroup.class);
    // The two text boxes must be EditText views, because the activity reads and writes their text.
    target.fourteenthChildrenIsInformalEssayEt = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_is_informal_essay_et, "field 'fourteenthChildrenIsInformalEssayEt'", EditText.class);
    target.fourteenthChildrenIsMessageEt = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_is_message_et, "field 'fourteenthChildrenIsMessageEt'", EditText.class);
    // The save view only needs to be a TextView; the activity attaches a click listener to it.
    target.fourteenthChildrenSave = Utils.findRequiredViewAsType(source, R.id.fourteenth_children_save, "field 'fourteenthChildrenSave'", TextView.class);
  }

  @Override
  public void unbind() {
    FourteenthStageChildrenActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind fails even if
    // clearing were interrupted.
    this.target = null;

    // Clearing every field drops the activity's hold on the view tree; after this the activity
    // must not touch these fields, or it gets a NullPointerException.
    target.fourteenthChildrenFullFiveTimeTv = null;
    target.fourteenthChildrenEveryDayDrawYesRb = null;
    target.fourteenthChildrenEveryDayDrawNoRb = null;
    target.fourteenthChildrenIsEveryDayDrawRg = null;
    target.fourteenthChildrenDistinguishColorYesRb = null;
    target.fourteenthChildrenDistinguishColorNoRb = null;
    target.fourteenthChildrenIsDistinguishColorRg = null;
    target.fourteenthChildrenHabitLifeYesRb = null;
    target.fourteenthChildrenHabitLifeNoRb = null;
    target.fourteenthChildrenIsHabitLifeRg = null;
    target.fourteenthChildrenDressOneselfYesRb = null;
    target.fourteenthChildrenDressOneselfNoRb = null;
    target.fourteenthChildrenIsDressOneselfRg = null;
    target.fourteenthChildrenThingsGoThroughYesRb = null;
    target.fourteenthChildrenThingsGoThroughNoRb = null;
    target.fourteenthChildrenIsThingsGoThroughRg = null;
    target.fourteenthChildrenOneselfSexYesRb = null;
    target.fourteenthChildrenOneselfSexNoRb = null;
    target.fourteenthChildrenIsOneselfSexRg = null;
    target.fourteenthChildrenUseChopsticksYesRb = null;
    target.fourteenthChildrenUseChopsticksNoRb = null;
    target.fourteenthChildrenIsUseChopsticksRg = null;
    target.fourteenthChildrenJumpYesRb = null;
    target.fourteenthChildrenJumpNoRb = null;
    target.fourteenthChildrenIsJumpRg = null;
    target.fourteenthChildrenIsInformalEssayEt = null;
    target.fourteenthChildrenIsMessageEt = null;
    target.fourteenthChildrenSave = null;
  }
}
