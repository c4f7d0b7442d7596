/*
 * Implements every PullListener callback as empty, so a subclass overrides only what it needs.
 * MyRefreshLayout passes the offset divided by the header or footer height as the float argument,
 * so 1 means the release threshold.
 */
package com.lorbedex.ddb.refresh;

/**
 * PullListener whose callbacks all do nothing, so a screen overrides only those it needs,
 * usually onRefresh and onLoadMore.
 */
public abstract class RefreshListenerAdapter implements PullListener {

    @Override
    public void onPullingDown(MyRefreshLayout srl, float offsetY) {
    }

    @Override
    public void onPullDownReleasing(MyRefreshLayout srl, float offsetY) {
    }

    @Override
    public void onFinishRefresh() {
    }

    @Override
    public void onRefreshCanceled() {
    }

    @Override
    public void onPullingUp(MyRefreshLayout srl, float offsetY) {
    }

    @Override
    public void onPullUpReleasing(MyRefreshLayout srl, float offsetY) {
    }

    @Override
    public void onFinishLoadMore() {
    }

    @Override
    public void onLoadmoreCanceled() {
    }

    /**
     * A subclass that leaves this empty still gets isRefreshing set, so the header stays until
     * finish() is called.
     */
    @Override
    public void onRefresh(MyRefreshLayout srl) {
    }

    @Override
    public void onLoadMore(MyRefreshLayout srl) {
    }
}
