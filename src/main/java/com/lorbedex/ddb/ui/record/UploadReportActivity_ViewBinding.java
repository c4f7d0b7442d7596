/*
 * Binds the list view and the upload button of UploadReportActivity to its fields, using the
 * window decor view as the root when only the activity is given. Each lookup throws if the id is
 * absent or has another view type. unbind nulls both fields.
 */
package com.lorbedex.ddb.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.MyListView;

public class UploadReportActivity_ViewBinding implements Unbinder {
  private UploadReportActivity target;

  @UiThread
  public UploadReportActivity_ViewBinding(UploadReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadReportActivity_ViewBinding(UploadReportActivity target, View source) {
    this.target = target;

    target.uploadLv = Utils.findRequiredViewAsType(source, R.id.upload_lv, "field 'uploadLv'", MyListView.class);
    target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.upload_btn, "field 'uploadBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that a second unbind fails the check above.
    this.target = null;

    target.uploadLv = null;
    target.uploadBtn = null;
  }
}
