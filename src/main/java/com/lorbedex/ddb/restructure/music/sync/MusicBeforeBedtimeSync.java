package com.lorbedex.ddb.restructure.music.sync;

import com.lorbedex.ddb.restructure.music.entity.MusicBeforeBedtimeBean;

/**
 * Receives bedtime music results from the presenter. onSuccess or onFail is called once the index
 * request answers with a response.
 */
public interface MusicBeforeBedtimeSync {

    /**
     * 获取音乐数据成功
     *
     * @param musicBeforeBedtimeBean 音乐列表数据
     */
    void onSuccess(MusicBeforeBedtimeBean musicBeforeBedtimeBean);

    /**
     * 获取音乐数据失败
     *
     * @param msg 失败的消息提示
     */
    void onFail(String msg);
}
