/*
 * Contract for loading customer-service data, reported through a sync callback.
 */
package com.lorbedex.ddb.restructure.maternity.presenter;

public interface CustomerServicePresenter {
    /**
     * 获取数据
     */
    void getData();
}
