package com.lorbedex.ddb.restructure.photography.fragment;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.MyVideoPlayer;

import cn.jzvd.Jzvd;

/**
 * One page of the photography home video pager: plays the video at the "URL" argument in a
 * MyVideoPlayer (bound by VideoFragment_ViewBinding). Playback starts when the page is first
 * shown, pauses when it is swiped away or the screen goes to the background, and is released
 * with the page.
 */
public class VideoFragment extends BaseFragment {
    public static final String URL = "URL";
    MyVideoPlayer txvVideo;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_video;
    }

    @Override
    protected void initView() {
        url = getArguments() != null ? getArguments().getString(URL) : null;
        txvVideo.setUp(url, "", Jzvd.SCREEN_NORMAL);
    }

    @Override
    protected void loadData() {
        if (url != null && !url.isEmpty()) {
            txvVideo.startVideo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && txvVideo != null && txvVideo.state == Jzvd.STATE_PLAYING) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            Jzvd.goOnPlayOnResume();
        }
    }

    @Override
    public void onDestroyView() {
        if (txvVideo != null && txvVideo == Jzvd.CURRENT_JZVD) {
            Jzvd.releaseAllVideos();
        }
        super.onDestroyView();
    }
}
