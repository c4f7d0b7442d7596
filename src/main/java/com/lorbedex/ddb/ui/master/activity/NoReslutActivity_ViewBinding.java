/*
 * Binds NoReslutActivity's two views from the decor view or a given source. It wires a debounced
 * click on the left title button to onViewClicked, and unbind clears both fields and that
 * listener.
 */
package com.lorbedex.ddb.ui.master.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class NoReslutActivity_ViewBinding implements Unbinder {
  private NoReslutActivity target;

  /**
   * Held so unbind can remove the listener it installed.
   */
  private View titleLeftView;

  public NoReslutActivity_ViewBinding(NoReslutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoReslutActivity_ViewBinding(final NoReslutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_btn, "field 'titleLeftBtn' and method 'onViewClicked'");
    // Here title_left_btn is cast to ImageView, which matches the field's type in
    // NoReslutActivity.
    target.titleLeftBtn = Utils.castView(view, R.id.title_left_btn, "field 'titleLeftBtn'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleCenterTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NoReslutActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftBtn = null;
    target.titleCenterTv = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
