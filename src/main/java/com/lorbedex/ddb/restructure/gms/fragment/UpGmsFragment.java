/*
 * Builds one banner page from four values set by getInstance and decides in onCreateView whether
 * the page is a video player or a picture. The player is configured once through
 * GSYVideoOptionBuilder with a Glide-loaded cover. Pausing, resuming and releasing go through the
 * static GSYVideoManager and follow this fragment's lifecycle. The scroll hooks BaseScrollFragment
 * asks for are answered with fixed values or do nothing.
 */
package com.lorbedex.ddb.restructure.gms.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.gms.GmsHomePageActivity;
import com.lorbedex.ddb.restructure.player.GSYVideoManager;
import com.lorbedex.ddb.restructure.player.GSYVideoOptionBuilder;
import com.lorbedex.ddb.restructure.player.video.StandardGSYVideoPlayer;
import com.lorbedex.ddb.view.BaseScrollFragment;

/**
 * One page of the upper banner on the GMS home page. The first page plays the introduction video
 * (with video_banner as its cover) when the home data has one; every other page, and the first
 * one without a video, shows its banner picture.
 */
public class UpGmsFragment extends BaseScrollFragment {
    private View view;
    private int num;
    private String banner;
    private String video;
    private String videoBanner;
    private ImageView img;
    private StandardGSYVideoPlayer player;

    /**
     * Values are stored only in fields, not in an arguments Bundle, so only instances made here
     * carry them.
     */
    public static UpGmsFragment getInstance(int num, String banner, String video, String videoBanner) {
        UpGmsFragment fragment = new UpGmsFragment();
        fragment.num = num;
        fragment.banner = banner;
        fragment.video = video;
        fragment.videoBanner = videoBanner;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.up_gms_fragment, null);
        img = view.findViewById(R.id.img);
        player = view.findViewById(R.id.vv_player);
        // Only page 0 with a non-empty video plays; for example num 1 with a video, or num 0 with
        // a null video, falls to the picture branch.
        if (num == 0 && !TextUtils.isEmpty(video)) {
            img.setVisibility(View.GONE);
            player.setVisibility(View.VISIBLE);
            // The cover view is made in code and handed to the builder as its thumbnail, so it is
            // not part of the inflated layout.
            ImageView cover = new ImageView(getActivity());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(videoBanner).into(cover);
            new GSYVideoOptionBuilder()
                    .setThumbImageView(cover)
                    .setUrl(video)
                    .setVideoTitle("")
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .build(player);
        } else {
            player.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            Glide.with(this).load(banner).into(img);
        }
        return view;
    }

    /**
     * True when back was used up by leaving full-window playback. The host must be
     * GmsHomePageActivity.
     */
    public boolean onBackPressed() {
        // Hosts should run their own back handling only when this returns false.
        return GSYVideoManager.backFromWindowFull((GmsHomePageActivity) getActivity());
    }

    @Override
    public boolean isPageVisible() {
        // Fixed answers to BaseScrollFragment: never visible as a scroll page and a scroll
        // distance of zero.
        return false;
    }

    @Override
    public int maxScrollDisY() {
        return 0;
    }

    @Override
    public void pageScrollTo(int y) {

    }

    @Override
    public void pageScrollToTop() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // These static calls take no player, so every page, including picture-only ones, sends
        // them to the shared manager.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
