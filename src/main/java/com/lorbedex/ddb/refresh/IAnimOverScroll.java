/*
 * Declares top and bottom over-scroll animations that take a distance and a vertical velocity.
 */
package com.lorbedex.ddb.refresh;

public interface IAnimOverScroll {
    //动画：滚动到顶部
    void animOverScrollTop(float distance, int vy);

    //动画：滚动到底部
    void animOverScrollBottom(float distance, int vy);
}
