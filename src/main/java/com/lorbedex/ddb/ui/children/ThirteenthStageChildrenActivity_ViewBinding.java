/*
 * Connects ThirteenthStageChildrenActivity's fields to the views of its inflated layout, and later
 * releases them again. The constructor looks up 30 views by resource id, checks each against the
 * field's type and writes it straight into the activity; unbind writes null into the same 30
 * fields. The views come in eight yes/no triples, each a yes radio button, a no radio button and
 * their RadioGroup, plus six single text, edit and save views. The layout must already be inflated
 * under the source view, or the first lookup fails.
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
 * Implements Unbinder so the caller can keep this object and release the view references exactly
 * once by calling unbind.
 */
public class ThirteenthStageChildrenActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind knows which activity to clear; it is null after the first unbind, which
     * is how a repeated call is detected.
     */
    private ThirteenthStageChildrenActivity target;

    /**
     * Searches the whole window, because the decor view is the root that contains whatever content
     * view the activity has set.
     */
    public ThirteenthStageChildrenActivity_ViewBinding(ThirteenthStageChildrenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below throws as soon as an id is absent under source or its view is not of the
     * requested class. A layout change that drops or retypes a view therefore fails here, at bind
     * time, rather than later as a null field. The quoted string only names the field in that
     * error message.
     */
    public ThirteenthStageChildrenActivity_ViewBinding(ThirteenthStageChildrenActivity target, View source) {
        this.target = target;

        // Like every line after it, this assigns directly to a field of target, so these activity
        // fields must stay visible from this package and cannot be private.
        target.thirteenthChildrenFullFourTimeTv = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_full_four_time_tv, "field 'thirteenthChildrenFullFourTimeTv'", TextView.class);
        // Each question's lines run in the same order: the yes button, the no button, then the
        // RadioGroup holding both. The order has no effect on behaviour, since each lookup is
        // independent.
        target.thirteenthChildrenKindergartenYesRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_kindergarten_yes_rb, "field 'thirteenthChildrenKindergartenYesRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenKindergartenNoRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_kindergarten_no_rb, "field 'thirteenthChildrenKindergartenNoRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenIsKindergartenRg = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_is_kindergarten_rg, "field 'thirteenthChildrenIsKindergartenRg'", RadioGroup.class);
        target.thirteenthChildrenCutThingsYesRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_cut_things_yes_rb, "field 'thirteenthChildrenCutThingsYesRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenCutThingsNoRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_cut_things_no_rb, "field 'thirteenthChildrenCutThingsNoRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenIsCutThingsRg = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_is_cut_things_rg, "field 'thirteenthChildrenIsCutThingsRg'", RadioGroup.class);
        target.thirteenthChildrenUseTheToiletYesRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_use_the_toilet_yes_rb, "field 'thirteenthChildrenUseTheToiletYesRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenUseTheToiletNoRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_use_the_toilet_no_rb, "field 'thirteenthChildrenUseTheToiletNoRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenIsUseTheToiletRg = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_is_use_the_toilet_rg, "field 'thirteenthChildrenIsUseTheToiletRg'", RadioGroup.class);
        target.thirteenthChildrenStorytellingYesRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_storytelling_yes_rb, "field 'thirteenthChildrenStorytellingYesRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenStorytellingNoRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_storytelling_no_rb, "field 'thirteenthChildrenStorytellingNoRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenIsStorytellingRg = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_is_storytelling_rg, "field 'thirteenthChildrenIsStorytellingRg'", RadioGroup.class);
        // Free-text answers are bound as EditText. The id spelling must match the layout exactly,
        // so a field or id rename has to be made in both places.
        target.thirteenthChildrenPalyElectronicEquipmentEt = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_paly_electronic_equipment_et, "field 'thirteenthChildrenPalyElectronicEquipmentEt'", EditText.class);
        target.thirteenthChildrenOutdoorActivitiesEt = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_outdoor_activities_et, "field 'thirteenthChildrenOutdoorActivitiesEt'", EditText.class);
        target.thirteenthChildrenSaySentenceYesRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_say_sentence_yes_rb, "field 'thirteenthChildrenSaySentenceYesRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenSaySentenceNoRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_say_sentence_no_rb, "field 'thirteenthChildrenSaySentenceNoRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenIsSaySentenceRg = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_is_say_sentence_rg, "field 'thirteenthChildrenIsSaySentenceRg'", RadioGroup.class);
        target.thirteenthChildrenUnderstandInstructionsYesRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_understand_instructions_yes_rb, "field 'thirteenthChildrenUnderstandInstructionsYesRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenUnderstandInstructionsNoRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_understand_instructions_no_rb, "field 'thirteenthChildrenUnderstandInstructionsNoRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenIsUnderstandInstructionsRg = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_is_understand_instructions_rg, "field 'thirteenthChildrenIsUnderstandInstructionsRg'", RadioGroup.class);
        target.thirteenthChildrenDressYesRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_dress_yes_rb, "field 'thirteenthChildrenDressYesRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenDressNoRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_dress_no_rb, "field 'thirteenthChildrenDressNoRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenIsDressRg = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_is_dress_rg, "field 'thirteenthChildrenIsDressRg'", RadioGroup.class);
        target.thirteenthChildrenAloneStandYesRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_alone_stand_yes_rb, "field 'thirteenthChildrenAloneStandYesRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenAloneStandNoRb = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_alone_stand_no_rb, "field 'thirteenthChildrenAloneStandNoRb'", AppCompatRadioButton.class);
        target.thirteenthChildrenIsAloneStandRg = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_is_alone_stand_rg, "field 'thirteenthChildrenIsAloneStandRg'", RadioGroup.class);
        // The last two EditText lookups follow the same rule as the others: a missing id here
        // aborts the whole binding, not just this field.
        target.thirteenthChildrenInformalEssayEt = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_informal_essay_et, "field 'thirteenthChildrenInformalEssayEt'", EditText.class);
        target.thirteenthChildrenMessageEt = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_message_et, "field 'thirteenthChildrenMessageEt'", EditText.class);
        // The save control is only looked up here; this class attaches no listeners, so any click
        // handling has to be set up by the activity itself.
        target.thirteenthChildrenSave = Utils.findRequiredViewAsType(source, R.id.thirteenth_children_save, "field 'thirteenthChildrenSave'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are touched.
        ThirteenthStageChildrenActivity target = this.target;
        // Calling unbind twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Released so this binding keeps no reference to the activity after unbind.
        this.target = null;

        // Once unbind has run, any activity code that still reads these fields will get null.
        // Dropping the references also lets the views be collected with the activity.
        target.thirteenthChildrenFullFourTimeTv = null;
        target.thirteenthChildrenKindergartenYesRb = null;
        target.thirteenthChildrenKindergartenNoRb = null;
        target.thirteenthChildrenIsKindergartenRg = null;
        target.thirteenthChildrenCutThingsYesRb = null;
        target.thirteenthChildrenCutThingsNoRb = null;
        target.thirteenthChildrenIsCutThingsRg = null;
        target.thirteenthChildrenUseTheToiletYesRb = null;
        target.thirteenthChildrenUseTheToiletNoRb = null;
        target.thirteenthChildrenIsUseTheToiletRg = null;
        target.thirteenthChildrenStorytellingYesRb = null;
        target.thirteenthChildrenStorytellingNoRb = null;
        target.thirteenthChildrenIsStorytellingRg = null;
        target.thirteenthChildrenPalyElectronicEquipmentEt = null;
        target.thirteenthChildrenOutdoorActivitiesEt = null;
        target.thirteenthChildrenSaySentenceYesRb = null;
        target.thirteenthChildrenSaySentenceNoRb = null;
        target.thirteenthChildrenIsSaySentenceRg = null;
        target.thirteenthChildrenUnderstandInstructionsYesRb = null;
        target.thirteenthChildrenUnderstandInstructionsNoRb = null;
        target.thirteenthChildrenIsUnderstandInstructionsRg = null;
        target.thirteenthChildrenDressYesRb = null;
        target.thirteenthChildrenDressNoRb = null;
        target.thirteenthChildrenIsDressRg = null;
        target.thirteenthChildrenAloneStandYesRb = null;
        target.thirteenthChildrenAloneStandNoRb = null;
        target.thirteenthChildrenIsAloneStandRg = null;
        target.thirteenthChildrenInformalEssayEt = null;
        target.thirteenthChildrenMessageEt = null;
        // This list must mirror the constructor's assignments one to one; a field bound there but
        // not cleared here keeps its view reachable from the activity.
        target.thirteenthChildrenSave = null;
    }
}
