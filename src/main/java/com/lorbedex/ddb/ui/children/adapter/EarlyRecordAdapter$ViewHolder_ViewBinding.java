/*
 * Connects the views of one list row to the fields of EarlyRecordAdapter.ViewHolder, and later
 * clears them. The constructor resolves each id under the row view and stores the result in the
 * holder. unbind nulls those fields and drops the holder, and it may run only once.
 */
package com.lorbedex.ddb.ui.children.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class EarlyRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EarlyRecordAdapter.ViewHolder target;

  /**
   * Source is the inflated row, and ids are resolved relative to it, so each row's holder gets
   * that row's own views. A missing id or a view of the wrong type throws.
   */
  public EarlyRecordAdapter$ViewHolder_ViewBinding(EarlyRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.dayNum = Utils.findRequiredViewAsType(source, R.id.day_num, "field 'dayNum'", TextView.class);
    // Ids named _rg or _et are looked up here as TextView, matching the holder's declared types;
    // bgLl is the only LinearLayout.
    target.thirdChildrenNextFeedTypeRg = Utils.findRequiredViewAsType(source, R.id.third_children_next_feed_type_rg, "field 'thirdChildrenNextFeedTypeRg'", TextView.class);
    target.thirdChildrenNextEatMilkNumTv = Utils.findRequiredViewAsType(source, R.id.third_children_next_eat_milk_num_tv, "field 'thirdChildrenNextEatMilkNumTv'", TextView.class);
    target.thirdChildrenNextUrineNumTv = Utils.findRequiredViewAsType(source, R.id.third_children_next_urine_num_tv, "field 'thirdChildrenNextUrineNumTv'", TextView.class);
    target.thirdChildrenNextShitNumTv = Utils.findRequiredViewAsType(source, R.id.third_children_next_shit_num_tv, "field 'thirdChildrenNextShitNumTv'", TextView.class);
    target.thirdChildrenNextWeightEt = Utils.findRequiredViewAsType(source, R.id.third_children_next_weight_et, "field 'thirdChildrenNextWeightEt'", TextView.class);
    target.thirdChildrenNextSkinYellowRg = Utils.findRequiredViewAsType(source, R.id.third_children_next_skin_yellow_rg, "field 'thirdChildrenNextSkinYellowRg'", TextView.class);
    target.bgLl = Utils.findRequiredViewAsType(source, R.id.bg_ll, "field 'bgLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EarlyRecordAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayNum = null;
    target.thirdChildrenNextFeedTypeRg = null;
    target.thirdChildrenNextEatMilkNumTv = null;
    target.thirdChildrenNextUrineNumTv = null;
    target.thirdChildrenNextShitNumTv = null;
    target.thirdChildrenNextWeightEt = null;
    target.thirdChildrenNextSkinYellowRg = null;
    target.bgLl = null;
  }
}
