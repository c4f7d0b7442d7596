/*
 * Binds the tab layout and the pager of ChildrenEntranceActivity into its fields by searching a
 * given root view, and clears them again on unbind.
 */
package com.lorbedex.ddb.ui.children;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.widget.NoScrollViewPager;

public class ChildrenEntranceActivity_ViewBinding implements Unbinder {
  private ChildrenEntranceActivity target;

  public ChildrenEntranceActivity_ViewBinding(ChildrenEntranceActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChildrenEntranceActivity_ViewBinding(ChildrenEntranceActivity target, View source) {
    this.target = target;

    target.pregnancyTab = Utils.findRequiredViewAsType(source, R.id.pregnancy_tab, "field 'pregnancyTab'", TabLayout.class);
    target.pregnancyVp = Utils.findRequiredViewAsType(source, R.id.pregnancy_vp, "field 'pregnancyVp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ChildrenEntranceActivity target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pregnancyTab = null;
    target.pregnancyVp = null;
  }
}
