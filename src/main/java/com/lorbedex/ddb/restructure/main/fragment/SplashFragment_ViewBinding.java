/*
 * Binds SplashFragment's ivSplash and tvTime fields to iv_splash and tv_time in the given view
 * when constructed, and clears them again in unbind; the constructor throws if either view is
 * missing or of another type.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

/**
 * ButterKnife binding of SplashFragment (found by ButterKnife.bind in BaseQiFragment): the banner
 * picture and the skip button of fragment_splash.
 */
public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    // A second unbind throws, which is why BaseQiFragment drops its Unbinder after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplash = null;
    target.tvTime = null;
  }
}
