/*
 * Control contract for a video player, with playback commands, seeking by milliseconds, and two
 * callbacks, one for start and completion and one for seek progress.
 */
package com.lorbedex.ddb.restructure.camera;

public interface IVideoControl {

    void play();
    void stop();
    void pause();
    void resume();
    void seekTo(int msec);
    void setPlayStateListener(PlayStateListener playStateListener);
    void setPlaySeekTimeListener(PlaySeekTimeListener playSeekTimeListener);


    /**
     * Reports a seek as the reached position and the total length, in the same unit that seekTo
     * takes.
     */
    interface PlaySeekTimeListener{
        void onSeekTime(int msec,int total);
    }
    interface PlayStateListener{
        //---------------------------------开始播放监听----------------------
        void onStartListener(int msec, int total);       //返回当前视频总长
        //---------------------------------播放完毕监听----------------------
        void onCompletionListener();
    }
}
