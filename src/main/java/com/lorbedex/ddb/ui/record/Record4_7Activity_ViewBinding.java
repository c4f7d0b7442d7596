/*
 * Binds the two views of a Record4_7Activity, a RecyclerView and an ImageButton, from a root view
 * into the activity's fields, and sets both fields back to null on unbind.
 */
package com.lorbedex.ddb.ui.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class Record4_7Activity_ViewBinding implements Unbinder {
  private Record4_7Activity target;

  public Record4_7Activity_ViewBinding(Record4_7Activity target) {
    // With no root given, the lookup runs over the whole window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Record4_7Activity_ViewBinding(Record4_7Activity target, View source) {
    this.target = target;

    target.record47Rv = Utils.findRequiredViewAsType(source, R.id.record4_7_rv, "field 'record47Rv'", RecyclerView.class);
    target.record47Btn = Utils.findRequiredViewAsType(source, R.id.record47_btn, "field 'record47Btn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    Record4_7Activity target = this.target;
    // Unbinding works once: the target is cleared on the next line, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record47Rv = null;
    target.record47Btn = null;
  }
}
