/*
 * Wires a ManualListAdapter.ViewHolder to a row's icon and four text views by id, and releases
 * them again. The constructor stores the holder and fills its five fields from the source view.
 * unbind clears the same five fields and drops the stored holder. Calling unbind a second time
 * throws IllegalStateException, since the stored holder is then null.
 */
package com.lorbedex.ddb.ui.record.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class ManualListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManualListAdapter.ViewHolder target;

  public ManualListAdapter$ViewHolder_ViewBinding(ManualListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the found view has the wrong type.
    target.manualIv = Utils.findRequiredViewAsType(source, R.id.manual_iv, "field 'manualIv'", ImageView.class);
    target.manualTitleTv = Utils.findRequiredViewAsType(source, R.id.manual_title_tv, "field 'manualTitleTv'", TextView.class);
    target.manualIdTv = Utils.findRequiredViewAsType(source, R.id.manual_id_tv, "field 'manualIdTv'", TextView.class);
    target.manualTimeTv = Utils.findRequiredViewAsType(source, R.id.manual_time_tv, "field 'manualTimeTv'", TextView.class);
    target.manualUnitTv = Utils.findRequiredViewAsType(source, R.id.manual_unit_tv, "field 'manualUnitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ManualListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manualIv = null;
    target.manualTitleTv = null;
    target.manualIdTv = null;
    target.manualTimeTv = null;
    target.manualUnitTv = null;
  }
}
