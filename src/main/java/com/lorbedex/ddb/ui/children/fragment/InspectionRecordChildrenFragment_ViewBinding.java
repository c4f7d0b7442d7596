/*
 * Connects InspectionRecordChildrenFragment to its RecyclerView and later releases it. The
 * constructor finds R.id.inspect_rv in the given view and stores it in the fragment's inspectRv
 * field. unbind clears both that field and the stored target.
 */
package com.lorbedex.ddb.ui.children.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class InspectionRecordChildrenFragment_ViewBinding implements Unbinder {
  private InspectionRecordChildrenFragment target;

  @UiThread
  public InspectionRecordChildrenFragment_ViewBinding(InspectionRecordChildrenFragment target,
      View source) {
    this.target = target;

    target.inspectRv = Utils.findRequiredViewAsType(source, R.id.inspect_rv, "field 'inspectRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionRecordChildrenFragment target = this.target;
    // Because the target is set to null on the first unbind, a second unbind call throws here
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inspectRv = null;
  }
}
