/*
 * Connects each view field of EleventhStageChildrenActivity to its widget in the layout, and later
 * detaches them. The constructor looks up every id under a root view and assigns each result
 * straight into the activity's package-visible fields. It fails at the first id that is absent or
 * whose view has another type. unbind clears the same fields. The activity must set its content
 * view before construction, and unbind may run only once because a second call throws.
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
 * Implements Unbinder, whose unbind releases every field that the constructor assigns.
 */
public class EleventhStageChildrenActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null value marks that unbinding has already
   * happened.
   */
  private EleventhStageChildrenActivity target;

  /**
   * Searches under the window's decor view, so the lookups find the content view's ids only if
   * setContentView has already run; otherwise the first lookup fails.
   */
  public EleventhStageChildrenActivity_ViewBinding(EleventhStageChildrenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the lookups can be limited to a subtree instead of the whole window.
   */
  public EleventhStageChildrenActivity_ViewBinding(EleventhStageChildrenActivity target,
      View source) {
    this.target = target;

    // Each lookup passes a field description, which findRequiredViewAsType puts in its error
    // message when the id is missing or the view cannot be cast to the requested class.
    target.eleventhChildrenPartialEclipseYesRb = Utils.findRequiredViewAsType(source, R.id.eleventh_children_partial_eclipse_yes_rb, "field 'eleventhChildrenPartialEclipseYesRb'", AppCompatRadioButton.class);
    target.eleventhChildrenPartialEclipseNoRb = Utils.findRequiredViewAsType(source, R.id.eleventh_children_partial_eclipse_no_rb, "field 'eleventhChildrenPartialEclipseNoRb'", AppCompatRadioButton.class);
    target.eleventhChildrenIsPartialEclipseRg = Utils.findRequiredViewAsType(source, R.id.eleventh_children_is_partial_eclipse_rg, "field 'eleventhChildrenIsPartialEclipseRg'", RadioGroup.class);
    target.eleventhChildrenNotLoveToEatEt = Utils.findRequiredViewAsType(source, R.id.eleventh_children_not_love_to_eat_et, "field 'eleventhChildrenNotLoveToEatEt'", EditText.class);
    // These two are looked up as TextView, so the layout may use EditText or any other TextView
    // subclass for these ids.
    target.eleventhChildrenToothNumEt = Utils.findRequiredViewAsType(source, R.id.eleventh_children_tooth_num_et, "field 'eleventhChildrenToothNumEt'", TextView.class);
    target.eleventhChildrenSayBodyPartsNumEt = Utils.findRequiredViewAsType(source, R.id.eleventh_children_say_body_parts_num_et, "field 'eleventhChildrenSayBodyPartsNumEt'", TextView.class);
    target.eleventhChildrenReadBookYesRb = Utils.findRequiredViewAsType(source, R.id.eleventh_children_read_book_yes_rb, "field 'eleventhChildrenReadBookYesRb'", AppCompatRadioButton.class);
    target.eleventhChildrenReadBookNoRb = Utils.findRequiredViewAsType(source, R.id.eleventh_children_read_book_no_rb, "field 'eleventhChildrenReadBookNoRb'", AppCompatRadioButton.class);
    target.eleventhChildrenIsReadBookRg = Utils.findRequiredViewAsType(source, R.id.eleventh_children_is_read_book_rg, "field 'eleventhChildrenIsReadBookRg'", RadioGroup.class);
    target.eleventhChildrenSayPhraseYesRb = Utils.findRequiredViewAsType(source, R.id.eleventh_children_say_phrase_yes_rb, "field 'eleventhChildrenSayPhraseYesRb'", AppCompatRadioButton.class);
    target.eleventhChildrenSayPhraseNoRb = Utils.findRequiredViewAsType(source, R.id.eleventh_children_say_phrase_no_rb, "field 'eleventhChildrenSayPhraseNoRb'", AppCompatRadioButton.class);
    target.eleventhChildrenIsSayPhraseRg = Utils.findRequiredViewAsType(source, R.id.eleventh_children_is_say_phrase_rg, "field 'eleventhChildrenIsSayPhraseRg'", RadioGroup.class);
    target.eleventhChildrenInterestSingleYesRb = Utils.findRequiredViewAsType(source, R.id.eleventh_children_interest_single_yes_rb, "field 'eleventhChildrenInterestSingleYesRb'", AppCompatRadioButton.class);
    target.eleventhChildrenInterestSingleNoRb = Utils.findRequiredViewAsType(source, R.id.eleventh_children_interest_single_no_rb, "field 'eleventhChildrenInterestSingleNoRb'", AppCompatRadioButton.class);
    target.eleventhChildrenIsInterestSingleRg = Utils.findRequiredViewAsType(source, R.id.eleventh_children_is_interest_single_rg, "field 'eleventhChildrenIsInterestSingleRg'", RadioGroup.class);
    target.eleventhChildrenInformStoolYesRb = Utils.findRequiredViewAsType(source, R.id.eleventh_children_inform_stool_yes_rb, "field 'eleventhChildrenInformStoolYesRb'", AppCompatRadioButton.class);
    target.eleventhChildrenInformStoolNoRb = Utils.findRequiredViewAsType(source, R.id.eleventh_children_inform_stool_no_rb, "field 'eleventhChildrenInformStoolNoRb'", AppCompatRadioButton.class);
    target.eleventhChildrenIsInformStoolRg = Utils.findRequiredViewAsType(source, R.id.eleventh_children_is_inform_stool_rg, "field 'eleventhChildrenIsInformStoolRg'", RadioGroup.class);
    // The run answers are typed as radio buttons even though their names end in Rg; only
    // eleventhChildrenIsRunRg is typed as a RadioGroup.
    target.eleventhChildrenRunYesRg = Utils.findRequiredViewAsType(source, R.id.eleventh_children_run_yes_rg, "field 'eleventhChildrenRunYesRg'", AppCompatRadioButton.class);
    target.eleventhChildrenRunNoRg = Utils.findRequiredViewAsType(source, R.id.eleventh_children_run_no_rg, "field 'eleventhChildrenRunNoRg'", AppCompatRadioButton.class);
    target.eleventhChildrenIsRunRg = Utils.findRequiredViewAsType(source, R.id.eleventh_children_is_run_rg, "field 'eleventhChildrenIsRunRg'", RadioGroup.class);
    target.eleventhChildrenInformalEssayEt = Utils.findRequiredViewAsType(source, R.id.eleventh_children_informal_essay_et, "field 'eleventhChildrenInformalEssayEt'", EditText.class);
    // Bound last; an exception from any earlier lookup ends the constructor and leaves this field
    // and the others after the failing one unassigned.
    target.eleventhChildrenSave = Utils.findRequiredViewAsType(source, R.id.eleventh_children_save, "field 'eleventhChildrenSave'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the views can still be nulled
    // after this binding forgets the activity.
    EleventhStageChildrenActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view hierarchy, so none of
    // these fields may be read after unbind.
    target.eleventhChildrenPartialEclipseYesRb = null;
    target.eleventhChildrenPartialEclipseNoRb = null;
    target.eleventhChildrenIsPartialEclipseRg = null;
    target.eleventhChildrenNotLoveToEatEt = null;
    target.eleventhChildrenToothNumEt = null;
    target.eleventhChildrenSayBodyPartsNumEt = null;
    target.eleventhChildrenReadBookYesRb = null;
    target.eleventhChildrenReadBookNoRb = null;
    target.eleventhChildrenIsReadBookRg = null;
    target.eleventhChildrenSayPhraseYesRb = null;
    target.eleventhChildrenSayPhraseNoRb = null;
    target.eleventhChildrenIsSayPhraseRg = null;
    target.eleventhChildrenInterestSingleYesRb = null;
    target.eleventhChildrenInterestSingleNoRb = null;
    target.eleventhChildrenIsInterestSingleRg = null;
    target.eleventhChildrenInformStoolYesRb = null;
    target.eleventhChildrenInformStoolNoRb = null;
    target.eleventhChildrenIsInformStoolRg = null;
    target.eleventhChildrenRunYesRg = null;
    target.eleventhChildrenRunNoRg = null;
    target.eleventhChildrenIsRunRg = null;
    target.eleventhChildrenInformalEssayEt = null;
    target.eleventhChildrenSave = null;
  }
}
