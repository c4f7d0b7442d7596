/*
 * Connects a ThirdStageChildrenActivity's view fields to the views of its layout and later
 * releases them. The single-argument constructor passes the window's decor view as the search root
 * to the two-argument one. That constructor resolves each resource id and writes the typed view
 * into the matching field of the target. unbind nulls the stored target first and then every field
 * it set, so the binding can be released only once.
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
import com.lorbedex.ddb.view.MyListView;

public class ThirdStageChildrenActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ThirdStageChildrenActivity target;

  public ThirdStageChildrenActivity_ViewBinding(ThirdStageChildrenActivity target) {
    // Searching from the decor view covers the whole window content, so ids anywhere in the
    // activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdStageChildrenActivity_ViewBinding(ThirdStageChildrenActivity target, View source) {
    this.target = target;

    // Each lookup casts to the given class. The quoted description only names the field in the
    // exception thrown when the id is missing or the view has another type.
    target.earlyRecordLv = Utils.findRequiredViewAsType(source, R.id.early_record_lv, "field 'earlyRecordLv'", MyListView.class);
    target.thirdChildrenFirstYiVaccineTimeTv = Utils.findRequiredViewAsType(source, R.id.third_children_first_yi_vaccine_time_tv, "field 'thirdChildrenFirstYiVaccineTimeTv'", TextView.class);
    target.thirdChildrenKaVaccineTimeTv = Utils.findRequiredViewAsType(source, R.id.third_children_ka_vaccine_time_tv, "field 'thirdChildrenKaVaccineTimeTv'", TextView.class);
    target.thirdChildrenIllnessScreenTrueRb = Utils.findRequiredViewAsType(source, R.id.third_children_illness_screen_true_rb, "field 'thirdChildrenIllnessScreenTrueRb'", AppCompatRadioButton.class);
    target.thirdChildrenIllnessScreenFalseRb = Utils.findRequiredViewAsType(source, R.id.third_children_illness_screen_false_rb, "field 'thirdChildrenIllnessScreenFalseRb'", AppCompatRadioButton.class);
    target.thirdChildrenIllnessScreenRg = Utils.findRequiredViewAsType(source, R.id.third_children_illness_screen_rb, "field 'thirdChildrenIllnessScreenRg'", RadioGroup.class);
    target.thirdChildrenHearScreenTrueRb = Utils.findRequiredViewAsType(source, R.id.third_children_hear_screen_true_rb, "field 'thirdChildrenHearScreenTrueRb'", AppCompatRadioButton.class);
    target.thirdChildrenHearScreenFalseRb = Utils.findRequiredViewAsType(source, R.id.third_children_hear_screen_false_rb, "field 'thirdChildrenHearScreenFalseRb'", AppCompatRadioButton.class);
    target.thirdChildrenHearScreenRg = Utils.findRequiredViewAsType(source, R.id.third_children_hear_screen_rg, "field 'thirdChildrenHearScreenRg'", RadioGroup.class);
    target.thirdChildrenParentSayEt = Utils.findRequiredViewAsType(source, R.id.third_children_parent_say_et, "field 'thirdChildrenParentSayEt'", EditText.class);
    target.thirdChildrenSave = Utils.findRequiredViewAsType(source, R.id.third_children_save, "field 'thirdChildrenSave'", TextView.class);
  }

  @Override
  public void unbind() {
    ThirdStageChildrenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second call hits the check above
    // instead of nulling the fields again.
    this.target = null;

    target.earlyRecordLv = null;
    target.thirdChildrenFirstYiVaccineTimeTv = null;
    target.thirdChildrenKaVaccineTimeTv = null;
    target.thirdChildrenIllnessScreenTrueRb = null;
    target.thirdChildrenIllnessScreenFalseRb = null;
    target.thirdChildrenIllnessScreenRg = null;
    target.thirdChildrenHearScreenTrueRb = null;
    target.thirdChildrenHearScreenFalseRb = null;
    target.thirdChildrenHearScreenRg = null;
    target.thirdChildrenParentSayEt = null;
    target.thirdChildrenSave = null;
  }
}
