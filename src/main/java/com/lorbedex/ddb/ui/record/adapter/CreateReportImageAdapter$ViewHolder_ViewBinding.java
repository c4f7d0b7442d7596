/*
 * Attaches a CreateReportImageAdapter.ViewHolder to one row's image view and two text views,
 * looked up by id in the source view. unbind nulls those three fields and its own target
 * reference. Calling it again throws IllegalStateException because the target is already gone.
 */
package com.lorbedex.ddb.ui.record.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class CreateReportImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreateReportImageAdapter.ViewHolder target;

  public CreateReportImageAdapter$ViewHolder_ViewBinding(CreateReportImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the requested type, so the row
    // layout must contain all three.
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", ImageView.class);
    target.itemDelBtn = Utils.findRequiredViewAsType(source, R.id.item_del_btn, "field 'itemDelBtn'", TextView.class);
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateReportImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
    target.itemDelBtn = null;
    target.itemTitleTv = null;
  }
}
