/*
 * Declares loading data for a goods id and paying with a SixOnePayBean.
 */
package com.lorbedex.ddb.restructure.other.presenter;

import com.lorbedex.ddb.restructure.other.entity.SixOnePayBean;

public interface HappySixOnePayPresenter {
    void getData(String goods_id);
    void payData(SixOnePayBean bean);
}
