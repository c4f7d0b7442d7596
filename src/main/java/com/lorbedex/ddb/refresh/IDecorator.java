/*
 * Contract for one stage of touch handling: finger down, up, drag and fling callbacks, where drags
 * and flings also get the maximum x and y, plus boolean dispatch, intercept and handle hooks for
 * MotionEvents.
 */
package com.lorbedex.ddb.refresh;

import android.view.MotionEvent;

public interface IDecorator {
    // 触摸事件：手指刚触摸
    void onFingerDown(MotionEvent e);

    // 触摸事件：手指松开
    void onFingerUp(MotionEvent e, boolean isFling);

    // 触摸事件：手指拖动
    void onFingerScroll(MotionEvent e1, MotionEvent e2, float dx, float dy, float maxX, float maxY);

    // "Scroller.fling"类型动画，造成的滚动
    void onFingerFling(MotionEvent e1, MotionEvent e2, float maxX, float maxY);

    //事件分发
    boolean dispatchTouchEvent(MotionEvent ev);

    //事件拦截
    boolean interceptTouchEvent(MotionEvent ev);

    //事件处理
    boolean dealTouchEvent(MotionEvent ev);
}
