/*
 * Connects SetMealActivity's package-private view fields to the layout and sends clicks on the
 * three section headers to its onViewClicked. The constructor looks up every id in the source
 * view, fails fast on a missing or wrongly typed view, and assigns the results straight into the
 * activity's fields. It also keeps its own references to the three clickable headers. unbind
 * undoes this once: it drops the target, nulls every field, then removes the header listeners
 * through those kept references.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

/**
 * ButterKnife.bind finds this class by its _ViewBinding name and creates it with the target and
 * the window's decor view; the Unbinder it returns is this object.
 */
public class SetMealActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null later marks the binding as already released.
   */
  private SetMealActivity target;

  /**
   * The three header views are kept here because unbind nulls the target's fields before it
   * removes their listeners, so the target fields can no longer reach them.
   */
  private View viewHuangjin;

  private View viewZuanshi;

  private View viewWangzhetaocan;

  /**
   * Uses the decor view so the lookups search the whole window; the activity's content view must
   * already be set.
   */
  public SetMealActivity_ViewBinding(SetMealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetMealActivity_ViewBinding(final SetMealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and castView throws if
    // the view is not a LinearLayout; the description strings appear only in those error messages.
    view = Utils.findRequiredView(source, R.id.linearlaout_huangjin, "field 'linearlaoutHuangjin' and method 'onViewClicked'");
    target.linearlaoutHuangjin = Utils.castView(view, R.id.linearlaout_huangjin, "field 'linearlaoutHuangjin'", LinearLayout.class);
    viewHuangjin = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables it
    // after the current click, so a quick double tap toggles a section once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the typed cast in one call and fails the same way
    // when the view is missing or mistyped.
    target.tvHjFuwuxiangmu = Utils.findRequiredViewAsType(source, R.id.tv_hj_fuwuxiangmu, "field 'tvHjFuwuxiangmu'", TextView.class);
    target.tvHjTuijianjiming = Utils.findRequiredViewAsType(source, R.id.tv_hj_tuijianjiming, "field 'tvHjTuijianjiming'", TextView.class);
    target.tvHjDajiruming = Utils.findRequiredViewAsType(source, R.id.tv_hj_dajiruming, "field 'tvHjDajiruming'", TextView.class);
    target.tvHjQimingyiju = Utils.findRequiredViewAsType(source, R.id.tv_hj_qimingyiju, "field 'tvHjQimingyiju'", TextView.class);
    target.tvHjMinglijiexi = Utils.findRequiredViewAsType(source, R.id.tv_hj_minglijiexi, "field 'tvHjMinglijiexi'", TextView.class);
    target.tvHjShouhouzhichi = Utils.findRequiredViewAsType(source, R.id.tv_hj_shouhouzhichi, "field 'tvHjShouhouzhichi'", TextView.class);
    target.tvHjLiwu = Utils.findRequiredViewAsType(source, R.id.tv_hj_liwu, "field 'tvHjLiwu'", TextView.class);
    target.linearlaoutHuangjinDetail = Utils.findRequiredViewAsType(source, R.id.linearlaout_huangjin_detail, "field 'linearlaoutHuangjinDetail'", LinearLayout.class);
    target.imageVoiceBazi = Utils.findRequiredViewAsType(source, R.id.image_voice_bazi, "field 'imageVoiceBazi'", ImageView.class);
    target.tvZsFuwuxiangmu = Utils.findRequiredViewAsType(source, R.id.tv_zs_fuwuxiangmu, "field 'tvZsFuwuxiangmu'", TextView.class);
    target.tvZsTuijianjiming = Utils.findRequiredViewAsType(source, R.id.tv_zs_tuijianjiming, "field 'tvZsTuijianjiming'", TextView.class);
    target.tvZsDajiruming = Utils.findRequiredViewAsType(source, R.id.tv_zs_dajiruming, "field 'tvZsDajiruming'", TextView.class);
    target.tvZsQimingyiju = Utils.findRequiredViewAsType(source, R.id.tv_zs_qimingyiju, "field 'tvZsQimingyiju'", TextView.class);
    target.tvZsMinglijiexi = Utils.findRequiredViewAsType(source, R.id.tv_zs_minglijiexi, "field 'tvZsMinglijiexi'", TextView.class);
    target.tvZsShouhouzhichi = Utils.findRequiredViewAsType(source, R.id.tv_zs_shouhouzhichi, "field 'tvZsShouhouzhichi'", TextView.class);
    target.tvZsLiwu = Utils.findRequiredViewAsType(source, R.id.tv_zs_liwu, "field 'tvZsLiwu'", TextView.class);
    target.linearlaoutZuanshiDetail = Utils.findRequiredViewAsType(source, R.id.linearlaout_zuanshi_detail, "field 'linearlaoutZuanshiDetail'", LinearLayout.class);
    // Same pattern as the first header: look up the view, cast it, remember it for unbind, and
    // forward clicks.
    view = Utils.findRequiredView(source, R.id.linearlaout_zuanshi, "field 'linearlaoutZuanshi' and method 'onViewClicked'");
    target.linearlaoutZuanshi = Utils.castView(view, R.id.linearlaout_zuanshi, "field 'linearlaoutZuanshi'", LinearLayout.class);
    viewZuanshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWzFuwuxiangmu = Utils.findRequiredViewAsType(source, R.id.tv_wz_fuwuxiangmu, "field 'tvWzFuwuxiangmu'", TextView.class);
    target.tvWzTuijianjiming = Utils.findRequiredViewAsType(source, R.id.tv_wz_tuijianjiming, "field 'tvWzTuijianjiming'", TextView.class);
    target.tvWzDajiruming = Utils.findRequiredViewAsType(source, R.id.tv_wz_dajiruming, "field 'tvWzDajiruming'", TextView.class);
    target.tvWzQimingyiju = Utils.findRequiredViewAsType(source, R.id.tv_wz_qimingyiju, "field 'tvWzQimingyiju'", TextView.class);
    target.tvWzMinglijiexi = Utils.findRequiredViewAsType(source, R.id.tv_wz_minglijiexi, "field 'tvWzMinglijiexi'", TextView.class);
    target.tvWzShouhouzhichi = Utils.findRequiredViewAsType(source, R.id.tv_wz_shouhouzhichi, "field 'tvWzShouhouzhichi'", TextView.class);
    target.tvWzLiwu = Utils.findRequiredViewAsType(source, R.id.tv_wz_liwu, "field 'tvWzLiwu'", TextView.class);
    target.linearlaoutWangzheDetail = Utils.findRequiredViewAsType(source, R.id.linearlaout_wangzhe_detail, "field 'linearlaoutWangzheDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linearlaout_wangzhetaocan, "field 'linearlaoutWangzhetaocan' and method 'onViewClicked'");
    target.linearlaoutWangzhetaocan = Utils.castView(view, R.id.linearlaout_wangzhetaocan, "field 'linearlaoutWangzhetaocan'", LinearLayout.class);
    viewWangzhetaocan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three arrow images are the views onViewClicked swaps between the grey and green
    // resources.
    target.imageHj = Utils.findRequiredViewAsType(source, R.id.image_hj, "field 'imageHj'", ImageView.class);
    target.imageZs = Utils.findRequiredViewAsType(source, R.id.image_zs, "field 'imageZs'", ImageView.class);
    target.imageWz = Utils.findRequiredViewAsType(source, R.id.image_wz, "field 'imageWz'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetMealActivity target = this.target;
    // The target is cleared before any work, so a second call to unbind fails at once instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearlaoutHuangjin = null;
    target.tvHjFuwuxiangmu = null;
    target.tvHjTuijianjiming = null;
    target.tvHjDajiruming = null;
    target.tvHjQimingyiju = null;
    target.tvHjMinglijiexi = null;
    target.tvHjShouhouzhichi = null;
    target.tvHjLiwu = null;
    target.linearlaoutHuangjinDetail = null;
    target.imageVoiceBazi = null;
    target.tvZsFuwuxiangmu = null;
    target.tvZsTuijianjiming = null;
    target.tvZsDajiruming = null;
    target.tvZsQimingyiju = null;
    target.tvZsMinglijiexi = null;
    target.tvZsShouhouzhichi = null;
    target.tvZsLiwu = null;
    target.linearlaoutZuanshiDetail = null;
    target.linearlaoutZuanshi = null;
    target.tvWzFuwuxiangmu = null;
    target.tvWzTuijianjiming = null;
    target.tvWzDajiruming = null;
    target.tvWzQimingyiju = null;
    target.tvWzMinglijiexi = null;
    target.tvWzShouhouzhichi = null;
    target.tvWzLiwu = null;
    target.linearlaoutWangzheDetail = null;
    target.linearlaoutWangzhetaocan = null;
    target.imageHj = null;
    target.imageZs = null;
    target.imageWz = null;

    // Each anonymous listener holds the target activity, so removing it stops the view from
    // keeping a reference to that activity after unbind.
    viewHuangjin.setOnClickListener(null);
    viewHuangjin = null;
    viewZuanshi.setOnClickListener(null);
    viewZuanshi = null;
    viewWangzhetaocan.setOnClickListener(null);
    viewWangzhetaocan = null;
  }
}
