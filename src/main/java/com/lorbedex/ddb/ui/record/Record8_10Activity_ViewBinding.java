/*
 * Binds a Record8_10Activity's RecyclerView and ImageButton from a root view into its fields, and
 * nulls them again on unbind.
 */
package com.lorbedex.ddb.ui.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class Record8_10Activity_ViewBinding implements Unbinder {
  private Record8_10Activity target;

  public Record8_10Activity_ViewBinding(Record8_10Activity target) {
    // Uses the window's decor view as the search root, so binding must come after the content is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public Record8_10Activity_ViewBinding(Record8_10Activity target, View source) {
    this.target = target;

    target.record47Rv = Utils.findRequiredViewAsType(source, R.id.record4_7_rv, "field 'record47Rv'", RecyclerView.class);
    target.record47Btn = Utils.findRequiredViewAsType(source, R.id.record47_btn, "field 'record47Btn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    Record8_10Activity target = this.target;
    // A second unbind throws, because the target is cleared below after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record47Rv = null;
    target.record47Btn = null;
  }
}
