/*
 * Looks up the MyVideoPlayer with id txv_video in the source view and stores it in VideoFragment's
 * txvVideo field, failing if that view is missing or of another type. unbind clears the field
 * again.
 */
package com.lorbedex.ddb.restructure.photography.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.MyVideoPlayer;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.txvVideo = Utils.findRequiredViewAsType(source, R.id.txv_video, "field 'txvVideo'", MyVideoPlayer.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvVideo = null;
  }
}
