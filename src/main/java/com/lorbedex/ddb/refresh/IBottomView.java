/*
 * Contract for a pull-up footer view, which is given drag and release offsets with a threshold and
 * maximum, then told to animate, finish or reset.
 */
package com.lorbedex.ddb.refresh;

import android.view.View;

public interface IBottomView {
   //返回底部视图
   View getView();

   //底部上拉加载：手指拖动中
   void onPullingUp(float offsetY, float pullTh, float maxY);

   //底部上拉加载：手指释放
   void onPullReleasing(float offsetY, float pullTh, float maxY);

   //底部上拉加载：动画启动
   void startAnim(float maxY, float bottomHeight);

   //底部上拉加载：关闭动画
   void onFinish();

   //底部上拉加载：恢复动画
   void reset();
}
