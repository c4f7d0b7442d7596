/*
 * Connects the view fields of FiveThreeTalentsFragment to the views of its inflated layout and
 * releases them again. ButterKnife.bind in the fragment creates this binding with the fragment and
 * its root view. The constructor looks up each id and assigns the matching field, and unbind,
 * called from onDestroyView, nulls the same fields. The constructor and unbind must cover the same
 * set of fields, so a new bound field also needs a matching id in the layout and a line in both
 * places.
 */
package com.lorbedex.ddb.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.fivethreetalents.nameview.NameView;

public class FiveThreeTalentsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which marks the binding as released.
   */
  private FiveThreeTalentsFragment target;

  public FiveThreeTalentsFragment_ViewBinding(FiveThreeTalentsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error. Every lookup below follows
    // the same rule, so the layout must contain all of these ids.
    target.tvLuckybad = Utils.findRequiredViewAsType(source, R.id.tv_luckybad, "field 'tvLuckybad'", TextView.class);
    target.tiancai = Utils.findRequiredViewAsType(source, R.id.tiancai, "field 'tiancai'", TextView.class);
    target.dicai = Utils.findRequiredViewAsType(source, R.id.dicai, "field 'dicai'", TextView.class);
    target.rencai = Utils.findRequiredViewAsType(source, R.id.rencai, "field 'rencai'", TextView.class);
    target.tvSancaijixiong = Utils.findRequiredViewAsType(source, R.id.tv_sancaijixiong, "field 'tvSancaijixiong'", TextView.class);
    target.zongge = Utils.findRequiredViewAsType(source, R.id.zongge, "field 'zongge'", TextView.class);
    target.zonggeNum = Utils.findRequiredViewAsType(source, R.id.zongge_num, "field 'zonggeNum'", TextView.class);
    target.zonggeJixiong = Utils.findRequiredViewAsType(source, R.id.zongge_jixiong, "field 'zonggeJixiong'", TextView.class);
    target.zonggeWuxing = Utils.findRequiredViewAsType(source, R.id.zongge_wuxing, "field 'zonggeWuxing'", TextView.class);
    target.zonggejiexi = Utils.findRequiredViewAsType(source, R.id.zonggejiexi, "field 'zonggejiexi'", TextView.class);
    target.waige = Utils.findRequiredViewAsType(source, R.id.waige, "field 'waige'", TextView.class);
    target.waigegeNum = Utils.findRequiredViewAsType(source, R.id.waigege_num, "field 'waigegeNum'", TextView.class);
    target.waigeJixiong = Utils.findRequiredViewAsType(source, R.id.waige_jixiong, "field 'waigeJixiong'", TextView.class);
    target.waigeWuxing = Utils.findRequiredViewAsType(source, R.id.waige_wuxing, "field 'waigeWuxing'", TextView.class);
    target.waigejiexi = Utils.findRequiredViewAsType(source, R.id.waigejiexi, "field 'waigejiexi'", TextView.class);
    target.tiange = Utils.findRequiredViewAsType(source, R.id.tiange, "field 'tiange'", TextView.class);
    target.tiangeNum = Utils.findRequiredViewAsType(source, R.id.tiange_num, "field 'tiangeNum'", TextView.class);
    target.tiangeJixiong = Utils.findRequiredViewAsType(source, R.id.tiange_jixiong, "field 'tiangeJixiong'", TextView.class);
    target.tiangeWuxing = Utils.findRequiredViewAsType(source, R.id.tiange_wuxing, "field 'tiangeWuxing'", TextView.class);
    target.tiangejiexi = Utils.findRequiredViewAsType(source, R.id.tiangejiexi, "field 'tiangejiexi'", TextView.class);
    target.dige = Utils.findRequiredViewAsType(source, R.id.dige, "field 'dige'", TextView.class);
    target.digeNum = Utils.findRequiredViewAsType(source, R.id.dige_num, "field 'digeNum'", TextView.class);
    target.digeJixiong = Utils.findRequiredViewAsType(source, R.id.dige_jixiong, "field 'digeJixiong'", TextView.class);
    target.digeWuxing = Utils.findRequiredViewAsType(source, R.id.dige_wuxing, "field 'digeWuxing'", TextView.class);
    target.digejiexi = Utils.findRequiredViewAsType(source, R.id.digejiexi, "field 'digejiexi'", TextView.class);
    target.renge = Utils.findRequiredViewAsType(source, R.id.renge, "field 'renge'", TextView.class);
    target.rengeNum = Utils.findRequiredViewAsType(source, R.id.renge_num, "field 'rengeNum'", TextView.class);
    target.rengeJixiong = Utils.findRequiredViewAsType(source, R.id.renge_jixiong, "field 'rengeJixiong'", TextView.class);
    target.rengeWuxing = Utils.findRequiredViewAsType(source, R.id.renge_wuxing, "field 'rengeWuxing'", TextView.class);
    target.rengejiexi = Utils.findRequiredViewAsType(source, R.id.rengejiexi, "field 'rengejiexi'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    // The only field bound to the NameView class rather than TextView, so its layout element must
    // be a NameView.
    target.wugefenxi = Utils.findRequiredViewAsType(source, R.id.wugefenxi, "field 'wugefenxi'", NameView.class);
    target.whatSc = Utils.findRequiredViewAsType(source, R.id.what_sc, "field 'whatSc'", TextView.class);
    target.whatWg = Utils.findRequiredViewAsType(source, R.id.what_wg, "field 'whatWg'", TextView.class);
  }

  @Override
  public void unbind() {
    FiveThreeTalentsFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops holding the fragment even while
    // the remaining assignments run.
    this.target = null;

    // Nulls the same fields the constructor set, so the views can go with the destroyed hierarchy.
    // The fragment guards later use of them with its own view field, not with these.
    target.tvLuckybad = null;
    target.tiancai = null;
    target.dicai = null;
    target.rencai = null;
    target.tvSancaijixiong = null;
    target.zongge = null;
    target.zonggeNum = null;
    target.zonggeJixiong = null;
    target.zonggeWuxing = null;
    target.zonggejiexi = null;
    target.waige = null;
    target.waigegeNum = null;
    target.waigeJixiong = null;
    target.waigeWuxing = null;
    target.waigejiexi = null;
    target.tiange = null;
    target.tiangeNum = null;
    target.tiangeJixiong = null;
    target.tiangeWuxing = null;
    target.tiangejiexi = null;
    target.dige = null;
    target.digeNum = null;
    target.digeJixiong = null;
    target.digeWuxing = null;
    target.digejiexi = null;
    target.renge = null;
    target.rengeNum = null;
    target.rengeJixiong = null;
    target.rengeWuxing = null;
    target.rengejiexi = null;
    target.next = null;
    target.wugefenxi = null;
    target.whatSc = null;
    target.whatWg = null;
  }
}
