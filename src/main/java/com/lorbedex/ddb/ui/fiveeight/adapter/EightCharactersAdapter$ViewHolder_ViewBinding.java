/*
 * Binds the five TextViews of one adapter row to EightCharactersAdapter.ViewHolder and later
 * releases them. The constructor looks each view up by id in the row and writes it into the
 * holder's fields. unbind nulls those fields and the stored holder, and it may be called only
 * once.
 */
package com.lorbedex.ddb.ui.fiveeight.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class EightCharactersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EightCharactersAdapter.ViewHolder target;

  public EightCharactersAdapter$ViewHolder_ViewBinding(EightCharactersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from the row layout.
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", TextView.class);
    target.yearColumn = Utils.findRequiredViewAsType(source, R.id.year_column, "field 'yearColumn'", TextView.class);
    target.tvMonthColumn = Utils.findRequiredViewAsType(source, R.id.tv_month_column, "field 'tvMonthColumn'", TextView.class);
    target.tvDayColumn = Utils.findRequiredViewAsType(source, R.id.tv_day_column, "field 'tvDayColumn'", TextView.class);
    target.tvHourColumn = Utils.findRequiredViewAsType(source, R.id.tv_hour_column, "field 'tvHourColumn'", TextView.class);
  }

  @Override
  public void unbind() {
    EightCharactersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEight = null;
    target.yearColumn = null;
    target.tvMonthColumn = null;
    target.tvDayColumn = null;
    target.tvHourColumn = null;
  }
}
