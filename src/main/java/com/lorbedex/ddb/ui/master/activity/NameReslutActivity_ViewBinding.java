/*
 * Binding for NameReslutActivity. The constructor looks up each required view by id in the decor
 * view, or in a given source view, and writes it into the activity's fields; the lookup throws
 * when an id is missing or has the wrong type. The left title button also gets a debounced click
 * listener that calls onViewClicked. unbind nulls every field set here and detaches that listener,
 * and calling it a second time throws IllegalStateException.
 */
package com.lorbedex.ddb.ui.master.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.MyViewNPager;

public class NameReslutActivity_ViewBinding implements Unbinder {
  private NameReslutActivity target;

  /**
   * Kept only so unbind can detach the click listener installed below.
   */
  private View titleLeftView;

  public NameReslutActivity_ViewBinding(NameReslutActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NameReslutActivity_ViewBinding(final NameReslutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_btn, "field 'titleLeftBtn' and method 'onViewClicked'");
    // The view that gets the listener is cast to Button, so title_left_btn in this layout must be
    // a Button.
    target.titleLeftBtn = Utils.castView(view, R.id.title_left_btn, "field 'titleLeftBtn'", Button.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleCenterTv'", TextView.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
    // The id tl fills the selectTab field; the field name and id name differ here.
    target.selectTab = Utils.findRequiredViewAsType(source, R.id.tl, "field 'selectTab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", MyViewNPager.class);
    target.titleRightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", Button.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.chatLi = Utils.findRequiredViewAsType(source, R.id.chat_li, "field 'chatLi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NameReslutActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftBtn = null;
    target.titleCenterTv = null;
    target.stl = null;
    target.selectTab = null;
    target.vp = null;
    target.titleRightBtn = null;
    target.view = null;
    target.ivTop = null;
    target.chatLi = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
