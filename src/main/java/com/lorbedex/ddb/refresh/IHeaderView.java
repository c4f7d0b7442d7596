/*
 * Contract for a pull-down header view, matching the footer calls except that onFinish takes a
 * listener to call when its closing animation ends.
 */
package com.lorbedex.ddb.refresh;

import android.view.View;

public interface IHeaderView {
    //返回头部视图
    View getView();

    //顶部下拉刷新：手指拖动中
    void onPullingDown(float offsetY, float pullTh, float maxY);

    //顶部下拉刷新：手指释放
    void onPullReleasing(float offsetY, float pullTh, float maxY);

    //顶部下拉刷新：动画启动
    void startAnim(float maxY, float bottomHeight);

    //顶部下拉刷新：关闭动画
    void onFinish(OnAnimEndListener listener);

    //顶部下拉刷新：恢复动画
    void reset();
}
