/*
 * Plays the video at a URL passed in the fragment arguments with a TXLivePlayer drawn into a
 * TXCloudVideoView. initView builds the player and a listener that resumes playback on certain
 * events and hides the loading bar when playback starts; a tap toggles pause and the start icon.
 * loadData starts playback, so it needs initView to have run first. Visibility and lifecycle
 * callbacks pause or resume the player, and onDestroy stops it. A reflective helper can widen the
 * drag area on a DrawerLayout's right edge.
 */
package com.lorbedex.ddb.restructure.naming.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.photography.fragment.BaseFragment;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.reflect.Field;

public class VideoFragmentName extends BaseFragment  {
    /**
     * Argument key under which callers store the video URL string; initView reads it back.
     */
    public static final String URL="URL";
    private String url;
    TXCloudVideoView playView;
    ImageView ivStart;
    ProgressBar loading;
    LinearLayout llStart;
    private TXLivePlayer livePlayer;
    @Override
    protected void initView() {
        // With no arguments set, getArguments() returns null and this line throws.
        url = getArguments().getString(URL);
        livePlayer = new TXLivePlayer(getActivity());
        livePlayer.setPlayerView(playView);
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        livePlayer.setConfig(mPlayConfig);
        livePlayer.setRenderMode(1);

        livePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                switch (event) {
                    case 2005://播放进度
                        // Bundle.getInt returns 0 for a missing key, so a bundle lacking both keys
                        // also compares equal and triggers resume.
                        if(bundle.getInt("EVT_PLAY_PROGRESS")==bundle.getInt("EVT_PLAY_DURATION")){
                            livePlayer.resume();
                        }
                        break;
                    case 2006://播放结束
                    // The end event falls through to this case, so both events resume the player
                    // the same way.
                    case -2301://直播断开则开始续播
                        livePlayer.resume();
                        break;
                    case 2004://开始播放
                        loading.setVisibility(View.GONE);
                        break;
                }
            }
            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ivStart is visible exactly while the player is paused by a tap.
                if(!livePlayer.isPlaying()){
                    livePlayer.resume();
                    ivStart.setVisibility(View.GONE);
                }else{
                    livePlayer.pause();
                    ivStart.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void loadData() {

        // 点播 MP4
        livePlayer.startPlay(url,4);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can be set before initView creates the player, so this guard skips that case.
        if(livePlayer==null){
            return;
        }
        if(isVisibleToUser){
            livePlayer.resume();//可见
        }else {
            livePlayer.pause();//不可见
        }
    }

    @Override
    public void onResume() {
        isCq = -1;
        super.onResume();
         // Resumes only when the fragment is marked visible to the user, so a hidden page is not
         // restarted by the activity resuming.
         if(livePlayer != null && getUserVisibleHint()){
             livePlayer.resume();
         }
    }
    private int isCq=-1;
    @Override
    public void onPause() {
        super.onPause();
        isCq = 1;
        if(livePlayer != null){
            // Pauses whether or not the page is visible, so no hidden page keeps playing while the
            // activity is paused.
            livePlayer.pause();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (livePlayer != null) {
            // Recording is stopped before playback, and both are released only when a player was
            // ever created.
            livePlayer.stopRecord();
            livePlayer.stopPlay(true);
        }
    }

    private void setDrawerRightEdgeSize(Activity activity, DrawerLayout drawerLayout,
                                        float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            // 找到 ViewDragHelpr 并设置 Accessible 为true
            Field rightDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");
            rightDraggerField.setAccessible(true);
            ViewDragHelper rightDragger = (ViewDragHelper) rightDraggerField.get(drawerLayout);
            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = rightDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);

            // 设置新的边缘大小
            int edgeSize = edgeSizeField.getInt(rightDragger);
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            // The edge only widens: with a 1080-pixel-wide screen and a percentage of 0.3, a
            // 40-pixel edge becomes max(40, 324) = 324.
            edgeSizeField.setInt(rightDragger, Math.max(edgeSize, (int) (displaySize.x *
                    displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
            // ignore
        } catch (IllegalArgumentException e) {
            // ignore
        } catch (IllegalAccessException e) {
            // ignore
        }
    }

    /**
     * 获取绑定布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fm_video_d;
    }
}
