/*
 * Contract for loading the month-center list shown by RankingAdapter.
 */
package com.lorbedex.ddb.restructure.maternity.presenter;

public interface MaternityHotelsPresenter {
    /**
     * 获取数据
     */
    void getData();
}
