/*
 * Wires the views of the seventh-stage children screen into the fields of
 * SeventhStageChildrenActivity and later releases them through ButterKnife's Unbinder contract.
 * Construction looks up each view by its layout id under a root view and assigns it to the
 * matching activity field, so the activity can use the views right after binding. unbind then
 * drops the stored target and nulls every one of those fields, so the activity no longer holds the
 * views once the screen goes away. A binding instance serves one bind and one unbind, and a second
 * unbind throws.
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

public class SeventhStageChildrenActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; it is held only between construction and unbind, and unbind
   * sets it to null to mark the binding as cleared.
   */
  private SeventhStageChildrenActivity target;

  /**
   * Convenience form that searches the activity's whole window, using the decor view as the root
   * for every lookup.
   */
  public SeventhStageChildrenActivity_ViewBinding(SeventhStageChildrenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once with an exception naming the field in the quoted string if the id is
   * missing under source or the view has another type, so a layout change shows up at bind time
   * rather than as a null field later.
   */
  public SeventhStageChildrenActivity_ViewBinding(SeventhStageChildrenActivity target, View source) {
    this.target = target;

    // The three text views come first, then each question's two radio buttons followed by their
    // RadioGroup, then the free-text box and the save control.
    target.seventhChildrenAddMeatMonthTv = Utils.findRequiredViewAsType(source, R.id.seventh_children_add_meat_month_tv, "field 'seventhChildrenAddMeatMonthTv'", TextView.class);
    target.seventhChildrenAddAggMonthTv = Utils.findRequiredViewAsType(source, R.id.seventh_children_add_agg_month_tv, "field 'seventhChildrenAddAggMonthTv'", TextView.class);
    target.seventhChildrenFirstToothTv = Utils.findRequiredViewAsType(source, R.id.seventh_children_first_tooth_tv, "field 'seventhChildrenFirstToothTv'", TextView.class);
    target.seventhChildrenPlayHideCatGame1Rb = Utils.findRequiredViewAsType(source, R.id.seventh_children_play_hide_cat_game_1_rb, "field 'seventhChildrenPlayHideCatGame1Rb'", AppCompatRadioButton.class);
    target.seventhChildrenPlayHideCatGame2Rb = Utils.findRequiredViewAsType(source, R.id.seventh_children_play_hide_cat_game_2_rb, "field 'seventhChildrenPlayHideCatGame2Rb'", AppCompatRadioButton.class);
    target.seventhChildrenPlayHideCatGameRg = Utils.findRequiredViewAsType(source, R.id.seventh_children_play_hide_cat_game_rg, "field 'seventhChildrenPlayHideCatGameRg'", RadioGroup.class);
    target.seventhChildrenAnswerAfterHearSound1Rb = Utils.findRequiredViewAsType(source, R.id.seventh_children_answer_after_hear_sound_1_rb, "field 'seventhChildrenAnswerAfterHearSound1Rb'", AppCompatRadioButton.class);
    target.seventhChildrenAnswerAfterHearSound2Rb = Utils.findRequiredViewAsType(source, R.id.seventh_children_answer_after_hear_sound_2_rb, "field 'seventhChildrenAnswerAfterHearSound2Rb'", AppCompatRadioButton.class);
    target.seventhChildrenAnswerAfterHearSoundRg = Utils.findRequiredViewAsType(source, R.id.seventh_children_answer_after_hear_sound_rg, "field 'seventhChildrenAnswerAfterHearSoundRg'", RadioGroup.class);
    target.seventhChildrenKnowStrangerOrFriend1Rb = Utils.findRequiredViewAsType(source, R.id.seventh_children_know_stranger_or_friend_1_rb, "field 'seventhChildrenKnowStrangerOrFriend1Rb'", AppCompatRadioButton.class);
    target.seventhChildrenKnowStrangerOrFriend2Rb = Utils.findRequiredViewAsType(source, R.id.seventh_children_know_stranger_or_friend_2_rb, "field 'seventhChildrenKnowStrangerOrFriend2Rb'", AppCompatRadioButton.class);
    target.seventhChildrenKnowStrangerOrFriendRg = Utils.findRequiredViewAsType(source, R.id.seventh_children_know_stranger_or_friend_rg, "field 'seventhChildrenKnowStrangerOrFriendRg'", RadioGroup.class);
    target.seventhChildrenPassToysByHand1Rb = Utils.findRequiredViewAsType(source, R.id.seventh_children_pass_toys_by_hand_1_rb, "field 'seventhChildrenPassToysByHand1Rb'", AppCompatRadioButton.class);
    target.seventhChildrenPassToysByHand2Rb = Utils.findRequiredViewAsType(source, R.id.seventh_children_pass_toys_by_hand_2_rb, "field 'seventhChildrenPassToysByHand2Rb'", AppCompatRadioButton.class);
    target.seventhChildrenPassToysByHandRg = Utils.findRequiredViewAsType(source, R.id.seventh_children_pass_toys_by_hand_rg, "field 'seventhChildrenPassToysByHandRg'", RadioGroup.class);
    target.seventhChildrenCanSitSelf1Rb = Utils.findRequiredViewAsType(source, R.id.seventh_children_can_sit_self_1_rb, "field 'seventhChildrenCanSitSelf1Rb'", AppCompatRadioButton.class);
    target.seventhChildrenCanSitSelf2Rb = Utils.findRequiredViewAsType(source, R.id.seventh_children_can_sit_self_2_rb, "field 'seventhChildrenCanSitSelf2Rb'", AppCompatRadioButton.class);
    target.seventhChildrenCanSitSelfRg = Utils.findRequiredViewAsType(source, R.id.seventh_children_can_sit_self_rg, "field 'seventhChildrenCanSitSelfRg'", RadioGroup.class);
    target.seventhChildrenParentSayEt = Utils.findRequiredViewAsType(source, R.id.seventh_children_parent_say_et, "field 'seventhChildrenParentSayEt'", EditText.class);
    target.seventhChildrenSaveTv = Utils.findRequiredViewAsType(source, R.id.seventh_children_save_tv, "field 'seventhChildrenSaveTv'", TextView.class);
  }

  /**
   * Reads target into a local before clearing the field, so the nulling below still reaches the
   * activity while the binding itself already counts as released.
   */
  @Override
  public void unbind() {
    SeventhStageChildrenActivity target = this.target;
    // Guards against a second call: after the first unbind the field is null, so repeating it
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here; a field added to one list must be
    // added to the other, or its view stays referenced after unbind.
    target.seventhChildrenAddMeatMonthTv = null;
    target.seventhChildrenAddAggMonthTv = null;
    target.seventhChildrenFirstToothTv = null;
    target.seventhChildrenPlayHideCatGame1Rb = null;
    target.seventhChildrenPlayHideCatGame2Rb = null;
    target.seventhChildrenPlayHideCatGameRg = null;
    target.seventhChildrenAnswerAfterHearSound1Rb = null;
    target.seventhChildrenAnswerAfterHearSound2Rb = null;
    target.seventhChildrenAnswerAfterHearSoundRg = null;
    target.seventhChildrenKnowStrangerOrFriend1Rb = null;
    target.seventhChildrenKnowStrangerOrFriend2Rb = null;
    target.seventhChildrenKnowStrangerOrFriendRg = null;
    target.seventhChildrenPassToysByHand1Rb = null;
    target.seventhChildrenPassToysByHand2Rb = null;
    target.seventhChildrenPassToysByHandRg = null;
    target.seventhChildrenCanSitSelf1Rb = null;
    target.seventhChildrenCanSitSelf2Rb = null;
    target.seventhChildrenCanSitSelfRg = null;
    target.seventhChildrenParentSayEt = null;
    target.seventhChildrenSaveTv = null;
  }
}
