/*
 * Connects SixthStageChildrenActivity's view fields to the views in its layout and later releases
 * them. The constructors look up each id under a source view, which by default is the window's
 * decor view. Each found view is cast to its field's type and stored directly in the activity's
 * package-visible fields. unbind reverses this by setting the same fields to null, and it may
 * succeed only once per binding.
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

public class SixthStageChildrenActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind. A null value afterwards marks the binding as already
     * cleared.
     */
    private SixthStageChildrenActivity target;

    @UiThread
    public SixthStageChildrenActivity_ViewBinding(SixthStageChildrenActivity target) {
        // Delegates with the decor view as the search root, so the activity's content view must
        // already be set for the lookups below to find their ids.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source can be any view that contains all of the ids. The target is kept so that unbind
     * can find the fields to clear.
     */
    @UiThread
    public SixthStageChildrenActivity_ViewBinding(SixthStageChildrenActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when an id is absent or the view
        // has the wrong class, and it puts the quoted field name into that message. Every field
        // listed here is required.
        target.sixthChildrenAddAssistFoodTimeTv = Utils.findRequiredViewAsType(source, R.id.sixth_children_add_assist_food_time_tv, "field 'sixthChildrenAddAssistFoodTimeTv'", TextView.class);
        target.sixthChildrenBeginTurnOverTimeTv = Utils.findRequiredViewAsType(source, R.id.sixth_children_begin_turn_over_time_tv, "field 'sixthChildrenBeginTurnOverTimeTv'", TextView.class);
        target.sixthChildrenPlayToolsNumTv = Utils.findRequiredViewAsType(source, R.id.sixth_children_play_tools_num_tv, "field 'sixthChildrenPlayToolsNumTv'", TextView.class);
        // Radio buttons are bound as AppCompatRadioButton, so the layout must provide that class
        // or a subclass at these ids.
        target.sixthChildrenAlwaysPlayWithBaby1Rb = Utils.findRequiredViewAsType(source, R.id.sixth_children_always_play_with_baby_1_rb, "field 'sixthChildrenAlwaysPlayWithBaby1Rb'", AppCompatRadioButton.class);
        target.sixthChildrenAlwaysPlayWithBaby2Rb = Utils.findRequiredViewAsType(source, R.id.sixth_children_always_play_with_baby_2_rb, "field 'sixthChildrenAlwaysPlayWithBaby2Rb'", AppCompatRadioButton.class);
        target.sixthChildrenAlwaysPlayWithBabyRg = Utils.findRequiredViewAsType(source, R.id.sixth_children_always_play_with_baby_rg, "field 'sixthChildrenAlwaysPlayWithBabyRg'", RadioGroup.class);
        target.sixthChildrenSmileCanHear1Rb = Utils.findRequiredViewAsType(source, R.id.sixth_children_smile_can_hear_1_rb, "field 'sixthChildrenSmileCanHear1Rb'", AppCompatRadioButton.class);
        target.sixthChildrenSmileCanHear2Rb = Utils.findRequiredViewAsType(source, R.id.sixth_children_smile_can_hear_2_rb, "field 'sixthChildrenSmileCanHear2Rb'", AppCompatRadioButton.class);
        target.sixthChildrenSmileCanHearRg = Utils.findRequiredViewAsType(source, R.id.sixth_children_smile_can_hear_rg, "field 'sixthChildrenSmileCanHearRg'", RadioGroup.class);
        target.sixthChildrenCanTakeSomethingByHand1Rb = Utils.findRequiredViewAsType(source, R.id.sixth_children_can_take_something_by_hand_1_rb, "field 'sixthChildrenCanTakeSomethingByHand1Rb'", AppCompatRadioButton.class);
        target.sixthChildrenCanTakeSomethingByHand2Rb = Utils.findRequiredViewAsType(source, R.id.sixth_children_can_take_something_by_hand_2_rb, "field 'sixthChildrenCanTakeSomethingByHand2Rb'", AppCompatRadioButton.class);
        target.sixthChildrenCanTakeSomethingByHandRg = Utils.findRequiredViewAsType(source, R.id.sixth_children_can_take_something_by_hand_rg, "field 'sixthChildrenCanTakeSomethingByHandRg'", RadioGroup.class);
        target.sixthChildrenCanMakeFist1Rb = Utils.findRequiredViewAsType(source, R.id.sixth_children_can_make_fist_1_rb, "field 'sixthChildrenCanMakeFist1Rb'", AppCompatRadioButton.class);
        target.sixthChildrenCanMakeFist2Rb = Utils.findRequiredViewAsType(source, R.id.sixth_children_can_make_fist_2_rb, "field 'sixthChildrenCanMakeFist2Rb'", AppCompatRadioButton.class);
        target.sixthChildrenCanMakeFistRg = Utils.findRequiredViewAsType(source, R.id.sixth_children_can_make_fist_rg, "field 'sixthChildrenCanMakeFistRg'", RadioGroup.class);
        target.sixthChildrenCanSitByHelp1Rb = Utils.findRequiredViewAsType(source, R.id.sixth_children_can_sit_by_help_1_rb, "field 'sixthChildrenCanSitByHelp1Rb'", AppCompatRadioButton.class);
        target.sixthChildrenCanSitByHelp2Rb = Utils.findRequiredViewAsType(source, R.id.sixth_children_can_sit_by_help_2_rb, "field 'sixthChildrenCanSitByHelp2Rb'", AppCompatRadioButton.class);
        target.sixthChildrenCanSitByHelpRg = Utils.findRequiredViewAsType(source, R.id.sixth_children_can_sit_by_help_rg, "field 'sixthChildrenCanSitByHelpRg'", RadioGroup.class);
        // The note must be an EditText, because the activity reads and sets its text through that
        // type.
        target.sixthChildrenParentSayEt = Utils.findRequiredViewAsType(source, R.id.sixth_children_parent_say_et, "field 'sixthChildrenParentSayEt'", EditText.class);
        target.sixthChildrenSaveTv = Utils.findRequiredViewAsType(source, R.id.sixth_children_save_tv, "field 'sixthChildrenSaveTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SixthStageChildrenActivity target = this.target;
        // A second call finds target already null and fails here instead of repeating the
        // clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are set to null, so the binding drops its reference to the
        // activity even though the local copy is still used below.
        this.target = null;

        // After this runs, any later access to these fields in the activity returns null.
        target.sixthChildrenAddAssistFoodTimeTv = null;
        target.sixthChildrenBeginTurnOverTimeTv = null;
        target.sixthChildrenPlayToolsNumTv = null;
        target.sixthChildrenAlwaysPlayWithBaby1Rb = null;
        target.sixthChildrenAlwaysPlayWithBaby2Rb = null;
        target.sixthChildrenAlwaysPlayWithBabyRg = null;
        target.sixthChildrenSmileCanHear1Rb = null;
        target.sixthChildrenSmileCanHear2Rb = null;
        target.sixthChildrenSmileCanHearRg = null;
        target.sixthChildrenCanTakeSomethingByHand1Rb = null;
        target.sixthChildrenCanTakeSomethingByHand2Rb = null;
        target.sixthChildrenCanTakeSomethingByHandRg = null;
        target.sixthChildrenCanMakeFist1Rb = null;
        target.sixthChildrenCanMakeFist2Rb = null;
        target.sixthChildrenCanMakeFistRg = null;
        target.sixthChildrenCanSitByHelp1Rb = null;
        target.sixthChildrenCanSitByHelp2Rb = null;
        target.sixthChildrenCanSitByHelpRg = null;
        target.sixthChildrenParentSayEt = null;
        target.sixthChildrenSaveTv = null;
    }
}
