/*
 * Looks up the tab strip and view pager in the activity's layout, writes them into its fields, and
 * clears them on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lorbedex.ddb.ui.name;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class AuspiciousNameActivity_ViewBinding implements Unbinder {
  private AuspiciousNameActivity target;

  @UiThread
  public AuspiciousNameActivity_ViewBinding(AuspiciousNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuspiciousNameActivity_ViewBinding(AuspiciousNameActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TabLayout, naming the field in the message.
    target.nameTabs = Utils.findRequiredViewAsType(source, R.id.name_tabs, "field 'nameTabs'", TabLayout.class);
    target.nameVp = Utils.findRequiredViewAsType(source, R.id.name_vp, "field 'nameVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuspiciousNameActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTabs = null;
    target.nameVp = null;
  }
}
