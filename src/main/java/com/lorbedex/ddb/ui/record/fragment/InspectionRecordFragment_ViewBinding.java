/*
 * Assigns InspectionRecordFragment.inspectRv from R.id.inspect_rv in the given view when
 * constructed, and sets it back to null in unbind. Because the first unbind clears target, a
 * second call throws IllegalStateException.
 */
package com.lorbedex.ddb.ui.record.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class InspectionRecordFragment_ViewBinding implements Unbinder {
  private InspectionRecordFragment target;

  @UiThread
  public InspectionRecordFragment_ViewBinding(InspectionRecordFragment target, View source) {
    this.target = target;

    // This throws if the id is missing or is not a RecyclerView, and the error message names the
    // field.
    target.inspectRv = Utils.findRequiredViewAsType(source, R.id.inspect_rv, "field 'inspectRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inspectRv = null;
  }
}
