/*
 * Callback for when a header's spring-back animation has ended.
 */
package com.lorbedex.ddb.refresh;

public interface OnAnimEndListener {
  //回弹动画结束
  void onAnimEnd();
}
