/*
 * Binds eight views of the sixth-stage layout to fields of SixthStageActivity by resource id and
 * clears those fields again on unbind. Lookups go through ButterKnife's required-view helper, so a
 * missing id or a view of the wrong class fails during construction rather than leaving a null
 * field. unbind may run only once per binding.
 */
package com.lorbedex.ddb.ui.record;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class SixthStageActivity_ViewBinding implements Unbinder {
  private SixthStageActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or every
   * required lookup fails.
   */
  public SixthStageActivity_ViewBinding(SixthStageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SixthStageActivity_ViewBinding(SixthStageActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message if the id is absent or the view is
    // not a TextView.
    target.sixthStagePainYearTv = Utils.findRequiredViewAsType(source, R.id.sixth_stage_pain_year_tv, "field 'sixthStagePainYearTv'", TextView.class);
    target.sixthStagePainAddressEt = Utils.findRequiredViewAsType(source, R.id.sixth_stage_pain_address_et, "field 'sixthStagePainAddressEt'", EditText.class);
    target.sixthStagePainTogetherPersonEt = Utils.findRequiredViewAsType(source, R.id.sixth_stage_pain_together_person_et, "field 'sixthStagePainTogetherPersonEt'", EditText.class);
    target.sixthStageBabyBirthYearTv = Utils.findRequiredViewAsType(source, R.id.sixth_stage_baby_birth_year_tv, "field 'sixthStageBabyBirthYearTv'", TextView.class);
    target.sixthStageBabyBirthMotherFeelEt = Utils.findRequiredViewAsType(source, R.id.sixth_stage_baby_birth_mother_feel_et, "field 'sixthStageBabyBirthMotherFeelEt'", EditText.class);
    target.sixthStageBabyBirthFatherFeelEt = Utils.findRequiredViewAsType(source, R.id.sixth_stage_baby_birth_father_feel_et, "field 'sixthStageBabyBirthFatherFeelEt'", EditText.class);
    target.sixthStageWaitBabyBirthFeelEt = Utils.findRequiredViewAsType(source, R.id.sixth_stage_wait_baby_birth_feel_et, "field 'sixthStageWaitBabyBirthFeelEt'", EditText.class);
    target.sixthStageSaveTv = Utils.findRequiredViewAsType(source, R.id.sixth_stage_save_tv, "field 'sixthStageSaveTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SixthStageActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call hit the check above.
    this.target = null;

    target.sixthStagePainYearTv = null;
    target.sixthStagePainAddressEt = null;
    target.sixthStagePainTogetherPersonEt = null;
    target.sixthStageBabyBirthYearTv = null;
    target.sixthStageBabyBirthMotherFeelEt = null;
    target.sixthStageBabyBirthFatherFeelEt = null;
    target.sixthStageWaitBabyBirthFeelEt = null;
    target.sixthStageSaveTv = null;
  }
}
