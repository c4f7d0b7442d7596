/*
 * Looks up the text field, star widget, button and list in the activity's layout and writes them
 * into its fields. unbind clears them again. The one-argument constructor uses the window's decor
 * view as the search root, so the content view must be set before binding.
 */
package com.lorbedex.ddb.ui.name;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.StarLinearLayout;

public class NameReportActivity_ViewBinding implements Unbinder {
  private NameReportActivity target;

  @UiThread
  public NameReportActivity_ViewBinding(NameReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameReportActivity_ViewBinding(NameReportActivity target, View source) {
    this.target = target;

    target.reportEt = Utils.findRequiredViewAsType(source, R.id.report_et, "field 'reportEt'", EditText.class);
    // StarLinearLayout is a custom view, so the layout entry must be that class or a subclass, or
    // the cast check throws.
    target.reportStv = Utils.findRequiredViewAsType(source, R.id.report_stv, "field 'reportStv'", StarLinearLayout.class);
    target.reportBtn = Utils.findRequiredViewAsType(source, R.id.report_btn, "field 'reportBtn'", Button.class);
    target.reportLv = Utils.findRequiredViewAsType(source, R.id.report_lv, "field 'reportLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameReportActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportEt = null;
    target.reportStv = null;
    target.reportBtn = null;
    target.reportLv = null;
  }
}
