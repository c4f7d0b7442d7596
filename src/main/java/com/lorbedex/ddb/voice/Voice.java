package com.lorbedex.ddb.voice;

/**
 * Contract for voice recording: start it, optionally with a tag, then stop or cancel it.
 */
public interface Voice {

    //开始录音
    void startVoice();

    void startVoice(String tag);

    //停止录音
    void stopVice();

    //取消录音
    void cancelVice();

}
