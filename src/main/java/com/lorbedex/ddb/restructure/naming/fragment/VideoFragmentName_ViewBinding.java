/*
 * Binds four views of a VideoFragmentName to its fields at construction and clears them again on
 * unbind.
 */
package com.lorbedex.ddb.restructure.naming.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * ButterKnife binding of VideoFragmentName (found by ButterKnife.bind in BaseFragment): the video
 * surface, the paused mark, the loading wheel and the start bar of fm_video_d.
 */
public class VideoFragmentName_ViewBinding implements Unbinder {
  private VideoFragmentName target;

  public VideoFragmentName_ViewBinding(VideoFragmentName target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so each of these four ids must exist in the inflated layout with the listed class.
    target.playView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'playView'", TXCloudVideoView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragmentName target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playView = null;
    target.ivStart = null;
    target.loading = null;
    target.llStart = null;
  }
}
