/*
 * Connects each view field of FirstStageChildrenActivity to the view with the matching id and
 * releases them again. The one-argument constructor uses the window's decor view as the search
 * root; the other takes any root. Each lookup also checks the view's class before assigning it to
 * the activity's package-private field. unbind clears the target and then every bound field, and
 * works only once.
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

public class FirstStageChildrenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check in unbind relies on it.
   */
  private FirstStageChildrenActivity target;

  public FirstStageChildrenActivity_ViewBinding(FirstStageChildrenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstStageChildrenActivity_ViewBinding(FirstStageChildrenActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing or the view has another
    // class. The classes given here must therefore agree with both the layout and the activity's
    // field declarations.
    target.firstChildrenBirthDateEt = Utils.findRequiredViewAsType(source, R.id.first_children_birth_date_et, "field 'firstChildrenBirthDateEt'", TextView.class);
    target.firstChildrenBirthTimeEt = Utils.findRequiredViewAsType(source, R.id.first_children_birth_time_et, "field 'firstChildrenBirthTimeEt'", TextView.class);
    target.firstChildrenBirthAddressEt = Utils.findRequiredViewAsType(source, R.id.first_children_birth_address_et, "field 'firstChildrenBirthAddressEt'", TextView.class);
    target.firstChildrenBirthOrganizationEt = Utils.findRequiredViewAsType(source, R.id.first_children_birth_organization_et, "field 'firstChildrenBirthOrganizationEt'", EditText.class);
    target.firstChildrenBirthWeeksEt = Utils.findRequiredViewAsType(source, R.id.first_children_birth_weeks_et, "field 'firstChildrenBirthWeeksEt'", TextView.class);
    // Both gender buttons are bound, though the activity reads the choice only through the group.
    target.firstChildrenBabyGenderBayRb = Utils.findRequiredViewAsType(source, R.id.first_children_baby_gender_bay_rb, "field 'firstChildrenBabyGenderBayRb'", AppCompatRadioButton.class);
    target.firstChildrenBabyGenderGirlRb = Utils.findRequiredViewAsType(source, R.id.first_children_baby_gender_girl_rb, "field 'firstChildrenBabyGenderGirlRb'", AppCompatRadioButton.class);
    target.firstChildrenBabyGenderRg = Utils.findRequiredViewAsType(source, R.id.first_children_baby_gender_rg, "field 'firstChildrenBabyGenderRg'", RadioGroup.class);
    target.firstChildrenBirthWeightEt = Utils.findRequiredViewAsType(source, R.id.first_children_birth_weight_et, "field 'firstChildrenBirthWeightEt'", TextView.class);
    target.firstChildrenBirthHeightEt = Utils.findRequiredViewAsType(source, R.id.first_children_birth_height_et, "field 'firstChildrenBirthHeightEt'", TextView.class);
    target.firstChildrenNameFromEt = Utils.findRequiredViewAsType(source, R.id.first_children_name_from_et, "field 'firstChildrenNameFromEt'", EditText.class);
    target.firstChildrenSaveTv = Utils.findRequiredViewAsType(source, R.id.first_children_save_tv, "field 'firstChildrenSaveTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FirstStageChildrenActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so its click handlers and
    // onGetSuccess must not run afterwards.
    target.firstChildrenBirthDateEt = null;
    target.firstChildrenBirthTimeEt = null;
    target.firstChildrenBirthAddressEt = null;
    target.firstChildrenBirthOrganizationEt = null;
    target.firstChildrenBirthWeeksEt = null;
    target.firstChildrenBabyGenderBayRb = null;
    target.firstChildrenBabyGenderGirlRb = null;
    target.firstChildrenBabyGenderRg = null;
    target.firstChildrenBirthWeightEt = null;
    target.firstChildrenBirthHeightEt = null;
    target.firstChildrenNameFromEt = null;
    target.firstChildrenSaveTv = null;
  }
}
