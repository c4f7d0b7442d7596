/*
 * Declares initDatas, the one call that starts loading data for four string identifiers.
 */
package com.lorbedex.ddb.ui.master.presenter;

public interface NameReslutPresenter {
    void initDatas(String dsid,String delnum,String sid,String orderid);
}
