/*
 * Connects the form fields of FifteenthStageChildrenActivity to the views of its layout, and later
 * disconnects them. A constructor looks up each view by resource id under a root view, checks its
 * type and assigns it straight into the activity's field. unbind then drops the binding's
 * reference to the activity and sets every one of those fields back to null. The activity's
 * content must already be set when a constructor runs, and unbind succeeds only once per binding.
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
 * One binding serves one activity instance. After unbind it cannot be reused, and binding again
 * means constructing a new one.
 */
public class FifteenthStageChildrenActivity_ViewBinding implements Unbinder {
    /**
     * Set by the two-argument constructor and cleared by unbind, which treats null here as the
     * sign of a second call.
     */
    private FifteenthStageChildrenActivity target;

    /**
     * Uses the window's decor view as the search root, so every id below must be somewhere in the
     * activity's view tree. Running this before the activity has set its content view leaves the
     * ids unfound, and the first lookup fails.
     */
    @UiThread
    public FifteenthStageChildrenActivity_ViewBinding(FifteenthStageChildrenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FifteenthStageChildrenActivity_ViewBinding(FifteenthStageChildrenActivity target, View view) {
        // Stored before any lookup. The lines below write directly into the activity's fields, so
        // those fields cannot be private.
        this.target = target;

        // Each lookup throws with a message naming the field if the id is missing under the root
        // or the view found is not of the given class. A layout edit that renames or retypes a
        // view therefore fails at bind time rather than leaving a null field. The description
        // string only feeds that message.
        target.fifteenthChildrenFullSixTimeTv = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_full_Six_time_tv, "field 'fifteenthChildrenFullSixTimeTv'", TextView.class);
        // From here the questions come in threes: a yes button, a no button and the group holding
        // them. Eight such groups follow, covering 24 of the 28 fields, and the order of buttons
        // inside a group plays no part in the binding.
        target.fifteenthChildrenDoHouseworkYesRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_do_housework_yes_rb, "field 'fifteenthChildrenDoHouseworkYesRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenDoHouseworkNoRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_do_housework_no_rb, "field 'fifteenthChildrenDoHouseworkNoRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenIsDoHouseworkRg = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_is_do_housework_rg, "field 'fifteenthChildrenIsDoHouseworkRg'", RadioGroup.class);
        target.fifteenthChildrenShareYesRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_share_yes_rb, "field 'fifteenthChildrenShareYesRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenShareNoRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_share_no_rb, "field 'fifteenthChildrenShareNoRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenIsShareRg = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_is_share_rg, "field 'fifteenthChildrenIsShareRg'", RadioGroup.class);
        target.fifteenthChildrenToeTheMarkYesRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_toe_the_mark_yes_rb, "field 'fifteenthChildrenToeTheMarkYesRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenToeTheMarkNoRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_toe_the_mark_no_rb, "field 'fifteenthChildrenToeTheMarkNoRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenIsToeTheMarkRg = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_is_toe_the_mark_rg, "field 'fifteenthChildrenIsToeTheMarkRg'", RadioGroup.class);
        target.fifteenthChildrenWriteNameYesRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_write_name_yes_rb, "field 'fifteenthChildrenWriteNameYesRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenWriteNameNoRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_write_name_no_rb, "field 'fifteenthChildrenWriteNameNoRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenIsWriteNameRg = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_is_write_name_rg, "field 'fifteenthChildrenIsWriteNameRg'", RadioGroup.class);
        target.fifteenthChildrenExpressionYesRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_expression_yes_rb, "field 'fifteenthChildrenExpressionYesRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenExpressionNoRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_expression_no_rb, "field 'fifteenthChildrenExpressionNoRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenIsExpressionRg = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_is_expression_rg, "field 'fifteenthChildrenIsExpressionRg'", RadioGroup.class);
        target.fifteenthChildrenCosplayYesRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_cosplay_yes_rb, "field 'fifteenthChildrenCosplayYesRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenCosplayNoRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_cosplay_no_rb, "field 'fifteenthChildrenCosplayNoRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenIsCosplayRg = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_is_cosplay_rg, "field 'fifteenthChildrenIsCosplayRg'", RadioGroup.class);
        target.fifteenthChildrenDrawSquareYesRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_draw_square_yes_rb, "field 'fifteenthChildrenDrawSquareYesRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenDrawSquareNoRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_draw_square_no_rb, "field 'fifteenthChildrenDrawSquareNoRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenIsDrawSquareRg = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_is_draw_square_rg, "field 'fifteenthChildrenIsDrawSquareRg'", RadioGroup.class);
        target.fifteenthChildrenRunYesRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_run_yes_rb, "field 'fifteenthChildrenRunYesRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenRunNoRb = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_run_no_rb, "field 'fifteenthChildrenRunNoRb'", AppCompatRadioButton.class);
        target.fifteenthChildrenIsRunRg = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_is_run_rg, "field 'fifteenthChildrenIsRunRg'", RadioGroup.class);
        // The last three views are two free-text fields and the save control. The save control is
        // bound as a plain TextView, so the class argument must change if the layout uses another
        // widget type there.
        target.fifteenthChildrenInformalEssayEt = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_informal_essay_et, "field 'fifteenthChildrenInformalEssayEt'", EditText.class);
        target.fifteenthChildrenMessageEt = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_message_et, "field 'fifteenthChildrenMessageEt'", EditText.class);
        target.fifteenthChildrenSave = Utils.findRequiredViewAsType(view, R.id.fifteenth_children_save, "field 'fifteenthChildrenSave'", TextView.class);
    }

    /**
     * As the CallSuper annotation marks, an override in a subclass must call this; otherwise the
     * activity's fields stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local before the field is cleared, so the nulling below still
        // reaches the activity after this binding has let go of it.
        FifteenthStageChildrenActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Sets all 28 view fields to null in the same order they were bound, so the activity no
        // longer holds views of the old layout. Reading any of them afterwards yields null.
        target.fifteenthChildrenFullSixTimeTv = null;
        target.fifteenthChildrenDoHouseworkYesRb = null;
        target.fifteenthChildrenDoHouseworkNoRb = null;
        target.fifteenthChildrenIsDoHouseworkRg = null;
        target.fifteenthChildrenShareYesRb = null;
        target.fifteenthChildrenShareNoRb = null;
        target.fifteenthChildrenIsShareRg = null;
        target.fifteenthChildrenToeTheMarkYesRb = null;
        target.fifteenthChildrenToeTheMarkNoRb = null;
        target.fifteenthChildrenIsToeTheMarkRg = null;
        target.fifteenthChildrenWriteNameYesRb = null;
        target.fifteenthChildrenWriteNameNoRb = null;
        target.fifteenthChildrenIsWriteNameRg = null;
        target.fifteenthChildrenExpressionYesRb = null;
        target.fifteenthChildrenExpressionNoRb = null;
        target.fifteenthChildrenIsExpressionRg = null;
        target.fifteenthChildrenCosplayYesRb = null;
        target.fifteenthChildrenCosplayNoRb = null;
        target.fifteenthChildrenIsCosplayRg = null;
        target.fifteenthChildrenDrawSquareYesRb = null;
        target.fifteenthChildrenDrawSquareNoRb = null;
        target.fifteenthChildrenIsDrawSquareRg = null;
        target.fifteenthChildrenRunYesRb = null;
        target.fifteenthChildrenRunNoRb = null;
        target.fifteenthChildrenIsRunRg = null;
        target.fifteenthChildrenInformalEssayEt = null;
        target.fifteenthChildrenMessageEt = null;
        target.fifteenthChildrenSave = null;
    }
}
