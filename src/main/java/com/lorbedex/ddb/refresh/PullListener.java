package com.lorbedex.ddb.refresh;

/**
 * One listener may serve several layouts, since the drag and trigger callbacks receive the
 * MyRefreshLayout as srl. The finish and cancel callbacks do not.
 */
public interface PullListener {
  //下拉刷新
    //手指拖动中：offsetY拖动值
  void onPullingDown(MyRefreshLayout srl, float offsetY);
  //手指释放：offsetY拖动值
  void onPullDownReleasing(MyRefreshLayout srl, float offsetY);
  //刷新结束
  void onFinishRefresh();
  //刷新取消
  void onRefreshCanceled();

  //上拉加载
    //手指拖动中：offsetY拖动值
  void onPullingUp(MyRefreshLayout srl, float offsetY);
  //手指释放：offsetY拖动值
  void onPullUpReleasing(MyRefreshLayout srl, float offsetY);
  //加载结束
  void onFinishLoadMore();
  //加载取消
  void onLoadmoreCanceled();

  //主动触发刷新
  void onRefresh(MyRefreshLayout srl);
  //主动触发加载
  void onLoadMore(MyRefreshLayout srl);
}
