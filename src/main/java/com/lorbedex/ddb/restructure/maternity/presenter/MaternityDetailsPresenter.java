/*
 * Contract for loading one center's details by center id and city code.
 */
package com.lorbedex.ddb.restructure.maternity.presenter;

public interface MaternityDetailsPresenter {
    /**
     * 获取数据
     */
    void getData(String column_id,String keyword);
}
