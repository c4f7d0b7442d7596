/*
 * Connects a BeforePregnancyAdapter.ViewHolder to the views of one inflated row and later detaches
 * it. The constructor looks up four child views by id in the given source view and stores them in
 * the holder's fields. unbind clears those fields and this object's own reference, so it can run
 * only once.
 */
package com.lorbedex.ddb.ui.record.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class BeforePregnancyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BeforePregnancyAdapter.ViewHolder target;

  public BeforePregnancyAdapter$ViewHolder_ViewBinding(BeforePregnancyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing or the view has
    // another type, and the quoted field name appears in that error.
    target.beforeIcon = Utils.findRequiredViewAsType(source, R.id.before_icon, "field 'beforeIcon'", ImageView.class);
    target.titleBefore = Utils.findRequiredViewAsType(source, R.id.title_before, "field 'titleBefore'", TextView.class);
    target.contextBefore = Utils.findRequiredViewAsType(source, R.id.context_before, "field 'contextBefore'", TextView.class);
    target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
  }

  @Override
  public void unbind() {
    BeforePregnancyAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws, so the fields are released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beforeIcon = null;
    target.titleBefore = null;
    target.contextBefore = null;
    target.rightView = null;
  }
}
