/*
 * Binds a Record47ListAdapter.ViewHolder to two TextViews in a row, found by id in the source
 * view, and clears them on unbind. unbind nulls both fields and the stored target, and throws
 * IllegalStateException if called after the target has already been cleared.
 */
package com.lorbedex.ddb.ui.record.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class Record47ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Record47ListAdapter.ViewHolder target;

  public Record47ListAdapter$ViewHolder_ViewBinding(Record47ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemDateTag = Utils.findRequiredViewAsType(source, R.id.item_date_tag, "field 'itemDateTag'", TextView.class);
    target.itemGestationalweek = Utils.findRequiredViewAsType(source, R.id.item_gestationalweek, "field 'itemGestationalweek'", TextView.class);
  }

  @Override
  public void unbind() {
    Record47ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDateTag = null;
    target.itemGestationalweek = null;
  }
}
