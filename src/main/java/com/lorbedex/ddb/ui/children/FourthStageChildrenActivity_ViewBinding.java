/*
 * Looks up each form view of FourthStageChildrenActivity by its layout id, stores it in the
 * matching field of that activity, and clears those fields again in unbind(). The one-argument
 * constructor searches the activity's window decor view. The two-argument constructor searches any
 * view tree it is given. Every lookup is required, so a missing id or a view of another type stops
 * binding at once. unbind() may succeed only once per instance, and the held target reference is
 * the state that enforces this.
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

public class FourthStageChildrenActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and nulled by unbind(),
   * which treats null as proof of an earlier call.
   */
  private FourthStageChildrenActivity target;

  /**
   * Binds against the whole window content, so the activity's content view must already be set or
   * the lookups below cannot find their ids.
   */
  public FourthStageChildrenActivity_ViewBinding(FourthStageChildrenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores target first so unbind() can reach it later, then fills every field in order. source
   * may be any view that contains all the ids below.
   */
  public FourthStageChildrenActivity_ViewBinding(FourthStageChildrenActivity target, View source) {
    this.target = target;

    // Butter Knife's helper finds the id under source and casts the view to the given class. If
    // the view is absent or of another type, it throws IllegalStateException with the quoted field
    // name in the message, and that first failure aborts all remaining lookups.
    target.fourthChildrenHeaderDataTv = Utils.findRequiredViewAsType(source, R.id.fourth_children_header_data_tv, "field 'fourthChildrenHeaderDataTv'", TextView.class);
    target.fourthChildrenUmbilicalCordDownDateTv = Utils.findRequiredViewAsType(source, R.id.fourth_children_umbilical_cord_down_date_tv, "field 'fourthChildrenUmbilicalCordDownDateTv'", TextView.class);
    target.fourthChildrenSkinYellowFinishDateTv = Utils.findRequiredViewAsType(source, R.id.fourth_children_skin_yellow_finish_date_tv, "field 'fourthChildrenSkinYellowFinishDateTv'", TextView.class);
    target.fourthChildrenEatMilkNumTv = Utils.findRequiredViewAsType(source, R.id.fourth_children_eat_milk_num_tv, "field 'fourthChildrenEatMilkNumTv'", TextView.class);
    target.fourthChildrenUrineNumTv = Utils.findRequiredViewAsType(source, R.id.fourth_children_urine_num_tv, "field 'fourthChildrenUrineNumTv'", TextView.class);
    target.fourthChildrenShitNumTv = Utils.findRequiredViewAsType(source, R.id.fourth_children_shit_num_tv, "field 'fourthChildrenShitNumTv'", TextView.class);
    // Each choice group is bound twice: as its separate buttons and as the enclosing RadioGroup.
    // The activity can then read either a single button or the group's checked id.
    target.fourthChildrenFeedType1Rb = Utils.findRequiredViewAsType(source, R.id.fourth_children_feed_type_1_rb, "field 'fourthChildrenFeedType1Rb'", AppCompatRadioButton.class);
    target.fourthChildrenFeedType2Rb = Utils.findRequiredViewAsType(source, R.id.fourth_children_feed_type_2_rb, "field 'fourthChildrenFeedType2Rb'", AppCompatRadioButton.class);
    target.fourthChildrenFeedType3Rb = Utils.findRequiredViewAsType(source, R.id.fourth_children_feed_type_3_rb, "field 'fourthChildrenFeedType3Rb'", AppCompatRadioButton.class);
    target.fourthChildrenFeedTypeRg = Utils.findRequiredViewAsType(source, R.id.fourth_children_feed_type_rg, "field 'fourthChildrenFeedTypeRg'", RadioGroup.class);
    target.fourthChildrenEatMilkSituation1Rb = Utils.findRequiredViewAsType(source, R.id.fourth_children_eat_milk_situation_1_rb, "field 'fourthChildrenEatMilkSituation1Rb'", AppCompatRadioButton.class);
    target.fourthChildrenEatMilkSituation2Rb = Utils.findRequiredViewAsType(source, R.id.fourth_children_eat_milk_situation_2_rb, "field 'fourthChildrenEatMilkSituation2Rb'", AppCompatRadioButton.class);
    target.fourthChildrenEatMilkSituationRg = Utils.findRequiredViewAsType(source, R.id.fourth_children_eat_milk_situation_rg, "field 'fourthChildrenEatMilkSituationRg'", RadioGroup.class);
    target.fourthChildrenBoomFearMoveOrCry1Rb = Utils.findRequiredViewAsType(source, R.id.fourth_children_boom_fear_move_or_cry_1_rb, "field 'fourthChildrenBoomFearMoveOrCry1Rb'", AppCompatRadioButton.class);
    target.fourthChildrenBoomFearMoveOrCry2Rb = Utils.findRequiredViewAsType(source, R.id.fourth_children_boom_fear_move_or_cry_2_rb, "field 'fourthChildrenBoomFearMoveOrCry2Rb'", AppCompatRadioButton.class);
    target.fourthChildrenBoomFearMoveOrCryRg = Utils.findRequiredViewAsType(source, R.id.fourth_children_boom_fear_move_or_cry_rg, "field 'fourthChildrenBoomFearMoveOrCryRg'", RadioGroup.class);
    target.fourthChildrenCryAlwaysCalmHardlyTrueRb = Utils.findRequiredViewAsType(source, R.id.fourth_children_cry_always_calm_hardly_true_rb, "field 'fourthChildrenCryAlwaysCalmHardlyTrueRb'", AppCompatRadioButton.class);
    target.fourthChildrenCryAlwaysCalmHardlyFalseRb = Utils.findRequiredViewAsType(source, R.id.fourth_children_cry_always_calm_hardly_false_rb, "field 'fourthChildrenCryAlwaysCalmHardlyFalseRb'", AppCompatRadioButton.class);
    target.fourthChildrenCryAlwaysCalmHardlyRg = Utils.findRequiredViewAsType(source, R.id.fourth_children_cry_always_calm_hardly_rg, "field 'fourthChildrenCryAlwaysCalmHardlyRg'", RadioGroup.class);
    target.fourthChildrenEatVitamin1Rb = Utils.findRequiredViewAsType(source, R.id.fourth_children_eat_vitamin_1_rb, "field 'fourthChildrenEatVitamin1Rb'", AppCompatRadioButton.class);
    target.fourthChildrenEatVitamin2Rb = Utils.findRequiredViewAsType(source, R.id.fourth_children_eat_vitamin_2_rb, "field 'fourthChildrenEatVitamin2Rb'", AppCompatRadioButton.class);
    target.fourthChildrenEatVitaminRg = Utils.findRequiredViewAsType(source, R.id.fourth_children_eat_vitamin_rg, "field 'fourthChildrenEatVitaminRg'", RadioGroup.class);
    // This is the only field bound as EditText. The count fields and date fields above are bound
    // as plain TextView, so their layout views need only be TextViews.
    target.fourthChildrenParentSayEt = Utils.findRequiredViewAsType(source, R.id.fourth_children_parent_say_et, "field 'fourthChildrenParentSayEt'", EditText.class);
    // No listener is attached here, because this class only assigns fields. Any click handling on
    // this view is left to the activity.
    target.fourthChildrenSave = Utils.findRequiredViewAsType(source, R.id.fourth_children_save, "field 'fourthChildrenSave'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local before the field is nulled. That lets the view fields
    // below still be cleared after the guard has marked this binding as used, while a second call
    // throws.
    FourthStageChildrenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the old view tree. None of these
    // fields may be used by the activity after this point.
    target.fourthChildrenHeaderDataTv = null;
    target.fourthChildrenUmbilicalCordDownDateTv = null;
    target.fourthChildrenSkinYellowFinishDateTv = null;
    target.fourthChildrenEatMilkNumTv = null;
    target.fourthChildrenUrineNumTv = null;
    target.fourthChildrenShitNumTv = null;
    target.fourthChildrenFeedType1Rb = null;
    target.fourthChildrenFeedType2Rb = null;
    target.fourthChildrenFeedType3Rb = null;
    target.fourthChildrenFeedTypeRg = null;
    target.fourthChildrenEatMilkSituation1Rb = null;
    target.fourthChildrenEatMilkSituation2Rb = null;
    target.fourthChildrenEatMilkSituationRg = null;
    target.fourthChildrenBoomFearMoveOrCry1Rb = null;
    target.fourthChildrenBoomFearMoveOrCry2Rb = null;
    target.fourthChildrenBoomFearMoveOrCryRg = null;
    target.fourthChildrenCryAlwaysCalmHardlyTrueRb = null;
    target.fourthChildrenCryAlwaysCalmHardlyFalseRb = null;
    target.fourthChildrenCryAlwaysCalmHardlyRg = null;
    target.fourthChildrenEatVitamin1Rb = null;
    target.fourthChildrenEatVitamin2Rb = null;
    target.fourthChildrenEatVitaminRg = null;
    target.fourthChildrenParentSayEt = null;
    target.fourthChildrenSave = null;
  }
}
