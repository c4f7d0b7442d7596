/*
 * Declares what a scrollable page exposes: maximum Y scroll, visibility, and scrolling to a
 * position.
 */
package com.lorbedex.ddb.view;

/**
 * 页面滚动控制接口
 */
public interface CommonScrollInterface {

    int maxScrollDisY(); //当前页面所需设置的最大滚动Y距离

    boolean isPageVisible(); //当前页面是否可见

    /**
     * 当前页面Scroll距离滚动到指定位置
     */
    void pageScrollTo(int scrollY);
    void pageScrollToTop();

}
