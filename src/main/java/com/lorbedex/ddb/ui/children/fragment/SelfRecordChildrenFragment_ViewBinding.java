/*
 * Connects SelfRecordChildrenFragment to its RecyclerView and later releases it. The constructor
 * finds R.id.selfrecord_rv in the source view and assigns it to the fragment's selfrecordRv field.
 * unbind nulls both that field and the stored target.
 */
package com.lorbedex.ddb.ui.children.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class SelfRecordChildrenFragment_ViewBinding implements Unbinder {
  private SelfRecordChildrenFragment target;

  @UiThread
  public SelfRecordChildrenFragment_ViewBinding(SelfRecordChildrenFragment target,
      View source) {
    this.target = target;

    target.selfrecordRv = Utils.findRequiredViewAsType(source, R.id.selfrecord_rv, "field 'selfrecordRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfRecordChildrenFragment target = this.target;
    // After the first unbind the target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selfrecordRv = null;
  }
}
