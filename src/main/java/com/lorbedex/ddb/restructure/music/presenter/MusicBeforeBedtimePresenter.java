package com.lorbedex.ddb.restructure.music.presenter;

/**
 * Contract for loading bedtime music and logging plays. Results arrive through
 * MusicBeforeBedtimeSync.
 */
public interface MusicBeforeBedtimePresenter {
    /**
     * 获取哄睡音乐数据
     *
     * @param isShow 非0时显示加载框
     */
    void getData(int isShow);

    /**
     * 记录播放音乐的id
     */
    void recordNum(int num);
}
