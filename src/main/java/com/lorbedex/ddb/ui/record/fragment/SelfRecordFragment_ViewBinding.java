/*
 * Assigns SelfRecordFragment.selfrecordRv from R.id.selfrecord_rv in the given view when
 * constructed, and nulls it in unbind. Because the first unbind clears target, a second call
 * throws IllegalStateException.
 */
package com.lorbedex.ddb.ui.record.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class SelfRecordFragment_ViewBinding implements Unbinder {
  private SelfRecordFragment target;

  @UiThread
  public SelfRecordFragment_ViewBinding(SelfRecordFragment target, View source) {
    this.target = target;

    target.selfrecordRv = Utils.findRequiredViewAsType(source, R.id.selfrecord_rv, "field 'selfrecordRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this field is null, the fragment must not touch selfrecordRv again.
    target.selfrecordRv = null;
  }
}
