/*
 * Connects FifthStageChildrenActivity's view fields to the views in its layout, and later
 * disconnects them. ButterKnife.bind on the activity goes through the one-argument constructor,
 * which searches the window's decor view. The two-argument constructor looks up every field by id
 * and type and assigns it straight into the activity's package-visible fields. unbind reverses
 * this: it clears the held activity first, then sets each field to null, so binding must come
 * before any use of the fields and unbind may run only once.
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

public class FifthStageChildrenActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the fields. unbind sets it to null, which also marks this
   * binding as spent.
   */
  private FifthStageChildrenActivity target;

  /**
   * Uses the decor view as the search root, so any view inside the activity's window can be found.
   * It must run after the content view is set, or required views will be missing.
   */
  @UiThread
  public FifthStageChildrenActivity_ViewBinding(FifthStageChildrenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a view absent from source, or of another class, makes
   * findRequiredViewAsType throw, with the quoted field description in the message. Lookups run in
   * order, so the first failing id stops the rest.
   */
  @UiThread
  public FifthStageChildrenActivity_ViewBinding(FifthStageChildrenActivity target, View source) {
    this.target = target;

    // Radio buttons are requested as AppCompatRadioButton, so the view inflated for each of these
    // ids must be an instance of that class or the lookup fails.
    target.fifthChildrenFeedType1Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_feed_type_1_rb, "field 'fifthChildrenFeedType1Rb'", AppCompatRadioButton.class);
    target.fifthChildrenFeedType2Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_feed_type_2_rb, "field 'fifthChildrenFeedType2Rb'", AppCompatRadioButton.class);
    target.fifthChildrenFeedType3Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_feed_type_3_rb, "field 'fifthChildrenFeedType3Rb'", AppCompatRadioButton.class);
    // Groups are bound as plain RadioGroup, and the activity reads and restores answers through
    // these group fields.
    target.fifthChildrenFeedTypeRg = Utils.findRequiredViewAsType(source, R.id.fifth_children_feed_type_rg, "field 'fifthChildrenFeedTypeRg'", RadioGroup.class);
    target.fifthChildrenEatMilkSituation1Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_eat_milk_situation_1_rb, "field 'fifthChildrenEatMilkSituation1Rb'", AppCompatRadioButton.class);
    target.fifthChildrenEatMilkSituation2Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_eat_milk_situation_2_rb, "field 'fifthChildrenEatMilkSituation2Rb'", AppCompatRadioButton.class);
    target.fifthChildrenEatMilkSituationRg = Utils.findRequiredViewAsType(source, R.id.fifth_children_eat_milk_situation_rg, "field 'fifthChildrenEatMilkSituationRg'", RadioGroup.class);
    target.fifthChildrenEatVitamin1Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_eat_vitamin_1_rb, "field 'fifthChildrenEatVitamin1Rb'", AppCompatRadioButton.class);
    target.fifthChildrenEatVitamin2Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_eat_vitamin_2_rb, "field 'fifthChildrenEatVitamin2Rb'", AppCompatRadioButton.class);
    target.fifthChildrenEatVitaminRg = Utils.findRequiredViewAsType(source, R.id.fifth_children_eat_vitamin_rg, "field 'fifthChildrenEatVitaminRg'", RadioGroup.class);
    target.fifthChildrenTalkWithBaby1Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_talk_with_baby_1_rb, "field 'fifthChildrenTalkWithBaby1Rb'", AppCompatRadioButton.class);
    target.fifthChildrenTalkWithBaby2Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_talk_with_baby_2_rb, "field 'fifthChildrenTalkWithBaby2Rb'", AppCompatRadioButton.class);
    target.fifthChildrenTalkWithBabyRg = Utils.findRequiredViewAsType(source, R.id.fifth_children_talk_with_baby_rg, "field 'fifthChildrenTalkWithBabyRg'", RadioGroup.class);
    // Free-text answers must be EditText instances, since the activity reads them with getText and
    // fills them with setText.
    target.fifthChildrenOutDoorTimeEverydayEt = Utils.findRequiredViewAsType(source, R.id.fifth_children_out_door_time_everyday_et, "field 'fifthChildrenOutDoorTimeEverydayEt'", EditText.class);
    target.fifthChildrenReactionWithBoom1Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_reaction_with_boom_1_rb, "field 'fifthChildrenReactionWithBoom1Rb'", AppCompatRadioButton.class);
    target.fifthChildrenReactionWithBoom2Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_reaction_with_boom_2_rb, "field 'fifthChildrenReactionWithBoom2Rb'", AppCompatRadioButton.class);
    target.fifthChildrenReactionWithBoomRg = Utils.findRequiredViewAsType(source, R.id.fifth_children_reaction_with_boom_rg, "field 'fifthChildrenReactionWithBoomRg'", RadioGroup.class);
    target.fifthChildrenSmileOrYiYaWithAmuse1Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_smile_or_yi_ya_with_amuse_1_rb, "field 'fifthChildrenSmileOrYiYaWithAmuse1Rb'", AppCompatRadioButton.class);
    target.fifthChildrenSmileOrYiYaWithAmuse2Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_smile_or_yi_ya_with_amuse_2_rb, "field 'fifthChildrenSmileOrYiYaWithAmuse2Rb'", AppCompatRadioButton.class);
    target.fifthChildrenSmileOrYiYaWithAmuseRg = Utils.findRequiredViewAsType(source, R.id.fifth_children_smile_or_yi_ya_with_amuse_rg, "field 'fifthChildrenSmileOrYiYaWithAmuseRg'", RadioGroup.class);
    target.fifthChildrenStareAtFaceAndMove1Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_stare_at_face_and_move_1_rb, "field 'fifthChildrenStareAtFaceAndMove1Rb'", AppCompatRadioButton.class);
    target.fifthChildrenStareAtFaceAndMove2Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_stare_at_face_and_move_2_rb, "field 'fifthChildrenStareAtFaceAndMove2Rb'", AppCompatRadioButton.class);
    target.fifthChildrenStareAtFaceAndMoveRg = Utils.findRequiredViewAsType(source, R.id.fifth_children_stare_at_face_and_move_rg, "field 'fifthChildrenStareAtFaceAndMoveRg'", RadioGroup.class);
    target.fifthChildrenRaiseHeadWhenLie1Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_raise_head_when_lie_1_rb, "field 'fifthChildrenRaiseHeadWhenLie1Rb'", AppCompatRadioButton.class);
    target.fifthChildrenRaiseHeadWhenLie2Rb = Utils.findRequiredViewAsType(source, R.id.fifth_children_raise_head_when_lie_2_rb, "field 'fifthChildrenRaiseHeadWhenLie2Rb'", AppCompatRadioButton.class);
    target.fifthChildrenRaiseHeadWhenLieRg = Utils.findRequiredViewAsType(source, R.id.fifth_children_raise_head_when_lie_rg, "field 'fifthChildrenRaiseHeadWhenLieRg'", RadioGroup.class);
    target.fifthChildrenParentSayEt = Utils.findRequiredViewAsType(source, R.id.fifth_children_parent_say_et, "field 'fifthChildrenParentSayEt'", EditText.class);
    // The save control only has to be a TextView. The activity attaches its click listener after
    // this binding completes.
    target.fifthChildrenSave = Utils.findRequiredViewAsType(source, R.id.fifth_children_save, "field 'fifthChildrenSave'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    FifthStageChildrenActivity target = this.target;
    // A second call throws rather than doing nothing, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes this binding release the activity and arms the check
    // above for any later call.
    this.target = null;

    // Every bound field is reset to null, so activity code that touches a view after unbind gets a
    // NullPointerException. Any field added to the constructor must also be cleared here.
    target.fifthChildrenFeedType1Rb = null;
    target.fifthChildrenFeedType2Rb = null;
    target.fifthChildrenFeedType3Rb = null;
    target.fifthChildrenFeedTypeRg = null;
    target.fifthChildrenEatMilkSituation1Rb = null;
    target.fifthChildrenEatMilkSituation2Rb = null;
    target.fifthChildrenEatMilkSituationRg = null;
    target.fifthChildrenEatVitamin1Rb = null;
    target.fifthChildrenEatVitamin2Rb = null;
    target.fifthChildrenEatVitaminRg = null;
    target.fifthChildrenTalkWithBaby1Rb = null;
    target.fifthChildrenTalkWithBaby2Rb = null;
    target.fifthChildrenTalkWithBabyRg = null;
    target.fifthChildrenOutDoorTimeEverydayEt = null;
    target.fifthChildrenReactionWithBoom1Rb = null;
    target.fifthChildrenReactionWithBoom2Rb = null;
    target.fifthChildrenReactionWithBoomRg = null;
    target.fifthChildrenSmileOrYiYaWithAmuse1Rb = null;
    target.fifthChildrenSmileOrYiYaWithAmuse2Rb = null;
    target.fifthChildrenSmileOrYiYaWithAmuseRg = null;
    target.fifthChildrenStareAtFaceAndMove1Rb = null;
    target.fifthChildrenStareAtFaceAndMove2Rb = null;
    target.fifthChildrenStareAtFaceAndMoveRg = null;
    target.fifthChildrenRaiseHeadWhenLie1Rb = null;
    target.fifthChildrenRaiseHeadWhenLie2Rb = null;
    target.fifthChildrenRaiseHeadWhenLieRg = null;
    target.fifthChildrenParentSayEt = null;
    target.fifthChildrenSave = null;
  }
}
