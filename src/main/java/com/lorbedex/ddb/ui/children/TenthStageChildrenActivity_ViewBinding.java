/*
 * Connects each annotated view field of TenthStageChildrenActivity to the matching view in its
 * inflated layout, and clears those fields again on unbind. The single-argument constructor
 * searches the activity's window decor view, so the content view must already be set. Every lookup
 * is required and typed, so a missing id or a view of the wrong class fails at bind time, not
 * later in the activity's handlers. unbind drops the activity reference and nulls each bound
 * field, and it may be called only once.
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

/**
 * Lets the activity hold this object as an Unbinder and release its view references through
 * unbind.
 */
public class TenthStageChildrenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null to mark them as cleared.
   */
  private TenthStageChildrenActivity target;

  @UiThread
  public TenthStageChildrenActivity_ViewBinding(TenthStageChildrenActivity target) {
    // The decor view is the root of the whole window, so it contains every view from the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenthStageChildrenActivity_ViewBinding(TenthStageChildrenActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not of the given class; the
    // quoted field description is used in that message.
    target.tenthChildrenFullTwoTimeTv = Utils.findRequiredViewAsType(source, R.id.tenth_children_full_two_time_tv, "field 'tenthChildrenFullTwoTimeTv'", TextView.class);
    target.tenthChildrenEatDairyEt = Utils.findRequiredViewAsType(source, R.id.tenth_children_eat_dairy_et, "field 'tenthChildrenEatDairyEt'", EditText.class);
    // Bound as a TextView to match the field's declared type, even though the id name ends in
    // "et".
    target.tenthChildrenEatMeatNumEt = Utils.findRequiredViewAsType(source, R.id.tenth_children_eat_meat_num_et, "field 'tenthChildrenEatMeatNumEt'", TextView.class);
    target.tenthChildrenEatVegetablesYesRb = Utils.findRequiredViewAsType(source, R.id.tenth_children_eat_vegetables_yes_rb, "field 'tenthChildrenEatVegetablesYesRb'", AppCompatRadioButton.class);
    target.tenthChildrenEatVegetablesNoRb = Utils.findRequiredViewAsType(source, R.id.tenth_children_eat_vegetables_no_rb, "field 'tenthChildrenEatVegetablesNoRb'", AppCompatRadioButton.class);
    // Groups are bound after their buttons, but the order has no effect, because each lookup is
    // independent.
    target.tenthChildrenIsEatVegetablesRg = Utils.findRequiredViewAsType(source, R.id.tenth_children_is_eat_vegetables_rg, "field 'tenthChildrenIsEatVegetablesRg'", RadioGroup.class);
    target.tenthChildrenGargleYesRb = Utils.findRequiredViewAsType(source, R.id.tenth_children_gargle_yes_rb, "field 'tenthChildrenGargleYesRb'", AppCompatRadioButton.class);
    target.tenthChildrenGargleNoRb = Utils.findRequiredViewAsType(source, R.id.tenth_children_gargle_no_rb, "field 'tenthChildrenGargleNoRb'", AppCompatRadioButton.class);
    target.tenthChildrenIsGargleRg = Utils.findRequiredViewAsType(source, R.id.tenth_children_is_gargle_rg, "field 'tenthChildrenIsGargleRg'", RadioGroup.class);
    target.tenthChildrenDrawYesRb = Utils.findRequiredViewAsType(source, R.id.tenth_children_draw_yes_rb, "field 'tenthChildrenDrawYesRb'", AppCompatRadioButton.class);
    target.tenthChildrenDrawNoRb = Utils.findRequiredViewAsType(source, R.id.tenth_children_draw_no_rb, "field 'tenthChildrenDrawNoRb'", AppCompatRadioButton.class);
    target.tenthChildrenIsDrawRg = Utils.findRequiredViewAsType(source, R.id.tenth_children_is_draw_rg, "field 'tenthChildrenIsDrawRg'", RadioGroup.class);
    target.tenthChildrenSayGoodsYesRg = Utils.findRequiredViewAsType(source, R.id.tenth_children_say_goods_yes_rg, "field 'tenthChildrenSayGoodsYesRg'", AppCompatRadioButton.class);
    target.tenthChildrenSayGoodsNoRg = Utils.findRequiredViewAsType(source, R.id.tenth_children_say_goods_no_rg, "field 'tenthChildrenSayGoodsNoRg'", AppCompatRadioButton.class);
    target.tenthChildrenIsSayGoodsRg = Utils.findRequiredViewAsType(source, R.id.tenth_children_is_say_goods_rg, "field 'tenthChildrenIsSayGoodsRg'", RadioGroup.class);
    target.tenthChildrenDoSimpleThingsYesRb = Utils.findRequiredViewAsType(source, R.id.tenth_children_do_simple_things_yes_rb, "field 'tenthChildrenDoSimpleThingsYesRb'", AppCompatRadioButton.class);
    target.tenthChildrenDoSimpleThingsNoRb = Utils.findRequiredViewAsType(source, R.id.tenth_children_do_simple_things_no_rb, "field 'tenthChildrenDoSimpleThingsNoRb'", AppCompatRadioButton.class);
    target.tenthChildrenIsDoSimpleThingsRg = Utils.findRequiredViewAsType(source, R.id.tenth_children_is_do_simple_things_rg, "field 'tenthChildrenIsDoSimpleThingsRg'", RadioGroup.class);
    target.tenthChildrenEatYourselfYesRb = Utils.findRequiredViewAsType(source, R.id.tenth_children_eat_yourself_yes_rb, "field 'tenthChildrenEatYourselfYesRb'", AppCompatRadioButton.class);
    target.tenthChildrenEatYourselfNoRb = Utils.findRequiredViewAsType(source, R.id.tenth_children_eat_yourself_no_rb, "field 'tenthChildrenEatYourselfNoRb'", AppCompatRadioButton.class);
    target.tenthChildrenIsEatYourselfRg = Utils.findRequiredViewAsType(source, R.id.tenth_children_is_eat_yourself_rg, "field 'tenthChildrenIsEatYourselfRg'", RadioGroup.class);
    target.tenthChildrenUpTheStepsYesRb = Utils.findRequiredViewAsType(source, R.id.tenth_children_up_the_steps_yes_rb, "field 'tenthChildrenUpTheStepsYesRb'", AppCompatRadioButton.class);
    target.tenthChildrenUpTheStepsNoRb = Utils.findRequiredViewAsType(source, R.id.tenth_children_up_the_steps_no_rb, "field 'tenthChildrenUpTheStepsNoRb'", AppCompatRadioButton.class);
    target.tenthChildrenIsUpTheStepsRg = Utils.findRequiredViewAsType(source, R.id.tenth_children_is_up_the_steps_rg, "field 'tenthChildrenIsUpTheStepsRg'", RadioGroup.class);
    // Free-text fields are bound as EditText, the type the activity reads its getText values from.
    target.tenthChildrenInformalEssayEt = Utils.findRequiredViewAsType(source, R.id.tenth_children_informal_essay_et, "field 'tenthChildrenInformalEssayEt'", EditText.class);
    target.tenthChildrenMessageEt = Utils.findRequiredViewAsType(source, R.id.tenth_children_message_et, "field 'tenthChildrenMessageEt'", EditText.class);
    // The save view is bound here before the activity's init attaches its click listener, since
    // onCreate calls bind first.
    target.tenthChildrenSave = Utils.findRequiredViewAsType(source, R.id.tenth_children_save, "field 'tenthChildrenSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so the fields can still be cleared after this.target is set to
    // null.
    TenthStageChildrenActivity target = this.target;
    // A second call finds target null and fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer keeps the activity reachable, even
    // if clearing stops partway.
    this.target = null;

    // Clearing each field lets the views be released with the layout; activity code that touches
    // them after unbind gets a NullPointerException.
    target.tenthChildrenFullTwoTimeTv = null;
    target.tenthChildrenEatDairyEt = null;
    target.tenthChildrenEatMeatNumEt = null;
    target.tenthChildrenEatVegetablesYesRb = null;
    target.tenthChildrenEatVegetablesNoRb = null;
    target.tenthChildrenIsEatVegetablesRg = null;
    target.tenthChildrenGargleYesRb = null;
    target.tenthChildrenGargleNoRb = null;
    target.tenthChildrenIsGargleRg = null;
    target.tenthChildrenDrawYesRb = null;
    target.tenthChildrenDrawNoRb = null;
    target.tenthChildrenIsDrawRg = null;
    target.tenthChildrenSayGoodsYesRg = null;
    target.tenthChildrenSayGoodsNoRg = null;
    target.tenthChildrenIsSayGoodsRg = null;
    target.tenthChildrenDoSimpleThingsYesRb = null;
    target.tenthChildrenDoSimpleThingsNoRb = null;
    target.tenthChildrenIsDoSimpleThingsRg = null;
    target.tenthChildrenEatYourselfYesRb = null;
    target.tenthChildrenEatYourselfNoRb = null;
    target.tenthChildrenIsEatYourselfRg = null;
    target.tenthChildrenUpTheStepsYesRb = null;
    target.tenthChildrenUpTheStepsNoRb = null;
    target.tenthChildrenIsUpTheStepsRg = null;
    target.tenthChildrenInformalEssayEt = null;
    target.tenthChildrenMessageEt = null;
    // This is the last bound field; any field added to the binding constructor also needs clearing
    // in this list.
    target.tenthChildrenSave = null;
  }
}
