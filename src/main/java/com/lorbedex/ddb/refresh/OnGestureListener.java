package com.lorbedex.ddb.refresh;

import android.view.MotionEvent;

/**
 * IDecorator has the same down, up, scroll and fling callbacks, but its scroll and fling take
 * maximum extents instead of scroll ranges and velocities.
 */
public interface OnGestureListener {
  /** 触摸事件：手指刚触摸 */
  void onDown(MotionEvent e);

    /** 触摸事件：手指松开
     *     isFling标注是否为Scroller.fling类型动画的滚动
     */
  void onUp(MotionEvent e, boolean isFling);

    /**
     * 触摸事件：手指拖动
     *
     * @param e1                    按下事件的信息
     * @param e2                    当前的事件信息
     * @param horizontalScrollRange 水平方向滚动的距离
     * @param verticalScrollRange   竖直方向滚动的距离
     */
  void onScroll(MotionEvent e1, MotionEvent e2, float horizontalScrollRange, float verticalScrollRange);

    /**
     * "Scroller.fling"类型动画，造成的滚动
     *
     * @param e1
     * @param e2
     * @param velocityX X轴上的移动速度，像素/秒
     * @param velocityY Y轴上的移动速度，像素/秒
     */
  void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
