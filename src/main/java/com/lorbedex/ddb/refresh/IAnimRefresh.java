/*
 * Declares the animations a refresh layout drives: moving the header or footer into the refresh or
 * load position, following drags, springing back, and hiding after a fling.
 */
package com.lorbedex.ddb.refresh;

public interface IAnimRefresh {
    //动画：滚动到刷新
    void animHeadToRefresh();

    //动画：滚动到加载
    void animBottomToLoad();

    //动画：头部回弹
    void animHeadBack(boolean hasFinishRefresh);

    //动画：头部拖动
    void scrollHeadByMove(float moveY);

    //动画：底部回弹
    void animBottomBack(boolean hasFinishRefresh);

    //动画：底部拖动
    void scrollBottomByMove(float moveY);

    //Fling动画：头部隐藏
    void animHeadHideByVy(int vy);

    //Fling动画：底部隐藏
    void animBottomHideByVy(int vy);
}
