/*
 * Connects an activity's form views to its fields, and later clears them. The one-argument
 * constructor passes the window's decor view as the root to the two-argument constructor. That
 * constructor looks up each view by resource id and stores it in a field of the target. unbind
 * nulls every one of those fields and drops the target, so it can succeed only once. Construct the
 * binding after the activity's content view is set, or the required lookups find nothing and
 * throw.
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

public class TwelfthStageChildrenActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here means the bindings were already cleared, which is what lets
   * unbind reject a second call.
   */
  private TwelfthStageChildrenActivity target;

  /**
   * Convenience form for an activity: the decor view is the root of the window's whole hierarchy,
   * so any id in the inflated layout can be found beneath it.
   */
  public TwelfthStageChildrenActivity_ViewBinding(TwelfthStageChildrenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view that contains all the ids. Every lookup is required: a missing id
   * or a view of another type throws, and fields assigned before the failing one stay set.
   */
  public TwelfthStageChildrenActivity_ViewBinding(TwelfthStageChildrenActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message, to name which field could not
    // be bound.
    target.thirteenthChildrenFullThreeTimeTv = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_full_three_time_tv, "field 'thirteenthChildrenFullThreeTimeTv'", TextView.class);
    // The kindergarten question has three buttons (no, day, all) plus its RadioGroup, unlike the
    // yes/no pairs that follow.
    target.twelfthChildrenKindergartenNoRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_kindergarten_no_rb, "field 'twelfthChildrenKindergartenNoRb'", AppCompatRadioButton.class);
    target.twelfthChildrenKindergartenDayYesRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_kindergarten_day_yes_rb, "field 'twelfthChildrenKindergartenDayYesRb'", AppCompatRadioButton.class);
    target.twelfthChildrenKindergartenAllYesRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_kindergarten_all_yes_rb, "field 'twelfthChildrenKindergartenAllYesRb'", AppCompatRadioButton.class);
    target.twelfthChildrenIsKindergartenRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_is_kindergarten_rg, "field 'twelfthChildrenIsKindergartenRg'", RadioGroup.class);
    // Although these ids end in _rg, the code looks them up as AppCompatRadioButton, so the fields
    // hold single buttons. The groups for the chew and brush-teeth questions are the IsChewRg and
    // IsBrushTeethRg fields.
    target.twelfthChildrenChewYesRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_chew_yes_rg, "field 'twelfthChildrenChewYesRg'", AppCompatRadioButton.class);
    target.twelfthChildrenChewNoRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_chew_no_rg, "field 'twelfthChildrenChewNoRg'", AppCompatRadioButton.class);
    target.twelfthChildrenIsChewRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_is_chew_rg, "field 'twelfthChildrenIsChewRg'", RadioGroup.class);
    target.twelfthChildrenBrushTeethYesRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_brush_teeth_yes_rg, "field 'twelfthChildrenBrushTeethYesRg'", AppCompatRadioButton.class);
    target.twelfthChildrenBrushTeethNoRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_brush_teeth_no_rg, "field 'twelfthChildrenBrushTeethNoRg'", AppCompatRadioButton.class);
    target.twelfthChildrenIsBrushTeethRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_is_brush_teeth_rg, "field 'twelfthChildrenIsBrushTeethRg'", RadioGroup.class);
    // From here each question follows one pattern: the yes button, the no button, then the
    // RadioGroup that holds them.
    target.twelfthChildrenWashHandsYesRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_wash_hands_yes_rb, "field 'twelfthChildrenWashHandsYesRb'", AppCompatRadioButton.class);
    target.twelfthChildrenWashHandsNoRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_wash_hands_no_rb, "field 'twelfthChildrenWashHandsNoRb'", AppCompatRadioButton.class);
    target.twelfthChildrenIsWashHandsRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_is_wash_hands_rg, "field 'twelfthChildrenIsWashHandsRg'", RadioGroup.class);
    target.twelfthChildrenMyopiaYesRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_myopia_yes_rb, "field 'twelfthChildrenMyopiaYesRb'", AppCompatRadioButton.class);
    target.twelfthChildrenMyopiaNoRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_myopia_no_rb, "field 'twelfthChildrenMyopiaNoRb'", AppCompatRadioButton.class);
    target.twelfthChildrenIsMyopiaRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_is_myopia_rg, "field 'twelfthChildrenIsMyopiaRg'", RadioGroup.class);
    target.twelfthChildrenSayOwnNameYesRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_say_own_name_yes_rb, "field 'twelfthChildrenSayOwnNameYesRb'", AppCompatRadioButton.class);
    target.twelfthChildrenSayOwnNameNoRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_say_own_name_no_rb, "field 'twelfthChildrenSayOwnNameNoRb'", AppCompatRadioButton.class);
    target.twelfthChildrenIsSayOwnNameRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_is_say_own_name_rg, "field 'twelfthChildrenIsSayOwnNameRg'", RadioGroup.class);
    target.twelfthChildrenPretendGameYesRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_pretend_game_yes_rb, "field 'twelfthChildrenPretendGameYesRb'", AppCompatRadioButton.class);
    target.twelfthChildrenPretendGameNoRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_pretend_game_no_rb, "field 'twelfthChildrenPretendGameNoRb'", AppCompatRadioButton.class);
    target.twelfthChildrenIsPretendGameRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_is_pretend_game_rg, "field 'twelfthChildrenIsPretendGameRg'", RadioGroup.class);
    target.twelfthChildrenImitateDrawCircleYesRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_imitate_draw_circle_yes_rb, "field 'twelfthChildrenImitateDrawCircleYesRb'", AppCompatRadioButton.class);
    target.twelfthChildrenImitateDrawCircleNoRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_imitate_draw_circle_no_rb, "field 'twelfthChildrenImitateDrawCircleNoRb'", AppCompatRadioButton.class);
    target.twelfthChildrenIsImitateDrawCircleRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_is_imitate_draw_circle_rg, "field 'twelfthChildrenIsImitateDrawCircleRg'", RadioGroup.class);
    target.twelfthChildrenJumpYesRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_jump_yes_rb, "field 'twelfthChildrenJumpYesRb'", AppCompatRadioButton.class);
    target.twelfthChildrenJumpNoRb = Utils.findRequiredViewAsType(source, R.id.twelfth_children_jump_no_rb, "field 'twelfthChildrenJumpNoRb'", AppCompatRadioButton.class);
    target.twelfthChildrenIsJumpRg = Utils.findRequiredViewAsType(source, R.id.twelfth_children_is_jump_rg, "field 'twelfthChildrenIsJumpRg'", RadioGroup.class);
    // The two free-text inputs are bound as EditText, so the activity can read what was typed.
    target.twelfthChildrenInformalEssayEt = Utils.findRequiredViewAsType(source, R.id.twelfth_children_informal_essay_et, "field 'twelfthChildrenInformalEssayEt'", EditText.class);
    target.twelfthChildrenMessageEt = Utils.findRequiredViewAsType(source, R.id.twelfth_children_message_et, "field 'twelfthChildrenMessageEt'", EditText.class);
    // The save control is bound as a plain TextView; no click listener is attached in this class.
    target.twelfthChildrenSave = Utils.findRequiredViewAsType(source, R.id.twelfth_children_save, "field 'twelfthChildrenSave'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any view field is cleared. A
    // repeated call therefore throws IllegalStateException instead of running again on the same
    // activity.
    TwelfthStageChildrenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the view tree is not
    // kept alive through them after unbind. This list mirrors the constructor's assignments; a
    // field added in one place must be added in the other.
    target.thirteenthChildrenFullThreeTimeTv = null;
    target.twelfthChildrenKindergartenNoRb = null;
    target.twelfthChildrenKindergartenDayYesRb = null;
    target.twelfthChildrenKindergartenAllYesRb = null;
    target.twelfthChildrenIsKindergartenRg = null;
    target.twelfthChildrenChewYesRg = null;
    target.twelfthChildrenChewNoRg = null;
    target.twelfthChildrenIsChewRg = null;
    target.twelfthChildrenBrushTeethYesRg = null;
    target.twelfthChildrenBrushTeethNoRg = null;
    target.twelfthChildrenIsBrushTeethRg = null;
    target.twelfthChildrenWashHandsYesRb = null;
    target.twelfthChildrenWashHandsNoRb = null;
    target.twelfthChildrenIsWashHandsRg = null;
    target.twelfthChildrenMyopiaYesRb = null;
    target.twelfthChildrenMyopiaNoRb = null;
    target.twelfthChildrenIsMyopiaRg = null;
    target.twelfthChildrenSayOwnNameYesRb = null;
    target.twelfthChildrenSayOwnNameNoRb = null;
    target.twelfthChildrenIsSayOwnNameRg = null;
    target.twelfthChildrenPretendGameYesRb = null;
    target.twelfthChildrenPretendGameNoRb = null;
    target.twelfthChildrenIsPretendGameRg = null;
    target.twelfthChildrenImitateDrawCircleYesRb = null;
    target.twelfthChildrenImitateDrawCircleNoRb = null;
    target.twelfthChildrenIsImitateDrawCircleRg = null;
    target.twelfthChildrenJumpYesRb = null;
    target.twelfthChildrenJumpNoRb = null;
    target.twelfthChildrenIsJumpRg = null;
    target.twelfthChildrenInformalEssayEt = null;
    target.twelfthChildrenMessageEt = null;
    target.twelfthChildrenSave = null;
  }
}
