/*
 * Binds SeeNameReslultActivity's title button, title text and see-result button from the decor
 * view or a given source. The title button's click passes the clicked view to onViewClicked, so
 * the activity's switch on the view id can route it. unbind nulls those three fields and detaches
 * the listener, and it throws if the bindings were already cleared.
 */
package com.lorbedex.ddb.ui.master.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class SeeNameReslultActivity_ViewBinding implements Unbinder {
  private SeeNameReslultActivity target;

  private View titleLeftView;

  public SeeNameReslultActivity_ViewBinding(SeeNameReslultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeeNameReslultActivity_ViewBinding(final SeeNameReslultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_btn, "field 'titleLeftBtn' and method 'onViewClicked'");
    target.titleLeftBtn = Utils.castView(view, R.id.title_left_btn, "field 'titleLeftBtn'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two bindings, this click passes the view itself, which onViewClicked
        // switches on by id.
        target.onViewClicked(p0);
      }
    });
    target.titleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleCenterTv'", TextView.class);
    // Only the field is bound here; the activity sets btnSeeReslut's click listener in initView.
    target.btnSeeReslut = Utils.findRequiredViewAsType(source, R.id.btn_see_reslut, "field 'btnSeeReslut'", Button.class);
  }

  @Override
  public void unbind() {
    SeeNameReslultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftBtn = null;
    target.titleCenterTv = null;
    target.btnSeeReslut = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
