package com.lorbedex.ddb.restructure.test;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

/**
 * Binds OverlapActivity's views and click handlers from a root view and releases them on unbind.
 * The one-argument constructor uses the window's decor view as that root. The two-argument one
 * fills two RecyclerViews and the button by id, failing if a view is absent or of the wrong type,
 * and attaches debounced listeners that call four target methods. Each clicked view is kept in a
 * field so unbind can detach its listener; unbind clears the target's fields and may run only
 * once.
 */
public class OverlapActivity_ViewBinding implements Unbinder {
  private OverlapActivity target;

  private View view2131296852;

  private View view2131296853;

  private View view2131296854;

  private View view2131300035;

  public OverlapActivity_ViewBinding(OverlapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverlapActivity_ViewBinding(final OverlapActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.hrRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'hrRecyclerView'", RecyclerView.class);
    // One lookup serves both the button field and the resetDefault listener, so the same view is
    // cast, stored and kept for unbind.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'resetDefault'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131296852 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap calls resetDefault once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetDefault();
      }
    });
    // button1 is bound only for its click; no target field receives it.
    view = Utils.findRequiredView(source, R.id.button1, "method 'resetRight'");
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'viewVertical'");
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewVertical();
      }
    });
    view = Utils.findRequiredView(source, R.id.scroll_to_specific_item, "method 'onScrollToItem'");
    view2131300035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollToItem();
      }
    });
  }

  @Override
  public void unbind() {
    OverlapActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than clear fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.hrRecyclerView = null;
    target.button = null;

    // Detaching the listeners drops their captured reference to the target.
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131300035.setOnClickListener(null);
    view2131300035 = null;
  }
}
